/*
 * Exercises the community feed, like and comment presenters against the backend held by
 * BackendRule, with one signed-in member viewing posts by another. Each helper starts a presenter
 * call, waits with BackendRule.settle until its callback fills results, and removes that one
 * entry, so the list is empty between steps. setUp empties the backend's posts, so the feed holds
 * only what each test adds.
 */
package com.zenromex.anita.new_features.presentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.new_features.interactor.GetCommentListInteractor;
import com.zenromex.anita.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.anita.new_features.interactor.LikeUnlikeInteractor;
import com.zenromex.anita.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.anita.new_features.model.GetCommentListResponse;
import com.zenromex.anita.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityPostsPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Context context;
    private String me, mia;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // posts is locked here because CommunityMembers.post adds to it under the same lock.
        synchronized (backend.server.posts) {
            backend.server.posts.clear();
        }
        me = CommunityMembers.add(backend.server, "Ann Lee", false);
        mia = CommunityMembers.add(backend.server, "Mia Cruz", false);
        CommunityMembers.signIn(backend.server, context, me);
    }

    @Test
    public void theFeedGrowsByPagesNewestFirst() {
        // Post i is i minutes old, so post 1 is the newest and post 7 the oldest.
        for (int i = 1; i <= 7; i++) CommunityMembers.post(backend.server, mia, "post " + i, i);

        // A length of 3 with draw 1 gives the three newest posts.
        List<SugaryCommunityDataResponse> page1 = feed("3", "1");
        assertEquals(3, page1.size());
        assertEquals("post 1", page1.get(0).getCaption());
        assertEquals("Mia Cruz", page1.get(0).getUser().getProfile().getName());
        // Draw 3 returns every post up to that page, not just the third page: three pages of 3
        // cover all 7, ending with the oldest.
        List<SugaryCommunityDataResponse> page3 = feed("3", "3");
        assertEquals("pages 1 to 3, all 7 posts", 7, page3.size());
        assertEquals("post 7", page3.get(6).getCaption());
    }

    @Test
    public void aLikeCountsOnceAndCanBeTakenBack() {
        String post = CommunityMembers.post(backend.server, mia, "squats", 1);

        // Liking twice must still count a single like by this member.
        like(post, true);
        like(post, true);
        SugaryCommunityDataResponse shown = feed("", "1").get(0);
        assertEquals(1, shown.getPost_likes().getLike_count());
        assertEquals(1, shown.getPost_likes().getLikedbyme());

        // Unliking drops both the count and the liked-by-me flag back to 0.
        like(post, false);
        shown = feed("", "1").get(0);
        assertEquals(0, shown.getPost_likes().getLike_count());
        assertEquals(0, shown.getPost_likes().getLikedbyme());
    }

    @Test
    public void commentsAndRepliesAreListedWithThePost() {
        String post = CommunityMembers.post(backend.server, mia, "plank", 1);

        // The name argument is the post owner's, yet the stored comment is attributed to the
        // signed-in member.
        new PostCommentRequestPresenter().postComment(context, post, "Nice form!", "Mia Cruz", published());
        BackendRule.settle(() -> !results.isEmpty());
        assertEquals("published", results.remove(0));
        SugaryRecentComment comment = comments(post).get(0);
        assertEquals("Nice form!", comment.getText());
        assertEquals("Ann Lee", comment.getUser().getProfile().getName());

        CommunityMembers.signIn(backend.server, context, mia);
        // The reply is filed under the comment's id, so the list keeps one top-level comment with
        // the reply nested under getReplies.
        new PostReplyCommentRequestPresenter().postReplyComment(context, post, comment.get_id(), "@Ann Lee  Thanks!", "Mia Cruz", published());
        BackendRule.settle(() -> !results.isEmpty());
        assertEquals("published", results.remove(0));
        ArrayList<SugaryRecentComment> comments = comments(post);
        assertEquals(1, comments.size());
        assertEquals("@Ann Lee  Thanks!", comments.get(0).getReplies().get(0).getText());
        assertEquals("Mia Cruz", comments.get(0).getReplies().get(0).getUser().getProfile().getName());
        SugaryCommunityDataResponse shown = feed("", "1").get(0);
        // The feed counts only top-level comments: one comment plus one reply gives a count of 1.
        assertEquals(1, shown.getComment_count());
        assertEquals("Nice form!", shown.getRecent_comments().get(0).getText());
    }

    /**
     * length and draw pass to the presenter as strings. An empty length is used where a test needs
     * only the first post.
     */
    private List<SugaryCommunityDataResponse> feed(String length, String draw) {
        new GetSuggaryCommListPresenter().getSugaryCommList(context, length, draw, new GetCommunityListInteractor() {
            @Override
            public void OnSuccess(SugaryCommunityListResponse response) {
                results.add(response);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        });
        BackendRule.settle(() -> !results.isEmpty());
        // An error string here makes the cast throw instead of failing an assertion.
        return ((SugaryCommunityListResponse) results.remove(0)).getData();
    }

    private void like(String post, boolean like) {
        new LikeUserPresenter().likeUnlikeUser(context, post, like, new LikeUnlikeInteractor() {
            @Override
            public void onLikeSuccess() {
                results.add("liked");
            }

            @Override
            public void onLikeFailure(String message) {
                results.add(message);
            }
        });
        BackendRule.settle(() -> !results.isEmpty());
        // A failure message from onLikeFailure fails here, and the assertion shows it.
        assertEquals("liked", results.remove(0));
    }

    private ArrayList<SugaryRecentComment> comments(String post) {
        new GetCommentListPresenter().getCommentList(context, post, "", "1", new GetCommentListInteractor() {
            @Override
            public void OnSuccessCommentList(GetCommentListResponse response) {
                results.add(response);
            }

            @Override
            public void onErrorCommentList(String error) {
                results.add(error);
            }
        });
        BackendRule.settle(() -> !results.isEmpty());
        Object result = results.remove(0);
        // Checked before the cast so that an error string appears as the assertion message.
        assertTrue(String.valueOf(result), result instanceof GetCommentListResponse);
        return ((GetCommentListResponse) result).getComments();
    }

    private PublicPrivateDialogInteractor published() {
        return new PublicPrivateDialogInteractor() {
            @Override
            public void OnPublicSuccess(String message) {
                results.add("published");
            }

            @Override
            public void onPublicError(String error) {
                results.add(error);
            }
        };
    }
}
