package apistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's API server at AppConfig.BASE_URL (the real host is never contacted).
 * Runs on 127.0.0.1 on a free port, on fresh data from seed.json beside this file. All answers are
 * UTF-8. Signed-in calls carry email, password and usertoken as form fields of their body (usertoken
 * is accepted, not checked); login and register send theirs as a JSON object. Endpoints:
 * <pre>
 * GET  api/wallpapers?offset&count&search&category&color&author_id&sort=recent|used|viewed|avgrating&ids=1,2
 *        -> {"wallpapers":[{id,name,text,preview,image,type,width,height,size,author_id,author,
 *            category,color,views,uses,rating,date}],"hasmore":bool}
 * POST api/view?id                       -> {"success":true}   (counts a view)
 * GET  api/categories?parent=N | ?group=N (that category itself) | ?search=text (categories that are no group)
 *        -> [{id,name,parent,group,image}]
 * GET  api/colors/                       -> [{id,colorname,code}]
 * GET  api/preference/{showauthorname|showfeatureimage|info} -> the value as plain text
 * POST api/register {name,email,password}, POST api/login {email,password}
 *        -> {"success":true,"id":N} or {"success":false,"error":".."}
 * GET  api/user/{id}                     -> {"success":true,"id":N,"name":".."}
 * POST api/rating + auth (form placeid to read, placeid and rating to rate; one per user)
 *        -> {"success":true,"hasrating":bool,"rating":N,"average":x}
 * GET  api/reviews?placeid               -> {"success":true,"reviews":[{id,text,author,date}]}
 * POST api/review + auth (form placeid)  -> {"success":true,"hasreview":bool,"review":{..}}
 * POST api/rating, api/review (form placeid) without a signed-in user (who has neither)
 *        -> {"success":true,"hasrating":false} / {"success":true,"hasreview":false}
 * POST api/review + auth (form text, placeid; one per user, posting again edits it) -> {"success":true}
 * POST api/report + auth (form message, itemid) -> {"success":true}
 * POST api/wallpaper + auth (multipart: title, description, category, file part image) -> {"success":true,"id":N}
 * GET  api/news?offset&count&search&headlines=1&id
 *        -> {"news":[{id,title,content,author,date,type,hasvideo,hasaction,images:[urls]}],"hasmore":bool}
 * GET  news/{id}, terms, privacypolicy   -> HTML pages
 * GET  images/preview/{id}.png, images/full/{id}.jpg (counts a use), images/news/{n}.jpg -> small generated images
 * </pre>
 * Errors of signed-in calls and of bad input are answered with status 200 and success false, as the
 * app's parsers read them. Without a signed-in user the writes (POST rating, review, report,
 * wallpaper) answer {"success":false,"error":"Please log in first"}.
 */
public class ApiServer {

    private final HttpServer http;
    private final JSONObject seed;
    private final List<JSONObject> wallpapers = new ArrayList<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<Integer, Map<Integer, Integer>> ratings = new HashMap<>();
    private final Map<Integer, Map<Integer, JSONObject>> reviews = new HashMap<>();
    private final Map<Integer, byte[]> uploadedImages = new HashMap<>();
    private final Map<String, String> overrides = new HashMap<>();
    private JSONObject lastUpload;
    private JSONObject lastReport;
    private volatile boolean stopped;

    private ApiServer(HttpServer http, JSONObject seed) throws JSONException {
        this.http = http;
        this.seed = seed;
        for (JSONObject w : list(seed.getJSONArray("wallpapers"))) wallpapers.add(w);
        for (JSONObject u : list(seed.getJSONArray("users"))) users.add(u);
        for (JSONObject r : list(seed.getJSONArray("ratings")))
            ratings.computeIfAbsent(r.getInt("placeid"), k -> new LinkedHashMap<>()).put(r.getInt("user"), r.getInt("rating"));
        for (JSONObject r : list(seed.getJSONArray("reviews")))
            reviews.computeIfAbsent(r.getInt("placeid"), k -> new LinkedHashMap<>()).put(r.getInt("user"), r);
    }

    /** Starts a server on fresh seed data, on 127.0.0.1 and a free port. */
    public static ApiServer start() {
        try {
            System.setProperty("java.awt.headless", "true");
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/server/apistandin/seed.json")), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ApiServer server = new ApiServer(http, seed);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Stops the server; later requests are refused. Stopping again does nothing. */
    public void stop() {
        if (!stopped) {
            stopped = true;
            http.stop(0);
        }
    }

    /** Answers every later request whose path (without the leading "/") is path with body instead. */
    public synchronized void override(String path, String body) {
        overrides.put(path, body);
    }

    /** The last stored upload: title, description, category, user, image (its byte count), type. */
    public synchronized JSONObject lastUpload() {
        return lastUpload;
    }

    /** The last stored report: message, itemid, user. */
    public synchronized JSONObject lastReport() {
        return lastReport;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = new HashMap<>();
            if (contentType.startsWith("multipart/form-data")) {
                parts = parseMultipart(body, contentType.replaceAll(".*boundary=([^;]+).*", "$1"));
                for (String name : parts.keySet()) q.put(name, text(parts, name));
            } else if (contentType.startsWith("application/json")) {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                    String name = names.next();
                    q.put(name, json.getString(name));
                }
            } else {
                q.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            if (overrides.containsKey(path)) {
                send(ex, 200, "application/json", overrides.get(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("images/")) {
                byte[] image = image(path, true);
                send(ex, image == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image == null ? new byte[0] : image);
            } else if (path.startsWith("api/")) {
                Object answer = api(path.substring(4).replaceAll("/$", ""), q, parts);
                if (answer == null) {
                    send(ex, 404, "application/json", "{\"success\":false,\"error\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, answer instanceof String ? "text/plain" : "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                String page = page(path);
                send(ex, page == null ? 404 : 200, "text/html", (page == null ? "<html><body>Not found</body></html>" : page).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String path, Map<String, String> q, Map<String, byte[]> parts) throws Exception {
        String[] p = path.split("/");
        JSONObject user = users.stream().filter(u -> u.optString("email").equals(q.get("email"))
                && u.optString("password").equals(q.get("password"))).findFirst().orElse(null);
        switch (p[0]) {
            case "wallpapers":
                return wallpaperList(q);
            case "view":
                JSONObject viewed = find(wallpapers, Integer.parseInt(q.get("id")));
                viewed.put("views", viewed.getInt("views") + 1);
                return ok();
            case "categories":
                return categories(q);
            case "colors":
                return seed.getJSONArray("colors");
            case "preference":
                return p.length > 1 ? seed.getJSONObject("preferences").optString(p[1], "") : null;
            case "register":
                return register(q);
            case "login":
                return user == null ? error("Wrong email or password") : ok().put("id", user.getInt("id"));
            case "user":
                JSONObject u = find(users, Integer.parseInt(p[1]));
                return u == null ? error("No such user") : ok().put("id", u.getInt("id")).put("name", u.getString("name"));
            case "reviews":
                return reviewList(Integer.parseInt(q.get("placeid")));
            case "news":
                return newsList(q);
        }
        // A user who is not signed in has no rating and no review; the remaining calls need one
        if (user == null && (p[0].equals("rating") && !q.containsKey("rating") || p[0].equals("review") && !q.containsKey("text"))) {
            return ok().put("has" + p[0], false);
        }
        if (user == null) {
            return error("Please log in first");
        }
        int userId = user.getInt("id");
        switch (p[0]) {
            case "rating":
                return rating(q, userId);
            case "review":
                return review(q, userId);
            case "report":
                lastReport = new JSONObject().put("message", q.get("message")).put("itemid", q.get("itemid")).put("user", userId);
                return ok();
            case "wallpaper":
                return upload(parts, userId);
        }
        return null;
    }

    private JSONObject wallpaperList(Map<String, String> q) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        String search = q.getOrDefault("search", "").toLowerCase();
        List<String> ids = q.containsKey("ids") ? Arrays.asList(q.get("ids").split(",")) : null;
        for (JSONObject w : wallpapers) {
            if ((ids == null || ids.contains("" + w.getInt("id")))
                    && w.getString("name").toLowerCase().contains(search)
                    && matches(q, "category", w) && matches(q, "color", w) && matches(q, "author_id", w)) {
                found.add(wallpaperJson(w));
            }
        }
        String sort = q.getOrDefault("sort", "recent");
        String key = sort.equals("used") ? "uses" : sort.equals("viewed") ? "views" : sort.equals("avgrating") ? "rating" : null;
        Comparator<JSONObject> order = key == null
                ? Comparator.comparing((JSONObject w) -> w.optString("date"))
                : Comparator.comparingDouble((JSONObject w) -> w.optDouble(key));
        found.sort(order.reversed());
        return page(found, q, 15, "wallpapers");
    }

    private boolean matches(Map<String, String> q, String key, JSONObject w) {
        return !q.containsKey(key) || q.get(key).equals("" + w.optInt(key));
    }

    private JSONObject wallpaperJson(JSONObject w) throws JSONException {
        int id = w.getInt("id");
        JSONObject author = find(users, w.getInt("author_id"));
        byte[] full = image("images/full/" + id + ".jpg", false);
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(full));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<Integer, Integer> rated = ratings.getOrDefault(id, new HashMap<>());
        return new JSONObject(w.toString())
                .put("preview", baseUrl() + "images/preview/" + id + ".png")
                .put("image", baseUrl() + "images/full/" + id + ".jpg")
                .put("type", "JPEG").put("width", picture.getWidth()).put("height", picture.getHeight())
                .put("size", full.length)
                .put("author", author == null ? "" : author.getString("name"))
                .put("rating", rated.values().stream().mapToInt(Integer::intValue).average().orElse(0));
    }

    private JSONArray categories(Map<String, String> q) throws JSONException {
        JSONArray found = new JSONArray();
        String search = q.getOrDefault("search", "").toLowerCase();
        for (JSONObject c : list(seed.getJSONArray("categories"))) {
            int id = c.getInt("id");
            boolean group = list(seed.getJSONArray("categories")).stream().anyMatch(o -> o.optInt("parent") == id);
            boolean keep = q.containsKey("parent") ? q.get("parent").equals("" + c.getInt("parent"))
                    : q.containsKey("group") ? q.get("group").equals("" + id)
                    : !group && c.getString("name").toLowerCase().contains(search);
            if (keep) {
                found.put(new JSONObject(c.toString()).put("group", group)
                        .put("image", baseUrl() + "images/preview/" + id + ".png"));
            }
        }
        return found;
    }

    private JSONObject register(Map<String, String> q) throws JSONException {
        String name = q.getOrDefault("name", ""), email = q.getOrDefault("email", ""), password = q.getOrDefault("password", "");
        if (name.isEmpty() || !email.contains("@") || password.isEmpty()) {
            return error("Please fill in name, email and password");
        }
        if (users.stream().anyMatch(u -> u.optString("email").equalsIgnoreCase(email))) {
            return error("This email is already registered");
        }
        int id = users.size() + 1;
        users.add(new JSONObject().put("id", id).put("name", name).put("email", email).put("password", password));
        return ok().put("id", id);
    }

    private JSONObject rating(Map<String, String> q, int userId) throws JSONException {
        int placeId = Integer.parseInt(q.get("placeid"));
        Map<Integer, Integer> rated = ratings.computeIfAbsent(placeId, k -> new LinkedHashMap<>());
        if (q.containsKey("rating")) {
            int rating = Integer.parseInt(q.get("rating"));
            if (rating < 1 || rating > 5) {
                return error("A rating is 1 to 5 stars");
            }
            rated.put(userId, rating);
        }
        JSONObject answer = ok().put("hasrating", rated.containsKey(userId))
                .put("average", rated.values().stream().mapToInt(Integer::intValue).average().orElse(0));
        return rated.containsKey(userId) ? answer.put("rating", rated.get(userId)) : answer;
    }

    private JSONObject reviewList(int placeId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject r : reviews.getOrDefault(placeId, new HashMap<>()).values()) {
            list.put(reviewJson(r));
        }
        return ok().put("reviews", list);
    }

    private JSONObject reviewJson(JSONObject r) throws JSONException {
        return new JSONObject().put("id", r.getInt("user")).put("text", r.getString("text"))
                .put("author", find(users, r.getInt("user")).getString("name")).put("date", r.getString("date"));
    }

    private JSONObject review(Map<String, String> q, int userId) throws JSONException {
        int placeId = Integer.parseInt(q.get("placeid"));
        Map<Integer, JSONObject> placed = reviews.computeIfAbsent(placeId, k -> new LinkedHashMap<>());
        if (q.containsKey("text")) {
            if (q.get("text").trim().isEmpty()) {
                return error("A review needs some text");
            }
            placed.put(userId, new JSONObject().put("placeid", placeId).put("user", userId)
                    .put("text", q.get("text")).put("date", now()));
            return ok();
        }
        JSONObject answer = ok().put("hasreview", placed.containsKey(userId));
        return placed.containsKey(userId) ? answer.put("review", reviewJson(placed.get(userId))) : answer;
    }

    private JSONObject upload(Map<String, byte[]> parts, int userId) throws JSONException {
        String title = text(parts, "title");
        byte[] image = parts.get("image");
        if (title.trim().isEmpty() || image == null || image.length == 0) {
            return error("An upload needs a title and an image");
        }
        int id = wallpapers.stream().mapToInt(w -> w.optInt("id")).max().orElse(0) + 1;
        int category = text(parts, "category").isEmpty() ? 0 : Integer.parseInt(text(parts, "category"));
        uploadedImages.put(id, image);
        wallpapers.add(new JSONObject().put("id", id).put("name", title).put("text", text(parts, "description"))
                .put("category", category).put("color", 0).put("author_id", userId).put("date", now())
                .put("views", 0).put("uses", 0));
        lastUpload = new JSONObject().put("id", id).put("title", title).put("description", text(parts, "description"))
                .put("category", category).put("user", userId).put("image", image.length)
                .put("type", text(parts, "image.type"));
        return ok().put("id", id);
    }

    private JSONObject newsList(Map<String, String> q) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        String search = q.getOrDefault("search", "").toLowerCase();
        for (JSONObject n : list(seed.getJSONArray("news"))) {
            if ((!q.containsKey("id") || q.get("id").equals("" + n.getInt("id")))
                    && (!"1".equals(q.get("headlines")) || n.getInt("type") == 1)
                    && (n.getString("title") + n.getString("content")).toLowerCase().contains(search)) {
                JSONArray images = new JSONArray();
                for (int i = 1; i <= n.getInt("images"); i++) {
                    images.put(baseUrl() + "images/news/" + (n.getInt("id") * 10 + i) + ".jpg");
                }
                found.add(new JSONObject(n.toString()).put("images", images));
            }
        }
        found.sort(Comparator.comparing((JSONObject n) -> n.optString("date")).reversed());
        return page(found, q, 10, "news");
    }

    private JSONObject page(List<JSONObject> found, Map<String, String> q, int defaultCount, String name) throws JSONException {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int count = Integer.parseInt(q.getOrDefault("count", "" + defaultCount));
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + count); i++) {
            items.put(found.get(i));
        }
        return new JSONObject().put(name, items).put("hasmore", offset + count < found.size());
    }

    private String page(String path) throws JSONException {
        if (path.equals("terms") || path.equals("privacypolicy")) {
            String title = path.equals("terms") ? "Terms of use" : "Privacy policy";
            return "<html><head><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>This is the test server's " + title.toLowerCase() + ".</p></body></html>";
        }
        if (path.matches("news/\\d+")) {
            for (JSONObject n : list(seed.getJSONArray("news"))) {
                if (path.equals("news/" + n.getInt("id"))) {
                    return "<html><head><title>" + n.getString("title") + "</title></head><body><h1>" + n.getString("title")
                            + "</h1>" + n.getString("content") + "<div id=\"comments\">No comments yet.</div></body></html>";
                }
            }
        }
        return null;
    }

    /** Small generated images in the wallpaper's colour; a full image that is served counts a use. */
    private byte[] image(String path, boolean served) throws JSONException {
        String[] p = path.split("/");
        if (p.length != 3 || !p[2].matches("\\d+\\.(png|jpg)")) {
            return null;
        }
        int id = Integer.parseInt(p[2].replaceAll("\\..*", ""));
        JSONObject w = p[1].equals("news") ? null : find(wallpapers, id);
        if (served && p[1].equals("full") && w != null) {
            w.put("uses", w.getInt("uses") + 1);
        }
        if (uploadedImages.containsKey(id) && !p[1].equals("news")) {
            return uploadedImages.get(id);
        }
        JSONObject color = w == null ? null : find(list(seed.getJSONArray("colors")), w.optInt("color"));
        Color fill = new Color(Integer.parseInt(color == null ? "9e9e9e" : color.getString("code"), 16));
        boolean full = p[1].equals("full");
        BufferedImage picture = new BufferedImage(full ? 90 : 27, full ? 160 : 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                picture.setRGB(x, y, y < picture.getHeight() / 4 ? fill.darker().getRGB() : fill.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, p[2].endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static JSONObject find(List<JSONObject> list, int id) {
        return list.stream().filter(o -> o.optInt("id") == id).findFirst().orElse(null);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", true);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("success", false).put("error", message);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : "";
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    /** Parts by name; a file part's content type is kept under name + ".type". */
    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps every byte to one char, so the image bytes survive the split
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("name=\"")) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            String content = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            if (headers.contains("Content-Type:")) {
                parts.put(name + ".type", headers.replaceAll("(?s).*Content-Type: *([^\r\n]*).*", "$1").getBytes(StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
