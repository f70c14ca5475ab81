package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the in-app billing library's BillingProcessor (com.anjlab.android.iab.v3). The
 * Play billing service is not here, so this one answers unpaid: it owns no subscriptions and a
 * purchase flow started by the app never completes by itself. Only a test's own call to
 * {@link #recordPurchase(String)} records a purchase (as Play would after the user paid); the
 * processor that started a subscribe flow for that product then hears onProductPurchased.
 */
public class BillingProcessor {

    public static final String TAG = "BillingProcessor";

    /** Receives the billing events, as with the library. */
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The subscriptions the device's account owns, by product id (none unless a test records one). */
    private static final Map<String, TransactionDetails> sOwnedSubscriptions = new LinkedHashMap<>();
    /** Processors waiting for a purchase they started. */
    private static final List<BillingProcessor> sProcessors = new ArrayList<>();

    private final IBillingHandler mHandler;
    private String mPendingProductId;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mHandler = handler;
        synchronized (sOwnedSubscriptions) {
            sProcessors.add(this);
        }
        // like the library, the handler hears that billing is ready once the service is bound
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) mHandler.onBillingInitialized();
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean isSubscriptionUpdateSupported() {
        return true;
    }

    /** Refreshes the owned purchases: the stand-in's store is the account's own, so it is current. */
    public boolean loadOwnedPurchasesFromGoogle() {
        return true;
    }

    public boolean isSubscribed(String productId) {
        synchronized (sOwnedSubscriptions) {
            return sOwnedSubscriptions.containsKey(productId);
        }
    }

    public List<String> listOwnedSubscriptions() {
        synchronized (sOwnedSubscriptions) {
            return new ArrayList<>(sOwnedSubscriptions.keySet());
        }
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        synchronized (sOwnedSubscriptions) {
            return sOwnedSubscriptions.get(productId);
        }
    }

    /** The store's listing of a product: there is no store here, so there is none. */
    public SkuDetails getSubscriptionListingDetails(String productId) {
        return null;
    }

    /** Starts the purchase flow; without the Play store it waits for a purchase a test records. */
    public boolean subscribe(Activity activity, String productId) {
        Log.i(TAG, "purchase of " + productId + " started; no billing service here to complete it");
        mPendingProductId = productId;
        return true;
    }

    public boolean updateSubscription(Activity activity, String oldProductId, String productId) {
        return subscribe(activity, productId);
    }

    /** The library's own purchase result code is never sent here, so no result is its. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        synchronized (sOwnedSubscriptions) {
            sProcessors.remove(this);
        }
    }

    /**
     * For tests only (no app code calls it): records that the account bought this subscription,
     * and tells a processor that started its purchase, on the main thread.
     */
    public static TransactionDetails recordPurchase(String productId) {
        final TransactionDetails details = new TransactionDetails(productId, "GPA." + UUID.randomUUID(), new Date());
        final List<BillingProcessor> waiting = new ArrayList<>();
        synchronized (sOwnedSubscriptions) {
            sOwnedSubscriptions.put(productId, details);
            for (BillingProcessor p : sProcessors) {
                if (productId.equals(p.mPendingProductId)) waiting.add(p);
            }
        }
        for (final BillingProcessor p : waiting) {
            p.mPendingProductId = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    p.mHandler.onProductPurchased(details.productId, details);
                }
            });
        }
        return details;
    }

    /** For tests only: forgets every recorded purchase. */
    public static void clearPurchases() {
        synchronized (sOwnedSubscriptions) {
            sOwnedSubscriptions.clear();
        }
    }
}
