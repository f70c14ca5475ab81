package com.zenromex.anita;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenromex.anita.activities.SignInSignUpActivity;
import com.zenromex.anita.webservice.Urls;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;

/**
 * A user with an account on the backend stand-in, logged in through the app's own sign-in screen,
 * so the preferences and app state are those the app writes. Screens started after this run as
 * they do for that user (a test that needs the paid screens records a purchase itself first).
 */
public final class SignedIn {

    public static final String PASSWORD = "secret12";

    private SignedIn() {
    }

    /** Creates the account on the stand-in, as a sign-up would have. */
    public static void account(String email, String name) throws Exception {
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\",\"name\":\"" + name
                + "\",\"trainer_id\":\"5b3fac6ebb2b53737d1fe6cc\",\"os_type\":\"Android\"}";
        new OkHttpClient().newCall(new Request.Builder().url(Urls.server("http://203.0.113.10:3000/api/user"))
                .put(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
    }

    /** Makes the account and logs in with email; returns the screen the app opens next. */
    public static Intent logIn(String email) throws Exception {
        account(email, email.substring(0, email.indexOf('@')));
        SignInSignUpActivity screen = Robolectric.buildActivity(SignInSignUpActivity.class).setup().get();
        screen.findViewById(R.id.button_login_with_email).performClick();
        // Butter Knife takes one click per frame: the next click comes after the looper ran
        BackendRule.settle(() -> true);
        ((EditText) screen.findViewById(R.id.editText_login_email)).setText(email);
        ((EditText) screen.findViewById(R.id.editText_login_password)).setText(PASSWORD);
        screen.findViewById(R.id.button_login).performClick();
        BackendRule.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }
}
