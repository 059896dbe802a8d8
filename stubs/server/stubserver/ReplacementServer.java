// Stand-in for the app's server (https://service.example): see ReplacementServer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (https://service.example), run on loopback by the tests and the
 * start command. It keeps its own data, loaded from a JSON file (stubs/server/data.json by default),
 * and computes every answer from it. Calls to /rapi/index are routed by the class + function pair
 * (query or form), others by path (a route key ending in "/" serves every path under it). Every
 * call but those of UNSIGNED must carry user_id (id for /api/editproduct) and a signature: the hex
 * MD5 of the user's token followed by a unix time in seconds within SIGNATURE_WINDOW of now, either
 * bare or Base64 of the digest followed by that time as a JST stamp (yyyyMMddHHmmss). A byte[]
 * answer is sent as a PNG image, any other as JSON.
 */
public final class ReplacementServer {
    public static final Path DEFAULT_DATA = Paths.get("stubs/server/data.json");
    private static final long SIGNATURE_WINDOW = 300;
    /** Route keys served without a signature: login and the images (a CDN's, for the real app). */
    private static final List<String> UNSIGNED = Arrays.asList("/api/auth", "/img/", "/img/items/", "/img/uploads/");

    /**
     * One request: merged query and form parameters (repeated keys keep every value), and the
     * files of a multipart form by part name (its other parts are parameters).
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params;
        public final Map<String, byte[]> files;
        public final JsonObject user;

        Request(String method, String path, Map<String, List<String>> params, Map<String, byte[]> files, JsonObject user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.user = user;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public int userId() {
            return user.get("id").getAsInt();
        }
    }

    private final HttpServer http;
    private final Path dataFile;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, BiFunction<ReplacementServer, Request, Object>> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();

    private ReplacementServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = new JsonObject();
        reload();
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.http.createContext("/", this::handle);
        Routes.register(this);
    }

    public static ReplacementServer start() throws IOException {
        return start(DEFAULT_DATA);
    }

    public static ReplacementServer start(Path dataFile) throws IOException {
        ReplacementServer server = new ReplacementServer(dataFile);
        server.http.start();
        return server;
    }

    /** Puts the data back as the data file has it and forgets the requests served. */
    public synchronized void reload() throws IOException {
        JsonObject fresh = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        for (Map.Entry<String, JsonElement> entry : fresh.entrySet()) {
            data.add(entry.getKey(), entry.getValue());
        }
        log.clear();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The server's data: tests may read or extend it before the app calls. */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** "METHOD path" of each request served, in order, followed by " class/function" for /rapi/index. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** Registers a handler for a path ("/api/…", or "/img/" for every path under it) or a "class/function" pair of /rapi/index. */
    public void route(String key, BiFunction<ReplacementServer, Request, Object> handler) {
        routes.put(key, handler);
    }

    public JsonObject findUser(String field, String value) {
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** The new response format: meta, errors and data. */
    public static JsonObject envelope(String status, Object data, List<String> errors) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.addProperty("execution_time", 0.0);
        meta.addProperty("invalid", "");
        meta.addProperty("isInternalServerError", false);
        meta.addProperty("has_more", 0);
        JsonArray errorList = new JsonArray();
        for (String message : errors) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", "");
            error.addProperty("message_text", message);
            error.addProperty("identifir", "");
            errorList.add(error);
        }
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("errors", errorList);
        body.add("data", new Gson().toJsonTree(data));
        return body;
    }

    public static JsonObject success(Object data) {
        return envelope("SUCCESS", data, new ArrayList<>());
    }

    public static JsonObject failure(String message) {
        List<String> errors = new ArrayList<>();
        errors.add(message);
        return envelope("ERROR", null, errors);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = in.readAllBytes();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params, files);
            }
        }
        Object answer;
        int code = 200;
        synchronized (this) {
            String key = path.equals("/rapi/index") ? first(params, "class") + "/" + first(params, "function") : path;
            log.add(exchange.getRequestMethod() + " " + path + (key.equals(path) ? "" : " " + key));
            String route = routes.containsKey(key) || path.equals("/rapi/index") ? key : path.substring(0, path.lastIndexOf('/') + 1);
            BiFunction<ReplacementServer, Request, Object> handler = routes.get(route);
            if (handler == null) {
                code = 404;
                answer = failure("unknown endpoint " + key);
            } else if (UNSIGNED.contains(route)) {
                answer = handler.apply(this, new Request(exchange.getRequestMethod(), path, params, files, null));
            } else {
                String userParam = path.equals("/api/editproduct") ? "id" : "user_id";
                JsonObject user = signedUser(first(params, userParam), first(params, "signature"));
                answer = user == null ? envelope("AUTH_ERROR", null, listOf("auth error"))
                        : handler.apply(this, new Request(exchange.getRequestMethod(), path, params, files, user));
            }
        }
        boolean image = answer instanceof byte[];
        byte[] bytes = image ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        String fileType = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".jpg") ? "image/jpeg" : "image/png";
        exchange.getResponseHeaders().set("Content-Type", image ? fileType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user whose token signs the request at a time near now, or null. */
    private JsonObject signedUser(String userId, String signature) {
        if (userId == null || signature == null) {
            return null;
        }
        JsonObject user = findUser("id", userId);
        if (user == null) {
            return null;
        }
        String token = user.get("token").getAsString();
        long now = System.currentTimeMillis() / 1000;
        // Base64 form: the digest followed by the time as a JST stamp yyyyMMddHHmmss.
        try {
            String decoded = new String(Base64.getDecoder().decode(signature), StandardCharsets.US_ASCII);
            if (decoded.length() == 46) {
                long t = LocalDateTime.parse(decoded.substring(32), DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        .atZone(ZoneId.of("Asia/Tokyo")).toEpochSecond();
                boolean fresh = Math.abs(now - t) <= SIGNATURE_WINDOW;
                return fresh && md5(token + t).equals(decoded.substring(0, 32)) ? user : null;
            }
        } catch (RuntimeException notBase64) {
            // the bare form below
        }
        for (long t = now - SIGNATURE_WINDOW; t <= now + SIGNATURE_WINDOW; t++) {
            if (md5(token + t).equals(signature)) {
                return user;
            }
        }
        return null;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String encoded, Map<String, List<String>> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** The parts of a multipart/form-data body: a part with a filename into files, any other into params. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, List<String>> params, Map<String, byte[]> files) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.US_ASCII);
        byte[] text = new byte[body.length + 2];
        text[0] = '\r';
        text[1] = '\n';
        System.arraycopy(body, 0, text, 2, body.length);
        int at = indexOf(text, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int headersEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            int next = headersEnd < 0 ? -1 : indexOf(text, delimiter, headersEnd + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(text, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"").matcher(headers);
            byte[] content = Arrays.copyOfRange(text, headersEnd + 4, next);
            if (name.find()) {
                if (Pattern.compile("(?i);\\s*filename=\"").matcher(headers).find()) {
                    files.put(name.group(1), content);
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static List<String> listOf(String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }
}
