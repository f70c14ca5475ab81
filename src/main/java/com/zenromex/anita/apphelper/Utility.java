/*
 * Static helpers that the screens call directly, with no shared instance; the static fields hold
 * schedule state and fixed storage paths. Dates are formatted and parsed with a new
 * SimpleDateFormat on each call, always in the US locale. Each workout-store method opens the
 * default Realm, does its work in one query or one synchronous transaction, and closes it again;
 * results that leave a method are detached copies. saveWorkoutData also rewrites the user's saved
 * schedule from the stored workouts. Post actions are sent as Retrofit calls through ApiClient's
 * service and reported back through a callback.
 */
package com.zenromex.anita.apphelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.events.SkipEvent;
import com.zenromex.anita.interactor.RealmCallBack;
import com.zenromex.anita.interfaces.DeletePostCallback;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.modelclass.WorkoutCompleted;
import com.zenromex.anita.modelclass.WorkoutCompletedData;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.modelclass.WorkoutDays.Workout.Children.WorkoutChild.MainEquipments;
import com.zenromex.anita.new_features.helper.ApiClient;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmResults;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers the screens share: messages and dialogs, dates, files and pictures, the active plan
 * key, and the workouts kept in the local store (one WorkoutCompletedData per day of the plan, in
 * the plan's order).
 */
public class Utility {

    public static boolean debug = true;

    /** The workout started from the schedule, and whether it was started or skipped. */
    public static WorkoutDays ACTIVE_WORKOUT_COMPLETED;
    public static boolean IS_ACTIVE_WORKOUT_COMPLETED;
    public static boolean IS_ACTIVE_WORKOUT_SKIPPED;

    /** The app's folder, and its folders of progress pictures and profile pictures. */
    public static final String appStorageDir = Environment.getExternalStorageDirectory().getPath() + "/anita/";
    /**
     * Both paths are fixed when the class loads; ProgressPicsPath and UserImagesPath create the
     * folders when they are asked for.
     */
    public static final String appStorageDirProgressPics = appStorageDir + "ProgressPics/";
    public static final String appStorageDirUserImages = appStorageDir + "UserImages/";

    /** Dates the app keeps (dateWithYear, start_date, history dates) are in this form. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    // ---- messages and dialogs ----

    public static void showSnackbar(Activity activity, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackbarfragment(Activity activity, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showGreenSnackbar(Activity activity, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The snackbar's own view is recoloured before it is shown, and the text keeps its default
        // style.
        snackbar.getView().setBackgroundColor(Color.parseColor("#2E7D32"));
        snackbar.show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        // All five dialog variants build the same plain dialog through showMessageDialog and
        // differ only in name.
        showMessageDialog(activity, title, message);
    }

    public static void showErrorDialog(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void showSuccessDialog(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void showthankuDialog(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void showNoticeDialog(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    private static void showMessageDialog(Activity activity, String title, String message) {
        // A null listener on OK just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Asks before starting a workout that is not the day's one (a done or a later day); yes
     * selects it and opens its overview.
     */
    public static void showRepeatAlertDialog(final Activity activity, String title, String message, final WorkoutDays workout,
                                             boolean isSkip, boolean isRepeat, final ArrayList<MainEquipments> equipments) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen workout is set as the selected one before the overview
                        // activity is started.
                        BodyByAnita.getInstance().setSelectedWorkout(workout);
                        // Reports the start with the plan read from "selecte_plan" ("" when
                        // absent), the workout's week, weekday and label, and the equipment labels
                        // joined by equipmentNames.
                        AppMethods.startWorkoutHome(PreferenceConnector.readString("selecte_plan", "", activity),
                                workout.getWeek(), workout.getWeekday(), workout.getLabel(), equipmentNames(equipments), "Y");
                        // The activity is named by a string, so renaming or moving that class
                        // breaks this call only at run time.
                        activity.startActivity(new Intent().setClassName(activity, "com.zenromex.anita.activities.OverviewActivity"));
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Asks before skipping a day's workout; yes marks the day skipped in the local store and tells
     * the schedule (SkipEvent).
     */
    public static void showSkipAlertDialog(Activity activity, String title, String message, final WorkoutDays workout,
                                           boolean isSkip, boolean isRepeat, ArrayList<MainEquipments> equipments) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null date means today. Skipped true and completed false set the stored
                        // status to "Skipped" and keep the day's other fields.
                        saveWorkoutData(workout, null, true, false);
                        // The event is posted after the store is written, so a subscriber that
                        // re-reads the store sees the skipped day.
                        EventBus.getDefault().post(new SkipEvent(true));
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private static String equipmentNames(ArrayList<MainEquipments> equipments) {
        // Each label gets a space in front of it: labels Mat and Band give " Mat Band", and a null
        // or empty list gives "".
        String names = "";
        if (equipments != null) {
            for (MainEquipments equipment : equipments) {
                names = names + " " + equipment.getLabel();
            }
        }
        return names;
    }

    /**
     * A community post's menu: delete for the user's own post, report or block for another's.
     * The choice is sent to the server and its answer (or "error") handed to the callback with
     * the action's type.
     */
    public static void showMenupop(final Activity activity, View anchor, boolean isOwnPost, final String imageUrl,
                                   final String postId, final String userId, final DeletePostCallback callback) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        // The menu items are identified only by their titles, which the click handler lowercases
        // into the action type.
        if (isOwnPost) {
            popup.getMenu().add("Delete");
        } else {
            popup.getMenu().add("Report");
            popup.getMenu().add("Block");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The type also picks the request: "block" and "report" by name, while anything
                // else (here "delete") falls to the delete call.
                final String type = item.getTitle().toString().toLowerCase(Locale.US);
                // The stored token is sent as it is, or "" when none is kept.
                String token = PreferenceConnector.readString("token", "", activity);
                JSONObject body = new JSONObject();
                Call<ResponseBody> call;
                try {
                    if (type.equals("block")) {
                        body.put("block_user_id", userId);
                        call = ApiClient.getInstance().getApiService().blockUser(token, json(body));
                    } else if (type.equals("report")) {
                        body.put("post_id", postId);
                        body.put("image", imageUrl);
                        call = ApiClient.getInstance().getApiService().reportUserPost(token, json(body));
                    } else {
                        body.put("post_id", postId);
                        call = ApiClient.getInstance().getApiService().deleteUserPost(token, json(body));
                    }
                } catch (JSONException e) {
                    // If the body cannot be built, no request is sent and the click is not
                    // consumed.
                    return false;
                }
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A non-2xx response counts as a failure and its body is not read. A
                            // body can be read only once, so it is kept in answer.
                            String answer = response.isSuccessful() ? response.body().string() : null;
                            // Success needs a JSON object with success true. Any other answer
                            // gives "error", and unparseable JSON lands in the catch with the same
                            // result.
                            boolean done = answer != null && new JSONObject(answer).optBoolean("success");
                            callback.onDeleteSucess(done ? answer : "error", type);
                        } catch (IOException | JSONException e) {
                            callback.onDeleteSucess("error", type);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures use the other callback; valueOf turns a null message
                        // into the text "null".
                        callback.onDeleteError(String.valueOf(t.getMessage()));
                    }
                });
                return true;
            }
        });
        popup.show();
    }

    private static RequestBody json(JSONObject body) {
        // Sends the object's text with an application/json content type.
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }

    /** Shows a bottom panel, sliding it up. */
    public static void slideUp(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts one view-height below its place and moves up to it in 300 ms. A view
        // that is not yet laid out has height 0 and appears without moving.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /** Hides a bottom panel, sliding it down. */
    public static void slideDown(Context context, View view) {
        // Moves the view from its place down by its own height in 300 ms.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(300);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    public static void hideKeyBord(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A detached view has a null window token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no input window to hide, so the call is skipped.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyBord(focus, activity);
        }
    }

    public static Typeface typefaceRegular(Context context) {
        // The font is loaded from the app's assets again on every call.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Regular.ttf");
    }

    public static DisplayImageOptions sDisplayImageOptions(int placeholder) {
        // Passes null as the first argument, so only the placeholder shapes the options.
        return Util.getImageOption(null, placeholder);
    }

    // ---- outside apps ----

    /** The web pages the settings and other screens open, by number. */
    public static void openWebView(Activity activity, int page) {
        String url;
        // Page numbers map to fixed addresses, and any number not listed opens the default
        // address.
        switch (page) {
            case 1:
                url = "https://fitnessapp.example/privacy-policy.html";
                break;
            case 2:
                url = "https://fitnessapp.example/terms-of-use.html";
                break;
            case 3:
                url = "https://store.example";
                break;
            case 9:
                url = "https://fitnessapp.example/macros.html";
                break;
            case 11:
                url = "https://fitnessapp.example/account.html";
                break;
            default:
                url = "https://fitnessapp.example";
                break;
        }
        openBeatsWebView(activity, page, url);
    }

    public static void openBeatsWebView(Activity activity, int page, String url) {
        // ACTION_VIEW lets the system choose the app that views the address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void SendMail(Activity activity, String to, String cc, String body, String subject) {
        // The mailto: data limits ACTION_SENDTO to mail apps; each recipient goes in as a
        // one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, "Send email"));
    }

    public static void sendSMS(Activity activity, String number, String message, View view) {
        // The number goes in the smsto: address, and the text goes in the sms_body extra that
        // messaging apps read.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", message);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showSnackbar(activity, view, "No messaging app found");
        }
    }

    // ---- device ----

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package manager does not know the app.
            return "";
        }
    }

    /** The push token the app keeps ("DEVICE_TOKEN"), or "". */
    public static String getDeviceToken(Context context) {
        return PreferenceConnector.readString(PreferenceConnector.DEVICE_TOKEN, "", context);
    }

    public static int getHeightOfWindow(WindowManager windowManager, Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** True when the screen has on-screen navigation keys (the usable height is less than the real one). */
    public static boolean hasSoftKeys(WindowManager windowManager, Context context) {
        DisplayMetrics real = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(usable);
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Example: 16dp at density 2.0 gives 32 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxTosp(float px) {
        // Uses the application's scaled density, which includes the user's font size; 42px at 3.0
        // gives 14sp.
        return px / BodyByAnita.getInstance().getResources().getDisplayMetrics().scaledDensity;
    }

    /** Columns of about 120dp that fit the screen's width. */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width in dp is divided by 120 and truncated: 1080px at density 3.0 is 360dp, so 3
        // columns. Very narrow screens still get 1 column.
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / 120));
    }

    // ---- pictures and files ----

    public static String ProgressPicsPath() {
        // mkdirs creates any missing parent folders and leaves existing ones alone, so the call
        // can be repeated.
        new File(appStorageDirProgressPics).mkdirs();
        return appStorageDirProgressPics;
    }

    public static String UserImagesPath() {
        new File(appStorageDirUserImages).mkdirs();
        return appStorageDirUserImages;
    }

    /** A picture of the screen as it shows now. */
    public static Bitmap takeScreenshot(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        // The root must be laid out, because a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the picture as a JPEG in the app's folder and returns its path. */
    public static String saveImagetoStorage(Bitmap bitmap, String fileName) {
        new File(appStorageDir).mkdirs();
        return writeJpeg(bitmap, new File(appStorageDir, fileName));
    }

    /**
     * Writes the picture as a JPEG at the top of the storage, where the preview and community
     * screens read saved.jpeg, and returns its path.
     */
    public static String savePic(Bitmap bitmap, String fileName) {
        return writeJpeg(bitmap, new File(Environment.getExternalStorageDirectory(), fileName));
    }

    private static String writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100. An IOException is only printed, and the path is returned
            // either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /** The picture at uri, turned upright by its file's orientation, plus degrees. */
    public static Bitmap rotateImage(String path, Uri uri, int degrees, Activity activity) throws IOException {
        // Orientations other than the three rotations, including flips, add nothing.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            // Example: ORIENTATION_ROTATE_90 with degrees 0 gives 90, which is passed to
            // Util.rotate along with the bitmap read from uri.
            degrees += 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees += 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees += 270;
        }
        return Util.rotate(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri), degrees);
    }

    // ---- dates ----

    public static String getCurrentDate() {
        // The US locale keeps ASCII digits and English names whatever the device's language.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** A kept date (see getCurrentDateFormat) in the given pattern. */
    public static String getCurrentDate(String pattern, String date) {
        // Parses the kept yyyy-MM-dd date and then formats it in the requested pattern, such as
        // "MMM dd" for a short label.
        return new SimpleDateFormat(pattern, Locale.US).format(stringToDate(date));
    }

    public static String getCurrentDateUS() {
        return getCurrentDate();
    }

    public static String getCurrentDateUS(String date) {
        // Re-formats a kept date in the app's own pattern, which drops anything after the day.
        return getCurrentDate(DATE_FORMAT, date);
    }

    /** Now, in the given pattern. */
    public static String getCurrentDateInReqFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * A date as the app keeps it (yyyy-MM-dd), from a kept date or the server's start date, which
     * may also be milliseconds since the epoch.
     */
    public static String getCurrentDateFormat(String date) {
        if (TextUtils.isEmpty(date)) {
            // Null or empty input comes back unchanged.
            return date;
        }
        if (TextUtils.isDigitsOnly(date)) {
            // A digits-only value is read as milliseconds since the epoch and formatted in the
            // device's time zone.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(Long.parseLong(date)));
        }
        // Any other value is parsed from its leading yyyy-MM-dd part and written back, which drops
        // a time part after it.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(stringToDate(date));
    }

    public static String convertDateTOString(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /** A yyyy-MM-dd date (what follows the day is ignored); null when it doesn't parse. */
    public static Date stringToDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** True while the date (a subscription's end) is today or later. */
    public static boolean compareCurrentDate(String endDate) {
        // A digits-only end is read as milliseconds and anything else as a yyyy-MM-dd date. The
        // isEmpty check is needed because an empty string counts as digits only.
        Date end = TextUtils.isDigitsOnly(endDate) && !endDate.isEmpty() ? new Date(Long.parseLong(endDate)) : stringToDate(endDate);
        // Today is taken from midnight, so an end on today's date at any hour still counts as
        // current; an end that does not parse gives false.
        return end != null && !end.before(stringToDate(getCurrentDate()));
    }

    public static String getFormattedDate(long millis) {
        return new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(new Date(millis));
    }

    /** The latest date of a workout history (a JSON array of {label, date, indexOfWorkout}). */
    public static String getLatestWorkHistoryDate(String history) {
        String latest = "";
        try {
            JSONArray array = new JSONArray(history);
            for (int i = 0; i < array.length(); i++) {
                // optString gives "" for an entry without a date; that value does not parse and
                // the entry is skipped.
                String date = array.getJSONObject(i).optString("date");
                // Only a strictly later date replaces latest, so among equal dates the first one
                // found stays.
                if (stringToDate(date) != null && (latest.isEmpty() || stringToDate(date).after(stringToDate(latest)))) {
                    latest = date;
                }
            }
        } catch (JSONException e) {
            // Invalid JSON leaves latest as far as the loop got, or "" if the loop never started.
            e.printStackTrace();
        }
        return latest;
    }

    /** h:mm:ss, or mm:ss under an hour. */
    public static String convertMillieToHMmSs(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        // Example: 3,725,000 ms is 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
        // "1:02:05"; 125,000 ms gives "02:05".
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** mm:ss (minutes may pass 59). */
    public static String formatMilliSecondsToTime(long millis) {
        // Minutes are not reduced by 60, so 3,725,000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    // ---- the active plan ----

    public static String getActivePlanKey(Context context) {
        // Returns "" when no plan key has been written.
        return PreferenceConnector.readString(PreferenceConnector.ACTIVE_PLAN_ID, "", context);
    }

    public static void writeActivePlanKey(String planKey, Context context) {
        PreferenceConnector.writeString(PreferenceConnector.ACTIVE_PLAN_ID, planKey, context);
    }

    /** Keeps the workouts the user added by hand (see AppConstants.parseHistory). */
    public static void writeWorkoutManualHistory(Context context, String history) {
        PreferenceConnector.writeString("manully_history", history, context);
    }

    // ---- the workouts in the local store ----

    public static ArrayList<WorkoutCompletedData> getCompletedWorkoutData() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm makes detached objects; they are needed because managed results can no
            // longer be used once the Realm closes in finally.
            return new ArrayList<>(realm.copyFromRealm(realm.where(WorkoutCompletedData.class).findAll()));
        } finally {
            realm.close();
        }
    }

    /** Plain copies of the stored workouts, as sent to the server in savedData. */
    public static ArrayList<WorkoutCompleted> getCompletedWorkouts() {
        Gson gson = new Gson();
        ArrayList<WorkoutCompleted> list = new ArrayList<>();
        for (WorkoutCompletedData data : getCompletedWorkoutData()) {
            // The Gson round trip copies the fields by name into the plain model, and fields that
            // model lacks are dropped.
            list.add(gson.fromJson(gson.toJson(data), WorkoutCompleted.class));
        }
        return list;
    }

    /** The months the stored workouts fall in ("MMMM yyyy"), in the plan's order. */
    public static List<String> getScheduleMonths() {
        List<String> months = new ArrayList<>();
        for (WorkoutCompletedData data : getCompletedWorkoutData()) {
            // Days with no dateWithYear, or one that does not parse, are left out.
            Date date = TextUtils.isEmpty(data.getDateWithYear()) ? null : stringToDate(data.getDateWithYear());
            String month = date == null ? null : new SimpleDateFormat("MMMM yyyy", Locale.US).format(date);
            // The contains check keeps each month once, at the place of its first day in the list.
            if (month != null && !months.contains(month)) {
                months.add(month);
            }
        }
        return months;
    }

    /**
     * Marks a day's workout done (or skipped) today, or on the given date, in the local store; a
     * day the store doesn't hold yet is added.
     */
    public static void saveWorkoutData(final WorkoutDays workout, final String date, final boolean isSkipped, final boolean isCompleted) {
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction runs on this thread and commits before it returns, or cancels the
        // whole write if the block throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The day is found by its _id, the same value used as the key when the day is
                // created below.
                WorkoutCompletedData data = realm.where(WorkoutCompletedData.class).equalTo("_id", workout.get_id()).findFirst();
                if (data == null) {
                    // A new day takes its label, week, weekday, colour and duration from the
                    // workout; an existing day keeps the values it already has.
                    data = realm.createObject(WorkoutCompletedData.class, workout.get_id());
                    data.setLabel(workout.getLabel());
                    data.setWeek(workout.getWeek());
                    data.setWeekday(workout.getWeekday());
                    data.setColor(workout.getColor());
                    data.setDuration(workout.getWorkout() == null || workout.getWorkout().getTime() == null ? "" : workout.getWorkout().getTime());
                }
                // Completed wins over skipped. With both false the stored status stays as it is,
                // but the date below is still rewritten.
                if (isCompleted) {
                    data.setWorkoutComplete("Yes");
                } else if (isSkipped) {
                    data.setWorkoutComplete("Skipped");
                }
                String day = date != null ? date : getCurrentDate();
                data.setDateWithYear(day);
                // The day is kept twice: in full as dateWithYear, and as a short "MMM dd" label
                // made from it.
                data.setDate(getCurrentDate("MMM dd", day));
                // the user's record keeps the days as saved: the schedule imports them again each time it shows
                UserProfile profile = realm.where(UserProfile.class).findFirst();
                if (profile != null && !TextUtils.isEmpty(profile.getSavedData())) {
                    // The whole stored table is written into savedData, and only when the profile
                    // already has saved data.
                    profile.setSavedData(new Gson().toJson(realm.copyFromRealm(realm.where(WorkoutCompletedData.class).findAll())));
                }
            }
        });
        realm.close();
    }

    /** Sets whether a day's workout is a favourite; the callback tells whether the store holds the day. */
    public static void favouriteWorkoutData(final WorkoutDays workout, String date, boolean isSkipped, final boolean isFavourite,
                                            final RealmCallBack callBack) {
        // A one-element array lets the transaction's inner class, which can only capture final
        // locals, hand back whether the day was found.
        final boolean[] found = new boolean[1];
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WorkoutCompletedData data = realm.where(WorkoutCompletedData.class).equalTo("_id", workout.get_id()).findFirst();
                if (data != null) {
                    data.setFavourtie(isFavourite);
                    found[0] = true;
                }
            }
        });
        realm.close();
        // The callback runs after the transaction has committed and the Realm is closed.
        if (found[0]) {
            callBack.onSuccess();
        } else {
            callBack.onError();
        }
    }

    /**
     * Makes the same change by id but reports nothing; an unknown id changes nothing.
     */
    public static void favouriteWorkoutData(final boolean isFavourite, final String workoutId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WorkoutCompletedData data = realm.where(WorkoutCompletedData.class).equalTo("_id", workoutId).findFirst();
                if (data != null) {
                    data.setFavourtie(isFavourite);
                }
            }
        });
        realm.close();
    }

    public static void deleteWorkouts() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every row of the workout table at once.
                realm.delete(WorkoutCompletedData.class);
            }
        });
        realm.close();
    }

    /** Drops the stored workouts and the cached schedule, which belong to the plan being left. */
    public static void removeWorkouts(Context context) {
        deleteWorkouts();
        // The cache is emptied by writing "" rather than by removing the key, so readers get an
        // empty string.
        PreferenceConnector.writeString("my_schedule", "", context);
    }

    /** Marks every stored workout not done (the plan starts over). */
    public static void resetCompletedWorkoutData(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<WorkoutCompletedData> all = realm.where(WorkoutCompletedData.class).findAll();
                for (WorkoutCompletedData data : all) {
                    // Only the status changes; dates, favourites and all other fields stay as they
                    // are.
                    data.setWorkoutComplete("No");
                }
            }
        });
        realm.close();
    }

    /**
     * The saved schedule (savedData) as one flat JSON array of days; an older form kept one array
     * per week.
     */
    public static String normalizedString(String savedData) {
        if (TextUtils.isEmpty(savedData)) {
            // Null or empty input comes back unchanged, and so does text that is not a JSON array.
            return savedData;
        }
        try {
            JSONArray array = new JSONArray(savedData);
            JSONArray flat = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                // Only one level is flattened: [[a,b],[c],d] becomes [a,b,c,d], while an array
                // nested two levels deep stays an array inside the result.
                if (item instanceof JSONArray) {
                    for (int j = 0; j < ((JSONArray) item).length(); j++) {
                        flat.put(((JSONArray) item).get(j));
                    }
                } else {
                    flat.put(item);
                }
            }
            return flat.toString();
        } catch (JSONException e) {
            return savedData;
        }
    }

    // ---- the user in the local store ----

    /** The signed-in user's record in the local store, or null. */
    public static UserProfile getprofile() {
        Realm realm = Realm.getDefaultInstance();
        try {
            UserProfile profile = realm.where(UserProfile.class).findFirst();
            // A copy is returned because the managed record cannot be used after close; the result
            // is null when no user is stored.
            return profile == null ? null : realm.copyFromRealm(profile);
        } finally {
            realm.close();
        }
    }

    /** Makes the user the one record of the local store's user table. */
    public static void complexReadWrite(final User user) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting first leaves the new user as the only record, whatever was stored
                // before.
                realm.delete(UserProfile.class);
                fillProfile(realm.createObject(UserProfile.class), user);
            }
        });
        realm.close();
    }

    /** Writes the user's current data into its record of the local store. */
    public static void updateUserData(final User user, Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Unlike complexReadWrite, a user with a new _id gets a second record instead of
                // replacing the first one.
                UserProfile profile = realm.where(UserProfile.class).equalTo("_id", user.get_id()).findFirst();
                fillProfile(profile != null ? profile : realm.createObject(UserProfile.class), user);
            }
        });
        realm.close();
    }

    private static void fillProfile(UserProfile record, User user) {
        // The account fields are always written. The profile fields are written only when the user
        // has a profile; otherwise the record keeps what it held, or its defaults if it is new.
        User.Profile profile = user.getProfile();
        record.set_id(user.get_id());
        record.setActive(user.isActive());
        record.setFacebook_id(user.getFacebook_id());
        record.setGoogle_id(user.getGoogle_id());
        record.setTrainer_id(user.getTrainer_id());
        record.setJoined_on(user.getJoined_on());
        record.setPassword(user.getPassword());
        record.setSubscribed_on(user.isSubscribed_on());
        record.setUser(user.getUser());
        record.setVerified(user.isVerified());
        if (profile == null) {
            return;
        }
        record.setApp_version(profile.getApp_version());
        record.setCurrent_weight(profile.getCurrent_weight());
        record.setDevice_token(profile.getDevice_token());
        record.setDevice_type(profile.getDevice_type());
        record.setDiet(profile.getDiet());
        record.setDob(profile.getDob());
        record.setEmail(profile.getEmail());
        record.setEndPlan_date(profile.getEndPlan_date());
        record.setFitness_level(profile.getFitness_level());
        record.setGender(profile.getGender());
        record.setGoal_weight(profile.getGoal_weight());
        record.setHeight(profile.getHeight());
        record.setImage(profile.getImage());
        record.setName(profile.getName());
        record.setNotifications(profile.getNotifications());
        record.setSavedData(profile.getSavedData());
        record.setSavedFavorites(profile.getSavedFavorites());
        record.setStartPlan_date(profile.getStartPlan_date());
        record.setStarting_weight(profile.getStarting_weight());
        record.setStatus(profile.getStatus());
        record.setSubscribed_plan(profile.getSubscribed_plan());
        record.setWeight(profile.getWeight());
        record.setLatest_workout_summary(profile.getLatest_workout_summary());
        record.setWorkout_history(profile.getWorkout_history());
    }

    /** Signs the user out on this device: the preferences, the local store and the app's state. */
    public static void logoutUser(Activity activity) {
        // Preferences are cleared first, then both stored tables in one transaction, and then the
        // user and the selected workout held in memory.
        PreferenceConnector.clearAll(activity);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(UserProfile.class);
                realm.delete(WorkoutCompletedData.class);
            }
        });
        realm.close();
        BodyByAnita.getInstance().setUser(null);
        BodyByAnita.getInstance().setSelectedWorkout(null);
    }
}
