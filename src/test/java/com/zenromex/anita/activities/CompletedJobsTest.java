/*
 * Walks a logged-in paid user from home through today's workout to CompletedActivity, then checks
 * what that screen leaves behind. It checks the day saved as "Yes" on the server, the summary and
 * completed count in the profile, the local store, a workout post, and the buttons for progress,
 * sharing, favourites, community and progress pictures. completedToday builds the screen for every
 * test. Robolectric does not deliver activity results, so each result is handed back with
 * receiveResult, and the settle calls wait for answers that the server's threads produce.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.dayCard;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.custom_camera.CustomCameraActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The completed screen after today's workout: logged on the server and in the local store, then shared or posted. */
@RunWith(RobolectricTestRunner.class)
public class CompletedJobsTest {

    /**
     * A fresh server, server setting and signed package for each test.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Today's workout from its card, each circuit skipped from the back dialog: the completed screen. */
    private CompletedActivity completedToday(String email) throws Exception {
        // No day states are passed, so the profile has the plan but no saved days.
        HomeActivity home = AtHome.logIn(backend, email);
        // Schedule position 0 is the first day of the plan, "Full Body Blast".
        click(dayCard((ViewPager) home.findViewById(R.id.schedulePager), 0).findViewById(R.id.button_start_workout));
        OverviewActivity overview = AtHome.next(home, OverviewActivity.class);
        click(overview, R.id.button_overview_start);
        GetReadyActivity ready = AtHome.next(overview, GetReadyActivity.class);
        click(ready, R.id.activity_get_ready);
        WorkoutActivity workout = AtHome.next(ready, WorkoutActivity.class);
        // The workout is left by skipping each circuit: one skip here, the circuit-done screen,
        // then a second skip reaches CompletedActivity.
        skipCircuit(workout);
        ShowCompletedActivity circuitDone = AtHome.next(workout, ShowCompletedActivity.class);
        // Four seconds of the main looper's clock run before the circuit-done screen's result code
        // and intent are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The circuit-done screen's result is passed back to the workout by hand, as Robolectric
        // does not return it.
        shadowOf(workout).receiveResult(circuitDone.getIntent(), shadowOf(circuitDone).getResultCode(), shadowOf(circuitDone).getResultIntent());
        skipCircuit(workout);
        return AtHome.next(workout, CompletedActivity.class);
    }

    private static void skipCircuit(WorkoutActivity workout) {
        click(workout, R.id.backBtn);
        // The back button shows a DialogFragment tagged "FullScreenDialog"; its skip button ends
        // the current circuit.
        click(((DialogFragment) workout.getSupportFragmentManager().findFragmentByTag("FullScreenDialog")).getView().findViewById(R.id.skip_btn));
    }

    /** The completed workout the user's community wall got, or null. */
    private JsonObject workoutPost(String email) {
        // Posts name their user by the stored _id, not by email.
        String id = backend.server.findUserByEmail(email).get("_id").getAsString();
        // The list is locked while it is read, as the server's threads add to it.
        synchronized (backend.server.posts) {
            for (JsonObject post : backend.server.posts) {
                // Returns the first post of type "workout" by this user.
                if (Backend.str(post, "type").equals("workout") && Backend.str(post, "user_id").equals(id)) return post;
            }
        }
        return null;
    }

    @Test
    public void theWorkoutIsLoggedOnTheServerAndInTheLocalStoreAndDoneOpensTheProgress() throws Exception {
        CompletedActivity completed = completedToday("liz@mail.example");
        assertEquals("Full Body Blast", text(completed, R.id.workoutLabel));
        // The saved day and the post come from separate network calls, so the wait lasts until
        // both have arrived.
        BackendRule.settle(() -> "Yes".equals(AtHome.savedDay(backend, "liz@mail.example", 1)) && workoutPost("liz@mail.example") != null);
        assertEquals("Yes", AtHome.savedDay(backend, "liz@mail.example", 1));
        // the please-wait dialog of the goal-week update closes with its answer
        BackendRule.settle(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Fails if the wait ran out with a progress dialog still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        JsonObject profile = AtHome.profile(backend, "liz@mail.example");
        assertTrue(profile.get("latest_workout_summary_" + AtHome.PLAN).getAsString().contains("\"lastWorkoutName\":\"Full Body Blast\""));
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        // Strict parsing makes a stamp in any other layout throw, instead of being rolled into
        // some date.
        stamp.setLenient(false);
        Date lastWorkoutTime = stamp.parse(new JSONObject(profile.get("latest_workout_summary_" + AtHome.PLAN).getAsString()).getString("lastWorkoutTime"));
        // The stamp must be within two minutes (120000 ms) of now; the message prints the parsed
        // date on failure.
        assertTrue(lastWorkoutTime.toString(), Math.abs(new Date().getTime() - lastWorkoutTime.getTime()) < 2 * 60_000);
        assertEquals(1, profile.get("completed_workout").getAsInt());
        // Index 0 of the local store is checked, which starts empty for each account made through
        // AtHome.
        assertEquals("Yes", Utility.getCompletedWorkoutData().get(0).getWorkoutComplete());
        assertTrue(workoutPost("liz@mail.example").getAsJsonObject("workout_info").get("latest_workout_summary").getAsString().contains("Full Body Blast"));

        click(completed, R.id.yourdoneText);
        Intent progress = shadowOf(completed).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), progress.getComponent().getClassName());
        // Done returns home with the extra "workout_progress" set to that same string.
        assertEquals("workout_progress", progress.getStringExtra("workout_progress"));
    }

    @Test
    public void sharesAScreenshotStarsTheWorkoutAndPostsToTheCommunity() throws Exception {
        CompletedActivity completed = completedToday("zoe@mail.example");
        // Permissions are granted before the click, so the share goes ahead without a request.
        shadowOf(completed.getApplication()).grantPermissions(PERMISSIONS);
        click(completed, R.id.button_Share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(completed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The screenshot is shared as a file named completed.jpg.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("completed.jpg"));

        click(completed, R.id.star_white);
        BackendRule.settle(() -> AtHome.profile(backend, "zoe@mail.example").has("savedFavorites_" + AtHome.PLAN));
        // Favourites are stored as a list string holding only 0.
        assertEquals("[0]", AtHome.profile(backend, "zoe@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString());

        click(completed, R.id.post_to_community);
        Intent community = shadowOf(completed).getNextStartedActivity();
        // The community screen is named by its class name string.
        assertEquals("com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity", community.getComponent().getClassName());
        assertEquals("home", community.getStringExtra("from"));
    }

    @Test
    public void aProgressPictureIsTakenCroppedUploadedAndShown() throws Exception {
        // A front-facing camera is registered as id 0 before the camera screen opens; it is
        // cleared again at the end of the test.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        CompletedActivity completed = completedToday("amy@mail.example");
        shadowOf(completed.getApplication()).grantPermissions(PERMISSIONS);
        click(completed, R.id.button_progressPic);
        CustomCameraActivity camera = AtHome.next(completed, CustomCameraActivity.class);
        click(camera, R.id.button_capture);
        // The camera's capture result goes back to the completed screen, which then opens the
        // cropper.
        shadowOf(completed).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        CropImageActivity cropper = AtHome.next(completed, CropImageActivity.class);
        ArrayList<View> crop = new ArrayList<>();
        // The cropper belongs to a library, so its button is found by its visible text "Crop" and
        // the first match is clicked.
        cropper.getWindow().getDecorView().findViewsWithText(crop, "Crop", View.FIND_VIEWS_WITH_TEXT);
        click(crop.get(0));
        shadowOf(completed).receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The wait lasts until the upload has answered and the next screen has been started.
        BackendRule.settle(() -> shadowOf(completed).peekNextStartedActivity() != null);

        ProgressPicImageActivity shown = AtHome.next(completed, ProgressPicImageActivity.class);
        assertTrue(shown.getIntent().getBooleanExtra("IS_FROM_WORKOUT", false));
        // Exactly one picture reaches the user on the server.
        assertEquals(1, backend.server.findUserByEmail("amy@mail.example").getAsJsonArray("progress_pictures").size());
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void withoutCameraPermissionNoPictureIsTaken() throws Exception {
        CompletedActivity completed = completedToday("una@mail.example");
        click(completed, R.id.button_progressPic);
        // Without grants, the click starts only a permission request, which Robolectric records as
        // an intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(completed).getNextStartedActivity().getAction());
        // The three denials match the three entries of PERMISSIONS, in order.
        completed.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(completed.getString(R.string.permission_error_msg), AtHome.snackbar(completed));
        // After the denial, no camera screen or any other screen is started.
        assertNull(shadowOf(completed).getNextStartedActivity());
    }

    /**
     * Storage write, storage read and camera, the set granted or denied in these tests.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
}
