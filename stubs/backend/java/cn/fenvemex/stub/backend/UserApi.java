// Stand-in backend for the app's server: per-user data (notes, collections, history, retrievals, addresses, invoices), goods/orders and the rest.
package cn.fenvemex.stub.backend;

import cn.fenvemex.stub.backend.StubBackend.ApiError;
import cn.fenvemex.stub.backend.StubBackend.Handler;
import cn.fenvemex.stub.backend.StubBackend.Req;
import cn.fenvemex.stub.backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static cn.fenvemex.stub.backend.StubBackend.obj;
import static cn.fenvemex.stub.backend.StubBackend.ok;
import static cn.fenvemex.stub.backend.StubBackend.okMsg;
import static cn.fenvemex.stub.backend.StubBackend.s;

class UserApi {

    static final String API = AccountApi.API;

    static void register(Map<String, Handler> routes, Store st) {
        // ---- notes ----
        routes.put(API + "common/addusernotes", r -> {
            User u = r.user();
            JsonObject n = obj("id", st.id(), "user_id", u.uid, "add_time", Store.now(), "update_time", Store.now(), "state", "1", "is_del", "0");
            for (String k : new String[]{"gid", "user_opinion", "notes_title", "notes_content", "content_url", "table_name", "note_type", "file_comefrom"}) {
                n.addProperty(k, r.p(k, ""));
            }
            u.list("notes").add(0, n);
            return okMsg("笔记已保存", null);
        });
        routes.put(API + "user/noteslist", r -> ok(SearchApi.page(search(r.user().list("notes"), r.p("keyword"), "notes_title", "notes_content", "user_opinion"), r, 20)));
        routes.put(API + "user/noteinfo", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : snapshot(r.user().list("notes"))) {
                if (!s(n, "gid").equals(r.p("gid"))) continue;
                out.add(obj("id", s(n, "id"), "gid", s(n, "gid"), "tableName", s(n, "table_name"), "userId", s(n, "user_id"), "noteType", s(n, "note_type"),
                        "fileComefrom", s(n, "file_comefrom"), "notesTitle", s(n, "notes_title"), "notesContent", s(n, "notes_content"),
                        "userOpinion", s(n, "user_opinion"), "contentUrl", s(n, "content_url"), "state", s(n, "state"),
                        "addTime", s(n, "add_time"), "updateTime", s(n, "update_time"), "isDel", "0"));
            }
            return ok(out);
        });
        routes.put(API + "user/notemodify", r -> {
            JsonObject n = byId(r.user().list("notes"), "id", r.p("id"));
            n.addProperty("user_opinion", r.p("user_opinion", ""));
            n.addProperty("update_time", Store.now());
            return okMsg("修改成功", null);
        });
        routes.put(API + "user/notesdeleteitem", r -> del(r.user().list("notes"), "id", r.p("id")));

        // ---- collections ----
        routes.put(API + "common/addusercollection", r -> {
            User u = r.user();
            String gid = first(r, "collection_gid", "gid");
            if (gid == null) throw new ApiError("E00002", "缺少文档编号");
            synchronized (u.list("collect")) {
                if (find(u.list("collect"), "collection_gid", gid) == null) {
                    u.list("collect").add(0, obj("id", st.id(), "collection_gid", gid, "collection_title", first(r, "collection_title", "title"),
                            "collection_url", first(r, "collection_url", "url"), "collection_lib", first(r, "collection_lib", "lib"),
                            "collection_time", Store.now()));
                }
            }
            return okMsg("收藏成功", null);
        });
        routes.put(API + "common/delcollection", r -> {
            r.user().list("collect").removeIf(c -> s(c, "collection_gid").equals(r.p("gid")));
            return okMsg("已取消收藏", null);
        });
        routes.put(API + "common/checkcollection", r -> {
            User u = r.userOrNull();
            JsonObject d = st.findDoc(r.p("gid"));
            if (d != null) logLook(r, r.p("gid"), AccountApi.title(d), s(d, "_lib"));
            return ok(u != null && find(u.list("collect"), "collection_gid", r.p("gid")) != null);
        });
        routes.put(API + "user/favuserlist", r -> ok(SearchApi.page(search(r.user().list("collect"), r.p("keyword"), "collection_title"), r, 20)));
        routes.put(API + "user/favdeleteitem", r -> del(r.user().list("collect"), "id", r.p("id")));

        // ---- browsing and search history ----
        routes.put(API + "user/lookList", r -> ok(SearchApi.page(snapshot(r.user().list("looks")), r, 20)));
        routes.put(API + "user/deleteLookItem", r -> del(r.user().list("looks"), "id", r.p("id")));
        routes.put(API + "user/lookAlldelete", r -> clear(r.user().list("looks")));
        routes.put(API + "user/queryLogList", r -> ok(SearchApi.page(snapshot(r.user().list("queries")), r, 20)));
        routes.put(API + "user/queryLogdeleteitem", r -> del(r.user().list("queries"), "id", r.p("id")));
        routes.put(API + "queryLogAlldelete", r -> clear(r.user().list("queries")));

        // ---- saved retrievals ----
        routes.put(API + "common/addSearchRecord", r -> {
            User u = r.user();
            String title = first(r, "search_record_title", "title");
            String lib = first(r, "search_lib", "lib");
            if (title == null || lib == null) throw new ApiError("E00002", "检索条件不完整");
            u.list("records").add(0, obj("id", st.id(), "source", "android", "search_record_title", title, "search_lib", lib,
                    "search_json", first(r, "search_json", "json"), "search_json_custom", first(r, "search_json_custom", "custom"),
                    "search_url", first(r, "search_url", "url"), "search_resultnum", first(r, "search_resultnum", "resultnum"),
                    "add_time", Store.now(), "search_time", Store.now(), "label", new JsonArray()));
            return okMsg("检索条件已保存", null);
        });
        routes.put(API + "user/searchRecordList", r -> ok(SearchApi.page(search(r.user().list("records"), r.p("keyword"), "search_record_title"), r, 20)));
        routes.put(API + "user/searchdeleteitem", r -> del(r.user().list("records"), "id", r.p("id")));

        // ---- my documents ----
        routes.put(API + "user/flwslist", r -> ok(SearchApi.page(snapshot(r.user().list("docs")), r, 20)));
        routes.put(API + "user/flwsdeleteitem", r -> del(r.user().list("docs"), "id", r.p("id")));
        routes.put(API + "user/flwsAlldelete", r -> clear(r.user().list("docs")));

        // ---- post addresses ----
        routes.put(API + "user/addressList", r -> ok(obj("list", SearchApi.page(snapshot(r.user().list("addresses")), r, 20))));
        routes.put(API + "user/addAddress", r -> {
            User u = r.user();
            u.list("addresses").add(0, address(r, obj("address_id", st.id(), "is_del", "0", "create_date", Store.now())));
            return okMsg("添加成功", null);
        });
        routes.put(API + "user/saveAddress", r -> {
            address(r, byId(r.user().list("addresses"), "address_id", first(r, "addressId", "address_id")));
            return okMsg("保存成功", null);
        });
        routes.put(API + "user/deleteAddress", r -> del(r.user().list("addresses"), "address_id", first(r, "addressId", "address_id")));

        // ---- invoice templates and invoices ----
        routes.put(API + "user/invoiceTemplateList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : snapshot(r.user().list("templates"))) {
                l.add(obj("invoice_templet_id", s(t, "invoiceTempletId"), "invoice_title", s(t, "invoiceTitle"), "create_date", s(t, "create_date")));
            }
            return ok(obj("list", SearchApi.page(l, r, 20)));
        });
        routes.put(API + "user/invoiceTemplateDetails", r -> {
            JsonObject t = byId(r.user().list("templates"), "invoiceTempletId", r.p("invoiceTempletId")).deepCopy();
            t.remove("create_date");
            return ok(t);
        });
        routes.put(API + "user/addInvoiceTemplate", r -> {
            r.user().list("templates").add(0, template(r, obj("invoiceTempletId", st.id(), "create_date", Store.now())));
            return okMsg("保存成功", null);
        });
        routes.put(API + "user/editInvoiceTemplate", r -> {
            template(r, byId(r.user().list("templates"), "invoiceTempletId", r.p("invoiceTempletId")));
            return okMsg("保存成功", null);
        });
        routes.put(API + "user/deleteInvoiceTemplate", r -> del(r.user().list("templates"), "invoiceTempletId", r.p("invoiceTempletId")));
        routes.put(API + "user/applyInvoice", r -> {
            User u = r.user();
            JsonObject t = byId(u.list("templates"), "invoiceTempletId", r.p("templateId"));
            List<String> ids = Arrays.asList(AccountApi.need(r, "orderIdStr", "请选择订单").split(","));
            double total = 0;
            for (String id : ids) {
                JsonObject o = byId(u.list("orders"), "order_info_id", id);
                if (!"1".equals(s(o, "state")) || "1".equals(s(o, "isInvoice"))) throw new ApiError("E00002", "订单 " + id + " 不能开票");
                total += Double.parseDouble(s(o, "total_price"));
            }
            for (String id : ids) byId(u.list("orders"), "order_info_id", id).addProperty("isInvoice", "1");
            JsonObject templet = obj("invoice_title", s(t, "invoiceTitle"), "tax_register_number", s(t, "taxRegisterNumber"),
                    "invoice_type", s(t, "invoiceType"), "invoice_type_Text", "1".equals(s(t, "invoiceType")) ? "企业" : "个人",
                    "register_email", s(t, "registerEmail"), "issue_type", s(t, "issueType").isEmpty() ? "1" : s(t, "issueType"),
                    "issue_type_Text", "电子发票", "invoice_templet_id", s(t, "invoiceTempletId"), "user_id", u.uid, "create_date", s(t, "create_date"));
            u.list("invoices").add(0, obj("invoice_id", st.id(), "order_id", String.join(",", ids), "state", "0", "create_date", Store.now(),
                    "invoice_templet_id", s(t, "invoiceTempletId"), "invoice_title", s(t, "invoiceTitle"), "templet_title", s(t, "invoiceTitle"),
                    "invoice_total_fee", String.format("%.2f", total), "mail_type", "email", "invoice_nature", "电子发票",
                    "invoice_templet", StubBackend.GSON.toJson(templet), "remark", ""));
            return okMsg("开票申请已提交", null);
        });
        routes.put(API + "user/invoiceList", r -> ok(obj("list", SearchApi.page(byField(r.user().list("invoices"), "state", r.p("state")), r, 20))));

        // ---- orders, goods, permissions ----
        routes.put(API + "user/orderlist", r -> {
            List<JsonObject> l = byField(r.user().list("orders"), "state", r.p("state"));
            if ("0".equals(r.p("isInvoice"))) l.removeIf(o -> "1".equals(s(o, "isInvoice")));
            return ok(obj("list", SearchApi.page(l, r, 20)));
        });
        routes.put(API + "wx/goodslist", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                for (JsonElement p : g.getAsJsonArray("permissionList")) {
                    JsonObject po = p.getAsJsonObject();
                    if (!s(po, "img_url").startsWith("http")) po.addProperty("img_url", r.base() + s(po, "img_url"));
                }
                out.add(g);
            }
            return ok(out);
        });
        routes.put(API + "wx/order", r -> {
            User u = r.user();
            JsonObject g = null;
            for (JsonElement e : st.arr("goods")) if (s(e.getAsJsonObject(), "priceId").equals(r.p("id"))) g = e.getAsJsonObject();
            if (g == null) throw new ApiError("E00002", "商品不存在");
            int n = Math.max(1, r.i("number", 1));
            if (n < Integer.parseInt(s(g, "minimum")) || n > Integer.parseInt(s(g, "maximum"))) throw new ApiError("E00002", "购买数量超出范围");
            boolean ali = "alipay".equals(r.p("type"));
            String tradeNo = "FX" + System.currentTimeMillis() + st.randomInt(1000);
            JsonObject order = obj("order_info_id", st.id(), "state", "0", "price_id", s(g, "priceId"),
                    "total_price", String.format("%.2f", Double.parseDouble(s(g, "unitPrice")) * n), "success_date", "",
                    "remark", n + s(g, "unit"), "order_description", s(g, "name") + " × " + n + s(g, "unit"), "pay_mode", ali ? "alipay" : "wechat",
                    "out_trade_no", tradeNo, "subject", s(g, "name"), "expiry_date", "", "number", String.valueOf(n), "isInvoice", "0");
            u.list("orders").add(0, order);
            System.out.println("[backend] order " + tradeNo + " created unpaid (" + s(order, "total_price") + " yuan, " + r.p("type") + ")");
            if (ali) {
                return ok("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + tradeNo
                        + "&total_amount=" + s(order, "total_price") + "&subject=" + s(g, "name"));
            }
            // Unlike a real payment backend, this reply carries fixed app and partner values and
            // the literal sign "unsigned", and no payment is taken. The order saved above stays in
            // state "0". Only grantOrder sets its expiry date and grants its libraries, and
            // grantOrder does not change the state.
            return ok(obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", tradeNo, "package", "Sign=WXPay",
                    "noncestr", st.randomText(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned", "signtype", "MD5"));
        });
        routes.put(API + "wx/checkPermission", r -> ok(!AccountApi.powers(r.user()).isEmpty()));
        routes.put(API + "user/userpower", r -> {
            User u = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject p : AccountApi.powers(u)) list.add(p);
            // num: the people online on this account (its live sessions), which the app shows as "N人"
            return ok(obj("level", s(u.power, "level"), "num", st.online(u), "list", list));
        });
        routes.put(API + "user/invitecodelist", r -> ok(obj("list", SearchApi.page(snapshot(r.user().list("invites")), r, 20))));
        routes.put(API + "user/invitecode", r -> {
            User u = r.user();
            String code = AccountApi.need(r, "invite_code", "请输入邀请码");
            for (JsonElement e : st.arr("inviteCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "code").equalsIgnoreCase(code)) continue;
                if (find(u.list("invites"), "invite_code", s(c, "code")) != null) throw new ApiError("E00002", "该邀请码已使用");
                String end = LocalDate.now().plusDays(c.get("days").getAsInt()).toString();
                for (String lib : s(c, "libs").split(",")) grant(u, lib, s(st.cfg("libNames"), lib), end);
                u.list("invites").add(0, obj("id", st.id(), "invite_code", s(c, "code"), "libs", s(c, "libNames"), "use_date", Store.now()));
                return okMsg("邀请码使用成功，已开通：" + s(c, "libNames"), null);
            }
            throw new ApiError("E00002", "邀请码无效");
        });
        routes.put(API + "user/institution", r -> {
            String mobile = AccountApi.need(r, "mobile", "请输入手机号");
            if (!st.checkCode(mobile, r.p("code"))) throw new ApiError("E00002", "短信验证码错误");
            JsonObject a = obj("kind", "institution", "time", Store.now(), "uid", r.userOrNull() == null ? "" : r.userOrNull().uid);
            for (String k : new String[]{"workunit", "nickname", "job", "email", "mobile"}) a.addProperty(k, r.p(k, ""));
            st.trials.add(a);
            return okMsg("提交成功，客服将尽快与您联系", null);
        });
        routes.put(API + "user/applyTrial", r -> {
            User u = r.user();
            String mobile = AccountApi.need(r, "mobile", "请输入手机号");
            if (!st.checkCode(mobile, r.p("code"))) throw new ApiError("E00002", "短信验证码错误");
            JsonObject a = obj("kind", "trial", "state", "0", "time", Store.now(), "uid", u.uid);
            for (String k : new String[]{"workunit", "nickname", "job", "email", "mobile"}) a.addProperty(k, r.p(k, ""));
            st.trials.add(a);
            return okMsg("试用申请已提交，审核通过后将为您开通", null);
        });
        routes.put(API + "common/applystatue", r -> {
            User u = r.user();
            JsonObject last = null;
            for (JsonObject t : snapshot(st.trials)) if (u.uid.equals(s(t, "uid"))) last = t;
            return ok(last == null ? obj("state", "-1", "msg", "未申请") : obj("state", s(last, "state"), "time", s(last, "time"), "msg", "审核中"));
        });

        // ---- the rest ----
        routes.put(API + "foreignkey/educationList", r -> ok(obj("list", st.cfg("config").get("educationList"))));
        routes.put(API + "foreignkey/professionList", r -> ok(obj("list", st.cfg("config").get("professionList"))));
        routes.put(API + "foreignkey/uploadPic", r -> {
            byte[] b = r.files.get("file");
            if (b == null && !r.files.isEmpty()) b = r.files.values().iterator().next();
            if (b == null || b.length == 0) throw new ApiError("E00002", "请选择图片");
            String id = st.id() + ".png";
            st.files.put(id, b);
            st.fileTypes.put(id, r.fileTypes.getOrDefault("file", "image/png"));
            User u = r.userOrNull();
            if (u != null) u.list("pictures").add(obj("id", id, "time", Store.now()));
            return ok(obj("imgUrl", r.base() + "files/" + id));
        });
        routes.put(API + "common/feedback", r -> {
            JsonObject f = r.json.deepCopy();
            f.addProperty("time", Store.now());
            User u = r.userOrNull();
            if (u != null) u.list("suggestions").add(f);
            st.feedback.add(f);
            System.out.println("[backend] feedback: " + f);
            return okMsg("感谢您的反馈", null);
        });
        routes.put("*/shareEmail", r -> {
            String mail = AccountApi.need(r, "user_email", "请输入邮箱");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("E00002", "邮箱格式不正确");
            JsonObject d = st.findDoc(r.p("gid"));
            if (d == null) throw new ApiError("E00002", "文档不存在");
            System.out.println("[backend] (no mail service) would mail \"" + AccountApi.title(d) + "\" as " + r.p("downloadtype") + " to " + mail);
            return okMsg("已发送至邮箱 " + mail, null);
        });
    }

    // ---- hooks used by the search and page handlers ----

    /** Records a keyword search of a logged-in user (first page only) under the name of its library, as the app shows it. */
    static void logSearch(Req r, String lib, int total) {
        User u = r.userOrNull();
        String kw = r.p("keyword");
        if (u == null || kw == null || kw.isEmpty() || r.i("pagenum", 1) > 1 || r.i("pagesize", 20) < 5) return;
        synchronized (u.list("queries")) {
            String name = r.store.cfg("libNames").has(lib) ? s(r.store.cfg("libNames"), lib) : lib;
            u.list("queries").removeIf(q -> s(q, "keyword").equals(kw) && s(q, "search_lib").equals(name));
            u.list("queries").add(0, obj("id", r.store.id(), "keyword", kw, "search_lib", name, "search_time", Store.now(),
                    "search_resultnum", String.valueOf(total), "search_url", "", "source", "android"));
        }
    }

    /** Records that a logged-in user opened a document. */
    static void logLook(Req r, String gid, String title, String lib) {
        User u = r.userOrNull();
        if (u == null || gid == null) return;
        synchronized (u.list("looks")) {
            // a document seen again moves to the top under the id the app's list may still hold
            JsonObject seen = find(u.list("looks"), "gid", gid);
            u.list("looks").removeIf(l -> s(l, "gid").equals(gid));
            // the app's browse list opens a book (BookDetailActivity) under the library code flts_mulu
            u.list("looks").add(0, obj("id", seen != null ? s(seen, "id") : r.store.id(), "gid", gid, "title", title, "lib", "flts".equals(lib) ? "flts_mulu" : lib, "submitdate", Store.now()));
        }
    }

    /** Grants the libraries of a paid order for its number of years. */
    static void grantOrder(Store st, User u, JsonObject order) {
        for (JsonElement e : st.arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!s(g, "priceId").equals(s(order, "price_id"))) continue;
            int years = Integer.parseInt(s(order, "number").isEmpty() ? "1" : s(order, "number"));
            String end = LocalDate.now().plusYears(years).toString();
            order.addProperty("expiry_date", end);
            for (String lib : s(g, "payLibs").split(",")) grant(u, lib, s(st.cfg("libNames"), lib), end);
            u.power.addProperty("level", s(g, "name"));
        }
    }

    static void grant(User u, String lib, String name, String end) {
        if (!u.power.has("list")) u.power.add("list", new JsonArray());
        JsonArray list = u.power.getAsJsonArray("list");
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "lib").equals(lib)) {
                if (s(p, "end_time").compareTo(end) < 0) p.addProperty("end_time", end);
                return;
            }
        }
        list.add(obj("lib", lib, "name", name.isEmpty() ? lib : name, "start_time", Store.today(), "end_time", end,
                "sort_num", String.valueOf(list.size() + 1), "content_url", "", "url", ""));
    }

    // ---- list helpers ----

    static List<JsonObject> snapshot(List<JsonObject> l) {
        synchronized (l) {
            return new ArrayList<>(l);
        }
    }

    static List<JsonObject> search(List<JsonObject> l, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : snapshot(l)) {
            StringBuilder b = new StringBuilder();
            for (String f : fields) b.append(s(o, f)).append('\n');
            if (SearchApi.containsAll(b.toString(), keyword)) out.add(o);
        }
        return out;
    }

    static List<JsonObject> byField(List<JsonObject> l, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : snapshot(l)) if (value == null || value.isEmpty() || value.equals(s(o, field))) out.add(o);
        return out;
    }

    static JsonObject find(List<JsonObject> l, String field, String value) {
        for (JsonObject o : snapshot(l)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    static JsonObject byId(List<JsonObject> l, String field, String value) {
        JsonObject o = find(l, field, value);
        if (o == null) throw new ApiError("E00002", "记录不存在");
        return o;
    }

    static JsonObject del(List<JsonObject> l, String field, String ids) {
        if (ids == null || ids.isEmpty()) throw new ApiError("E00002", "缺少id");
        List<String> want = Arrays.asList(ids.split(","));
        if (!l.removeIf(o -> want.contains(s(o, field)))) throw new ApiError("E00002", "记录不存在");
        return okMsg("删除成功", null);
    }

    static JsonObject clear(List<JsonObject> l) {
        l.clear();
        return okMsg("已清空", null);
    }

    static String first(Req r, String... keys) {
        for (String k : keys) if (r.p(k) != null && !r.p(k).isEmpty()) return r.p(k);
        return null;
    }

    static JsonObject address(Req r, JsonObject a) {
        String[][] keys = {{"mailUserName", "mail_user_name"}, {"mobilePhone", "mobile_phone"}, {"postCode", "post_code"},
                {"address", "address"}, {"province", "province"}, {"city", "city"}, {"county", "county"}};
        for (String[] k : keys) {
            String v = first(r, k[0], k[1]);
            if (v != null) a.addProperty(k[1], v);
        }
        if (s(a, "mail_user_name").isEmpty() || s(a, "mobile_phone").isEmpty() || s(a, "address").isEmpty()) {
            throw new ApiError("E00002", "请填写收件人、手机号和详细地址");
        }
        a.addProperty("addressId", s(a, "address_id"));
        return a;
    }

    static JsonObject template(Req r, JsonObject t) {
        for (String k : new String[]{"invoiceType", "taxRegisterNumber", "invoiceTitle", "registerEmail", "issueType"}) {
            if (r.p(k) != null) t.addProperty(k, r.p(k));
        }
        if (s(t, "invoiceTitle").isEmpty()) throw new ApiError("E00002", "请填写发票抬头");
        return t;
    }
}
