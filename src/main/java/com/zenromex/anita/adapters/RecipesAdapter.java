package com.zenromex.anita.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.recipe_model.RecipesModel;

import java.util.List;

/**
 * One row per recipe week: its label over the background picture of recipesArr and the icon of
 * recipesImgArr at the row's position (the arrays repeat when there are more weeks than pictures).
 * A tap hands the week and its position to the listener.
 */
public class RecipesAdapter extends RecyclerView.Adapter<RecipesAdapter.ViewHolder> {

    private Context mContext;
    private TypedArray mRecipesArr, mRecipesImgArr;
    private List<RecipesModel> mRecipesModels;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept by reference, so the caller's changes show after a notify call.
     */
    public RecipesAdapter(Context context, TypedArray recipesArr, TypedArray recipesImgArr, List<RecipesModel> recipesModels, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mRecipesArr = recipesArr;
        this.mRecipesImgArr = recipesImgArr;
        this.mRecipesModels = recipesModels;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.background.setImageResource(mRecipesArr.getResourceId(position % mRecipesArr.length(), R.drawable.defaultimage));
        holder.icon.setImageResource(mRecipesImgArr.getResourceId(position % mRecipesImgArr.length(), R.drawable.defaultimage));
        holder.label.setText(mRecipesModels.get(position).getRecipeLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(mRecipesModels.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecipesModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView background, icon;
        private TextView label;

        public ViewHolder(View v) {
            super(v);
            background = (ImageView) v.findViewById(R.id.iv_recipe_background);
            icon = (ImageView) v.findViewById(R.id.iv_recipe_icon);
            label = (TextView) v.findViewById(R.id.tv_recipe_label);
        }
    }
}
