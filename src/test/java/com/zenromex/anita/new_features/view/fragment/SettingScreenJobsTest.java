/*
 * Robolectric tests that open the paid home screen and its profile menu before each test, then
 * drive the settings fragment by clicks. One test clicks each entry in turn and records where the
 * started intent leads: either an activity class, which is then built and set up, or a URL. The
 * password tests fill the change-password dialog, read the server's reply from the alert that
 * follows the progress dialog, and check the result with a real login POST through OkHttp. The
 * reset test seeds saved program data on the server's user and checks that the reset empties it
 * and keeps the active plan.
 */
package com.zenromex.anita.new_features.view.fragment;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.ContactBoothCamp;
import com.zenromex.anita.activities.EditProfileActivity;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.LogoutActivity;
import com.zenromex.anita.activities.ManageSusbcriptionActivity;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings menu, opened from the home screen's menu (PROFILE): where each entry goes, the
 * password change and the program reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenJobsTest {

    /**
     * A new rule per test; resetsTheProgram edits the stored user's profile through its server
     * field.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private HomeActivity home;

    @Before
    public void openSettings() throws Exception {
        home = PaidHome.open("ann@mail.example");
        PaidHome.menu(home, R.id.rl_profile);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // the screens of the start area open; their own flows are tested there
        assertTrue(PaidHome.shown(home) instanceof SettingScreenFragment);
        List<String> opened = new ArrayList<>();
        for (int entry : new int[]{R.id.textView_contact_us, R.id.textView_privacy_policy, R.id.textView_terms_of_use, R.id.textView_ft_store,
                R.id.textView_manage_program, R.id.textView_setting, R.id.textView_logout}) {
            click(home.findViewById(entry));
            // Intents with a component are app activities: the class name is recorded and the
            // activity is built and set up, so a crash on create fails the test. Intents without a
            // component are recorded by their data URI.
            Intent next = PaidHome.started(home);
            if (next.getComponent() != null) {
                opened.add(next.getComponent().getClassName());
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } else {
                opened.add(next.getData().toString());
            }
        }
        // The order follows the entry array, so a mismatched entry changes the text of the list.
        assertEquals("[" + ContactBoothCamp.class.getName() + ", https://fitnessapp.example/privacy-policy.html, https://fitnessapp.example/terms-of-use.html, "
                + "https://store.example, " + ManageSusbcriptionActivity.class.getName() + ", " + EditProfileActivity.class.getName() + ", "
                + LogoutActivity.class.getName() + "]", opened.toString());
        // The profile entry swaps fragments inside the home screen instead of starting an
        // activity.
        click(home.findViewById(R.id.textView_profile));
        assertTrue(PaidHome.shown(home) instanceof ProfileFragment);
    }

    @Test
    public void changesThePassword() throws Exception {
        click(home.findViewById(R.id.textView_change_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.oldPassword)).setText(SignedIn.PASSWORD);
        ((EditText) dialog.findViewById(R.id.newPassword)).setText("newer123");
        // answer() sends the dialog and returns the server's message.
        assertEquals("Your password has been changed", answer(dialog));
        // The new password is checked by a login against the server, not by what the app shows.
        assertTrue(logsIn("newer123"));
    }

    @Test
    public void passwordChangeWantsBothPasswordsAndTheRightOldOne() throws Exception {
        click(home.findViewById(R.id.textView_change_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.oldPassword);
        EditText next = dialog.findViewById(R.id.newPassword);
        List<String> errors = new ArrayList<>();
        // Five tries, each expected to fail locally, in the same order as the expected errors:
        // empty old, empty new, unchanged, a three-letter new one and a three-letter old one.
        String[][] tries = {{"", "newer123"}, {"secret12", ""}, {"secret12", "secret12"}, {"secret12", "abc"}, {"abc", "newer123"}};
        for (String[] t : tries) {
            // Errors are cleared before each try so an error left from the try before is not read
            // again.
            old.setError(null);
            next.setError(null);
            old.setText(t[0]);
            next.setText(t[1]);
            click(dialog.findViewById(R.id.button_change));
            // The old field's error wins when both fields have one; when neither has one,
            // String.valueOf gives 'null', which would then appear in the list.
            errors.add(String.valueOf(old.getError() != null ? old.getError() : next.getError()));
        }
        assertEquals("[" + home.getString(R.string.old_pwd_error) + ", " + home.getString(R.string.new_pwd_error) + ", "
                + "The new password must differ from the old one, " + home.getString(R.string.password_limit_error) + ", "
                + home.getString(R.string.password_limit_error) + "]", errors.toString());
        // Failing the local checks leaves the dialog open.
        assertTrue(dialog.isShowing());

        // The right length but the wrong old password passes the local checks and is refused by
        // the server; the original password still logs in.
        old.setText("wrong12");
        next.setText("newer123");
        assertEquals("Current password is incorrect", answer(dialog));
        assertTrue(logsIn(SignedIn.PASSWORD));
    }

    @Test
    public void resetsTheProgram() {
        JsonObject profile = backend.server.findUserByEmail("ann@mail.example").getAsJsonObject("profile");
        // A saved-progress entry for the plan key is put into the profile so the reset has data to
        // empty.
        profile.addProperty("savedData_5b3fb2a1bb2b53737d1fe701", "[{\"day\":1,\"workoutComplete\":\"Yes\"}]");
        click(home.findViewById(R.id.tv_reset_program));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.change_plan_dialog_done));
        // After confirming, the app starts HomeActivity again.
        Intent next = PaidHome.started(home);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The plan key is unchanged and its saved data is now the empty string, so the joined text
        // ends in a space.
        assertEquals("5b3fb2a1bb2b53737d1fe701 ", profile.get("active_plan_key").getAsString() + " "
                + profile.get("savedData_5b3fb2a1bb2b53737d1fe701").getAsString());
        // home again, still signed in, on the same program
        assertEquals("true 5b3fb2a1bb2b53737d1fe701", PreferenceConnector.readBoolean("user_looggedin", false, home) + " " + Utility.getActivePlanKey(home));
    }

    /** Sends the password dialog; the server's answer, as the message the screen shows. */
    private String answer(Dialog dialog) {
        // Kept so the condition can tell a newly shown alert from the one already there.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.button_change));
        // past the loader the request shows
        BackendRule.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private boolean logsIn(String password) throws Exception {
        String body = "{\"email\":\"ann@mail.example\",\"password\":\"" + password + "\"}";
        // Posts the email and password as JSON to the login path given to Urls.server and looks
        // for a success flag in the reply; try-with-resources closes the response.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(Urls.server("http://203.0.113.10:3000/api/user/login"))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            return r.body().string().contains("\"success\":true");
        }
    }
}
