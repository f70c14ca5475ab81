/*
 * Tests the trainer's video-extras screens and the boot-camp screens by launching them directly.
 * open() builds an activity, lets background work settle until its list has at least one item, and
 * then lays out the decor view so that rows exist and can be tapped. playing() reads the path
 * given to the preview VideoView and URL-decodes it, since the path goes through a video cache.
 * Tests tap rows with the NutritionScreens helpers and compare the played file's suffix and the
 * visible texts. Other cases remove the trainer token or drop the network and expect empty lists
 * and no video; the tour is checked only for its text.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.NutritionScreens.lay;
import static com.zenromex.anita.activities.NutritionScreens.next;
import static com.zenromex.anita.activities.NutritionScreens.row;
import static com.zenromex.anita.activities.NutritionScreens.tap;
import static com.zenromex.anita.activities.NutritionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.webservice.Urls;

import java.net.URLDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trainer's video extras and the boot-camp tour; nothing in the app opens them: started by intent. */
@RunWith(RobolectricTestRunner.class)
public class TrainerExtrasJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        // The refused and offline cases open screens whose lists stay empty, so this wait has to
        // end without its condition ever being met.
        BackendRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates child rows only once it is measured and laid out, and the
        // getChildCount checks in the tests count exactly those rows.
        lay(activity.getWindow().getDecorView());
        return activity;
    }

    /** The address the player plays, through the video cache. */
    private static String playing(Activity screen) throws Exception {
        String path = shadowOf((VideoView) screen.findViewById(R.id.video_preview)).getVideoPath();
        // A null path means the player was never given a clip, as in the empty-list cases;
        // decoding runs only when a path exists.
        return path == null ? null : URLDecoder.decode(path, "UTF-8");
    }

    @Test
    public void moreFromTheTrainerListsTheExtrasAndPlaysTheOneChosen() throws Exception {
        MoreFromShawnActivity extras = open(MoreFromShawnActivity.class);
        RecyclerView list = (RecyclerView) extras.findViewById(R.id.recycler_list);
        // Six rows are laid out and the first clip plays without a tap, with the header, then the
        // first item's title and description, as the first three texts.
        assertEquals(6, list.getChildCount());
        assertTrue(playing(extras).endsWith("extra01.mp4"));
        assertEquals("[MORE FROM SHAWN, #Welcome, Get ready to train]", texts(extras).subList(0, 3).toString());

        // row() finds a row by its title; the tap swaps the clip and the title and description
        // pair, which sit at texts 1 and 2 because the header stays at 0.
        tap(row(list, "Healthy Snacks"));
        assertTrue(playing(extras).endsWith("extra03.mp4"));
        assertEquals("[Healthy Snacks, Two quick snacks]", texts(extras).subList(1, 3).toString());
        // a tap on the video pauses it; the full screen button turns the screen and hides the bar
        tap(extras.findViewById(R.id.video_preview));
        assertEquals(View.VISIBLE, extras.findViewById(R.id.play_icon).getVisibility());
        tap(extras.findViewById(R.id.fullscreen_mode_btn));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, extras.getRequestedOrientation());
        assertEquals(View.GONE, extras.findViewById(R.id.rl_toolbar).getVisibility());
    }

    @Test
    public void theSuggestedVideosStandUnderTheirTypes() throws Exception {
        MoreFromShawnActivity1 extras = open(MoreFromShawnActivity1.class);
        // Each category block lists its header and then its items' titles; the fitness block
        // starts with the same clip that plays on opening.
        assertEquals("[FITNESS, #Welcome, Foam Roll Sequence]", texts(extras.findViewById(R.id.ll_fitness_video)).toString());
        assertEquals("[FOOD, Healthy Snacks, Blueberry Banana Protein Shake]", texts(extras.findViewById(R.id.ll_food_video)).toString());
        assertEquals("[LIFESTYLE, Morning Routine, Work Day Habits]", texts(extras.findViewById(R.id.ll_lifeStyle_video)).toString());
        assertTrue(playing(extras).endsWith("extra01.mp4"));

        // A tap in the food list plays that item and writes its title and description under the
        // suggested-videos header.
        tap(row((RecyclerView) extras.findViewById(R.id.rv_food), "Blueberry Banana Protein Shake"));
        assertTrue(playing(extras).endsWith("extra04.mp4"));
        assertEquals("[SUGGESTED VIDEOS, Blueberry Banana Protein Shake, A shake in two minutes]",
                texts(extras.findViewById(R.id.ll_suugested_video)).toString());
    }

    @Test
    public void bootCampWorkPlaysARowsVideoInlineAndFullScreen() throws Exception {
        // The login has to come before open, because this screen asks with the signed-in user's
        // trainer token.
        SignedIn.logIn("camper@mail.example");
        BoothCampWorkActivity work = open(BoothCampWorkActivity.class);
        RecyclerView list = (RecyclerView) work.findViewById(R.id.recycler_list);
        assertEquals(6, list.getChildCount());
        assertTrue(playing(work).endsWith("extra01.mp4"));

        // a row plays its own clip, under its own title
        tap(row(list, "Foam Roll Sequence"));
        // The message argument puts the actual path into the failure report if the suffix does not
        // match.
        assertTrue(playing(work), playing(work).endsWith("extra02.mp4"));
        assertEquals("Full body release", ((TextView) work.findViewById(R.id.excerciseDesc)).getText().toString());
        tap(work.findViewById(R.id.fullscreen_mode_btn));
        // The intent is only peeked, not consumed, so next() can still build the full-screen
        // activity from it; it is also kept as the request to answer when the result comes back.
        Intent sent = shadowOf(work).peekNextStartedActivity();
        FullscreenFragmentActivity full = next(work, FullscreenFragmentActivity.class);
        assertTrue(URLDecoder.decode(shadowOf((VideoView) full.findViewById(R.id.video_area)).getVideoPath(), "UTF-8").endsWith("extra02.mp4"));
        ((VideoView) full.findViewById(R.id.video_area)).seekTo(4000);
        tap(full.findViewById(R.id.exit_fullscreen_btn));
        // back inline, the video goes on from where the full screen one was left
        shadowOf(work).receiveResult(sent, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        assertEquals(4000, ((VideoView) work.findViewById(R.id.video_preview)).getCurrentPosition());
        assertTrue(((VideoView) work.findViewById(R.id.video_preview)).isPlaying());
    }

    @Test
    public void refusedOrOfflineExtrasLeaveTheListsEmpty() throws Exception {
        // With the trainer token removed, the extras request is refused, so the list stays empty
        // and nothing plays.
        backend.server.tokens.remove(Urls.TRAINER_TOKEN);
        MoreFromShawnActivity refused = open(MoreFromShawnActivity.class);
        assertEquals(0, ((RecyclerView) refused.findViewById(R.id.recycler_list)).getChildCount());
        assertNull(playing(refused));
        // boot-camp work asks with the user's trainer token, which a user who never logged in lacks
        BoothCampWorkActivity work = open(BoothCampWorkActivity.class);
        assertEquals(0, ((RecyclerView) work.findViewById(R.id.recycler_list)).getChildCount());

        // The token is restored so that the next case fails only on connectivity; a null active
        // network info reads as offline.
        backend.server.tokens.put(Urls.TRAINER_TOKEN, "trainer");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        MoreFromShawnActivity1 offline = open(MoreFromShawnActivity1.class);
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.rv_food)).getChildCount());
        assertNull(playing(offline));
    }

    @Test
    public void theBootCampTourShowsItsStops() {
        BoothCampTourActivity tour = Robolectric.setupActivity(BoothCampTourActivity.class);
        // The tour has nothing to load, so it is set up without open() and its stops are compared
        // as plain text.
        assertEquals("[TOURS AND TRAVELS, ONTARIO, USA, NASHVILLE]", texts(tour).toString());
    }
}
