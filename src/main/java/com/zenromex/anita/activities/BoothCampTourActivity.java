/*
 * Shows a vertical list built from three fixed tour keys. ButterKnife binds the RecyclerView, and
 * TourandTravelsAdapter calls back into this activity when an image is tapped.
 */
package com.zenromex.anita.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.adapters.TourandTravelsAdapter;

public class BoothCampTourActivity extends AppCompatActivity implements TourandTravelsAdapter.ImagecallBack{
    /**
     * Handed to the adapter in this order, so the list has exactly these three rows.
     */
    public String[] tour_pics={"ontario","usa","nashville"};
    @BindView(R.id.recycler_view_toursandtravels)
    RecyclerView recycler_view_toursandtravels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_camp_tour);
        // Binding must come after setContentView so the RecyclerView exists, and before setData,
        // which uses it.
        ButterKnife.bind(this);
        setData();
    }
    private void setData() {
        TourandTravelsAdapter tourAdapter=new TourandTravelsAdapter(this,tour_pics,this);
        recycler_view_toursandtravels.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_toursandtravels.setAdapter(tourAdapter);
    }

    /**
     * Image taps arrive here but start no action.
     */
    @Override
    public void onImageClick(int pos) {

    }
}
