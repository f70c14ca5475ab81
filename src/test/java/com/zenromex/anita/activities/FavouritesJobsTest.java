/*
 * Checks the favourites list that home's menu shows, seeding the fake server before home opens.
 * favourites opens the menu and its favourites entry, then returns the list found among home's own
 * views, so it can be called again to see a refreshed list. Starred workouts are stored per plan
 * in the profile under "savedFavorites_" followed by the plan key, as a string holding an array of
 * day indices.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.AtHome.click;
import static com.zenromex.anita.activities.AtHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourite workouts from home's menu: the ones the user starred, each opening its overview. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static RecyclerView favourites(HomeActivity home) {
        click(home, R.id.header_hamburg);
        click(home, R.id.rl_fav_workouts);
        return home.findViewById(R.id.favourite_list);
    }

    @Test
    public void listsTheStarredWorkoutsAndOpensOnesOverview() throws Exception {
        AtHome.account(backend, "fay@mail.example");
        // starred before, on another device: the first day and the fourth
        AtHome.profile(backend, "fay@mail.example").addProperty("savedFavorites_" + AtHome.PLAN, "[0,3]");
        HomeActivity home = AtHome.open("fay@mail.example");
        RecyclerView list = favourites(home);
        assertEquals("favorites", text(home, R.id.header_txt));
        // Indices 0 and 3 give two rows, in that order.
        assertEquals(2, list.getChildCount());
        assertEquals("Full Body Blast", text(list.getChildAt(0), R.id.history_label));
        assertEquals("Core and Cardio", text(list.getChildAt(1), R.id.history_label));

        // Opens the second row; the overview shows that workout as starred, with the unstar button
        // visible.
        click(list.getChildAt(1));
        OverviewActivity overview = AtHome.next(home, OverviewActivity.class);
        assertEquals("Core and Cardio", BodyByAnita.getInstance().getSelectedWorkout().getLabel());
        assertEquals(View.VISIBLE, overview.findViewById(R.id.img_unstar).getVisibility());
        click(overview, R.id.img_unstar);
        click(overview, R.id.backBtn);
        assertTrue(overview.isFinishing());
        // Unstarring the workout at index 3 leaves "[0]" on the server once the change settles.
        BackendRule.settle(() -> AtHome.profile(backend, "fay@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString().equals("[0]"));
        assertEquals("[0]", AtHome.profile(backend, "fay@mail.example").get("savedFavorites_" + AtHome.PLAN).getAsString());
        // Opened again, the list has one row.
        assertEquals(1, favourites(home).getChildCount());
    }

    @Test
    public void withNoneStarredItSaysSo() throws Exception {
        HomeActivity home = AtHome.logIn(backend, "hal@mail.example");
        assertEquals(0, favourites(home).getChildCount());
        // An empty list shows the empty-state view instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.favourite_empty).getVisibility());
    }
}
