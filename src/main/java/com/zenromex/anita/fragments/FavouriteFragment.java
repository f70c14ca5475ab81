/*
 * onResume rebuilds the favourites from Utility's completed workouts, keeping those marked as
 * favourite, and shows the empty text when there are none. A tap maps the row back to the day in
 * the saved schedule's plan that has the same _id. It stores that day on BodyByAnita as the
 * selected workout and opens the overview screen by class name.
 */
package com.zenromex.anita.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.WorkoutHisorytAdapter;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.modelclass.MySchedule;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;

/**
 * The plan's favourite workouts, the ones starred on the overview, workout or completed screens. A
 * tap opens that workout's overview.
 */
public class FavouriteFragment extends Fragment implements WorkoutHisorytAdapter.WorkoutSelectCallback {

    public static final String TAG = FavouriteFragment.class.getSimpleName();
    /**
     * Opened by name: the overview screen is built together with all the screens it leads to.
     */
    private static final String OVERVIEW_SCREEN = "com.zenromex.anita.activities.OverviewActivity";

    private RecyclerView mFavouriteList;
    private TextView mEmptyText;
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private ArrayList<WorkoutCompletedData> mFavourites = new ArrayList<>();

    public FavouriteFragment() {
        // Required empty public constructor
    }

    public static FavouriteFragment newInstance(String title, String description) {
        FavouriteFragment fragment = new FavouriteFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        mFavouriteList = (RecyclerView) view.findViewById(R.id.favourite_list);
        mEmptyText = (TextView) view.findViewById(R.id.favourite_empty);
        mFavouriteList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFavouriteList.setAdapter(new WorkoutHisorytAdapter(getActivity(), mFavourites, this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // a workout may have been starred or unstarred on the screens opened from here
        mFavourites.clear();
        // Keeps the order in which Utility returns the completed workouts.
        for (WorkoutCompletedData workout : Utility.getCompletedWorkoutData()) {
            if (workout.isFavourtie()) {
                mFavourites.add(workout);
            }
        }
        // The adapter has to be told about the change, because its list was changed behind it.
        mFavouriteList.getAdapter().notifyDataSetChanged();
        mEmptyText.setVisibility(mFavourites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelectWorkout(int position) {
        // With no saved schedule the tap does nothing.
        String value = PreferenceConnector.readString("my_schedule", "", getActivity());
        if (TextUtils.isEmpty(value)) {
            return;
        }
        MySchedule schedule = new Gson().fromJson(value, MySchedule.class);
        for (WorkoutDays workoutDay : schedule.getPlan().getWorkoutdays()) {
            // The first plan day whose _id matches is used. If none matches, nothing opens.
            if (workoutDay.get_id().equals(mFavourites.get(position).get_id())) {
                // The chosen day reaches the overview through the application object, not through
                // the intent.
                BodyByAnita.getInstance().setSelectedWorkout(workoutDay);
                Intent intent = new Intent().setClassName(getActivity(), OVERVIEW_SCREEN);
                // Lets the overview screen know it was opened from the favourites.
                intent.putExtra("isFromFAv", true);
                startActivity(intent);
                break;
            }
        }
    }
}
