/*
 * Checks that the equipment adapter turns a list of names into one row each, with each name in the
 * row's equipment_name text and in list order. The RecyclerView gets a linear layout manager, an
 * exact 480 by 800 size and a manual layout pass, since no window lays it out during the test.
 */
package com.zenromex.anita.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenromex.anita.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EquipementRecyclerAdapterTest {

    @Test
    public void showsOneRowPerPieceOfEquipment() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new EquipementRecyclerAdapter(list.getContext(), new ArrayList<>(Arrays.asList("Dumbbells", "Mat"))));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Both rows fit in 800 pixels, so both are bound as children.
        assertEquals(2, list.getChildCount());
        assertEquals("Dumbbells", ((TextView) list.getChildAt(0).findViewById(R.id.equipment_name)).getText().toString());
        assertEquals("Mat", ((TextView) list.getChildAt(1).findViewById(R.id.equipment_name)).getText().toString());
    }
}
