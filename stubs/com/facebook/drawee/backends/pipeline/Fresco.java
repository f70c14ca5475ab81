package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Fresco's entry point (the served Fresco 1.13 loads native code through SoLoader at
 * initialize(), which fails off-device): initialize() starts the threads that fetch images for
 * SimpleDraweeView.
 */
public final class Fresco {

    private static ExecutorService sFetcher;

    private Fresco() {
    }

    public static synchronized void initialize(Context context) {
        if (sFetcher == null) {
            sFetcher = Executors.newFixedThreadPool(2, r -> {
                Thread thread = new Thread(r, "fresco-fetch");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    /** The image fetch threads (started on first use if initialize() was not called). */
    public static synchronized ExecutorService fetcher() {
        initialize(null);
        return sFetcher;
    }
}
