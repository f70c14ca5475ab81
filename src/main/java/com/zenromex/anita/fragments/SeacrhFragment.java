package com.zenromex.anita.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The workout search screen's views and clicks as its committed binding names them.
 */
public class SeacrhFragment extends Fragment {

    AppCompatEditText edSearch;
    RecyclerView rvSearchWorkouts;
    ImageView btnBack;
    TextView txtTitle;
    ImageButton imgTitle;
    ImageView imgProgress;
    RelativeLayout layout;

    void onViewClicked(View view) {
    }
}
