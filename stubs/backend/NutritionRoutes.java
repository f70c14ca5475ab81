package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the endpoints of nutrition, recipes and video extras. The trainer's
 * nutrition plans, their weeks, the weeks' days and the meals (recipes) come from nutrition.json,
 * where plans name their weeks and days name their meals by id; the answers join them the way the
 * app reads them. The user's nutrition status (plan and start date) is saved with the profile
 * update (profile.nutrition, see AccountRoutes).
 */
class NutritionRoutes {

    static void register(Backend b) {
        JsonObject data = Backend.data("nutrition.json").getAsJsonObject();
        JsonObject weeks = byId(data.getAsJsonArray("weeks"));
        JsonObject meals = byId(data.getAsJsonArray("meals"));

        // the plans, each with its weeks' ids and labels
        b.route("GET", "/api/trainer/nutrition_plan", r -> {
            if (!b.trainerOrUser(r)) return Backend.error("Invalid token");
            JsonArray plans = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("plans")) {
                JsonObject plan = p.getAsJsonObject().deepCopy();
                JsonArray planWeeks = new JsonArray();
                for (JsonElement id : plan.getAsJsonArray("nutritionplan_weeks")) {
                    JsonObject week = weeks.getAsJsonObject(id.getAsString());
                    JsonObject summary = new JsonObject();
                    summary.add("_id", week.get("_id"));
                    summary.add("label", week.get("label"));
                    summary.addProperty("days", week.getAsJsonArray("nutrition_days").size());
                    planWeeks.add(summary);
                }
                plan.add("nutritionplan_weeks", planWeeks);
                plans.add(plan);
            }
            JsonObject o = Backend.ok();
            o.add("plans", plans);
            return o;
        });

        // a week with its days; load_meal=1 puts each day's meals in whole, otherwise their ids
        b.route("GET", "/api/trainer/nutrition_plan_week/{weekID}", r -> {
            if (!b.trainerOrUser(r)) return Backend.error("Invalid token");
            JsonObject week = weeks.getAsJsonObject(r.get("weekID"));
            if (week == null) return Backend.error("No such week");
            week = week.deepCopy();
            if ("1".equals(r.get("load_meal"))) {
                for (JsonElement d : week.getAsJsonArray("nutrition_days")) {
                    JsonObject day = d.getAsJsonObject();
                    for (int n = 1; n <= 5; n++) {
                        String mealId = Backend.str(day, "meal" + n);
                        if (meals.has(mealId)) day.add("meal" + n, meals.get(mealId).deepCopy());
                    }
                }
            }
            JsonObject o = Backend.ok();
            o.add("week", week);
            return o;
        });

        // the trainer's extra videos, each with its type (Fitness, Food, Lifestyle)
        b.route("GET", "/api/trainer/videoextras", r -> {
            if (!b.trainerOrUser(r)) return Backend.error("Invalid token");
            JsonObject o = Backend.ok();
            o.add("videoextras", data.getAsJsonArray("videoextras").deepCopy());
            return o;
        });
    }

    private static JsonObject byId(JsonArray items) {
        JsonObject index = new JsonObject();
        for (JsonElement e : items) index.add(e.getAsJsonObject().get("_id").getAsString(), e);
        return index;
    }
}
