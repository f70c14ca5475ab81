/*
 * Checks three community list adapters without any `RecyclerView`: each row is created and bound
 * by hand through `bind`, and each adapter is fed JSON parsed with Gson. The listener
 * implementations append strings to `taps`, so one assert checks both the order and the arguments
 * of the callbacks. Each test reads the label of a row's button and which buttons are hidden. It
 * then changes a row's status, or filters by name, and checks the result. "me" is stored as the
 * user id, so rows with that id count as the signed-in member's own.
 */
package com.zenromex.anita.new_features.view.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.anita.new_features.interactor.OnUserCommSearchFollowFragmentInteraction;
import com.zenromex.anita.new_features.interactor.RequestInteractor;
import com.zenromex.anita.new_features.model.GetFollowingListResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the community's user lists: which label each row's button shows and what a tap
 * on it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityListAdaptersTest {

    /**
     * A bare `FragmentActivity` only serves as the context for inflating rows.
     */
    private FragmentActivity activity;
    /**
     * The parent that rows are inflated into; it is never attached to a `RecyclerView`.
     */
    private FrameLayout parent;
    /**
     * JUnit makes a new instance for each test, so this list starts empty each time.
     */
    private final List<String> taps = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        parent = new FrameLayout(activity);
        // `FollowingAdapter` compares row ids with this stored id, which is why the "me" row shows
        // no button.
        PreferenceConnector.writeString("user_id", "me", activity);
    }

    @Test
    public void requestsReceivedCanBeConfirmedAndSentOnesShowRequested() {
        // Ann is in the pending followers list, so her request is one received. Lena is in the
        // pending following list, so her request is one sent.
        PendingFollowerListResponse response = new Gson().fromJson("{\"success\":true,"
                + "\"pending_follower_following\":[" + user("ann", "Ann", "public") + "," + user("lena", "Lena", "private") + "],"
                + "\"pending_lists\":{\"pending_followers_lists\":[\"ann\"],\"pending_following_lists\":[\"lena\"]}}", PendingFollowerListResponse.class);
        RequestFragmentAdapter adapter = new RequestFragmentAdapter(activity, response, new RequestInteractor() {
            @Override
            public void OnConfirmRequest(String userId, int position) {
                taps.add("confirm " + userId + " " + position);
            }

            @Override
            public void OnDeleteRequest(String userId, int position) {
                taps.add("delete " + userId + " " + position);
            }

            @Override
            public void OnRequested(String userId, int position) {
                taps.add("requested " + userId + " " + position);
            }
        });
        RecyclerView.ViewHolder received = bind(adapter, 0);
        RecyclerView.ViewHolder sent = bind(adapter, 1);

        // A received request shows both Confirm and Delete. A sent one shows "Requested" in the
        // same slot and keeps Confirm invisible rather than gone.
        assertEquals("Delete", text(received, R.id.request_delete_tv));
        assertEquals(View.VISIBLE, received.itemView.findViewById(R.id.request_cnfrm_tv).getVisibility());
        assertEquals("Requested", text(sent, R.id.request_delete_tv));
        assertEquals(View.INVISIBLE, sent.itemView.findViewById(R.id.request_cnfrm_tv).getVisibility());
        received.itemView.findViewById(R.id.request_cnfrm_tv).performClick();
        received.itemView.findViewById(R.id.request_delete_tv).performClick();
        sent.itemView.findViewById(R.id.request_delete_tv).performClick();
        // Each tap reports the user's id and the row's position; on a sent request, the Delete
        // slot reports "requested" instead of "delete".
        assertEquals(List.of("confirm ann 0", "delete ann 0", "requested lena 1"), taps);

        // Updating position 0 removes Ann's row, so Lena moves to position 0 and the count drops
        // from 2 to 1.
        adapter.updateUserStatus(0);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Lena", text(bind(adapter, 0), R.id.user_name_tv));
    }

    @Test
    public void searchResultsShowRequestedFollowingOrFollow() {
        // Lena is pending, Mia is followed and Sam is neither, so the three button labels are
        // Requested, Following and Follow.
        GetSugaryCommSearchListResponse response = new Gson().fromJson("{\"success\":true,\"users\":["
                + user("lena", "Lena", "private") + "," + user("mia", "Mia", "public") + "," + user("sam", "Sam", "public")
                + "],\"following\":[\"mia\"],\"pending_following\":[\"lena\"]}", GetSugaryCommSearchListResponse.class);
        SugaryCommunitySearchAdapter adapter = new SugaryCommunitySearchAdapter(activity, new OnUserCommSearchFollowFragmentInteraction() {
            @Override
            public void onUserCommSearchFollowAdapterCall(int position, String action, String userId) {
                taps.add(action + " " + userId + " " + position);
            }

            @Override
            public void OnUserCommSearchFollowUserProfile(String userId, String status) {
                taps.add("profile " + userId + " " + status);
            }
        });
        adapter.addItems(response.getData(), response.getMy_following(), response);

        assertEquals("Requested", text(bind(adapter, 0), R.id.follower_user_btn));
        assertEquals("Following", text(bind(adapter, 1), R.id.follower_user_btn));
        RecyclerView.ViewHolder sam = bind(adapter, 2);
        assertEquals("Follow", text(sam, R.id.follower_user_btn));
        sam.itemView.findViewById(R.id.follower_user_btn).performClick();
        sam.itemView.performClick();
        // The button reports its current label as the action, together with the id and position; a
        // tap on the row reports the profile with that same label as the status.
        assertEquals(List.of("Follow sam 2", "profile sam Follow"), taps);

        // A "follow" update at position 2 turns Sam's label into Following.
        adapter.updateUserStatus("follow", 2, null, 1);
        assertEquals("Following", text(bind(adapter, 2), R.id.follower_user_btn));
        // Filtering is case-insensitive: "SA" matches only "Sam" among Lena, Mia and Sam, so one
        // row remains.
        adapter.filter("SA");
        assertEquals(1, adapter.getItemCount());
        assertEquals("Sam", text(bind(adapter, 0), R.id.follower_user_name_tv));
    }

    @Test
    public void followingRowsOfferUnfollowButNotOnTrainersOrOneself() {
        // Mia is followed, "me" is the member's own id and the coach is a trainer, so only Mia's
        // row keeps its button.
        GetFollowingListResponse response = new Gson().fromJson("{\"success\":true,\"following\":["
                + user("mia", "Mia", "public") + "," + user("me", "Me", "public") + ","
                + "{\"_id\":\"coach\",\"is_trainer\":true,\"profile\":{\"name\":\"Coach\",\"image\":\"\"}}"
                + "],\"my_following\":[\"mia\"]}", GetFollowingListResponse.class);
        FollowingAdapter adapter = new FollowingAdapter(activity, new GetOtherUserProfileInteractor() {
            @Override
            public void OnUserProfile(String userId, String status) {
                taps.add("profile " + userId);
            }

            @Override
            public void OnUserProfile(String userId, String status, boolean isTrainer) {
                taps.add("profile " + userId + " " + isTrainer);
            }

            @Override
            public void onAdapterCall(int position, String status, String userId) {
                taps.add(status + " " + userId);
            }
        });
        adapter.addItems(response);

        RecyclerView.ViewHolder mia = bind(adapter, 0);
        assertEquals("Unfollow", text(mia, R.id.follower_user_btn));
        assertEquals(View.GONE, bind(adapter, 1).itemView.findViewById(R.id.follower_user_btn).getVisibility());
        RecyclerView.ViewHolder coach = bind(adapter, 2);
        assertEquals(View.GONE, coach.itemView.findViewById(R.id.follower_user_btn).getVisibility());
        mia.itemView.findViewById(R.id.follower_user_btn).performClick();
        coach.itemView.performClick();
        // The button reports "Unfollow" through `onAdapterCall`. A tap on a trainer's row uses the
        // `OnUserProfile` overload that takes a trainer flag, and that flag is true.
        assertEquals(List.of("Unfollow mia", "profile coach true"), taps);

        // An "unfollow" update turns Mia's label back to Follow.
        adapter.updateUserStatus("unfollow", 0, null);
        assertEquals("Follow", text(bind(adapter, 0), R.id.follower_user_btn));
        // "co" matches only "Coach", and `updatelist` restores all three rows after the filter.
        adapter.filter("co");
        assertEquals(1, adapter.getItemCount());
        adapter.updatelist();
        assertEquals(3, adapter.getItemCount());
    }

    /**
     * Builds a member's JSON with an email made from the id, the trainer flag set to false and the
     * given privacy status.
     */
    private static String user(String id, String name, String privacy) {
        return "{\"_id\":\"" + id + "\",\"email\":\"" + id + "@members.example\",\"is_trainer\":false,"
                + "\"profile\":{\"name\":\"" + name + "\",\"image\":\"\",\"privacy_status\":\"" + privacy + "\"}}";
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
