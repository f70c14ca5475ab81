/*
 * Asks a yes-or-no question in an untitled, cancelable dialog and reports the answer to the
 * WeightYesNoInteractor given to the constructor. Setup runs in onCreate, so the views and
 * listeners exist only once the dialog is first shown. Tapping yes or cancel dismisses the dialog
 * and then calls onYes or onCancel.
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
import com.zenromex.anita.new_features.interactor.WeightYesNoInteractor;

public class WeightYesNoDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private String TAG = "tagcontinuequitworkoutdialog";

    private TextView yesTv, cancelTv;
    private RelativeLayout closeRelative;
    /**
     * Receives the user's answer. It is called from onClick after the dialog is dismissed.
     */
    private WeightYesNoInteractor wallPostInteractor;
    public WeightYesNoDialog(@NonNull Context context, WeightYesNoInteractor wallPostInteractor) {
        super(context);
        this.wallPostInteractor = wallPostInteractor;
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
        setContentView(R.layout.new_dialog_weight_yes_no);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is cancelable, closing it with the back key dismisses it without
        // calling the interactor. Only a tap on cancel_tv calls onCancel.
        setCancelable(true);

    }

    @Override
    public void findViews() {
        yesTv = (TextView) findViewById(R.id.yes_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
    }

    @Override
    public void setListeners() {
        yesTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                // dismiss runs first, so the callback runs after the dialog has started closing.
                // This lets the callback open other screens.
                wallPostInteractor.onCancel();
                break;
            case R.id.yes_tv:
                dismiss();
                wallPostInteractor.onYes();
                break;
            default:
                // Any other clicked id is only logged.
                AppConstants.showLog(TAG, "default click");
        }

    }


}
