/*
 * Supplies the rows of an Android list or spinner of states, one per StateModel, each showing the
 * model's state name in the title TextView of the listitems_layout item. The constructor keeps the
 * caller's list itself, so later changes to that list change the rows once the view refreshes.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.shopify.StateModel;

import java.util.List;

public class StateAdapter extends BaseAdapter {

    public static final String TAG = "StateAdapter";
    private LayoutInflater mLayoutInflater;
    private List<StateModel> mStateModels;

    public StateAdapter(Activity activity, List<StateModel> stateModels) {

        mLayoutInflater = activity.getLayoutInflater();
        mStateModels = stateModels;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return mStateModels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call with no parent, so the inflater applies no layout
        // params from a parent to the row's root.
        convertView = mLayoutInflater.inflate(R.layout.listitems_layout, null);
        TextView tvStateName = (TextView) convertView.findViewById(R.id.title);
        // position indexes the list directly, so it must lie in 0 to getCount() - 1.
        tvStateName.setText(mStateModels.get(position).getStateName());
        return convertView;
    }


}
