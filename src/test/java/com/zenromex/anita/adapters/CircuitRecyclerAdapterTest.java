/*
 * Checks CircuitRecyclerAdapter's rows for a workout parsed with Gson. Group rows show a circuit's
 * label with its sets or minutes; child rows show an exercise's name with reps, seconds or
 * minutes. A tap on a child row reports the exercise's video and title to the callback. Rows are
 * built directly through getGroupView and getChildView with an ExpandableListView as parent, with
 * no layout pass.
 */
package com.zenromex.anita.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.WorkoutDays;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircuitRecyclerAdapterTest {

    // the exercise pictures load from the server
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void circuitsShowTheirSetsAndExercisesTheirRepsTimeOrMinutes() {
        // Three circuits: "3" sets with a squat of 12 reps and a plank of 45 seconds; a finisher
        // of one cardio exercise with empty reps and 20 minutes; and a rest circuit of "0" sets
        // with no exercises.
        WorkoutDays.Workout workout = new Gson().fromJson("{\"children\":["
                + "{\"label\":\"circuit 1\",\"sets\":\"3\",\"children\":["
                + "{\"label\":\"squat\",\"repeat\":\"12\",\"time\":\"0\",\"time_in_minutes\":\"0\",\"video\":\"squat.mp4\",\"video_thumbnail\":\"squat.jpg\",\"image\":\"\",\"main_equipments\":[]},"
                + "{\"label\":\"plank\",\"repeat\":\"0\",\"time\":\"45\",\"time_in_minutes\":\"0\",\"video\":\"plank.mp4\",\"video_thumbnail\":\"\",\"image\":\"plank.jpg\",\"main_equipments\":[{\"label\":\"Mat\"}]}]},"
                + "{\"label\":\"finisher\",\"sets\":\"1\",\"children\":["
                + "{\"label\":\"cardio\",\"repeat\":\"\",\"time\":\"0\",\"time_in_minutes\":\"20\",\"video\":\"\",\"video_thumbnail\":\"\",\"image\":\"run.jpg\",\"main_equipments\":[]}]},"
                + "{\"label\":\"rest\",\"sets\":\"0\",\"children\":[]}]}",
                WorkoutDays.Workout.class);
        // Collects each callback as the title, a space, then the video.
        final List<String> played = new ArrayList<>();
        ExpandableListView list = new ExpandableListView(RuntimeEnvironment.getApplication());
        CircuitRecyclerAdapter adapter = new CircuitRecyclerAdapter(list.getContext(), workout.getChildren(), new CircuitRecyclerAdapter.VideoPlayClick() {
            @Override
            public void onLayoutClick(String video, String videoTitle) {
                played.add(videoTitle + " " + video);
            }
        });

        // A null convertView makes the adapter inflate a fresh row.
        View first = adapter.getGroupView(0, true, null, list);
        assertEquals("circuit 1", text(first, R.id.lblListHeader));
        assertEquals("3 SETS", text(first, R.id.set_and_time));
        // a cardio circuit shows its first exercise's minutes
        assertEquals("20 Mins", text(adapter.getGroupView(1, false, null, list), R.id.set_and_time));
        // a circuit of no sets hides the line; its row, reused for another circuit, shows it again
        View rest = adapter.getGroupView(2, false, null, list);
        assertEquals(View.INVISIBLE, rest.findViewById(R.id.set_and_time).getVisibility());
        // The hidden row, reused as convertView for circuit 0, must show the line again instead of
        // keeping its old visibility.
        assertEquals(View.VISIBLE, adapter.getGroupView(0, false, rest, list).findViewById(R.id.set_and_time).getVisibility());

        View squat = adapter.getChildView(0, 0, false, null, list);
        // The label "squat" is shown capitalized.
        assertEquals("Squat", text(squat, R.id.circuitLabel));
        assertEquals("12 REPS", text(squat, R.id.ex_time));
        // The plank has 0 reps and a time of 45, giving "45 Sec"; the cardio exercise has 20 in
        // time_in_minutes, giving "20 Mins".
        assertEquals("45 Sec", text(adapter.getChildView(0, 1, true, null, list), R.id.ex_time));
        assertEquals("20 Mins", text(adapter.getChildView(1, 0, true, null, list), R.id.ex_time));

        // Tapping the row's root_linear reports the label and video, "squat" and "squat.mp4".
        squat.findViewById(R.id.root_linear).performClick();
        assertEquals(List.of("squat squat.mp4"), played);
    }

    /**
     * Reads a TextView's text from a row built outside any activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
