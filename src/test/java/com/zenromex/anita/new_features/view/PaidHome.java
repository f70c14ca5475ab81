package com.zenromex.anita.new_features.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.SelectProgramActivity;
import com.zenromex.anita.new_features.view.activity.NotificationNewChallengeDialogActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home screen of a paid user, reached as the app reaches it: log in, a purchase recorded with
 * the billing stand-in, home, which sends a new user to choose a program, the first program, home.
 */
public final class PaidHome {

    /** The challenge popup the home opened. */
    public static Intent popup;

    private PaidHome() {
    }

    public static HomeActivity open(String email) throws Exception {
        Intent next = SignedIn.logIn(email);
        // frames come when the clock moves, so the loaders' endless animations let the looper idle
        ShadowChoreographer.setPaused(true);
        BillingProcessor.recordPurchase("anita_yearly_subscription");
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        SelectProgramActivity select = Robolectric.buildActivity(SelectProgramActivity.class, started(first)).setup().get();
        RecyclerView programs = select.findViewById(R.id.rv_select_program);
        BackendRule.settle(() -> programs.getChildCount() > 0);
        click(programs.getChildAt(0));
        click(select.findViewById(R.id.btn_next));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(select)).setup().get();
        // the home of a user with a program: the filters, then the challenge popup
        popup = null;
        BackendRule.settle(() -> {
            for (Intent i; popup == null && (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(NotificationNewChallengeDialogActivity.class.getName())) popup = i;
            }
            return popup != null;
        });
        return home;
    }

    /** Opens an entry of the home screen's menu. */
    public static void menu(HomeActivity home, int entry) {
        click(home.findViewById(R.id.header_hamburg));
        click(home.findViewById(entry));
    }

    /** A tap, then the frame that lets the next tap through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The fragment the home screen shows. */
    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Asserts the screen shows a snackbar with this text (snackbars wait for the one before to go). */
    public static void snackbar(Activity activity, String expected) {
        List<String> shown = new ArrayList<>();
        BackendRule.settle(() -> {
            shown.clear();
            snackbars(activity.getWindow().getDecorView(), shown);
            return shown.contains(expected);
        });
        Assert.assertEquals(expected, shown.contains(expected) ? expected : shown.toString());
    }

    private static void snackbars(View view, List<String> shown) {
        if (view.getId() == R.id.snackbar_text) shown.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            snackbars(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    /** Takes the network away, as a device out of reach. */
    public static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The screen the app opened next, once the network answered (the system's permission asks aside). */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        BackendRule.settle(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }
}
