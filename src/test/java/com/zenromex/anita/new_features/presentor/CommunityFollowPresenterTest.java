/*
 * Runs the community follow presenters against the backend held by BackendRule, switching the
 * signed-in member between calls with CommunityMembers.signIn. Every callback appends its response
 * or error message to results. result() waits for and removes the oldest entry, so each presenter
 * call must be followed by one result() before the next. The first test takes a follow request to
 * a private profile from request through approval to a visible post. The second covers unfollowing
 * and deleting a request.
 */
package com.zenromex.anita.new_features.presentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.anita.new_features.interactor.GetFollowerListInteractor;
import com.zenromex.anita.new_features.interactor.GetFollowingListInteractor;
import com.zenromex.anita.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.anita.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.model.GetFollowerListResponse;
import com.zenromex.anita.new_features.model.GetFollowingListResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.anita.new_features.model.GetUserProfileResponse;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityFollowPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Context context;
    private String ann, lena;
    /**
     * Callback output in arrival order, shared by all the helper interactors below. Entries are
     * Strings or response objects, and each caller casts to the type it expects.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // ann's profile is public and lena's is private. lena owns one post from a minute ago,
        // which the test expects to stay out of ann's feed until lena confirms her.
        ann = CommunityMembers.add(backend.server, "Ann Lee", false);
        lena = CommunityMembers.add(backend.server, "Lena Park", true);
        CommunityMembers.post(backend.server, lena, "private run", 1);
    }

    @Test
    public void followingAPrivateProfileWaitsForItsOwner() {
        CommunityMembers.signIn(backend.server, context, ann);
        // The follow call answers with the status string "unfollow" even though the request is
        // still pending.
        new FollowUserPresenter().follow(context, lena, follow());
        assertEquals("unfollow", result());
        // search() waits for the array callback. The same search also queues its whole response in
        // results, which is removed next.
        assertEquals("Lena Park", search("park").get(0).getProfile().getName());
        GetSugaryCommSearchListResponse found = (GetSugaryCommSearchListResponse) results.remove(0);
        // The pending request shows in ann's pending-following list, and lena's post is still
        // absent from ann's feed.
        assertEquals(List.of(lena), found.getPendingFollowerFollowingSearchResponse().getPendingFollowingList());
        assertEquals(0, feedCaptions().size());

        CommunityMembers.signIn(backend.server, context, lena);
        // Signed in as lena, the pending list names ann both as a profile and by id.
        new GetPendingFollowerPresenter().getPendingFollower(context, pending());
        PendingFollowerListResponse requests = (PendingFollowerListResponse) result();
        assertEquals("Ann Lee", requests.getPending_follower_following().get(0).getProfile().getName());
        assertEquals(List.of(ann), requests.getPending_lists().getPending_followers_lists());
        // Confirming the request makes ann a follower, so the follower list and lena's own
        // follower count of 1 both reflect it.
        new ConfirmUserRequestPresenter().confirmRequest(context, ann, answered());
        assertEquals("answered", result());
        new GetFollowerListPresenter().getFollwer(context, lena, "1", followers());
        assertEquals(ann, ((GetFollowerListResponse) result()).getFollowers().get(0).get_id());
        new GetUserProfileDataPresenter().getProfileData(context, profile());
        assertEquals(1, ((GetUserProfileResponse) result()).getFollowers());

        CommunityMembers.signIn(backend.server, context, ann);
        // Back as ann, the private post now appears in her feed.
        assertEquals(List.of("private run"), feedCaptions());
        new GetFollowingListPresenter().getFollowing(context, ann, "1", following());
        GetFollowingListResponse following = (GetFollowingListResponse) result();
        assertEquals(lena, following.getFollowing().get(0).get_id());
        // getFollowing holds user objects, while getMy_following holds bare ids.
        assertEquals(List.of(lena), following.getMy_following());
        new GetOtherUserProfilePresenter().getProfileData(context, lena, profile());
        GetUserProfileResponse profile = (GetUserProfileResponse) result();
        assertEquals("private", profile.getUser().getProfile().getPrivacy_status());
        // Another member's profile reports its privacy setting and a post count of 1 for lena's
        // single post.
        assertEquals(1, profile.getCommunity_post_count());
    }

    @Test
    public void unfollowingAndDeletingARequestEndTheFollow() {
        // mia is public, so a follow takes effect at once and the unfollow must leave the
        // following list empty.
        String mia = CommunityMembers.add(backend.server, "Mia Cruz", false);
        CommunityMembers.signIn(backend.server, context, ann);
        new FollowUserPresenter().follow(context, mia, follow());
        assertEquals("unfollow", result());
        new UnFollowUserPresenter().unfollow(context, mia, follow());
        assertEquals("follow", result());
        new GetFollowingListPresenter().getFollowing(context, ann, "1", following());
        assertTrue(((GetFollowingListResponse) result()).getFollowing().isEmpty());

        // Following the private lena again leaves a pending request. lena then removes it from her
        // side with deleteRequest, passing the requester's id.
        new FollowUserPresenter().follow(context, lena, follow());
        assertEquals("unfollow", result());
        CommunityMembers.signIn(backend.server, context, lena);
        new UnFollowUserPresenter().deleteRequest(context, ann, follow());
        assertEquals("follow", result());
        new GetPendingFollowerPresenter().getPendingFollower(context, pending());
        assertTrue(((PendingFollowerListResponse) result()).getPending_follower_following().isEmpty());
        new UnFollowUserPresenter().deleteRequest(context, ann, follow());
        // A second delete of the same request comes back through onFollowError with the backend's
        // message.
        assertEquals("a request is deleted once", "There is no such request", result());
    }

    /**
     * Blocks until any callback has reported, then returns the oldest entry. A leftover entry from
     * an earlier call would be returned instead, so callers take exactly one entry per presenter
     * call.
     */
    private Object result() {
        BackendRule.settle(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Loads page "1" of the feed as the signed-in member and keeps only lena's captions, so posts
     * by other members don't change the count.
     */
    private List<String> feedCaptions() {
        new GetSuggaryCommListPresenter().getSugaryCommList(context, "", "1", new GetCommunityListInteractor() {
            @Override
            public void OnSuccess(SugaryCommunityListResponse response) {
                results.add(response);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        });
        List<String> captions = new ArrayList<>();
        // An error string in results makes this cast throw rather than fail an assertion.
        for (com.zenromex.anita.new_features.model.SugaryCommunityDataResponse post : ((SugaryCommunityListResponse) result()).getData()) {
            if (lena.equals(post.getUser_id())) captions.add(post.getCaption());
        }
        return captions;
    }

    /**
     * The matched users arrive through OnSuccessArrayList into a local list and are returned.
     * OnSuccess pushes the full response into results, for the caller to remove after this
     * returns.
     */
    private ArrayList<GetSugaryCommSearchDataResponse> search(String text) {
        final List<Object> found = new ArrayList<>();
        new GetSuggaryCommSearchListPresenter().getSugaryCommSearchUser(context, "", text, "1", new GetCommunitySearchListInteractor() {
            @Override
            public void OnSuccess(GetSugaryCommSearchListResponse response) {
                results.add(response);
            }

            @Override
            public void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> data, List<String> following, GetSugaryCommSearchListResponse response) {
                found.add(data);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        });
        BackendRule.settle(() -> !found.isEmpty());
        // The unchecked cast holds because only OnSuccessArrayList writes to found.
        return (ArrayList<GetSugaryCommSearchDataResponse>) found.get(0);
    }

    /**
     * Used for follow, unfollow and deleteRequest alike. The status and the error message both
     * land in results, so the test compares them as plain strings.
     */
    private FollowUserInteractor follow() {
        return new FollowUserInteractor() {
            @Override
            public void OnFollowSuccess(String followStatus) {
                results.add(followStatus);
            }

            @Override
            public void onFollowError(String message) {
                results.add(message);
            }
        };
    }

    /**
     * The confirm message itself is dropped. A fixed "answered" marks success so it can't be
     * mistaken for an error string.
     */
    private PublicPrivateDialogInteractor answered() {
        return new PublicPrivateDialogInteractor() {
            @Override
            public void OnPublicSuccess(String message) {
                results.add("answered");
            }

            @Override
            public void onPublicError(String error) {
                results.add(error);
            }
        };
    }

    private PendingFollowerListInteractor pending() {
        return new PendingFollowerListInteractor() {
            @Override
            public void OnSuccess(PendingFollowerListResponse response) {
                results.add(response);
            }

            @Override
            public void onPendingFollowerError(String error) {
                results.add(error);
            }
        };
    }

    private GetFollowerListInteractor followers() {
        return new GetFollowerListInteractor() {
            @Override
            public void OnSuccess(GetFollowerListResponse response) {
                results.add(response);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        };
    }

    private GetFollowingListInteractor following() {
        return new GetFollowingListInteractor() {
            @Override
            public void OnSuccess(GetFollowingListResponse response) {
                results.add(response);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        };
    }

    private GetUserProfileDataInteractor profile() {
        return new GetUserProfileDataInteractor() {
            @Override
            public void OnSuccess(GetUserProfileResponse response) {
                results.add(response);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        };
    }
}
