package com.zenromex.anita.apphelper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutHistoryBean;
import com.zenromex.anita.new_features.model.BeforeAfterImage;
import com.zenromex.anita.utilities.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Values and helpers of the newer screens: the analytics upload interval, the before/after filter
 * names, date conversions, the workouts the user added by hand ("manully_history"), snackbars.
 */
public class AppConstants {

    /** The usage counters are sent each time a counter reaches a multiple of this. */
    public static final int ANALYTICS_API_HIT_LIMIT = 5;

    /** The picture filters the server offers, for before/after pairs and single pictures. */
    public static final ArrayList<BeforeAfterImage> DOUBLE_FILTER_IMAGES = new ArrayList<>();
    public static final ArrayList<BeforeAfterImage> SINGLE_FILTER_IMAGES = new ArrayList<>();

    /** Whether the full-screen videos play without sound. */
    public static boolean IsAppInMuteMode = false;

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static void showLog(String tag, String message) {
        if (Utility.debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void showSnakBar(View view, Context context, String message, int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether every result of a permission request is a grant. */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Shows the picture at url (an address or a file path) in the view. */
    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return Util.rotate(bitmap, degrees);
    }

    /** The installed version's code, as the server's app_version parameter takes it. */
    public static String getAppVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // ---- dates (yyyy-MM-dd unless said) ----

    /** Today. */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** A yyyy-MM-dd date; null when it doesn't parse. */
    public static Date getCurrentDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A yyyy-MM-dd date in milliseconds since the epoch; 0 when it doesn't parse (an empty list of dates). */
    public static long getCurrentDateFormat(String date) {
        Date parsed = getCurrentDate(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    public static Date dayPlus(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** True when the date (a picked day) is later than today. */
    public static boolean compareCurrentDate(String date) {
        return getCurrentDate(date).after(getCurrentDate(getCurrentDate()));
    }

    /** A yyyy-MM-dd date in the given pattern (for example MMMM dd, yyyy). */
    public static String fullmonthDateYear(String date, String pattern) {
        return convert(date, DATE_FORMAT, pattern);
    }

    /** A MMMM dd, yyyy date back in the given pattern (for example yyyy-MM-dd). */
    public static String reversefullmonthDateYear(String date, String pattern) {
        return convert(date, "MMMM dd, yyyy", pattern);
    }

    /** A yyyy/MM/dd date and time (lastWorkoutTime) in the given pattern. */
    public static String dMonthYear(String dateTime, String pattern) {
        return convert(dateTime, "yyyy/MM/dd", pattern);
    }

    /** A time stamp (milliseconds) in the given pattern. */
    public static String getDateFromTimeStamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static Date getDateYear(String date) {
        return getCurrentDate(date);
    }

    /** A yyyy-MM-dd date's month, as MMMM yyyy in English. */
    public static String dateToMonthYear(String date) {
        return convert(date, DATE_FORMAT, "MMMM yyyy");
    }

    private static String convert(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    // ---- the workouts the user added by hand ----

    /**
     * The hand-added workouts kept as "manully_history" (a JSON array of WorkoutCompletedData with
     * _id "-1", label and dateWithYear); empty for an empty text.
     */
    public static List<WorkoutCompletedData> parseHistory(String history) {
        List<WorkoutCompletedData> list = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            list.addAll(Arrays.asList(new Gson().fromJson(history, WorkoutCompletedData[].class)));
        }
        return list;
    }

    /** The hand-added workouts with one more. */
    public static String addmanuallyWorkout(String history, WorkoutCompletedData workout) {
        List<WorkoutCompletedData> list = parseHistory(history);
        list.add(workout);
        return new Gson().toJson(list);
    }

    /**
     * The hand-added entries (indexOfWorkout -1) of the server's workout_history, in the form of
     * "manully_history"; the plan's own days are kept in the local store instead.
     */
    public static String parseHistoryJSONString(List<WorkoutHistoryBean> history) {
        List<WorkoutCompletedData> list = new ArrayList<>();
        for (WorkoutHistoryBean bean : history) {
            if ("-1".equals(bean.getIndexOfWorkout())) {
                WorkoutCompletedData data = new WorkoutCompletedData();
                data.set_id("-1");
                data.setLabel(bean.getLabel());
                data.setDateWithYear(bean.getDate());
                list.add(data);
            }
        }
        return new Gson().toJson(list);
    }
}
