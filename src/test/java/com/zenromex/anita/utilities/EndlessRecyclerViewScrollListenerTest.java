/*
 * Checks that EndlessRecyclerViewScrollListener asks for each next page only once per list size. A
 * RecyclerView with a linear layout manager is laid out by hand. Its adapter reports the mutable
 * count field as its size. The test calls the listener's onScrollStateChanged directly with idle
 * events, and its onLoadMore override records the page numbers into pages. The sequence runs
 * through five rows, then ten, then zero, then five again, and the assertions check which pages
 * were requested after each step.
 */
package com.zenromex.anita.utilities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {

    /**
     * Read by getItemCount on every call. The test changes it and then calls notifyDataSetChanged
     * and layOut, so the adapter and the layout manager both see the new size.
     */
    private int count = 5;

    @Test
    public void loadsTheNextPageOnceUntilTheListGrows() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager layout = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(layout);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
        list.setAdapter(adapter);
        final List<Integer> pages = new ArrayList<>();
        // Only the page number is recorded; totalItemsCount is ignored, so the assertions check
        // nothing but the sequence of pages asked for.
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                pages.add(page);
            }
        };
        // The list is never attached to a window, so it is measured and laid out by hand before
        // the layout manager has any positioned children for the listener to inspect.
        layOut(list);

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // A second idle event with the item count unchanged must not request again, so pages still
        // holds a single 2.
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("one request while the first page loads", List.of(2), pages);

        count = 10;
        adapter.notifyDataSetChanged();
        layOut(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of(2, 3), pages);

        // The idle event with zero items adds no page, since the final list is 2, 3, 2. Refilling
        // to five rows then requests page 2 again, not page 4.
        count = 0;
        adapter.notifyDataSetChanged();
        layOut(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        count = 5;
        adapter.notifyDataSetChanged();
        layOut(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("an emptied list starts again from the first page", List.of(2, 3, 2), pages);
    }

    /**
     * Measures with EXACTLY specs of 400 by 2000 and then lays out to the same bounds. Both steps
     * are needed, because layout places children at the sizes found by measure.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
    }
}
