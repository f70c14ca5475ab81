/*
 * Supplies a list widget with one row per country, showing each country's name in the title text
 * view of a freshly inflated row layout. The row count follows the list passed in, which is held
 * rather than copied, so later changes to it show once the widget refreshes.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.CountryModel;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
    public static final String TAG = "CustomAdapter";
    private LayoutInflater mLayoutInflater;
    private List<CountryModel> mCountryModels;
    private OnItemClickListener mOnItemClickListener;

    public CustomAdapter(Activity activity, List<CountryModel> countryModels, OnItemClickListener onItemClickListener) {
        mLayoutInflater = activity.getLayoutInflater();
        mCountryModels = countryModels;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is then never asked for a row.
        return mCountryModels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and replaces the passed-in view, so rows are not reused
        // between positions.
        view = mLayoutInflater.inflate(R.layout.listitems_layout, null);
        final TextView listStyle = (TextView) view.findViewById(R.id.title);
        listStyle.setText(mCountryModels.get(i).getCountryName());

        return view;
    }
}
