/*
 * Each route handler closes over the one core.json object that register loads, so plan answers are
 * deep copies with week_days either removed or rebuilt, while the follow, unfollow and
 * device-token routes change the stored user objects in place. withDays repeats the plan's
 * week_days list once for each of its weeks, and workout resolves each day into circuits of full
 * exercises whose equipment ids become objects with their labels. For example, a plan whose weeks
 * is 2 and whose week_days has three entries gives six days, the last with the id ending "-w2d3".
 * Follow state lives in four arrays per user, which list creates empty on first use. add skips an
 * id already present and remove drops every match, so a repeated follow or unfollow leaves the
 * lists as they were. The plan routes answer only when trainerOrUser accepts the request, and the
 * search, follow, unfollow and device-token routes answer only when user finds the caller.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Part of the backend stand-in: the endpoints of core content: plans, plan status, subscription
 * data, device token, user search and follow. The trainer's plans come from core.json, where each
 * plan names a workout for each day of its week; a plan's days are built from those workouts and
 * the exercise library. Follows are kept on the users (following, followers, and the requests to
 * private accounts in pending_following / pending_followers).
 */
class CoreRoutes {

    static void register(Backend b) {
        JsonObject data = Backend.data("core.json").getAsJsonObject();

        b.route("GET", "/api/app_version", r -> {
            JsonObject o = Backend.ok();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("app_version").entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        });

        // the plans to choose from (without their days)
        b.route("GET", "/api/trainer/plan", r -> {
            if (!b.trainerOrUser(r)) return unauthorized();
            JsonArray plans = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("plans")) {
                JsonObject plan = e.getAsJsonObject().deepCopy();
                plan.remove("week_days");
                plans.add(plan);
            }
            JsonObject o = Backend.ok();
            o.add("plans", plans);
            return o;
        });

        // a plan with its days
        b.route("GET", "/api/trainer/plan/{id}", r -> {
            if (!b.trainerOrUser(r)) return unauthorized();
            JsonObject plan = plan(data, r.get("id"));
            if (plan == null) return Backend.error("Plan not found");
            JsonObject o = Backend.ok();
            o.add("plan", withDays(data, plan));
            return o;
        });

        // whether the plan changed since the app's copy (plan_date is the copy's modified_date)
        b.route("POST", "/api/trainer/plan_status/{id}", r -> {
            if (!b.trainerOrUser(r)) return unauthorized();
            JsonObject plan = plan(data, r.get("id"));
            if (plan == null) return Backend.error("Plan not found");
            JsonObject o = Backend.ok();
            o.addProperty("changed", !Backend.str(plan, "modified_date").equals(String.valueOf(r.get("plan_date"))));
            return o;
        });

        // the web subscription service: a user's subscription, from the stored profile
        b.route("POST", "/api/User/GetSubscriptionData", r -> {
            JsonObject user = b.findUserByEmail(r.get("email"));
            if (user == null) return Backend.error("No subscription found for this email");
            JsonObject profile = user.getAsJsonObject("profile");
            String endDate = Backend.str(profile, "endPlan_date");
            boolean active = "1".equals(Backend.str(profile, "subscribed_plan"))
                    && endDate.matches("\\d{4}-\\d{2}-\\d{2}.*") && !LocalDate.parse(endDate.substring(0, 10)).isBefore(LocalDate.now());
            JsonObject o = Backend.ok();
            o.addProperty("email", Backend.str(user, "email"));
            o.addProperty("subscribed", active);
            o.addProperty("subscribed_plan", Backend.str(profile, "subscribed_plan"));
            o.addProperty("device_type", Backend.str(profile, "device_type"));
            o.addProperty("endPlan_date", endDate);
            return o;
        });

        b.route("POST", "/api/user/update_device_token", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            String token = r.get("device_token");
            if (token == null || token.isEmpty()) return Backend.error("Device token is required");
            user.getAsJsonObject("profile").addProperty("device_token", token);
            return Backend.ok("Device token updated");
        });

        // find users by name (the trainer's, without the one asking)
        b.route("GET", "/api/user/get_users", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            String search = String.valueOf(r.get("search") == null ? "" : r.get("search")).toLowerCase();
            String trainerId = r.get("trainer_id");
            JsonArray users = new JsonArray();
            for (JsonObject u : b.users.values()) {
                if (u == me) continue;
                if (trainerId != null && !trainerId.isEmpty() && !trainerId.equals(Backend.str(u, "trainer_id"))) continue;
                JsonObject profile = u.getAsJsonObject("profile");
                if (!Backend.str(profile, "name").toLowerCase().contains(search)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("_id", Backend.str(u, "_id"));
                item.addProperty("email", Backend.str(u, "email"));
                item.addProperty("is_trainer", false);
                JsonObject p = new JsonObject();
                p.addProperty("name", Backend.str(profile, "name"));
                p.addProperty("image", Backend.str(profile, "image"));
                p.addProperty("privacy_status", Backend.str(profile, "privacy_status"));
                item.add("profile", p);
                users.add(item);
            }
            JsonObject o = Backend.ok();
            o.add("users", users);
            o.add("following", list(me, "following"));
            o.add("pending_following", list(me, "pending_following"));
            return o;
        });

        // follow: a public account at once (status 1), a private one on request (status 0)
        b.route("PUT", "/api/user/user_follow", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject follow = r.json.has("userfollow") ? r.json.getAsJsonObject("userfollow") : new JsonObject();
            JsonObject target = b.users.get(Backend.str(follow, "following"));
            if (target == null) return Backend.error("User not found");
            if (target == me) return Backend.error("You can't follow yourself");
            String myId = Backend.str(me, "_id"), targetId = Backend.str(target, "_id");
            boolean isPrivate = "private".equals(Backend.str(target.getAsJsonObject("profile"), "privacy_status"));
            if (isPrivate) {
                add(me, "pending_following", targetId);
                add(target, "pending_followers", myId);
            } else {
                add(me, "following", targetId);
                add(target, "followers", myId);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("follower", myId);
            answer.addProperty("following", targetId);
            answer.addProperty("user_account_status", isPrivate ? 0 : 1);
            JsonObject o = Backend.ok(isPrivate ? "Follow request sent" : "You are now following this user");
            o.add("userfollow", answer);
            return o;
        });

        // unfollow (or withdraw a request)
        b.route("DELETE", "/api/user/user_follow/{userId}/{followingId}", r -> {
            JsonObject me = b.user(r);
            if (me == null || !Backend.str(me, "_id").equals(r.get("userId"))) return Backend.error("Please login again");
            JsonObject target = b.users.get(r.get("followingId"));
            if (target == null) return Backend.error("User not found");
            String myId = Backend.str(me, "_id"), targetId = Backend.str(target, "_id");
            remove(me, "following", targetId);
            remove(me, "pending_following", targetId);
            remove(target, "followers", myId);
            remove(target, "pending_followers", myId);
            return Backend.ok("You have unfollowed this user");
        });
    }

    private static JsonObject unauthorized() {
        return Backend.error("Unauthorize");
    }

    private static JsonObject plan(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (Backend.str(e.getAsJsonObject(), "_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The plan as the app reads it: its weeks of days, each with its workout's circuits. */
    private static JsonObject withDays(JsonObject data, JsonObject plan) {
        JsonObject o = plan.deepCopy();
        o.remove("week_days");
        JsonArray days = new JsonArray();
        int weeks = Integer.parseInt(Backend.str(plan, "weeks"));
        JsonArray weekDays = plan.getAsJsonArray("week_days");
        for (int week = 1; week <= weeks; week++) {
            for (int day = 1; day <= weekDays.size(); day++) {
                JsonObject workout = data.getAsJsonObject("workouts").getAsJsonObject(weekDays.get(day - 1).getAsString());
                JsonObject d = new JsonObject();
                d.addProperty("_id", Backend.str(plan, "_id") + "-w" + week + "d" + day);
                d.addProperty("label", Backend.str(workout, "label"));
                d.addProperty("description", Backend.str(workout, "description"));
                d.addProperty("color", Backend.str(workout, "color"));
                d.addProperty("week", String.valueOf(week));
                d.addProperty("weekday", String.valueOf(day));
                d.add("workout", workout(data, workout));
                days.add(d);
            }
        }
        o.add("workoutdays", days);
        return o;
    }

    private static JsonObject workout(JsonObject data, JsonObject template) {
        JsonObject workout = new JsonObject();
        workout.addProperty("time", Backend.str(template, "time"));
        JsonArray circuits = new JsonArray();
        JsonArray equipment = new JsonArray();
        for (JsonElement c : template.getAsJsonArray("circuits")) {
            JsonObject circuit = c.getAsJsonObject().deepCopy();
            JsonArray exercises = new JsonArray();
            for (JsonElement id : circuit.remove("exercises").getAsJsonArray()) {
                JsonObject exercise = data.getAsJsonObject("exercises").getAsJsonObject(id.getAsString()).deepCopy();
                JsonArray equipments = new JsonArray();
                for (JsonElement key : exercise.remove("main_equipments").getAsJsonArray()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("_id", key.getAsString());
                    item.addProperty("label", data.getAsJsonObject("equipment").get(key.getAsString()).getAsString());
                    equipments.add(item);
                    if (!equipment.contains(item)) equipment.add(item);
                }
                exercise.add("main_equipments", equipments);
                JsonArray bodyTypes = new JsonArray();
                for (JsonElement label : exercise.remove("body_types").getAsJsonArray()) {
                    JsonObject item = new JsonObject();
                    item.add("label", label);
                    bodyTypes.add(item);
                }
                exercise.add("body_types", bodyTypes);
                exercises.add(exercise);
            }
            circuit.add("children", exercises);
            circuits.add(circuit);
        }
        workout.add("children", circuits);
        workout.add("main_equipments", equipment);
        return workout;
    }

    private static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    private static void add(JsonObject user, String name, String id) {
        JsonArray list = list(user, name);
        for (JsonElement e : list) if (e.getAsString().equals(id)) return;
        list.add(id);
    }

    private static void remove(JsonObject user, String name, String id) {
        JsonArray list = list(user, name);
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsString().equals(id)) list.remove(i);
    }
}
