package com.zenromex.anita;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.webservice.Urls;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Starts the backend stand-in for a test and points the app's server setting at it, and gives the
 * app's package the signature an installed app has; each test starts with Butter Knife's clicks on
 * and with nothing bought in the billing stand-in's store.
 * settle() runs the main looper and the clock forward while network threads answer.
 */
public class BackendRule extends ExternalResource {

    public Backend server;

    @Override
    protected void before() {
        clicksOn();
        // the store starts with nothing bought: a purchase is one test's own
        BillingProcessor.clearPurchases();
        server = Backend.start();
        System.setProperty(Urls.SERVER_SETTING, server.url());
        signPackage();
        forgetFileRoots();
    }

    /** FileProvider keeps the storage folders of the first test that shared a file; each test has its own. */
    public static void forgetFileRoots() {
        try {
            Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Butter Knife takes one click per frame: a click turns its clicks off until a post on the main
     * looper turns them on again. Robolectric drops what is still queued when a test ends, so a test
     * that ends right after a click would leave every later test's clicks unheard; each test starts
     * with them on, as a fresh process does.
     */
    public static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An installed app is signed; Robolectric's package has no signature unless given one. */
    public static void signPackage() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1, 2, 3})};
    }

    /**
     * A dialog still showing when a test ends may have a frame pending, whose barrier Robolectric
     * drops with the main looper's queue; a late answer that dismissed it in the next test would
     * find that barrier gone. Each test closes its dialogs while its queue still holds them.
     */
    @Override
    protected void after() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        server.stop();
        System.clearProperty(Urls.SERVER_SETTING);
    }

    /** Runs the main looper (and its clock) until done says so, or about five seconds pass. */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and the clock forward for a while, letting network threads answer. */
    public static void settle() {
        settle(() -> false);
    }
}
