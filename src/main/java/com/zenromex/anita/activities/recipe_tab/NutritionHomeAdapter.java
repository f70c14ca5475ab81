/*
 * Binds a list of NutritionMealBean meals to recipe_item rows, showing each meal's name and, when
 * it has one, an image loaded with Glide. A tap on a row goes back through the
 * NutritionHomeInteractor given at construction, so the host decides what opening a meal means.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.recipe_tab.adapter.NutritionHomeInteractor;
import com.zenromex.anita.nutrition_model.NutritionMealBean;

import java.util.ArrayList;

public class NutritionHomeAdapter extends RecyclerView.Adapter<NutritionHomeAdapter.ViewHolder> {

    private NutritionHomeInteractor nutritionHomeInteractor;
    private Context context;
    /**
     * The caller's list reference is kept as is; getItemCount and every bind read it directly, so
     * it must not be null.
     */
    private ArrayList<NutritionMealBean> dayMealList;

    public NutritionHomeAdapter(Context context, ArrayList<NutritionMealBean> dataMealList
            , NutritionHomeInteractor nutritionHomeInteractor) {
        this.context = context;
        this.nutritionHomeInteractor = nutritionHomeInteractor;
        dayMealList = dataMealList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The listener captures the position as it was at bind time and reports the meal at that
        // index when tapped.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutritionHomeInteractor.onNutritionClicked(dayMealList.get(position));
            }
        });

        String nutrition_thumb = dayMealList.get(position).getMealImage();

        // A null or empty image name takes the else branch, hiding the image so the row shows only
        // the title.
        if (!TextUtils.isEmpty(nutrition_thumb)) {
            // Recycled holders may have been hidden for an earlier item without an image
            holder.imageView.setVisibility(View.VISIBLE);
            // The stored file name is appended to a fixed server upload path, and the
            // progress_loader drawable shows until Glide finishes loading.
            Glide.with(context).load("http://203.0.113.10:3000/uploads/nutritionplans/" + nutrition_thumb)
                    .placeholder(context.getResources().getDrawable( R.drawable.progress_loader)).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.nutrition_Name.setText(dayMealList.get(position).getMealName());

    }

    @Override
    public int getItemCount() {
        return dayMealList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private ImageView imageView, nutrtion_thumb;
        private TextView nutrition_Name;

        public ViewHolder(View v) {
            super(v);
            root = v;
            imageView = v.findViewById(R.id.iv_item);
            nutrition_Name = v.findViewById(R.id.item_title);
        }
    }
}
