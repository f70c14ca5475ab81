/*
 * Binds a list of meals to recipe_item rows. When the meal has an image file name, the name is
 * appended to the nutrition plan uploads path, passed through Urls.server and loaded with Glide,
 * with the meal thumbnail as placeholder. Otherwise the thumbnail is set directly. The fields are
 * protected so that RecipeSearchItemAdapter can swap the list.
 */
package com.zenromex.anita.adapters.recipes;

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
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.nutrition_model.NutritionMealBean;
import com.zenromex.anita.webservice.Urls;

import java.util.List;

/**
 * One row per meal: its picture from the nutrition plan uploads (the meal thumbnail when it has
 * none) and its name. A tap hands the meal and its position to the listener.
 */
public class RecipeItemAdapter extends RecyclerView.Adapter<RecipeItemAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * Kept by reference, so the caller's changes show after a notify call.
     */
    protected List<NutritionMealBean> mMealList;
    private OnItemClickListener mOnItemClickListener;

    public RecipeItemAdapter(Context context, List<NutritionMealBean> mealList, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mMealList = mealList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NutritionMealBean meal = mMealList.get(position);
        // TextUtils.isEmpty treats null and "" alike, so both cases go to the thumbnail without
        // any request.
        if (!TextUtils.isEmpty(meal.getMealImage())) {
            Glide.with(mContext).load(Urls.server("http://203.0.113.10:3000/uploads/nutritionplans/" + meal.getMealImage()))
                    .placeholder(R.drawable.meal_thumbnail).into(holder.image);
        } else {
            // Setting the thumbnail explicitly also replaces any picture a recycled row still
            // shows from the meal it showed before.
            holder.image.setImageResource(R.drawable.meal_thumbnail);
        }
        holder.title.setText(meal.getMealName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the meal captured at bind time, so swapping the list does not change
                // which meal this row reports until the row is bound again.
                mOnItemClickListener.onItemClick(meal, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the current list's size, so after the subclass's updateList the count follows the
        // new list.
        return mMealList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_item);
            title = (TextView) v.findViewById(R.id.item_title);
        }
    }
}
