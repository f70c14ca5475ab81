package com.zenromex.anita.apphelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection. One shared instance; each screen sets its
 * context before asking.
 */
public class ConnectionCheck {

    private static ConnectionCheck mInstance;
    private Context mContext;

    public static synchronized ConnectionCheck getInstance() {
        if (mInstance == null) {
            mInstance = new ConnectionCheck();
        }
        return mInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
