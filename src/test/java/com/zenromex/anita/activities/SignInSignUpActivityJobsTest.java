/*
 * Runs the sign-in screen under Robolectric against BackendRule's fake server, and checks both
 * what the screen shows and what the server ends up holding. open builds the screen and waits
 * until the trainer login started at launch has stored a trainer_token, so each test that calls it
 * starts after that answer. click taps and then settles, type only sets text, and next waits for
 * the next started activity and takes it off the queue; signUp and logIn chain these over the form
 * fields. The checks read dialog messages, texts under a window, toasts, stored preferences, and
 * the server's users, tokens and outbox.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in screen, as the intro video opens it: sign up with email and phone (country picker),
 * log in with email or Facebook, recover the password, and the trainer login it runs on start.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSignUpActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by open and reassigned in the middle of the duplicate sign-up case; every helper acts on
     * whichever instance it holds at the time.
     */
    private SignInSignUpActivity screen;

    @After
    public void signOutOfFacebook() {
        // Clears any account a Facebook test set, so the next test starts with none;
        // facebookLoginWithoutAccountOrEmail depends on that.
        FacebookSdk.clearAccount();
    }

    /** The screen as the intro video opens it, once its trainer login has answered. */
    private void open() {
        screen = Robolectric.buildActivity(SignInSignUpActivity.class, new Intent()).setup().get();
        // The trainer login answers asynchronously; waiting for a non-empty trainer_token means
        // each test begins after that answer.
        BackendRule.settle(() -> !PreferenceConnector.readString("trainer_token", "", screen).isEmpty());
    }

    private void click(View view) {
        view.performClick();
        // Settling after every tap lets any server call the tap started answer before the test's
        // next step.
        BackendRule.settle(() -> true);
    }

    private void click(int id) {
        click(screen.findViewById(id));
    }

    /**
     * Only sets the text, with no tap or settle, so validation happens on the next button tap.
     */
    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private Intent next() {
        // Waits until some activity has been started, then takes it off the queue, so repeated
        // calls see successive starts.
        BackendRule.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private String dialogMessage() {
        // Reads the message of the latest AlertDialog; each failed check raises a new dialog, so
        // each assertion reads the one its own attempt raised.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Whether a view of this window or the latest dialog's (a snackbar, a message) shows the text. */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains the given text, ignoring case; any single match
        // counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private void waitFor(String text) {
        // The assertion after the settle makes the test fail with the missing text as its message
        // if that text never appears.
        BackendRule.settle(() -> shows(screen.getWindow().getDecorView(), text));
        assertTrue(text, shows(screen.getWindow().getDecorView(), text));
    }

    private JsonObject serverUser(String email) {
        // A linear scan of every server user by email; it returns null when none matches, which
        // the sign-up checks assert before any account exists.
        for (JsonObject u : backend.server.users.values()) {
            if (u.get("email").getAsString().equals(email)) return u;
        }
        return null;
    }

    @Test
    public void trainerLoginKeepsItsToken() {
        open();
        // The stored trainer token maps to trainer in the server's token table.
        assertEquals("trainer", backend.server.tokens.get(PreferenceConnector.readString("trainer_token", "", screen)));

        // a trainer login the server refuses keeps no token
        backend.server.seed.getAsJsonArray("trainers").remove(0);
        // The stored token is emptied first, so a blank value afterwards shows the second screen
        // stored nothing.
        PreferenceConnector.writeString("trainer_token", "", screen);
        SignInSignUpActivity again = Robolectric.buildActivity(SignInSignUpActivity.class).setup().get();
        // A plain settle, since a refused login leaves no value to wait for.
        BackendRule.settle();
        assertEquals("", PreferenceConnector.readString("trainer_token", "", again));
    }

    @Test
    public void signUpWithEmailAndPhone() {
        open();
        // The email button, then the sign-up link, reveals the ll_signUp form.
        click(R.id.button_login_with_email);
        click(R.id.textView_signup);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_signUp).getVisibility());
        type(R.id.editText_signUp_name, "Jane Doe");
        type(R.id.editText_signUp_email, "jane@mail.example");
        type(R.id.editText_signUp_password, "secret12");
        type(R.id.editText_signUp_confirm_password, "secret12");
        type(R.id.etPhoneNumber, "7700900123");

        // the country picker: search, pick, and the code box takes the dial code
        click(R.id.country_code);
        // The picker is the latest dialog; its search box and its list are found as the first
        // EditText and the first ListView under its window.
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> fields = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(fields, "Search", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        EditText search = findFirst(picker.getWindow().getDecorView(), EditText.class);
        search.setText("united kingdom");
        ListView list = findFirst(picker.getWindow().getDecorView(), ListView.class);
        // The search leaves a single row, and picking position 0 closes the picker and writes +44
        // into the code box; the phone saved on the server is that code joined to the typed
        // number.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertFalse(picker.isShowing());
        assertEquals("+44", ((TextView) screen.findViewById(R.id.country_code)).getText().toString());

        click(R.id.button_create_account);
        // The user is looked up on the server only after next returns, so the creation call has
        // answered by then; the stored token must map to the new user's id.
        Intent intro = next();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        JsonObject user = serverUser("jane@mail.example");
        assertEquals("Jane Doe", user.getAsJsonObject("profile").get("name").getAsString());
        assertEquals("+447700900123", user.getAsJsonObject("profile").get("phone").getAsString());
        assertEquals(user.get("_id").getAsString(), backend.server.tokens.get(PreferenceConnector.readString("token", "", screen)));
        assertTrue(PreferenceConnector.readBoolean("user_looggedin", false, screen));

        // the intro pager it opens: SKIP, DONE on the last page, which opens home
        IntroActivity pager = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        TextView skipDone = pager.findViewById(R.id.button_skip_done);
        ViewPager pages = pager.findViewById(R.id.view_pager);
        // The intro has four pages; the button reads DONE only on the last, index 3, and SKIP
        // elsewhere, and the SKIP tap opens home.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        assertEquals("DONE", skipDone.getText().toString());
        pages.setCurrentItem(1);
        assertEquals("SKIP", skipDone.getText().toString());
        skipDone.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpChecksTheFieldsAndTheServer() {
        open();
        click(R.id.button_login_with_email);
        click(R.id.textView_signup);
        // Each bad field raises its own dialog, in this order: a blank name, no email, an
        // incomplete address, a space in the password, a five-character password, then a
        // mismatched confirmation; every case keeps the fields before it valid.
        signUp(" ", "jane@mail.example", "secret12");
        assertEquals(screen.getString(R.string.name_error), dialogMessage());
        signUp("Jane", "", "secret12");
        assertEquals(screen.getString(R.string.email_error), dialogMessage());
        signUp("Jane", "jane@mail", "secret12");
        assertEquals(screen.getString(R.string.valid_email_error), dialogMessage());
        signUp("Jane", "jane@mail.example", "sec ret12");
        assertEquals(screen.getString(R.string.spacepassword), dialogMessage());
        signUp("Jane", "jane@mail.example", "sec12");
        assertEquals(screen.getString(R.string.password_limit_error), dialogMessage());
        signUp("Jane", "jane@mail.example", "secret12", "secret13");
        assertEquals("Passwords do not match", dialogMessage());
        // None of these attempts created a server user or opened a screen.
        assertNull(serverUser("jane@mail.example"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // an address that already has an account
        signUp("Jane", "jane@mail.example", "secret12");
        next();
        // A new screen built without open, so nothing waits on its trainer login, and the form is
        // opened again.
        screen = Robolectric.buildActivity(SignInSignUpActivity.class).setup().get();
        click(R.id.button_login_with_email);
        click(R.id.textView_signup);
        // The dialog record is reset so that no earlier dialog is taken for the one the duplicate
        // raises.
        ShadowAlertDialog.reset();
        signUp("Jane Again", "jane@mail.example", "secret34");
        waitFor("This email is already registered");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The refused sign-up opens nothing and keeps the profile name of the first sign-up.
        assertEquals("Jane", serverUser("jane@mail.example").getAsJsonObject("profile").get("name").getAsString());
    }

    private void signUp(String name, String email, String password) {
        signUp(name, email, password, password);
    }

    private void signUp(String name, String email, String password, String confirm) {
        type(R.id.editText_signUp_name, name);
        type(R.id.editText_signUp_email, email);
        type(R.id.editText_signUp_password, password);
        type(R.id.editText_signUp_confirm_password, confirm);
        click(R.id.button_create_account);
    }

    @Test
    public void logInWithEmail() throws Exception {
        SignedIn.account("jane@mail.example", "Jane");
        open();
        logIn("jane@mail.example", SignedIn.PASSWORD);
        // A correct login opens home and stores the logged-in flag, the home_screen name, the
        // user's name and a token mapped to the user's id.
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(PreferenceConnector.readBoolean("user_looggedin", false, screen));
        assertEquals("home_screen", PreferenceConnector.readString("screenName", "", screen));
        assertEquals("Jane", PreferenceConnector.readString("user_name", "", screen));
        assertEquals(serverUser("jane@mail.example").get("_id").getAsString(),
                backend.server.tokens.get(PreferenceConnector.readString("token", "", screen)));
    }

    @Test
    public void logInChecksTheFieldsAndThePassword() throws Exception {
        SignedIn.account("jane@mail.example", "Jane");
        open();
        // Empty email, incomplete email and a five-character password each fail with their own
        // dialog message.
        logIn("", SignedIn.PASSWORD);
        assertEquals(screen.getString(R.string.email_error), dialogMessage());
        logIn("jane@", SignedIn.PASSWORD);
        assertEquals(screen.getString(R.string.valid_email_error), dialogMessage());
        logIn("jane@mail.example", "12345");
        assertEquals(screen.getString(R.string.password_limit_error), dialogMessage());

        // A wrong password of valid length passes the form's checks, so the refusal comes from the
        // server's answer shown in the window, and the logged-in flag stays false.
        logIn("jane@mail.example", "wrong-password");
        waitFor("Invalid email or password");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(PreferenceConnector.readBoolean("user_looggedin", false, screen));
    }

    private void logIn(String email, String password) {
        // The form is opened only while it is hidden, so repeated logIn calls within one test
        // don't tap the email button again.
        if (screen.findViewById(R.id.ll_login).getVisibility() != View.VISIBLE) click(R.id.button_login_with_email);
        type(R.id.editText_login_email, email);
        type(R.id.editText_login_password, password);
        click(R.id.button_login);
    }

    @Test
    public void logInWithFacebook() {
        // The device account is set before open, so the Facebook tap finds it; the server must get
        // a user with that facebook_id and profile name, and the id is kept as fb_user_id.
        FacebookSdk.setAccount("10150001", "Jane Fb", "janefb@mail.example");
        open();
        click(R.id.button_login_with_fb);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        JsonObject user = serverUser("janefb@mail.example");
        assertEquals("10150001", user.get("facebook_id").getAsString());
        assertEquals("Jane Fb", user.getAsJsonObject("profile").get("name").getAsString());
        assertEquals(user.get("_id").getAsString(), backend.server.tokens.get(PreferenceConnector.readString("token", "", screen)));
        assertEquals("10150001", PreferenceConnector.readString("fb_user_id", "", screen));
    }

    @Test
    public void facebookLoginWithoutAccountOrEmail() {
        open();
        click(R.id.button_login_with_fb);
        // With no account set, the tap only shows a toast and starts nothing.
        assertEquals("No Facebook account is signed in on this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // an account that shares no email: the screen asks for one
        FacebookSdk.setAccount("10150002", "Joe Fb", null);
        click(R.id.button_login_with_fb);
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText email = ask.findViewById(R.id.enter_fb_email);
        email.setText("joe@");
        // An incomplete address keeps the dialog up with valid_email_error inside it; a full one
        // signs in and ties the Facebook id to that email's new user.
        click(ask.findViewById(R.id.button_submit));
        assertTrue(shows(ask.getWindow().getDecorView(), screen.getString(R.string.valid_email_error)));
        email.setText("joe@mail.example");
        click(ask.findViewById(R.id.button_submit));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("10150002", serverUser("joe@mail.example").get("facebook_id").getAsString());
    }

    @Test
    public void recoverPassword() throws Exception {
        SignedIn.account("jane@mail.example", "Jane");
        open();
        click(R.id.button_login_with_email);
        click(R.id.textView_forgot_password);
        Dialog forgot = ShadowDialog.getLatestDialog();
        EditText email = forgot.findViewById(R.id.enter_forgot_email);
        // The same send button is pressed three times, empty, then incomplete, then valid, and the
        // dialog stays open until the address passes.
        View send = forgot.findViewById(R.id.button_forgot);

        click(send);
        assertTrue(shows(forgot.getWindow().getDecorView(), screen.getString(R.string.email_error)));
        email.setText("jane@mail");
        click(send);
        assertTrue(shows(forgot.getWindow().getDecorView(), screen.getString(R.string.valid_email_error)));
        assertTrue(forgot.isShowing());

        email.setText("jane@mail.example");
        click(send);
        // A valid address closes the dialog at once, while the confirmation appears only after the
        // server's answer, hence the wait for it.
        assertFalse(forgot.isShowing());
        BackendRule.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("We have sent a link to reset your password to jane@mail.example", dialogMessage());
        // The fake server's outbox records the reset mail, addressed to the account's email.
        assertEquals("jane@mail.example", backend.server.outbox.get(0).get("to").getAsString());

        // an address with no account
        ShadowAlertDialog.reset();
        click(R.id.textView_forgot_password);
        forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.enter_forgot_email)).setText("nobody@mail.example");
        click(forgot.findViewById(R.id.button_forgot));
        BackendRule.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No account is registered with this email", dialogMessage());
        // An unknown address adds no mail, so the outbox still holds only the first one.
        assertEquals(1, backend.server.outbox.size());
    }

    /**
     * A depth-first search in child order that tests the root itself first, and returns null when
     * no view of the type is found.
     */
    private static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
