/*
 * register first copies each filter frame named in pictures.json from the class-path resources
 * into b.uploads under filters/, so the filter listing can point at b.url() plus /uploads/filters/
 * and the file name. Progress pictures are kept on the user in an array created on first use. A
 * new picture's time stamp is the greater of the current milliseconds and one past the largest
 * stored stamp, so with stored stamps 1000 and 5000 and a clock at 3000 it gets 5001, and the
 * delete route can match a unique stamp. Mails and posts are appended to the shared b.outbox and
 * b.posts lists inside blocks synchronized on those lists. The challenge popup counts as read once
 * the challenge plan's id is in the user's read list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Iterator;
import java.util.UUID;

/**
 * Part of the backend stand-in: the endpoints of progress pictures, settings, program change and challenges.
 * Progress pictures live in the user's "progress_pictures"; mails to the trainer and challenge
 * invitations go to the outbox; community posts (pictures, workouts, joined challenges) go to
 * Backend.posts, where the community feed reads them. The picture filters come from
 * pictures.json and their frames from media/filters/.
 */
class PicturesRoutes {

    static void register(Backend b) {
        JsonObject data = Backend.data("pictures.json").getAsJsonObject();
        for (String kind : new String[]{"single_image_filter", "double_image_filter"}) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                String file = Backend.str(e.getAsJsonObject(), "file");
                b.uploads.put("filters/" + file, media("media/filters/" + file));
            }
        }

        // progress pictures: list, upload (multipart), delete by time stamp
        b.route("GET", "/api/user/progress_picture", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            JsonObject o = Backend.ok();
            o.add("progress_pictures", pictures(user));
            return o;
        });
        b.route("POST", "/api/user/progress_picture", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            Backend.Part image = firstFile(r);
            if (image == null) return Backend.error("Please select a picture");
            JsonArray pictures = pictures(user);
            long time = System.currentTimeMillis();
            for (JsonElement e : pictures) {
                time = Math.max(time, Long.parseLong(Backend.str(e.getAsJsonObject(), "time_stamp")) + 1);
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("time_stamp", String.valueOf(time));
            picture.addProperty("date", r.get("date") != null ? r.get("date") : LocalDate.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()).toString());
            picture.addProperty("image", b.store("progress", image));
            picture.addProperty("weight", r.get("weight") == null ? "" : r.get("weight"));
            picture.addProperty("privacy", r.get("privacy") == null ? "private" : r.get("privacy"));
            pictures.add(picture);
            JsonObject o = Backend.ok("Picture uploaded");
            o.add("progress_pictures", pictures);
            return o;
        });
        b.route("DELETE", "/api/user/progress_pic/{time_stamp}", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            for (Iterator<JsonElement> it = pictures(user).iterator(); it.hasNext(); ) {
                if (Backend.str(it.next().getAsJsonObject(), "time_stamp").equals(r.get("time_stamp"))) {
                    it.remove();
                    return Backend.ok("Picture deleted");
                }
            }
            return Backend.error("No such picture");
        });

        // the before/after picture, mailed to the trainer
        b.route("POST", "/api/user/send_mail_to_influencer", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            Backend.Part image = firstFile(r);
            if (image == null) return Backend.error("Please select a picture");
            JsonObject mail = new JsonObject();
            mail.addProperty("to", trainerEmail(b));
            mail.addProperty("from", Backend.str(user, "email"));
            mail.addProperty("subject", "Progress pictures from " + Backend.str(user.getAsJsonObject("profile"), "name"));
            mail.addProperty("attachment", b.store("mail", image));
            for (String key : r.fields.keySet()) {
                if (!key.equals("token")) mail.addProperty(key, r.fields.get(key));
            }
            synchronized (b.outbox) {
                b.outbox.add(mail);
            }
            return Backend.ok("Your email has been sent");
        });

        // a post to the community: a picture (multipart), or a workout or a joined challenge (JSON)
        b.route("PUT", "/api/user/post_picture_to_community", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            JsonObject post = new JsonObject();
            post.addProperty("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            post.addProperty("user_id", Backend.str(user, "_id"));
            JsonObject author = new JsonObject();
            author.addProperty("_id", Backend.str(user, "_id"));
            author.addProperty("email", Backend.str(user, "email"));
            author.add("profile", user.getAsJsonObject("profile").deepCopy());
            post.add("user", author);
            post.addProperty("trainer_id", r.get("trainer_id") != null ? r.get("trainer_id") : Backend.str(user, "trainer_id"));
            Backend.Part image = firstFile(r);
            if (image != null) {
                String url = b.store("community", image);
                post.addProperty("type", "post");
                post.addProperty("image", url.substring(url.lastIndexOf('/') + 1));
                post.addProperty("caption", r.get("caption") == null ? "" : r.get("caption"));
                post.addProperty("weight", r.get("weight") == null ? "" : r.get("weight"));
                post.addProperty("privacy_status", r.get("privacy") == null || r.get("privacy").isEmpty() ? "public" : r.get("privacy"));
                post.addProperty("share_to", r.get("share_to") == null ? "mycommunity" : r.get("share_to"));
            } else if ("challenge_plan".equals(r.get("type"))) {
                if (!r.json.has("challenge_info")) return Backend.error("No challenge given");
                post.addProperty("type", "challenge_plan");
                post.add("challenge_info", r.json.get("challenge_info"));
                post.addProperty("privacy_status", "public");
                post.addProperty("share_to", "both");
            } else if ("workout".equals(r.get("type"))) {
                JsonObject profile = user.getAsJsonObject("profile");
                JsonObject workout = new JsonObject();
                workout.addProperty("latest_workout_summary", Backend.str(profile, "latest_workout_summary_" + Backend.str(profile, "active_plan_key")));
                post.addProperty("type", "workout");
                post.add("workout_info", workout);
                post.addProperty("privacy_status", "public");
                post.addProperty("share_to", "socialwall");
            } else {
                return Backend.error("Nothing to post");
            }
            post.addProperty("created_at", System.currentTimeMillis());
            post.add("post_likes", new JsonArray());
            post.addProperty("like_count", 0);
            post.add("recent_comments", new JsonArray());
            post.addProperty("comment_count", 0);
            synchronized (b.posts) {
                b.posts.add(post);
            }
            JsonObject o = Backend.ok("Posted");
            o.add("post", post);
            return o;
        });

        // the trainer's picture filters, each a frame image and the labels it shows
        b.route("GET", "/api/trainer/beforeafter_filters", r -> {
            if (!b.trainerOrUser(r)) return Backend.error("Please login again");
            JsonObject o = Backend.ok();
            for (String kind : new String[]{"single_image_filter", "double_image_filter"}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(kind)) {
                    JsonObject filter = new JsonObject();
                    filter.addProperty("image", b.url() + "/uploads/filters/" + Backend.str(e.getAsJsonObject(), "file"));
                    filter.addProperty("content_type", Backend.str(e.getAsJsonObject(), "content_type"));
                    list.add(filter);
                }
                o.add(kind, list);
            }
            return o;
        });

        // the challenge popup: shown (challenge_notification 0) until the user has read it
        b.route("GET", "/api/user/get_challenge_notification", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            JsonObject challenge = challengePlan();
            JsonObject o = Backend.ok();
            boolean read = challenge == null || readChallenges(user).contains(challenge.get("_id"));
            o.addProperty("challenge_notification", read ? 1 : 0);
            if (challenge != null) o.add("challenge_plan_info", challenge);
            return o;
        });
        b.route("POST", "/api/user/read_challenge_notification", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            String planId = r.get("plan_id");
            if (planId == null || planId.isEmpty()) return Backend.error("No challenge given");
            readChallenges(user).add(planId);
            return Backend.ok();
        });
        b.route("POST", "/api/user/send_invitation_for_challenge", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            String emails = r.json.get("emails") != null && r.json.get("emails").isJsonArray()
                    ? r.json.get("emails").getAsJsonArray().toString().replaceAll("[\\[\\]\"]", "") : r.get("emails");
            if (emails == null || emails.trim().isEmpty()) return Backend.error("Please enter an email");
            for (String to : emails.split(",")) {
                JsonObject mail = new JsonObject();
                mail.addProperty("to", to.trim());
                mail.addProperty("from", Backend.str(user, "email"));
                mail.addProperty("subject", "Join my challenge");
                mail.addProperty("challenge_id", String.valueOf(r.get("challenge_id")));
                synchronized (b.outbox) {
                    b.outbox.add(mail);
                }
            }
            return Backend.ok("Invitation sent");
        });
    }

    private static JsonArray pictures(JsonObject user) {
        if (!user.has("progress_pictures")) user.add("progress_pictures", new JsonArray());
        return user.getAsJsonArray("progress_pictures");
    }

    private static JsonArray readChallenges(JsonObject user) {
        if (!user.has("read_challenge_notifications")) user.add("read_challenge_notifications", new JsonArray());
        return user.getAsJsonArray("read_challenge_notifications");
    }

    private static Backend.Part firstFile(Backend.Request r) {
        return r.files.isEmpty() ? null : r.files.values().iterator().next();
    }

    private static String trainerEmail(Backend b) {
        return Backend.str(b.seed.getAsJsonArray("trainers").get(0).getAsJsonObject(), "email");
    }

    /** The trainer's current challenge: the last of core.json's plans marked as one, without its days. */
    private static JsonObject challengePlan() {
        JsonObject found = null;
        for (JsonElement e : Backend.data("core.json").getAsJsonObject().getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.has("challenge") && plan.get("challenge").getAsBoolean()) found = plan.deepCopy();
        }
        if (found != null) found.remove("week_days");
        return found;
    }

    private static byte[] media(String name) {
        try (InputStream in = PicturesRoutes.class.getResourceAsStream(name)) {
            return Backend.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
