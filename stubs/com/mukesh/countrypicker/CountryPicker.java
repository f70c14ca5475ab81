package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the country picker library's CountryPicker: a dialog listing the countries of
 * countries.json (beside this class) with their dial codes, filtered by a search box; picking one
 * tells the listener and closes the dialog. The style is the dialog's theme; only the list theme
 * is drawn, whichever theme number is asked for.
 */
public class CountryPicker {

    private final OnCountryPickerListener mListener;
    private final int mStyle;
    private List<Country> mCountries;

    private CountryPicker(Builder builder) {
        mListener = builder.mListener;
        mStyle = builder.mStyle;
    }

    /** Every country of the data file, in its order. */
    public List<Country> getAllCountries() {
        if (mCountries == null) {
            mCountries = new ArrayList<>();
            try (InputStream in = CountryPicker.class.getResourceAsStream("countries.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    mCountries.add(new Country(o.getString("code"), o.getString("name"), o.getString("dial_code")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("countries.json can't be read", e);
            }
        }
        return mCountries;
    }

    public void showDialog(Activity activity) {
        final Dialog dialog = mStyle != 0 ? new Dialog(activity, mStyle) : new Dialog(activity);
        dialog.setTitle("Select country");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(activity);
        search.setHint("Search");
        search.setSingleLine(true);
        final ListView list = new ListView(activity);
        layout.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final List<Country> shown = new ArrayList<>(getAllCountries());
        // The library's list shows each country's flag beside its name; this stub's rows are plain
        // text only.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        final Runnable filter = new Runnable() {
            @Override
            public void run() {
                String query = search.getText().toString().trim().toLowerCase(Locale.US);
                shown.clear();
                adapter.clear();
                for (Country c : getAllCountries()) {
                    if (c.getName().toLowerCase(Locale.US).contains(query) || c.getDialCode().contains(query)) {
                        shown.add(c);
                        adapter.add(c.getName() + " (" + c.getDialCode() + ")");
                    }
                }
            }
        };
        filter.run();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) mListener.onSelectCountry(shown.get(position));
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    public static class Builder {
        private Context mContext;
        private OnCountryPickerListener mListener;
        private int mStyle;
        private int mTheme;

        public Builder with(Context context) {
            mContext = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            mListener = listener;
            return this;
        }

        public Builder style(int style) {
            mStyle = style;
            return this;
        }

        public Builder theme(int theme) {
            mTheme = theme;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
