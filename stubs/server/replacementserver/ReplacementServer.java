/*
 * Stand-in for the app's own backend (coins, apps, feed, likes, login, frames, videos, uploads).
 * Listens on 127.0.0.1:18080 (system property "server.port" overrides).
 * Keeps everything in memory, seeded from data/seed.json (folder: system property "server.data",
 * default stubs/server/data): coin balances per device, users, posts and likes.
 * Uploaded files are kept in a temp dir and served from /uploads/<name>; seed images from /images/<name>.
 * Endpoints named in system property "server.down" (comma-separated) answer 503, as when out of service.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ReplacementServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    // True when the port was already bound by an earlier instance (another class loader).
    private static boolean foreign;
    private static int port = 18080;
    private static File dataDir;
    private static File uploadDir;
    private static int uploadCount;

    private static JsonObject seed;
    private static Map<String, Integer> coins;
    private static List<JsonObject> users;
    private static List<JsonObject> posts;
    private static Map<String, Set<String>> likes;

    private ReplacementServer() {
    }

    public static synchronized void start() {
        if (server != null || foreign) {
            return;
        }
        port = Integer.getInteger("server.port", 18080);
        if (seed == null) {
            load();
        }
        final HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            foreign = true;
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.createContext("/", ReplacementServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits daemon status from the thread that starts it.
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        port = s.getAddress().getPort();
        server = s;
    }

    public static synchronized void reset() {
        if (!foreign) {
            load();
            return;
        }
        // The serving instance lives in another class loader: ask it over HTTP.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/__reset").openConnection();
            c.setRequestMethod("POST");
            int code = c.getResponseCode();
            c.disconnect();
            if (code != 200) {
                throw new IllegalStateException("Port " + port + " is held by something that cannot reset");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Replacement server on http://127.0.0.1:" + port + (foreign ? " (already running)" : ""));
        Thread.currentThread().join();
    }

    private static void load() {
        dataDir = new File(System.getProperty("server.data", "stubs/server/data"));
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dataDir, "seed.json")), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        coins = new HashMap<>();
        users = new ArrayList<>();
        posts = new ArrayList<>();
        likes = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            Set<String> set = new HashSet<>();
            for (JsonElement u : p.getAsJsonArray("likes")) {
                set.add(u.getAsString());
            }
            p.remove("likes");
            likes.put(str(p, "post_id"), set);
            BufferedImage img;
            try {
                img = ImageIO.read(new File(dataDir, "images/" + str(p, "img")));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            p.addProperty("img", "/images/" + str(p, "img"));
            p.addProperty("img_width", String.valueOf(img.getWidth()));
            p.addProperty("img_height", String.valueOf(img.getHeight()));
            posts.add(p);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") || path.startsWith("/uploads/")) {
                boolean images = path.startsWith("/images/");
                serveFile(ex, images ? new File(dataDir, "images") : uploadDir, path.substring(images ? 8 : 9));
                return;
            }
            if (Arrays.asList(System.getProperty("server.down", "").split(",")).contains(path.substring(1))) {
                sendJson(ex, 503, fail("Service unavailable"));
                return;
            }
            Map<String, String> form = new HashMap<>();
            byte[] file = readBody(ex, form);
            JsonObject out;
            synchronized (ReplacementServer.class) {
                out = dispatch(path.substring(1), form, file);
            }
            sendJson(ex, out == null ? 404 : 200, out == null ? fail("Not found") : out);
        } catch (Exception e) {
            sendJson(ex, 500, fail(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static JsonObject dispatch(String name, Map<String, String> f, byte[] file) throws IOException {
        switch (name) {
            case "user_coin": return userCoin(f);
            case "update_coin": return updateCoin(f);
            case "more_apps": return moreApps();
            case "feed_list": return feedList(f);
            case "feed_like": return feedLike(f, true);
            case "feed_unlike": return feedLike(f, false);
            case "facebook_login": return facebookLogin(f, file);
            case "post_feed": return postFeed(f, file);
            case "apps_frames_list": return appsFramesList();
            case "frames_list": return framesList(f);
            case "youtube_video_list": return youtubeVideoList();
            case "__reset":
                load();
                return ok("Reset");
            default: return null;
        }
    }

    private static JsonObject userCoin(Map<String, String> f) {
        String id = param(f, "device_unique_id");
        Integer balance = coins.get(id);
        if (balance == null) {
            balance = seed.get("starting_coins").getAsInt();
            if (!id.isEmpty()) {
                coins.put(id, balance);
            }
        }
        JsonObject o = ok("Coins found");
        o.addProperty("coin", String.valueOf(balance));
        o.addProperty("device_unique_id", id);
        o.addProperty("device_token", param(f, "device_token"));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ad_settings").entrySet()) {
            o.addProperty(e.getKey(), e.getValue().getAsString());
        }
        o.add("banner_details", copy(seed.getAsJsonObject("banner"), "logo", "banner"));
        return o;
    }

    private static JsonObject updateCoin(Map<String, String> f) {
        String id = param(f, "device_unique_id");
        if (id.isEmpty()) {
            return fail("device_unique_id is required");
        }
        int balance = toInt(param(f, "coins"), -1);
        if (balance < 0) {
            return fail("coins must be a whole number of at least 0");
        }
        coins.put(id, balance);
        JsonObject o = ok("Coins updated");
        o.addProperty("coin", String.valueOf(balance));
        return o;
    }

    private static JsonObject moreApps() {
        JsonObject wrap = new JsonObject();
        wrap.add("more_app_list", copyAll(seed.getAsJsonArray("apps"), "logo"));
        JsonObject o = ok("Apps found");
        o.add("app_list", wrap);
        return o;
    }

    private static JsonObject feedList(Map<String, String> f) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort((a, b) -> Integer.compare(toInt(str(b, "post_id"), 0), toInt(str(a, "post_id"), 0)));
        int offset = Math.max(0, toInt(param(f, "offset"), 0));
        String userId = param(f, "user_id");
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(offset + 10, sorted.size()); i++) {
            JsonObject p = copy(sorted.get(i), "img");
            Set<String> set = likes.get(str(p, "post_id"));
            JsonObject user = find(users, "user_id", str(p, "user_id"));
            p.addProperty("like_count", String.valueOf(set.size()));
            p.addProperty("is_fav", set.contains(userId) ? "1" : "0");
            p.addProperty("user_img", user == null ? "" : url(str(user, "user_photo")));
            list.add(p);
        }
        JsonObject o = list.size() == 0 ? fail("No post found") : ok("Posts found");
        o.add("post_list", list);
        return o;
    }

    private static JsonObject feedLike(Map<String, String> f, boolean like) {
        String userId = param(f, "blend_user_id");
        if (userId.isEmpty()) {
            return fail("blend_user_id is required");
        }
        Set<String> set = likes.get(param(f, "post_id"));
        if (set == null) {
            return fail("Post not found");
        }
        if (like) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
        JsonObject o = ok(like ? "Post liked" : "Post unliked");
        o.addProperty("like_count", String.valueOf(set.size()));
        return o;
    }

    private static JsonObject facebookLogin(Map<String, String> f, byte[] file) throws IOException {
        String facebookId = param(f, "facebook_id");
        if (facebookId.isEmpty()) {
            return fail("facebook_id is required");
        }
        JsonObject user = find(users, "facebook_id", facebookId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(maxId(users, "user_id") + 1));
            user.addProperty("facebook_id", facebookId);
            user.addProperty("user_name", "");
            user.addProperty("user_email", "");
            user.addProperty("user_photo", "");
            users.add(user);
        }
        for (String key : new String[] {"user_name", "user_email"}) {
            if (!param(f, key).isEmpty()) {
                user.addProperty(key, param(f, key));
            }
        }
        if (file != null) {
            user.addProperty("user_photo", store(file));
        }
        JsonObject o = ok("Login successful");
        o.add("user_detail", copy(user, "user_photo"));
        return o;
    }

    private static JsonObject postFeed(Map<String, String> f, byte[] file) throws IOException {
        String userId = param(f, "user_id");
        if (userId.isEmpty()) {
            return fail("user_id is required");
        }
        if (file == null) {
            return fail("image is required");
        }
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) {
            return fail("Image could not be read");
        }
        String postId = String.valueOf(maxId(posts, "post_id") + 1);
        JsonObject p = new JsonObject();
        p.addProperty("post_id", postId);
        p.addProperty("user_id", userId);
        p.addProperty("title", param(f, "title"));
        p.addProperty("img", store(file));
        p.addProperty("img_width", String.valueOf(img.getWidth()));
        p.addProperty("img_height", String.valueOf(img.getHeight()));
        p.addProperty("share_count", "0");
        p.addProperty("download_count", "0");
        p.addProperty("device_type", param(f, "device_type"));
        p.addProperty("country", "");
        posts.add(p);
        likes.put(postId, new HashSet<String>());
        return ok("Post uploaded");
    }

    private static JsonObject appsFramesList() {
        JsonObject o = ok("Apps found");
        o.add("application_list", copyAll(seed.getAsJsonArray("frame_apps"), "application_icon"));
        return o;
    }

    private static JsonObject framesList(Map<String, String> f) {
        String appId = param(f, "app_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("frames")) {
            JsonObject frame = e.getAsJsonObject();
            if (str(frame, "app_id").equals(appId)) {
                JsonObject c = copy(frame, "frame_img");
                c.addProperty("frame_img_name", str(frame, "frame_img"));
                c.addProperty("download_link", url(str(frame, "frame_img")));
                list.add(c);
            }
        }
        JsonObject o = list.size() == 0 ? fail("No frames found") : ok("Frames found");
        o.add("frame_list", list);
        return o;
    }

    private static JsonObject youtubeVideoList() {
        JsonObject o = ok("Videos found");
        o.add("youtube_list", copyAll(seed.getAsJsonArray("videos")));
        return o;
    }

    // ---- helpers ----

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    /** Copies an object with all values as strings, turning the given image fields into absolute addresses. */
    private static JsonObject copy(JsonObject src, String... imageKeys) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            String v = e.getValue().getAsString();
            c.addProperty(e.getKey(), Arrays.asList(imageKeys).contains(e.getKey()) ? url(v) : v);
        }
        return c;
    }

    private static JsonArray copyAll(JsonArray src, String... imageKeys) {
        JsonArray list = new JsonArray();
        for (JsonElement e : src) {
            list.add(copy(e.getAsJsonObject(), imageKeys));
        }
        return list;
    }

    /** "name.png" is a seed image, "/uploads/x" a path on this server; "" stays empty. */
    private static String url(String v) {
        if (v.isEmpty() || v.startsWith("http")) {
            return v;
        }
        return "http://127.0.0.1:" + port + (v.startsWith("/") ? v : "/images/" + v);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static int maxId(List<JsonObject> list, String key) {
        int max = 0;
        for (JsonObject o : list) {
            max = Math.max(max, toInt(str(o, key), 0));
        }
        return max;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String param(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String store(byte[] file) throws IOException {
        if (uploadDir == null) {
            uploadDir = Files.createTempDirectory("replacement-server-uploads").toFile();
        }
        String name = "upload" + (++uploadCount) + "." + imageType(file)[1];
        Files.write(new File(uploadDir, name).toPath(), file);
        return "/uploads/" + name;
    }

    /** Content type and file extension, from the first bytes. */
    private static String[] imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return new String[] {"image/png", "png"};
        }
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return new String[] {"image/jpeg", "jpg"};
        }
        if (d.length > 2 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return new String[] {"image/gif", "gif"};
        }
        if (d.length > 11 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return new String[] {"image/webp", "webp"};
        }
        if (d.length > 1 && d[0] == 'B' && d[1] == 'M') {
            return new String[] {"image/bmp", "bmp"};
        }
        return new String[] {"application/octet-stream", "bin"};
    }

    private static void serveFile(HttpExchange ex, File dir, String name) throws IOException {
        File file = dir == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                ? null : new File(dir, name);
        if (file == null || !file.isFile()) {
            sendJson(ex, 404, fail("Not found"));
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", imageType(data)[0]);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject o) throws IOException {
        byte[] b = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    // ---- request bodies ----

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    /** Fills form with the text fields; returns the (first non-empty) file part, or null. */
    private static byte[] readBody(HttpExchange ex, Map<String, String> form) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Matcher m = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && m.find()) {
            return readMultipart(body, m.group(1).trim(), form);
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            form.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return null;
    }

    private static byte[] readMultipart(byte[] body, String boundary, Map<String, String> form) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEndMark = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, headEndMark, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerAttr(headers, "name");
            String lower = headers.toLowerCase();
            boolean isFile = headerAttr(headers, "filename") != null
                    || lower.contains("content-type: image/") || lower.contains("content-type: application/octet-stream");
            if (isFile) {
                if (file == null && data.length > 0) {
                    file = data;
                }
            } else if (name != null) {
                form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return file;
    }

    /** name="..." or filename="..." from the part's Content-Disposition header. */
    private static String headerAttr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
