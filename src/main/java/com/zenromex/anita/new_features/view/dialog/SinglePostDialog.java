/*
 * Asks for a single confirmation and reports it through onYes on the interactor, while cancel
 * dismisses with no callback. onCreate runs init, findViews, setListeners and setOperations in
 * order, so the layout is inflated before any view is looked up or given a listener.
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
import com.zenromex.anita.new_features.interactor.WeightYesNoInteractor;

public class SinglePostDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private RelativeLayout closeRelative;
    private TextView communitytv, socialWallTv, bothTv, cancelTv;
    private String TAG = "tagcontinuequitworkoutdialog";
    private WeightYesNoInteractor postDialog;

    /**
     * Stores the interactor only. Nothing is inflated until onCreate runs on first show.
     */
    public SinglePostDialog(@NonNull Context context, WeightYesNoInteractor postDialog) {
        super(context);
        this.postDialog = postDialog;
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
        setContentView(R.layout.new_dialog_single_post);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        // Only the confirm and cancel views are bound and given listeners, so they are the only
        // views whose clicks reach onClick.
        communitytv = findViewById(R.id.share_community_tv);
        cancelTv = findViewById(R.id.cancel_work_tv);
    }

    @Override
    public void setListeners() {
        communitytv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_community_tv:
                // Dismisses before onYes, so the dialog is already closing when the interactor
                // reacts.
                dismiss();
                postDialog.onYes();
                break;
            case R.id.cancel_work_tv:
                dismiss();
                break;
            default:
                // Logged under the shared tag for any other view id.
                AppConstants.showLog(TAG, "default click");
                break;
        }
    }


}
