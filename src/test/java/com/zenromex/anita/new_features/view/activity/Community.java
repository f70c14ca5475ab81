package com.zenromex.anita.new_features.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.SelectProgramActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import backend.Backend;

/**
 * The way into the community for the screen tests: a paid user logs in, chooses a program (where
 * the app sends a new user first), and opens the community from home's menu. Other members and
 * their posts are put into the backend stand-in's state.
 */
public final class Community {

    /** Seeded members (community.json): Mia and Sam are public, Lena private. */
    public static final String MIA = "c0mm0000000000000000a001", SAM = "c0mm0000000000000000a002", LENA = "c0mm0000000000000000a003";
    /** Mia's seeded picture post, the newest, with one like and one comment that has a reply. */
    public static final String MIAS_POST = "c0mm00000000000000b00001";

    private Community() {
    }

    /** Home for a paid user who logged in and chose a program. */
    public static HomeActivity home(String email) throws Exception {
        BillingProcessor.recordPurchase(RuntimeEnvironment.getApplication().getString(R.string.yearly_product));
        Intent signedIn = SignedIn.logIn(email);
        // from here frames come at the clock's vsync times: the spinners' endless animations
        // (SpotsDialog) would otherwise run the clock on inside every idle
        ShadowChoreographer.setPaused(true);
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class, signedIn).setup().get();
        SelectProgramActivity select = Robolectric.buildActivity(SelectProgramActivity.class, next(first)).setup().get();
        final RecyclerView plans = select.findViewById(R.id.rv_select_program);
        BackendRule.settle(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).performClick();
        BackendRule.settle(() -> true);
        select.findViewById(R.id.btn_next).performClick();
        return Robolectric.buildActivity(HomeActivity.class, next(select)).setup().get();
    }

    /** The community screen as home's menu opens it, with the first page of the feed shown. */
    public static CommunityHomeTabActivity open(String email) throws Exception {
        HomeActivity home = home(email);
        home.findViewById(R.id.rl_community_fragment).performClick();
        CommunityHomeTabActivity community = Robolectric.buildActivity(CommunityHomeTabActivity.class, next(home)).setup().get();
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);
        BackendRule.settle(() -> feed.getChildCount() > 0);
        return community;
    }

    /** The next screen the activity opened, once it has. */
    public static Intent next(final Activity activity) {
        BackendRule.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first screen the activity opened (from now back to its last look) whose intent has this action. */
    public static Intent started(final Activity activity, final String action) {
        final Intent[] found = {null};
        BackendRule.settle(() -> {
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(activity).getNextStartedActivity()) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks, then lets the screen answer (the server's reply, when done says it came). */
    public static void click(View view, java.util.function.BooleanSupplier done) {
        view.performClick();
        BackendRule.settle(done);
    }

    /** The row at position, scrolled onto the screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        BackendRule.settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** True when a view of the screen shows this text (a label, a snackbar). */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The view under root that shows this text, or null. */
    public static android.widget.TextView find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return (android.widget.TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True when one of the dialogs shows this text. */
    public static boolean shows(java.util.List<android.app.Dialog> dialogs, String text) {
        for (android.app.Dialog d : dialogs) if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return true;
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The stand-in's stored user (or post, from posts) with this id. */
    public static JsonObject user(Backend server, String id) {
        return server.users.get(id);
    }

    public static JsonObject post(Backend server, String id) {
        synchronized (server.posts) {
            for (JsonObject post : server.posts) if (Backend.str(post, "_id").equals(id)) return post;
        }
        return null;
    }

    /** The ids in one of a user's lists (following, followers, pending_following, ...) or a post's likes. */
    public static String ids(JsonObject o, String name) {
        return o.has(name) ? o.get(name).toString() : "[]";
    }

    /** A public picture post by this member, minutesAgo minutes old, as the pictures part stores one. */
    public static String addPost(Backend server, String userId, String caption, int minutesAgo) {
        JsonObject post = new JsonObject();
        String id = "p" + Integer.toHexString(caption.hashCode()) + minutesAgo;
        post.addProperty("_id", id);
        post.addProperty("user_id", userId);
        post.addProperty("type", "post");
        post.addProperty("image", "seed_week4.jpg");
        post.addProperty("caption", caption);
        post.addProperty("privacy_status", "public");
        post.addProperty("share_to", "both");
        post.addProperty("created_at", System.currentTimeMillis() - minutesAgo * 60000L);
        post.add("likes", new JsonArray());
        post.add("comments", new JsonArray());
        synchronized (server.posts) {
            server.posts.add(post);
        }
        return id;
    }

    /** A follow between two users, as core's follow stores it. */
    public static void follow(Backend server, String follower, String following) {
        list(user(server, follower), "following").add(following);
        list(user(server, following), "followers").add(follower);
    }

    public static JsonArray list(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }
}
