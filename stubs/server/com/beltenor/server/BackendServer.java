package com.beltenor.server;

import com.beltenor.server.Model.Order;
import com.beltenor.server.Model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's backend, replaced: a small HTTP server on 127.0.0.1 (a free port) answering the
 * endpoints of BelteNorService from an in-memory Store seeded by seed.json. The start and the
 * tests run it in their own JVM and point the app at it with the system property beltenor.api:
 *
 * <pre>
 *   BackendServer server = new BackendServer();
 *   System.setProperty("beltenor.api", server.start());
 *   ...
 *   server.stop();
 * </pre>
 *
 * Besides the API it serves small generated PNG images under media/ (the seed's pictures), the
 * site's web pages under pages/, and the
 * QiNiu stand-in's uploads: POST qiniu/upload?key=&token= stores the body (named by the server when
 * there is no key) and answers its key, hash and data.src (its address), GET qiniu/&lt;key&gt; gives it
 * back.
 */
public class BackendServer {

    /** One endpoint: the answer to a request, in the bean shape its caller parses. */
    public interface Endpoint {
        Reply handle(Req req);
    }

    private static class PatternRoute {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Endpoint endpoint;

        PatternRoute(String method, Pattern pattern, List<String> names, Endpoint endpoint) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.endpoint = endpoint;
        }
    }

    private static final Pattern VAR = Pattern.compile("\\{([a-z_]+)\\}");

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<PatternRoute> patternRoutes = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private Store store;
    private String baseUrl;

    public BackendServer() {
        SiteApi.register(this);
        AuthApi.register(this);
        SeriesApi.register(this);
        PractiseApi.register(this);
        FeedApi.register(this);
        BrandApi.register(this);
        VipLogApi.register(this);
        MedalPushApi.register(this);
        WeixinApi.register(this);
        MessageApi.register(this);
        PurchaseApi.register(this);
        GymApi.register(this);
        CourseApi.register(this);
        DiscoverApi.register(this);
        ProfileApi.register(this);
        MomentApi.register(this);
        MedalApi.register(this);
        OfflineApi.register(this);
        CollectApi.register(this);
    }

    /** Adds an endpoint; path as the service interface writes it, with {name} for path variables. */
    public void route(String method, String path, Endpoint endpoint) {
        if (!path.contains("{")) {
            routes.put(method + " " + path, endpoint);
            return;
        }
        List<String> names = new ArrayList<>();
        Matcher m = VAR.matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        patternRoutes.add(new PatternRoute(method, Pattern.compile(regex.toString()), names, endpoint));
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. http://127.0.0.1:40123/ */
    public synchronized String start() {
        if (http != null) return baseUrl;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            store = new Store(baseUrl, Store.readSeed());
        } catch (IOException e) {
            throw new IllegalStateException("backend server could not start", e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        log("listening at " + baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        log("stopped");
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The server's state, for tests that check what it now holds. */
    public Store store() {
        return store;
    }

    /**
     * Marks an order paid, as the payment provider's notice would. Only tests call this: no HTTP
     * endpoint pays an order.
     */
    public void markOrderPaid(String orderId) {
        synchronized (store) {
            Order o = store.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            o.paid = true;
            o.paid_at = System.currentTimeMillis();
            for (Model.Coupon c : store.coupons) if (c.id.equals(o.coupon_id)) c.used = true;
            log("order " + orderId + " marked paid (" + o.kind + " " + o.target_id + ")");
        }
    }

    /** The last SMS code sent to a number, as a test reading the "phone" would. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            String code = null;
            for (Store.Captcha c : store.captchas.values()) if (c.mobile.equals(mobile)) code = c.code;
            return code;
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ----- HTTP -----

    private void handle(HttpExchange ex) throws IOException {
        // media is streamed for as long as a player wants it: only calls count as busy
        boolean call = !ex.getRequestURI().getRawPath().startsWith("/media/");
        if (call) busy.incrementAndGet();
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("qiniu/")) {
                qiniu(ex, method, path.substring("qiniu/".length()), body);
            } else if (path.startsWith("media/") && method.equals("GET")) {
                media(ex, path.substring("media/".length()));
            } else if (path.startsWith("pages/") && method.equals("GET")) {
                page(ex, path.substring("pages/".length()));
            } else {
                api(ex, method, java.net.URLDecoder.decode(path, StandardCharsets.UTF_8), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(Reply.error(500, "服务异常").envelope(false)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            if (call) busy.decrementAndGet();
        }
    }

    /** Requests being answered now (a host waiting for the app to settle waits for these too). */
    public boolean busy() {
        return busy.get() > 0;
    }

    private void api(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        Map<String, String> query = Req.parseForm(ex.getRequestURI().getRawQuery());
        Map<String, String> form = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form = Req.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        Reply reply;
        User user;
        synchronized (store) {
            user = store.userForAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
            Req req = new Req(method, path, query, form, user);
            Endpoint endpoint = routes.get(method + " " + path);
            if (endpoint == null) {
                for (PatternRoute r : patternRoutes) {
                    Matcher m = r.pattern.matcher(path);
                    if (r.method.equals(method) && m.matches()) {
                        for (int i = 0; i < r.names.size(); i++) req.vars.put(r.names.get(i), m.group(i + 1));
                        endpoint = r.endpoint;
                        break;
                    }
                }
            }
            if (endpoint == null) {
                log(method + " /" + path + " -> no such endpoint");
                send(ex, 404, "application/json; charset=utf-8",
                        gson.toJson(Reply.error(404, "接口不存在").envelope(user != null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply = endpoint.handle(req);
        }
        log(method + " /" + path + (user != null ? " [uid " + user.uid + "]" : "") + " -> " + reply.code
                + (reply.msg.isEmpty() ? "" : " " + reply.msg));
        send(ex, 200, "application/json; charset=utf-8",
                gson.toJson(reply.envelope(user != null)).getBytes(StandardCharsets.UTF_8));
    }

    /** The QiNiu stand-in's cloud: uploads (with a token), answered with the key, the SHA-1 of the bytes and data.src. */
    private void qiniu(HttpExchange ex, String method, String rest, byte[] body) throws IOException {
        if (method.equals("POST") && rest.equals("upload")) {
            Map<String, String> query = Req.parseForm(ex.getRequestURI().getRawQuery());
            String key = query.get("key");
            if (query.getOrDefault("token", "").isEmpty()) {
                send(ex, 401, "application/json", "{\"error\":\"token missing\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (store) {
                // without a key the server names the file, as the cloud does
                if (key == null || key.isEmpty()) key = "upload-" + store.newId() + "-" + sha1Hex(body).substring(0, 8);
                store.uploads.put(key, body);
            }
            log("qiniu upload " + key + " (" + body.length + " bytes)");
            // data.src: the file's address, which the app's upload manager reads as success
            String json = gson.toJson(Reply.obj("key", key, "hash", sha1Hex(body),
                    "data", Reply.obj("src", baseUrl + "qiniu/" + key)));
            send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET")) {
            String key = java.net.URLDecoder.decode(rest, StandardCharsets.UTF_8);
            byte[] bytes;
            synchronized (store) {
                bytes = store.uploads.get(key);
            }
            if (bytes == null) {
                send(ex, 404, "application/json", "{\"error\":\"no such key\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", bytes);
            }
        } else {
            send(ex, 405, "application/json", "{\"error\":\"method not allowed\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The seed's pictures: a small PNG of one colour chosen from the name. */
    private void media(HttpExchange ex, String name) throws IOException {
        if (CourseApi.isVideoFile(name)) {
            Object[] video = CourseApi.videoFile(store, name);
            if (video == null) {
                send(ex, 404, "text/plain", "no such course file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ex.getResponseHeaders().set("X-Content-Duration", String.valueOf(video[1]));
            sendFile(ex, (byte[]) video[0], (Integer) video[2]);
            return;
        }
        byte[] png;
        synchronized (images) {
            png = images.computeIfAbsent(name, n -> solidPng(160, 120, 0x808080 | (n.hashCode() & 0x7f7f7f)));
        }
        send(ex, 200, "image/png", png);
    }

    /** The web pages the site's links open (agreements, help, activities): a title and a text. */
    private void page(HttpExchange ex, String name) throws IOException {
        String title;
        String body;
        synchronized (store) {
            com.google.gson.JsonObject p = store.pages.has(name) ? store.pages.getAsJsonObject(name) : null;
            title = p != null ? Req.str(p, "title") : name;
            body = p != null ? Req.str(p, "body") : "";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(body) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Bytes per second the course files go out at, as over a phone's connection. */
    static final int FILE_RATE = 4096;

    /**
     * A course file at FILE_RATE, from the start or (a "Range: bytes=N-" request, as a resumed
     * download asks) from byte N; the connection breaks off at byte cut.
     */
    private static void sendFile(HttpExchange ex, byte[] bytes, int cut) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) from = Integer.parseInt(range.substring(6, range.length() - 1));
        if (from >= bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = from; at < Math.min(cut, bytes.length); at += FILE_RATE / 4) {
                out.write(bytes, at, Math.min(FILE_RATE / 4, Math.min(cut, bytes.length) - at));
                out.flush();
                if (at + FILE_RATE / 4 < bytes.length) Thread.sleep(250);
            }
            if (cut < bytes.length) throw new IOException("connection broken at byte " + cut);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String sha1Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A width x height RGB PNG of one colour (signature, IHDR, one zlib IDAT, IEND). */
    static byte[] solidPng(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // colour type RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    /** Runs the server by hand (from the project folder) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        new BackendServer().start();
        Thread.currentThread().join();
    }
}
