/*
 * Shows a fixed list of fifteen body-weight rows, each with a tick image that is visible only when
 * the matching model item is selected. Tapping a row's text hands the host its position, two fixed
 * numbers chosen for that position, and the row's trimmed label through OnClick. The row count
 * comes from a constant rather than from the list, so the list must hold at least fifteen items.
 * Each bind sets the label and replaces the listener on the recycled holder, so the listener
 * always matches the row that holder currently shows.
 */
package com.zenromex.anita.adapters.macros_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.modelclass.NutritionModel;

import java.util.ArrayList;

public class FragmentFourAdapter extends RecyclerView.Adapter<FragmentFourAdapter.ItemRowHolder> {
    /**
     * Fixed row count returned by getItemCount; it has to match the highest branch in
     * onBindViewHolder plus one, or rows get no label and no listener.
     */
    private static final int NUM_PAGES = 15;
    OnClick onClick;
    private Context mContext;
    /**
     * Read only for isSelected at each bound position; the constructor replaces this empty list
     * with the caller's, and an index past its end throws IndexOutOfBoundsException.
     */
    ArrayList<NutritionModel> list=new ArrayList<>();


    /**
     * The second argument receives the value stored in fatCal and the third receives proteinCal,
     * so a receiver must read them in that order.
     */
    public interface OnClick {
        void onnewclick(int position,double value,double protin,String stattusText);
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, so a selection change made by the
     * caller shows after the adapter is notified.
     */
    public FragmentFourAdapter(Context context, ArrayList<NutritionModel> nutritions, OnClick onClick) {

        this.mContext = context;
        this.onClick = onClick;
        this.list=nutritions;


    }

    @Override
    public FragmentFourAdapter.ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fragment_four, null);
        ItemRowHolder obj = new ItemRowHolder(view);
        return obj;
    }

    /**
     * Holds the label that takes the clicks and the tick image that is shown or hidden per row.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
         TextView tvDropDown;
        ImageView iv_tv_0;

        public ItemRowHolder(View view) {
            super(view);
            tvDropDown = (TextView) view.findViewById(R.id.under_tv_150);
            iv_tv_0 = (ImageView) view.findViewById(R.id.iv_tv);
        }
    }

    /**
     * Every branch both sets the text and assigns a new listener, because a recycled holder still
     * carries the previous row's label and listener.
     */
    @Override
    public void onBindViewHolder(final FragmentFourAdapter.ItemRowHolder holder, final int position) {
        // Each row's listener keeps its own figures.
        final double fatCal, proteinCal;

        // Visibility is set in both branches so a recycled holder never keeps a tick from another
        // row.
        if (list.get(position).isSelected()) {
            holder.iv_tv_0.setVisibility(View.VISIBLE);
        } else {
            holder.iv_tv_0.setVisibility(View.GONE);
        }

        // Only the label and the two numbers change between branches. For example, position 3
        // shows "160 lbs", and a tap passes 648 as the second argument, 704 as the third and "160
        // lbs" as the text.
        if (position == 0) {
            holder.tvDropDown.setText("Under 150 lbs");
            proteinCal = 750;
            fatCal = 607.5;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read when the tap happens, which returns the text set in this
                    // bind, since any rebind also replaces this listener.
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        } else if (position == 1) {
            holder.tvDropDown.setText("150 lbs");
            proteinCal = 720;
            fatCal = 607.5;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }else if (position == 2) {
            holder.tvDropDown.setText("155 lbs");
            proteinCal = 713;
            fatCal = 627.75;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 3) {
            holder.tvDropDown.setText("160 lbs");
            proteinCal = 704;
            fatCal = 648;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 4) {
            holder.tvDropDown.setText("165 lbs");
            proteinCal = 712.8000000000001;
            fatCal = 668.25;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 5) {
            holder.tvDropDown.setText("170 lbs");
            proteinCal = 714;
            fatCal = 688.50;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 6) {
            holder.tvDropDown.setText("175 lbs");
            proteinCal = 714;
            fatCal = 708.75;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 7) {
            // From this position on, each label covers a weight range instead of a single weight.
            holder.tvDropDown.setText("180-200 lbs");
            proteinCal = 760;
            fatCal = 769.50;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 8) {
            holder.tvDropDown.setText("201-215 lbs");
            proteinCal = 756;
            fatCal = 812.6999999999999;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 9) {
            holder.tvDropDown.setText("216-235 lbs");
            proteinCal = 765;
            fatCal = 830.25;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 10) {
            holder.tvDropDown.setText("236 - 250 lbs");
            proteinCal = 768;
            fatCal = 864;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 11) {
            // The label holds two spaces before "lbs"; getTextValue only trims the ends, so the
            // inner spacing reaches the callback unchanged.
            holder.tvDropDown.setText("251 - 265  lbs");
            proteinCal = 780;
            fatCal = 889.1999999999999;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 12) {
            holder.tvDropDown.setText("266 - 280 lbs");
            proteinCal = 756;
            fatCal = 874.8000000000001;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 13) {
            holder.tvDropDown.setText("281 - 300 lbs");
            proteinCal = 754;
            fatCal = 913.5;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }
        else if (position == 14) {
            // Last row handled; positions beyond 14 never reach this method because getItemCount
            // returns 15.
            holder.tvDropDown.setText("300 lbs +");
            proteinCal = 780;
            fatCal = 945;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, fatCal, proteinCal, getTextValue(holder));
                }
            });
        }


    }

    /**
     * Returns the label trimmed at both ends, or an empty string when the label is empty.
     */
    public String getTextValue(ItemRowHolder holder) {
        String str = "";
        if (!TextUtils.isEmpty(holder.tvDropDown.getText().toString())) {
            return holder.tvDropDown.getText().toString().trim();
        }
        return str;
    }

    /**
     * Independent of list size, so the adapter always reports fifteen rows.
     */
    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }

}
