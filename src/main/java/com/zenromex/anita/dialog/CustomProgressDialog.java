/*
 * Wraps one Dialog. createDialog must run before showDialog or dismissDialog, which do nothing
 * while mDialog is null.
 */
package com.zenromex.anita.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs: a borderless dialog that can't be cancelled.
 */
public class CustomProgressDialog {

    private Dialog mDialog;

    public void createDialog(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(activity));
        // The transparent background leaves only the spinner visible, without the default dialog
        // frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cannot close it; it stays up until dismissDialog is called.
        mDialog.setCancelable(false);
    }

    public void showDialog() {
        // Checking isShowing makes repeated show and dismiss calls harmless.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
