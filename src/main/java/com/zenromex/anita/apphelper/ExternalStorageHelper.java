/*
 * Saves a community picture in the background. A new thread opens an HTTP connection to the
 * address Urls.server builds from the thumbnail prefix and the name, and copies the body into a
 * file in the shared Pictures folder, under a subfolder named after the app. It then asks the
 * media scanner to index the file and posts a toast back to the main thread. Only an HTTP 200
 * answer leads to a saved file; any other code, or an exception at any step, ends in the failure
 * toast.
 */
package com.zenromex.anita.apphelper;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenromex.anita.R;
import com.zenromex.anita.webservice.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves community pictures to the device's shared Pictures folder.
 */
public class ExternalStorageHelper {

    private static final String TAG = "ExternalStorageHelper";

    /**
     * Downloads the community picture with this file name (as posts hold it, without
     * Urls.CommunityThumbUrl) into Pictures/<app name>/ off the main thread, adds it to the media
     * store and tells the user when it is saved or failed.
     */
    public static void file_download(final String imageName, final Context context) {
        // The application context is used in the thread and in the toast, so the download does not
        // keep the calling screen alive.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            appContext.getString(R.string.app_name));
                    if (!dir.exists())
                        dir.mkdirs();
                    // Only the last path part of the name is kept, so a name that contains folders
                    // still lands directly in this folder.
                    File file = new File(dir, new File(imageName).getName());
                    HttpURLConnection connection = (HttpURLConnection) new URL(Urls.server(Urls.CommunityThumbUrl + imageName)).openConnection();
                    try {
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream in = connection.getInputStream();
                            try {
                                OutputStream out = new FileOutputStream(file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    int read;
                                    while ((read = in.read(buffer)) != -1) {
                                        out.write(buffer, 0, read);
                                    }
                                } finally {
                                    // The file is closed before the input stream and the
                                    // connection, and each close runs even when copying throws.
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                            // The scan runs only after the file is fully written and closed, and
                            // it lets gallery apps show the picture.
                            MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
                            saved = true;
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "file_download: " + e.getMessage());
                }
                final boolean done = saved;
                // A toast must be shown from the main thread, so the result is posted to that
                // thread's looper; done is a final copy of saved that the inner class can read.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, done ? "Picture saved" : "The picture could not be saved", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
