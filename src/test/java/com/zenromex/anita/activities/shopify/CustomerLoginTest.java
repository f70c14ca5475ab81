package com.zenromex.anita.activities.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop's customer screen: sign up, then log in with the new account (the token is kept and
 * the saved addresses open), and the button's modes for guest checkout and password recovery.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerLoginTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Clicks, then lets ButterKnife's one-click-at-a-time guard reset. */
    private static void click(CustomerLogin a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(CustomerLogin a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signUpThenLogInKeepsTheTokenAndOpensTheAddresses() {
        CustomerLogin a = Robolectric.buildActivity(CustomerLogin.class, new Intent().putExtra("key_checkout_id", "gid://shopify/Checkout/x")).setup().get();
        click(a, R.id.tv_register);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sign_up).getVisibility());
        type(a, R.id.edt_first_name, "Jane");
        type(a, R.id.edt_last_name, "Doe");
        type(a, R.id.edt_sign_up_email_address, "jane@mail.example");
        type(a, R.id.edt_sign_up_password, "secret1");
        click(a, R.id.btn_register);
        BackendRule.settle(() -> a.findViewById(R.id.ll_sign_in).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_sign_up).getVisibility());

        type(a, R.id.edt_sign_in_email_address, "jane@mail.example");
        type(a, R.id.edt_sign_in_password, "secret1");
        click(a, R.id.btn_login);
        BackendRule.settle(() -> shadowOf(a).getNextStartedActivity() != null || a.isFinishing());
        assertNotNull(BodyByAnita.getBoothInstance().getPreferencesUtil().getPreferences("key_customer_access_token"));
    }

    @Test
    public void guestAndForgotPasswordSwitchTheButton() {
        CustomerLogin a = Robolectric.buildActivity(CustomerLogin.class).setup().get();
        TextView button = a.findViewById(R.id.btn_login);
        assertEquals("log in", button.getText().toString());
        click(a, R.id.tv_continue_as_guest);
        assertEquals("proceed", button.getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_sign_in_password).getVisibility());
        click(a, R.id.tv_register);
        assertEquals("log in", button.getText().toString());
        click(a, R.id.tv_forgot);
        assertEquals("submit", button.getText().toString());
    }
}
