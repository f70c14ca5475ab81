package com.zenromex.anita.new_features.presentor;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenromex.anita.preferences.PreferenceConnector;

import backend.Backend;

/**
 * Community members for the presenter tests: users put straight into the backend stand-in, and
 * the app signed in as one of them.
 */
class CommunityMembers {

    static final String TRAINER = "5b3fac6ebb2b53737d1fe6cc";

    /** A new member with a token; returns the member's id. */
    static String add(Backend server, String name, boolean privateProfile) {
        String id = Long.toHexString(Double.doubleToLongBits(Math.random())) + "0000000000";
        JsonObject user = new JsonObject();
        user.addProperty("_id", id);
        user.addProperty("email", name.toLowerCase().replace(' ', '.') + "@members.example");
        user.addProperty("trainer_id", TRAINER);
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("privacy_status", privateProfile ? "private" : "public");
        user.add("profile", profile);
        user.add("progress_pictures", new JsonArray());
        server.users.put(id, user);
        user.addProperty("test_token", server.newToken(id));
        return id;
    }

    /** The app's stored session becomes this member's. */
    static void signIn(Backend server, Context context, String id) {
        PreferenceConnector.writeString("token", server.users.get(id).get("test_token").getAsString(), context);
        PreferenceConnector.writeString("user_id", id, context);
        PreferenceConnector.writeString("trainerId", TRAINER, context);
    }

    /** A picture post by this member, minutesAgo minutes old, as the pictures part stores one. */
    static String post(Backend server, String userId, String caption, int minutesAgo) {
        JsonObject post = new JsonObject();
        String id = "post" + server.posts.size() + caption.hashCode();
        post.addProperty("_id", id);
        post.addProperty("user_id", userId);
        post.addProperty("type", "post");
        post.addProperty("image", "picture.jpg");
        post.addProperty("caption", caption);
        post.addProperty("privacy_status", "public");
        post.addProperty("share_to", "both");
        post.addProperty("created_at", System.currentTimeMillis() - minutesAgo * 60000L);
        synchronized (server.posts) {
            server.posts.add(post);
        }
        return id;
    }
}
