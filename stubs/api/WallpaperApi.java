// Stand-in for the wallpaper web API (a search in the shape of Pixabay's) that the app reads at
// its api_url string. Serves the images in stubs/api/images on this machine; a file name is
// "<upload order>-<words>-<user>[-unsafe].png".
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WallpaperApi {

    public static final int PORT = 8089;
    private static final File IMAGES = new File("stubs/api/images");
    private static HttpServer server;

    /** Starts the server once. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/api/", WallpaperApi::search);
        server.createContext("/images/", ex -> {
            File file = new File(IMAGES, ex.getRequestURI().getPath().substring("/images/".length()));
            if (file.isFile()) {
                reply(ex, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            }
        });
        server.start();
    }

    private static void search(HttpExchange ex) throws IOException {
        // The key parameter is never checked, unlike Pixabay, which rejects a request without a
        // valid key.
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String[] words = params.getOrDefault("q", "").toLowerCase().trim().split("[\\s+,]+");
        boolean safe = "true".equals(params.get("safesearch"));
        List<String> names = new ArrayList<>(Arrays.asList(IMAGES.list()));
        Collections.sort(names);
        if ("latest".equals(params.get("order"))) Collections.reverse(names);

        List<String> hits = new ArrayList<>();
        String base = "http://127.0.0.1:" + PORT;
        for (String name : names) {
            String[] parts = name.replace(".png", "").split("-");
            if (safe && parts.length > 3) continue;
            boolean match = true;
            for (String word : words) match &= parts[1].contains(word);
            if (!match) continue;
            String image = base + "/images/" + name;
            // Each hit carries only pageURL, webformatURL, largeImageURL and user, while Pixabay's
            // hits carry more, such as id and tags.
            hits.add(String.format("{\"pageURL\":\"%s/photos/%s\",\"webformatURL\":\"%s\","
                    + "\"largeImageURL\":\"%s\",\"user\":\"%s\"}", base,
                    parts[1], image, image, parts[2]));
        }
        // Pages are always 20 hits and per_page is ignored, though Pixabay honours it.
        int from = Math.min(hits.size(), (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * 20);
        String body = "{\"totalHits\":" + hits.size() + ",\"hits\":["
                + String.join(",", hits.subList(from, Math.min(hits.size(), from + 20))) + "]}";
        reply(ex, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
