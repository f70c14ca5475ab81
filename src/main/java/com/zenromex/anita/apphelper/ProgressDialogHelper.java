/*
 * Builds a non-cancelable ProgressDialog once. show returns the helper, so creating and showing it
 * can be chained, and dismiss hides it.
 */
package com.zenromex.anita.apphelper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal "please wait" dialog with a message.
 */
public class ProgressDialogHelper {

    private ProgressDialog mDialog;

    public ProgressDialogHelper(Context context, String message) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        // Back and taps outside cannot close it; only dismiss does.
        mDialog.setCancelable(false);
    }

    public ProgressDialogHelper show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
