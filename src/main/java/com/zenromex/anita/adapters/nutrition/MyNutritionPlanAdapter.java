/*
 * Lists nutrition plans with a picture, a separator and two text buttons per row, and sends taps
 * back to the host through BtnCallBack. The row count comes from the ID list, while the separator
 * depends on the label list, so both lists are expected to have the same length. Each button
 * passes the whole current lists and the row position so the host can look up the plan itself.
 * Views are bound with Butter Knife in MyViewHolder.
 */
package com.zenromex.anita.adapters.nutrition;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;

import java.util.ArrayList;

public class MyNutritionPlanAdapter extends RecyclerView.Adapter<MyNutritionPlanAdapter.MyViewHolder> {
    public static final String TAG = "MyNutritionPlanAdapter";
    private final ArrayList<String> nutritionCalorieList;
    private String jsonAllPlansList = null;
    private Activity mActivity;
    private ArrayList<String> nutritionLabelList;
    private ArrayList<String> nutritionIDList;
    private BtnCallBack btnCallBack;
    private long dayCount;

    /**
     * Stores the given lists and JSON by reference; activeNutriPlanID is not stored.
     */
    public MyNutritionPlanAdapter(Activity activity, ArrayList<String> nutritionID, ArrayList<String> nutritionLabel,ArrayList<String> nutritionCalorieList, String jsonList, String activeNutriPlanID, BtnCallBack btnCallBack) {
        this.mActivity = activity;
        this.nutritionIDList = nutritionID;
        this.nutritionLabelList = nutritionLabel;
        this.nutritionCalorieList = nutritionCalorieList;
        this.jsonAllPlansList = jsonList;
        this.btnCallBack = btnCallBack;
    }


    /**
     * Replaces the ID and label lists and the JSON, then rebinds every row; the calorie list is
     * final and stays the one given to the constructor.
     */
    public void updateLists(ArrayList<String> nutritionID, ArrayList<String> nutritionLabel, String jsonAllPlansList) {
        this.nutritionIDList = nutritionID;
        this.nutritionLabelList = nutritionLabel;
        this.jsonAllPlansList = jsonAllPlansList;
        notifyDataSetChanged();
    }

    public void updateActiveNutritionPlan(String nuPlanID, String nuPlanCount) {


    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.nutrition_list_layout, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A picture is set only for positions 0, 1 and 2; any other row keeps whatever image its
        // view already shows.
        if (position == 0)
        {
            holder.nutritionPlanImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.day_7_balanced_meal_plan));
        }
        else if (position == 1)
        {
            holder.nutritionPlanImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.day_7_plant_based_meal_plan));
        }
        else if (position == 2)
        {
            holder.nutritionPlanImageView.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.calorie_day));
        }

        // Hides the separator on the last label only. With three labels, positions 0 and 1 show it
        // and position 2 hides it; with an empty label list every row hides it.
        if (position < nutritionLabelList.size()-1)
        {
            holder.separator.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.separator.setVisibility(View.GONE);
        }
        // The listeners read the adapter fields at tap time, so after updateLists they pass the
        // new lists and JSON.
        holder.nutritionPlanOverviewTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallBack.overviewcallBack(nutritionIDList, position, jsonAllPlansList);
            }
        });
        holder.nutritionPlanStartTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallBack.startPlanBtnCAllBack(nutritionIDList, position, nutritionLabelList, jsonAllPlansList);
            }
        });

    }


    /**
     * The ID list alone decides how many rows exist.
     */
    @Override
    public int getItemCount() {
        return nutritionIDList.size();
    }

    /**
     * The fields are protected rather than private so the binding class in the same package can
     * assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plan_separator)
        protected View separator;
        @BindView(R.id.nutrition_overview_text_btn)
        protected TextView nutritionPlanOverviewTextBtn;
        @BindView(R.id.nutrition_start_text_btn)
        protected TextView nutritionPlanStartTextBtn;
        @BindView(R.id.workout_background_imageview)
        protected ImageView nutritionPlanImageView;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both methods get the full lists plus the tapped position instead of a single item, so the
     * receiver does the indexing.
     */
    public interface BtnCallBack {
        void overviewcallBack(ArrayList<String> nutritionIDList, int position, String jsonString);

        void startPlanBtnCAllBack(ArrayList<String> nutritionIDList, int position, ArrayList<String> nutritionLabelList, String jsonString);
    }

}
