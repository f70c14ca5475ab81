package com.zenromex.anita.apphelper;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a message in a snackbar on the given view.
 */
public class MessageHelper {

    public static void show(View view, Activity activity, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
