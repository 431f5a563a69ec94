// Stand-in backend for the app's server: the H5 pages its web views load (documents as the reader's power allows, the
// penalties report, hash-routed case pages, similar cases, contact and about).
package cn.fenvemex.stub.backend;

import cn.fenvemex.stub.backend.StubBackend.Raw;
import cn.fenvemex.stub.backend.StubBackend.Req;
import cn.fenvemex.stub.backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static cn.fenvemex.stub.backend.AccountApi.esc;
import static cn.fenvemex.stub.backend.AccountApi.title;
import static cn.fenvemex.stub.backend.StubBackend.s;

class Pages {

    /** Filter fields of the penalties report (as the app names them) -> request key of the penalties search, and which part it takes. */
    static final String[][] REPORT = {{"zhuTiFenLei", "subjects", "id"}, {"xingZhengChuFaDeZhongLei", "categoryCodes", "id"},
            {"xingZhengChuFaDuiXiang", "counterpartType", "id"}, {"xingZhengChuFaDeShiShiJiGuan", "adminOrgCodes", "id"},
            {"xingZhengChuFaZhiFaDeDiYuFanWei_Shen", "districtProvinceCodes", "id"}, {"xingZhengChuFaZhiFaDeDiYuFanWei_Shi", "districtCityCodes", "id"},
            {"xingZhengChuFaZhiFaDeDiYuFanWei_Qu", "districtCountyCodes", "id"}, {"chuFaJiGuanDeZhiFaJiBie", "districtLevelCodes", "id"},
            {"xingZhengChuFaDate", "Date", "id"}, {"xingZhengChuFaDateStart", "startDate", "name"}, {"xingZhengChuFaDateEnd", "endDate", "name"},
            {"faMoZongJinE", "Amount", "id"}, {"faMoZongJinEStart", "startAmount", "id"}, {"faMoZongJinEEnd", "endAmount", "id"},
            {"dangShiRenMingChen", "counterpart", "name"}, {"tongYiSheHuiXinYongDaiMa", "socCode", "name"},
            {"xingZhengChuFaYiJu", "penaltyBasis", "name"}, {"xingZhengChuFaWenHao", "caseNo", "name"}, {"keywords", "content", "name"}};

    static Raw h5(Store st, Req r) {
        String p = r.path;
        if (p.endsWith("contact.html")) return contact(st);
        if (p.endsWith("moveabout.html")) return about(st);
        if (p.endsWith("local.html")) return report(st, r);
        if (p.endsWith("LajsIndex.html")) return similarCases(st, r);
        String id = r.query.getOrDefault("id", r.query.getOrDefault("gid", r.query.get("caseId")));
        JsonObject doc = st.findDoc(id);
        if (doc != null) return document(st, r, id, doc);
        if (p.contains("Agreement") || p.contains("agreement")) {
            String title = p.contains("Privacy") ? "隐私政策" : "用户协议";
            return page(title, "<p>" + title + "（演示文本）：本应用仅在提供服务所需的范围内处理您的信息。</p>");
        }
        if (p.isEmpty() || p.endsWith("/")) {
            // A hash-routed page: the route after "#/" is never sent, so the page loads it under its own path.
            return page("", "<script>var h=location.hash.replace(/^#\\/?/,'');if(h)location.replace(location.pathname+h);</script>");
        }
        return page("页面", "<p>演示页面：" + esc((r.origHost != null ? r.origHost : "") + "/" + p) + "</p>");
    }

    /** The reader of a page: the app token in the header (the page's script sends it), or an app or host token in the URL. */
    static User viewer(Store st, Req r) {
        User u = r.userOrNull();
        return u != null ? u : st.userByAnyToken(r.query.get("token"));
    }

    /** A document: full text for a reader whose power covers its library; else title and abstract with login or purchase and trial. */
    static Raw document(Store st, Req r, String id, JsonObject doc) {
        User u = viewer(st, r);
        String lib = s(doc, "_lib");
        UserApi.logLook(r, id, title(doc), lib);
        String head = "<p class='meta'>" + esc(s(SearchApi.item(doc, null), "attr")) + "</p>";
        for (String k : new String[]{"zhaiyao", "alyz_intro", "stitle"}) {
            if (!s(doc, k).isEmpty()) {
                head += "<p class='abstract'>" + esc(s(doc, k)) + "</p>";
                break;
            }
        }
        String body;
        if (u == null) {
            // The app hands the page its token through the bridge (and localStorage): with one, the page asks again as that user.
            body = "<script>var a=window.FenveMexApp,t=a&&a.getToken?a.getToken():localStorage.getItem('appToken');"
                    + "if(t&&t!=='null'){document.documentElement.className='wait';fetch(location.href,{headers:{token:t}})"
                    + ".then(function(x){return x.text()}).then(function(h){document.open();document.write(h);document.close()})}</script>"
                    + head + "<p>登录后可阅读全文。</p><p><a class='btn' href='javascript:FenveMexApp.toLogin()'>登录</a></p>";
        } else if (!AccountApi.hasPower(u, lib)) {
            body = head + "<p>您尚未开通" + esc(s(st.cfg("libNames"), lib)) + "，开通后可阅读全文。</p>"
                    + "<p><a class='btn' href='javascript:FenveMexApp.toBuy()'>购买</a> "
                    + "<a class='btn' href='javascript:FenveMexApp.toApplyTrial()'>申请试用</a></p>";
        } else {
            body = head + AccountApi.text(doc);
        }
        return page(title(doc), body);
    }

    /** The penalties report: the decisions that match the app's filters in "str" (JSON: field -> [{id, name, desc}]). */
    static Raw report(Store st, Req r) {
        JsonObject cond = new JsonObject();
        try {
            cond = JsonParser.parseString(r.query.getOrDefault("str", "{}")).getAsJsonObject();
        } catch (Exception e) {
            // no conditions: every decision
        }
        Req q = new Req();
        q.store = st;
        StringBuilder shown = new StringBuilder();
        for (String[] f : REPORT) {
            if (!cond.has(f[0])) continue;
            List<String> values = new ArrayList<>(), names = new ArrayList<>();
            String desc = "";
            for (JsonElement e : cond.getAsJsonArray(f[0])) {
                values.add(s(e.getAsJsonObject(), f[2]));
                names.add(s(e.getAsJsonObject(), "name"));
                desc = s(e.getAsJsonObject(), "desc");
            }
            shown.append("<li>").append(esc(desc)).append("：").append(esc(String.join("、", names))).append("</li>");
            String v = String.join(",", values);
            if (f[1].endsWith("Codes") || f[1].equals("subjects")) {
                JsonArray a = new JsonArray();
                values.forEach(a::add);
                q.json.add(f[1], a);
            } else if (f[1].equals("Date") || f[1].equals("Amount")) {
                // the app's range forms: "a-b", "a-*", "*-b" or one value
                String[] ab = v.split("-", -1);
                if (!ab[0].equals("*") && !ab[0].isEmpty()) q.json.addProperty("start" + f[1], ab[0]);
                if (ab.length > 1 && !ab[1].equals("*") && !ab[1].isEmpty()) q.json.addProperty("end" + f[1], ab[1]);
                if (f[1].equals("Date")) q.json.addProperty("dateFormatType", "yyyy");
            } else {
                q.json.addProperty(f[1], v);
            }
        }
        List<JsonObject> hits = SearchApi.Penalties.filterCases(st, q, null);
        StringBuilder rows = new StringBuilder();
        for (JsonObject d : hits) {
            rows.append("<tr><td>").append(esc(s(d, "title"))).append("</td><td>").append(esc(s(d, "admin_org"))).append("</td><td>")
                    .append(esc(s(d, "judge_date"))).append("</td><td>").append(SearchApi.Penalties.amount(s(d, "amount")) / 10000).append("</td></tr>");
        }
        return page("行政处罚统计报告", "<ul>" + (shown.length() == 0 ? "<li>全部行政处罚决定</li>" : shown) + "</ul>"
                + "<p id='total'>共" + hits.size() + "件行政处罚决定</p>"
                + "<table><tr><th>名称</th><th>处罚机关</th><th>处罚日期</th><th>罚没金额（万元）</th></tr>" + rows + "</table>");
    }

    /** Similar-case recommendation: the cases of the case library, or those that share the words asked for. */
    static Raw similarCases(Store st, Req r) {
        String kw = r.query.getOrDefault("keyword", "");
        StringBuilder rows = new StringBuilder();
        for (JsonObject d : SearchApi.docs(st, "alyz")) {
            if (!SearchApi.containsAll(SearchApi.hay(d), kw)) continue;
            String url = "https://m-v2.fenvemex.cn/page_judicialRules/judicialRules/judicialRulesContent?app=1&id=" + s(d, "gid");
            rows.append("<li><a href=\"javascript:FenveMexApp.toManBody4Link('").append(esc(title(d))).append("','").append(url).append("','")
                    .append(s(d, "gid")).append("','alyz')\">").append(esc(title(d))).append("</a><p>").append(esc(s(d, "alyz_title"))).append("</p></li>");
        }
        return page("类案推荐", "<form><input name='keyword' value='" + esc(kw) + "' placeholder='输入案情关键词'><button>查找类案</button></form>"
                + "<ul>" + rows + "</ul>");
    }

    static Raw contact(Store st) {
        JsonObject c = st.cfg("config").getAsJsonObject("company");
        JsonObject cs = st.cfg("config").getAsJsonObject("customerService");
        return page("联系我们", "<p>" + esc(s(c, "name")) + "</p>"
                + "<p>客服热线：<a href='tel:" + s(cs, "telephone") + "'>" + esc(s(cs, "telephone")) + "</a></p>"
                + "<p>专属客服：<a href='tel:" + s(cs, "mobile") + "'>" + esc(s(cs, "mobile")) + "</a></p>"
                + "<p>传真：" + esc(s(c, "fax")) + "</p>"
                + "<p>邮箱：<a href='mailto:" + s(c, "email") + "'>" + esc(s(c, "email")) + "</a></p>"
                + "<p>地址：" + esc(s(c, "address")) + "（" + esc(s(c, "postcode")) + "）</p>");
    }

    static Raw about(Store st) {
        JsonObject c = st.cfg("config").getAsJsonObject("company");
        StringBuilder b = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("about")) b.append("<p>").append(esc(e.getAsString())).append("</p>");
        JsonArray versions = st.cfg("config").getAsJsonArray("versions");
        String version = versions.size() == 0 ? "" : s(versions.get(0).getAsJsonObject(), "versionName");
        return page("关于我们", b + "<p>当前版本：" + esc(version) + "</p><p>" + esc(s(c, "name")) + "</p>");
    }

    static Raw page(String title, String body) {
        return Raw.html("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px;line-height:1.6}.meta{color:#888;font-size:13px}"
                + ".btn{display:inline-block;padding:6px 18px;border-radius:4px;background:#2f6fd6;color:#fff;text-decoration:none}"
                + ".wait #content{visibility:hidden}td,th{border-bottom:1px solid #ddd;padding:4px}</style>"
                + "</head><body><h2 id='title'>" + esc(title) + "</h2><div id='content'>" + body + "</div></body></html>");
    }
}
