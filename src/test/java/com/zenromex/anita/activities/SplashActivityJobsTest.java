/*
 * Tests the splash and intro-video screens under Robolectric with the backend rule in place,
 * checking where each one leads. The routing test starts a new splash for each case through
 * routed(), which moves the main looper's clock to just before and then just past three seconds,
 * so the destination is read only after the delay. Between runs it rewrites the saved screen name
 * in preferences, and that value decides the route. The video test fires the player's completion
 * listener on one video screen and the skip button on another, and checks that both hand over to
 * sign-in.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the splash waits three seconds, then routes by the saved state; a new user
 * sees the intro video, which (played to its end or skipped) opens the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Starts the splash, checks it waits three seconds, and returns the screen it opens. */
    private static String routed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing 2900 ms and finding nothing started proves the splash does not leave early;
        // the next 100 ms brings the clock to exactly 3000 ms, by which time the next activity
        // must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getNextStartedActivity consumes the intent, while the peek above left it queued; each
        // call builds a fresh splash, so intents from earlier runs never reach this one.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static void saveScreenName(String name) {
        PreferenceConnector.writeString("screenName", name, RuntimeEnvironment.getApplication());
    }

    @Test
    public void routesBySavedState() throws Exception {
        assertEquals(SplashVideoActivity.class.getName(), routed());
        // The subscribed flag is read with a default of true, so false here means a stored false
        // rather than a missing key.
        assertFalse(PreferenceConnector.readBoolean("subscribed", true, RuntimeEnvironment.getApplication()));

        // a logged-in user: the login saved the home screen
        SignedIn.logIn("jane@mail.example");
        // The login itself writes the screen name, and this is checked before the splash reads it.
        assertEquals("home_screen", PreferenceConnector.readString("screenName", "", RuntimeEnvironment.getApplication()));
        assertEquals(HomeActivity.class.getName(), routed());

        saveScreenName("choose_program");
        assertEquals(SelectProgramActivity.class.getName(), routed());
        saveScreenName("subscription_screen");
        assertEquals(SubscriptionActivity.class.getName(), routed());
        // Both "profile" and an empty name fall back to home, while the unknown name below goes to
        // the intro video.
        saveScreenName("profile");
        assertEquals(HomeActivity.class.getName(), routed());
        saveScreenName("");
        assertEquals(HomeActivity.class.getName(), routed());
        // a name it does not know sends the user to the start
        saveScreenName("nutritionSubscrp");
        assertEquals(SplashVideoActivity.class.getName(), routed());
    }

    @Test
    public void introVideoThenSignIn() {
        SplashVideoActivity video = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        VideoView player = video.findViewById(R.id.splash_video_view);
        // Only the trailing "/<raw id>" segment is matched, so the check holds whatever scheme and
        // package come before it.
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/" + R.raw.zenromex_anita_video_muted));
        assertNull(shadowOf(video).getNextStartedActivity());
        // The shadow never plays the clip, so the listener is called by hand with a null player,
        // and the screen's handler has to manage without one.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertSignInNext(video);

        video = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        video.findViewById(R.id.skip_btn).performClick();
        assertSignInNext(video);
    }

    private static void assertSignInNext(Activity video) {
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(SignInSignUpActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening sign-in, the video screen must finish itself so that back does not
        // return to it.
        assertTrue(video.isFinishing());
        // Sign-in is built from the very intent the video screen sent, so anything that intent
        // carried reaches it.
        SignInSignUpActivity signIn = Robolectric.buildActivity(SignInSignUpActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.button_login_with_email).getVisibility());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.button_login_with_fb).getVisibility());
    }
}
