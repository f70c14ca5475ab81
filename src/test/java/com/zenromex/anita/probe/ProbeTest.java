package com.zenromex.anita.probe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Rule public BackendRule backend = new BackendRule();

    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.getVisibility() == View.VISIBLE)
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        BillingProcessor.recordPurchase("anita_yearly_subscription");
        SignedIn.account("probe@mail.example", "probe");
        backend.server.findUserByEmail("probe@mail.example").getAsJsonObject("profile").addProperty("active_plan_key", "5b3fb2a1bb2b53737d1fe701");
        Intent next = SignedIn.logIn("probe@mail.example");
        System.out.println("NEXT: " + next);
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        BackendRule.settle();
        System.out.println("NEXT2: " + shadowOf(home).getNextStartedActivity());
        android.support.v4.view.ViewPager pager = home.findViewById(com.zenromex.anita.R.id.schedulePager);
        pager.getChildAt(0).findViewById(com.zenromex.anita.R.id.button_start_workout).performClick();
        BackendRule.settle(() -> true);
        Intent ov = shadowOf(home).getNextStartedActivity();
        System.out.println("NEXT3: " + ov + " dialog " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        Activity overview = Robolectric.buildActivity(com.zenromex.anita.activities.OverviewActivity.class, ov).setup().get();
        BackendRule.settle(() -> true);
        overview.findViewById(com.zenromex.anita.R.id.music_icon_ll).performClick();
        BackendRule.settle();
        dump(overview.getWindow().getDecorView(), "");
        overview.findViewById(com.zenromex.anita.R.id.img_star).performClick();
        BackendRule.settle();
        System.out.println("PROFILE " + backend.server.findUserByEmail("probe@mail.example"));
        overview.findViewById(com.zenromex.anita.R.id.button_overview_start).performClick();
        Intent gr = shadowOf(overview).getNextStartedActivity();
        System.out.println("NEXT4: " + gr);
        Activity ready = Robolectric.buildActivity(com.zenromex.anita.activities.GetReadyActivity.class, gr).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        Intent wo = shadowOf(ready).getNextStartedActivity();
        System.out.println("NEXT5: " + wo);
        Activity workout = Robolectric.buildActivity(com.zenromex.anita.activities.WorkoutActivity.class, wo).setup().get();
        BackendRule.settle(() -> true);
        dump(workout.getWindow().getDecorView(), "");

    }
}
