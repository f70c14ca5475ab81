package com.zenromex.anita.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenromex.anita.BodyByAnita;

/**
 * Static helpers over one private SharedPreferences file. Every key string below is persisted on
 * the device, so changing its text orphans values already stored under the old text.
 */
public class PreferenceConnector {

    /**
     * File name for all stored values; changing it makes every earlier saved value unreachable.
     */
    public static final String PREF_NAME = "BoothCamp_PREFERENCES";
    public static final int MODE = Context.MODE_PRIVATE;
    /**
     * Same text as PREF_DEVICE_TYPY, so both constants read and write the same entry.
     */
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";

    /* Introduction screen shown */
    public static final String PREF_INTRO_SCREEN = "intro_screen";
    /* Store status of welcome screen shown or not */
    public static final String PREF_WELCOME_SCREEN = "welcome_screen";
    /**
     * The stored key text must stay exactly as written here, spelling included, or saved values
     * are no longer found.
     */
    public static final String PREF_IS_IN_LANDSCAPE_MODE = "is_lancscape_mode_on";
    public static final String PREF_HOME_SCREEN = "home_screen";
    /* Store status of select program screen shown or not */
    public static final String PREF_PROGRAM_SELECT_SCREEN = "choose_program";
    public static final String PREF_HOME_VIEW_COUNT = "home_view_count";
    /* Store status of subscription screen shown or not */
    public static final String PREF_SUBSCRIPTION_SCREEN = "subscription_screen";
    public static final String PREF_USER_DATA = "user_data";
    public static final String PREF_USER_ID = "user_id";
    public static final String PREF_USER_NAME = "user_name";
    public static final String PREF_USER_EMAIL = "user_email";
    public static final String PREF_PASSWORD = "password";
    public static final String PREF_TOKEN = "token";
    public static final String PREF_TRAINER_TOKEN = "trainer_token";
    public static final String PREF_FB_USER_ID = "fb_user_id";
    public static final String PREF_USER_IMAGE = "user_image";
    public static final String PREF_IS_USER_LOGGEDIN = "user_looggedin";
    public static final String PREF_IS_SUBSCRIBED = "subscribed";
    public static final String PREF_MYPROGRAM_COMPLETED = "compledted";
    public static final String PREF_MYPROGRAM_SKIPED = "skiped";
    public static final String PREF_SUBSCRIBED_PLAN = "subscribed_plan";
    public static final String PREF_USER_GOAL_WEIGHT = "user_goal_weight";
    public static final String PREF_USER_GENDER = "user_gender";
    public static final String PREF_USER_HEIGHT = "user_height";
    public static final String PREF_USER_STARTING_WEIGHT = "user_starting_weight";
    public static final String PREF_USER_DOB = "user_dob";
    public static final String PREF_USER_PROGRESS = "user_progress";
    //notification
    public static final String PREF_NOTIFICATION = "notification";
    public static final String PREF_SELECTED_PLAN_NAME = "selecte_plan";
    /**
     * Same text as ActivePlanName; a write through either constant replaces the value seen by
     * both.
     */
    public static final String PREF_PLAN_NAME = "plan_name";
    public static final String PREF_USER_WEIGHT = "user_weight";
    public static final String PREF_DEVICE_TYPY = "device_type";
    public static final String PREF_MYPROGRAM_STREAK = "long_streak";
    public static final String PREF_MYPROGRAM_CURRENT_STREAK = "current_streak";
    public static final String PREF_USER_CURRENT_WEIGHT = "user_current_weight";
    public static final String PREF_TRAINER_ID = "trainerId";
    public static final String PREF_MY_SCHEDULE = "my_schedule";
    public static final String PREF_USER_DIET = "user_diet";
    public static final String PREF_PLAN_MODIFIED_DATE = "modified_date";
    public static final String PREF_SUBSCRIPTION_PLAN_NAME = "subs_plan_name";
    public static final String PREF_SUBSCRIBED_PLAN_TYPE = "subscribed_plan_type";
    /**
     * These four keys are not final; assigning a new value changes the key for every later read
     * and write.
     */
    public static String ISP_PLAN_SELECTED = "plan_selected";
    public static String ACTIVE_PLAN_ID = "user_PlanId";
    public static String ActivePlanName = "plan_name";
    public static String MuteCheck = "mute_unmute";
    public static final String PREF_Video_Viewd = "video_viewd";
    public static final String PREF_MYPROGRAM_CELENDERTIMER ="celender_time";
    public static final String PREF_FutureWorkout ="future_Workout";

    public static final String PREF_WORKOUTS_COMPLETED = "pref_workout_comp";
    public static final String PREF_LAST_COMPLETED_WORKOUT_DATE = "last_comp_workout_date";
    public static final String PREF_PROGRESS_PICTURES_TAKEN = "progress_pic_taken";
    public static final String PREF_SUBSCRIBED_ITEMS = "subscribed_items";
    public static final String PREF_PLAN_START_DATE = "start_date";
    public static final String PREF_NO_OF_DAYS_WEEK = "no_of_days_week";

    public static final String PREF_SCREEN = "screenName";
    public static final String PREF_STATUS = "status";

    public static final String VIEW_VIDEO_COUNT = "viewvideocnt";
    public static final String OVERVIEW_SCREEN_COACHMARK = "OVERVIEW_SCREEN_COACHMARK";
    public static final String COMMUNITY_COACHMARK_KEY = "community_coach";
    public static final String HOMESCREEN_COACHMARK_KEY = "HOMESCREEN_COACHMARK_KEY";
    public static final String PROGRESS_COACHMARK_KEY = "progress_coach";
    public static final String CHALLENGE = "challenge";
    public static final String CHALLENGE_JOIN = "challenge_join";
    public static final String IS_WEB_ACTIVE = "is_web_active";

    public static final String COMPLETED = "completed";
    public static final String SKIPPED = "skipped";
    public static final String START_WORKOUT_COACHMARK = "START_WORKOUT_COACHMARK";
    public static final String START_WORKOUT_COMPLETED_COACHMARK = "START_WORKOUT_COMPLETED_COACHMARK";

    public static final String END_DATE = "end_date";
    public static final String SELECTED_PLAN_INFO = "selected_plan_info";

    /**
     * All members are static; an instance carries no state.
     */
    public PreferenceConnector() {

    }

    /**
     * Method to write boolean data to preferences
     *
     * @param context - Contxt to write data
     * @param key     - header name
     * @param value   - value to be stored
     */
    public static void writeBoolean(String key, boolean value, Context context) {
        // commit() writes synchronously on the calling thread and its success result is ignored.
        // Each write opens its own editor, so consecutive writes each hit storage separately.
        getEditor(context).putBoolean(key, value).commit();

    }

    /**
     * Method to read boolean data from preferences
     *
     * @param context  - Contxt to read data
     * @param key      - header name
     * @param defValue - value returned if none is stored
     */
    public static boolean readBoolean(String key, boolean defValue,
                                      Context context) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException.
        // Keys shared between constants make this possible.
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * Method to write integer data to preferences
     *
     * @param context - Contxt to write data
     * @param key     - header name
     * @param value   - value to be stored
     */
    public static void writeInteger(String key, int value, Context context) {
        getEditor(context).putInt(key, value).commit();

    }

    /**
     * Method to read integer data from preferences
     *
     * @param context  - Contxt to read data
     * @param key      - header name
     * @param defValue - value returned if none is stored
     */
    public static int readInteger(String key, int defValue, Context context) {
        return getPreferences(context).getInt(key, defValue);
    }

    /**
     * Method to write String data to preferences
     *
     * @param context - Contxt to write data
     * @param key     - header name
     * @param value   - value to be stored
     */
    public static void writeString(String key, String value, Context context) {
        // SharedPreferences treats a null value as removing the key, so a later readString returns
        // defValue.
        getEditor(context).putString(key, value).commit();

    }

    /**
     * Method to read String data from preferences
     *
     * @param context  - Contxt to read data
     * @param key      - header name
     * @param defValue - value returned if none is stored
     */
    public static String readString(String key, String defValue,
                                    Context context) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * Method to write Float data to preferences
     *
     * @param context - Contxt to write data
     * @param key     - header name
     * @param value   - value to be stored
     */
    public static void writeFloat(String key, float value, Context context) {
        getEditor(context).putFloat(key, value).commit();

    }

    /**
     * Method to read Float data from preferences
     *
     * @param context  - Contxt to read data
     * @param key      - header name
     * @param defValue - value returned if none is stored
     */
    public static float readFloat(String key, float defValue, Context context) {
        return getPreferences(context).getFloat(key, defValue);
    }

    /**
     * Method to write long data to preferences
     *
     * @param context - Contxt to write data
     * @param key     - header name
     * @param value   - value to be stored
     */
    public static void writeLong(String key, long value, Context context) {
        getEditor(context).putLong(key, value).commit();

    }

    /**
     * Method to read long data from preferences
     *
     * @param context  - Contxt to read data
     * @param key      - header name
     * @param defValue - value returned if none is stored
     */
    public static long readLong(String key, long defValue, Context context) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * A null context falls back to the application instance, so these helpers can run where no
     * context is at hand.
     */
    public static SharedPreferences getPreferences(Context context) {

        Context mContext = context;
        if (mContext == null) {
            mContext = BodyByAnita.getInstance();
        }

        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
                MODE);
        return pref;
    }

    public static SharedPreferences.Editor getEditor(Context context) {

        return getPreferences(context).edit();
    }

    /**
     * Erases every entry in the file, including login token, user id and subscription flags, not
     * only screen state.
     */
    public static void clearAll(Context context) {
        getEditor(context).clear().commit();
    }

    /**
     * The before/after photo, weight, week and date entries use literal keys defined only in these
     * methods. Their getters return "" when nothing has been stored.
     */
    public static void setBeforeUrl(String path, Context context) {
        getEditor(context).putString("before_url", path).commit();
    }

    public static String getBeforeUrl(Context context) {
        return getPreferences(context).getString("before_url", "");
    }

    public static void setAfterUrl(String path, Context context) {
        getEditor(context).putString("after_url", path).commit();
    }

    public static String getAfterUrl(Context context) {
        return getPreferences(context).getString("after_url", "");
    }


    public static void setBeforeWt(String wt, Context context) {
        getEditor(context).putString("before_wt", wt).commit();
    }

    public static void setBeforeWeek(String wt, Context context) {
        getEditor(context).putString("before_week", wt).commit();
    }

    public static String getBeforeWeek(Context context) {
        return getPreferences(context).getString("before_week", "");
    }

    public static void setAfterWeek(String wt, Context context) {
        getEditor(context).putString("after_week", wt).commit();
    }

    public static String getAfterWeek(Context context) {
        return getPreferences(context).getString("after_week", "");
    }


    public static void setBeforeDate(String wt, Context context) {
        getEditor(context).putString("before_date", wt).commit();
    }

    public static String getBeforeDate(Context context) {
        return getPreferences(context).getString("before_date", "");
    }

    public static void setAfterDate(String wt, Context context) {
        getEditor(context).putString("after_date", wt).commit();
    }

    public static String getAfterDate(Context context) {
        return getPreferences(context).getString("after_date", "");
    }


    public static String getBeforeWt(Context context) {
        return getPreferences(context).getString("before_wt", "");
    }

    public static void setAfterWt(String wt, Context context) {
        getEditor(context).putString("after_wt", wt).commit();
    }

    public static String getAfterWt(Context context) {
        return getPreferences(context).getString("after_wt", "");
    }
}
