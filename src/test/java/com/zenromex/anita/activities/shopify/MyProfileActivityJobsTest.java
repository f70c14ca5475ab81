/*
 * Drives the shop account screen under Robolectric, with BackendRule answering the app's network
 * calls. Each test first resets ShopifyMethod's static preference fields through
 * Shop.freshProcess, then builds MyProfileActivity from an intent that carries a customer token.
 * Account data arrives asynchronously, so the tests wait with BackendRule.settle before reading
 * views. Taps go through Shop.click, which idles the main looper afterwards. Screens the app
 * starts are picked up from the application's recorded intents by Shop.started and Shop.open.
 */
package com.zenromex.anita.activities.shopify;

import static com.zenromex.anita.activities.shopify.Shop.click;
import static com.zenromex.anita.activities.shopify.Shop.column;
import static com.zenromex.anita.activities.shopify.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.PreferencesUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop account (nothing in the app opens it: started by intent with the customer's token, as
 * the store would): the customer and first address, logging out; the orders it opens, and an
 * order's details; the shop settings with the country of the current location.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityJobsTest {

    /**
     * Supplies the settle method the tests use to wait for asynchronous answers before asserting.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Lets the test both seed the stored customer token and check that logging out removes it.
     */
    private PreferencesUtil mPrefs;

    @Before
    public void setUp() throws Exception {
        // Must run before the preferences are read: it points ShopifyMethod's static fields at
        // this test's application and clears the started-intent list, so nothing carries over from
        // an earlier test.
        Shop.freshProcess();
        mPrefs = BodyByAnita.getBoothInstance().getPreferencesUtil();
    }

    /**
     * setup runs the screen through create, start and resume, with the token under the extra key
     * the screen reads; a caller that never needs the customer can pass any string.
     */
    private static MyProfileActivity account(String token) {
        return Robolectric.buildActivity(MyProfileActivity.class, new Intent().putExtra("key_customer_access_token", token)).setup().get();
    }

    @Test
    public void accountShowsTheCustomerAndLogsOut() throws Exception {
        // Creates the shop customer with the app's own signup, login and address mutations and
        // gets back its access token; Shop.address also sets the phone that the account later
        // shows.
        String token = Shop.customer("kim@mail.example", "Kim", "Lee", Shop.address("Kim", "Lee", "1 Main St", "Ottawa"));
        // The token is stored as well, because logging out is checked by its removal from
        // preferences.
        mPrefs.savePreferences("key_customer_access_token", token);
        MyProfileActivity me = account(token);
        // The email is filled only after the customer query answers, so the test waits on it
        // before checking the other fields.
        BackendRule.settle(() -> text(me, R.id.tv_user_email).equals("kim@mail.example"));
        // The badge holds a single letter, here "K", while the full name joins first and last name
        // with a space.
        assertEquals("K", text(me, R.id.tv_user_letter));
        assertEquals("Kim Lee", text(me, R.id.tv_user_name));
        // Checked with startsWith, so the street only has to open the shown address line.
        assertTrue(text(me, R.id.tv_usr_address).startsWith("1 Main St"));
        // This is the phone number that Shop.address put on the customer's address.
        assertEquals("+16135550100", text(me, R.id.tv_usr_number));

        // Shop.started consumes the intent it finds and clears the recorded list, so the later
        // check can only match the orders screen.
        click(me, R.id.ll_account_settings);
        assertNotNull(Shop.started(SettingActivity.class));
        click(me, R.id.ll_my_orders);
        assertNotNull(Shop.started(MyOrdersActivity.class));

        // Logging out asks for confirmation first; the negative button must leave both the token
        // and the screen untouched.
        click(me, R.id.log_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs anything the dialog's click posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, mPrefs.getPreferences("key_customer_access_token"));
        assertFalse(me.isFinishing());
        // The positive button removes the stored token, shows the toast and finishes the screen.
        click(me, R.id.log_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mPrefs.getPreferences("key_customer_access_token"));
        assertEquals("User successfully logout", ShadowToast.getTextOfLatestToast());
        assertTrue(me.isFinishing());
    }

    @Test
    public void ordersListThePaidOrderAndItsDetails() throws Exception {
        // Pays for the product in grid row 1, added once, through the app's own store, cart and
        // payment path, so a real order exists in the shop.
        PaymentActivity pay = Shop.checkout(Shop.cart(Shop.openFromHome("orders@mail.example"), 1, 1));
        Shop.fillPayment(pay);
        click(pay, R.id.btn_next);
        // The fragment tagged "fragment_alert" appears once payment is done; only then is the
        // customer token in preferences usable.
        BackendRule.settle(() -> pay.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null);

        // the account the cart's checkout logged in to
        click(account(mPrefs.getPreferences("key_customer_access_token")), R.id.ll_my_orders);
        // open builds the most recently started MyOrdersActivity with the intent it was started
        // with.
        MyOrdersActivity orders = Shop.open(MyOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_my_orders);
        // Orders load asynchronously, so the test waits for at least one row.
        BackendRule.settle(() -> list.getAdapter().getItemCount() > 0);
        // A singleton list means exactly one row is laid out: the paid product.
        assertEquals(Collections.singletonList("High Waist Leggings"), column(list, R.id.tv_product_name));
        // The row shows the order total with one decimal place, "$50.0", and not the product's
        // listed price.
        assertEquals("$50.0", column(list, R.id.tv_product_price).get(0));

        // The tap goes to the row's ll_order view, which starts the order's detail screen.
        list.getChildAt(0).findViewById(R.id.ll_order).performClick();
        OrderHistory order = Shop.open(OrderHistory.class);
        // The number and the amount come from the same stored order; the amount has no currency
        // sign here.
        assertEquals("1001", text(order, R.id.tv_order_number));
        assertEquals("50.0", text(order, R.id.tv_amount));
        assertEquals("High Waist Leggings", text(order, R.id.tv_product_name));
        // Only checked for being non-empty, because the date depends on when the order was placed.
        assertFalse(text(order, R.id.tv_order_date).isEmpty());
    }

    /** The device's geocoder: the fixes of this test are in Canada. */
    @Implements(Geocoder.class)
    public static class CanadaGeocoder {
        /**
         * Robolectric routes Geocoder.getFromLocation here only for tests configured with this
         * shadow; any coordinates yield one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address here = new Address(Locale.CANADA);
            // The country name is the only field set, and it is what the settings screen is
            // expected to show.
            here.setCountryName("Canada");
            return Collections.singletonList(here);
        }
    }

    @Test
    @Config(shadows = CanadaGeocoder.class)
    public void settingsShowTheCountryOfTheLocationOnceAllowed() {
        // The token is irrelevant here; only the settings row is used.
        MyProfileActivity me = account("none");
        click(me, R.id.ll_account_settings);
        // Both SettingActivity instances below are built from this one launch intent.
        Intent settings = Shop.started(SettingActivity.class);

        // refused: the user is told why it is asked
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // This screen is told that request code 1 was denied for both location permissions; with
        // the rationale flag set it toasts the reason.
        SettingActivity refused = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("location permission required for get your current location!", ShadowToast.getTextOfLatestToast());

        // Granting both permissions before the second screen is built lets it ask for location
        // updates during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SettingActivity allowed = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // A network-provider fix; the shadow geocoder ignores the coordinates anyway.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(45.42);
        fix.setLongitude(-75.69);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix to the listeners registered with the shadowed LocationManager, and the
        // screen then geocodes it.
        shadowOf(locations).simulateLocation(fix);
        // The country shows up asynchronously, so the test waits for the text before asserting.
        BackendRule.settle(() -> text(allowed, R.id.tv_ur_location).equals("Canada"));
        assertEquals("Canada", text(allowed, R.id.tv_ur_location));
    }
}
