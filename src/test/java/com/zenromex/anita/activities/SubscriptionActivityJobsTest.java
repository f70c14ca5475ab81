package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The subscription gate: an unpaid user who logs in is sent from home to the subscription screen;
 * subscribing there (a purchase the billing stand-in records) saves the plan to the server; the
 * sample workout opens from that screen; back logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forgetPurchases() {
        BillingProcessor.clearPurchases();
    }

    /** The screens an activity started, oldest first. */
    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) names.add(0, i.getComponent() == null ? i.toString() : i.getComponent().getClassName());
        return names;
    }

    /** A logged-in user's home, as the login opens it, once the subscription check ran. */
    static HomeActivity home(String email) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignedIn.logIn(email)).setup().get();
        BackendRule.settle(() -> true);
        return home;
    }

    /** A user who paid for the year and follows a program, logged in and at home. */
    static HomeActivity paidHome(BackendRule backend, String email) throws Exception {
        BillingProcessor.recordPurchase(RuntimeEnvironment.getApplication().getString(R.string.yearly_product));
        SignedIn.account(email, email.substring(0, email.indexOf('@')));
        backend.server.findUserByEmail(email).getAsJsonObject("profile").addProperty("active_plan_key", "5b3fb2a1bb2b53737d1fe702");
        return home(email);
    }

    /** Home's subscription-ended message, if it shows. */
    private static Dialog gate() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.button_ok) != null && d.findViewById(R.id.textView_message) != null) return d;
        }
        return null;
    }

    private JsonObject serverProfile(String email) {
        return backend.server.findUserByEmail(email).getAsJsonObject("profile");
    }

    /** An unpaid user is sent to the subscription screen; the OK opens it. */
    private SubscriptionActivity sentToSubscription(String email) throws Exception {
        HomeActivity home = home(email);
        Dialog gate = gate();
        assertEquals(home.getString(R.string.sub_end_msg), ((TextView) gate.findViewById(R.id.textView_message)).getText().toString());
        started(home);
        gate.findViewById(R.id.button_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, next).setup().get();
        BackendRule.settle();
        // what the finished home still opened when its schedule came is not this screen's doing
        started(screen);
        return screen;
    }

    @Test
    public void unpaidUserIsSentToSubscription() throws Exception {
        // a client that gives itself the web subscription in a profile update is not subscribed
        SignedIn.logIn("jane@mail.example");
        String web = "\"device_type\":\"web\",\"endPlan_date\":\"2099-12-31\",\"subscribed_plan\":\"1\"";
        new OkHttpClient().newCall(new Request.Builder().url(Urls.server("http://203.0.113.10:3000/api/user/profile?token="
                + PreferenceConnector.readString("token", "", RuntimeEnvironment.getApplication())))
                .put(RequestBody.create(MediaType.parse("application/json"), "{" + web + ",\"profile\":{" + web + "}}")).build()).execute().close();
        sentToSubscription("jane@mail.example");
        assertEquals("0", PreferenceConnector.readString("subscribed_plan", "", RuntimeEnvironment.getApplication()));
        assertEquals("subscription_screen", PreferenceConnector.readString("screenName", "", RuntimeEnvironment.getApplication()));

        // once the store has the purchase, home opens and stays
        HomeActivity home = paidHome(backend, "joe@mail.example");
        BackendRule.settle();
        assertNull(gate());
        assertFalse(started(home).contains(SubscriptionActivity.class.getName()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void subscribeSavesThePlan() throws Exception {
        SubscriptionActivity screen = sentToSubscription("jane@mail.example");
        screen.findViewById(R.id.linear_annual).performClick();
        BackendRule.settle(() -> true);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("0", serverProfile("jane@mail.example").get("subscribed_plan").getAsString());

        // the store records the purchase: the plan goes to the server, and a new user chooses a program
        BillingProcessor.recordPurchase(screen.getString(R.string.yearly_product));
        BackendRule.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SelectProgramActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject profile = serverProfile("jane@mail.example");
        assertEquals("1", profile.get("subscribed_plan").getAsString());
        assertEquals("annually", profile.get("subscription_plan_type").getAsString());
        assertEquals(screen.getString(R.string.yearly_product), profile.get("subscription_plan_name").getAsString());
        assertEquals("annually", PreferenceConnector.readString("subscribed_plan_type", "", screen));
    }

    @Test
    public void sampleWorkoutFromTheSubscriptionScreen() throws Exception {
        SubscriptionActivity screen = sentToSubscription("jane@mail.example");
        screen.findViewById(R.id.gym_plan_btn).performClick();
        BackendRule.settle(() -> true);
        Intent overview = shadowOf(screen).getNextStartedActivity();
        assertEquals(OverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertTrue(overview.getBooleanExtra("sample_workout", false));
        assertEquals("Full Body Blast", BodyByAnita.getInstance().getSelectedWorkout().getLabel());

        screen.findViewById(R.id.home_plan_btn).performClick();
        BackendRule.settle(() -> true);
        assertEquals(OverviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Lower Body Burn", BodyByAnita.getInstance().getSelectedWorkout().getLabel());
    }

    @Test
    public void backLogsOut() throws Exception {
        SubscriptionActivity screen = sentToSubscription("jane@mail.example");
        screen.findViewById(R.id.back_btn).performClick();
        assertEquals(SignInSignUpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceConnector.readBoolean("user_looggedin", false, screen));
        assertEquals("", PreferenceConnector.readString("token", "", screen));
    }
}
