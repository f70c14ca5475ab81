/*
 * Lets the user pick one of three privacy levels and sends the chosen string, "public", "private"
 * or "friends", to a PrivacyDialogInteractor when Done is pressed. The constructor builds the
 * dialog but does not show it. The current choice lives in privacyStatus, which each option click
 * updates before repainting the rows through setProfilePrivacy. The rows are described by four
 * parallel arrays in the order public, private, friends, and "public" is preselected. Close
 * dismisses without calling the interactor.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.PrivacyDialogInteractor;

public class PrivacyUpdateDialog extends Dialog implements DefaultImpl, View.OnClickListener{

    Context context;
    private LinearLayout linear_Public, linear_Private,linear_Frds;
    private RelativeLayout close_Rel;
    /**
     * The four arrays are parallel: index 0 is public, 1 private and 2 friends in every one of
     * them. A new option needs an entry at the same index in all four, or the loop in
     * setProfilePrivacy will pair the wrong views and images or run past an array end.
     */
    private int[] imgView_Id = {R.id.privacy_dialog_img_public,R.id.privacy_dialog_img_private,R.id.privacy_dialog_img_frds};
    private int[] txtView_Id = {R.id.privacy_dialog_txt_public,R.id.privacy_dialog_txt_private,R.id.privacy_dialog_txt_frds};
    private int[] imgView_Selected = {R.mipmap.public_pink, R.mipmap.private_pink, R.mipmap.community_selected};
    private int[] imgView_Unselected = {R.mipmap.public_gray, R.mipmap.private_gray, R.mipmap.community_unselected};
    /**
     * Holds the pending choice that Done sends; setOperations sets it to "public" before any click
     * can happen.
     */
    String privacyStatus = "";
    private PrivacyDialogInteractor dialogInteractor;
    Button done_btn ;

    public PrivacyUpdateDialog(@NonNull Context context, PrivacyDialogInteractor dialogInteractor) {
        super(context);
        this.context = context;
        this.dialogInteractor = dialogInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_privacy_update);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

    }

    @Override
    public void findViews() {
        linear_Public = (LinearLayout) findViewById(R.id.privacy_dialog_linear_public);
        linear_Private = (LinearLayout) findViewById(R.id.privacy_dialog_linear_private);
        linear_Frds = (LinearLayout) findViewById(R.id.privacy_dialog_linear_frds);
        close_Rel = (RelativeLayout) findViewById(R.id.privacy_update_dialog_close);
        done_btn = (Button) findViewById(R.id.privacy_update_dialog_done);

    }

    @Override
    public void setListeners() {
        linear_Public.setOnClickListener(this);
        linear_Private.setOnClickListener(this);
        linear_Frds.setOnClickListener(this);
        close_Rel.setOnClickListener(this);
        done_btn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // Defaults to public, so Done without any tap reports "public".
        privacyStatus = "public";
        setProfilePrivacy(imgView_Id[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.privacy_dialog_linear_public:
                privacyStatus = "public";
                setProfilePrivacy(imgView_Id[0]);
                break;

            case R.id.privacy_dialog_linear_private:
                privacyStatus = "private";
                setProfilePrivacy(imgView_Id[1]);
                break;
            case R.id.privacy_dialog_linear_frds:
                privacyStatus = "friends";
                setProfilePrivacy(imgView_Id[2]);
                break;
            case R.id.privacy_update_dialog_close:
                // Clears the choice and closes without a callback, so the interactor only ever
                // hears from Done.
                privacyStatus = "";
                dismiss();
                break;
            case R.id.privacy_update_dialog_done:
                // Sends whichever option was tapped last, for example "friends" after a tap on
                // public and then on friends.
                dialogInteractor.OnPublicSuccess(privacyStatus);
                dismiss();
                break;
        }
    }

    /**
     * Takes an image-view id, not an index, and repaints every row: the matching row gets the pink
     * icon and theme colour, and the rest get grey. For example, passing imgView_Id[1] highlights
     * private and greys out public and friends. An id that is not in imgView_Id leaves all rows
     * grey.
     */
    public void setProfilePrivacy(int selId) {
        for (int i = 0; i < imgView_Id.length; i++) {
            ImageView imgView = (ImageView) findViewById(imgView_Id[i]);
            TextView txtView = (TextView) findViewById(txtView_Id[i]);
            if (selId == imgView_Id[i]) {
                imgView.setImageResource(imgView_Selected[i]);
                txtView.setTextColor(context.getResources().getColor(R.color.app_theme));
            } else {
                imgView.setImageResource(imgView_Unselected[i]);
                txtView.setTextColor(context.getResources().getColor(R.color.colorgrey_hint));
            }
        }
    }

}
