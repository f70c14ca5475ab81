/*
 * Lists completed workouts in a RecyclerView, and each row shows the workout's label and its date
 * with year. The two-argument constructor casts the context to the selection callback, so that
 * context must implement it or a ClassCastException is thrown. Taps read the holder's adapter
 * position at click time rather than the position at bind time.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.WorkoutCompletedData;

import java.util.ArrayList;

/**
 * Workouts, one row each with its name and date. A tap passes the row's position to the callback,
 * by default the screen itself.
 */
public class WorkoutHisorytAdapter extends RecyclerView.Adapter<WorkoutHisorytAdapter.HistoryHolder> {

    private Context mContext;
    private ArrayList<WorkoutCompletedData> mWorkouts;
    private WorkoutSelectCallback mCallback;

    public interface WorkoutSelectCallback {
        void onSelectWorkout(int position);
    }

    public WorkoutHisorytAdapter(Context context, ArrayList<WorkoutCompletedData> workouts) {
        this(context, workouts, (WorkoutSelectCallback) context);
    }

    public WorkoutHisorytAdapter(Context context, ArrayList<WorkoutCompletedData> workouts, WorkoutSelectCallback callback) {
        mContext = context;
        mWorkouts = workouts;
        mCallback = callback;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.workout_history_item, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, int position) {
        WorkoutCompletedData workout = mWorkouts.get(position);
        holder.label.setText(workout.getLabel());
        holder.date.setText(workout.getDateWithYear());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() can return NO_POSITION (-1) while the row is being removed
                // or before the next layout pass, so the callback may receive -1.
                mCallback.onSelectWorkout(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives,
        // and onBindViewHolder is then never called.
        return mWorkouts == null ? 0 : mWorkouts.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        TextView label;
        TextView date;

        HistoryHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.history_label);
            date = (TextView) itemView.findViewById(R.id.history_date);
        }
    }
}
