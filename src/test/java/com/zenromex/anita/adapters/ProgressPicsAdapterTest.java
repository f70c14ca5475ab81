/*
 * Checks the progress-picture grid. It shows one cell per Pics, grows through add and shrinks
 * through remove, and a tap on a cell's container hands the ClickCallback that exact Pics object.
 * The assertions after remove also show that the adapter edits the very list it was built with.
 */
package com.zenromex.anita.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.Pics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressPicsAdapterTest {

    private static Pics pic(String time) {
        Pics pics = new Pics();
        pics.setImageTime(time);
        pics.setImageUrl("/sdcard/anita/ProgressPics/" + time + ".jpg");
        return pics;
    }

    /**
     * There is no window to trigger a layout pass, so the grid is measured and laid out again
     * after each change to rebind its children.
     */
    private static void layOut(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    @Test
    public void theGridGrowsAndShrinksByPictureAndATapNamesThePicture() {
        final List<Pics> tapped = new ArrayList<>();
        List<Pics> pictures = new ArrayList<>();
        pictures.add(pic("1700000000000"));
        pictures.add(pic("1700000100000"));
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        // Two columns, so the third picture starts a second row at child index 2.
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 2));
        ProgressPicsAdapter adapter = new ProgressPicsAdapter(grid.getContext(), pictures, new ProgressPicsAdapter.ClickCallback() {
            @Override
            public void onImageClick(Pics metrics) {
                tapped.add(metrics);
            }
        });
        grid.setAdapter(adapter);
        layOut(grid);
        assertEquals(2, grid.getChildCount());

        Pics taken = pic("1700000200000");
        adapter.add(taken);
        layOut(grid);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).findViewById(R.id.container).performClick();
        assertSame(taken, tapped.get(0));

        adapter.remove(pictures.get(0));
        layOut(grid);
        assertEquals(2, adapter.getItemCount());
        // The caller's own list now begins with the second picture, so remove took the first one
        // out of that shared list.
        assertEquals("1700000100000", pictures.get(0).getImageTime());
    }
}
