/*
 * Registers the account routes on a Backend: each handler reads request fields, checks them
 * against the backend's users, passwords and seed trainers, and answers with Backend.ok or
 * Backend.error JSON. Sign-up, email login and Facebook login all end in loggedIn, which issues a
 * new token for the user's id and returns the stored user object. newUser gives each new user a
 * 24-character id cut from a random UUID and files it in b.users. A forgotten password only queues
 * a mail in b.outbox. Profile updates copy request fields into the stored user, skipping the token
 * and the web-subscription keys.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in: accounts. Sign up, log in (email, Facebook id), recover and
 * change the password, the trainer's login, and the user's profile (read, JSON update, photo).
 */
class AccountRoutes {

    private static final Set<String> WEB_SUBSCRIPTION = Set.of("device_type", "endPlan_date");

    static void register(Backend b) {
        // sign up
        b.route("PUT", "/api/user", r -> {
            String email = r.get("email");
            String password = r.get("password");
            if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
                return Backend.error("Email and password are required");
            }
            if (b.findUserByEmail(email) != null) return Backend.error("This email is already registered");
            JsonObject user = newUser(b, email, r.get("trainer_id"));
            JsonObject profile = user.getAsJsonObject("profile");
            profile.addProperty("name", String.valueOf(r.get("name")));
            if (r.get("phone") != null) profile.addProperty("phone", r.get("phone"));
            if (r.get("os_type") != null) profile.addProperty("device_type", r.get("os_type"));
            b.passwords.put(id(user), password);
            return loggedIn(b, user);
        });
        b.route("POST", "/api/user/login", r -> {
            JsonObject user = b.findUserByEmail(r.get("email"));
            if (user == null || !String.valueOf(r.get("password")).equals(b.passwords.get(id(user)))) {
                return Backend.error("Invalid email or password");
            }
            return loggedIn(b, user);
        });
        b.route("POST", "/api/user/loginFB", r -> {
            String facebookId = r.get("facebook_id");
            if (facebookId == null || facebookId.isEmpty()) return Backend.error("Facebook id is required");
            JsonObject user = null;
            for (JsonObject u : b.users.values()) {
                if (facebookId.equals(Backend.str(u, "facebook_id"))) user = u;
            }
            if (user == null) user = b.findUserByEmail(r.get("email"));
            if (user == null) {
                user = newUser(b, r.get("email"), r.get("trainer_id"));
                user.getAsJsonObject("profile").addProperty("name", String.valueOf(r.get("name")));
                user.getAsJsonObject("profile").addProperty("image", String.valueOf(r.get("image")));
                user.getAsJsonObject("profile").addProperty("device_type", String.valueOf(r.get("os_type")));
            }
            user.addProperty("facebook_id", facebookId);
            return loggedIn(b, user);
        });
        b.route("POST", "/api/user/forgotpass", r -> {
            JsonObject user = b.findUserByEmail(r.get("email"));
            if (user == null) return Backend.error("No account is registered with this email");
            JsonObject mail = new JsonObject();
            mail.addProperty("to", Backend.str(user, "email"));
            mail.addProperty("subject", "Reset your password");
            mail.addProperty("reset_token", UUID.randomUUID().toString());
            synchronized (b.outbox) {
                b.outbox.add(mail);
            }
            return Backend.ok("We have sent a link to reset your password to " + Backend.str(user, "email"));
        });
        b.route("POST", "/api/user/changepass", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            if (!String.valueOf(r.get("current_pass")).equals(b.passwords.get(id(user)))) {
                return Backend.error("Current password is incorrect");
            }
            String next = r.get("new_pass");
            if (next == null || next.isEmpty()) return Backend.error("New password is required");
            b.passwords.put(id(user), next);
            return Backend.ok("Your password has been changed");
        });
        b.route("POST", "/api/trainer/login", r -> {
            for (JsonElement e : b.seed.getAsJsonArray("trainers")) {
                JsonObject t = e.getAsJsonObject();
                if (Backend.str(t, "email").equals(r.get("email")) && Backend.str(t, "password").equals(r.get("password"))) {
                    JsonObject o = Backend.ok();
                    o.addProperty("token", b.newToken("trainer"));
                    return o;
                }
            }
            return Backend.error("Invalid trainer login");
        });
        b.route("GET", "/api/user/profile", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            JsonObject o = Backend.ok();
            o.add("user", user);
            return o;
        });
        Backend.Handler update = r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.error("Please login again");
            JsonObject profile = user.getAsJsonObject("profile");
            Backend.Part image = r.files.get("image");
            if (image == null && !r.files.isEmpty()) image = r.files.values().iterator().next();
            if (image != null) {
                profile.addProperty("image", b.store("profile", image));
            }
            // the web subscription (device_type, endPlan_date) is the stand-in's billing state: no
            // client sets it here, only a test's own call on Backend
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (WEB_SUBSCRIPTION.contains(e.getKey())) continue;
                if (e.getKey().equals("profile") && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> p : e.getValue().getAsJsonObject().entrySet()) {
                        if (!WEB_SUBSCRIPTION.contains(p.getKey())) profile.add(p.getKey(), p.getValue());
                    }
                } else if (e.getKey().equals("email") || e.getKey().equals("trainer_id")) {
                    user.add(e.getKey(), e.getValue());
                } else if (!e.getKey().equals("token")) {
                    profile.add(e.getKey(), e.getValue());
                }
            }
            JsonObject o = Backend.ok("Profile updated");
            o.add("user", user);
            return o;
        };
        b.route("POST", "/api/user/profile", update);
        b.route("PUT", "/api/user/profile", update);
    }

    static String id(JsonObject user) {
        return user.get("_id").getAsString();
    }

    private static JsonObject newUser(Backend b, String email, String trainerId) {
        JsonObject user = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        user.addProperty("_id", id);
        user.addProperty("email", String.valueOf(email).trim());
        user.addProperty("trainer_id", trainerId == null ? "" : trainerId);
        user.addProperty("created_at", java.time.Instant.now().toString());
        JsonObject profile = new JsonObject();
        profile.addProperty("status", "public");
        profile.addProperty("subscribed_plan", "0");
        profile.addProperty("image", "");
        user.add("profile", profile);
        user.add("progress_pictures", new JsonArray());
        b.users.put(id, user);
        return user;
    }

    private static JsonObject loggedIn(Backend b, JsonObject user) {
        JsonObject o = Backend.ok();
        o.addProperty("token", b.newToken(id(user)));
        o.add("user", user);
        return o;
    }
}
