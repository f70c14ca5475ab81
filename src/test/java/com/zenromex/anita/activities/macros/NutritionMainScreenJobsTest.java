/*
 * Drives the macro calculator's four fragments under Robolectric, finding each fragment by its tag
 * on the activity's fragment manager and reading results straight from its TextViews. The first
 * test chains the steps: the BMR feeds the activity multiplier, that feeds the goal, and the goal
 * feeds the macros. It then picks a weight band on the last step. The second test checks that the
 * BMR is refused until a gender is chosen and that the inches box may stay empty. Every tap idles
 * the main looper so the debounced click handlers run before an assertion reads the screen.
 */
package com.zenromex.anita.activities.macros;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.fragments.macros.FragmentFour;
import com.zenromex.anita.fragments.macros.FragmentThree;
import com.zenromex.anita.fragments.macros.FragmentTwo;
import com.zenromex.anita.fragments.macros.FrgamentOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
/** The macro calculator; nothing in the app opens it, so it starts by intent. */
public class NutritionMainScreenJobsTest {

    /**
     * Assigned at the start of each test rather than in a setup method, so a test must set it
     * before calling step, tap or text.
     */
    private NutritionMainScreen screen;

    private View step(String tag) {
        // findFragmentByTag returns null for a tag that is not attached, so a wrong tag throws
        // here rather than giving an empty view.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps a view; the bindings' taps are debounced until the main looper runs again. */
    private void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(String tag, int id) {
        return ((TextView) step(tag).findViewById(id)).getText().toString();
    }

    @Test
    public void bmrTdeeGoalAndMacrosEachBuildOnTheStepBefore() {
        screen = Robolectric.setupActivity(NutritionMainScreen.class);
        View one = step(FrgamentOne.TAG);
        ((TextView) one.findViewById(R.id.et_frag_one_weight)).setText("150");
        ((TextView) one.findViewById(R.id.et_frag_one_height)).setText("5");
        ((TextView) one.findViewById(R.id.tv_height_inches)).setText("6");
        ((TextView) one.findViewById(R.id.et_frag_one_age)).setText("30");
        // Opens the gender drop-down so its male and female options can be tapped; the second test
        // shows the BMR is refused while no gender is chosen.
        tap(one, R.id.rl_inner_drop);
        tap(one, R.id.male);
        tap(one, R.id.btn_frag_one_cal_bmr);
        // 4.54 x 150 lbs + 15.875 x 66 in - 5 x 30 years + 5 = 1583.75
        assertEquals("1584", text(FrgamentOne.TAG, R.id.tv_calculate_bmr));

        // Worked: 1584 x 1.375 = 2178.0, the figure the next step is checked against.
        tap(step(FragmentTwo.TAG), R.id.tv_12);
        // active 1-3 days: 1584 x 1.375
        assertEquals("2178", text(FragmentTwo.TAG, R.id.tv_frag_two_calculate_bmr));

        // Worked: 2178 x 0.8 = 1742.4, shown rounded to 1742.
        tap(step(FragmentThree.TAG), R.id.weight_loss);
        // weight loss: 20% under the TDEE, 1742.4
        assertEquals("1742", text(FragmentThree.TAG, R.id.tv_frag_third_calculate_bmr));

        // protein 0.825 g a pound; fat a quarter of the calories at 9 kcal/g; carbs the rest at 4 kcal/g
        assertEquals("PROTEIN = 124", text(FragmentFour.TAG, R.id.tv_calculate_tdcp));
        // Worked for 150 lbs and 1742.4 kcal: protein 150 x 0.825 = 123.75 g (124); fat 1742.4 x
        // 0.25 / 9 = 48.4 g (48); carbs (1742.4 - 495 - 435.6) / 4 = 202.95 g (203).
        assertEquals("FAT = 48", text(FragmentFour.TAG, R.id.tv_calculate_tdcc));
        assertEquals("CARBS = 203", text(FragmentFour.TAG, R.id.tv_calculate_tdgc));

        // a weight band: its own figures (155 lbs: 627.75 and 713) with the TDEE on screen, 2177.66
        View four = step(FragmentFour.TAG);
        tap(four, R.id.rl_inner_drop);
        // A RecyclerView only creates its row views during layout, so the root is measured and
        // laid out by hand at a tall size; without this the band list has no children and the loop
        // below clicks nothing.
        View root = four.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        ViewGroup bands = four.findViewById(R.id.rv_frag_four);
        // Clicks every row whose label reads 155 lbs; if no row matches, nothing is clicked and
        // the selection assertion fails.
        for (int i = 0; i < bands.getChildCount(); i++) {
            TextView band = bands.getChildAt(i).findViewById(R.id.under_tv_150);
            if (band.getText().toString().equals("155 lbs")) band.performClick();
        }
        // Picking a band replaces the macro figures that were computed from the weight field with
        // the band's own.
        assertEquals("155 lbs", text(FragmentFour.TAG, R.id.nutrition_selection));
        assertEquals("PROTEIN = 1341", text(FragmentFour.TAG, R.id.tv_calculate_tdcp));
        assertEquals("FAT = 2263", text(FragmentFour.TAG, R.id.tv_calculate_tdcc));
        assertEquals("CARBS = 566", text(FragmentFour.TAG, R.id.tv_calculate_tdgc));
    }

    @Test
    public void theBmrWaitsForEveryFieldButTheInches() {
        screen = Robolectric.setupActivity(NutritionMainScreen.class);
        View one = step(FrgamentOne.TAG);
        ((TextView) one.findViewById(R.id.et_frag_one_weight)).setText("150");
        ((TextView) one.findViewById(R.id.et_frag_one_height)).setText("5");
        ((TextView) one.findViewById(R.id.et_frag_one_age)).setText("30");
        // Weight, height and age are filled but no gender is chosen, so the button only toasts and
        // the result row stays hidden.
        tap(one, R.id.btn_frag_one_cal_bmr);
        assertEquals("Enter valid field !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, one.findViewById(R.id.rl_cal_bmr).getVisibility());

        // no inches: 5 ft is 60 in; female: 681 + 952.5 - 150 - 161 = 1322.5
        tap(one, R.id.rl_inner_drop);
        tap(one, R.id.female);
        tap(one, R.id.btn_frag_one_cal_bmr);
        assertEquals(View.VISIBLE, one.findViewById(R.id.rl_cal_bmr).getVisibility());
        // 1322.5 rounds half up to 1323.
        assertEquals("1323", text(FrgamentOne.TAG, R.id.tv_calculate_bmr));

        // 5 ft 7 in, then the inches cleared and 6 ft: 72 in, 681 + 1143 - 150 - 161 = 1513
        ((TextView) one.findViewById(R.id.tv_height_inches)).setText("7");
        // This 5 ft 7 in result is not checked; it sets up the case below, where the cleared
        // inches box must count as zero rather than keep the 7, giving 72 in for 6 ft.
        tap(one, R.id.btn_frag_one_cal_bmr);
        ((TextView) one.findViewById(R.id.tv_height_inches)).setText("");
        ((TextView) one.findViewById(R.id.et_frag_one_height)).setText("6");
        tap(one, R.id.btn_frag_one_cal_bmr);
        assertEquals("1513", text(FrgamentOne.TAG, R.id.tv_calculate_bmr));
    }
}
