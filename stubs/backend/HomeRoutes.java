package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the backend stand-in: the endpoints of home, schedule and workout. The trainer's music
 * playlists and exercise strength types (from home.json), the legacy progress pictures (the user's
 * progress pictures as a map of time stamp to address), and the workout figures the progress
 * screen reads from the profile (current and longest streak, completed and skipped workouts),
 * worked out from the workout history the app stores in the profile. The plans and plan status are
 * core's (CoreRoutes).
 */
class HomeRoutes {

    static void register(Backend b) {
        JsonObject data = Backend.data("home.json").getAsJsonObject();

        // the trainer's music playlists and exercise strength types
        b.route("GET", "/api/trainer/musicextras", r -> {
            if (!b.trainerOrUser(r)) return Backend.error("Unauthorize");
            JsonObject o = Backend.ok();
            o.add("musicextras", data.getAsJsonArray("musicextras"));
            return o;
        });
        b.route("GET", "/api/trainer/exercisestrength", r -> {
            if (!b.trainerOrUser(r)) return Backend.error("Unauthorize");
            JsonObject o = Backend.ok();
            o.add("exercisestrengths", data.getAsJsonArray("exercisestrengths"));
            return o;
        });

        // the legacy progress pictures: the user's progress pictures (kept in "progress_pictures", as
        // the progress-pictures screens keep them) as a map of time stamp to address; deleting one is
        // the progress-pictures part's DELETE user/progress_pic/{time_stamp}
        b.route("GET", "/api/user/progress_pic", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            return progressPics(user);
        });
        b.route("POST", "/api/user/progress_pic", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            Backend.Part image = r.files.get("image");
            if (image == null && !r.files.isEmpty()) image = r.files.values().iterator().next();
            if (image == null) return Backend.error("Please select a picture");
            long time = System.currentTimeMillis();
            for (JsonElement e : pictures(user)) {
                time = Math.max(time, Long.parseLong(Backend.str(e.getAsJsonObject(), "time_stamp")) + 1);
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("time_stamp", String.valueOf(time));
            picture.addProperty("date", LocalDate.now().toString());
            picture.addProperty("image", b.store("progress", image));
            picture.addProperty("weight", "");
            picture.addProperty("privacy", "private");
            pictures(user).add(picture);
            return progressPics(user);
        });

        // the progress screen's figures follow every read and update of the profile
        Backend.Handler figures = r -> {
            JsonObject user = b.user(r);
            if (user != null) workoutFigures(user.getAsJsonObject("profile"), LocalDate.now());
            return null;
        };
        b.after("GET", "/api/user/profile", figures);
        b.after("POST", "/api/user/profile", figures);
        b.after("PUT", "/api/user/profile", figures);
    }

    private static JsonArray pictures(JsonObject user) {
        if (!user.has("progress_pictures")) user.add("progress_pictures", new JsonArray());
        return user.getAsJsonArray("progress_pictures");
    }

    private static JsonObject progressPics(JsonObject user) {
        JsonObject map = new JsonObject();
        for (JsonElement e : pictures(user)) {
            map.addProperty(Backend.str(e.getAsJsonObject(), "time_stamp"), Backend.str(e.getAsJsonObject(), "image"));
        }
        JsonObject o = Backend.ok();
        o.add("progress_pics", map);
        return o;
    }

    // ---- workout figures ----

    /**
     * Sets completed_workout, skipped_workout, current_streak_count and longest_streak_count from
     * the active plan's savedData (its workout days, done "Yes" or not) and workout_history (the
     * workouts done, those added by hand with index -1). A streak runs over consecutive days with a
     * workout done; the plan's rest days neither break nor lengthen it, and today still counts as
     * open until it ends.
     */
    static void workoutFigures(JsonObject profile, LocalDate today) {
        String plan = Backend.str(profile, "active_plan_key");
        Set<LocalDate> done = new HashSet<>();
        Set<LocalDate> rest = new HashSet<>();
        int completed = 0, skipped = 0;
        for (JsonObject day : days(profile.get("savedData_" + plan))) {
            String state = Backend.str(day, "workoutComplete").toLowerCase(Locale.ROOT);
            String label = Backend.str(day, "label").toLowerCase(Locale.ROOT);
            LocalDate date = date(Backend.str(day, "dateWithYear"));
            if (state.equals("yes")) {
                completed++;
                if (date != null) done.add(date);
            } else if (state.startsWith("skip")) {
                skipped++;
            } else if ((label.contains("rest") || label.contains("recovery day")) && date != null) {
                rest.add(date);
            }
        }
        for (JsonObject entry : days(profile.get("workout_history_" + plan))) {
            if (!Backend.str(entry, "indexOfWorkout").equals("-1")) continue;  // a plan day, counted above
            completed++;
            LocalDate date = date(Backend.str(entry, "date"));
            if (date != null) done.add(date);
        }
        int longest = 0, run = 0;
        LocalDate previous = null;
        List<LocalDate> sorted = new ArrayList<>(done);
        Collections.sort(sorted);
        for (LocalDate date : sorted) {
            run = previous != null && onlyRestBetween(previous, date, rest) ? run + 1 : 1;
            longest = Math.max(longest, run);
            previous = date;
        }
        int current = 0;
        LocalDate day = done.contains(today) ? today : today.minusDays(1);
        for (; done.contains(day) || rest.contains(day); day = day.minusDays(1)) {
            if (done.contains(day)) current++;
        }
        profile.addProperty("completed_workout", completed);
        profile.addProperty("skipped_workout", skipped);
        profile.addProperty("current_streak_count", current);
        profile.addProperty("longest_streak_count", longest);
    }

    private static boolean onlyRestBetween(LocalDate from, LocalDate to, Set<LocalDate> rest) {
        for (LocalDate d = from.plusDays(1); d.isBefore(to); d = d.plusDays(1)) {
            if (!rest.contains(d)) return false;
        }
        return true;
    }

    /** The objects of a JSON array the app stores as text, flattening arrays of weeks. */
    private static List<JsonObject> days(JsonElement stored) {
        List<JsonObject> out = new ArrayList<>();
        if (stored == null || stored.isJsonNull()) return out;
        JsonElement e = stored;
        try {
            if (e.isJsonPrimitive()) e = new JsonParser().parse(e.getAsString());
        } catch (RuntimeException notJson) {
            return out;
        }
        if (e.isJsonArray()) flatten(e.getAsJsonArray(), out);
        return out;
    }

    private static void flatten(JsonArray array, List<JsonObject> out) {
        for (JsonElement item : array) {
            if (item.isJsonObject()) out.add(item.getAsJsonObject());
            else if (item.isJsonArray()) flatten(item.getAsJsonArray(), out);
        }
    }

    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            DateTimeFormatter.ofPattern("MM/dd/yyyy"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd"),
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMM dd, yyyy").toFormatter(Locale.US),
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMM dd yyyy").toFormatter(Locale.US),
    };

    /** A date the app wrote, in any of its formats (a time after it is ignored), or null. */
    static LocalDate date(String text) {
        String t = text.trim();
        for (DateTimeFormatter f : DATES) {
            for (String candidate : new String[]{t, t.split(" ")[0]}) {
                try {
                    return LocalDate.parse(candidate, f);
                } catch (RuntimeException notThisFormat) {
                    // next format
                }
            }
        }
        return null;
    }
}
