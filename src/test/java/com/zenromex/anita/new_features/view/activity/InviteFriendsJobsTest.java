/*
 * Checks the three invite paths of `InviteFriendsActivity`, which is built fresh before each test.
 * The Facebook button first shows a confirmation dialog, and its positive button publishes a post
 * with the store link. Email starts a chooser around a mailto intent with a subject. Text starts
 * an SMS intent with a prefilled body. When offline, the Facebook button shows only the
 * no-internet snackbar and no dialog.
 */
package com.zenromex.anita.new_features.view.activity;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import com.facebook.share.widget.ShareDialog;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.view.PaidHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Inviting friends from InviteFriendsActivity (nothing in the app opens it: started by intent):
 * Facebook, email and text message.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsJobsTest {

    /**
     * Rebuilt by `open` before each test, so no state carries over from one test to the next.
     */
    private InviteFriendsActivity screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
    }

    @Test
    public void invitesByFacebookEmailAndText() {
        click(screen.findViewById(R.id.button_facebook_invite));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        click(share.getButton(AlertDialog.BUTTON_POSITIVE));
        // The last post recorded by the share dialog holds the store link.
        List<com.facebook.share.internal.ShareFeedContent> shared = ShareDialog.getSharedPosts();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sampleapp&hl=en", shared.get(shared.size() - 1).getLink());

        click(screen.findViewById(R.id.button_email_invite));
        // The email button wraps its intent in another one, so the mailto data and subject are
        // read from the inner intent.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto: Body By Nora App Invitation", mail.getData() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(screen.findViewById(R.id.button_text_invite));
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:", text.getAction() + " " + text.getData());
        assertTrue(text.getStringExtra("sms_body").startsWith("Check out the Awesome new Body By Nora App!"));
    }

    @Test
    public void facebookWantsTheNetwork() {
        // With no network, the Facebook tap checks connectivity before showing any dialog.
        PaidHome.offline();
        click(screen.findViewById(R.id.button_facebook_invite));
        PaidHome.snackbar(screen, screen.getString(R.string.noInternet));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
