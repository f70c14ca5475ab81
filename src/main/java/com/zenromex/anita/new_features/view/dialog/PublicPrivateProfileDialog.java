/*
 * Shows a public/private choice, preselected from the status the caller passes in, and saves a new
 * choice as soon as it is tapped. A tap records the choice in privacyStr, repaints the two rows,
 * dismisses and calls updatePrivacy. With a network, updatePrivacy shows a progress dialog and
 * asks UpdateUserPrivacyPresenter to send the change, passing this dialog as the callback because
 * it implements PublicPrivateDialogInteractor itself. On success, the outer interactor receives
 * the chosen string. On error or when offline, a red snackbar is shown instead.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.presentor.UpdateUserPrivacyPresenter;

public class PublicPrivateProfileDialog  extends Dialog implements DefaultImpl, View.OnClickListener, PublicPrivateDialogInteractor {

    TextView cancel;
    RelativeLayout root;
    Context context;
    private RelativeLayout rel_Public, rel_Private;
    /**
     * Shared ConnectionCheck instance, fetched in init after the singleton is given this dialog's
     * context.
     */
    private ConnectionCheck mConnectionCheck;
    private int[] imgView_Id = {R.id.public_iv, R.id.private_iv};
    private int[] txtView_Id = {R.id.public_tv, R.id.private_tv};
    private int[] imgView_Selected = {R.mipmap.public_pink, R.mipmap.private_pink};
    private int[] imgView_Unselected = {R.mipmap.public_gray, R.mipmap.private_gray};
    /**
     * Holds the caller's status first, then the tapped choice; updatePrivacy sends it and
     * OnPublicSuccess reports it.
     */
    String privacyStr = "";
    private PublicPrivateDialogInteractor publicPrivateDialogInteractor;
    private ProgressDialogHelper alertDialog;

    /**
     * privacyStatus must not be null, because setOperations calls equals on it.
     */
    public PublicPrivateProfileDialog(@NonNull Context context, String privacyStatus, PublicPrivateDialogInteractor dialogInteractor) {
        super(context);
        this.context = context;
        this.privacyStr = privacyStatus;
        publicPrivateDialogInteractor = dialogInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_public_private_profile);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

        // Runs from the constructor, so the field is still null at this point and the branch is
        // taken on every construction.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(context);
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews() {

        rel_Public = (RelativeLayout) findViewById(R.id.public_rel);
        rel_Private = (RelativeLayout) findViewById(R.id.private_rel);
        cancel = (TextView) findViewById(R.id.public_private_cancel_btn);
        root = (RelativeLayout) findViewById(R.id.dialog_profile_rel);

    }

    @Override
    public void setListeners() {
        rel_Public.setOnClickListener(this);
        rel_Private.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

        // Only an exact "public" selects public; any other value, including "" or "Public",
        // highlights private.
        if (privacyStr.equals("public"))
            setProfilePrivacy(imgView_Id[0]);
        else
            setProfilePrivacy(imgView_Id[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_private_cancel_btn:
                dismiss();
                break;
            case R.id.public_rel:
                privacyStr = "public";
                setProfilePrivacy(imgView_Id[0]);
                // Dismissing does not end the object, which still serves as the presenter's
                // callback for the request that follows.
                dismiss();
                updatePrivacy();
                break;

            case R.id.private_rel:
                privacyStr = "private";
                setProfilePrivacy(imgView_Id[1]);
                dismiss();
                updatePrivacy();
                break;

        }
    }

    /// update privacy api call

    public void updatePrivacy() {
        if (mConnectionCheck.isNetworkConnected()) {
            // Kept in a field so that either callback can close it when the request finishes.
            alertDialog = new ProgressDialogHelper(context,"Please wait...");
            alertDialog.show();
            // Passes this dialog as the callback, so the result comes back through OnPublicSuccess
            // or onPublicError.
            new UpdateUserPrivacyPresenter().updateUserPrivacy(context, privacyStr, this);
        }else{
            // Offline, no request is made, neither callback runs and the outer interactor is not
            // told.
            AppConstants.showSnakBar(root, context,  context.getResources().getString(R.string.noInternet), Color.RED);
        }

    }

    /**
     * Same repainting scheme as in PrivacyUpdateDialog, but with two rows and colorPrimary for the
     * selected label.
     */
    public void setProfilePrivacy(int selId) {
        for (int i = 0; i < imgView_Id.length; i++) {
            ImageView imgView = (ImageView) findViewById(imgView_Id[i]);
            TextView txtView = (TextView) findViewById(txtView_Id[i]);
            if (selId == imgView_Id[i]) {
                imgView.setImageResource(imgView_Selected[i]);
                txtView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                imgView.setImageResource(imgView_Unselected[i]);
                txtView.setTextColor(context.getResources().getColor(R.color.colorgrey_hint));
            }
        }
    }

    @Override
    public void OnPublicSuccess(String msg) {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        publicPrivateDialogInteractor.OnPublicSuccess(privacyStr);
    }

    @Override
    public void onPublicError(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, context,  msg, Color.RED);
    }
}
