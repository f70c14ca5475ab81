package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.apphelper.Utility;

import java.time.LocalDate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A paid user whose profile holds the trainer's "Free Workout" plan (one week: full body, lower,
 * upper, core and cardio, rest, glutes, rest), logged in through the app and at home, as the app
 * opens HomeActivity after the log-in. The local store starts empty, as on a fresh install.
 */
final class AtHome {

    static final String PLAN = "5b3fb2a1bb2b53737d1fe701";
    private static final String[] DAYS = {"Full Body Blast", "Lower Body Burn", "Upper Body Sculpt", "Core and Cardio", "REST", "Glute Focus", "REST"};

    private AtHome() {
    }

    /** The user's stored profile on the stand-in. */
    static JsonObject profile(BackendRule backend, String email) {
        return backend.server.findUserByEmail(email).getAsJsonObject("profile");
    }

    /** Makes the account with the plan, and the week's days as saved by the app (null: none saved). */
    static void account(BackendRule backend, String email, String... states) throws Exception {
        Utility.deleteWorkouts();
        BillingProcessor.recordPurchase(RuntimeEnvironment.getApplication().getString(R.string.yearly_product));
        SignedIn.account(email, email.substring(0, email.indexOf('@')));
        profile(backend, email).addProperty("active_plan_key", PLAN);
        if (states.length == 0) return;
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject d = new JsonObject();
            d.addProperty("_id", PLAN + "-w1d" + day);
            d.addProperty("label", DAYS[day - 1]);
            d.addProperty("week", "1");
            d.addProperty("weekday", String.valueOf(day));
            d.addProperty("duration", "1800");
            d.addProperty("dateWithYear", LocalDate.now().minusDays(7 - day).toString());
            d.addProperty("workoutComplete", states[day - 1]);
            days.add(d);
        }
        profile(backend, email).addProperty("savedData_" + PLAN, days.toString());
    }

    /** How the app last saved a day of the week on the server ("Yes", "No", "Skipped"), or null. */
    static String savedDay(BackendRule backend, String email, int day) {
        com.google.gson.JsonElement saved = profile(backend, email).get("savedData_" + PLAN);
        if (saved == null) return null;
        for (com.google.gson.JsonElement d : new com.google.gson.JsonParser().parse(saved.getAsString()).getAsJsonArray()) {
            if (d.getAsJsonObject().get("_id").getAsString().equals(PLAN + "-w1d" + day)) {
                return d.getAsJsonObject().get("workoutComplete").getAsString();
            }
        }
        return null;
    }

    /** Logs the account in through the app and opens home with the intent the sign-in screen sends. */
    static HomeActivity logIn(BackendRule backend, String email, String... states) throws Exception {
        account(backend, email, states);
        return open(email);
    }

    /** Logs an account made by account() in and opens home with the intent the sign-in screen sends. */
    static HomeActivity open(String email) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignedIn.logIn(email)).setup().get();
        ViewPager pager = home.findViewById(R.id.schedulePager);
        BackendRule.settle(() -> pager.getAdapter() != null);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** The screen an activity opened, built with the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks, then lets the looper run (Butter Knife takes one click per frame). */
    static void click(View view) {
        view.performClick();
        BackendRule.settle(() -> true);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the snackbar a screen shows (waiting a while for one), or null. */
    static String snackbar(Activity screen) {
        BackendRule.settle(() -> screen.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null);
        View text = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The day card the schedule shows at this position (the pager keeps the neighbours of the one shown). */
    static View dayCard(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        BackendRule.settle(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            if (text(card, R.id.workout_day).equals("DAY " + (position + 1))) return card;
        }
        throw new AssertionError("no card for day " + (position + 1));
    }
}
