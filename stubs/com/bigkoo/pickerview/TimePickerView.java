// Stand-in for Android-PickerView's TimePickerView (not served): only its Type, which says which
// wheels a time picker shows.
package com.bigkoo.pickerview;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }
}
