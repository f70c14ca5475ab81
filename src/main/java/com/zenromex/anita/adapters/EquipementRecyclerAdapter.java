/*
 * Feeds a RecyclerView with equipment names: each row is inflated from equipment_item, and its
 * equipment_name text is set to the string at the row's position. The list is kept by reference,
 * so the caller's changes show only after a notify call.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;

import java.util.ArrayList;

/**
 * One row per piece of equipment the workout needs, by name.
 */
public class EquipementRecyclerAdapter extends RecyclerView.Adapter<EquipementRecyclerAdapter.EquipmentHolder> {

    private Context mContext;
    private ArrayList<String> mEquipments;

    public EquipementRecyclerAdapter(Context context, ArrayList<String> equipments) {
        mContext = context;
        mEquipments = equipments;
    }

    @Override
    public EquipmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.equipment_item, parent, false);
        return new EquipmentHolder(view);
    }

    @Override
    public void onBindViewHolder(EquipmentHolder holder, int position) {
        // The RecyclerView only asks for positions from 0 to getItemCount() - 1, so this index
        // stays within the list.
        holder.equipmentName.setText(mEquipments.get(position));
    }

    @Override
    public int getItemCount() {
        return mEquipments.size();
    }

    /**
     * Looks up the text view once per inflated row, so later binds reuse it without another
     * search.
     */
    static class EquipmentHolder extends RecyclerView.ViewHolder {
        TextView equipmentName;

        EquipmentHolder(View itemView) {
            super(itemView);
            equipmentName = (TextView) itemView.findViewById(R.id.equipment_name);
        }
    }
}
