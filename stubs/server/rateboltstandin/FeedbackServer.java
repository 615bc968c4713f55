// Stand-in for RateBolt's feedback server (the fixed https host RateBoltClient posts to), on 127.0.0.1
// in the test JVM: it keeps every post and the feedback records. A post to /api/app/{appId}/feedback
// creates a record and answers its id (1, 2, 3 ... in order); a post to /api/app/{appId}/feedback/{id}
// adds its fields to that record and answers the same id, or 404 when it holds no record of that id.
package rateboltstandin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackServer {
    private static final Pattern FEEDBACK_PATH = Pattern.compile("/api/app/[^/]+/feedback(?:/(\\d{1,9}))?");

    /** One post: its path and its form fields. */
    public static class Post {
        public final String path;
        public final Map<String, String> params;

        Post(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    public final List<Post> posts = new CopyOnWriteArrayList<>();
    /** The feedback records by id: the fields of every post to each. */
    private final Map<Integer, Map<String, String>> records = new HashMap<>();
    private final HttpServer server;

    private FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String path = exchange.getRequestURI().getPath();
            posts.add(new Post(path, params));
            Integer id = record(path, params);
            byte[] reply = (id == null ? "{\"error\":\"No such feedback\"}" : "{\"id\":" + id + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(id == null ? 404 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    /** Creates or adds to the record that the path names; null when there is no such record. */
    private synchronized Integer record(String path, Map<String, String> params) {
        Matcher matcher = FEEDBACK_PATH.matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        Integer id = matcher.group(1) == null ? records.size() + 1 : Integer.valueOf(matcher.group(1));
        if (matcher.group(1) == null) {
            records.put(id, new HashMap<>());
        } else if (!records.containsKey(id)) {
            return null;
        }
        records.get(id).putAll(params);
        return id;
    }

    public static FeedbackServer start() throws IOException {
        return new FeedbackServer();
    }

    /** The scheme and authority that stand for RateBolt's host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
