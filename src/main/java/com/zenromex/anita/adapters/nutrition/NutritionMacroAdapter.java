/*
 * Binds each resource id of a TypedArray to an image row of nutrition_macro_item, and sets the
 * image height to the pixel value given at construction. The row count is the array's length, so
 * the TypedArray must not be recycled while the adapter is in use. A tap passes the resolved
 * resource id, not the array index, together with the position.
 */
package com.zenromex.anita.adapters.nutrition;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenromex.anita.R;
import com.zenromex.anita.interfaces.OnItemClickListener;

/**
 * The nutrition menu: one picture of the typed array per row, each row the given height in pixels.
 * A tap hands the row's picture resource and position to the listener.
 */
public class NutritionMacroAdapter extends RecyclerView.Adapter<NutritionMacroAdapter.ViewHolder> {

    private Context mContext;
    private TypedArray mMacroNutiArray;
    private int mItemHeight;
    private OnItemClickListener mOnItemClickListener;

    public NutritionMacroAdapter(Context context, TypedArray macroNutiArray, int itemHeight, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mMacroNutiArray = macroNutiArray;
        this.mItemHeight = itemHeight;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nutrition_macro_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An entry that is not a resource reference falls back to the default image. For example,
        // position 2 of a three-entry array that holds a plain value there gives defaultimage.
        final int picture = mMacroNutiArray.getResourceId(position, R.drawable.defaultimage);
        // Sets the height on every bind, because a recycled row keeps whatever layout params it
        // had before.
        holder.image.getLayoutParams().height = mItemHeight;
        holder.image.setImageResource(picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(picture, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMacroNutiArray.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_macro_nuti);
        }
    }
}
