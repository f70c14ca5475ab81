/*
 * Shows eight tappable rows labelled "1" to "8" and reports the tapped row's trimmed text to the
 * host through OnClick. The labels are appended to the list passed to the constructor, and that
 * same list backs the rows.
 */
package com.zenromex.anita.adapters.macros_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;

import java.util.ArrayList;

public class NutritionMacrosAndMicrosAdapter extends RecyclerView.Adapter<NutritionMacrosAndMicrosAdapter.ItemRowHolder> {
    /**
     * Row count returned by getItemCount regardless of how many entries the list holds.
     */
    private static final int NUM_PAGES = 8;
    OnClick onClick;
    ArrayList<String> numberList=new ArrayList<>();
    private Context mContext;
    public interface OnClick {
        void onnewclick(String status);
    }

    /**
     * Appends "1" through "8" to the caller's list and then keeps a reference to it. If the list
     * already has entries, the first eight rows show those older entries, and building a second
     * adapter on the same list appends another eight.
     */
    public NutritionMacrosAndMicrosAdapter(Context context, OnClick onClick,ArrayList<String> gender) {
        this.mContext = context;
        this.onClick = onClick;
        for (int i = 1; i <= 8; i++) {
            gender.add(String.valueOf(i));
        }
        numberList=gender;
    }

    @Override
    public NutritionMacrosAndMicrosAdapter.ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_macro_and_micro, null);
        ItemRowHolder obj = new ItemRowHolder(view);
        return obj;
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
         TextView tvDropDown;

        public ItemRowHolder(View view) {
            super(view);
            tvDropDown = (TextView) view.findViewById(R.id.tv_drop_down);


        }


    }

    @Override
    public void onBindViewHolder(final NutritionMacrosAndMicrosAdapter.ItemRowHolder holder, final int position) {


        // Needs at least position + 1 entries, which the eight appended in the constructor
        // provide.
        holder.tvDropDown.setText(numberList.get(position));

        holder.tvDropDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClick.onnewclick(getTextValue(holder));
            }
        });

    }

    /**
     * Returns the trimmed label, or an empty string when the label is empty.
     */
    public String getTextValue(ItemRowHolder holder) {
        String str = "";
        if (!TextUtils.isEmpty(holder.tvDropDown.getText().toString())) {
            return holder.tvDropDown.getText().toString().trim();
        }
        return str;
    }
    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }

}
