// Stands in for the Posterz backend (api/v1, collage/update, poster files): a JDK HTTP server on 127.0.0.1 over data/*.json
package posterz;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class PosterzBackend {

    private static final String API = "/api/v1/";
    private static final String FILES = "/files/";
    private static final int STATUS_NEW_MESSAGE = 1000;
    private static final int STATUS_NO_MESSAGE = 1002;

    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> authTokens = new HashMap<>();
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final long startedAt = System.currentTimeMillis();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        PosterzBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    /** Starts on the port (0: a free one) with the data of stubs/backend/data (or -Dposterz.backend.data). */
    public static PosterzBackend start(int port) throws IOException {
        return new PosterzBackend(Path.of(System.getProperty("posterz.backend.data", "stubs/backend/data")), port);
    }

    public PosterzBackend(Path dataDir, int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path file : files) {
                data.put(file.getFileName().toString().replace(".json", ""), Json.parse(Files.readString(file)));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The app's base URL (posterz.baseUrl): http://127.0.0.1:PORT/api/v1/ */
    public String baseUrl() {
        return root() + API.substring(1);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code auth/send-token texted to the phone (null if none is pending). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Replaces a whole data file in memory, e.g. replaceData("welcome", "{...}"). */
    public synchronized void replaceData(String name, String json) {
        data.put(name, Json.parse(json));
    }

    /** Puts (json) or removes (null) one entry of a keyed data file: "update" by package name, "messages" by id, "texts". */
    public synchronized void putEntry(String name, String key, String json) {
        if (json == null) {
            obj(data.get(name)).remove(key);
        } else {
            obj(data.get(name)).put(key, Json.parse(json));
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            log(method + " " + exchange.getRequestURI());
            Reply reply;
            try {
                reply = route(method, exchange.getRequestURI().getPath(), params, exchange.getRequestHeaders().getFirst("auth-token"));
            } catch (RuntimeException e) {
                reply = json(e instanceof HttpError error ? error.status : 500, Map.of("message", String.valueOf(e.getMessage())));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private Reply route(String method, String path, Map<String, String> params, String authToken) throws IOException {
        if (path.equals("/collage/update/") && method.equals("GET")) {
            return json(200, entry("update", params.getOrDefault("package_name", "")));
        }
        if (path.startsWith(FILES) && method.equals("GET")) {
            return file(path.substring(FILES.length()));
        }
        if (!path.startsWith(API)) {
            throw new HttpError(404, "not found: " + path);
        }
        String[] p = path.substring(API.length()).split("/");
        String arg = p.length > 1 ? p[1] : "";
        return switch (method + " " + (p[0].equals("auth") ? "auth/" + arg : p[0])) {
            case "GET texts" -> json(200, entry("texts", arg));
            case "GET categories" -> json(200, categories());
            case "POST posters" -> json(200, posters(params));
            case "GET welcome" -> json(200, welcome());
            case "GET subscriptions" -> json(200, data.get("subscriptions"));
            case "POST auth/send-token" -> json(200, sendToken(params));
            case "POST auth/verify" -> json(200, verify(params));
            case "GET auth/logout" -> json(200, logout(authToken));
            case "GET messages" -> json(200, message(user(authToken)));
            case "POST messages" -> json(200, markAsRead(user(authToken), arg));
            case "POST buy_posters" -> json(200, buyPosters(user(authToken), params.getOrDefault("id", "")));
            case "POST vote" -> json(200, vote(user(authToken), arg, p.length > 2 ? p[2] : ""));
            case "POST pki-count" -> json(200, countDownload(user(authToken), arg));
            default -> throw new HttpError(404, "no endpoint " + method + " " + path);
        };
    }

    private Map<String, Object> sendToken(Map<String, String> params) {
        String phone = params.get("phone");
        if (phone == null || !phone.matches("\\d+")) {
            throw new HttpError(422, "a phone number is required");
        }
        String code = String.format(Locale.ROOT, "%05d", random.nextInt(100_000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": " + code);
        return Map.of("_token", code.length(), "message", "کد تایید برای " + phone + " ارسال شد");
    }

    private Map<String, Object> verify(Map<String, String> params) {
        String phone = params.get("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(params.get("token"))) {
            throw new HttpError(422, "کد تایید درست نیست");
        }
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        authTokens.put(token, phone);
        return Map.of("message", "ورود انجام شد", "token", token);
    }

    private Map<String, Object> logout(String authToken) {
        String phone = user(authToken);
        authTokens.remove(authToken);
        return Map.of("message", phone + " logged out");
    }

    private String user(String authToken) {
        String phone = authToken == null ? null : authTokens.get(authToken);
        if (phone == null) {
            throw new HttpError(401, "invalid auth-token");
        }
        return phone;
    }

    private List<Object> categories() {
        List<Object> categories = new ArrayList<>();
        for (Object category : list(data.get("categories"))) {
            Map<String, Object> c = obj(category);
            categories.add(map("code", c.get("code"), "title_fa", c.get("title_fa"), "title_en", c.get("title_en")));
        }
        return categories;
    }

    private Map<String, Object> posters(Map<String, String> params) {
        String category = filter(params, "category");
        String title = filter(params, "title");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : list(data.get("posters"))) {
            Map<String, Object> poster = obj(o);
            long frames = num(poster.get("frame_count"));
            long price = num(poster.get("price"));
            if ((category == null || category.equals(poster.get("category")))
                    && (title == null || poster.get("title").toString().contains(title))
                    && within(frames, params, "frame_count", "frame_count")
                    && within(frames, params, "frame_count_min", "frame_count_max")
                    && within(price, params, "price_min", "price_max")) {
                found.add(poster);
            }
        }
        found.sort(Comparator.comparingLong(poster -> num(poster.get("order"))));
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(params.getOrDefault("limit", "10"));
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> poster : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) {
            page.add(posterJson(poster));
        }
        return map("count", found.size(), "data", page);
    }

    private static String filter(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || value.equals("NA") ? null : value;
    }

    private static boolean within(long value, Map<String, String> params, String min, String max) {
        String low = filter(params, min);
        String high = filter(params, max);
        return (low == null || value >= Long.parseLong(low)) && (high == null || value <= Long.parseLong(high));
    }

    private Map<String, Object> posterJson(Map<String, Object> poster) {
        Object id = poster.get("id");
        String zip = root() + FILES.substring(1) + "posters/" + id + ".zip";
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : List.of("id", "title", "order", "category", "frame_count", "tags", "status", "downloads", "score", "updated_at")) {
            json.put(key, poster.get(key));
        }
        json.put("pki", map("price", poster.get("price"), "url", zip, "json_url", zip, "product_id", poster.get("title")));
        json.put("image-preview", root() + FILES.substring(1) + "previews/" + id + ".png");
        return json;
    }

    private List<Object> buyPosters(String phone, String productIds) {
        List<Object> bought = new ArrayList<>();
        for (String productId : productIds.split(",")) {
            for (Object poster : list(data.get("posters"))) {
                if (obj(poster).get("title").equals(productId.trim())) {
                    bought.add(posterJson(obj(poster)));
                }
            }
        }
        log(phone + " bought posters " + productIds + ": " + bought.size() + " found");
        return bought;
    }

    private Map<String, Object> vote(String phone, String posterId, String rate) {
        Map<String, Object> poster = poster(posterId);
        long stars = Long.parseLong(rate);
        if (stars < 1 || stars > 5) {
            throw new HttpError(422, "a rate is 1 to 5");
        }
        long votes = num(poster.get("votes"));
        double score = ((Number) poster.get("score")).doubleValue();
        poster.put("score", Math.round((score * votes + stars) * 10.0 / (votes + 1)) / 10.0);
        poster.put("votes", votes + 1);
        log(phone + " rated poster " + posterId + ": " + stars);
        return posterJson(poster);
    }

    private Map<String, Object> countDownload(String phone, String posterId) {
        Map<String, Object> poster = poster(posterId);
        poster.put("downloads", num(poster.get("downloads")) + 1);
        log(phone + " downloaded poster " + posterId);
        return Map.of("ok", true);
    }

    private Map<String, Object> poster(String id) {
        for (Object poster : list(data.get("posters"))) {
            if (obj(poster).get("id").toString().equals(id)) {
                return obj(poster);
            }
        }
        throw new HttpError(404, "no poster " + id);
    }

    private Map<String, Object> welcome() {
        Map<String, Object> welcome = new LinkedHashMap<>(obj(data.get("welcome")));
        Object minutes = welcome.remove("offer_minutes");
        if (minutes != null) {
            welcome.put("time", startedAt + num(minutes) * 60_000);
        }
        return welcome;
    }

    private Map<String, Object> message(String phone) {
        Set<String> read = readMessages.getOrDefault(phone, Set.of());
        for (Map.Entry<String, Object> message : obj(data.get("messages")).entrySet()) {
            if (!read.contains(message.getKey())) {
                Map<String, Object> info = map("message_id", Long.parseLong(message.getKey()),
                        "text", obj(message.getValue()).get("text"),
                        "photo", root() + FILES.substring(1) + "messages/" + message.getKey() + ".png");
                return map("message_status", STATUS_NEW_MESSAGE, "message", info, "info", "new message");
            }
        }
        Map<String, Object> none = map("message_id", 0, "text", "", "photo", "");
        return map("message_status", STATUS_NO_MESSAGE, "message", none, "info", "no new message");
    }

    private Map<String, Object> markAsRead(String phone, String messageId) {
        entry("messages", messageId);
        readMessages.computeIfAbsent(phone, key -> new HashSet<>()).add(messageId);
        return message(phone);
    }

    private Object entry(String name, String key) {
        Object entry = obj(data.get(name)).get(key);
        if (entry == null) {
            throw new HttpError(404, "no " + name + " entry " + key);
        }
        return entry;
    }

    private Reply file(String name) throws IOException {
        String[] parts = name.split("[/.]");
        if (parts.length != 3) {
            throw new HttpError(404, "no file " + name);
        }
        return switch (parts[0] + "." + parts[2]) {
            case "posters.zip" -> new Reply(200, "application/zip", blueprintZip(poster(parts[1])));
            case "posters.json" -> json(200, blueprint(poster(parts[1])));
            case "previews.png" -> new Reply(200, "image/png", png(preview(poster(parts[1]))));
            case "messages.png" -> new Reply(200, "image/png", png(messagePhoto(obj(entry("messages", parts[1])))));
            default -> throw new HttpError(404, "no file " + name);
        };
    }

    // The blueprint: poster.json, background.png and mask1..N.png in one flat zip
    private byte[] blueprintZip(Map<String, Object> poster) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            Map<String, Object> blueprint = blueprint(poster);
            addToZip(zip, "poster.json", Json.write(blueprint).getBytes(UTF_8));
            int width = (int) num(blueprint.get("BACKGROUND_WIDTH"));
            int height = (int) num(blueprint.get("BACKGROUND_HEIGHT"));
            BufferedImage background = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = background.createGraphics();
            paintBackground(g, poster, width, height);
            g.dispose();
            addToZip(zip, "background.png", png(background));
            List<Rectangle> frames = frames(width, height, (int) num(poster.get("frame_count")));
            for (int i = 0; i < frames.size(); i++) {
                addToZip(zip, "mask" + (i + 1) + ".png", png(mask(frames.get(i).width, frames.get(i).height)));
            }
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, String name, byte[] content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content);
        zip.closeEntry();
    }

    private Map<String, Object> blueprint(Map<String, Object> poster) {
        Map<String, Object> category = category(poster.get("category"));
        int width = (int) num(category.get("width"));
        int height = (int) num(category.get("height"));
        List<Rectangle> frames = frames(width, height, (int) num(poster.get("frame_count")));
        List<Object> components = new ArrayList<>();
        for (int i = 1; i <= frames.size(); i++) {
            components.add(i);
        }
        Map<String, Object> json = map("COMPONENTS", components, "BACKGROUND_WIDTH", width,
                "BACKGROUND_HEIGHT", height, "BACKGROUND_IMAGE", "background.png");
        for (int i = 0; i < frames.size(); i++) {
            Rectangle frame = frames.get(i);
            json.put("Mask-" + (i + 1), map("X", frame.x, "Y", frame.y, "WIDTH", frame.width, "HEIGHT", frame.height,
                    "IMAGE", "mask" + (i + 1) + ".png"));
        }
        return json;
    }

    private Map<String, Object> category(Object code) {
        for (Object category : list(data.get("categories"))) {
            if (obj(category).get("code").equals(code)) {
                return obj(category);
            }
        }
        throw new HttpError(404, "no category " + code);
    }

    // The frames in a grid (columns = ceil(sqrt(n))) with a margin around and between them
    private static List<Rectangle> frames(int width, int height, int count) {
        List<Rectangle> frames = new ArrayList<>();
        if (count == 0) {
            return frames;
        }
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + columns - 1) / columns;
        int margin = Math.min(width, height) / 12;
        int cellWidth = (width - margin * (columns + 1)) / columns;
        int cellHeight = (height - margin * (rows + 1)) / rows;
        for (int i = 0; i < count; i++) {
            frames.add(new Rectangle(margin + (i % columns) * (cellWidth + margin),
                    margin + (i / columns) * (cellHeight + margin), cellWidth, cellHeight));
        }
        return frames;
    }

    private static void paintBackground(Graphics2D g, Map<String, Object> poster, int width, int height) {
        List<Object> colors = list(poster.get("colors"));
        Color top = Color.decode(colors.get(0).toString());
        Color bottom = Color.decode(colors.get(1).toString());
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, top, 0, height, bottom));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(255, 255, 255, 60));
        g.fillOval(width / 2, -height / 4, width, height / 2);
        g.fillOval(-width / 3, height * 3 / 4, width * 2 / 3, height / 2);
    }

    private static BufferedImage mask(int width, int height) {
        BufferedImage mask = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = mask.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        int arc = Math.min(width, height) / 10;
        g.fillRoundRect(0, 0, width, height, arc, arc);
        g.dispose();
        return mask;
    }

    // The poster as it looks before editing, 360 pixels wide: the background with its empty frames
    private BufferedImage preview(Map<String, Object> poster) {
        Map<String, Object> blueprint = blueprint(poster);
        int width = (int) num(blueprint.get("BACKGROUND_WIDTH"));
        int height = (int) num(blueprint.get("BACKGROUND_HEIGHT"));
        double scale = 360.0 / width;
        BufferedImage preview = new BufferedImage(360, (int) Math.round(height * scale), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = preview.createGraphics();
        g.scale(scale, scale);
        paintBackground(g, poster, width, height);
        g.setColor(new Color(255, 255, 255, 170));
        for (Rectangle frame : frames(width, height, (int) num(poster.get("frame_count")))) {
            int arc = Math.min(frame.width, frame.height) / 10;
            g.fillRoundRect(frame.x, frame.y, frame.width, frame.height, arc, arc);
        }
        g.dispose();
        return preview;
    }

    private static BufferedImage messagePhoto(Map<String, Object> message) {
        BufferedImage photo = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.decode(message.getOrDefault("color", "#808080").toString()));
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.WHITE);
        g.fillOval(64, 64, 128, 128);
        g.dispose();
        return photo;
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(body).getBytes(UTF_8));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return (List<Object>) value;
    }

    private static long num(Object value) {
        return ((Number) value).longValue();
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // JSON: objects are LinkedHashMaps, arrays ArrayLists, numbers Long or Double
    private static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.at != text.length()) {
                throw new IllegalArgumentException("JSON has more after position " + json.at);
            }
            return value;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map<?, ?> map) {
                out.append('{');
                String separator = "";
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    out.append(separator);
                    write(entry.getKey(), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    separator = ",";
                }
                out.append('}');
            } else if (value instanceof List<?> list) {
                out.append('[');
                for (int i = 0; i < list.size(); i++) {
                    out.append(i == 0 ? "" : ",");
                    write(list.get(i), out);
                }
                out.append(']');
            } else if (value instanceof String string) {
                out.append('"');
                for (char c : string.toCharArray()) {
                    switch (c) {
                        case '"' -> out.append("\\\"");
                        case '\\' -> out.append("\\\\");
                        case '\n' -> out.append("\\n");
                        default -> out.append(c < 0x20 ? String.format(Locale.ROOT, "\\u%04x", (int) c) : String.valueOf(c));
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }

        private Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                while (next() != '}') {
                    String key = (String) value();
                    expect(':');
                    map.put(key, value());
                    if (next() == ',') {
                        at++;
                    }
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                while (next() != ']') {
                    list.add(value());
                    if (next() == ',') {
                        at++;
                    }
                }
                at++;
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : List.of("true", "false", "null")) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("JSON value expected at position " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            while (text.charAt(at) != '"') {
                char c = text.charAt(at++);
                if (c == '\\') {
                    char escaped = text.charAt(at++);
                    switch (escaped) {
                        case 'n' -> out.append('\n');
                        case 't' -> out.append('\t');
                        case 'r' -> out.append('\r');
                        case 'b' -> out.append('\b');
                        case 'f' -> out.append('\f');
                        case 'u' -> {
                            out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                            at += 4;
                        }
                        default -> out.append(escaped);
                    }
                } else {
                    out.append(c);
                }
            }
            at++;
            return out.toString();
        }

        private char next() {
            skipSpace();
            return text.charAt(at);
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("JSON expects '" + c + "' at position " + at);
            }
            at++;
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
    }
}
