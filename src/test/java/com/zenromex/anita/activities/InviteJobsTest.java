/*
 * Tests the invite actions inside home: invite opens the menu's invite entry and finds its
 * fragment by tag, and shareMailAndText runs the same three invites against any screen view.
 * Facebook shares through a confirmation dialog, email goes through a chooser wrapping a mailto
 * intent, and text uses an SMS intent whose body holds the store link. A third test takes the
 * network away and makes unresolved intents fail, to reach the two error snackbars.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.widget.ShareDialog;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.fragments.InviteFragment;
import com.zenromex.anita.fragments.InviteFriendsFragment;
import com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Inviting friends from home's menu (InviteFragment): Facebook, email and text message; and the
 * older InviteFriendsFragment, which nothing adds any more, hosted by home the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static InviteFragment invite(HomeActivity home) {
        click(home, R.id.header_hamburg);
        click(home, R.id.rl_invite_friends);
        // Looked up by tag after the menu click, so it is null if the entry did not add the
        // fragment.
        return (InviteFragment) home.getSupportFragmentManager().findFragmentByTag("frag_invite");
    }

    /** Shares on Facebook, then asks for an email and a text message, from the given screen. */
    private static void shareMailAndText(HomeActivity home, View screen, String link) {
        click(screen.findViewById(R.id.button_facebook_invite));
        // The share happens only after the dialog's positive button is pressed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        List<ShareFeedContent> shared = ShareDialog.getSharedPosts();
        // The newest recorded post has to carry the link this screen shares.
        assertEquals(link, shared.get(shared.size() - 1).getLink());

        click(screen.findViewById(R.id.button_email_invite));
        // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The data is "mailto:" with no address, followed by the subject.
        assertEquals("mailto: Body By Trainer App Invitation", mail.getData() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(screen.findViewById(R.id.button_text_invite));
        Intent text = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:", text.getAction() + " " + text.getData());
        // The SMS body holds the store link with "&hl=en", whatever link the Facebook post used.
        assertTrue(text.getStringExtra("sms_body").contains("https://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en"));
    }

    @Test
    public void invitesByFacebookEmailAndTextThenBackGoesToTheCommunity() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "ivy@mail.example");
        View screen = invite(home).getView();
        // This screen shares the store link without a language parameter.
        shareMailAndText(home, screen, "https://play.google.com/store/apps/details?id=com.zenromex.anita");

        click(screen.findViewById(R.id.btn_menu));
        // The screen's menu button opens home's menu.
        assertEquals(View.VISIBLE, home.getLlHomeMenu().getVisibility());
        // From this screen, back starts the community screen and tells it the user came from home.
        home.onBackPressed();
        Intent community = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityHomeTabActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("home", community.getStringExtra("from"));
    }

    @Test
    public void theOlderInviteScreenInvitesTheSameWays() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "ike@mail.example");
        InviteFriendsFragment older = new InviteFriendsFragment();
        // Put into home's container by hand and committed at once, so its view exists for the
        // checks.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, older).commitNow();
        // Its Facebook link differs: a different package id, with "&hl=en".
        shareMailAndText(home, older.getView(), "https://play.google.com/store/apps/details?id=com.example.fitnessapp&hl=en");
    }

    @Test
    public void offlineFacebookSaysThereIsNoInternetAndWithoutAMessagingAppTextSaysSo() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "ora@mail.example");
        View screen = invite(home).getView();
        // With no active network, the app treats the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(screen.findViewById(R.id.button_facebook_invite));
        assertEquals(home.getString(R.string.noInternet), AtHome.snackbar(home));
        // The latest dialog is the same one as before, so no share dialog opened.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        // From here on, Robolectric throws when no activity resolves an intent, as on a device
        // with no messaging app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen.findViewById(R.id.button_text_invite));
        assertEquals("No messaging app found", AtHome.snackbar(home));
        // Nothing was started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
