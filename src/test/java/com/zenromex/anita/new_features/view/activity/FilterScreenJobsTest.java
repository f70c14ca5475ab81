/*
 * Checks `FilterScreenActivity`, launched by intent with a before/after pair of weights, weeks and
 * dates. `open` grants the media permissions, then builds the screen with those extras. `page`
 * scrolls the pager without animation and returns the page actually in view, so its labels can be
 * read. One test reads labels from four pages, then taps done and compares the saved screenshot's
 * size with the framed view. The other test taps close and checks that nothing is returned.
 */
package com.zenromex.anita.new_features.view.activity;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The before/after filter screen (nothing in the app opens it: started by intent with the pair's
 * labels): its pages tell the pair's change, done hands back the framed pair, close nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenJobsTest {

    /**
     * Permissions are granted before the activity is built, so it starts with camera and storage
     * access. The six extras describe a pair going from 150 to 140 lbs, from Week1 to Week5 and
     * from May to June.
     */
    private FilterScreenActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterScreenActivity.class)
                .putExtra("beforeWt", "150 lbs").putExtra("afterWt", "140 lbs").putExtra("beforeWeek", "Week1").putExtra("afterWeek", "Week5")
                .putExtra("beforeDate", "May 01, 2024").putExtra("afterDate", "June 01, 2024");
        return Robolectric.buildActivity(FilterScreenActivity.class, intent).setup().get();
    }

    /** The pager's page at this place, shown. */
    private static View page(ViewPager pager, int page) {
        // Moves to the page without animation and waits until layout has settled. The page shown
        // is the child whose left edge equals the pager's scroll offset; the method returns null
        // when no child matches.
        pager.setCurrentItem(page, false);
        BackendRule.settle(() -> !pager.isLayoutRequested());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    private static String label(ViewPager pager, int page, int id) {
        return ((TextView) page(pager, page).findViewById(id)).getText().toString();
    }

    @Test
    public void framesThePairsChangeAndHandsItBack() {
        FilterScreenActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The expected labels are 150 lbs on page 0, "10 lbs" (150 − 140) on page 1, a week count
        // of 4 on page 2 and the after date on page 3.
        assertEquals("150 lbs|10 lbs Shredded|WEEK4|4 WEEK IN AND LOVING THE #BOOTHCAMPAPP|June 01, 2024",
                label(pager, 0, R.id.comm_wt_tv) + "|" + label(pager, 1, R.id.comm_wt_tv) + "|" + label(pager, 1, R.id.comm_after_wt_tv)
                        + "|" + label(pager, 2, R.id.week_tv) + "|" + label(pager, 3, R.id.comm_aftr_date_tv));
        // A fifth page exists at index 4.
        assertNotNull(page(pager, 4));

        View framed = screen.findViewById(R.id.view_com_img_rel);
        // The framed view must have been laid out, so that its size is known before done is
        // tapped.
        BackendRule.settle(() -> framed.getWidth() > 0);
        click(screen.findViewById(R.id.button_skip_done));
        // Done returns RESULT_OK and the path of a saved image under "screen_shot". The decoded
        // image has exactly the framed view's width and height.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap shot = BitmapFactory.decodeFile(shadowOf(screen).getResultIntent().getStringExtra("screen_shot"));
        assertEquals(framed.getWidth() + "x" + framed.getHeight(), shot.getWidth() + "x" + shot.getHeight());
    }

    @Test
    public void closeHandsBackNothing() {
        FilterScreenActivity screen = open();
        click(screen.findViewById(R.id.close_btn));
        // Close gives RESULT_CANCELED, finishes the screen and sets no result intent; all three
        // are joined into one string so one assert checks them.
        assertEquals(Activity.RESULT_CANCELED + " true null", shadowOf(screen).getResultCode() + " " + screen.isFinishing() + " " + shadowOf(screen).getResultIntent());
    }
}
