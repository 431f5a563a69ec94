// Stand-in backend for the app's server: accounts, home/config endpoints, generated images and H5 pages.
package cn.fenvemex.stub.backend;

import cn.fenvemex.stub.backend.StubBackend.ApiError;
import cn.fenvemex.stub.backend.StubBackend.Handler;
import cn.fenvemex.stub.backend.StubBackend.Raw;
import cn.fenvemex.stub.backend.StubBackend.Req;
import cn.fenvemex.stub.backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static cn.fenvemex.stub.backend.StubBackend.obj;
import static cn.fenvemex.stub.backend.StubBackend.ok;
import static cn.fenvemex.stub.backend.StubBackend.okMsg;
import static cn.fenvemex.stub.backend.StubBackend.s;

class AccountApi {

    static final String API = "m/v6/api/";

    static void register(Map<String, Handler> routes, Store st) {
        System.setProperty("java.awt.headless", "true");

        // ---- captcha and codes ----
        routes.put(API + "user/verify", r -> {
            String code = st.randomText(4);
            String key = st.sign("captcha");
            st.captchas.put(key, code);
            System.out.println("[backend] image captcha " + key + ": " + code);
            String img = "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(code));
            return ok(obj("captchaImg", img, "captchaKey", key));
        });
        routes.put(API + "user/checkCaptcha", r -> {
            checkCaptcha(st, r.header("Captcha-Key"), r.p("captchaCode"));
            String target = need(r, "mobile", "请输入手机号或邮箱");
            String codetype = r.p("codetype", "");
            // A login code also goes to a number with no account yet: SMS login then binds a user name to it.
            if ("forget".equals(codetype) && st.usersByMobileOrEmail(target).isEmpty()) {
                throw new ApiError("E00002", "该账号未注册");
            }
            if ("register".equals(codetype) && !st.usersByMobileOrEmail(target).isEmpty()) {
                throw new ApiError("E00002", "该手机号已注册");
            }
            st.sendCode(target, codetype);
            String ck = st.sign(target);
            return okMsg("email".equals(r.p("type")) ? "验证码已发送至邮箱" : "验证码已发送", obj("ck", ck));
        });
        routes.put(API + "user/sendCode", r -> {
            String target = need(r, "mobile", "请输入手机号或邮箱");
            st.sendCode(target, r.p("codetype", ""));
            return okMsg("验证码已发送", null);
        });
        routes.put(API + "user/checkCode", r -> {
            String target = need(r, "mobile", "请输入手机号或邮箱");
            if (!st.checkCode(target, r.p("code"))) return StubBackend.fail("E00002", "验证码错误");
            String sign = st.sign(target);
            st.verified.add(sign);
            return ok(obj("codeSign", sign));
        });

        // ---- login / register ----
        routes.put(API + "user/checkusername", r -> {
            String name = need(r, "username", "请输入用户名");
            if (st.userByName(name) != null) throw new ApiError("E00002", "用户名已存在");
            return okMsg("用户名可用", null);
        });
        routes.put(API + "user/login", r -> {
            User u = st.userByName(r.p("username"));
            if (u == null || !u.password.equals(r.p("password"))) throw new ApiError("E00002", "用户名或密码错误");
            return ok(loginResp(st, u, "password"));
        });
        routes.put(API + "user/mobileuser", r -> {
            String mobile = smsChecked(st, r);
            JsonArray list = new JsonArray();
            for (User u : st.usersByMobileOrEmail(mobile)) {
                list.add(obj("uid", u.uid, "realName", s(u.info, "realName"), "userName", u.name(), "mobilelogin", mobile));
            }
            if (r.p("ck") != null) st.verified.add(r.p("ck"));
            return ok(obj("list", list, "uk", st.sign(mobile)));
        });
        routes.put(API + "user/mobilelogin", r -> {
            String mobile = smsChecked(st, r);
            for (User u : st.usersByMobileOrEmail(mobile)) {
                if (u.uid.equals(r.p("uid")) || r.p("uid") == null) {
                    st.codes.remove(mobile);
                    return ok(loginResp(st, u, "mobile"));
                }
            }
            throw new ApiError("E00002", "账号不存在");
        });
        routes.put(API + "user/register", r -> {
            String name = need(r, "userName", "请输入用户名");
            if (st.userByName(name) != null) throw new ApiError("E00002", "用户名已存在");
            String pwd = need(r, "userPassword", "请输入密码");
            if (!pwd.equals(r.p("userWwPassword"))) throw new ApiError("E00002", "两次输入的密码不一致");
            String mobile = need(r, "mobile", "请输入手机号");
            if (!st.checkCode(mobile, r.p("mobileCode"))) throw new ApiError("E00002", "短信验证码错误");
            st.codes.remove(mobile);
            User u = st.newUser(name, pwd);
            for (String k : new String[]{"realName", "email", "mobile"}) u.info.addProperty(k, r.p(k, ""));
            return okMsg("注册成功", obj("token", st.login(u), "uid", u.uid, "userName", name));
        });
        routes.put(API + "user/loginOut", r -> {
            User u = r.userOrNull();
            if (u != null) st.tokens.remove(r.token());
            return okMsg("已退出登录", null);
        });
        routes.put(API + "user/getUserInfo", r -> ok(r.user().info));
        routes.put(API + "user/submitUserInfo", r -> {
            User u = r.user();
            String mobile = r.p("mobile"), email = r.p("email");
            if (mobile != null && !mobile.isEmpty() && !mobile.equals(s(u.info, "mobile"))) {
                if (!st.checkCode(mobile, r.p("mobileCode"))) throw new ApiError("E00002", "手机验证码错误");
                u.info.addProperty("mobile", mobile);
            }
            if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(s(u.info, "email"))) {
                if (!st.checkCode(email, r.p("emailCode"))) throw new ApiError("E00002", "邮箱验证码错误");
                u.info.addProperty("email", email);
            }
            for (String k : new String[]{"realName", "gender", "birthday", "workunit", "education", "profession", "contactTel"}) {
                if (r.p(k) != null) u.info.addProperty(k, r.p(k));
            }
            return okMsg("保存成功", null);
        });
        routes.put(API + "user/bindUsername", r -> {
            User u = r.user();
            if (!u.name().isEmpty()) throw new ApiError("E00002", "已绑定用户名");
            bindName(st, r, u);
            return okMsg("绑定成功", null);
        });
        routes.put(API + "user/bindUsernameWithMobile", r -> {
            String mobile = st.signs.get(String.valueOf(r.p("uk")));
            if (mobile == null) throw new ApiError("E00002", "手机号验证已失效，请重新获取验证码");
            User u = st.newUser("", "");
            st.users.remove(u.uid);
            bindName(st, r, u);
            u.info.addProperty("mobile", mobile);
            st.users.put(u.uid, u);
            return ok(loginResp(st, u, "mobile"));
        });
        routes.put(API + "user/bindMobile", r -> {
            User u = r.user();
            String mobile = need(r, "mobile", "请输入手机号");
            if (!st.checkCode(mobile, r.p("mobileCode"))) throw new ApiError("E00002", "验证码错误");
            st.codes.remove(mobile);
            u.info.addProperty("mobile", mobile);
            return okMsg("绑定成功", null);
        });
        routes.put(API + "user/modifypassword", r -> {
            String sign = String.valueOf(r.p("codeSign"));
            String target = st.signs.get(sign);
            if (target == null || !st.verified.contains(sign)) throw new ApiError("E00002", "验证已失效，请重新验证");
            String pwd = need(r, "userPassword", "请输入新密码");
            if (!pwd.equals(r.p("userWwPassword"))) throw new ApiError("E00002", "两次输入的密码不一致");
            List<User> us = st.usersByMobileOrEmail(target);
            User me = r.userOrNull();
            if (me != null && us.contains(me)) us = List.of(me);
            String uid = r.p("uid");
            int n = 0;
            for (User u : us) {
                if (uid == null || uid.isEmpty() || uid.equals(u.uid)) {
                    u.password = pwd;
                    n++;
                }
            }
            if (n == 0) throw new ApiError("E00002", "账号不存在");
            st.verified.remove(sign);
            return okMsg("密码修改成功", null);
        });
        routes.put(API + "user/unsubscribe", r -> {
            User u = r.user();
            st.logout(u);
            st.users.remove(u.uid);
            return okMsg("账号已注销", null);
        });
        Handler oneKey = r -> StubBackend.fail("E00002", "一键登录不可用，请使用账号密码或短信验证码登录");
        routes.put(API + "user/oneKeyLogin", oneKey);
        routes.put(API + "user/serialNumber", oneKey);
        routes.put(API + "user/verifyMobileToken", oneKey);

        // ---- tokens for the other hosts ----
        routes.put(API + "gettoken/gettokenxzcf", r -> ok(hostToken("xzcf", r)));
        routes.put(API + "gettoken/gettokenlajs", r -> ok(hostToken("lajs", r)));
        routes.put(API + "user/getRmfyalkToken", r -> ok(obj("rmfyalkToken", hostToken("rmfyalk", r))));

        // ---- config / home ----
        routes.put(API + "user/customerService", r -> ok(st.cfg("config").get("customerService")));
        routes.put(API + "sysversion/getsysversionandroidlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.cfg("config").getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (s(v, "flag").isEmpty() || s(v, "flag").equals(r.p("flag", "android"))) out.add(v);
            }
            return ok(out);
        });
        routes.put(API + "sysinformation/SysInformationlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.arr("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (r.p("type") == null || r.p("type").isEmpty() || r.p("type").equals(s(n, "type"))) l.add(n);
            }
            l.sort((a, b) -> s(b, "add_time").compareTo(s(a, "add_time")));
            return ok(SearchApi.page(l, r, 20));
        });
        routes.put(API + "sysinformation/SysInformationcontent", r -> {
            for (JsonElement e : st.arr("notices")) {
                if (s(e.getAsJsonObject(), "id").equals(r.p("id"))) return ok(e);
            }
            throw new ApiError("E00002", "公告不存在");
        });
        routes.put(API + "syswindowsimg/getsyswindowsimglist", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.cfg("config").getAsJsonArray("windowsImgs")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                if (!s(w, "flag").equals(r.p("flag", s(w, "flag")))) continue;
                if (Store.today().compareTo(s(w, "startDate")) < 0 || Store.today().compareTo(s(w, "endDate")) > 0) continue;
                w.addProperty("imgUrl", r.base() + s(w, "imgUrl"));
                out.add(w);
            }
            return ok(out);
        });
        routes.put(API + "user/vipstate", r -> {
            User u = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject p : powers(u)) {
                boolean valid = s(p, "end_time").compareTo(Store.today()) >= 0;
                list.add(s(p, "name") + (valid ? "：有效期至 " : "：已于 ") + s(p, "end_time") + (valid ? "" : " 到期"));
            }
            for (JsonObject t : st.trials) {
                if (u.uid.equals(s(t, "uid"))) list.add("试用申请已提交（" + s(t, "time") + "），等待审核");
            }
            if (list.size() == 0) list.add("您当前没有开通任何数据库权限");
            return ok(obj("list", list));
        });
        routes.put(API + "user/getnewuserlibindex", r -> ok(obj("libindex", homeLibs(st, r))));
        routes.put(API + "user/modifyuserlibindex", r -> {
            User u = r.user();
            JsonElement l = r.json.get("libindex");
            if (l == null || !l.isJsonArray()) throw new ApiError("E00002", "参数错误");
            u.homeLibs = l.getAsJsonArray();
            return okMsg("保存成功", null);
        });

        // ---- files served by this server ----
        routes.put("static/*", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            byte[] png = r.path.contains("ewm") ? qrPng(name) : r.path.contains("/book/") ? iconPng(name.replaceAll("^.*_", "P"), 600, 800)
                    : r.path.contains("/covers/") ? iconPng(name, 300, 400) : iconPng(name, 96, 96);
            return new Raw(200, "image/png", png);
        });
        routes.put("files/*", r -> {
            String id = r.path.substring(6);
            byte[] b = st.files.get(id);
            return b == null ? new Raw(404, "text/plain", "not found".getBytes()) : new Raw(200, st.fileTypes.get(id), b);
        });
        routes.put("*/download", r -> download(st, r, st.findDoc(r.p("gid", r.p("ids")))));
        routes.put("h5/*", r -> Pages.h5(st, r));
    }

    // ---- helpers -----------------------------------------------------------------------------

    static String need(Req r, String k, String msg) {
        String v = r.p(k);
        if (v == null || v.trim().isEmpty()) throw new ApiError("E00002", msg);
        return v.trim();
    }

    static void checkCaptcha(Store st, String key, String code) {
        String want = key == null ? null : st.captchas.remove(key);
        if (want == null) throw new ApiError("E00002", "图形验证码已失效，请刷新");
        if (!want.equalsIgnoreCase(String.valueOf(code).trim())) throw new ApiError("E00002", "图形验证码错误");
    }

    /** Checks ck (from checkCaptcha) and the SMS code of an SMS-login style body; returns the phone. */
    static String smsChecked(Store st, Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        if (!mobile.equals(st.signs.get(String.valueOf(r.p("ck"))))) throw new ApiError("E00002", "请先获取短信验证码");
        if (!st.checkCode(mobile, r.p("mobileCode"))) throw new ApiError("E00002", "短信验证码错误");
        return mobile;
    }

    static void bindName(Store st, Req r, User u) {
        String name = need(r, "user_name", "请输入用户名");
        if (st.userByName(name) != null) throw new ApiError("E00002", "用户名已存在");
        String pwd = need(r, "userPassword", "请输入密码");
        if (!pwd.equals(r.p("userWwPassword"))) throw new ApiError("E00002", "两次输入的密码不一致");
        u.info.addProperty("userName", name);
        u.password = pwd;
    }

    static JsonObject loginResp(Store st, User u, String type) {
        boolean inst = u.info.has("institution") && u.info.get("institution").getAsBoolean();
        return obj("token", st.login(u), "name", u.name().isEmpty() ? s(u.info, "mobile") : u.name(),
                "loginType", type, "isExist", true, "utype", inst);
    }

    static String hostToken(String kind, Req r) {
        User u = r.userOrNull();
        if (u == null) return kind + "-guest";
        String t = kind + "-" + u.uid + "-" + Integer.toHexString(r.token().hashCode());
        r.store.hostTokens.put(t, r.token());
        return t;
    }

    static List<JsonObject> powers(User u) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement list = u.power.get("list");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean hasPower(User u, String lib) {
        if (u == null) return false;
        for (JsonObject p : powers(u)) {
            if ((lib.equals(s(p, "lib")) || "all".equals(s(p, "lib"))) && s(p, "end_time").compareTo(Store.today()) >= 0) return true;
        }
        return false;
    }

    /** The home modules: the defaults from config with the user's own order/selection applied. */
    static JsonArray homeLibs(Store st, Req r) {
        User u = r.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        String t = new java.text.SimpleDateFormat("yyyyMMddHHmm").format(new java.util.Date()) + "00";
        for (JsonElement e : st.cfg("config").getAsJsonArray("homeLibs")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = obj("lib", s(d, "lib"), "sort_num", d.get("sort_num").getAsInt(), "name", s(d, "name"),
                    "img_url", r.base() + "static/images_app/" + s(d, "icon") + "?t=" + t, "weburl", s(d, "weburl"),
                    "type", d.get("type").getAsInt(), "haspower", hasPower(u, s(d, "lib")) ? "1" : "0");
            // A module that needs a newer app than the caller's versionCode comes as type 4 (upgrade first).
            if (d.has("minVersionCode") && r.i("versionCode", 0) < d.get("minVersionCode").getAsInt()) o.addProperty("type", 4);
            if (u != null && u.homeLibs != null && o.get("type").getAsInt() != 1 && o.get("type").getAsInt() != 4) {
                for (JsonElement s : u.homeLibs) {
                    JsonObject m = s.getAsJsonObject();
                    if (s(m, "lib").equals(s(o, "lib"))) {
                        o.addProperty("type", m.get("type").getAsInt());
                        o.addProperty("sort_num", m.get("sort_num").getAsInt());
                    }
                }
            }
            out.add(o);
        }
        out.sort((a, b) -> a.get("sort_num").getAsInt() - b.get("sort_num").getAsInt());
        return StubBackend.arr(out);
    }

    /** Why a user may not take a library's full content: not logged in or no power over it; null when the user may. */
    static String refusal(Store st, User u, String lib) {
        if (u == null) return "请先登录";
        return hasPower(u, lib) ? null : "您尚未开通" + s(st.cfg("libNames"), lib) + "，请购买或申请试用后下载";
    }

    /** A document as text for the downloading user (the app sends its token as a header); refused without power over its library. */
    static Raw download(Store st, Req r, JsonObject doc) {
        if (doc == null) return new Raw(404, "text/plain; charset=utf-8", "文档不存在".getBytes(StandardCharsets.UTF_8));
        String no = refusal(st, r.userOrNull(), s(doc, "_lib"));
        if (no != null) return new Raw(403, "text/plain; charset=utf-8", no.getBytes(StandardCharsets.UTF_8));
        String title = title(doc);
        String text = title + "\n\n" + text(doc).replaceAll("<[^>]+>", "\n").replaceAll("\n{2,}", "\n");
        Raw raw = new Raw(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        return raw;
    }

    static String title(JsonObject d) {
        for (String k : new String[]{"title", "al_title", "book_title", "name"}) if (!s(d, k).isEmpty()) return s(d, k);
        return "";
    }

    static String text(JsonObject d) {
        for (String k : new String[]{"text", "contents", "tushu_miaoshu", "alyz_content", "zhaiyao"}) if (!s(d, k).isEmpty()) return s(d, k);
        return "";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- generated images ------------------------------------------------------------------

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] captchaPng(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random rnd = new Random();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 250));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(44), rnd.nextInt(120), rnd.nextInt(44));
        }
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
            for (int i = 0; i < code.length(); i++) {
                g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), 80 + rnd.nextInt(120)));
                g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 32 + rnd.nextInt(6) - 3);
            }
        } catch (Throwable noFonts) {
            System.out.println("[backend] no fonts for the captcha image; its code is in the log only");
        }
        g.dispose();
        return png(img);
    }

    static byte[] iconPng(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int c = name.hashCode();
        g.setColor(new Color(60 + (c & 0x7f), 90 + ((c >> 8) & 0x7f), 140 + ((c >> 16) & 0x6f)));
        g.fillRoundRect(0, 0, w, h, w / 4, h / 4);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(Math.max(2, w / 24f)));
        g.drawRoundRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4, w / 6, h / 6);
        String label = name.replaceAll("(?i)^(icon[_-]?)|(@2x)?\\.png$|\\..*$", "").toUpperCase();
        label = label.isEmpty() ? "FX" : label.substring(0, Math.min(4, label.length()));
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(w, h) / (label.length() + 1))));
            int sw = g.getFontMetrics().stringWidth(label);
            g.drawString(label, (w - sw) / 2, h / 2 + g.getFont().getSize() / 3);
        } catch (Throwable noFonts) {
            // icon without its label
        }
        g.dispose();
        return png(img);
    }

    static byte[] qrPng(String seed) {
        int n = 25, cell = 8;
        BufferedImage img = new BufferedImage(n * cell + 32, n * cell + 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        Random rnd = new Random(seed.hashCode());
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) if (rnd.nextBoolean()) g.fillRect(16 + x * cell, 16 + y * cell, cell, cell);
        }
        for (int[] c : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            int px = 16 + c[0] * cell, py = 16 + c[1] * cell;
            g.setColor(Color.BLACK);
            g.fillRect(px, py, 7 * cell, 7 * cell);
            g.setColor(Color.WHITE);
            g.fillRect(px + cell, py + cell, 5 * cell, 5 * cell);
            g.setColor(Color.BLACK);
            g.fillRect(px + 2 * cell, py + 2 * cell, 3 * cell, 3 * cell);
        }
        g.dispose();
        return png(img);
    }
}
