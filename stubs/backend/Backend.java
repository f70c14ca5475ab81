package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own REST server, which can't be had. It runs in-process on 127.0.0.1 and
 * a free port (tests and the launcher start it), keeps its state in memory, and reads the
 * trainer's content from seed.json beside this file. Each part of the app registers its routes in
 * a Routes class of this package; this class holds the frame: routing, request parsing, users and
 * tokens, uploaded files and the JSON helpers.
 */
public class Backend {

    /** A route's code: answers a request with a JSON object (or raw bytes through Request.raw). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One uploaded multipart part. */
    public static class Part {
        public String name, fileName, contentType;
        public byte[] data;
    }

    /** A parsed request: method, path parameters, query, JSON body, form fields and files. */
    public static class Request {
        public String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        byte[] rawBody;
        String rawType;

        /** A value from the path, the query, the form fields or the JSON body, in that order. */
        public String get(String key) {
            if (params.containsKey(key)) return params.get(key);
            if (query.containsKey(key)) return query.get(key);
            if (fields.containsKey(key)) return fields.get(key);
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** Answers with these bytes instead of JSON. */
        public Object raw(byte[] data, String type) {
            rawBody = data;
            rawType = type;
            return null;
        }
    }

    private static class Route {
        String method;
        String[] segments;
        Handler handler;
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<Handler>> afterHooks = new ConcurrentHashMap<>();
    /** Users by id; each is the JSON the app reads: _id, email, trainer_id, profile, ... */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Token to user id; trainer tokens map to "trainer". */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Files served under /uploads/, by path below it. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Mails the server "sent" (password recovery, mails to the trainer). */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Community posts, oldest first (pictures, workouts, joined challenges), for every part to add to and read. */
    public final List<JsonObject> posts = new ArrayList<>();
    /** The trainer's content (plans, nutrition, videos, ...), from seed.json. */
    public final JsonObject seed;

    /** Reads a JSON data file that lies beside this class (each part may keep its own). */
    public static JsonElement data(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() throws IOException {
        seed = data("seed.json").getAsJsonObject();
        AccountRoutes.register(this);
        CoreRoutes.register(this);
        StartRoutes.register(this);
        HomeRoutes.register(this);
        NutritionRoutes.register(this);
        PicturesRoutes.register(this);
        CommunityRoutes.register(this);
        ShopRoutes.register(this);
        for (JsonElement token : seed.getAsJsonArray("trainer_tokens")) tokens.put(token.getAsString(), "trainer");
        // uploaded files, and a placeholder for any other picture or video the app asks for
        route("GET", "/**", r -> {
            String key = r.path.replaceFirst("^/uploads/", "");
            byte[] data = uploads.get(key);
            boolean video = key.toLowerCase().endsWith(".mp4");
            if (data == null && !video && !key.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)$")) {
                return error("Not found: " + r.path);
            }
            return r.raw(data != null ? data : placeholder(video), video ? "video/mp4" : "image/png");
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a new server with fresh state on 127.0.0.1 and a free port. */
    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's address, such as http://127.0.0.1:40123, for the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a route; a path segment {name} is a parameter, a last segment ** takes the rest. */
    public void route(String method, String path, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segments = path.split("/");
        r.handler = handler;
        int at = routes.size();
        // catch-all routes stay behind the others, whenever they were added
        while (!path.endsWith("**") && at > 0 && routes.get(at - 1).segments[routes.get(at - 1).segments.length - 1].equals("**")) at--;
        routes.add(at, r);
    }

    /**
     * Runs hook after the route for this method and exact path has answered, before the answer
     * goes out: e.g. to keep values derived from what the route stored up to date.
     */
    public void after(String method, String path, Handler hook) {
        afterHooks.computeIfAbsent(method + " " + path, k -> new ArrayList<>()).add(hook);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json";
        try {
            Request request = parse(exchange);
            Route route = find(request);
            if (route == null) {
                status = 404;
                body = error("Not found: " + request.method + " " + request.path).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = route.handler.handle(request);
                for (Handler hook : afterHooks.getOrDefault(request.method + " " + request.path, List.of())) hook.handle(request);
                if (request.rawBody != null) {
                    body = request.rawBody;
                    type = request.rawType;
                } else {
                    body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Route find(Request request) {
        String[] path = request.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(request.method)) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean match = true;
            int i = 0;
            for (; i < route.segments.length && match; i++) {
                String s = route.segments[i];
                if (s.equals("**")) {
                    i = path.length;
                    break;
                }
                if (i >= path.length) match = false;
                else if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), path[i]);
                else match = s.equals(path[i]);
            }
            if (match && i == path.length) {
                request.params.putAll(params);
                return route;
            }
        }
        return null;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        // the app writes some paths with a doubled or trailing slash: they name the same resource
        r.path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) decodeForm(q, r.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.fields);
        } else if (body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        }
        return r;
    }

    private static void decodeForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length + 2;
            int next = indexOf(body, marker, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = data;
            if (part.fileName != null) r.files.put(part.name, part);
            else r.fields.put(part.name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A small placeholder for media the seed names but doesn't hold: an image, or a video. */
    private static byte[] placeholder(boolean video) throws IOException {
        String file = video ? "media/placeholder.mp4" : "media/placeholder.png";
        try (InputStream in = Backend.class.getResourceAsStream(file)) {
            return readAll(in);
        }
    }

    // ---- users and tokens ----

    /** The user a request's token names, or null. */
    public JsonObject user(Request r) {
        String id = tokens.get(String.valueOf(r.get("token")));
        return id == null ? null : users.get(id);
    }

    /** True when the request carries a trainer token (or a user's, who may read trainer content). */
    public boolean trainerOrUser(Request r) {
        return tokens.containsKey(String.valueOf(r.get("token")));
    }

    public String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public JsonObject findUserByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(String.valueOf(email).trim())) return u;
        }
        return null;
    }

    /** Stores an uploaded file under /uploads/{folder}/ and returns its address. */
    public String store(String folder, Part part) {
        String name = folder + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + extension(part.fileName);
        uploads.put(name, part.data);
        return url() + "/uploads/" + name;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    // ---- JSON helpers ----

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    public static JsonObject ok(String message) {
        JsonObject o = ok();
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        o.addProperty("message", message);
        return o;
    }

    public static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
