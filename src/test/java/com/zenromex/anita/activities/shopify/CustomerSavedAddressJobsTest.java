/*
 * Runs the saved-address list and the address form under Robolectric, checking against LocalShop.
 * Tests reach the list the way a customer does: savedAddresses seeds Kim with one Ottawa address,
 * logs in on the customer screen, and builds the saved-address activity from the intent that
 * log-in started. The list's add button and its rows both open the address form, which writes back
 * to the stored customer; after a resume the list shows the change. Opened with a guest intent,
 * the form instead sets the checkout's shipping address and shipping line, and shows the shop's
 * message when the shop refuses a field.
 */
package com.zenromex.anita.activities.shopify;

import static com.zenromex.anita.activities.shopify.Shop.click;
import static com.zenromex.anita.activities.shopify.Shop.column;
import static com.zenromex.anita.activities.shopify.Shop.text;
import static com.zenromex.anita.activities.shopify.Shop.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shopify.buy3.LocalShop;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.shopify.CustomerInfo;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The saved addresses as the customer screen opens them after a log-in, and the address form they
 * open: a new address added to the customer, a saved one edited; and the form as a guest's
 * checkout opens it, which gives the checkout its shipping address and rate.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSavedAddressJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private String mCheckout;

    @Before
    public void setUp() throws Exception {
        Shop.freshProcess();
        // Each test gets its own checkout id, which the log-in screen and the guest form carry on.
        mCheckout = Shop.checkoutId();
    }

    /** Kim logs in on the customer screen; the saved addresses it opens. */
    private ActivityController<CustomerSavedAddress> savedAddresses() throws Exception {
        // Kim has one saved address, so the list starts with one row.
        Shop.customer("kim@mail.example", "Kim", "Lee", Shop.address("Kim", "Lee", "1 Main St", "Ottawa"));
        CustomerLogin login = Robolectric.buildActivity(CustomerLogin.class, new Intent().putExtra("key_checkout_id", mCheckout)).setup().get();
        type(login, R.id.edt_sign_in_email_address, "kim@mail.example");
        type(login, R.id.edt_sign_in_password, "secret1");
        click(login, R.id.btn_login);
        // The saved-address screen is built from the very intent the log-in started, so it gets
        // the extras the log-in put on it.
        ActivityController<CustomerSavedAddress> saved = Robolectric.buildActivity(CustomerSavedAddress.class, Shop.started(CustomerSavedAddress.class)).setup();
        RecyclerView list = saved.get().findViewById(R.id.rv_addresses);
        // The list is not yet filled when setup returns; waiting for a row lets callers read it at
        // once.
        BackendRule.settle(() -> list.getAdapter().getItemCount() > 0);
        return saved;
    }

    private static JsonArray addresses() {
        // Read afresh from the stored customer on each call, so it reflects writes made since the
        // last call.
        return Shop.stored("kim@mail.example").getAsJsonArray("addresses");
    }

    @Test
    public void addsANewAddressToTheList() throws Exception {
        ActivityController<CustomerSavedAddress> saved = savedAddresses();
        RecyclerView list = saved.get().findViewById(R.id.rv_addresses);
        assertEquals(Arrays.asList("Kim Lee"), column(list, R.id.tv_customer_name));
        // City and postal code share one line, joined by a hyphen.
        assertEquals("Ottawa-K1A 0B1", column(list, R.id.tv_city_pincode).get(0));
        assertEquals("Canada", column(list, R.id.tv_contry).get(0));

        click(saved.get(), R.id.btn_add_new_address);
        // The add button starts the form with no address, so its title says add and its fields
        // start empty.
        CustomerAddress form = Shop.open(CustomerAddress.class);
        assertEquals(form.getString(R.string.add_new_address), text(form, R.id.tv_category_title));
        for (int field : new int[]{R.id.customer_first_name_edt, R.id.customer_last_name_edt, R.id.customer_contact_number_edt,
                R.id.customer_address_line1_edt, R.id.customer_city_edt}) {
            assertEquals("", text(form, field));
        }
        // A blank first name puts the error on the wrapping TextInputLayout, not on the EditText.
        type(form, R.id.customer_first_name_edt, "");
        click(form, R.id.tv_add);
        assertEquals(form.getString(R.string.field_can_not_be_empty), ((TextInputLayout) form.findViewById(R.id.customer_first_name_layout)).getError());
        type(form, R.id.customer_first_name_edt, "Kim");
        type(form, R.id.customer_last_name_edt, "Lee");
        type(form, R.id.customer_contact_number_edt, "+16135550100");
        type(form, R.id.customer_address_line1_edt, "9 Work Rd");
        type(form, R.id.customer_address_line2_edt, "Suite 4");
        type(form, R.id.customer_city_edt, "Toronto");
        type(form, R.id.customer_zip_code_edt, "M5H 2N2");
        click(form, R.id.tv_add);
        // The form finishes once the address has been saved.
        BackendRule.settle(() -> form.isFinishing());
        assertTrue(form.isFinishing());
        // Index 1: the new address is added after Kim's existing one.
        JsonObject added = addresses().get(1).getAsJsonObject();
        assertEquals("9 Work Rd", added.get("address1").getAsString());
        assertEquals("Suite 4", added.get("address2").getAsString());
        assertEquals("Toronto", added.get("city").getAsString());

        // back on the list, it shows
        saved.pause().resume();
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void editsASavedAddressesNameAndCity() throws Exception {
        ActivityController<CustomerSavedAddress> saved = savedAddresses();
        RecyclerView list = saved.get().findViewById(R.id.rv_addresses);
        // Tapping a saved row starts the form with that address as a serializable CustomerInfo
        // extra.
        list.getChildAt(0).performClick();
        Intent edit = Shop.started(CustomerAddress.class);
        assertEquals("1 Main St", ((CustomerInfo) edit.getSerializableExtra("key_customer_info")).getAddress1());
        CustomerAddress form = Robolectric.buildActivity(CustomerAddress.class, edit).setup().get();
        // Given an address, the form's title says update and its fields start filled.
        assertEquals(form.getString(R.string.update_customer_address), text(form, R.id.tv_category_title));
        assertEquals("Ottawa", text(form, R.id.customer_city_edt));
        type(form, R.id.customer_first_name_edt, "Kimberly");
        type(form, R.id.customer_city_edt, "Kingston");
        click(form, R.id.tv_add);
        BackendRule.settle(() -> form.isFinishing());
        assertEquals("Kimberly", Shop.stored("kim@mail.example").get("firstName").getAsString());
        // Still one address: the edit replaced the saved one in place, and the name change reached
        // the customer record as well.
        assertEquals(1, addresses().size());
        assertEquals("Kingston", addresses().get(0).getAsJsonObject().get("city").getAsString());
    }

    @Test
    public void guestAddressSetsTheCheckoutsShipping() throws Exception {
        // A guest form gets no address to edit; it works on the checkout named by the id.
        Intent guest = new Intent().putExtra("key_guest_checkout", true).putExtra("key_checkout_id", mCheckout);
        CustomerAddress form = Robolectric.buildActivity(CustomerAddress.class, guest).setup().get();
        type(form, R.id.customer_first_name_edt, "jane");
        type(form, R.id.customer_last_name_edt, "doe");
        type(form, R.id.customer_contact_number_edt, "+910000000000");
        type(form, R.id.customer_address_line1_edt, "add1");
        type(form, R.id.customer_city_edt, "mohali");
        // A zip of only a space is refused with the toast below and leaves the checkout without a
        // shipping address.
        type(form, R.id.customer_zip_code_edt, " ");
        click(form, R.id.tv_add);
        BackendRule.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Zip can't be blank", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalShop.get().checkout(mCheckout).has("shippingAddress"));
        assertNull(Shop.startedNow(CustomerSavedAddress.class));

        type(form, R.id.customer_zip_code_edt, "160071");
        click(form, R.id.tv_add);
        // With a valid zip, the form sets the checkout's shipping address and a standard shipping
        // line, then starts the saved-address screen with the same checkout id.
        Intent next = Shop.started(CustomerSavedAddress.class);
        assertEquals(mCheckout, next.getStringExtra("key_checkout_id"));
        JsonObject checkout = LocalShop.get().checkout(mCheckout);
        assertEquals("mohali", checkout.getAsJsonObject("shippingAddress").get("city").getAsString());
        assertEquals("standard-5.00", checkout.getAsJsonObject("shippingLine").get("handle").getAsString());
    }
}
