// Stand-in for the app's backend, which can't be had here: answers api/video_subcategory.php and
// images/subcategory/<file> from its own data file (data.tsv) and images/ folder, on loopback.
// Start: java stubs/backend/src/backend/Backend.java [folder]   (folder: stubs/backend)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    public static final int PORT = 8089;

    /** The folder with data.tsv and images/; read again for every request. */
    public volatile Path dir;
    private final HttpServer server;

    public Backend(Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/video_subcategory.php", this::api);
        server.createContext("/images/subcategory/", this::image);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        List<String[]> rows;
        try {
            rows = new ArrayList<>();
            for (String line : Files.readAllLines(dir.resolve("data.tsv"))) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            send(exchange, 500, "text/plain", "no data".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> found = new ArrayList<>();
        String reply;
        if (query.containsKey("a")) {
            String[] keys = {"testmode", "admob_appid", "admobbanner", "admobint", "admobrewarded", "fbbanner", "fbint", "fbrewarded"};
            for (String[] row : rows) {
                if (row[0].equals("ads") && row[1].equals(query.get("a"))) {
                    found.add(object(keys, row, 2));
                }
            }
            reply = found.isEmpty() ? failure("No ad settings for " + query.get("a"))
                    : "{\"success\":\"1\",\"body\":[" + String.join(",", found) + "]}";
        } else if (query.containsKey("category")) {
            String[] keys = {"vid_url", "subcategory", "subcategory_icon"};
            for (String[] row : rows) {
                if (row[0].equals("app") && row[1].equals(query.get("category"))) {
                    found.add(object(keys, row, 2));
                }
            }
            reply = found.isEmpty() ? failure("No apps of " + query.get("category"))
                    : "{\"success\":\"1\",\"video\":[" + String.join(",", found) + "]}";
        } else {
            send(exchange, 400, "text/plain", "a or category is needed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/subcategory/".length());
        Path file = dir.resolve("images").resolve(name).normalize();
        if (!file.startsWith(dir.resolve("images").normalize()) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private static String object(String[] keys, String[] row, int from) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keys.length; i++) {
            json.append(i == 0 ? "" : ",").append(quote(keys[i])).append(':').append(quote(row[from + i]));
        }
        return json.append('}').toString();
    }

    private static String failure(String message) {
        return "{\"success\":\"0\",\"video\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new Backend(Path.of(args.length > 0 ? args[0] : "stubs/backend"));
        System.out.println("backend stand-in on http://localhost:" + PORT + "/");
    }
}
