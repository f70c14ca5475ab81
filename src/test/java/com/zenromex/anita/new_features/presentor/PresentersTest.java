/*
 * Runs four presenters against the local server that BackendRule serves for each test. Each test
 * checks the callback the presenter reports to its interactor, then the state left in preferences
 * and in the server's stored users. Presenter calls return before the reply comes, so callbacks
 * are recorded in told and BackendRule.settle waits until the expected number of entries has
 * arrived. signUp creates users over HTTP, and the last user stored with keepToken is the one the
 * presenters act as.
 */
package com.zenromex.anita.new_features.presentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.MySchedule;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.new_features.interactor.UpdateDeviceTokenInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.UserSearchFollowUserInteractor;
import com.zenromex.anita.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core presenters against the backend stand-in: each reaches it and tells its interactor. */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    /**
     * Plan key passed as both the plan id and the plan key; the server then reports it as
     * active_plan_key.
     */
    private static final String BODY_SCULPT = "5b3fb2a1bb2b53737d1fe702";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends one entry: a fixed word on success or the error message on failure, so
     * a failing assertion shows the server's message.
     */
    private final List<String> told = new ArrayList<>();

    /** Signs a user up on the stand-in and returns its id, keeping its token as the app does. */
    private String signUp(String name, String email, boolean keepToken) throws Exception {
        // Built by string concatenation, so name and email must not contain quotes; every user
        // gets the same password.
        String json = "{\"name\":\"" + name + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}";
        // Synchronous call on the test thread; the reply must carry user._id and token, or the
        // JSON reads below throw.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(backend.server.url() + "/api/user")
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
        JSONObject o = new JSONObject(answer);
        String id = o.getJSONObject("user").getString("_id");
        // Pass false for a user who is only a target, so preferences keep another user's token and
        // id.
        if (keepToken) {
            PreferenceConnector.writeString("token", o.getString("token"), context);
            PreferenceConnector.writeString("user_id", id, context);
        }
        return id;
    }

    @Test
    public void aChosenPlanIsSavedAndBecomesTheActiveOne() throws Exception {
        String id = signUp("Ann", "ann@mail.example", true);
        // The trailing "1" is stored by the server as profile.nutrition.plan_index, as checked
        // below.
        new UpdateUserPlanPresenter().saveUserPlan(context, false, BODY_SCULPT, BODY_SCULPT, "1", new UpdateUserPlanInteractor() {
            @Override
            public void updateUserPlan(ChooseProgramBean.PlansBean plan, String planKey) {
            }

            @Override
            public void updateUserPlanSuccess() {
                told.add("saved");
            }

            @Override
            public void updateUserPlanError(String error) {
                told.add(error);
            }
        });
        // Waits for the first callback; the assertion then requires it to be exactly one success.
        BackendRule.settle(() -> !told.isEmpty());

        assertEquals("[saved]", told.toString());
        // On success the presenter also keeps the key locally and the signed-in profile, whose
        // name is still Ann.
        assertEquals(BODY_SCULPT, Utility.getActivePlanKey(context));
        assertEquals("Ann", Utility.getprofile().getName());
        // server.users maps a user id to that user's stored JSON.
        JsonObject profile = backend.server.users.get(id).getAsJsonObject("profile");
        assertEquals(BODY_SCULPT, profile.get("active_plan_key").getAsString());
        assertEquals("1", profile.getAsJsonObject("nutrition").get("plan_index").getAsString());
    }

    @Test
    public void theActivePlanIsFetchedAndKeptAsTheSchedule() {
        // No sign-up here: this fetch needs only the trainer token and the active plan key in
        // preferences.
        PreferenceConnector.writeString("trainer_token", Urls.TRAINER_TOKEN, context);
        Utility.writeActivePlanKey(BODY_SCULPT, context);
        new WorkoutPlanPresenter().getWorkoutPlan(context, new WorkoutPlanInteractor() {
            @Override
            public void workoutPlanSuccess() {
                told.add("fetched");
            }

            @Override
            public void workoutPlanError(String error) {
                told.add(error);
            }
        });
        BackendRule.settle(() -> !told.isEmpty());

        assertEquals("[fetched]", told.toString());
        // An absent schedule reads as "", which Gson turns into null, so the next line would fail
        // on it.
        MySchedule schedule = new Gson().fromJson(PreferenceConnector.readString("my_schedule", "", context), MySchedule.class);
        assertEquals("4", schedule.getPlan().getWeeks());
        // 4 weeks of 7 days gives 28 entries.
        assertEquals(28, schedule.getPlan().getWorkoutdays().size());
        WorkoutDays monday = schedule.getPlan().getWorkoutdays().get(0);
        // The first exercise of the first group in Monday's workout.
        WorkoutDays.Workout.Children.WorkoutChild squat = monday.getWorkout().getChildren().get(0).getChildren().get(0);
        assertEquals("bodyweight squat", squat.getLabel());
        assertTrue(squat.getVideo().endsWith(".mp4"));
        assertFalse(monday.getWorkout().getMain_equipments().isEmpty());
        // The fetch also records a modification date next to the schedule.
        assertFalse(PreferenceConnector.readString("modified_date", "", context).isEmpty());
    }

    @Test
    public void followingAPrivateUserSendsARequestThatUnfollowWithdraws() throws Exception {
        // Order matters: Bea is created without keeping her token and made private directly in the
        // server's state, then Cat signs up and keeps hers, so the follow is sent as Cat.
        String bea = signUp("Bea", "bea@mail.example", false);
        backend.server.users.get(bea).getAsJsonObject("profile").addProperty("privacy_status", "private");
        String me = signUp("Cat", "cat@mail.example", true);
        UserSearchFollowUserInteractor interactor = new UserSearchFollowUserInteractor() {
            @Override
            public void OnUserSearchSuccess(String action, int status) {
                told.add(action + " " + status);
            }

            @Override
            public void onUserSearchFollowError(String error) {
                told.add(error);
            }
        };

        new UserSearchFollowPresenter().follow(context, bea, interactor);
        BackendRule.settle(() -> told.size() == 1);
        // Following a private user reports status 0 and puts the follower's id into the target's
        // pending_followers.
        assertEquals("[follow 0]", told.toString());
        assertEquals(me, backend.server.users.get(bea).getAsJsonArray("pending_followers").get(0).getAsString());

        new UserSearchUnFollowUserPresenter().unfollow(context, bea, interactor);
        // told still holds the follow entry, so the unfollow's answer is the second.
        BackendRule.settle(() -> told.size() == 2);
        assertEquals("unfollow 1", told.get(1));
        assertEquals(0, backend.server.users.get(bea).getAsJsonArray("pending_followers").size());
    }

    @Test
    public void theDeviceTokenReachesTheServer() throws Exception {
        String id = signUp("Dee", "dee@mail.example", true);
        // The token is expected to land in the stored profile as device_token.
        new UpdateTokenPresenter().updateToken(context, "push-123", new UpdateDeviceTokenInteractor() {
            @Override
            public void onSuccefullyUpdateToken() {
                told.add("sent");
            }

            @Override
            public void onErrorUpdateToken(String error) {
                told.add(error);
            }
        });
        BackendRule.settle(() -> !told.isEmpty());

        assertEquals("[sent]", told.toString());
        assertEquals("push-123", backend.server.users.get(id).getAsJsonObject("profile").get("device_token").getAsString());
    }
}
