/*
 * Serves a single page holding an expandable list of circuits and their exercises. instantiateItem
 * inflates the page, builds the list from the whole circuit list, and writes a rest header from
 * the circuit at the requested position. destroyItem removes that view again. The page view itself
 * is the key object for the page. The adapter passes itself to CircuitRecyclerAdapter as the
 * handler for exercise taps.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.WorkoutDays;

import java.util.ArrayList;
import java.util.List;

public class CircuitPageAdapter extends PagerAdapter implements CircuitRecyclerAdapter.VideoPlayClick {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<WorkoutDays.Workout.Children> allCircuits;


    public CircuitPageAdapter(Context context, ArrayList<WorkoutDays.Workout.Children> list) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allCircuits = list;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself, so an identity check matches a view to its
        // page.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.circuit_layout, container, false);
        // getCount returns 1, so only position 0 is requested and the header always describes the
        // first circuit.
        WorkoutDays.Workout.Children allCircuit = allCircuits.get(position);
        ArrayList<WorkoutDays.Workout.Children.WorkoutChild> circuitItemList = allCircuit.getChildren();
        final TextView headerText = (TextView) view.findViewById(R.id.headerText);
        ExpandableListView circuitLists = (ExpandableListView) view.findViewById(R.id.circuitList);
        setUpCircuitList(circuitItemList, circuitLists);


        // A gap of "0" gives, for example, "Do Circuit 3X Without Rest". A gap of "30" with sets
        // "3" gives "Do Circuit 3X With 30 Sec Rest". A null gap throws here.
        if (allCircuit.getGap_between_sets().equals("0")) {
            headerText.setText("Do Circuit " + allCircuit.getSets() + "X Without Rest");
        } else {
            headerText.setText("Do Circuit " + allCircuit.getSets() + "X With " +
                    allCircuit.getGap_between_sets() + " Sec Rest");
        }

        container.addView(view);
        return view;
    }

    /**
     * The list adapter receives the whole circuit list, so each circuit becomes a group and its
     * exercises become the children.
     */
    private void setUpCircuitList(List<WorkoutDays.Workout.Children.WorkoutChild> circuitItemList, final ExpandableListView circuitLists) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.supportsPredictiveItemAnimations();
        CircuitRecyclerAdapter mCircuitRecyclerAdapter = new CircuitRecyclerAdapter(context, allCircuits, this);
        circuitLists.setAdapter(mCircuitRecyclerAdapter);
        // The first group is expanded before the listener is attached, so this opening does not
        // run the collapse loop.
        circuitLists.expandGroup(0);
        // keep only one group expanded at a time
        circuitLists.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {


            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapses every group index except the opened one; collapsing a group that is
                // already closed has no effect.
                int len = allCircuits.size();
                for (int i = 0; i < len; i++) {
                    if (i != groupPosition) {
                        circuitLists.collapseGroup(i);
                    }
                }
            }
        });

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added for this page.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // There is always exactly one page, however many circuits the list holds.
        return 1;
    }


    @Override
    public void onLayoutClick(String VideoUrl, String videoTitle) {


    }
}
