/*
 * Offers two ways to share a picture and reports the choice through OnCommunityShare on the
 * interactor, as "postOnWall" or "others". It reuses the view ids of the wall-share dialog from a
 * different layout and binds them to fields with other names. Layout setup runs in onCreate, so
 * the views exist only after the dialog is shown.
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

public class SharePicWallPostDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private RelativeLayout closeRelative;
    private TextView postOnWallTv, otherTv, cancelTv;
    private String TAG = "tagcontinuequitworkoutdialog";
    private ShareOnWallPostInteractor wallPostInteractor;

    /**
     * Only keeps the interactor. The views are looked up later, in onCreate.
     */
    public SharePicWallPostDialog(@NonNull Context context,ShareOnWallPostInteractor wallPostInteractor) {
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_share_pic_wall_post);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        // In this layout, share_community_tv is the post-on-wall option and share_social_wall_tv
        // is the other-share option, so read the cases in onClick against these fields.
        postOnWallTv = findViewById(R.id.share_community_tv);
        otherTv = findViewById(R.id.share_social_wall_tv);
        cancelTv = findViewById(R.id.cancel_work_tv);
    }

    @Override
    public void setListeners() {
        postOnWallTv.setOnClickListener(this);
        otherTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        // Both share options dismiss before calling the interactor, and cancel only dismisses
        // without sending a key.
        switch (view.getId()) {
            case R.id.share_community_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("postOnWall");
                break;
            case R.id.share_social_wall_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("others");
                break;
            case R.id.cancel_work_tv:
                dismiss();
                break;
            default:
                AppConstants.showLog(TAG, "default click");
                break;
        }
    }
}
