/*
 * Drives the subscription screen as a paid user reaches it from home, with purchases recorded
 * through BillingProcessor by the test itself. manage() opens home through PaidHome, taps the menu
 * entry and returns the intent home started, and each test builds the screen from that intent so
 * it gets what home sent. One test switches from the yearly to the monthly plan and checks the
 * server profile and the saved screen name. The other checks the cancel dialog and the close
 * button, then switches the user to a web device and reopens the entry from the same home.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Managing the subscription from the settings menu: the plan the store has is ticked; another
 * plan, once the store records it, is saved to the server's profile and home opens; cancelling
 * tells how; a web subscriber gets the web page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSusbcriptionActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Kept from manage() so the second test can tap the same menu entry on the same home after
     * changing device_type.
     */
    private HomeActivity home;

    /**
     * Purchases are recorded through a static call, so they outlive the test instance; clearing
     * them after every test keeps one test's plan from showing up in the next.
     */
    @After
    public void forgetPurchases() {
        BillingProcessor.clearPurchases();
    }

    /** Home (a yearly subscriber with a program), its settings menu, then the entry. */
    private Intent manage() throws Exception {
        home = PaidHome.open("ann@mail.example");
        PaidHome.menu(home, R.id.rl_profile);
        click(home.findViewById(R.id.textView_manage_program));
        return PaidHome.started(home);
    }

    @Test
    public void changesThePlan() throws Exception {
        ManageSusbcriptionActivity screen = Robolectric.buildActivity(ManageSusbcriptionActivity.class, manage()).setup().get();
        // The yearly tick becoming visible shows the screen has loaded the current plan; the
        // PaidHome user is a yearly subscriber, so the monthly tick must stay hidden.
        BackendRule.settle(() -> screen.findViewById(R.id.image_tick_yearly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.image_tick_monthly).getVisibility());

        click(screen.findViewById(R.id.linear_monthly));
        // Tapping the monthly row alone does not finish the screen; it goes on only once the store
        // has the purchase.
        assertFalse(screen.isFinishing());
        // Records the monthly product as bought, which is what lets the screen save the plan and
        // move on.
        BillingProcessor.recordPurchase(screen.getString(R.string.monthly_product));
        BackendRule.settle(() -> screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), PaidHome.started(screen).getComponent().getClassName());
        JsonObject profile = backend.server.findUserByEmail("ann@mail.example").getAsJsonObject("profile");
        // Expected profile fields joined with spaces: subscribed_plan 1, type monthly, and a name
        // equal to the monthly product string.
        assertEquals("1 monthly " + screen.getString(R.string.monthly_product), profile.get("subscribed_plan").getAsString() + " "
                + profile.get("subscription_plan_type").getAsString() + " " + profile.get("subscription_plan_name").getAsString());
        // After the change the saved screenName is home, matching the HomeActivity just started.
        assertEquals("home", PreferenceConnector.readString("screenName", "", screen));
    }

    @Test
    public void cancelTellsHowAndWebSubscribersGetThePage() throws Exception {
        ManageSusbcriptionActivity screen = Robolectric.buildActivity(ManageSusbcriptionActivity.class, manage()).setup().get();
        click(screen.findViewById(R.id.button_cancel));
        assertEquals(screen.getString(R.string.cancel_subs_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(screen.findViewById(R.id.img_cross));
        assertTrue(screen.isFinishing());

        // With device_type set to web, the same menu entry on home opens a browser view of the
        // account page instead of this screen.
        PreferenceConnector.writeString("device_type", "web", home);
        click(home.findViewById(R.id.textView_manage_program));
        Intent page = PaidHome.started(home);
        assertEquals(Intent.ACTION_VIEW + " https://fitnessapp.example/account.html", page.getAction() + " " + page.getData());
    }
}
