// Stand-in for Android-PickerView's CustomWheelTime (not served): drives year, month and day
// wheels as one date picker; the day wheel follows the chosen month's length.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomWheelTime extends WheelTime {

    public static final int START_YEAR = 1990, END_YEAR = 2100;

    private final View view;
    private final TimePickerView.Type type;
    private final WheelView wvYear, wvMonth, wvDay;

    public CustomWheelTime(View view, TimePickerView.Type type, WheelView year, WheelView month, WheelView day) {
        this.view = view;
        this.type = type;
        this.wvYear = year;
        this.wvMonth = month;
        this.wvDay = day;
        wvYear.setItems(numbers(START_YEAR, END_YEAR));
        wvMonth.setItems(numbers(1, 12));
        WheelView.OnItemSelectedListener refreshDays = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(refreshDays);
        wvMonth.setOnItemSelectedListener(refreshDays);
        if (type == TimePickerView.Type.YEAR_MONTH) {
            wvDay.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return view;
    }

    /** Opens the wheels on this date; month is zero-based as in Calendar.MONTH. */
    public void setPicker(int year, int month, int day) {
        wvYear.setCurrentItem(Math.max(0, Math.min(year, END_YEAR) - START_YEAR));
        wvMonth.setCurrentItem(month);
        updateDays();
        wvDay.setCurrentItem(Math.min(day - 1, wvDay.getItemsCount() - 1));
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
    }

    /** The chosen day at midnight, in WheelTime.dateFormat. */
    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int day = type == TimePickerView.Type.YEAR_MONTH ? 1 : wvDay.getCurrentItem() + 1;
        calendar.set(wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem(), day);
        return dateFormat.format(calendar.getTime());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem(), 1);
        wvDay.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static List<String> numbers(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return items;
    }
}
