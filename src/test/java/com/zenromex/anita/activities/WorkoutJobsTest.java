/*
 * Runs a logged-in user's workout from a home day card through the overview, the get-ready
 * countdown, the guided exercise pager, rest and circuit-done screens, cardio and the completed
 * screen. AtHome helpers log in, click, and build each next activity from the intent the previous
 * one started. idle() advances the main looper so countdowns expire, and returnTo() feeds each
 * finished child screen's result back to its caller so the workout can move on. Favourites are
 * checked both in the server profile's savedFavorites entry for the plan and in Utility's
 * completed-workout data. The back dialog is checked for its three choices and for what happens
 * when the screen is re-created.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.dayCard;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** A day's workout from its card at home: the overview, then the guided workout to the completed screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Card 0 is today's card, so its start button goes straight to the overview, with no
     * confirming dialog.
     */
    private OverviewActivity overviewOfToday(String email) throws Exception {
        HomeActivity home = AtHome.logIn(backend, email);
        click(dayCard((ViewPager) home.findViewById(R.id.schedulePager), 0).findViewById(R.id.button_start_workout));
        return AtHome.next(home, OverviewActivity.class);
    }

    /**
     * Collects the text of one view id from each child that has it and skips the rest, so group
     * headers and exercise rows of the expandable list can be read apart.
     */
    private static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(id);
            if (row != null) out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    @Test
    public void theOverviewShowsCircuitsEquipmentAndMusicAndStarsTheWorkout() throws Exception {
        OverviewActivity overview = overviewOfToday("joy@mail.example");
        ViewPager circuits = overview.findViewById(R.id.circuitPager);
        ExpandableListView list = circuits.getChildAt(0).findViewById(R.id.circuitList);
        // The first circuit page holds two groups; headers and exercise labels are read with the
        // same id-based helper.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("circuit 1", texts(list, R.id.lblListHeader).get(0));
        assertEquals(List.of("Jumping Jacks", "Bodyweight Squat"), texts(list, R.id.circuitLabel).subList(0, 2));

        click(overview, R.id.dumbell_icon_ll);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.dumbells_ll).getVisibility());
        List<String> equipment = texts((RecyclerView) overview.findViewById(R.id.suggested_list), R.id.equipment_name);
        // Sorting makes the check independent of the order in which the list shows its equipment.
        equipment.sort(null);
        assertEquals(List.of("Dumbbells", "Mat", "No Equipment"), equipment);

        click(overview, R.id.music_icon_ll);
        RecyclerView music = overview.findViewById(R.id.recycler_music);
        // The music list loads from the server, so the wait ends once all three rows are laid out.
        BackendRule.settle(() -> music.getChildCount() == 3);
        assertEquals(List.of("Warm Up Mix", "Sweat Session", "Cool Down"), texts(music, R.id.txt_music));
        click(music.getChildAt(1));
        Intent playlist = shadowOf(overview).getNextStartedActivity();
        // Tapping a track starts an intent carrying its playlist address as data rather than
        // opening a screen of the app.
        assertEquals("https://music.example/playlists/sweat-session", playlist.getDataString());

        click(overview, R.id.img_star);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.img_unstar).getVisibility());
        // The favourite is saved in the background; the wait ends when the profile gains
        // savedFavorites_ plus the plan key, holding "[0]" for workout 0, which Utility's list
        // also flags.
        BackendRule.settle(() -> AtHome.profile(backend, "joy@mail.example").has("savedFavorites_" + AtHome.PLAN));
        assertEquals("[0]", AtHome.profile(backend, "joy@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString());
        assertTrue(Utility.getCompletedWorkoutData().get(0).isFavourtie());
        click(overview, R.id.img_unstar);
        // Unstarring leaves the key in place with the list emptied to "[]".
        BackendRule.settle(() -> AtHome.profile(backend, "joy@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString().equals("[]"));
        assertEquals("[]", AtHome.profile(backend, "joy@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString());
    }

    @Test
    public void offlineTheMusicListSaysThereIsNoInternet() throws Exception {
        OverviewActivity overview = overviewOfToday("ivy@mail.example");
        // The network is dropped only after the overview has loaded, so the music request is the
        // only one that meets it.
        shadowOf((ConnectivityManager) overview.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(overview, R.id.music_icon_ll);
        assertEquals(overview.getString(R.string.noInternet), AtHome.snackbar(overview));
        // Offline, the screen shows a snackbar and adds no rows.
        assertEquals(0, ((RecyclerView) overview.findViewById(R.id.recycler_music)).getAdapter().getItemCount());
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void returnTo(Activity caller, Activity done) {
        // A child must have finished before its result counts; its own intent serves as the
        // request, and the settle lets work triggered by the result run.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        BackendRule.settle(() -> true);
    }

    /** The exercise page the workout pager shows. */
    private static View page(WorkoutActivity workout) {
        ViewPager pager = workout.findViewById(R.id.video_pager);
        // The adapter keeps its pages in a field named mViewList, which is read by reflection so
        // that only the current page's views are searched, not a neighbour's.
        List<View> pages = ReflectionHelpers.getField(pager.getAdapter(), "mViewList");
        return pages.get(pager.getCurrentItem());
    }

    private static void idle(int seconds) {
        // Fires any main-looper timers that fall due within the given number of seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theGuidedWorkoutRunsItsExercisesSetsRestAndCardioToTheCompletedScreen() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "eva@mail.example");
        // a later day than today's asks first
        click(dayCard((ViewPager) home.findViewById(R.id.schedulePager), 3).findViewById(R.id.button_start_workout));
        // Confirming the dialog opens that later day's overview.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        OverviewActivity overview = AtHome.next(home, OverviewActivity.class);
        click(overview, R.id.button_overview_start);
        GetReadyActivity ready = AtHome.next(overview, GetReadyActivity.class);
        // The countdown starts at 5, and seven seconds lets it run out and start the workout.
        assertEquals("5", text(ready, R.id.progressTime_ready));
        idle(7);
        WorkoutActivity workout = AtHome.next(ready, WorkoutActivity.class);

        // Three exercises run for three sets; sets 1 and 2 end at a rest screen, and set 3 ends at
        // the circuit-done screen.
        for (int set = 1; set <= 3; set++) {
            assertEquals("plank", text(workout, R.id.headerText_ex_name));
            assertEquals(set + "/3", text(page(workout), R.id.tv_exercise_sets));
            // the first set's timer has run on its own page since the screen resumed, a second ago
            assertEquals(set == 1 ? "00:44" : "00:45", text(page(workout), R.id.tv_timer_ex));
            if (set == 1) {
                // the timer runs once the video shows, and moves on when it ends
                MediaPlayer.OnInfoListener shows = ReflectionHelpers.getField(
                        page(workout).findViewById(R.id.video_view_circuit), "mOnInfoListener");
                // The listener is pulled off the VideoView by reflection and fired by hand, since
                // nothing renders here; it is what starts the plank timer.
                shows.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                idle(10);
                // Ten seconds take 00:44 to 00:34; the next 36 seconds run past the end, so the
                // pager moves on by itself.
                assertEquals("00:34", text(page(workout), R.id.tv_timer_ex));
                idle(36);
            } else {
                // In later sets the timed plank is skipped with the forward arrow instead.
                click(page(workout).findViewById(R.id.forward_icon));
            }
            assertEquals("bicycle crunch", text(workout, R.id.headerText_ex_name));
            // The crunch is counted in reps, so its page shows a range instead of a timer.
            assertEquals("20-24", text(page(workout), R.id.tv_timer_reps));
            click(page(workout).findViewById(R.id.forward_icon));
            assertEquals("mountain climbers", text(workout, R.id.headerText_ex_name));
            click(page(workout).findViewById(R.id.forward_icon));
            if (set < 3) {
                RestTimerActivity1 rest = AtHome.next(workout, RestTimerActivity1.class);
                // The rest lasts 15 seconds and names the next exercise; 18 seconds of idle let it
                // run out and finish with a result.
                assertEquals("00:15", text(rest, R.id.progressTime));
                assertEquals("plank", text(rest, R.id.nextcircuit));
                idle(18);
                returnTo(workout, rest);
            }
        }
        ShowCompletedActivity circuitDone = AtHome.next(workout, ShowCompletedActivity.class);
        assertEquals("circuit 1", text(circuitDone, R.id.circuit_name));
        // After the third set, the circuit-done screen names what follows; four seconds let it
        // close.
        assertEquals("up next : Cardio Intervals", text(circuitDone, R.id.nextcircuit));
        idle(4);
        returnTo(workout, circuitDone);

        CardioActivity cardio = AtHome.next(workout, CardioActivity.class);
        assertEquals("cardio", text(cardio, R.id.tv_cardio_title));
        assertEquals("One minute fast, one minute easy, on any machine or outside.", text(cardio, R.id.tv_cardio_desc));
        click(cardio, R.id.btn_done);
        ShowCompletedActivity cardioDone = AtHome.next(cardio, ShowCompletedActivity.class);
        idle(4);
        returnTo(cardio, cardioDone);
        // Cardio's own done screen reports back to cardio first, and cardio then reports to the
        // workout, in the order the screens were started.
        returnTo(workout, cardio);

        CompletedActivity completed = AtHome.next(workout, CompletedActivity.class);
        assertEquals("Core and Cardio", text(completed, R.id.workoutLabel));
        assertNull(shadowOf(workout).getNextStartedActivity());
        // One workout counted this week, and entry 3, the day whose card was started, is marked
        // complete.
        assertEquals("1", PreferenceConnector.readString("no_of_days_week", "0", completed));
        assertEquals("Yes", Utility.getCompletedWorkoutData().get(3).getWorkoutComplete());
        // the next workout of this run starts at its first circuit
        assertEquals("plank", text(Robolectric.buildActivity(WorkoutActivity.class).setup().get(), R.id.headerText_ex_name));
    }

    /** Opens the workout's back dialog and picks one of its choices. */
    private static void back(WorkoutActivity workout, int choice) {
        // The back dialog is a DialogFragment found by its "FullScreenDialog" tag, and its choices
        // are buttons in its view.
        click(workout, R.id.backBtn);
        DialogFragment dialog = (DialogFragment)
                workout.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        click(dialog.getView().findViewById(choice));
    }

    @Test
    public void theBackDialogGoesToThePreviousExerciseSkipsACircuitOrEndsTheWorkout() throws Exception {
        OverviewActivity overview = overviewOfToday("max@mail.example");
        click(overview, R.id.button_overview_start);
        GetReadyActivity ready = AtHome.next(overview, GetReadyActivity.class);
        // a tap starts at once
        click(ready, R.id.activity_get_ready);
        // The tap skips the countdown, and the started intent is used to build a controller that
        // can re-create the workout screen.
        ActivityController<WorkoutActivity> screen = Robolectric.buildActivity(WorkoutActivity.class, shadowOf(ready).getNextStartedActivity()).setup();
        // re-created with the screen, the dialog has no screen to answer to, and closes at once
        click(screen.get(), R.id.backBtn);
        screen.recreate();
        // After re-creation, the settle lets the new screen load before it is read.
        BackendRule.settle(() -> true);
        WorkoutActivity workout = screen.get();
        assertNull(workout.getSupportFragmentManager().findFragmentByTag("FullScreenDialog"));
        assertEquals("jumping jacks", text(workout, R.id.headerText_ex_name));
        // starred, then unstarred: out of the favourites again, here and on the server
        click(workout, R.id.nonfav_button);
        BackendRule.settle(() -> AtHome.profile(backend, "max@mail.example").has("savedFavorites_" + AtHome.PLAN));
        assertEquals("[0]", AtHome.profile(backend, "max@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString());
        click(workout, R.id.fav_button);
        BackendRule.settle(() -> AtHome.profile(backend, "max@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString().equals("[]"));
        assertEquals("[]", AtHome.profile(backend, "max@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString());
        // Unstarring also clears the flag on workout 0 in Utility's list.
        assertFalse(Utility.getCompletedWorkoutData().get(0).isFavourtie());
        click(page(workout).findViewById(R.id.forward_icon));
        assertEquals("bodyweight squat", text(workout, R.id.headerText_ex_name));

        // The one-by-one choice steps back to the previous exercise.
        back(workout, R.id.one_by_one_back_btn);
        assertEquals("jumping jacks", text(workout, R.id.headerText_ex_name));

        // Skipping ends circuit 1 early and shows its done screen; the second circuit then starts
        // at its first exercise, set 1 of 2.
        back(workout, R.id.skip_btn);
        ShowCompletedActivity skipped = AtHome.next(workout, ShowCompletedActivity.class);
        assertEquals("circuit 1", text(skipped, R.id.circuit_name));
        idle(4);
        returnTo(workout, skipped);
        assertEquals("bent over row", text(workout, R.id.headerText_ex_name));
        assertEquals("1/2", text(page(workout), R.id.tv_exercise_sets));

        // Ending the workout goes back to the overview and finishes the screen, leaving workout 0
        // unmarked as complete.
        back(workout, R.id.end_your_workout_btn);
        AtHome.next(workout, OverviewActivity.class);
        assertTrue(workout.isFinishing());
        assertEquals("No", Utility.getCompletedWorkoutData().get(0).getWorkoutComplete());
    }
}
