/*
 * Feeds an ExpandableListView, with circuits as groups and their exercises as children. Each group
 * row shows the circuit label and either a set count or, when its first exercise is cardio, a
 * duration in minutes. Each child row shows the exercise label with capitalised words, a reps,
 * seconds or minutes figure, and an image loaded by Picasso. Tapping a child passes that
 * exercise's video and label to the VideoPlayClick given at construction. Offered views are
 * reused, but their children are looked up again on every call.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.utilities.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CircuitRecyclerAdapter extends BaseExpandableListAdapter {
    public static final String TAG = CircuitRecyclerAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Held directly from the caller: group i is element i, and its children are that element's
     * children.
     */
    ArrayList<WorkoutDays.Workout.Children> CircuitNames;
    String CircuitSets = "", GapBetWeenSets = "", Reps = "", ExcerciseName = "";
    LayoutInflater mLayoutInflater;

    private VideoPlayClick videoPlayClick;


    public interface VideoPlayClick {
        public void onLayoutClick(String video, String videoTitle);
    }

    public CircuitRecyclerAdapter(Context context, ArrayList<WorkoutDays.Workout.Children> list, VideoPlayClick videoPlayClick) {
        this.mContext = context;
        this.CircuitNames = list;
        this.videoPlayClick = videoPlayClick;
    }

    @Override
    public int getGroupCount() {
        return CircuitNames.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return CircuitNames.get(i).getChildren().size();
    }

    @Override
    public Object getGroup(int i) {
        return CircuitNames.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return CircuitNames.get(i).getChildren().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Returns the group index for every child of that group. hasStableIds returns false, so
        // the list does not rely on these ids.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.circuit_list_items_layout, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        TextView set_and_time = (TextView) convertView
                .findViewById(R.id.set_and_time);
        String headerName = CircuitNames.get(groupPosition).getLabel();
        String circuitSets = CircuitNames.get(groupPosition).getSets();
        String gapBetWeenSets = CircuitNames.get(groupPosition).getGap_between_repetition();
        String setData = CircuitNames.get(groupPosition).getSets();
        // Sets "0" hides the line, "1" gives "1 SET", and "4" gives "4 SETS". Empty or null sets
        // leaves the text unchanged.
        set_and_time.setVisibility(View.VISIBLE);
        // Visibility was reset to VISIBLE just above, so a recycled row hidden for "0" sets shows
        // again for other values.
        if (!TextUtils.isEmpty(setData)) {
            if (setData.equals("0")) {
                set_and_time.setVisibility(View.INVISIBLE);
            } else if (setData.equals("1")) {
                set_and_time.setText(setData + " " + "SET");
            } else {
                set_and_time.setText(setData + " " + "SETS");
            }
        }

        // If the first exercise's label contains lowercase "cardio", its minutes replace the set
        // text. For example, "1" gives "1 Mint" and "20" gives "20 Mins". The match is case
        // sensitive, and a null minutes value on such an exercise throws.
        if (CircuitNames.get(groupPosition).getChildren().size() != 0) {
            String timeDuration = CircuitNames.get(groupPosition).getChildren().get(0).getTime_in_minutes();

            String labelCardio = CircuitNames.get(groupPosition).getChildren().get(0).getLabel();
            if (!TextUtils.isEmpty(labelCardio)) {
                if (labelCardio.contains("cardio")) {
                    if (timeDuration.equals("0") || timeDuration.equals("00")) {
                        if (!TextUtils.isEmpty(timeDuration)) {
                            set_and_time.setText(timeDuration + " " + "Mins");
                        } else {
                            set_and_time.setText("");

                        }
                    } else if (timeDuration.equals("1")) {
                        set_and_time.setText(timeDuration + " " + "Mint");
                    } else {
                        set_and_time.setText(timeDuration + " " + "Mins");
                    }

                }
            }
        }

        // The header label is set on every call, so recycled group rows always show their own
        // circuit's name.
        lblListHeader.setText(headerName);

        return convertView;
    }

    @Override
    public View getChildView(final int CircuitPos, final int ExcercisePos, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.circuit_item, null);
        }

        TextView text = (TextView) convertView.findViewById(R.id.circuitLabel);
        // Applied on each bind because convertView may come from another row.
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        TextView ex_time = (TextView) convertView.findViewById(R.id.ex_time);
        ImageView image = (ImageView) convertView.findViewById(R.id.circuit_pic);
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.root_linear);
        // Joins the equipment labels in list order, so labels A and B give "A | B". With no
        // equipment, the name stays empty.
        ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> main_equipments = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getMain_equipments();
        String EquipmentName = "";
        if (!main_equipments.isEmpty()) {
            for (int i = 0; i < main_equipments.size(); i++) {
                if (i == 0) {
                    EquipmentName = main_equipments.get(i).getLabel();

                } else {
                    EquipmentName = EquipmentName.concat(" | " + main_equipments.get(i).getLabel());
                }
            }
        }


        // Looks up the exercise by group and child index when tapped. A recycled view gets a new
        // listener on each bind, so it reports the row now shown.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                videoPlayClick.onLayoutClick(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getVideo(),
                        CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getLabel());

            }
        });
        String repeat = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat();
        String time_in_minutes = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime_in_minutes();
        String Label = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getLabel();
        String Time = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime();

        AppLogger.Logger.verbose(TAG, "time:" + CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime());
        String exerciseTime = "";

        // A repeat of "1" gives "1 REP", and "12" gives "12 REPS". A repeat of "0" or "00" falls
        // back to seconds, so time "30" gives "30 Sec", and an empty time gives blank. An empty or
        // null repeat leaves the text empty unless the cardio rule below applies.
        if (!TextUtils.isEmpty(repeat)) {
            if (repeat.equals("0") || repeat.equals("00")) {

                if (!TextUtils.isEmpty(Time)) {

                    exerciseTime = "" + Time + " " + "Sec";
                } else {
                    exerciseTime = "";

                }
            } else if (repeat.equals("1")) {

                exerciseTime = repeat + " " + "REP";
            } else {

                exerciseTime = repeat + " " + "REPS";
            }
        }


        // cardio exercises show their duration in minutes instead
        if (!TextUtils.isEmpty(Label)) {
            // Matched as a lowercase substring, a cardio label overrides the reps text. Minutes
            // "0" give "0 Mints", "1" gives "1 Mint" and "15" gives "15 Mins". A null minutes
            // value throws here.
            if (Label.contains("cardio")) {
                if (time_in_minutes.equals("0") || time_in_minutes.equals("00")) {
                    if (!TextUtils.isEmpty(time_in_minutes)) {
                        exerciseTime = time_in_minutes + " " + "Mints";
                    } else {
                        exerciseTime = "";
                    }
                } else if (time_in_minutes.equals("1")) {

                    exerciseTime = time_in_minutes + " " + "Mint";
                } else {

                    exerciseTime = time_in_minutes + " " + "Mins";
                }
            }
        }


        // The label passes through Util.wordFirstCap before display.
        text.setText(Util.wordFirstCap(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getLabel()));
        // Always set, even when empty, so a recycled row never keeps the previous exercise's
        // figure.
        ex_time.setText("" + exerciseTime);
        String video_thumbnail = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getVideo_thumbnail();
        String pic = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getImage();

        // A non-empty video thumbnail is preferred over the still image. Both use the loader
        // drawable while loading and on error. A null thumbnail throws at this comparison.
        if (video_thumbnail.equals("")) {

            Picasso.with(mContext).load("http://203.0.113.10:3000/uploads/workouts/" + pic)
                    .placeholder(R.drawable.progress_loader)
                    .error(R.drawable.progress_loader)
                    .into(image);
        } else {
            Picasso.with(mContext).load("http://203.0.113.10:3000/uploads/workouts/" + video_thumbnail)
                    .placeholder(R.drawable.progress_loader)
                    .error(R.drawable.progress_loader)
                    .into(image);
        }

        return convertView;
    }

    /**
     * Returning true lets the list report taps on child rows.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


}
