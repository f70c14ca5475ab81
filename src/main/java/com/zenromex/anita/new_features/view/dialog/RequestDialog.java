/*
 * Offers resend, delete and cancel actions for a request and reports the first two to a
 * ResendRequestInteractor. The view setup runs in onCreate on first show, so the fields stay null
 * until then. Each action dismisses the dialog first and only then calls the interactor; cancel
 * calls nothing.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.zenromex.anita.new_features.interactor.ResendRequestInteractor;

public class RequestDialog extends Dialog implements DefaultImpl, View.OnClickListener{
    /**
     * Log tag used only for clicks that match none of the three actions.
     */
    private String TAG = "tagcontinuequitworkoutdialog";
    private TextView resendTv, deleteTv, cancelTv;
    private ResendRequestInteractor requestInteractor;
    private RelativeLayout closeRelative;

    /**
     * Only stores the interactor; views are created in onCreate.
     */
    public RequestDialog(@NonNull Context context,ResendRequestInteractor requestInteractor) {
        super(context);
        this.requestInteractor = requestInteractor;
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
        setContentView(R.layout.new_dialog_request);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        resendTv = findViewById(R.id.resend_tv);
        deleteTv = findViewById(R.id.delete_tv);
        cancelTv = findViewById(R.id.cancel_tv);
    }

    @Override
    public void setListeners() {
        resendTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_tv:
                // The dialog is already dismissed when the interactor is told to resend, and the
                // same holds for delete below.
                dismiss();
                requestInteractor.OnResendRequest();
                break;
            case R.id.delete_tv:
                dismiss();
                requestInteractor.OnDeleteRequest();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            // Only views registered with this listener can reach onClick, and all three are
            // handled above, so this branch just logs.
            default:
                AppConstants.showLog(TAG,"default click");
                break;
        }
    }
}
