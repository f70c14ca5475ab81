package com.shopify.buy3;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for a storefront call: enqueue() runs it on a background thread, as a network call
 * would, and the callback is called there (callers post to the UI thread themselves).
 */
public final class GraphCall<T> {

    private static final ExecutorService DISPATCHER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "storefront-call");
        thread.setDaemon(true);
        return thread;
    });

    private final Callable<GraphResponse<T>> mCall;

    GraphCall(Callable<GraphResponse<T>> call) {
        mCall = call;
    }

    public GraphCall<T> enqueue(final Callback<T> callback) {
        DISPATCHER.execute(() -> {
            GraphResponse<T> response;
            try {
                response = mCall.call();
            } catch (Exception e) {
                callback.onFailure(new GraphError("Failed to execute GraphQL operation", e));
                return;
            }
            callback.onResponse(response);
        });
        return this;
    }

    public interface Callback<T> {
        void onResponse(GraphResponse<T> response);

        void onFailure(GraphError error);
    }
}
