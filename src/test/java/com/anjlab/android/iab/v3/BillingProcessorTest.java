/*
 * Drives BillingProcessor through the calls the app makes, recording each handler callback as a
 * string in events so that the whole sequence can be compared at once. A fresh processor reports
 * only initialization, owns nothing and is subscribed to none of the three products. Starting a
 * subscription leaves it unpaid and silent, and only BillingProcessor.recordPurchase brings the
 * purchased callback and ownership. The recorded purchases are static and shared between tests, so
 * they are cleared after each one.
 */
package com.anjlab.android.iab.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenromex.anita.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The billing stand-in answers unpaid to the calls BaseActivity's subscription check makes, and a
 * purchase the app starts stays unpaid until a test records it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingProcessorTest {

    /**
     * Callbacks in arrival order, compared through List.toString, for example "[initialized,
     * purchased x]".
     */
    private final List<String> events = new ArrayList<>();

    private final BillingProcessor.IBillingHandler handler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
            events.add("purchased " + productId);
        }

        // Restores are not recorded, so any restore would leave events unchanged.
        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onBillingError(int errorCode, Throwable error) {
            events.add("error " + errorCode);
        }

        @Override
        public void onBillingInitialized() {
            events.add("initialized");
        }
    };

    /**
     * Runs after every test, passed or failed, so a purchase recorded here is not seen by later
     * tests.
     */
    @After
    public void forget() {
        BillingProcessor.clearPurchases();
    }

    @Test
    public void answersUnpaidUntilATestRecordsAPurchase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String yearly = activity.getString(R.string.yearly_product);
        BillingProcessor billing = new BillingProcessor(activity, "YOUR_GOOGLE_PLAY_LICENSE_KEY", handler);
        // Idling the main looper lets any posted callback run before events is read.
        ShadowLooper.idleMainLooper();
        assertEquals("[initialized]", events.toString());

        assertTrue(billing.loadOwnedPurchasesFromGoogle());
        assertTrue(billing.listOwnedSubscriptions().isEmpty());
        // Each of the three subscription products must read as unowned, with no transaction
        // details.
        for (int product : new int[]{R.string.yearly_product, R.string.quaterly_product, R.string.monthly_product}) {
            assertFalse(billing.isSubscribed(activity.getString(product)));
            assertNull(billing.getSubscriptionTransactionDetails(activity.getString(product)));
        }

        // the purchase flow the subscription screen starts does not make the user paid by itself
        assertTrue(BillingProcessor.isIabServiceAvailable(activity) && billing.isSubscriptionUpdateSupported());
        billing.subscribe(activity, yearly);
        // The looper is idled so that a callback the subscribe call posted would already show in
        // events.
        ShadowLooper.idleMainLooper();
        assertFalse(billing.isSubscribed(yearly));
        assertEquals("[initialized]", events.toString());

        // recordPurchase is static, so it reaches the processor made above; the purchased callback
        // appears once the looper runs.
        BillingProcessor.recordPurchase(yearly);
        ShadowLooper.idleMainLooper();
        assertEquals("[initialized, purchased " + yearly + "]", events.toString());
        assertTrue(billing.isSubscribed(yearly));
        assertEquals("[" + yearly + "]", billing.listOwnedSubscriptions().toString());
        // Releases the processor at the end of the test.
        billing.release();
    }
}
