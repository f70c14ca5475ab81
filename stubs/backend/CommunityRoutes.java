package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the endpoints of the community. The feed, my campers' feed and a
 * user's posts (paged by draw and length), likes, comments and replies, follow requests (a follow
 * of a private profile stays pending until its owner confirms it), followers and following,
 * community profiles, and reporting (kept on the post, in reports), deleting and blocking (the
 * blocked user's id kept on the blocker, in blocked).
 *
 * Posts live in Backend.posts, where any part adds what users post: {_id, user_id, type ("post",
 * "workout" or "challenge_plan"), image (a file name under /uploads/community/), caption,
 * privacy_status, share_to ("socialwall": the community feed, "mycommunity": my campers' feeds,
 * "both"), created_at (epoch ms), workout_info, challenge_info}; this part keeps each post's likes
 * (user ids, in likes) and comments on it. Follows are core's (CoreRoutes: user/user_follow and user/get_users
 * keep them on the users, in following / followers and, for requests to private profiles not yet
 * confirmed, pending_following / pending_followers); this part confirms and deletes requests and
 * lists them. Other community members, their posts and follows are seeded from community.json.
 */
class CommunityRoutes {

    /** Posts per page when a list call gives no length. */
    static final int PAGE = 10;

    static void register(Backend b) {
        seed(b);

        // the whole community, newest first: the first draw pages of length posts (the screens
        // show each answer in place of the last, so a further page brings the earlier ones along)
        b.route("GET", "/api/user/get_community_feed", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(b)) {
                if (sharedTo(post, "socialwall") && visible(b, me, post)) posts.add(post);
            }
            return page(b, me, posts, r, "data");
        });
        // my campers: posts of the users I follow, and mine
        b.route("GET", "/api/user/get_my_community", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<String> following = ids(me, "following");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(b)) {
                String author = Backend.str(post, "user_id");
                if ((author.equals(id(me)) || following.contains(author)) && sharedTo(post, "mycommunity") && visible(b, me, post)) {
                    posts.add(post);
                }
            }
            return page(b, me, posts, r, "followings");
        });
        b.route("GET", "/api/user/get_user_post/{userId}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(b)) {
                if (Backend.str(post, "user_id").equals(r.get("userId")) && visible(b, me, post)) {
                    posts.add(post);
                }
            }
            return page(b, me, posts, r, "data");
        });

        b.route("PUT", "/api/user/likePost", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject post = post(b, r.get("post_id"));
            if (post == null) return Backend.error("This post is no longer available");
            JsonArray likes = list(post, "likes");
            likes.remove(new com.google.gson.JsonPrimitive(id(me)));
            if (Boolean.parseBoolean(r.get("like"))) likes.add(id(me));
            JsonObject o = Backend.ok(Boolean.parseBoolean(r.get("like")) ? "Liked" : "Unliked");
            o.add("post_likes", likes(post, me));
            return o;
        });

        b.route("GET", "/api/user/comment/{postId}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject post = post(b, r.get("postId"));
            if (post == null) return Backend.error("This post is no longer available");
            JsonArray all = list(post, "comments");
            int length = number(r.get("length"), all.size());
            int from = Math.max(0, number(r.get("draw"), 1) - 1) * length;
            JsonArray comments = new JsonArray();
            for (int i = from; i < all.size() && i < from + length; i++) {
                comments.add(comment(b, all.get(i).getAsJsonObject()));
            }
            JsonObject o = Backend.ok();
            o.addProperty("recordsTotal", all.size());
            o.add("comments", comments);
            return o;
        });
        // a comment {post_id, text}, or a reply {post_id, comment_id, text}
        b.route("PUT", "/api/user/comment", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject post = post(b, r.get("post_id"));
            if (post == null) return Backend.error("This post is no longer available");
            String text = r.get("text");
            if (text == null || text.trim().isEmpty()) return Backend.error("Please enter text");
            JsonObject entry = new JsonObject();
            entry.addProperty("_id", newId());
            entry.addProperty("post_id", Backend.str(post, "_id"));
            entry.addProperty("user_id", id(me));
            entry.addProperty("text", text);
            entry.addProperty("created_at", System.currentTimeMillis());
            String commentId = r.get("comment_id");
            if (commentId == null || commentId.isEmpty()) {
                entry.add("replies", new JsonArray());
                list(post, "comments").add(entry);
                return Backend.ok("Comment posted");
            }
            for (JsonElement e : list(post, "comments")) {
                if (Backend.str(e.getAsJsonObject(), "_id").equals(commentId)) {
                    list(e.getAsJsonObject(), "replies").add(entry);
                    return Backend.ok("Reply posted");
                }
            }
            return Backend.error("This comment is no longer available");
        });

        // a request between me and another user, {userfollow: {follower, following: me}}: confirmed,
        // or with status "delete" deleted (the one follower sent me, or else the one I sent)
        b.route("PUT", "/api/user/updatePendingRequest", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject pair = r.json.has("userfollow") ? r.json.getAsJsonObject("userfollow") : new JsonObject();
            if (!Backend.str(pair, "following").equals(id(me))) return Backend.error("Only the requested user can answer a request");
            JsonObject other = b.users.get(Backend.str(pair, "follower"));
            if (other == null) return Backend.error("This user is not available");
            if ("delete".equals(r.get("status"))) {
                if (remove(me, "pending_followers", id(other)) | remove(other, "pending_following", id(me))) {
                    return Backend.ok("Request deleted");
                }
                if (remove(me, "pending_following", id(other)) | remove(other, "pending_followers", id(me))) {
                    return Backend.ok("Request deleted");
                }
                return Backend.error("There is no such request");
            }
            if (!remove(me, "pending_followers", id(other))) return Backend.error("There is no such request");
            remove(other, "pending_following", id(me));
            add(me, "followers", id(other));
            add(other, "following", id(me));
            return Backend.ok("Request confirmed");
        });
        // requests I received (first) and sent, and their id lists
        b.route("GET", "/api/user/pending_follower_following", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<String> received = ids(me, "pending_followers");
            List<String> sent = ids(me, "pending_following");
            JsonArray users = new JsonArray();
            JsonArray all = new JsonArray();
            for (String id : received) {
                users.add(summary(b.users.get(id)));
                all.add(id);
            }
            for (String id : sent) {
                if (!received.contains(id)) users.add(summary(b.users.get(id)));
                all.add(id);
            }
            JsonObject lists = new JsonObject();
            lists.add("pending_lists", all);
            lists.add("pending_followers_lists", array(received));
            lists.add("pending_following_lists", array(sent));
            JsonObject o = Backend.ok();
            o.add("pending_follower_following", users);
            o.add("pending_lists", lists);
            return o;
        });
        b.route("GET", "/api/user/user_followers/{userId}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject user = b.users.get(r.get("userId"));
            if (user == null) return Backend.error("This user is not available");
            List<String> followers = ids(user, "followers");
            JsonObject o = users(b, followers, r, "followers");
            o.addProperty("followers_count", followers.size());
            o.add("my_following", array(ids(me, "following")));
            JsonObject pending = new JsonObject();
            pending.add("pending_following_lists", array(ids(me, "pending_following")));
            o.add("pending_follower_following", pending);
            return o;
        });
        b.route("GET", "/api/user/user_following/{userId}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject user = b.users.get(r.get("userId"));
            if (user == null) return Backend.error("This user is not available");
            JsonObject o = users(b, ids(user, "following"), r, "following");
            o.add("my_following", array(ids(me, "following")));
            return o;
        });
        // my community profile, or profile_id's: the user and the follower, following and post counts
        b.route("GET", "/api/user/user_profile", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            String id = r.get("profile_id");
            JsonObject user = id == null || id.isEmpty() ? me : b.users.get(id);
            if (user == null) return Backend.error("This user is not available");
            JsonObject shown = user.deepCopy();
            shown.remove("progress_pictures");
            JsonObject profile = shown.has("profile") ? shown.getAsJsonObject("profile") : new JsonObject();
            // the app reads these as text; a list or object stored there is sent as its JSON text
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
                if (e.getValue().isJsonArray() || e.getValue().isJsonObject()) e.setValue(new com.google.gson.JsonPrimitive(e.getValue().toString()));
            }
            if (!profile.has("privacy_status")) profile.addProperty("privacy_status", "public");
            shown.add("profile", profile);
            int posts = 0;
            for (JsonObject post : posts(b)) if (Backend.str(post, "user_id").equals(id(user))) posts++;
            JsonObject o = Backend.ok();
            o.add("user", shown);
            o.addProperty("followers", ids(user, "followers").size());
            o.addProperty("following", ids(user, "following").size());
            o.addProperty("community_post_count", posts);
            return o;
        });

        b.route("POST", "/api/user/report_post", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject post = post(b, postId(r));
            if (post == null) return Backend.error("This post is no longer available");
            JsonObject report = new JsonObject();
            report.addProperty("post_id", Backend.str(post, "_id"));
            report.addProperty("reported_by", id(me));
            report.addProperty("reason", String.valueOf(r.get("reason")));
            report.addProperty("created_at", System.currentTimeMillis());
            list(post, "reports").add(report);
            return Backend.ok("This post has been reported for internal review");
        });
        b.route("POST", "/api/user/delete_user_post", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject post = post(b, postId(r));
            if (post == null) return Backend.error("This post is no longer available");
            if (!Backend.str(post, "user_id").equals(id(me))) return Backend.error("You can only delete your own posts");
            synchronized (b.posts) {
                b.posts.remove(post);
            }
            return Backend.ok("This post has been deleted");
        });
        // blocking hides each user's posts from the other, and ends their follows and requests
        b.route("POST", "/api/user/block_user", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            final String other = r.get("block_user_id") != null ? r.get("block_user_id") : r.get("user_id");
            if (other == null || !b.users.containsKey(other) || other.equals(id(me))) return Backend.error("This user is not available");
            add(me, "blocked", other);
            JsonObject them = b.users.get(other);
            for (String[] pair : new String[][]{{"following", "followers"}, {"pending_following", "pending_followers"}}) {
                remove(me, pair[0], other);
                remove(them, pair[1], id(me));
                remove(them, pair[0], id(me));
                remove(me, pair[1], other);
            }
            return Backend.ok("This user has been blocked");
        });
    }

    // ---- state ----

    private static void seed(Backend b) {
        JsonObject data = Backend.data("community.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            b.users.put(id(user), user);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            post.addProperty("created_at", now - post.remove("minutes_ago").getAsLong() * 60000L);
            for (JsonElement c : list(post, "comments")) {
                JsonObject comment = c.getAsJsonObject();
                comment.addProperty("post_id", Backend.str(post, "_id"));
                comment.addProperty("created_at", now - comment.remove("minutes_ago").getAsLong() * 60000L);
                for (JsonElement reply : list(comment, "replies")) {
                    reply.getAsJsonObject().addProperty("post_id", Backend.str(post, "_id"));
                    reply.getAsJsonObject().addProperty("created_at", now - reply.getAsJsonObject().remove("minutes_ago").getAsLong() * 60000L);
                }
            }
            b.posts.add(post);
        }
        for (JsonElement e : data.getAsJsonArray("follows")) {
            JsonObject follower = b.users.get(Backend.str(e.getAsJsonObject(), "follower"));
            JsonObject following = b.users.get(Backend.str(e.getAsJsonObject(), "following"));
            add(follower, "following", id(following));
            add(following, "followers", id(follower));
        }
    }

    /** All posts, newest first. */
    private static List<JsonObject> posts(Backend b) {
        List<JsonObject> posts;
        synchronized (b.posts) {
            posts = new ArrayList<>(b.posts);
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.has("created_at") ? p.get("created_at").getAsLong() : 0L).reversed());
        return posts;
    }

    private static JsonObject post(Backend b, String id) {
        for (JsonObject post : posts(b)) if (Backend.str(post, "_id").equals(id)) return post;
        return null;
    }

    private static String postId(Backend.Request r) {
        for (String key : new String[]{"post_id", "postId", "_id", "id"}) {
            if (r.get(key) != null) return r.get(key);
        }
        return null;
    }

    /** The ids in one of a user's follow lists (following, followers, pending_following, pending_followers). */
    private static List<String> ids(JsonObject user, String name) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : list(user, name)) ids.add(e.getAsString());
        return ids;
    }

    private static void add(JsonObject user, String name, String id) {
        if (!ids(user, name).contains(id)) list(user, name).add(id);
    }

    /** Takes id out of the list; true if it was there. */
    private static boolean remove(JsonObject user, String name, String id) {
        return list(user, name).remove(new com.google.gson.JsonPrimitive(id));
    }

    /** A post's privacy: public unless it says otherwise. */
    private static String status(JsonObject post) {
        String status = post.has("privacy_status") ? Backend.str(post, "privacy_status") : Backend.str(post, "status");
        return status.isEmpty() ? "public" : status;
    }

    /** True when the post goes to this feed ("socialwall" or "mycommunity"); one with no share_to goes to both. */
    private static boolean sharedTo(JsonObject post, String feed) {
        String shareTo = Backend.str(post, "share_to");
        return shareTo.isEmpty() || shareTo.equals("both") || shareTo.equals(feed);
    }

    /** True when either user blocked the other (a user's "blocked" list). */
    private static boolean blocked(JsonObject a, JsonObject c) {
        return ids(a, "blocked").contains(id(c)) || ids(c, "blocked").contains(id(a));
    }

    private static boolean isPrivate(JsonObject user) {
        return "private".equalsIgnoreCase(Backend.str(profile(user), "privacy_status"));
    }

    /**
     * Mine always; others' unless a block stands between us, and for a private post or a private
     * profile only when I follow the author.
     */
    private static boolean visible(Backend b, JsonObject me, JsonObject post) {
        String author = Backend.str(post, "user_id");
        if (author.equals(id(me))) return true;
        JsonObject user = b.users.get(author);
        if (user == null || blocked(me, user)) return false;
        if (isPrivate(user) || "private".equalsIgnoreCase(status(post))) {
            return ids(me, "following").contains(author);
        }
        return true;
    }

    // ---- answers ----

    private static JsonObject page(Backend b, JsonObject me, List<JsonObject> posts, Backend.Request r, String key) {
        int draw = Math.max(1, number(r.get("draw"), 1));
        int length = number(r.get("length"), PAGE);
        JsonArray data = new JsonArray();
        for (int i = 0; i < posts.size() && i < draw * length; i++) data.add(shown(b, posts.get(i), me));
        JsonObject o = Backend.ok();
        o.addProperty("draw", draw);
        o.addProperty("recordsTotal", posts.size());
        o.addProperty("recordsFiltered", posts.size());
        o.add(key, data);
        o.add("following", array(ids(me, "following")));
        o.add("pending_following", array(ids(me, "pending_following")));
        return o;
    }

    /** A post as the feeds show it: its author, my like, the comment count and two newest comments. */
    private static JsonObject shown(Backend b, JsonObject post, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "user_id", "image", "caption", "created_at", "workout_info", "challenge_info"}) {
            if (post.has(key)) o.add(key, post.get(key));
        }
        o.addProperty("type", post.has("type") ? Backend.str(post, "type") : "post");
        o.addProperty("status", status(post));
        o.add("user", summary(b.users.get(Backend.str(post, "user_id"))));
        o.add("post_likes", likes(post, me));
        JsonArray comments = list(post, "comments");
        o.addProperty("comment_count", comments.size());
        JsonArray recent = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && recent.size() < 2; i--) {
            recent.add(comment(b, comments.get(i).getAsJsonObject()));
        }
        o.add("recent_comments", recent);
        return o;
    }

    private static JsonObject likes(JsonObject post, JsonObject me) {
        JsonArray likes = list(post, "likes");
        JsonObject o = new JsonObject();
        o.addProperty("like_count", likes.size());
        o.addProperty("likedbyme", likes.contains(new com.google.gson.JsonPrimitive(id(me))) ? 1 : 0);
        return o;
    }

    private static JsonObject comment(Backend b, JsonObject stored) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "post_id", "text", "created_at"}) {
            if (stored.has(key)) o.add(key, stored.get(key));
        }
        o.add("user", summary(b.users.get(Backend.str(stored, "user_id"))));
        if (stored.has("replies")) {
            JsonArray replies = new JsonArray();
            for (JsonElement e : stored.getAsJsonArray("replies")) replies.add(comment(b, e.getAsJsonObject()));
            o.add("replies", replies);
        }
        return o;
    }

    /** A page of users (standard paging: page draw of length users). */
    private static JsonObject users(Backend b, List<String> ids, Backend.Request r, String key) {
        int draw = Math.max(1, number(r.get("draw"), 1));
        int length = number(r.get("length"), Math.max(ids.size(), 1));
        JsonArray users = new JsonArray();
        for (int i = (draw - 1) * length; i < ids.size() && i < draw * length; i++) {
            JsonObject user = b.users.get(ids.get(i));
            if (user != null) users.add(summary(user));
        }
        JsonObject o = Backend.ok();
        o.addProperty("draw", draw);
        o.addProperty("recordsTotal", ids.size());
        o.addProperty("recordsFiltered", ids.size());
        o.add(key, users);
        return o;
    }

    /** A user as lists show them: _id, email, is_trainer and the public part of the profile. */
    private static JsonObject summary(JsonObject user) {
        JsonObject o = new JsonObject();
        JsonObject profile = new JsonObject();
        o.addProperty("_id", user == null ? "" : id(user));
        o.addProperty("email", Backend.str(user, "email"));
        o.addProperty("is_trainer", user != null && user.has("is_trainer") && user.get("is_trainer").getAsBoolean());
        profile.addProperty("name", Backend.str(profile(user), "name"));
        profile.addProperty("image", Backend.str(profile(user), "image"));
        profile.addProperty("privacy_status", user != null && isPrivate(user) ? "private" : "public");
        o.add("profile", profile);
        return o;
    }

    // ---- helpers ----

    private static JsonObject profile(JsonObject user) {
        return user != null && user.has("profile") && user.get("profile").isJsonObject() ? user.getAsJsonObject("profile") : new JsonObject();
    }

    private static String id(JsonObject user) {
        return user.get("_id").getAsString();
    }

    /** The array under key, made when missing. */
    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonArray array(List<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.trim().isEmpty() ? otherwise : Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
