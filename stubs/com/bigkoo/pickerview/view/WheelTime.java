// Stand-in for Android-PickerView's WheelTime (not served): the format its pickers report a
// chosen time in.
package com.bigkoo.pickerview.view;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
