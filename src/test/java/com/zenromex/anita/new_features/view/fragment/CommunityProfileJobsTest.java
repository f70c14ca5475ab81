/*
 * Walks the profile screens reached from a post's author in the community feed, against the
 * BackendRule server. The first test opens the user's own profile. It checks the counts, the
 * permission prompt before the gallery, a photo upload, the privacy switch, filtering the
 * following list, and the messages shown when the session is refused and when the server is down.
 * The second test opens another member's profile to follow her. It also opens her posts in
 * UserPostActivity, likes one and comments on it in CommentsActivity, filters her followers, and
 * reaches a private member's profile. Helpers wait on tagged fragments and read view texts and
 * stored profile fields.
 */
package com.zenromex.anita.new_features.view.fragment;

import static com.zenromex.anita.new_features.view.activity.Community.MIA;
import static com.zenromex.anita.new_features.view.activity.Community.addPost;
import static com.zenromex.anita.new_features.view.activity.Community.click;
import static com.zenromex.anita.new_features.view.activity.Community.find;
import static com.zenromex.anita.new_features.view.activity.Community.ids;
import static com.zenromex.anita.new_features.view.activity.Community.row;
import static com.zenromex.anita.new_features.view.activity.Community.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.view.activity.CommentsActivity;
import com.zenromex.anita.new_features.view.activity.Community;
import com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.anita.new_features.view.activity.UserPostActivity;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Profiles, opened from a post's author in the community feed: mine, another member's, their posts and follow lists. */
@RunWith(RobolectricTestRunner.class)
public class CommunityProfileJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forget() {
        // Billing state is cleared after each test so that it does not leak into the next one.
        BillingProcessor.clearPurchases();
    }

    /** The view of the screen (fragment) added under this tag, once it shows. */
    private static View screen(final CommunityHomeTabActivity community, final String tag) {
        // Fragment transactions and their views complete after the click returns. Without this
        // wait, findFragmentByTag could return null, and the next line would then fail.
        BackendRule.settle(() -> {
            Fragment f = community.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return community.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A field of the stand-in's stored profile of this user, "" when it has none. */
    private String profile(String id, String field) {
        com.google.gson.JsonObject profile = user(backend.server, id).getAsJsonObject("profile");
        return profile.has(field) ? profile.get(field).getAsString() : "";
    }

    /** The author of the feed's post at position opens their profile. */
    private static void openAuthor(CommunityHomeTabActivity community, int position) {
        RecyclerView feed = community.findViewById(R.id.follower_recycv);
        // view_sugary_rel is the author area of the feed row. The always-true condition means
        // there is no wait here, so callers wait through screen().
        click(row(feed, position).findViewById(R.id.view_sugary_rel), () -> true);
    }

    @Test
    public void myProfileShowsMyCountsTakesAPhotoFromTheGalleryAndTurnsPrivate() throws Exception {
        final CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final String me = PreferenceConnector.readString("user_id", "", community);
        // Following MIA and adding one post seed the counts checked below: following 1, followers
        // 0, posts 1.
        Community.follow(backend.server, me, MIA);
        addPost(backend.server, me, "My first week", 1);
        // The feed tab is ready once the row at position 0 shows this caption, so openAuthor then
        // opens the user's own profile.
        click(community.findViewById(R.id.app_community), () -> "My first week".equals(text(row((RecyclerView) community.findViewById(R.id.follower_recycv), 0), R.id.caption_tv)));

        openAuthor(community, 0);
        final View profile = screen(community, "profilefragment");
        // The counts arrive after the fragment appears, so the test waits on the post count before
        // reading all three.
        BackendRule.settle(() -> text(profile, R.id.post_tv).equals("1"));
        assertEquals("1", text(profile, R.id.following_tv));
        assertEquals("0", text(profile, R.id.follower_tv));
        assertEquals("1", text(profile, R.id.post_tv));

        // without the camera and storage permissions the gallery stays shut: they are asked for
        click(profile.findViewById(R.id.profile_Image), () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), () -> true);
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Every started intent is drained into a list, so the check does not depend on the order
        // in which they were started.
        for (Intent i = shadowOf(community).getNextStartedActivity(); i != null; i = shadowOf(community).getNextStartedActivity()) opened.add(i.getAction());
        // The list is passed as the failure message, so a failing run shows everything that was
        // started.
        assertTrue(opened.toString(), opened.contains("android.content.pm.action.REQUEST_PERMISSIONS") && !opened.contains(Intent.ACTION_PICK));

        // a new photo from the gallery, once the camera and storage may be used
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same two clicks as before. With the permissions granted, an ACTION_PICK intent must
        // now be started.
        click(profile.findViewById(R.id.profile_Image), () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), () -> true);
        Intent pick = Community.started(community, Intent.ACTION_PICK);
        // A real 20x20 PNG on disk, so the app can read the picked picture and the upload can be
        // compared byte for byte.
        File photo = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick's result is handed back to the activity that started it, as the platform would
        // do after a choice.
        shadowOf(community).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the user_image preference is filled before reading the stored profile's
        // image field.
        BackendRule.settle(() -> !PreferenceConnector.readString("user_image", "", community).isEmpty());
        String image = profile(me, "image");
        // the picked picture itself is what the server keeps
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), backend.server.uploads.get(image.replaceFirst(".*/uploads/", "")));
        // The profile field on the server and the local preference must hold the same URL.
        assertEquals(image, PreferenceConnector.readString("user_image", "", community));

        // the globe: the profile turns private
        click(community.findViewById(R.id.header_globe), () -> true);
        // The header's globe icon. The resource id its drawable was created from shows the privacy
        // state.
        final android.widget.ImageView globe = community.findViewById(R.id.header_globe);
        // private_rel in the dialog picks private, and the wait ends once the globe's drawable has
        // been swapped to lock_new.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.private_rel),
                () -> shadowOf(globe.getDrawable()).getCreatedFromResId() == R.mipmap.lock_new);
        assertEquals(R.mipmap.lock_new, shadowOf(globe.getDrawable()).getCreatedFromResId());
        assertEquals("private", profile(me, "privacy_status"));

        // those I follow, filtered by name
        click(profile.findViewById(R.id.profile_following_lin), () -> true);
        // followingfragment lists the members the user follows. Only MIA was followed, so one row
        // is expected.
        final RecyclerView list = screen(community, "followingfragment").findViewById(R.id.follower_recycv);
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(find(row(list, 0), "Mia Torres"));
        SearchView search = community.findViewById(R.id.simpleSearchView);
        search.setIconified(false);
        // No followed member matches "sam", so the filtered list drops to zero items.
        search.setQuery("sam", true);
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        // pulled down once the server turns the session away: the list says why
        backend.server.tokens.clear();
        ((FollowingFragment) community.getSupportFragmentManager().findFragmentByTag("followingfragment")).onRefresh();
        // After the server's tokens are cleared, the refresh's request is refused, and the screen
        // must then show the re-login message.
        BackendRule.settle(() -> Community.shows(community, "Please login again"));
        assertTrue(Community.shows(community, "Please login again"));

        // an unfollow that can't reach the server says why
        search.setQuery("", false);
        // Clearing the query and collapsing the search restores the full list of one row.
        search.setIconified(true);
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 1);
        // With the server stopped, the unfollow request cannot connect. That must show the
        // connection message, not the login one.
        backend.server.stop();
        final String failed = "Something went wrong with the connection. Please try again later.";
        click(row(list, 0).findViewById(R.id.follower_user_btn), () -> Community.shows(community, failed));
        assertTrue(Community.shows(community, failed));
    }

    @Test
    public void anotherMembersProfileShowsTheirPostsAndFollowersAndIsFollowed() throws Exception {
        final CommunityHomeTabActivity community = Community.open("ava@mail.example");
        String me = PreferenceConnector.readString("user_id", "", community);

        // The seeded feed's first row belongs to MIA, as the wait for her name below confirms.
        openAuthor(community, 0);
        // otherprofilefragment is the tag under which a profile of a member other than the user is
        // added.
        final View mia = screen(community, "otherprofilefragment");
        BackendRule.settle(() -> text(mia, R.id.profile_name).equals("Mia Torres"));
        // Her seeded counts are two followers and one post, and privacy_msg_rel stays hidden on
        // her profile.
        assertEquals("2", text(mia, R.id.follower_tv));
        assertEquals("1", text(mia, R.id.post_tv));
        assertEquals(View.GONE, mia.findViewById(R.id.privacy_msg_rel).getVisibility());

        // followed from the header
        final TextView follow = community.findViewById(R.id.follower_user_btn);
        assertEquals("Follow", follow.getText().toString());
        click(follow, () -> follow.getText().toString().equalsIgnoreCase("unfollow"));
        // Following from the header stores MIA's id in the user's following list on the server.
        assertEquals("[\"" + MIA + "\"]", ids(user(backend.server, me), "following"));

        // her posts
        click(mia.findViewById(R.id.profile_post_lin), () -> true);
        // Started intents are skipped until the one for UserPostActivity. If none matches, posts
        // ends up null and the next line fails.
        Intent posts = shadowOf(community).getNextStartedActivity();
        while (posts != null && !UserPostActivity.class.getName().equals(posts.getComponent().getClassName())) posts = shadowOf(community).getNextStartedActivity();
        assertEquals(MIA, posts.getStringExtra(UserPostActivity.KEY_USER_ID));
        // The recorded intent is replayed into a real UserPostActivity, because Robolectric
        // records started activities without launching them.
        UserPostActivity postScreen = Robolectric.buildActivity(UserPostActivity.class, posts).setup().get();
        final RecyclerView postList = postScreen.findViewById(R.id.rv_posts);
        BackendRule.settle(() -> postList.getAdapter().getItemCount() == 1);
        assertNotNull(find(row(postList, 0), "Week 4 done, feeling stronger every day!"));
        // liked there, and its comments opened
        click(row(postList, 0).findViewById(R.id.like_iv), () -> text(row(postList, 0), R.id.like_count_tv).equals("2"));
        assertEquals("2", text(row(postList, 0), R.id.like_count_tv));
        assertTrue(ids(Community.post(backend.server, Community.MIAS_POST), "likes").contains(me));
        click(row(postList, 0).findViewById(R.id.comment_lin), () -> true);
        // comment_lin starts CommentsActivity from the posts screen, carrying the post id in
        // KEY_POST_ID.
        Intent comments = shadowOf(postScreen).getNextStartedActivity();
        assertEquals(Community.MIAS_POST, comments.getStringExtra(CommentsActivity.KEY_POST_ID));
        final CommentsActivity commentScreen = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        BackendRule.settle(() -> Community.shows(commentScreen, "Looking strong!"));
        assertTrue(Community.shows(commentScreen, "Looking strong!"));
        // a comment written there, and back at her posts, the row counts it and shows it
        ((EditText) commentScreen.findViewById(R.id.comment_edit)).setText("Great progress");
        // Posting waits until the new comment shows in the comments list.
        click(commentScreen.findViewById(R.id.post_btn), () -> find(commentScreen.findViewById(R.id.recycler), "Great progress") != null);
        commentScreen.onBackPressed();
        // Pressing back sets the comment screen's result, which is passed to the posts screen by
        // hand because the test launched both activities itself.
        shadowOf(postScreen).receiveResult(comments, shadowOf(commentScreen).getResultCode(), shadowOf(commentScreen).getResultIntent());
        // Once the result arrives, the row's comment count goes from 1 to 2 and its preview text
        // includes the new comment.
        BackendRule.settle(() -> text(row(postList, 0), R.id.comment_tv).equals("2"));
        assertEquals("2", text(row(postList, 0), R.id.comment_tv));
        assertTrue(text(row(postList, 0), R.id.comments_data_tv).contains("Great progress"));

        // her followers (Sam, Lena and now me, with no follow button of my own), filtered by name
        click(mia.findViewById(R.id.profile_follower_lin), () -> true);
        final View followers = screen(community, "followerfragment");
        final RecyclerView list = followers.findViewById(R.id.follower_recycv);
        // Three followers are expected: the two seeded members plus the user, who followed MIA
        // above.
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.follower_user_btn).getVisibility());
        SearchView search = community.findViewById(R.id.simpleSearchView);
        search.setIconified(false);
        // "sam" narrows the list to the one follower whose name matches.
        search.setQuery("sam", true);
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(find(row(list, 0), "Sam Okafor"));
        search.setQuery("", false);
        search.setIconified(true);
        BackendRule.settle(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());

        // a private member's profile keeps her history to herself
        click(row(list, 1).findViewById(R.id.root), () -> true);
        // The tapped profile replaces MIA's in app_community_container. The wait therefore needs
        // an OtherUserProfileFragment whose view differs from hers and shows LENA's name.
        BackendRule.settle(() -> {
            Fragment f = community.getSupportFragmentManager().findFragmentById(R.id.app_community_container);
            return f instanceof OtherUserProfileFragment && f.getView() != mia
                    && text(f.getView(), R.id.profile_name).equals("Lena Brooks");
        });
        View lena = community.getSupportFragmentManager().findFragmentById(R.id.app_community_container).getView();
        // Unlike on MIA's profile above, privacy_msg_rel is visible here.
        assertEquals(View.VISIBLE, lena.findViewById(R.id.privacy_msg_rel).getVisibility());
    }
}
