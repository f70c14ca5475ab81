/*
 * Backs an adapter view with one text label per circuit and highlights a single chosen index.
 * setTextColor stores that index and forces a redraw; getView then paints the matching row in the
 * theme colour and every other row white. Rows are recycled through a holder kept in each view's
 * tag.
 */
package com.zenromex.anita.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.modelclass.WorkoutDays;

import java.util.ArrayList;

public class CircuitGalleryAdapter extends BaseAdapter {

    private Activity context;
    public static final String TAG = CircuitGalleryAdapter.class.getSimpleName();
    private ArrayList<WorkoutDays.Workout.Children> AllCircuits;
    /**
     * -1 matches no row, so nothing is highlighted until setTextColor is called.
     */
    private int position = -1;

    public CircuitGalleryAdapter(Activity context, ArrayList<WorkoutDays.Workout.Children> list) {
        this.context = context;
        this.AllCircuits = list;
    }

    @Override
    public int getCount() {

        return AllCircuits.size();
    }

    /**
     * An index outside the list matches no row, so nothing is highlighted.
     */
    public void setTextColor(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public WorkoutDays.Workout.Children getItem(int position) {
        return AllCircuits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, since items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // reuse views
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.circuit_bar_item1, null);
            holder.circuitBtn = (TextView) convertView.findViewById(R.id.circuitBtn);
            convertView.setTag(holder);

        } else {
            // get holder back...much faster than inflate
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a colour, so a recycled view never keeps the highlight from its
        // previous row.
        if (position == this.position) {
            holder.circuitBtn.setTextColor(context.getResources().getColor(R.color.app_theme));
        } else {
            holder.circuitBtn.setTextColor(context.getResources().getColor(R.color.white));
        }

        // A blank label clears whatever text a recycled view already had.
        if (!TextUtils.isEmpty(getItem(position).getLabel())) {
            String label = getItem(position).getLabel();
            AppLogger.Logger.verbose(TAG, "circuit item:" + getItem(position).getLabel());
            holder.circuitBtn.setText(label);
        } else {
            holder.circuitBtn.setText("");
        }

        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView circuitBtn;
    }


}
