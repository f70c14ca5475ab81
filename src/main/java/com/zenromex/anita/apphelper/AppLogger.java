package com.zenromex.anita.apphelper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenromex.anita.BodyByAnita;

/**
 * Log and toast helpers. Logger writes to Logcat only while Utility.debug is on; the toasts show
 * on the application context, so they need no screen, and from the main thread, whichever thread
 * calls (the storefront's answers come on their own thread).
 */
public class AppLogger {

    public static class Logger {

        public static void verbose(String tag, String message) {
            if (Utility.debug) Log.v(tag, String.valueOf(message));
        }

        public static void info(String tag, String message) {
            if (Utility.debug) Log.i(tag, String.valueOf(message));
        }

        public static void error(String tag, String message) {
            if (Utility.debug) Log.e(tag, String.valueOf(message));
        }

        public static void error(String tag, String message, Throwable throwable) {
            if (Utility.debug) Log.e(tag, String.valueOf(message), throwable);
        }
    }

    public static void showToast(String tag, final String message) {
        Logger.verbose(tag, message);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BodyByAnita.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Toast.makeText(BodyByAnita.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastWithEmoji(String tag, String message, String emoji) {
        showToast(tag, message + " " + emoji);
    }
}
