package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing a program: a paid user with none is sent from home to the program list (the server's
 * main plans); the chosen plan is saved to the server's profile and home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectProgramActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forgetPurchases() {
        BillingProcessor.clearPurchases();
    }

    /** The program list as home opens it for a paid user with no program, once the plans came. */
    private SelectProgramActivity open() throws Exception {
        BillingProcessor.recordPurchase(RuntimeEnvironment.getApplication().getString(R.string.yearly_product));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, SignedIn.logIn("jane@mail.example")).setup();
        BackendRule.settle(() -> home.get().isFinishing());
        Intent intent = null;
        for (Intent i; (i = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SelectProgramActivity.class.getName())) intent = i;
        }
        // home finished itself; the system ends it, so no late answer of its opens anything more
        assertTrue(home.get().isFinishing());
        home.pause().stop().destroy();
        // the screen's SpotsDialog starts its animation again each time it ends, as long as it
        // shows; Robolectric runs each frame at once and moves the clock on, so an idle() would
        // never end: from here frames come at vsync times, as the clock is run forward
        ShadowChoreographer.setPaused(true);
        SelectProgramActivity screen = Robolectric.buildActivity(SelectProgramActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_select_program);
        BackendRule.settle(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return screen;
    }

    private static Intent startedHome(SelectProgramActivity screen) {
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(HomeActivity.class.getName())) return i;
        }
        return null;
    }

    /** A click, then a frame: Butter Knife takes the next click once the frame ran. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void choosesAProgramAndGoesHome() throws Exception {
        SelectProgramActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_select_program);
        // the main plans only: the side plan is left out
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("choose_program", PreferenceConnector.readString("screenName", "", screen));

        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(screen.findViewById(R.id.btn_next));
        Intent[] home = new Intent[1];
        BackendRule.settle(() -> (home[0] = startedHome(screen)) != null);
        assertEquals("5b3fb2a1bb2b53737d1fe702",
                backend.server.findUserByEmail("jane@mail.example").getAsJsonObject("profile").get("active_plan_key").getAsString());
        assertEquals("Body Sculpt", PreferenceConnector.readString(PreferenceConnector.ActivePlanName, "", screen));
        assertEquals("home_screen", PreferenceConnector.readString("screenName", "", screen));

        // home now keeps the user: no program list again
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        BackendRule.settle();
        for (Intent i; (i = shadowOf(next).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i), i.getComponent() != null && i.getComponent().getClassName().equals(SelectProgramActivity.class.getName()));
        }
        assertFalse(next.isFinishing());
    }

    @Test
    public void nextNeedsAPlanAndTheServer() throws Exception {
        SelectProgramActivity screen = open();
        click(screen.findViewById(R.id.btn_next));
        assertEquals("please select your plan!", ShadowToast.getTextOfLatestToast());

        // the session expired: the server keeps nothing and the screen says so
        PreferenceConnector.writeString("token", "expired", screen);
        RecyclerView list = screen.findViewById(R.id.rv_select_program);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(screen.findViewById(R.id.btn_next));
        BackendRule.settle(() -> shows(screen.getWindow().getDecorView(), "Server Error"));
        assertTrue(shows(screen.getWindow().getDecorView(), "Server Error"));
        assertNull(startedHome(screen));
        assertFalse(backend.server.findUserByEmail("jane@mail.example").getAsJsonObject("profile").has("active_plan_key"));
    }
}
