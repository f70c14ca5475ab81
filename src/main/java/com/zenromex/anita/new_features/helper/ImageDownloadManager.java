/*
 * addTask queues each task on one worker thread, so tasks run in the order added and never
 * overlap. On that thread, download creates the target folder, then fetches each image over HTTP
 * and writes it to a numbered PNG, stopping at the first failure. The result is null or a failure
 * reason. It is posted to the main looper, where it selects onSuccess or onFailure on that task's
 * own callback. One instance per process holds the executor and the handler.
 */
package com.zenromex.anita.new_features.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenromex.anita.new_features.model.BeforeAfterImage;
import com.zenromex.anita.webservice.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves the trainer's filter frames to storage, one task at a time off the main thread: the i-th
 * image of a task named "double" goes to {path}double{i}.png, where the filter screens read it.
 * The task's callback runs on the main thread.
 */
public class ImageDownloadManager {
    private static final String TAG = ImageDownloadManager.class.getSimpleName();
    private static ImageDownloadManager mInstance;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so callbacks may touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public enum Task {
        DOWNLOAD
    }

    /**
     * NETWORK is reported for a failed fetch or a non-200 reply; FILE is reported for a folder
     * that cannot be made or a file that cannot be written.
     */
    public enum ImageSaveFailureReason {
        NETWORK, FILE
    }

    public interface Callback {
        void onSuccess(ImageDownloadTask task);

        void onFailure(ImageSaveFailureReason reason);
    }

    public static class ImageDownloadTask {
        final Object owner;
        final String name;
        final Task task;
        final ArrayList<BeforeAfterImage> images;
        final String path;
        final Callback callback;

        /**
         * @param owner    the object that queued the task
         * @param name     file name prefix, followed by the image's index and ".png"
         * @param path     folder the files go to, ending with "/"
         */
        public ImageDownloadTask(Object owner, String name, Task task, ArrayList<BeforeAfterImage> images, String path, Callback callback) {
            this.owner = owner;
            this.name = name;
            this.task = task;
            this.images = images;
            this.path = path;
            this.callback = callback;
        }
    }

    private ImageDownloadManager() {
    }

    /**
     * The context is not read; the first call builds the instance and every later call returns it.
     */
    public static synchronized ImageDownloadManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageDownloadManager();
        }
        return mInstance;
    }

    public void addTask(final ImageDownloadTask task) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ImageSaveFailureReason reason = download(task);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reason means no image failed, which includes the case of an empty
                        // image list.
                        if (reason == null) task.callback.onSuccess(task);
                        else task.callback.onFailure(reason);
                    }
                });
            }
        });
    }

    private ImageSaveFailureReason download(ImageDownloadTask task) {
        File dir = new File(task.path);
        // An existing folder is reused; the task fails only when the folder is missing and mkdirs
        // also fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return ImageSaveFailureReason.FILE;
        }
        // Files written for earlier indexes stay on disk when a later one fails. With three images
        // and a fetch error at index 2, double0.png and double1.png remain and NETWORK is
        // reported.
        for (int i = 0; i < task.images.size(); i++) {
            byte[] data;
            try {
                data = fetch(Urls.server(task.images.get(i).getImage()));
            } catch (IOException e) {
                Log.d(TAG, "download failed: " + e.getMessage());
                return ImageSaveFailureReason.NETWORK;
            }
            try {
                // FileOutputStream replaces a file of the same name, so running a task again
                // overwrites the earlier frames.
                OutputStream out = new FileOutputStream(new File(dir, task.name + i + ".png"));
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                Log.d(TAG, "save failed: " + e.getMessage());
                return ImageSaveFailureReason.FILE;
            }
        }
        return null;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole body is gathered in memory before download writes it to the file.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            return bytes.toByteArray();
        } finally {
            // Runs even when the status check throws, so the connection is always released.
            connection.disconnect();
        }
    }
}
