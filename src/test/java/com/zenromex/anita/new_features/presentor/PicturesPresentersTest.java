/*
 * Runs the picture, challenge, filter and program presenters against the backend held by
 * BackendRule, as user u1, whose token setUp stores. Callbacks append short strings to calls.
 * settleFor(n) waits until n have arrived and then insists on exactly n, so each step adds one
 * entry and any extra callback fails the test. Pictures are small files in a TemporaryFolder.
 * After each call the test reads the backend's users, posts, uploads and outbox to check what was
 * stored.
 */
package com.zenromex.anita.new_features.presentor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.new_features.SendImageToZoePresenter;
import com.zenromex.anita.new_features.helper.ImageDownloadManager;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.GetBeforeAfterFilterInteractor;
import com.zenromex.anita.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.anita.new_features.interactor.ProgressPicInteractor;
import com.zenromex.anita.new_features.interactor.SendPicToCommInteractor;
import com.zenromex.anita.new_features.model.BeforeAfterImagesListResponse;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pictures part's presenters against the backend stand-in, as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesPresentersTest {

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    /**
     * The same object is put into the backend's users, so tests read and edit the stored user
     * through it, such as the profile fields the program test sets.
     */
    private JsonObject user;
    /** What the callbacks reported, in order. */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        user = new JsonObject();
        user.addProperty("_id", "u1");
        user.addProperty("email", "ann@mail.example");
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "Ann");
        user.add("profile", profile);
        backend.server.users.put("u1", user);
        PreferenceConnector.writeString("token", backend.server.newToken("u1"), context);
    }

    /**
     * Four known bytes, so an upload can be compared byte for byte with what the backend stored.
     */
    private File picture() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /**
     * Waits for at least count callbacks, then fails if more arrived, using the list as the
     * message.
     */
    private void settleFor(int count) {
        BackendRule.settle(() -> calls.size() >= count);
        assertEquals(calls.toString(), count, calls.size());
    }

    @Test
    public void uploadsListsAndDeletesProgressPictures() throws Exception {
        final List<GetProgressPicsResponseBean> listed = new ArrayList<>();
        ProgressPicInteractor interactor = new ProgressPicInteractor() {
            public void onPicUploadSuccess() { calls.add("uploaded"); }
            public void onPicUploadError(String e) { calls.add("upload error " + e); }
            // listed is replaced on each fetch, so the stamp read below comes from the latest
            // listing.
            public void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> list) { listed.clear(); listed.addAll(list); calls.add("listed " + list.size()); }
            public void onProgressPicError(String e) { calls.add("list error " + e); }
            public void onPicDelete() { }
            public void onPicDeleteSuccess() { calls.add("deleted"); }
            public void onPicDeleteError(String e) { calls.add("delete error " + e); }
            public void onPicSelected(ArrayList<String> keys) { }
            public void onNothingSelected() { }
        };
        ProgressPicPresenter presenter = new ProgressPicPresenter();
        presenter.saveProgressPics(context, picture().getAbsolutePath(), interactor);
        settleFor(1);
        presenter.getProgressPics(context, interactor);
        settleFor(2);
        assertEquals("[uploaded, listed 1]", calls.toString());
        String stamp = listed.get(0).getTime_stamp();
        // The image URL is built on the backend's own url, under the progress uploads path.
        assertTrue(listed.get(0).getImage().startsWith(backend.server.url() + "/uploads/progress/"));

        // Pictures are deleted by time stamp. A second delete with the same stamp gets the
        // backend's "No such picture" error, and the last listing shows 0.
        presenter.deleteProgressPic(context, stamp, interactor);
        settleFor(3);
        presenter.deleteProgressPic(context, stamp, interactor);
        settleFor(4);
        presenter.getProgressPics(context, interactor);
        settleFor(5);
        assertEquals("[uploaded, listed 1, deleted, delete error No such picture, listed 0]", calls.toString());
    }

    @Test
    public void postsAPictureToTheCommunityAndMailsOneToTheTrainer() throws Exception {
        // The strings reach the stored post as its weight, privacy_status, caption and share_to,
        // with u1 as the owner.
        new SendDataToCommunityPresenter().sendDataToComm(context, picture().getAbsolutePath(), "150 lbs", "private", "Week 4!", "both", true,
                new SendPicToCommInteractor() {
                    public void OnSuccess() { calls.add("posted"); }
                    public void onError(String e) { calls.add("error " + e); }
                });
        settleFor(1);
        // The newest post is the last in posts, and its image name keys the uploaded bytes under
        // "community/".
        JsonObject post = backend.server.posts.get(backend.server.posts.size() - 1);
        assertEquals("post|Week 4!|150 lbs|private|both|u1", String.join("|", post.get("type").getAsString(), post.get("caption").getAsString(),
                post.get("weight").getAsString(), post.get("privacy_status").getAsString(), post.get("share_to").getAsString(), post.get("user_id").getAsString()));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.server.uploads.get("community/" + post.get("image").getAsString()));

        new SendImageToZoePresenter().sendImageToZoe(context, picture().getAbsolutePath(), "150 lbs", "May 01, 2024", "Week1",
                "140 lbs", "June 01, 2024", "Week5", new FollowUserInteractor() {
                    public void OnFollowSuccess(String message) { calls.add("mailed"); }
                    public void onFollowError(String e) { calls.add("error " + e); }
                });
        settleFor(2);
        // The mail records the signed-in user's email as "from", and the second weight and week as
        // the after values.
        JsonObject mail = backend.server.outbox.get(backend.server.outbox.size() - 1);
        assertEquals("ann@mail.example 140 lbs Week5", mail.get("from").getAsString() + " " + mail.get("after_weight").getAsString() + " " + mail.get("after_week").getAsString());
    }

    @Test
    public void joinsAChallengeOnce() {
        new GetChallengeNotificationPresenter().getChallengeNotifiction(context, new com.zenromex.anita.new_features.interactor.GetChallengeNotificationInteractor() {
            public void onSuccessChallengeNotification(com.zenromex.anita.new_features.model.ChallengePlanNotificationResponse r) {
                calls.add("notify " + r.getChallenge_notification());
                // The join and the mark-as-read call are made inside the success callback, using
                // the plan info it returned.
                new CompleteWorkoutPlanPresenter().joinChallenge(context, r.getChallenge_plan_info(), new JoinChallengeInteractor() {
                    public void OnJoinChallengeSuccess() { calls.add("joined"); }
                    public void OnJoinChallengeFailure(String e) { calls.add("error " + e); }
                });
                // postChallenge takes no callback, so nothing in calls marks its end. The test
                // waits for its effect on the user object instead.
                new PostChallengeNotificationPresenter().postChallenge(context, r.getChallenge_plan_info().get_id());
            }
            public void onFailureChallengeNotification(String e) { calls.add("error " + e); }
        });
        settleFor(2);
        // Two entries: the notification with flag 0, then the join.
        assertEquals("[notify 0, joined]", calls.toString());
        // Joining also stores challenge_join in preferences and adds a challenge_plan post.
        assertTrue(PreferenceConnector.readBoolean("challenge_join", false, context));
        assertEquals("challenge_plan", backend.server.posts.get(backend.server.posts.size() - 1).get("type").getAsString());
        // Once read_challenge_notifications is on the user, the second fetch reports flag 1.
        BackendRule.settle(() -> user.has("read_challenge_notifications"));
        new GetChallengeNotificationPresenter().getChallengeNotifiction(context, new com.zenromex.anita.new_features.interactor.GetChallengeNotificationInteractor() {
            public void onSuccessChallengeNotification(com.zenromex.anita.new_features.model.ChallengePlanNotificationResponse r) { calls.add("notify " + r.getChallenge_notification()); }
            public void onFailureChallengeNotification(String e) { calls.add("error " + e); }
        });
        settleFor(3);
        assertEquals("notify 1", calls.get(2));
    }

    @Test
    public void savesTheTrainersFiltersWhereTheFilterScreensReadThem() throws Exception {
        final File dir = folder.newFolder("anita");
        new GetBeforeAfterFiltersPresenter().getBeforeAfterFilter(context, new GetBeforeAfterFilterInteractor() {
            public void OnSuccessBeforeAfterFilter(BeforeAfterImagesListResponse filters) {
                calls.add(filters.getDouble_image_filter().size() + " double, " + filters.getSingle_image_filter().size() + " single");
                // The download is queued from the filter callback, saving the double-image filters
                // into dir, with a trailing separator to form the path prefix.
                ImageDownloadManager.getInstance(context).addTask(new ImageDownloadManager.ImageDownloadTask(this, "double", ImageDownloadManager.Task.DOWNLOAD,
                        filters.getDouble_image_filter(), dir.getPath() + "/", new ImageDownloadManager.Callback() {
                    public void onSuccess(ImageDownloadManager.ImageDownloadTask task) { calls.add("saved"); }
                    public void onFailure(ImageDownloadManager.ImageSaveFailureReason reason) { calls.add("failed " + reason); }
                }));
            }
            public void onErrorBeforeAfterFilter(String e) { calls.add("error " + e); }
        });
        // The counts line and the save callback make the two entries.
        settleFor(2);
        assertEquals("[3 double, 2 single, saved]", calls.toString());
        // The file saved on disk must equal the backend's stored bytes under the same name.
        assertArrayEquals(backend.server.uploads.get("filters/double2.png"), Files.readAllBytes(new File(dir, "double2.png").toPath()));
    }
    @Test
    public void listsTheProgramsAndRestartsTheActiveOne() {
        PreferenceConnector.writeString("trainer_token", backend.server.newToken("trainer"), context);
        // Saved data for the plan is put in the profile first, so the restart below can be seen to
        // empty it.
        user.getAsJsonObject("profile").addProperty("savedData_5b3fb2a1bb2b53737d1fe702", "[{\"day\":1}]");
        new ChooseProgramPresenter().getPrograms(context, new com.zenromex.anita.new_features.interactor.ChooseProgramInteractor() {
            public void chooseProgramSuccess(com.zenromex.anita.new_features.model.ChooseProgramBean bean) {
                calls.add(bean.getPlans().size() + " programs, " + bean.getPlans().get(2).getLabel() + " " + bean.getPlans().get(2).isChallenge());
            }
            public void chooseProgramError(String e) { calls.add("error " + e); }
        });
        settleFor(1);
        // Four programs, and the third one's label and isChallenge flag are read.
        assertEquals("4 programs, Summer Shred Challenge true", calls.get(0));
        new RestartPlanPresenter().saveUserPlan(context, false, "5b3fb2a1bb2b53737d1fe702", "", "1", new com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor() {
            public void updateUserPlan(com.zenromex.anita.new_features.model.ChooseProgramBean.PlansBean bean, String index) { }
            public void updateUserPlanSuccess() { calls.add("restarted"); }
            public void updateUserPlanError(String e) { calls.add("error " + e); }
        });
        settleFor(2);
        JsonObject profile = user.getAsJsonObject("profile");
        // After the restart, active_plan_key holds the plan id and the plan's saved data is empty,
        // which is why the expected string ends in a space with nothing after it.
        assertEquals("restarted 5b3fb2a1bb2b53737d1fe702 ", calls.get(1) + " " + profile.get("active_plan_key").getAsString() + " "
                + profile.get("savedData_5b3fb2a1bb2b53737d1fe702").getAsString());
    }
}
