/*
 * Exercises the shop's customer screen as a Robolectric activity started with a checkout id extra,
 * as open does, while the tests read the shop's state back through LocalShop and Shop. Taps and
 * typing go through Shop's click and type helpers, and replies that arrive after a click are
 * awaited with BackendRule.settle. Toasts are read once and then cleared by toast. Each test
 * checks both the screen (visible layout, button label, field errors) and what was stored in the
 * shop or in preferences. The next activity is read back from the intent the screen started.
 */
package com.zenromex.anita.activities.shopify;

import static com.zenromex.anita.activities.shopify.Shop.click;
import static com.zenromex.anita.activities.shopify.Shop.text;
import static com.zenromex.anita.activities.shopify.Shop.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.shopify.buy3.LocalShop;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's customer screen (nothing in the app opens it: started by intent with a checkout):
 * sign up, log in (the token is kept and the saved addresses open), recover a password, go on as
 * a guest; and what each refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerLoginJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set before each test; it is both the extra the screen starts with and the value the next
     * screen's intent must carry on.
     */
    private String mCheckout;

    @Before
    public void setUp() throws Exception {
        Shop.freshProcess();
        mCheckout = Shop.checkoutId();
    }

    private CustomerLogin open() {
        // setup() runs the activity through create, start and resume, so its views are ready for
        // clicks.
        return Robolectric.buildActivity(CustomerLogin.class, new Intent().putExtra("key_checkout_id", mCheckout)).setup().get();
    }

    private static String toast() {
        // Waits until a toast has been shown, since the shop's reply can come after the click
        // returns.
        BackendRule.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset after reading, so the next call waits for a new toast instead of returning this
        // one; without it a later check in the same test would pass on the old text.
        ShadowToast.reset();
        return text;
    }

    @Test
    public void signUpThenLogInOpensTheSavedAddresses() {
        CustomerLogin a = open();
        // The register link swaps the sign-in layout for the sign-up one.
        click(a, R.id.tv_register);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sign_up).getVisibility());
        type(a, R.id.edt_first_name, "Jane");
        type(a, R.id.edt_last_name, "Doe");
        type(a, R.id.edt_sign_up_email_address, "jane@mail.example");
        type(a, R.id.edt_sign_up_password, "secret1");
        click(a, R.id.btn_register);
        assertEquals(a.getString(R.string.cust_created_sucessfuly), toast());
        // A successful sign-up returns to the sign-in layout, and the customer is now stored with
        // the typed names.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sign_in).getVisibility());
        assertEquals("Doe", Shop.stored("jane@mail.example").get("lastName").getAsString());

        type(a, R.id.edt_sign_in_email_address, "jane@mail.example");
        type(a, R.id.edt_sign_in_password, "secret1");
        click(a, R.id.btn_login);
        // Logging in starts the saved-address screen, hands on the same checkout id and then
        // finishes this screen.
        Intent next = Shop.started(CustomerSavedAddress.class);
        assertEquals(mCheckout, next.getStringExtra("key_checkout_id"));
        BackendRule.settle(() -> a.isFinishing());
        assertTrue(a.isFinishing());
        // The access token is kept in preferences under this key; the test only checks that it is
        // 32 characters long.
        String token = BodyByAnita.getBoothInstance().getPreferencesUtil().getPreferences("key_customer_access_token");
        assertEquals(32, token.length());
    }

    @Test
    public void wrongOrMissingDetailsAreRefused() throws Exception {
        Shop.customer("kim@mail.example", "Kim", "Lee", null);
        CustomerLogin a = open();
        // Both fields are empty, and the error lands on the email field.
        click(a, R.id.btn_login);
        assertEquals(a.getString(R.string.field_can_not_be_empty), ((EditText) a.findViewById(R.id.edt_sign_in_email_address)).getError());
        type(a, R.id.edt_sign_in_email_address, "kim@mail.example");
        type(a, R.id.edt_sign_in_password, "wrong-one");
        click(a, R.id.btn_login);
        assertEquals("Unidentified customer", toast());
        // A refused log-in leaves no token behind.
        assertNull(BodyByAnita.getBoothInstance().getPreferencesUtil().getPreferences("key_customer_access_token"));

        click(a, R.id.tv_register);
        // Submitting an empty sign-up form flags the first-name field.
        click(a, R.id.btn_register);
        assertEquals(a.getString(R.string.field_can_not_be_empty), ((EditText) a.findViewById(R.id.edt_first_name)).getError());
        type(a, R.id.edt_first_name, "Kim");
        type(a, R.id.edt_last_name, "Lee");
        type(a, R.id.edt_sign_up_email_address, "kim@mail.example");
        type(a, R.id.edt_sign_up_password, "secret2");
        click(a, R.id.btn_register);
        // Kim was created by Shop.customer before the screen opened, so the shop refuses the
        // reused email and the sign-up layout stays open.
        assertEquals("Email has already been taken", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sign_up).getVisibility());
    }

    @Test
    public void recoverSendsTheMailForAKnownCustomerOnly() throws Exception {
        Shop.customer("ann@mail.example", "Ann", "Lee", null);
        CustomerLogin a = open();
        // The forgot link turns the log-in button into a submit button and hides the password row,
        // so only the email is used.
        click(a, R.id.tv_forgot);
        assertEquals("submit", text(a, R.id.btn_login));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_sign_in_password).getVisibility());
        type(a, R.id.edt_sign_in_email_address, "nobody@mail.example");
        click(a, R.id.btn_login);
        assertEquals("Could not find customer", toast());
        type(a, R.id.edt_sign_in_email_address, "ann@mail.example");
        click(a, R.id.btn_login);
        assertEquals("Please check your email for password reset!", toast());
        // Exactly one mail is recorded, so the unknown address got none.
        assertEquals(Collections.singletonList("ann@mail.example"), LocalShop.get().recoveryMails);
        // back to logging in
        click(a, R.id.tv_register);
        // The register link also leaves recovery mode, restoring the button label and the password
        // row.
        assertEquals("log in", text(a, R.id.btn_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sign_in_password).getVisibility());
    }

    @Test
    public void guestGivesTheCheckoutAnEmailAndOpensTheAddressForm() {
        CustomerLogin a = open();
        // Guest mode relabels the button to proceed and needs only an email.
        click(a, R.id.tv_continue_as_guest);
        assertEquals("proceed", text(a, R.id.btn_login));
        type(a, R.id.edt_sign_in_email_address, "guest@mail.example");
        click(a, R.id.btn_login);
        // The address form is started in guest mode with the checkout id, and the email has
        // already been set on the shop's checkout.
        Intent next = Shop.started(CustomerAddress.class);
        assertTrue(next.getBooleanExtra("key_guest_checkout", false));
        assertEquals(mCheckout, next.getStringExtra("key_checkout_id"));
        assertEquals("guest@mail.example", LocalShop.get().checkout(mCheckout).get("email").getAsString());
    }

    @Test
    public void guestOnACheckoutTheShopLacksIsToldWhy() {
        // the shop answers a user error and no checkout
        CustomerLogin a = Robolectric.buildActivity(CustomerLogin.class, new Intent().putExtra("key_checkout_id", "gid://shopify/Checkout/0")).setup().get();
        click(a, R.id.tv_continue_as_guest);
        type(a, R.id.edt_sign_in_email_address, "guest@mail.example");
        click(a, R.id.btn_login);
        // The shop's error message is toasted as it stands, and no address form is started.
        assertEquals("Checkout does not exist", toast());
        assertNull(Shop.startedNow(CustomerAddress.class));
    }
}
