/*
 * Runs one version check off the main thread: doInBackground downloads the server's JSON and takes
 * the published version name, and onPostExecute, back on the main thread, compares it with the
 * installed versionName through compare. Any failure in the request or the JSON gives null, which
 * ends the check without a dialog. As with any AsyncTask, an instance can be executed only once.
 */
package com.zenromex.anita;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.zenromex.anita.webservice.Urls;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the app's latest published version and, when it is newer than the
 * installed one, offers to open the store page.
 */
public class GetVersionCode extends AsyncTask<Void, String, String> {

    public static final String TAG = "GetVersionCode";
    private static final String VERSION_URL = "http://203.0.113.10:3000/api/app_version";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.zenromex.anita";

    /**
     * Used on the main thread for package info, the dialog and the store intent.
     */
    private Activity mActivity;

    public GetVersionCode(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The request address goes through the server setting.
            HttpURLConnection connection = (HttpURLConnection) new URL(Urls.server(VERSION_URL)).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // A missing android_version key gives null.
                return new JSONObject(out.toString("UTF-8")).optString("android_version", null);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Network, stream and JSON failures all end here and produce null.
            Log.e(TAG, "version check: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        String currentVersion;
        try {
            currentVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without the installed version there is nothing to compare, so no dialog.
            return;
        }
        // Only a strictly newer version goes on; for example, "1.4.0" against an installed "1.4"
        // compares as 0 and stops here. A finishing activity gets no dialog.
        if (latestVersion == null || mActivity.isFinishing() || compare(latestVersion, currentVersion) <= 0) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.app_name)
                .setMessage("A new version (" + latestVersion + ") is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page through whichever app handles ACTION_VIEW for it.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /** Compares dotted version names number by number. */
    static int compare(String a, String b) {
        // Splits on literal dots and compares part by part, counting a missing part as 0: "1.10"
        // against "1.9" returns 1 because 10 > 9, and "2" against "2.0" returns 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int number(String part) {
        // Non-digits are dropped, so "3b" counts as 3 and "rc" as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
