/*
 * A small working replacement of the radio API server (the real one can't be had here).
 * It serves the app's four ApiService calls (stations, regions, track info, current tracks)
 * from a JSON data file, and the logos and pictures that the file names from an image folder
 * (a path naming a PNG file there answers its bytes), using only the JDK's HttpServer and Gson.
 * The data file is re-read on every request, so changes show up on the next call.
 */
package radioapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;

public class RadioApiServer {
    /**
     * Must hold a JSON object whose keys "stations" and "regions" are arrays, "tracks" is an
     * object keyed by station id, and "current" is an object.
     */
    private final File dataFile;
    private final File imageDir;
    private final Gson gson = new Gson();

    public RadioApiServer(File dataFile, File imageDir) {
        this.dataFile = dataFile;
        this.imageDir = imageDir;
    }

    /** Serves on 127.0.0.1 only; a port already taken throws a BindException. */
    public void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            send(ex, 405, error("method not allowed"));
            return;
        }
        String path = ex.getRequestURI().getPath();
        // The request path starts with "/", and File joins it under imageDir, so "/logo.png"
        // resolves to imageDir/logo.png. Images are checked before the API routes.
        File image = new File(imageDir, path);
        if (path.endsWith(".png") && image.isFile()) {
            send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        // The query is parsed on every route, though only the stations and regions routes read it.
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject data;
        // A missing or malformed data file throws out of handle before any response is written
        // here.
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        if (path.equals("/api/stations") || path.equals("/api/regions")) {
            JsonObject body = new JsonObject();
            // substring(5) strips "/api/", leaving "stations" or "regions", which is also the
            // array's key in the data file.
            body.add("items", sorted(data.getAsJsonArray(path.substring(5)),
                    query.get("order_by"), query.get("order_direction")));
            send(ex, 200, body);
        } else if (path.startsWith("/api/tracks/")) {
            // substring(12) strips "/api/tracks/", so "/api/tracks/42" looks up key "42" in the
            // tracks object.
            JsonElement track = data.getAsJsonObject("tracks").get(path.substring(12));
            send(ex, track == null ? 404 : 200, track == null ? error("unknown station id") : track);
        } else if (path.equals("/api/current")) {
            send(ex, 200, data.getAsJsonObject("current"));
        } else {
            send(ex, 404, error("not found"));
        }
    }

    /**
     * List.sort is stable, so items with equal keys keep file order. "desc" reverses after
     * sorting, which also flips the order of ties. With no order_by, "desc" just reverses file
     * order.
     */
    private static JsonArray sorted(JsonArray items, String orderBy, String direction) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        if (orderBy != null && !orderBy.isEmpty()) {
            list.sort((a, b) -> compare(a.getAsJsonObject().get(orderBy), b.getAsJsonObject().get(orderBy)));
        }
        if ("desc".equalsIgnoreCase(direction)) Collections.reverse(list);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static int compare(JsonElement a, JsonElement b) {
        // Missing or JSON-null values sort first. A missing a gives Boolean.compare(false, true) =
        // -1. Two missing values compare equal.
        boolean aNull = a == null || a.isJsonNull(), bNull = b == null || b.isJsonNull();
        if (aNull || bNull) return Boolean.compare(!aNull, !bNull);
        // Numbers compare numerically, so 9 comes before 10. As strings, "10" would come before
        // "9".
        if (isNumber(a) && isNumber(b)) return Double.compare(a.getAsDouble(), b.getAsDouble());
        // Mixed kinds, such as a number against a string, fall back to string order. Objects and
        // arrays compare by their JSON text.
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    private static boolean isNumber(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        // A null query gives an empty map. A repeated key keeps its last value. "a" with no '='
        // maps to "". "a=b=c" splits at the first '=', so a maps to "b=c".
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                // URLDecoder also turns '+' into a space.
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(i < 0 ? "" : pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                // UTF-8 is always supported, so this only wraps the checked
                // UnsupportedEncodingException.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // HttpServer reads a length of 0 as chunked mode, which an empty PNG file would get. Any
        // other body is sent with a fixed length.
        ex.sendResponseHeaders(status, bytes.length);
        // Closing the body stream ends the exchange, so it must come after sendResponseHeaders.
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        // A non-numeric first argument throws NumberFormatException before the server starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18095;
        // Both paths are relative to the working directory. The image folder cannot be set from
        // the command line.
        File file = new File(args.length > 1 ? args[1] : "stubs/server/radio-api.json");
        new RadioApiServer(file, new File("stubs/server/images")).start(port);
        System.out.println("RadioApiServer on http://127.0.0.1:" + port + " serving " + file);
    }
}
