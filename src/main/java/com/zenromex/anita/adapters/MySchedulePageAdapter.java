/*
 * Builds one ViewPager page per scheduled workout day and pairs each day with the completion
 * record at the same index in a parallel list. Each page switches between a rest-day layout and a
 * normal layout, shows the day, duration and description, and labels its main button as start or
 * repeat based on the completion record. Every button press goes to the MyScheduleCallback. Start
 * and repeat also count the week's completed workouts from the default Realm and pass along the
 * main equipment gathered from the day's exercises. The arrow and scroll buttons only report the
 * page position, and the caller handles the paging.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MySchedulePageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<WorkoutDays> dataObjectList;
    /**
     * Read by the same index as dataObjectList, so it must hold at least as many entries.
     */
    private ArrayList<WorkoutCompletedData> completedData;
    private MyScheduleCallback myScheduleCallback;
    /**
     * Id of the workout treated as current: a day whose completion record has this id counts as
     * today for the skip link and the start callback.
     */
    private String workoutId;

    public MySchedulePageAdapter(Context contexts, ArrayList<WorkoutDays> dataObjectList, MyScheduleCallback myScheduleCallback, ArrayList<WorkoutCompletedData> completedData, String workoutId) {
        this.context = contexts;
        // The inflater is fetched once here and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataObjectList = dataObjectList;
        this.completedData = completedData;
        this.myScheduleCallback = myScheduleCallback;
        this.workoutId = workoutId;
    }

    @Override
    public int getCount() {
        // The page count comes from the days list alone; completedData is only indexed by it.
        return dataObjectList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, which matches what instantiateItem returns.
        return view == ((View) o);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.schedule_pager, container, false);
        final WorkoutDays workoutItem = dataObjectList.get(position);
        final WorkoutCompletedData workoutCompletedData = completedData.get(position);
        final WorkoutDays.Workout workout = workoutItem.getWorkout();
        LinearLayout restDaysLayout = (LinearLayout) view.findViewById(R.id.restDaysLayout);
        TextView skipRestWorkout = (TextView) view.findViewById(R.id.skipRestWorkout);
        RelativeLayout normalDaysLayout = (RelativeLayout) view.findViewById(R.id.noramlDaysLayout);
        TextView mTxtWorkoutName = (TextView) view.findViewById(R.id.workoutName);
        TextView mTxtWorkoutDescription = (TextView) view.findViewById(R.id.workDecription);
        TextView mTxtRestDesc = (TextView) view.findViewById(R.id.rest_desc);
        TextView mTxtSkipWorkout = (TextView) view.findViewById(R.id.skipWorkout);
        ImageView mImgForwardArrow = (ImageView) view.findViewById(R.id.forward_arrow);
        ImageView mImgBackArrow = (ImageView) view.findViewById(R.id.back_arrow);
        TextView mTxtWorkoutDay = (TextView) view.findViewById(R.id.workout_day);
        TextView mTxtWorkoutTime = (TextView) view.findViewById(R.id.workout_time);
        ImageView scroll_down_arrow = (ImageView) view.findViewById(R.id.scroll_down_arrow);
        final TextView button_start_workout = (TextView) view.findViewById(R.id.button_start_workout);
        LinearLayout relativeButtonStart = (LinearLayout) view.findViewById(R.id.relative_button_start);
        // A rest day is chosen when the lowercase label contains "rest" or "recovery day"; for
        // example, "Active Rest" shows the rest layout with the day's description.
        if (workoutItem.getLabel().toLowerCase().contains("rest") || workoutItem.getLabel().toLowerCase().contains("recovery day")) {
            normalDaysLayout.setVisibility(View.GONE);
            restDaysLayout.setVisibility(View.VISIBLE);
            mTxtRestDesc.setText(workoutItem.getDescription());
        } else {
            normalDaysLayout.setVisibility(View.VISIBLE);
            restDaysLayout.setVisibility(View.GONE);
        }
        mTxtWorkoutName.setText(workoutItem.getLabel());
        mTxtWorkoutDay.setText("DAY " + workoutItem.getWeekday());
        // The duration is a string of seconds shown as whole minutes, so "1500" displays "25
        // Minutes".
        mTxtWorkoutTime.setText(convertSecToMin(workoutCompletedData.getDuration()) + " Minutes");
        mTxtWorkoutDescription.setText(workoutItem.getDescription());
        // When there is no completion status, the button text and the skip link keep whatever the
        // layout sets.
        if (workoutCompletedData.getWorkoutComplete() != null && !workoutCompletedData.getWorkoutComplete().isEmpty()) {
            if (workoutCompletedData.getWorkoutComplete().equalsIgnoreCase("Yes")) {
                button_start_workout.setText(R.string.repeat_workout);
                mTxtSkipWorkout.setVisibility(View.GONE);
            } else {
                // The skip link appears only on an uncompleted day whose record id matches
                // workoutId.
                if (workoutId.equals(workoutCompletedData.get_id())) {
                    mTxtSkipWorkout.setVisibility(View.VISIBLE);
                } else {
                    mTxtSkipWorkout.setVisibility(View.GONE);
                }
                button_start_workout.setText(R.string.start_workout);
            }
        }
        // Equipment is collected once per page and shared by the start, repeat, skip and rest-skip
        // callbacks; each child's own child list must be non-null, while null equipment lists are
        // skipped.
        ArrayList<WorkoutDays.Workout.Children> children = workout.getChildren();
        final ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> main_equipments = new ArrayList<>();

        // Collect the main equipment of every child exercise of this workout
        if(children !=null) {
            for (int i = 0; i < children.size(); i++) {
                for(int j=0;j<children.get(i).getChildren().size();j++) {
                    if(children.get(i).getChildren().get(j).getMain_equipments()!=null) {
                        main_equipments.addAll(children.get(i).getChildren().get(j).getMain_equipments());
                    }
                }
            }
        }

        button_start_workout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Realm is opened per tap and closed after the callback returns; only the result
                // count leaves this handler.
                Realm realm = Realm.getDefaultInstance();
                // Counts the completion records marked "Yes" in the same week as this day.
                final RealmResults<WorkoutCompletedData> realmResultsUserInfo = realm.where(WorkoutCompletedData.class).equalTo("workoutComplete", "Yes").equalTo("week", workoutItem.getWeek()).findAll();
                // The button's current text decides between repeat and start, so it must match the
                // string resource set when the page was built.
                if (button_start_workout.getText().toString().equalsIgnoreCase(context.getString(R.string.repeat_workout))) {
                    myScheduleCallback.onRepeatWorkoutClick(workoutItem, realmResultsUserInfo.size(),main_equipments);
                } else {
                    // isToday is true when this day's completion record id equals workoutId.
                    myScheduleCallback.onStartWorkoutClick(workoutItem, workoutId.equals(workoutCompletedData.get_id()), realmResultsUserInfo.size(),main_equipments);
                }
                realm.close();
            }
        });

        mTxtSkipWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onSkipWorkoutClick(workoutItem,main_equipments);

            }
        });

        skipRestWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myScheduleCallback.onSkipRestWorkoutClick(workoutItem,main_equipments);

            }
        });


        mImgForwardArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the page position is reported here; the receiver moves the pager.
                myScheduleCallback.onNextClick(position);
            }
        });
        mImgBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onPreviousClick(position);
            }
        });
        scroll_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onScrollDownClick(position);
            }
        });
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public interface MyScheduleCallback {
        void onStartWorkoutClick(WorkoutDays datum, boolean isToday, int workoutCompletedSize, ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mainEquipments);

        void onSkipWorkoutClick(WorkoutDays datum, ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mainEquipments);

        void onSkipRestWorkoutClick(WorkoutDays workoutItem, ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mainEquipments);

        void onPreviewWorkoutClick(WorkoutDays datum, boolean isToday);

        void onRepeatWorkoutClick(WorkoutDays datum, int workoutCompletedSize, ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mainEquipments);

        void onPreviousClick(int i);

        void onNextClick(int i);

        void onScrollDownClick(int position);
    }

    /**
     * Integer division drops the remainder, so "90" gives "1" and "59" gives "0"; a null or
     * non-numeric string throws NumberFormatException.
     */
    public String convertSecToMin(String time) {
        int minutes = Integer.parseInt(time) / 60;
        return String.valueOf(minutes);
    }
}
