/*
 * Checks the community screen against a stubbed backend whose posts, users, likes, follows and
 * reports the tests read back through `backend.server`. Each test opens `CommunityHomeTabActivity`
 * through `Community.open` for one member. It acts on the feed's rows with the shared `Community`
 * helpers and `choose`. It then checks both the row's text and the stored JSON on the server.
 * `click` and `BackendRule.settle` are given the condition that marks the expected screen state,
 * and the test asserts on that state afterwards.
 */
package com.zenromex.anita.new_features.view.activity;

import static com.zenromex.anita.new_features.view.activity.Community.MIA;
import static com.zenromex.anita.new_features.view.activity.Community.MIAS_POST;
import static org.robolectric.Shadows.shadowOf;
import static com.zenromex.anita.new_features.view.activity.Community.addPost;
import static com.zenromex.anita.new_features.view.activity.Community.click;
import static com.zenromex.anita.new_features.view.activity.Community.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonArray;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The community feeds, opened from home's menu, and what a post's row offers. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTabActivityJobsTest {

    /**
     * Supplies the stub server that `addPost`, `Community.post` and `Community.user` read and
     * write in every test of this class.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Purchases recorded by `BillingProcessor` are cleared after each test so a later test does
     * not start with another test's purchases.
     */
    @After
    public void forget() {
        BillingProcessor.clearPurchases();
    }

    /**
     * Reads the text of the `TextView` with this id inside a row; the cast fails if the id names
     * another kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedShowsTheNewestPostsFirstAndPagesOn() throws Exception {
        // The eight new posts, added on top of what the server already holds, give the count of 10
        // the first page is checked against.
        for (int i = 1; i <= 8; i++) addPost(backend.server, MIA, "Day " + i, i);
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);

        // The first page holds 10 rows, and the newest post is row 0.
        assertEquals(10, feed.getAdapter().getItemCount());
        assertEquals("Day 1", text(row(feed, 0), R.id.caption_tv));
        assertEquals("Mia Torres", text(row(feed, 0), R.id.user_name_tv));
        // Reaching row 9, the last row of the first page, should load the next page; that page
        // adds one row, so the count becomes 11.
        row(feed, 9);
        BackendRule.settle(() -> feed.getAdapter().getItemCount() == 11);
        // After paging, row 8 holds the post `MIAS_POST`'s caption, which is older than the eight
        // "Day" posts.
        assertEquals("Week 4 done, feeling stronger every day!", text(row(feed, 8), R.id.caption_tv));

        // the server turns the session down: the feed says why
        backend.server.tokens.clear();
        // Tapping the community tab refetches the feed with the now-rejected session, and the
        // screen then shows the login message.
        click(community.findViewById(R.id.app_community), () -> Community.shows(community, "Please login again"));
        assertTrue(Community.shows(community, "Please login again"));
    }

    @Test
    public void myCampersShowsThePostsOfThoseIFollowAndMine() throws Exception {
        final CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);
        // The member's id is read from the same preference the app stores it in, so the
        // server-side checks can match it.
        String me = PreferenceConnector.readString("user_id", "", community);
        Community.follow(backend.server, me, MIA);
        addPost(backend.server, me, "My first week", 1);

        // Switching to "my campers" replaces the feed's `RecyclerView`, so the test waits for a
        // different view under the same id.
        click(community.findViewById(R.id.camper_community), () -> community.findViewById(R.id.follower_recycv) != feed);
        final RecyclerView campers = community.findViewById(R.id.follower_recycv);
        BackendRule.settle(() -> campers.getAdapter().getItemCount() > 0);
        // There are exactly two rows: the member's own post, then the followed member's post.
        assertEquals(2, campers.getAdapter().getItemCount());
        assertEquals("My first week", text(row(campers, 0), R.id.caption_tv));
        assertEquals("Week 4 done, feeling stronger every day!", text(row(campers, 1), R.id.caption_tv));
    }

    @Test
    public void aLikeIsStoredAndCounted() throws Exception {
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);
        final String me = PreferenceConnector.readString("user_id", "", community);

        // One tap adds the member's like to the one already stored, giving 2; a second tap removes
        // it again, giving 1.
        click(row(feed, 0).findViewById(R.id.like_iv), () -> text(row(feed, 0), R.id.like_count_tv).equals("2"));
        // The stored likes list keeps its order: the existing liker comes first, that is, Mia's id
        // with "a001" swapped for "a002", then the member appended after it.
        assertEquals("[\"" + MIA.replace("a001", "a002") + "\",\"" + me + "\"]", Community.ids(Community.post(backend.server, MIAS_POST), "likes"));
        assertEquals("2", text(row(feed, 0), R.id.like_count_tv));

        click(row(feed, 0).findViewById(R.id.like_iv), () -> text(row(feed, 0), R.id.like_count_tv).equals("1"));
        assertEquals("[\"" + MIA.replace("a001", "a002") + "\"]", Community.ids(Community.post(backend.server, MIAS_POST), "likes"));
    }

    @Test
    public void aMemberIsFollowedFromTheirPostAndUnfollowedAfterAsking() throws Exception {
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);
        final String me = PreferenceConnector.readString("user_id", "", community);

        // The follow label works as a toggle. "Follow" follows at once, and "Following" first asks
        // for confirmation before it unfollows.
        assertEquals("Follow", text(row(feed, 0), R.id.comm_follow_tv));
        click(row(feed, 0).findViewById(R.id.comm_follow_tv), () -> text(row(feed, 0), R.id.comm_follow_tv).equals("Following"));
        assertEquals("Following", text(row(feed, 0), R.id.comm_follow_tv));
        // The server's "following" list holds exactly Mia's id after the first tap and is empty
        // after the confirmed unfollow.
        assertEquals("[\"" + MIA + "\"]", Community.ids(Community.user(backend.server, me), "following"));

        // Tapping "Following" does not unfollow by itself; it only opens the confirmation dialog,
        // which is found as the latest one shown.
        click(row(feed, 0).findViewById(R.id.comm_follow_tv), () -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.unfollow_dialog_yes), () -> text(row(feed, 0), R.id.comm_follow_tv).equals("Follow"));
        assertEquals("Follow", text(row(feed, 0), R.id.comm_follow_tv));
        assertEquals("[]", Community.ids(Community.user(backend.server, me), "following"));
    }

    @Test
    public void aPostsPictureIsSharedOnceThePermissionsAreGiven() throws Exception {
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);

        // without the permissions the app asks for them
        click(row(feed, 0).findViewById(R.id.comm_share_tv), () -> shadowOf(community).getLastRequestedPermission() != null);
        // The share tap first requests permissions, and the request carries this code.
        assertEquals(43, shadowOf(community).getLastRequestedPermission().requestCode);

        shadowOf(community.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With all three permissions granted, the same tap writes the picture to external storage
        // as "saved.jpeg" and starts a chooser wrapping an image share intent.
        row(feed, 0).findViewById(R.id.comm_share_tv).performClick();
        android.content.Intent share = Community.started(community, android.content.Intent.ACTION_CHOOSER).getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "saved.jpeg").length() > 0);
    }

    @Test
    public void aPostsPictureIsDownloadedOnALongPress() throws Exception {
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);

        // A long press asks for confirmation before downloading; the positive button saves the
        // picture under Pictures/<app name>/ with its original file name.
        row(feed, 0).performLongClick();
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want download this Picture?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE), () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                community.getString(R.string.app_name) + "/seed_week4.jpg");
        assertTrue(saved.length() > 0);

        // no server to fetch it from
        ShadowToast.reset();
        // With the server stopped, the same steps end in the failure toast; the toast was reset
        // first so the earlier "Picture saved" cannot match.
        backend.server.stop();
        row(feed, 0).performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE), () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostsMenuReportsOrBlocksOthersAndDeletesOnesOwn() throws Exception {
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);
        String me = PreferenceConnector.readString("user_id", "", community);

        // Reporting stores a report on the post whose "reported_by" is the member's id.
        choose(community, row(feed, 0), "Report", "This post has been reported for internal review");
        assertEquals(me, Community.post(backend.server, MIAS_POST).getAsJsonArray("reports").get(0).getAsJsonObject().get("reported_by").getAsString());

        // Blocking adds Mia to the member's "blocked" list, and the refreshed feed no longer
        // starts with her post, so another member's post moves to row 0.
        choose(community, row(feed, 0), "Block", "This user has been blocked");
        assertEquals("[\"" + MIA + "\"]", Community.ids(Community.user(backend.server, me), "blocked"));
        BackendRule.settle(() -> !text(row(feed, 0), R.id.user_name_tv).equals("Mia Torres"));
        assertEquals("Sam Okafor", text(row(feed, 0), R.id.user_name_tv));

        // The Delete choice is checked on the member's own post; the feed is reopened through the
        // tab so that post is shown at row 0.
        String mine = addPost(backend.server, me, "My first week", 1);
        click(community.findViewById(R.id.app_community), () -> community.findViewById(R.id.follower_recycv) != feed);
        final RecyclerView again = community.findViewById(R.id.follower_recycv);
        BackendRule.settle(() -> again.getChildCount() > 0);
        assertEquals("My first week", text(row(again, 0), R.id.caption_tv));
        choose(community, row(again, 0), "Delete", "This post has been deleted");
        // After deleting, the server no longer finds the post, so `Community.post` returns null.
        assertNull(Community.post(backend.server, mine));
    }

    @Test
    public void aPostIsCommentedOnAndACommentRepliedTo() throws Exception {
        final CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);
        // Tapping the comment area opens the comments screen; the test waits until the existing
        // reply "Thank you!" is listed, so the thread has loaded.
        click(row(feed, 0).findViewById(R.id.comment_lin), () -> community.findViewById(R.id.recycler) != null
                && Community.find(community.findViewById(R.id.recycler), "Thank you!") != null);
        final View comments = community.findViewById(R.id.recycler);
        assertEquals("Comments", ((TextView) community.findViewById(R.id.header_txt)).getText().toString());
        assertNotNull(Community.find(comments, "Looking strong!"));
        final EditText box = community.findViewById(R.id.comment_edit);

        // an empty comment is not sent
        click(community.findViewById(R.id.post_btn), () -> Community.shows(community, "Please enter text"));
        assertTrue(Community.shows(community, "Please enter text"));

        box.setText("Great progress");
        click(community.findViewById(R.id.post_btn), () -> Community.find(comments, "Great progress") != null);
        JsonArray stored = Community.post(backend.server, MIAS_POST).getAsJsonArray("comments");
        // A new comment is appended after the existing one, so it sits at index 1 of the stored
        // comments.
        assertEquals("Great progress", stored.get(1).getAsJsonObject().get("text").getAsString());

        // Reply on a comment prefills the box with "@" plus the commenter's name and two spaces;
        // the typed text follows that prefix.
        click(((View) Community.find(comments, "Looking strong!").getParent()).findViewById(R.id.reply_tv), () -> true);
        assertEquals("@Sam Okafor  ", box.getText().toString());
        box.append("agreed!");
        click(community.findViewById(R.id.post_btn), () -> Community.find(comments, "@Sam Okafor  agreed!") != null);
        // The reply is stored under the first comment's replies, after the reply that was already
        // there, so it sits at index 1.
        JsonArray replies = stored.get(0).getAsJsonObject().getAsJsonArray("replies");
        assertEquals("@Sam Okafor  agreed!", replies.get(1).getAsJsonObject().get("text").getAsString());

        // back at the feed, the post's row counts the new comment and shows it
        community.onBackPressed();
        // Going back refreshes the feed row: the comment count becomes 2 and the preview text
        // includes the new comment.
        BackendRule.settle(() -> text(row(feed, 0), R.id.comment_tv).equals("2"));
        View post = row(feed, 0);
        assertEquals("2", text(post, R.id.comment_tv));
        assertTrue(text(post, R.id.comments_data_tv).contains("Great progress"));
    }

    /** Picks a choice in the row's post menu (Utility.showMenupop); the answer is shown in a dialog. */
    private static void choose(android.app.Activity activity, View row, String choice, String answer) {
        ShadowDialog.reset();
        row.findViewById(R.id.header_globe).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem item = null;
        for (int i = 0; i < menu.getMenu().size(); i++) if (menu.getMenu().getItem(i).getTitle().equals(choice)) item = menu.getMenu().getItem(i);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        BackendRule.settle(() -> Community.shows(ShadowDialog.getShownDialogs(), answer));
        assertTrue(Community.shows(ShadowDialog.getShownDialogs(), answer));
    }
}
