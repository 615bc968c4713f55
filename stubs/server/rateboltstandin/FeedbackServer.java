// Stand-in for RateBolt's feedback server (the fixed https host RateBoltClient posts to), on 127.0.0.1
// in the test JVM: it keeps every post and answers each with the id of the feedback record.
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

public class FeedbackServer {
    /** The id a new feedback record gets. */
    public static final int FEEDBACK_ID = 7;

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
            posts.add(new Post(exchange.getRequestURI().getPath(), params));
            byte[] reply = ("{\"id\":" + FEEDBACK_ID + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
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
