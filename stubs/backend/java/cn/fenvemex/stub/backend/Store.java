// Stand-in backend for the app's server: data loaded from JSON files plus users, tokens, codes and per-user data in memory.
package cn.fenvemex.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** One account; its lists hold the per-user data (notes, collections, orders, ...). */
    public static class User {
        public String uid, password;
        public JsonObject info = new JsonObject();
        public JsonObject power = new JsonObject();
        public JsonArray homeLibs;
        public final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();

        public List<JsonObject> list(String name) {
            return lists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
        }

        public String name() {
            return StubBackend.s(info, "userName");
        }
    }

    public final JsonObject data = new JsonObject();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();      // token -> uid
    public final Map<String, String> hostTokens = new ConcurrentHashMap<>();  // token for another host -> the app token it was made from
    public final Map<String, String> captchas = new ConcurrentHashMap<>();    // captcha key -> code
    public final Map<String, String> codes = new ConcurrentHashMap<>();       // phone/email -> sms/e-mail code
    public final Map<String, String> signs = new ConcurrentHashMap<>();       // ck / codeSign / uk -> phone/email
    public final java.util.Set<String> verified = ConcurrentHashMap.newKeySet(); // ck / codeSign that passed a code check
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();       // uploaded pictures
    public final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> trials = Collections.synchronizedList(new ArrayList<>());
    public String baseUrl;
    private final AtomicLong ids = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();

    public Store(String dir) {
        Path p = Paths.get(dir);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(p, "*.json")) {
            List<Path> paths = new ArrayList<>();
            ds.forEach(paths::add);
            Collections.sort(paths);
            for (Path f : paths) {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new RuntimeException("stand-in backend: cannot read data dir " + p.toAbsolutePath() + ": " + e, e);
        }
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.uid = StubBackend.s(u, "uid");
            user.password = StubBackend.s(u, "password");
            user.info = u.getAsJsonObject("info");
            if (u.has("power")) user.power = u.getAsJsonObject("power");
            if (u.has("lists")) {
                for (Map.Entry<String, JsonElement> l : u.getAsJsonObject("lists").entrySet()) {
                    for (JsonElement i : l.getValue().getAsJsonArray()) user.list(l.getKey()).add(i.getAsJsonObject().deepCopy());
                }
            }
            users.put(user.uid, user);
        }
    }

    // ---- data ------------------------------------------------------------------------------

    public JsonArray arr(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject cfg(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A document of any library (gid, book_id, encId or case id) with its library code, or null. */
    public JsonObject findDoc(String id) {
        if (id == null) return null;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement i : e.getValue().getAsJsonArray()) {
                if (!i.isJsonObject()) continue;
                JsonObject o = i.getAsJsonObject();
                for (String k : new String[]{"gid", "book_id", "encId", "caseId"}) {
                    if (id.equals(StubBackend.s(o, k))) {
                        JsonObject r = o.deepCopy();
                        r.addProperty("_lib", e.getKey().equals("books") ? "flts" : e.getKey().equals("ttmCases") ? "ttm" : e.getKey());
                        return r;
                    }
                }
            }
        }
        return null;
    }

    // ---- users -----------------------------------------------------------------------------

    public User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** The user of an app token or of a token handed out for another host (while its app token lives), or null. */
    public User userByAnyToken(String token) {
        User u = userByToken(token);
        return u != null || token == null ? u : userByToken(hostTokens.get(token));
    }

    /** The number of live sessions (tokens) of a user. */
    public int online(User u) {
        return (int) tokens.values().stream().filter(u.uid::equals).count();
    }

    public User userByName(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(u.name()) || name.equals(StubBackend.s(u.info, "mobile"))
                    || name.equalsIgnoreCase(StubBackend.s(u.info, "email")))) return u;
        }
        return null;
    }

    public List<User> usersByMobileOrEmail(String m) {
        List<User> r = new ArrayList<>();
        for (User u : users.values()) {
            if (m != null && !m.isEmpty() && (m.equals(StubBackend.s(u.info, "mobile")) || m.equalsIgnoreCase(StubBackend.s(u.info, "email")))) r.add(u);
        }
        return r;
    }

    public String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.uid);
        return t;
    }

    public void logout(User u) {
        tokens.values().removeIf(uid -> uid.equals(u.uid));
    }

    public User newUser(String userName, String password) {
        User u = new User();
        u.uid = id();
        u.password = password;
        u.info.addProperty("userName", userName);
        u.info.addProperty("regType", "1");
        u.info.addProperty("institution", false);
        u.power.addProperty("level", "普通用户");
        u.power.add("list", new JsonArray());
        users.put(u.uid, u);
        return u;
    }

    // ---- codes -----------------------------------------------------------------------------

    /** "Sends" an SMS or e-mail code: keeps it and writes it to the log. */
    public String sendCode(String target, String why) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        System.out.println("[backend] verification code for " + target + " (" + why + "): " + code);
        return code;
    }

    public boolean checkCode(String target, String code) {
        return target != null && code != null && code.equals(codes.get(target));
    }

    public String sign(String target) {
        String s = UUID.randomUUID().toString().replace("-", "");
        signs.put(s, target);
        return s;
    }

    public String randomText(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // ---- misc ------------------------------------------------------------------------------

    public String id() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Grants a user the given libraries (codes of libNames, "all" for every one) for some days under a level name. */
    public boolean grantPower(String userName, String level, int days, String... libs) {
        User u = userByName(userName);
        if (u == null) return false;
        String end = java.time.LocalDate.now().plusDays(days).toString();
        for (String lib : libs) UserApi.grant(u, lib, StubBackend.s(cfg("libNames"), lib), end);
        u.power.addProperty("level", level);
        return true;
    }

    /** Adds an invite code that opens the given libraries (comma-separated codes) for some days. */
    public void addInviteCode(String code, String libs, int days) {
        if (!data.has("inviteCodes")) data.add("inviteCodes", new JsonArray());
        List<String> names = new ArrayList<>();
        for (String lib : libs.split(",")) names.add(StubBackend.s(cfg("libNames"), lib));
        data.getAsJsonArray("inviteCodes").add(StubBackend.obj("code", code, "libs", libs, "libNames", String.join(",", names), "days", days));
    }

    public boolean markPaid(String orderId) {
        for (User u : users.values()) {
            for (JsonObject o : u.list("orders")) {
                if (orderId.equals(StubBackend.s(o, "order_info_id")) || orderId.equals(StubBackend.s(o, "out_trade_no"))) {
                    o.addProperty("state", "1");
                    o.addProperty("success_date", now());
                    UserApi.grantOrder(this, u, o);
                    return true;
                }
            }
        }
        return false;
    }
}
