/*
 * Asks where to share a post and reports the choice as a string key through OnCommunityShare on
 * the interactor. Setup waits until onCreate, which runs init, findViews, setListeners and
 * setOperations in that order, so the views are bound only when the dialog is first shown. The
 * three options send "mycommunity", "socialwall" or "both", and cancel sends nothing.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.ShareOnWallPostInteractor;

public class ShareOnWallDailog extends Dialog implements DefaultImpl, View.OnClickListener {

    private RelativeLayout closeRelative;
    private TextView communitytv, socialWallTv, bothTv, cancelTv;
    private String TAG = "tagcontinuequitworkoutdialog";
    private ShareOnWallPostInteractor wallPostInteractor;

    /**
     * Only stores the interactor. No view work happens here because the content view is not set
     * until onCreate.
     */
    public ShareOnWallDailog(@NonNull Context context,ShareOnWallPostInteractor wallPostInteractor) {
        super(context);
        this.wallPostInteractor=wallPostInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setContentView(R.layout.new_dialog_wall_post);
        // Colour 0 is fully transparent, so the layout's own shape is the only visible background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        communitytv = findViewById(R.id.share_community_tv);
        socialWallTv = findViewById(R.id.share_social_wall_tv);
        bothTv = findViewById(R.id.share_both_tv);
        cancelTv = findViewById(R.id.cancel_work_tv);
    }

    @Override
    public void setListeners() {
        communitytv.setOnClickListener(this);
        socialWallTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        bothTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        // Each share choice dismisses first and then calls the interactor, so the dialog is
        // already closing when the callback runs.
        switch (view.getId()) {
            case R.id.share_community_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("mycommunity");
                break;
            case R.id.share_social_wall_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("socialwall");

                break;
            case R.id.share_both_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("both");
                // falls through to dismiss
            case R.id.cancel_work_tv:
                dismiss();
                break;
            default:
                // Logged under the shared tag for any view id that has no case above.
                AppConstants.showLog(TAG, "default click");
                break;
        }
    }
}
