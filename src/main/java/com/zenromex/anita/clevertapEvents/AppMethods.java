/*
 * Each public method logs one named analytics event by passing alternating label and value
 * arguments to event, which gathers them into an ordered map and writes a single info line to
 * Logcat. This line is written whatever Utility.debug says, unlike the Logger helpers in
 * AppLogger. Nothing is kept between calls, so the methods may be called in any order and from any
 * thread. showSnakBar only hands on to AppConstants.showSnakBar.
 */
package com.zenromex.anita.clevertapEvents;

import android.content.Context;
import android.view.View;

import com.zenromex.anita.apphelper.AppConstants;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import android.util.Log;

/**
 * The app's analytics events. No analytics service is in the app, so each event is written to
 * the log with its properties (tag "AppMethods"), where a service's client would take it.
 */
public class AppMethods {

    public static final String TAG = "AppMethods";

    /**
     * Takes properties as label, value, label, value and so on; each label is turned to text with
     * String.valueOf, so a null label shows as "null".
     */
    private static void event(String name, Object... properties) {
        // LinkedHashMap keeps the labels in the order given, so the log lists them as passed; a
        // repeated label keeps its first place but takes the later value.
        Map<String, Object> map = new LinkedHashMap<>();
        // Stepping by two and stopping while i + 1 is in range drops an unpaired last argument:
        // with five arguments the pairs are 0-1 and 2-3, and the fifth is skipped.
        for (int i = 0; i + 1 < properties.length; i += 2) {
            map.put(String.valueOf(properties[i]), properties[i + 1]);
        }
        // The map prints as braces around label=value pairs, for example Sign Up {Signed Up=yes,
        // Date=..., Platform=...}; a Date prints through its own toString.
        Log.i(TAG, name + " " + map);
    }

    public static void signup(String signedUp, Date date, String platform) {
        event("Sign Up", "Signed Up", signedUp, "Date", date, "Platform", platform);
    }

    public static void signin(String signedIn, String deviceType, Date date, String platform) {
        event("Sign In", "Signed In", signedIn, "Device Type", deviceType, "Date", date, "Platform", platform);
    }

    public static void userProfile(String name, String email, String plan, String subscribed, String deviceType,
                                   int workoutsCompleted, String lastWorkoutDate, int progressPictures) {
        event("User Profile", "Name", name, "Email", email, "Plan", plan, "Subscribed", subscribed,
                "Device Type", deviceType, "Workouts Completed", workoutsCompleted,
                "Last Workout Date", lastWorkoutDate, "Progress Pictures", progressPictures);
    }

    public static void subscription(String subscribed, String planName, String cancelled, Date date) {
        event("Subscription", "Subscribed", subscribed, "Plan Name", planName, "Cancelled", cancelled, "Date", date);
    }

    public static void selectedFitnessPlan(String plan, int workoutsCompleted, String lastWorkoutDate) {
        event("Selected Fitness Plan", "Plan", plan, "Workouts Completed", workoutsCompleted, "Last Workout Date", lastWorkoutDate);
    }

    public static void viewHomeScreen(String viewed, int viewCount, String deviceType) {
        event("View Home Screen", "Viewed", viewed, "View Count", viewCount, "Device Type", deviceType);
    }

    public static void startWorkoutHome(String plan, String week, String day, String workout, String equipment, String repeated) {
        event("Start Workout Home", "Plan", plan, "Week", week, "Day", day, "Workout", workout, "Equipment", equipment, "Repeated", repeated);
    }

    /**
     * The view count comes in as text here, while other counts are ints; either way it is logged
     * as given.
     */
    public static void WorkoutOverview(String videoViewed, String videoViewCount, String plan, String day, String week,
                                       String workout, String equipment, String futureWorkout) {
        event("Workout Overview", "Video Viewed", videoViewed, "Video View Count", videoViewCount, "Plan", plan,
                "Day", day, "Week", week, "Workout", workout, "Equipment", equipment, "Future Workout", futureWorkout);
    }

    public static void favouriteWorkout(String from, String favouriteCount, String plan, String workout) {
        event("Favourite Workout", "From", from, "Favourite Count", favouriteCount, "Plan", plan, "Workout", workout);
    }

    public static void QuitWorkoutSkipCircuit(String quit, String skippedCircuit, String ended, int workoutsCompleted, String duration) {
        event("Quit Workout Skip Circuit", "Quit", quit, "Skipped Circuit", skippedCircuit, "Ended", ended,
                "Workouts Completed", workoutsCompleted, "Duration", duration);
    }

    public static void progressPics(int picturesTaken, String sharedTo, int communityPosts) {
        event("Progress Pics", "Pictures Taken", picturesTaken, "Shared To", sharedTo, "Community Posts", communityPosts);
    }

    public static void sharewithFriends(String action, String channel, String content, String plan) {
        event("Share With Friends", "Action", action, "Channel", channel, "Content", content, "Plan", plan);
    }

    public static void Recipies(String viewed, String meal) {
        event("Recipes", "Viewed", viewed, "Meal", meal);
    }

    public static void BoothCapmpExtras(String viewed, String video, String completed) {
        event("Extras", "Viewed", viewed, "Video", video, "Completed", completed);
    }

    public static void showSnakBar(View view, Context context, String message, int color) {
        AppConstants.showSnakBar(view, context, message, color);
    }
}
