/*
 * Shows a menu of actions for a picture and passes each choice to the interactor it was given. The
 * constructor runs init, findViews, setListeners and setOperations straight away, so the layout
 * and its click handlers are ready before show() is called. Each tap in onClick closes the dialog
 * and calls one interactor method. Three of the choices also log a progress-picture event with the
 * stored picture count and community count.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.new_features.interactor.SettingPicturesDialogOptionInteractor;
import com.zenromex.anita.preferences.PreferenceConnector;

public class SettingPictureOptionDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    RelativeLayout root;
    private TextView profilePic, editWeight, editPicInfo, deleteImage, share;
    private AlertDialog alertDialog;
    Context context;
    Button cancel;
    private SettingPicturesDialogOptionInteractor optionInteractor;
    String privacyStr = "";

    /**
     * Both arguments are kept for the dialog's lifetime. The context is used again later to read
     * preferences when an event is logged.
     */
    public SettingPictureOptionDialog(@NonNull Context context, SettingPicturesDialogOptionInteractor optionInteractor) {
        super(context);
        this.context = context;
        this.optionInteractor = optionInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // The no-title feature must be requested before setContentView, or Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_setting_pic_option);
        // Colour value 0 is fully transparent, so only the layout's own background shows around
        // the menu.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
    }

    @Override
    public void findViews() {

        profilePic = findViewById(R.id.setting_profile_pic_tv);
        editPicInfo = findViewById(R.id.setting_edit_pic_tv);
        deleteImage = findViewById(R.id.setting_del_pic_tv);
        share = findViewById(R.id.setting_share_tv);
        cancel = findViewById(R.id.setting_pic_cancel_btn);
        root = findViewById(R.id.dialog_profile_rel);
    }

    @Override
    public void setListeners() {

        profilePic.setOnClickListener(this);
        editPicInfo.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        cancel.setOnClickListener(this);
        share.setOnClickListener(this);

    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {

        // Delete and share call the interactor before dismissing, while edit and profile dismiss
        // first. Cancel only dismisses, and any other id is ignored.
        switch (view.getId()) {

            case R.id.setting_del_pic_tv:
                optionInteractor.onDeletePic();
                dismiss();
                break;
            case R.id.setting_edit_pic_tv:
                dismiss();

                // Logs the event with the source label "App Community". Both counts default to 0
                // when they were never stored, and the second one is read through the SDK's
                // application context rather than the dialog's.
                AppMethods.progressPics(PreferenceConnector.readInteger("progress_pic_taken", 0, context), "App Community", PreferenceConnector.readInteger("community_total_count", 0, FacebookSdk.getApplicationContext()));

                optionInteractor.onEditPicInfo();
                break;
            case R.id.setting_pic_cancel_btn:
                dismiss();
                break;
            case R.id.setting_profile_pic_tv:
                dismiss();
                AppMethods.progressPics(PreferenceConnector.readInteger("progress_pic_taken", 0, context), "Instagram", PreferenceConnector.readInteger("community_total_count", 0, FacebookSdk.getApplicationContext()));

                optionInteractor.onUpdateProfilePic();
                break;

            case R.id.setting_share_tv:
                AppMethods.progressPics(PreferenceConnector.readInteger("progress_pic_taken", 0, context), "Other", PreferenceConnector.readInteger("community_total_count", 0, FacebookSdk.getApplicationContext()));

                optionInteractor.onShare();
                dismiss();
                break;


            default:
                break;
        }
    }
}
