// Stand-in backend for the app's server: HTTP server, router and shared request/response helpers.
package cn.fenvemex.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubBackend {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: returns a JsonObject envelope or a Raw body. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Error answered inside the envelope (HTTP 200). */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A parsed request. */
    public static class Req {
        public String method, path, host, origHost;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> form = new HashMap<>();
        public JsonObject json = new JsonObject();
        public JsonElement jsonRaw;
        public Map<String, byte[]> files = new HashMap<>();
        public Map<String, String> fileTypes = new HashMap<>();
        HttpExchange ex;
        Store store;
        Store.User user;
        boolean userLooked;

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the JSON body, the form body or the query string; null if absent. */
        public String p(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        public String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String name, int def) {
            try {
                return (int) Double.parseDouble(p(name));
            } catch (Exception e) {
                return def;
            }
        }

        public String token() {
            String t = header("token");
            if (t == null || t.isEmpty()) {
                String a = header("Authorization");
                if (a != null && a.regionMatches(true, 0, "Bearer ", 0, 7)) t = a.substring(7).trim();
            }
            return t == null || t.isEmpty() ? null : t;
        }

        /** The logged-in user or null (unknown token = anonymous). */
        public Store.User userOrNull() {
            if (!userLooked) {
                user = store.userByToken(token());
                userLooked = true;
            }
            return user;
        }

        /** The logged-in user; an absent or unknown token answers E00401. */
        public Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new ApiError("E00401", "登录已失效，请重新登录");
            return u;
        }

        /** Base URL the client used to reach this server (always ends with "/"). */
        public String base() {
            return host == null || origHost != null ? store.baseUrl : "http://" + host + "/";
        }
    }

    private final HttpServer server;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private StubBackend(int port) throws IOException {
        store = new Store(System.getProperty("backend.data", "stubs/backend/data"));
        server = HttpServer.create(new InetSocketAddress("0.0.0.0", port), 0);
        store.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        AccountApi.register(routes, store);
        SearchApi.register(routes, store);
        UserApi.register(routes, store);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8, run -> {
            Thread t = new Thread(run, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server on a port (0 = a free port). */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new RuntimeException("stand-in backend could not start: " + e, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** For tests only: marks an order as paid (no billing service exists here). */
    public boolean markPaid(String orderId) {
        return store.markPaid(orderId);
    }

    /** For tests only: grants a user libraries (codes as in libNames, "all" for every one) for some days under a level name. */
    public boolean grantPower(String userName, String level, int days, String... libs) {
        return store.grantPower(userName, level, days, libs);
    }

    /** For tests only: creates an invite code that opens the given libraries (comma-separated codes) for some days. */
    public void addInviteCode(String code, String libs, int days) {
        store.addInviteCode(code, libs, days);
    }

    /** For tests only: the last SMS/e-mail code "sent" to a phone or address (also printed to the log). */
    public String sentCode(String phoneOrEmail) {
        return store.codes.get(phoneOrEmail);
    }

    /** For tests only: the text of an image captcha by its key (also printed to the log). */
    public String captchaCode(String captchaKey) {
        return store.captchas.get(captchaKey);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8900;
        StubBackend b = start(port);
        System.out.println("Stand-in backend listening on " + b.getBaseUrl() + " (data: "
                + System.getProperty("backend.data", "stubs/backend/data") + ")");
    }

    // ---- envelopes -------------------------------------------------------------------------

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "ok");
        o.addProperty("success", true);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject okMsg(String msg, Object data) {
        JsonObject o = ok(data);
        o.addProperty("msg", msg);
        return o;
    }

    /** Envelope of the tiantong host: payload in "result". */
    public static JsonObject ttm(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "ok");
        o.addProperty("success", true);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", false);
        return o;
    }

    // ---- dispatch --------------------------------------------------------------------------

    /** For tests: whether no request is being answered right now. */
    public boolean isIdle() {
        return busy.get() == 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object out;
        try {
            r.ex = ex;
            r.store = store;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.origHost = ex.getRequestHeaders().getFirst("X-Orig-Host");
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            parseBody(ex, r);
            Handler h = routes.get(r.path);
            if (h == null && r.path.endsWith("/shareEmail")) h = routes.get("*/shareEmail");
            if (h == null && r.path.endsWith("/download")) h = routes.get("*/download");
            if (h == null && r.path.startsWith("static/")) h = routes.get("static/*");
            if (h == null && r.path.startsWith("files/")) h = routes.get("files/*");
            if (h == null && (r.path.startsWith("m/v6/api/") && !"api.lawlib.example".equals(r.origHost) || r.path.startsWith("api/www/")
                    || "ttm.example".equals(r.origHost) || "penalties.example".equals(r.origHost))) {
                h = x -> fail("E50000", "接口不存在：" + x.path);
            }
            if (h == null) h = routes.get("h5/*");
            out = h.handle(r);
        } catch (ApiError e) {
            out = fail(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = fail("E50000", "服务器错误：" + e);
        }
        System.out.println("[backend] " + r.method + " " + (r.origHost != null ? r.origHost + " " : "") + "/" + r.path
                + (out instanceof JsonObject ? " -> " + ((JsonObject) out).get("code") : ""));
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, r);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("x-www-form-urlencoded") && !text.startsWith("{")) {
            parseQuery(text, r.form);
            return;
        }
        try {
            r.jsonRaw = JsonParser.parseString(text);
            if (r.jsonRaw.isJsonObject()) r.json = r.jsonRaw.getAsJsonObject();
        } catch (Exception e) {
            parseQuery(text, r.form);
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he);
            String content = part.substring(he + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String name = m.group(1);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name, bytes);
                java.util.regex.Matcher t = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                r.fileTypes.put(name, t.find() ? t.group(1) : "application/octet-stream");
            } else {
                r.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- small shared helpers --------------------------------------------------------------

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
