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
 * user's posts (paged by draw and length), likes, comments and replies, follows (a follow of a
 * private profile stays pending until its owner confirms it), pending requests, followers and
 * following, the user search, community profiles, and reporting, deleting and blocking.
 *
 * Posts live in Backend.posts, where any part adds what users post: {_id, user_id, type ("post",
 * "workout" or "challenge_plan"), image (a file name under /uploads/community/), caption, status,
 * created_at (epoch ms), workout_info, challenge_info}; this part keeps each post's likes (user
 * ids) and comments on it. Follows are {follower, following, status: "pending" or "accepted"}.
 * Other community members, their posts and follows are seeded from community.json.
 */
class CommunityRoutes {

    /** Posts per page when a list call gives no length. */
    static final int PAGE = 10;

    static void register(Backend b) {
        final List<JsonObject> follows = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        final Map<String, List<String>> blocks = new java.util.HashMap<>();
        seed(b, follows);

        // the whole community, newest first: the first draw pages of length posts (the screens
        // show each answer in place of the last, so a further page brings the earlier ones along)
        b.route("GET", "/api/user/get_community_feed", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(b)) {
                if (visible(b, follows, blocks, me, post)) posts.add(post);
            }
            return page(b, follows, me, posts, r, "data");
        });
        // my campers: posts of the users I follow, and mine
        b.route("GET", "/api/user/get_my_community", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<String> following = ids(follows, id(me), "accepted");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(b)) {
                String author = Backend.str(post, "user_id");
                if ((author.equals(id(me)) || following.contains(author)) && visible(b, follows, blocks, me, post)) {
                    posts.add(post);
                }
            }
            return page(b, follows, me, posts, r, "followings");
        });
        b.route("GET", "/api/user/get_user_post/{userId}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(b)) {
                if (Backend.str(post, "user_id").equals(r.get("userId")) && visible(b, follows, blocks, me, post)) {
                    posts.add(post);
                }
            }
            return page(b, follows, me, posts, r, "data");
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

        // {trainer_id, userfollow: {follower, following}}: a public profile is followed at once,
        // a private one gets a pending request (user_account_status 1 followed, 0 requested)
        b.route("PUT", "/api/user/user_follow", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject pair = r.json.has("userfollow") ? r.json.getAsJsonObject("userfollow") : new JsonObject();
            String follower = Backend.str(pair, "follower");
            String following = Backend.str(pair, "following");
            if (!follower.equals(id(me))) return Backend.error("You can only follow for yourself");
            JsonObject other = b.users.get(following);
            if (other == null || following.equals(follower)) return Backend.error("This user is not available");
            JsonObject follow = follow(follows, follower, following);
            if (follow == null) {
                follow = new JsonObject();
                follow.addProperty("follower", follower);
                follow.addProperty("following", following);
                follow.addProperty("status", isPrivate(other) ? "pending" : "accepted");
                follow.addProperty("created_at", System.currentTimeMillis());
                follows.add(follow);
            }
            JsonObject answer = follow.deepCopy();
            answer.addProperty("user_account_status", "accepted".equals(Backend.str(follow, "status")) ? 1 : 0);
            JsonObject o = Backend.ok("accepted".equals(Backend.str(follow, "status")) ? "Followed" : "Requested");
            o.add("userfollow", answer);
            return o;
        });
        // ends {follower}'s follow of {following}; with none, drops a pending request the other way,
        // so a request is withdrawn or declined with the same call
        b.route("DELETE", "/api/user/user_follow/{follower}/{following}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            String a = r.get("follower"), c = r.get("following");
            if (!id(me).equals(a) && !id(me).equals(c)) return Backend.error("This is not your follow");
            JsonObject follow = follow(follows, a, c);
            if (follow == null) {
                follow = follow(follows, c, a);
                if (follow != null && !"pending".equals(Backend.str(follow, "status"))) follow = null;
            }
            if (follow == null) return Backend.error("There is no such follow");
            follows.remove(follow);
            return Backend.ok("pending".equals(Backend.str(follow, "status")) ? "Request deleted" : "Unfollowed");
        });
        // the followed user confirms {userfollow: {follower, following}}
        b.route("PUT", "/api/user/updatePendingRequest", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject pair = r.json.has("userfollow") ? r.json.getAsJsonObject("userfollow") : new JsonObject();
            if (!Backend.str(pair, "following").equals(id(me))) return Backend.error("Only the requested user can confirm");
            JsonObject follow = follow(follows, Backend.str(pair, "follower"), id(me));
            if (follow == null || !"pending".equals(Backend.str(follow, "status"))) return Backend.error("There is no such request");
            follow.addProperty("status", "accepted");
            return Backend.ok("Request confirmed");
        });
        // requests I received (first) and sent, and their id lists
        b.route("GET", "/api/user/pending_follower_following", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            List<String> received = ids(follows, id(me), "pending", true);
            List<String> sent = ids(follows, id(me), "pending");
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
            List<String> followers = ids(follows, r.get("userId"), "accepted", true);
            JsonObject o = users(b, followers, r, "followers");
            o.addProperty("followers_count", followers.size());
            o.add("my_following", array(ids(follows, id(me), "accepted")));
            JsonObject pending = new JsonObject();
            pending.add("pending_following_lists", array(ids(follows, id(me), "pending")));
            o.add("pending_follower_following", pending);
            return o;
        });
        b.route("GET", "/api/user/user_following/{userId}", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject o = users(b, ids(follows, r.get("userId"), "accepted"), r, "following");
            o.add("my_following", array(ids(follows, id(me), "accepted")));
            return o;
        });
        // users whose name holds the search text (all of them for none), but me and blocked ones
        b.route("GET", "/api/user/get_users", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            String search = String.valueOf(r.get("search") == null ? "" : r.get("search")).trim().toLowerCase();
            JsonArray data = new JsonArray();
            for (JsonObject user : sortedUsers(b)) {
                if (id(user).equals(id(me)) || blocked(blocks, id(me), id(user))) continue;
                if (Backend.str(profile(user), "name").toLowerCase().contains(search)) data.add(summary(user));
            }
            JsonObject pending = new JsonObject();
            pending.add("pending_following_lists", array(ids(follows, id(me), "pending")));
            JsonObject o = Backend.ok();
            o.add("data", data);
            o.add("my_following", array(ids(follows, id(me), "accepted")));
            o.add("pending_follower_following", pending);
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
            o.addProperty("followers", ids(follows, id(user), "accepted", true).size());
            o.addProperty("following", ids(follows, id(user), "accepted").size());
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
            reports.add(report);
            return Backend.ok("This post has been reported for internal review");
        });
        b.route("POST", "/api/user/delete_user_post", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            JsonObject post = post(b, postId(r));
            if (post == null) return Backend.error("This post is no longer available");
            if (!Backend.str(post, "user_id").equals(id(me))) return Backend.error("You can only delete your own posts");
            b.posts.remove(post);
            return Backend.ok("This post has been deleted");
        });
        // blocking hides each user's posts and search entry from the other, and ends their follows
        b.route("POST", "/api/user/block_user", r -> {
            JsonObject me = b.user(r);
            if (me == null) return Backend.error("Please login again");
            final String other = r.get("block_user_id") != null ? r.get("block_user_id") : r.get("user_id");
            if (other == null || !b.users.containsKey(other) || other.equals(id(me))) return Backend.error("This user is not available");
            blocks.computeIfAbsent(id(me), k -> new ArrayList<>()).add(other);
            follows.removeIf(f -> Backend.str(f, "follower").equals(other) && Backend.str(f, "following").equals(id(me))
                    || Backend.str(f, "follower").equals(id(me)) && Backend.str(f, "following").equals(other));
            return Backend.ok("This user has been blocked");
        });
    }

    // ---- state ----

    private static void seed(Backend b, List<JsonObject> follows) {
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
        for (JsonElement e : data.getAsJsonArray("follows")) follows.add(e.getAsJsonObject().deepCopy());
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

    private static JsonObject follow(List<JsonObject> follows, String follower, String following) {
        for (JsonObject f : follows) {
            if (Backend.str(f, "follower").equals(follower) && Backend.str(f, "following").equals(following)) return f;
        }
        return null;
    }

    /** The ids user follows (or, with followers, the ids following user) in a follow of this status. */
    private static List<String> ids(List<JsonObject> follows, String user, String status, boolean... followers) {
        boolean reverse = followers.length > 0 && followers[0];
        List<String> ids = new ArrayList<>();
        for (JsonObject f : follows) {
            if (Backend.str(f, reverse ? "following" : "follower").equals(user) && Backend.str(f, "status").equals(status)) {
                ids.add(Backend.str(f, reverse ? "follower" : "following"));
            }
        }
        return ids;
    }

    private static boolean blocked(Map<String, List<String>> blocks, String a, String c) {
        return blocks.getOrDefault(a, new ArrayList<>()).contains(c) || blocks.getOrDefault(c, new ArrayList<>()).contains(a);
    }

    private static boolean isPrivate(JsonObject user) {
        return "private".equalsIgnoreCase(Backend.str(profile(user), "privacy_status"));
    }

    /**
     * Mine always; others' unless a block stands between us, and for a private post or a private
     * profile only when I follow the author.
     */
    private static boolean visible(Backend b, List<JsonObject> follows, Map<String, List<String>> blocks, JsonObject me, JsonObject post) {
        String author = Backend.str(post, "user_id");
        if (author.equals(id(me))) return true;
        JsonObject user = b.users.get(author);
        if (user == null || blocked(blocks, id(me), author)) return false;
        if (isPrivate(user) || "private".equalsIgnoreCase(Backend.str(post, "status"))) {
            JsonObject follow = follow(follows, id(me), author);
            return follow != null && "accepted".equals(Backend.str(follow, "status"));
        }
        return true;
    }

    // ---- answers ----

    private static JsonObject page(Backend b, List<JsonObject> follows, JsonObject me, List<JsonObject> posts, Backend.Request r, String key) {
        int draw = Math.max(1, number(r.get("draw"), 1));
        int length = number(r.get("length"), PAGE);
        JsonArray data = new JsonArray();
        for (int i = 0; i < posts.size() && i < draw * length; i++) data.add(shown(b, posts.get(i), me));
        JsonObject o = Backend.ok();
        o.addProperty("draw", draw);
        o.addProperty("recordsTotal", posts.size());
        o.addProperty("recordsFiltered", posts.size());
        o.add(key, data);
        o.add("following", array(ids(follows, id(me), "accepted")));
        o.add("pending_following", array(ids(follows, id(me), "pending")));
        return o;
    }

    /** A post as the feeds show it: its author, my like, the comment count and two newest comments. */
    private static JsonObject shown(Backend b, JsonObject post, JsonObject me) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "user_id", "image", "caption", "created_at", "workout_info", "challenge_info"}) {
            if (post.has(key)) o.add(key, post.get(key));
        }
        o.addProperty("type", post.has("type") ? Backend.str(post, "type") : "post");
        o.addProperty("status", post.has("status") ? Backend.str(post, "status") : "public");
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

    private static List<JsonObject> sortedUsers(Backend b) {
        List<JsonObject> users = new ArrayList<>(b.users.values());
        users.sort(Comparator.comparing((JsonObject u) -> Backend.str(profile(u), "name").toLowerCase()));
        return users;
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
