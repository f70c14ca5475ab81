/*
 * Both tests sign a user in through SignedIn, build the logout screen directly with Robolectric,
 * click one of its two buttons and compare a three-part state string before and after. After
 * logout, the intent the screen started is handed to a freshly built SplashActivity, and the main
 * looper is idled so the splash's own next start can be read. Cancel must finish the screen
 * without starting anything and leave the state string unchanged.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.preferences.PreferenceConnector;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging out (the settings menu opens this screen): the user's saved state is cleared and the app
 * starts over at the splash, which sends to the intro video; cancel keeps the user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Joins three checks into one string so a single assertEquals covers them: the saved logged-in
     * flag (false when absent), whether a non-empty token is saved, and how many UserProfile rows
     * the default Realm holds; a signed-in user reads "true true 1".
     */
    private static String state(LogoutActivity screen) {
        return PreferenceConnector.readBoolean("user_looggedin", false, screen) + " " + !PreferenceConnector.readString("token", "", screen).isEmpty()
                + " " + Realm.getDefaultInstance().where(UserProfile.class).findAll().size();
    }

    @Test
    public void logsOutAndStartsOver() throws Exception {
        SignedIn.logIn("jane@mail.example");
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The precondition: SignedIn.logIn has already left the flag, a token and exactly one
        // profile in place before any click.
        assertEquals("true true 1", state(screen));

        screen.findViewById(R.id.button_logout).performClick();
        // The condition handed to settle is constant true, so it names nothing to wait for; the
        // checks below read state right after it returns.
        BackendRule.settle(() -> true);
        // All three parts are cleared: flag false, token empty, no UserProfile rows left.
        assertEquals("false false 0", state(screen));
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash is built from the very intent logout started, so it runs with whatever extras
        // logout put on it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Advances the main looper by three seconds of clock time so work the splash posts with a
        // delay up to that long runs; a shorter idle would leave its next start pending and
        // getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SplashVideoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelKeepsTheUser() throws Exception {
        SignedIn.logIn("jane@mail.example");
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        screen.findViewById(R.id.button_cancel).performClick();
        // Butter Knife takes the next click (a next test's too) once the looper ran
        BackendRule.settle(() -> true);
        assertTrue(screen.isFinishing());
        // A null next intent shows cancel only finishes the screen and opens nothing in its place.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("true true 1", state(screen));
    }
}
