// Stand-in backend for the app's server: library searches, left-nav counts, books, outline codes, penalties and tiantong hosts.
package cn.fenvemex.stub.backend;

import cn.fenvemex.stub.backend.StubBackend.ApiError;
import cn.fenvemex.stub.backend.StubBackend.Handler;
import cn.fenvemex.stub.backend.StubBackend.Raw;
import cn.fenvemex.stub.backend.StubBackend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static cn.fenvemex.stub.backend.StubBackend.arr;
import static cn.fenvemex.stub.backend.StubBackend.obj;
import static cn.fenvemex.stub.backend.StubBackend.ok;
import static cn.fenvemex.stub.backend.StubBackend.s;
import static cn.fenvemex.stub.backend.StubBackend.ttm;

class SearchApi {

    static final String API = AccountApi.API;
    /** Request keys that are not filters. */
    static final Set<String> CONTROL = new HashSet<>(Arrays.asList("pagenum", "pagesize", "sort", "searchtype", "usersearchtype",
            "isadvsearch", "keyword", "keytitle", "keycontent", "libid", "flag", "qk_qh", "pageNo", "pageSize", "current", "size",
            "fdate_b", "fdate_e", "sdate_b", "sdate_e", "date_b", "bcdate", "ecdate", "key_word", "xmlname"));
    /** Request key -> facet name, where "<facet>_id" does not apply. */
    static final Map<String, String> ALIAS = Map.of("fedpid", "fdep", "fcourt_id", "sort", "year", "nianfen",
            "publish", "publish", "flts_zt", "zt", "chuban_year", "chuban_year", "flsy_recommend", "flsy_recommend");

    /** Document keys kept out of result items. */
    static final Set<String> HIDDEN = Set.of("text", "facets", "articles", "cites", "mulu", "links");
    /** Request key -> document fields searched as text. */
    static final Map<String, String> TEXT = Map.of("zuozhe_name", "author,zhubian,dwzz_name", "zuozhe_dw", "dwzz_name,author_unit",
            "author", "book_author", "isbn", "isbn", "fwzh", "fwzh", "dangshr", "text,al_title", "zhubian", "zhubian");

    /** One library: code in the data, API path, left-nav key -> facet, facets also output as "<facet>_id" key/value lists. */
    record Lib(String code, String path, String[] clusters, String[] kvOut) {
    }

    static final Lib[] LIBS = {
            new Lib("zyfl", "fl/zyfl", new String[]{"fdep", "shixiao", "sort", "xiaoli"}, new String[]{"fdep", "shixiao", "sort", "xiaoli"}),
            new Lib("dffl", "fl/dffl", new String[]{"fdep", "sort", "shixiao"}, new String[0]),
            new Lib("lf", "fl/lf", new String[]{"fdep"}, new String[0]),
            new Lib("sf", "fl/sf", new String[]{"fdep"}, new String[0]),
            new Lib("xgk", "fl/xgk", new String[]{"sort"}, new String[0]),
            new Lib("amk", "fl/amk", new String[]{"sort"}, new String[0]),
            new Lib("twk", "fl/twk", new String[]{"sort"}, new String[0]),
            new Lib("gjty", "jr/gjty", new String[]{"zhonglei", "sort"}, new String[0]),
            new Lib("alyz", "alyz", new String[]{"sort", "comefrom", "result", "xingfa", "slcx", "zsfy"},
                    new String[]{"comefrom", "result", "sort", "slcx", "zsfy"}),
            new Lib("flsy", "jrflsy", new String[]{"sort_id:sort", "chuban_year", "flsy_recommend"}, new String[]{"sort"}),
            new Lib("ftsy", "ftsy", new String[]{"shixiao", "fdep", "sort"}, new String[0]),
            new Lib("flws", "flws", new String[]{"shixiao", "fdep", "sort"}, new String[0]),
            new Lib("flqk", "jrflqk", new String[0], new String[0]),
    };

    static void register(Map<String, Handler> routes, Store st) {
        for (Lib lib : LIBS) {
            routes.put(API + lib.path + "/searchdata", r -> ok(obj("resultlist", search(st, lib, r))));
            if (lib.clusters.length > 0) routes.put(API + lib.path + "/leftcluster", r -> ok(leftcluster(st, lib, r)));
        }
        routes.put(API + "jrflqk/leftclusterNew", r -> {
            String facet = r.p("flag", "flqk_wenjian_sort").replace("flqk_", "").replace("qk_id", "qk").replace("wenjian_sort", "sort");
            return ok(tree(docs(st, "flqk"), filter(st.arr("flqk"), r, facet), facet, null));
        });
        routes.put(API + "foreignkey/getdata", r -> ok(obj("foreignkeylist", dictionary(st, r.p("xmlname", "zyfl_shixiao_id")))));
        routes.put(API + "foreignkey/getdataprovince", r -> ok(obj("foreignkeylist", dictionary(st, r.p("xmlname", "dffl_fdep_id")))));

        // national law extras: related documents (laws that cite it) and article citations
        routes.put(API + "fl/zyfl/getxgjd", r -> {
            String gid = AccountApi.need(r, "gid", "缺少gid");
            JsonArray out = new JsonArray();
            for (JsonObject d : citing(st, gid, null, LAWS)) {
                out.add(obj("id", s(d, "gid"), "l_title", AccountApi.title(d), "l_gid", s(d, "gid"), "l_lib", s(d, "_lib"), "m_gid", gid));
            }
            return ok(obj("resultMap", page(jsonList(out), r, 50)));
        });
        routes.put(API + "fl/zyfl/getlawlinktotal", r -> {
            String gid = AccountApi.need(r, "gid", "缺少gid");
            JsonObject law = st.findDoc(gid);
            JsonArray links = new JsonArray();
            if (law != null && law.has("articles")) {
                for (JsonElement a : law.getAsJsonArray("articles")) {
                    String tiao = s(a.getAsJsonObject(), "tiao");
                    int n = citing(st, gid, tiao, null).size();
                    links.add(obj("gid", gid, "tubiaourl", r.base() + "static/images_app/icon_quote.png", "tiao", tiao,
                            "fulltext_html", "<b>" + tiao + "</b> " + s(a.getAsJsonObject(), "text"), "count_html", String.valueOf(n)));
                }
            }
            return ok(obj("linklist", StubBackend.GSON.toJson(obj("linklist", links))));
        });
        // "案例N篇": the cases that cite the law
        routes.put(API + "statute/info/getStatuteGidCount", r -> ok(String.valueOf(citing(st, r.p("statuteId", r.p("gid")), null, CASES).size())));
        routes.put(API + "common/getxgjdlist", r -> {
            JsonArray out = new JsonArray();
            for (String g : r.p("gid", "").split(",")) if (!g.isEmpty() && !citing(st, g, null, LAWS).isEmpty()) out.add(g);
            return ok(out);
        });
        routes.put(API + "tips/getIndexKeyword", r -> ok(suggest(st, r.p("keyword", ""), r.p("lib"))));

        Books.register(routes, st);
        Outline.register(routes, st);
        Penalties.register(routes, st);
        TianTong.register(routes, st);
    }

    // ---- generic search ------------------------------------------------------------------------

    static List<JsonObject> docs(Store st, String lib) {
        return jsonList(st.arr(lib));
    }

    static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** Everything searchable of a document as one string. */
    static String hay(JsonObject d) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (e.getValue().isJsonPrimitive()) b.append(e.getValue().getAsString()).append('\n');
            else if (e.getValue().isJsonArray() && !e.getKey().equals("facets")) b.append(e.getValue()).append('\n');
        }
        return b.toString().replaceAll("<[^>]+>", "");
    }

    static boolean containsAll(String hay, String keyword) {
        if (keyword == null) return true;
        for (String k : keyword.trim().split("[\\s+]+")) if (!k.isEmpty() && !hay.toLowerCase().contains(k.toLowerCase())) return false;
        return true;
    }

    static List<String[]> facet(JsonObject d, String name) {
        List<String[]> l = new ArrayList<>();
        JsonObject f = d.getAsJsonObject("facets");
        if (f != null && f.has(name)) {
            for (JsonElement e : f.getAsJsonArray(name)) {
                JsonArray p = e.getAsJsonArray();
                l.add(new String[]{p.get(0).getAsString(), p.get(1).getAsString()});
            }
        }
        return l;
    }

    static boolean hasFacet(JsonObject d, String name) {
        JsonObject f = d.getAsJsonObject("facets");
        return f != null && f.has(name);
    }

    static boolean inRange(String v, String b, String e) {
        if (v.isEmpty()) return (b == null || b.isEmpty()) && (e == null || e.isEmpty());
        if (b != null && !b.isEmpty() && v.compareTo(b) < 0) return false;
        return e == null || e.isEmpty() || v.substring(0, Math.min(v.length(), e.length())).compareTo(e) <= 0;
    }

    /** Filters by keyword, title/content keywords, libid, date ranges, facets and field texts; skips the facet named in ignore. */
    static List<JsonObject> filter(JsonArray all, Req r, String ignore) {
        Map<String, String> params = new LinkedHashMap<>(r.query);
        params.putAll(r.form);
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        Set<String> facets = new HashSet<>();
        for (JsonElement el : all) if (el.getAsJsonObject().has("facets")) facets.addAll(el.getAsJsonObject().getAsJsonObject("facets").keySet());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement el : all) {
            JsonObject d = el.getAsJsonObject();
            String title = AccountApi.title(d);
            if (!containsAll(hay(d), params.get("keyword")) || !containsAll(hay(d), params.get("key_word"))) continue;
            if (!containsAll(title, params.get("keytitle")) || !containsAll(AccountApi.text(d), params.get("keycontent"))) continue;
            String libid = params.getOrDefault("libid", "");
            if (!libid.isEmpty() && Arrays.stream(libid.split(",")).map(v -> v.replace("_all", "")).noneMatch(v -> s(d, "libid").startsWith(v))) continue;
            if (!inRange(s(d, "fdate"), params.get("fdate_b") != null ? params.get("fdate_b") : params.get("date_b"), params.get("fdate_e"))) continue;
            if (!inRange(s(d, "ssrq"), params.get("sdate_b"), params.get("sdate_e"))) continue;
            if (!inRange(s(d, "chuban_time"), params.get("bcdate"), params.get("ecdate"))) continue;
            // 期号: "3", "第3期" or "2021年第3期"
            String qh = params.getOrDefault("qk_qh", "").replaceAll("[^0-9年]", " ").trim().replaceAll("\\s+", "").replaceAll("^.*年", "");
            if (!qh.isEmpty() && !qh.replaceAll("^0+", "").equals(s(d, "qihao"))) continue;
            boolean keep = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                String k = p.getKey(), v = p.getValue();
                if (CONTROL.contains(k) || v == null || v.isEmpty() || v.equals("[]")) continue;
                String f = ALIAS.containsKey(k) ? ALIAS.get(k) : k.endsWith("_id") ? k.substring(0, k.length() - 3) : k;
                if (f.equals(ignore)) continue;
                if (TEXT.containsKey(k)) {
                    keep &= Arrays.stream(TEXT.get(k).split(",")).anyMatch(t -> s(d, t).contains(v));
                } else if (hasFacet(d, f)) {
                    boolean any = false;
                    for (String want : v.replaceAll("[\\[\\]\"]", "").split(",")) {
                        for (String[] kv : facet(d, f)) any |= !want.trim().isEmpty() && (kv[0].startsWith(want.trim()) || kv[1].equals(want.trim()));
                    }
                    keep &= any;
                } else if (d.has(k) && d.get(k).isJsonPrimitive()) {
                    keep &= s(d, k).contains(v);
                } else if (ALIAS.containsKey(k) || k.endsWith("_id")) {
                    keep &= !facets.contains(f);
                }
            }
            if (keep) out.add(d);
        }
        return out;
    }

    /** Sorts by "[+|-]field[.sub],..." (RELEVANCE or empty keeps data order). */
    static void sort(List<JsonObject> l, String sort) {
        if (sort == null || sort.isEmpty()) return;
        Comparator<JsonObject> c = null;
        for (String part : sort.split(",")) {
            part = part.trim();
            if (part.isEmpty() || part.contains("RELEVANCE")) continue;
            boolean desc = part.startsWith("-");
            String f = part.replaceAll("^[-+ ]", "").split("\\.")[0];
            // a rating ("五星") ranks by its number of stars
            Comparator<JsonObject> one = Comparator.comparing(d -> s(d, f).contains("星") ? stars(s(d, f)) : s(d, f));
            if (desc) one = one.reversed();
            c = c == null ? one : c.thenComparing(one);
        }
        if (c != null) l.sort(c);
    }

    static String stars(String rating) {
        return String.valueOf("一二三四五".indexOf(rating.replaceAll(".*([一二三四五])星.*", "$1")) + 1);
    }

    static JsonArray page(List<JsonObject> l, Req r, int defSize) {
        int size = Math.max(1, r.i("pagesize", r.i("pageSize", r.i("size", defSize))));
        int num = Math.max(1, r.i("pagenum", r.i("pageNo", r.i("current", 1))));
        int from = Math.min(l.size(), (num - 1) * size);
        return arr(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** A result item: the document without text/facets, plus computed title, attr and key/value lists. */
    static JsonObject item(JsonObject d, Lib lib) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!HIDDEN.contains(e.getKey()) && !e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue());
        }
        if (!o.has("complete_title")) o.addProperty("complete_title", AccountApi.title(d));
        if (!o.has("shixiao") && hasFacet(d, "shixiao")) o.addProperty("shixiao", facet(d, "shixiao").get(0)[0]);
        if (!o.has("attr")) {
            List<String> parts = new ArrayList<>();
            JsonObject f = d.getAsJsonObject("facets");
            if (f != null) for (String k : f.keySet()) for (String[] kv : facet(d, k)) if (!k.equals("sort")) parts.add(kv[1]);
            if (!s(d, "fwzh").isEmpty()) parts.add(s(d, "fwzh"));
            if (!s(d, "fdate").isEmpty()) parts.add(s(d, "fdate") + " 发布");
            o.addProperty("attr", String.join(" | ", parts));
        }
        if (lib != null) {
            for (String k : lib.kvOut) {
                JsonArray kvs = new JsonArray();
                for (String[] kv : facet(d, k)) kvs.add(obj("key", kv[0], "value", kv[1]));
                o.add(k + "_id", kvs);
            }
        }
        return o;
    }

    static JsonObject search(Store st, Lib lib, Req r) {
        List<JsonObject> l = filter(st.arr(lib.code), r, null);
        sort(l, r.p("sort"));
        UserApi.logSearch(r, lib.code, l.size());
        JsonArray items = new JsonArray();
        for (JsonElement e : page(l, r, 20)) items.add(item(e.getAsJsonObject(), lib));
        return obj("total", l.size(), "pagesize", r.i("pagesize", 20), "searchtype", r.p("searchtype", "1"), "resultitem", items);
    }

    static JsonObject leftcluster(Store st, Lib lib, Req r) {
        JsonObject o = new JsonObject();
        for (String c : lib.clusters) {
            String key = c.contains(":") ? c.substring(0, c.indexOf(':')) : c;
            String facet = c.contains(":") ? c.substring(c.indexOf(':') + 1) : c;
            o.add("classsort_" + key, tree(docs(st, lib.code), filter(st.arr(lib.code), r, facet), facet, null));
        }
        if (lib.code.equals("gjty")) {
            JsonArray groups = new JsonArray();
            groups.add(obj("sort_name", "缔约方", "chieldList", tree(docs(st, "gjty"), filter(st.arr("gjty"), r, "fdep"), "fdep", null)));
            o.add("classsort_fdep", groups);
        }
        if (lib.code.equals("flsy")) o.addProperty("total", String.valueOf(filter(st.arr("flsy"), r, null).size()));
        return o;
    }

    /**
     * Left-nav tree (DictionaryEntity) of one facet: nodes are the facet's codes in all documents (or the given dictionary),
     * nested by code prefix; counts are the matching documents under each node.
     */
    static JsonArray tree(List<JsonObject> all, List<JsonObject> matching, String facet, List<String[]> dict) {
        TreeMap<String, String> nodes = new TreeMap<>();
        if (dict != null) for (String[] kv : dict) nodes.put(kv[0], kv[1]);
        else for (JsonObject d : all) for (String[] kv : facet(d, facet)) nodes.put(kv[0], kv[1]);
        Map<String, JsonObject> made = new LinkedHashMap<>();
        JsonArray roots = new JsonArray();
        for (Map.Entry<String, String> n : nodes.entrySet()) {
            int count = 0;
            for (JsonObject d : matching) {
                if (facet(d, facet).stream().anyMatch(kv -> kv[0].startsWith(n.getKey()))) count++;
            }
            String parent = null;
            for (String p : made.keySet()) if (n.getKey().startsWith(p) && !n.getKey().equals(p)) parent = p;
            JsonObject e = obj("dh", n.getKey(), "p_dh", parent == null ? "" : parent, "sort_name", n.getValue(),
                    "count", String.valueOf(count), "ishavechield", "0", "chieldList", new JsonArray());
            made.put(n.getKey(), e);
            if (parent == null) roots.add(e);
            else {
                made.get(parent).getAsJsonArray("chieldList").add(e);
                made.get(parent).addProperty("ishavechield", "1");
            }
        }
        return roots;
    }

    /** foreignkey/getdata: a named dictionary ("dicts" in the data, e.g. dffl_shixiao_id) with counts from its library. */
    static JsonArray dictionary(Store st, String xmlname) {
        String lib = xmlname.startsWith("cpal_") ? "alyz" : xmlname.startsWith("flts_") ? "books" : xmlname.substring(0, Math.max(0, xmlname.indexOf('_')));
        String facet = xmlname.substring(xmlname.indexOf('_') + 1).replaceAll("_id$", "").replace("publisher", "publish");
        List<String[]> dict = null;
        JsonObject dicts = st.cfg("dicts");
        if (dicts.has(xmlname)) {
            dict = new ArrayList<>();
            for (JsonElement e : dicts.getAsJsonArray(xmlname)) dict.add(new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()});
        }
        return tree(docs(st, lib), docs(st, lib), facet, dict);
    }

    /** Libraries of laws (those a related document opens in) and of cases. */
    static final List<String> LAWS = Arrays.asList("zyfl", "dffl", "lf", "sf", "xgk", "amk", "twk", "gjty");
    static final List<String> CASES = Arrays.asList("alyz");

    /** Documents of the given libraries (null: any) that cite the given law (optionally one article). */
    static List<JsonObject> citing(Store st, String gid, String tiao, List<String> libs) {
        List<JsonObject> out = new ArrayList<>();
        for (Lib lib : LIBS) {
            if (libs != null && !libs.contains(lib.code)) continue;
            for (JsonObject d : docs(st, lib.code)) {
                boolean hit = false;
                if (d.has("cites")) {
                    for (JsonElement c : d.getAsJsonArray("cites")) {
                        JsonObject co = c.getAsJsonObject();
                        hit |= s(co, "gid").equals(gid) && (tiao == null || s(co, "tiao").equals(tiao));
                    }
                }
                if (hit) {
                    JsonObject copy = d.deepCopy();
                    copy.addProperty("_lib", lib.code);
                    out.add(copy);
                }
            }
        }
        return out;
    }

    /** Keyword suggestions per library (titles containing the keyword; outline keywords for fxdg). */
    static JsonObject suggest(Store st, String keyword, String lib) {
        JsonObject o = new JsonObject();
        String[] libs = {"zyfl", "dffl", "sf", "lf", "alyz", "flts", "amk", "xgk", "twk", "fxdg", "flsy", "gjty", "flqk"};
        for (String l : libs) {
            if (lib != null && !lib.isEmpty() && !lib.equals(l) && !(lib.equals("qklw") && l.equals("flqk"))) continue;
            JsonArray words = new JsonArray();
            List<JsonObject> src = l.equals("fxdg") ? docs(st, "outline") : l.equals("flts") ? docs(st, "books") : docs(st, l);
            for (JsonObject d : src) {
                String t = l.equals("fxdg") ? s(d, "keyword") : AccountApi.title(d);
                if (!keyword.isEmpty() && t.contains(keyword) && words.size() < 10) {
                    String id = l.equals("fxdg") ? s(d, "keyword_id") : l.equals("flts") ? s(d, "book_id") : s(d, "gid");
                    // The app opens a suggestion by its dh: an outline code's own, else the document's id.
                    words.add(obj("keyword_id", id, "keyword", t, "dh", l.equals("fxdg") && !s(d, "dh").isEmpty() ? s(d, "dh") : id));
                }
            }
            o.add(l.equals("gjty") ? "gity" : l, words);
        }
        return o;
    }

    // ---- books ----------------------------------------------------------------------------------

    static class Books {
        static void register(Map<String, Handler> routes, Store st) {
            routes.put(API + "flts/searchdata", r -> ok(obj("resultlist", bookSearch(st, r))));
            routes.put(API + "fltsZt/searchztdata", r -> ok(obj("resultlist", bookSearch(st, r))));
            routes.put(API + "fltsZt/searchztindex", r -> {
                List<JsonObject> l = docs(st, "bookZt");
                List<JsonObject> keep = new ArrayList<>();
                for (JsonObject z : l) if (r.p("zt_type") == null || r.p("zt_type").equals(s(z, "zt_type"))) keep.add(withPics(z, r));
                sort(keep, r.p("sort"));
                return ok(obj("resultlist", obj("resultlist", page(keep, r, 200))));
            });
            routes.put(API + "flts/fltscontent", r -> {
                JsonObject b = book(st, r.p("book_id"));
                UserApi.logLook(r, s(b, "book_id"), s(b, "book_title"), "flts");
                List<JsonObject> byAuthor = new ArrayList<>(), sameType = new ArrayList<>();
                for (JsonObject o : docs(st, "books")) {
                    if (s(o, "book_id").equals(s(b, "book_id"))) continue;
                    if (s(o, "book_author").equals(s(b, "book_author"))) byAuthor.add(bookItem(o, r));
                    if (facet(o, "sort").stream().anyMatch(kv -> facet(b, "sort").stream().anyMatch(k2 -> k2[0].equals(kv[0])))) sameType.add(bookItem(o, r));
                }
                return ok(obj("fileinfo", bookItem(b, r), "authorotherbook", arr(byAuthor), "sametypebook", arr(sameType)));
            });
            routes.put(API + "flts/fltsyuanbanmulu", r -> {
                JsonObject b = book(st, r.p("book_id"));
                JsonArray mulu = new JsonArray();
                int pages = b.get("page_all_num").getAsInt();
                // The app takes a row's position as its page number: one row per page from the cover (page 0) on,
                // named by the chapter that starts on it.
                for (int p = 0; p <= pages; p++) {
                    String title = p == 0 ? "封面" : "第" + p + "页";
                    for (JsonElement e : b.getAsJsonArray("mulu")) {
                        if (e.getAsJsonObject().get("page").getAsInt() == p) title = s(e.getAsJsonObject(), "title") + "（第" + p + "页）";
                    }
                    mulu.add(obj("gid", s(b, "book_id") + "_p" + p, "title", title, "page_num_begin", p));
                }
                return ok(obj("total", mulu.size(), "minPage", 1, "maxPage", pages, "pagecha", 0, "fltsyuanbanmuluinfo", mulu));
            });
            routes.put(API + "flts/checkfltsImg", r -> {
                JsonObject b = book(st, r.p("b", r.p("book_id")));
                String no = AccountApi.refusal(st, r.user(), "flts");
                if (no != null) throw new ApiError("E00403", no.replace("下载", "阅读原版"));
                int p = r.i("p", 1);
                boolean have = p >= 1 && p <= b.get("page_all_num").getAsInt();
                return ok(obj("haveimg", have, "imgurl", have ? r.base() + "static/book/" + s(b, "book_id") + "_" + p + ".png" : ""));
            });
            routes.put(API + "flts/fltswenbenmulu", r -> {
                JsonObject b = book(st, r.p("book_id"));
                JsonArray mulu = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("mulu")) {
                    JsonObject m = e.getAsJsonObject();
                    mulu.add(obj("gid", s(m, "gid"), "title", s(m, "title"), "title_level", m.has("level") ? m.get("level").getAsInt() : 1));
                }
                return ok(obj("total", mulu.size(), "fltsmuluinfo", mulu));
            });
            routes.put(API + "flts/fltswenbencontent", r -> {
                JsonObject b = book(st, r.p("book_id"));
                for (JsonElement e : b.getAsJsonArray("mulu")) {
                    JsonObject m = e.getAsJsonObject();
                    if (s(m, "gid").equals(r.p("gid"))) {
                        // the chapter's text for a reader with power over the books; else its title and the book's abstract
                        String no = AccountApi.refusal(st, r.user(), "flts");
                        JsonArray a = new JsonArray();
                        a.add(obj("fulltext", "<h3>" + s(m, "title") + "</h3>" + (no == null ? s(m, "text")
                                : "<p>" + AccountApi.esc(s(b, "tushu_miaoshu")) + "</p><p>" + no.replace("下载", "阅读全文") + "</p>")));
                        return ok(obj("fltscontentinfo", a));
                    }
                }
                throw new ApiError("E00001", "章节不存在");
            });
        }

        static JsonObject book(Store st, String id) {
            for (JsonObject b : docs(st, "books")) if (s(b, "book_id").equals(id)) return b;
            throw new ApiError("E00002", "图书不存在");
        }

        static JsonObject withPics(JsonObject z, Req r) {
            JsonObject o = z.deepCopy();
            o.addProperty("zt_bigpic", r.base() + "static/covers/zt_" + s(z, "zt_id") + "_big.png");
            o.addProperty("zt_smallpic", r.base() + "static/covers/zt_" + s(z, "zt_id") + ".png");
            return o;
        }

        static JsonObject bookItem(JsonObject b, Req r) {
            JsonObject o = item(b, null);
            o.remove("mulu");
            o.addProperty("fengmian_pic_path", r.base() + "static/covers/" + s(b, "book_id") + ".png");
            JsonArray pub = new JsonArray();
            for (String[] kv : facet(b, "publish")) pub.add(obj("key", kv[0], "value", kv[1]));
            o.add("publish_dh", pub);
            o.addProperty("page_all_num", s(b, "page_all_num"));
            o.addProperty("fulltext_len", String.valueOf(AccountApi.text(b).length()));
            return o;
        }

        static JsonObject bookSearch(Store st, Req r) {
            List<JsonObject> l = filter(st.arr("books"), r, null);
            sort(l, r.p("sort"));
            UserApi.logSearch(r, "flts", l.size());
            JsonArray mulu = new JsonArray(), neirong = new JsonArray();
            String kw = r.p("keyword");
            for (JsonElement e : page(l, r, 20)) {
                JsonObject b = e.getAsJsonObject();
                mulu.add(bookItem(b, r));
                if (kw != null && !kw.isEmpty() && b.getAsJsonArray("mulu").toString().contains(kw)) neirong.add(bookItem(b, r));
            }
            return obj("total", l.size(), "pagesize", r.i("pagesize", 20), "searchtype", r.p("searchtype", "1"),
                    "resultmulu", mulu, "resultneirong", neirong);
        }
    }

    // ---- outline codes (fxdg) --------------------------------------------------------------------

    static class Outline {
        static void register(Map<String, Handler> routes, Store st) {
            routes.put(API + "keyword/index", r -> {
                JsonArray listmap = new JsonArray();
                JsonObject total = new JsonObject();
                int i = 0;
                for (JsonObject top : children(st, "")) {
                    if (++i <= 8) total.addProperty("divKeyword" + i + "_num", String.valueOf(under(st, s(top, "dh")).size()));
                }
                // The app shows listmap[0..2] as its tabs: common (outline order), hot (most linked), new (latest added).
                List<JsonObject> codes = new ArrayList<>();
                for (JsonObject c : docs(st, "outline")) if (!parentDh(c).isEmpty()) codes.add(c);
                List<JsonObject> hot = new ArrayList<>(codes), latest = new ArrayList<>(codes);
                hot.sort(Comparator.comparingInt((JsonObject c) -> c.getAsJsonArray("links").size()).reversed());
                java.util.Collections.reverse(latest);
                String[][] tabs = {{"1", "常用法信码"}, {"2", "热门法信码"}, {"3", "最新法信码"}};
                List<List<JsonObject>> lists = Arrays.asList(codes, hot, latest);
                for (int t = 0; t < tabs.length; t++) {
                    JsonArray list = new JsonArray();
                    for (JsonObject c : lists.get(t)) list.add(obj("id", s(c, "keyword_id"), "value", s(c, "fenvemex_code") + " " + s(c, "keyword")));
                    listmap.add(obj("id", tabs[t][0], "title", tabs[t][1], "remark", "", "codelist", list));
                }
                for (; i < 8; ) total.addProperty("divKeyword" + (++i) + "_num", "0");
                return ok(obj("listmap", listmap, "totalinfo", total));
            });
            routes.put(API + "keyword/KeywordSearchresult", r -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject k : under(st, r.p("dh", ""))) {
                    if (containsAll(s(k, "keyword") + " " + s(k, "fenvemex_code") + " " + s(k, "keyword_description"), r.p("keyword"))) l.add(out(st, k));
                }
                return ok(obj("total", l.size(), "resulthtml", page(l, r, 20)));
            });
            routes.put(API + "keyword/Get_KeyWordDetail_LinkFileNum", r -> {
                JsonObject k = node(st, r.p("keywordid"));
                JsonArray path = new JsonArray();
                for (JsonObject p : pathTo(st, s(k, "dh"))) path.add(obj("id", s(p, "keyword_id"), "name", s(p, "keyword")));
                Map<String, Integer> perLib = new LinkedHashMap<>();
                for (JsonElement g : k.getAsJsonArray("links")) {
                    JsonObject d = st.findDoc(g.getAsString());
                    if (d != null) perLib.merge(s(d, "_lib"), 1, Integer::sum);
                }
                JsonArray left = new JsonArray();
                for (Map.Entry<String, Integer> e : perLib.entrySet()) {
                    left.add(obj("lib", e.getKey(), "total", String.valueOf(e.getValue()), "parentlib", e.getKey(), "css", e.getKey(),
                            "libname", st.cfg("libNames").has(e.getKey()) ? s(st.cfg("libNames"), e.getKey()) : e.getKey()));
                }
                return ok(obj("resulthtml", path, "leftlist", left));
            });
            routes.put(API + "keyword/Get_KeyWordDetail_LinkFile_List", r -> {
                JsonObject k = node(st, r.p("keywordid"));
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement g : k.getAsJsonArray("links")) {
                    JsonObject d = st.findDoc(g.getAsString());
                    // The app's zone tabs ask for "flws" (laws and documents) and "flts_neirong" (books).
                    String lib = "flts_neirong".equals(r.p("lib")) ? "flts" : r.p("lib");
                    boolean law = "flws".equals(lib) && Arrays.asList("zyfl", "dffl", "lf", "sf", "xgk", "amk", "twk", "gjty").contains(s(d, "_lib"));
                    if (d == null || (lib != null && !lib.isEmpty() && !lib.equals(s(d, "_lib")) && !law)) continue;
                    String id = s(d, "gid").isEmpty() ? s(d, "book_id") : s(d, "gid");
                    String intro = AccountApi.text(d).replaceAll("<[^>]+>", "");
                    l.add(obj("id", id, "type", s(d, "_lib"), "keywordinfo", s(k, "keyword"), "css", s(d, "_lib"),
                            "title", AccountApi.title(d), "intro", intro.substring(0, Math.min(80, intro.length())),
                            "stroreingkey", id, "url", r.base() + "h5/" + s(d, "_lib") + "?id=" + id, "urlparams", "id=" + id,
                            "bookName", s(d, "book_title"), "fltsNeiRongTitle", s(d, "book_id").isEmpty() ? "" : AccountApi.title(d)));
                }
                return ok(obj("total", l.size(), "list", page(l, r, 30)));
            });
            routes.put(API + "keyword/Get_KeyWordSearch_Path", r -> {
                JsonArray out = new JsonArray();
                for (JsonObject p : pathTo(st, r.p("dh", ""))) out.add(out(st, p));
                if (out.size() == 0) {
                    JsonObject root = obj("keyword_id", "", "keyword", "法信大纲", "dh", "", "sonCode", "1");
                    JsonArray kids = new JsonArray();
                    for (JsonObject c : children(st, "")) kids.add(out(st, c));
                    root.add("strChild", kids);
                    out.add(root);
                }
                return ok(obj("resultMap", out));
            });
            routes.put(API + "keyword/KeywordSearchresultbybook", r -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject k : docs(st, "outline")) {
                    if (k.getAsJsonArray("links").toString().contains("\"" + r.p("bookid") + "\"")) l.add(out(st, k));
                }
                return ok(obj("resulList", page(l, r, 30)));
            });
        }

        static JsonObject node(Store st, String id) {
            for (JsonObject k : docs(st, "outline")) if (s(k, "keyword_id").equals(id)) return k;
            throw new ApiError("E00001", "法信码不存在");
        }

        static String parentDh(JsonObject k) {
            return s(k, "dh").length() <= 2 ? "" : s(k, "dh").substring(0, s(k, "dh").length() - 2);
        }

        static List<JsonObject> children(Store st, String dh) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : docs(st, "outline")) if (parentDh(k).equals(dh)) l.add(k);
            return l;
        }

        static List<JsonObject> under(Store st, String dh) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : docs(st, "outline")) if (s(k, "dh").startsWith(dh) && !s(k, "dh").equals(dh)) l.add(k);
            return l;
        }

        static List<JsonObject> pathTo(Store st, String dh) {
            List<JsonObject> l = new ArrayList<>();
            for (int n = 2; n <= dh.length(); n += 2) {
                for (JsonObject k : docs(st, "outline")) if (s(k, "dh").equals(dh.substring(0, n))) l.add(k);
            }
            return l;
        }

        static JsonObject out(Store st, JsonObject k) {
            JsonObject o = k.deepCopy();
            o.remove("links");
            List<JsonObject> kids = children(st, s(k, "dh"));
            String first = s(k, "dh").length() >= 2 ? s(k, "dh").substring(0, 2) : "";
            for (JsonObject t : docs(st, "outline")) if (s(t, "dh").equals(first)) o.addProperty("FirstkeywordId", s(t, "keyword_id"));
            o.addProperty("dh_parent", parentDh(k));
            o.addProperty("sonCode", kids.isEmpty() ? "0" : "1");
            o.addProperty("is_link_file", k.getAsJsonArray("links").size() > 0 ? "1" : "0");
            JsonArray child = new JsonArray();
            for (JsonObject c : kids) {
                JsonObject co = c.deepCopy();
                co.remove("links");
                co.addProperty("sonCode", children(st, s(c, "dh")).isEmpty() ? "0" : "1");
                co.addProperty("dh_parent", s(k, "dh"));
                child.add(co);
            }
            o.add("strChild", child);
            return o;
        }
    }

    // ---- administrative penalties host -------------------------------------------------------------

    static class Penalties {
        static final String P = "api/www/";

        static void register(Map<String, Handler> routes, Store st) {
            routes.put(P + "case/visualization", r -> {
                List<JsonObject> l = filterCases(st, r, null);
                l.sort(Comparator.comparing(d -> s(d, "judge_date")));
                if (!"true".equals(r.p("asc"))) java.util.Collections.reverse(l);
                JsonArray items = new JsonArray();
                for (JsonElement e : page(l, r, 20)) {
                    JsonObject o = item(e.getAsJsonObject(), null);
                    o.addProperty("attr", s(o, "admin_org") + " | " + s(o, "case_no") + " | " + s(o, "judge_date"));
                    items.add(o);
                }
                JsonObject nav = new JsonObject();
                nav.add("subjectTree", counted(st, "xzcfSubject", filterCases(st, r, "subject"), "subject"));
                nav.add("penaltyCategoryList", counted(st, "xzcfCategory", filterCases(st, r, "category"), "category"));
                JsonObject types = new JsonObject();
                for (JsonElement e : st.cfg("xzcfDicts").getAsJsonArray("counterpartType")) types.addProperty(e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray().get(0).getAsString());
                nav.add("counterpartTypeMap", types);
                nav.add("adminOrgList", counted(st, "xzcfAdminOrg", filterCases(st, r, "adminOrg"), "adminOrg"));
                nav.add("regionList", counted(st, "xzcfRegion", filterCases(st, r, "region"), "region"));
                nav.add("penaltyLevelList", counted(st, "xzcfLevel", filterCases(st, r, "level"), "level"));
                nav.add("punishDateList", years(filterCases(st, r, "date")));
                nav.add("penaltyAmountList", amounts(filterCases(st, r, "amount")));
                boolean company = l.stream().anyMatch(d -> "2".equals(s(d, "counterpartType")));
                return ok(obj("dataList", items, "total", l.size(), "isCompany", company, "leftNav", nav));
            });
            routes.put(P + "subject/tree", r -> ok(counted(st, "xzcfSubject", docs(st, "xzcf"), "subject")));
            routes.put(P + "category/list", r -> ok(counted(st, "xzcfCategory", docs(st, "xzcf"), "category")));
            routes.put(P + "adminOrg/tree", r -> ok(counted(st, "xzcfAdminOrg", docs(st, "xzcf"), "adminOrg")));
            routes.put(P + "region/tree", r -> ok(counted(st, "xzcfRegion", docs(st, "xzcf"), "region")));
            routes.put(P + "penaltyLevel/list", r -> ok(counted(st, "xzcfLevel", docs(st, "xzcf"), "level")));
            routes.put(P + "case/getSubDistrictByProvinceId", r -> {
                for (JsonElement e : counted(st, "xzcfRegion", docs(st, "xzcf"), "region")) {
                    if (s(e.getAsJsonObject(), "id").equals(r.p("districtProvinceCode"))) return ok(e.getAsJsonObject().get("children"));
                }
                return ok(new JsonArray());
            });
            Handler export = r -> {
                String no = AccountApi.refusal(st, r.userOrNull(), "xzcf");
                if (no != null) return new Raw(403, "text/plain; charset=utf-8", no.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                StringBuilder b = new StringBuilder();
                for (String id : r.p("ids", "").split(",")) {
                    JsonObject d = st.findDoc(id);
                    if (d != null) b.append(s(d, "title")).append('\n').append(s(d, "text").replaceAll("<[^>]+>", "")).append("\n\n");
                }
                return new Raw(200, "text/plain; charset=utf-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            };
            for (String x : new String[]{"Word", "PDF", "Excel"}) routes.put(P + "case/exportCase2" + x, export);
        }

        static List<String> list(Req r, String k) {
            List<String> l = new ArrayList<>();
            JsonElement e = r.json.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) l.add(i.getAsString());
            else if (r.p(k) != null && !r.p(k).isEmpty()) l.addAll(Arrays.asList(r.p(k).split(",")));
            return l;
        }

        static boolean match(List<String> want, String have) {
            return want.isEmpty() || want.stream().anyMatch(w -> have.equals(w) || have.startsWith(w + "."));
        }

        static double amount(String v) {
            try {
                return Double.parseDouble(v);
            } catch (Exception e) {
                return -1;
            }
        }

        static List<JsonObject> filterCases(Store st, Req r, String ignore) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : docs(st, "xzcf")) {
                String text = "2".equals(r.p("searchContent")) ? s(d, "title") : hay(d);
                if (!containsAll(text, r.p("content")) || !containsAll(s(d, "title"), r.p("title"))) continue;
                if (!containsAll(s(d, "case_no"), r.p("caseNo")) || !containsAll(s(d, "counterpart"), r.p("counterpart"))) continue;
                if (!containsAll(s(d, "socCode"), r.p("socCode")) || !containsAll(s(d, "basis"), r.p("penaltyBasis"))) continue;
                // 对象: its code ("1") from the filter, its name ("个人") from the advanced search
                String type = s(d, "counterpartType"), typeName = "";
                for (JsonElement e : st.cfg("xzcfDicts").getAsJsonArray("counterpartType")) {
                    if (e.getAsJsonArray().get(0).getAsString().equals(type)) typeName = e.getAsJsonArray().get(1).getAsString();
                }
                if (!list(r, "counterpartType").isEmpty() && !list(r, "counterpartType").contains(type) && !list(r, "counterpartType").contains(typeName)) continue;
                // one year alone ("yyyy") is that year
                String end = "yyyy".equals(r.p("dateFormatType")) && (r.p("endDate") == null || r.p("endDate").isEmpty()) ? r.p("startDate") : r.p("endDate");
                if (!"date".equals(ignore) && !inRange(s(d, "judge_date"), r.p("startDate"), end)) continue;
                // amounts come in 万元, [start, end)
                double amt = amount(s(d, "amount"));
                if (!"amount".equals(ignore) && r.p("startAmount") != null && !r.p("startAmount").isEmpty() && amt < amount(r.p("startAmount")) * 10000) continue;
                if (!"amount".equals(ignore) && r.p("endAmount") != null && !r.p("endAmount").isEmpty() && amt >= amount(r.p("endAmount")) * 10000) continue;
                if (!"subject".equals(ignore) && !match(list(r, "subjects"), s(d, "subject"))) continue;
                if (!"category".equals(ignore) && !match(list(r, "categoryCodes"), s(d, "category"))) continue;
                if (!"adminOrg".equals(ignore) && !match(list(r, "adminOrgCodes"), s(d, "adminOrg"))) continue;
                if (!"level".equals(ignore) && !match(list(r, "districtLevelCodes"), s(d, "level"))) continue;
                if (!"region".equals(ignore) && (!match(list(r, "districtProvinceCodes"), s(d, "region").split("\\.")[0])
                        || !match(list(r, "districtCityCodes"), s(d, "region")) || !match(list(r, "districtCountyCodes"), s(d, "region")))) continue;
                out.add(d);
            }
            return out;
        }

        /** A FilterItem tree from the data ("id", "name", "children") with counts of the given cases (codes nest with "."). */
        static JsonArray counted(Store st, String key, List<JsonObject> cases, String field) {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.arr(key)) out.add(countNode(e.getAsJsonObject(), cases, field, "0", 1));
            return out;
        }

        static JsonObject countNode(JsonObject n, List<JsonObject> cases, String field, String pid, int level) {
            String id = s(n, "id");
            long count = cases.stream().filter(d -> s(d, field).equals(id) || s(d, field).startsWith(id + ".")).count();
            JsonArray kids = new JsonArray();
            if (n.has("children")) for (JsonElement c : n.getAsJsonArray("children")) kids.add(countNode(c.getAsJsonObject(), cases, field, id, level + 1));
            return obj("id", id, "value", id, "pid", pid, "oneId", id.split("\\.")[0], "path", id, "level", level, "name", s(n, "name"),
                    "count", (int) count, "pathShow", s(n, "name"), "children", kids);
        }

        static JsonArray years(List<JsonObject> cases) {
            TreeMap<String, Integer> m = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject d : cases) if (s(d, "judge_date").length() >= 4) m.merge(s(d, "judge_date").substring(0, 4), 1, Integer::sum);
            JsonArray a = new JsonArray();
            // the app uses an item's name as its filter value: one year "2023"
            for (Map.Entry<String, Integer> e : m.entrySet()) a.add(obj("id", e.getKey(), "value", e.getKey(), "name", e.getKey(), "count", e.getValue()));
            return a;
        }

        /** Amount ranges in the app's value form (万元): "*-1", "1-10", "10-100", "100-*". */
        static JsonArray amounts(List<JsonObject> cases) {
            String[] names = {"*-1", "1-10", "10-100", "100-*"};
            JsonArray a = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                String[] ab = names[i].split("-");
                double lo = ab[0].equals("*") ? 0 : amount(ab[0]) * 10000, hi = ab[1].equals("*") ? Double.MAX_VALUE : amount(ab[1]) * 10000;
                long n = cases.stream().filter(d -> amount(s(d, "amount")) >= lo && amount(s(d, "amount")) < hi).count();
                a.add(obj("id", names[i], "value", names[i], "name", names[i], "count", (int) n));
            }
            return a;
        }
    }

    // ---- tiantong host ---------------------------------------------------------------------------

    static class TianTong {
        static void register(Map<String, Handler> routes, Store st) {
            routes.put("catalog/tree", r -> ttm(nodes(st, st.arr("ttmCatalog"), "0", true)));
            routes.put("catalog/getsamelevel", r -> {
                // The app shows the answer as the level under the given node (the node itself heads the list).
                JsonObject n = find(st.arr("ttmCatalog"), r.p("id"));
                JsonArray level = n == null ? st.arr("ttmCatalog") : n.has("children") ? n.getAsJsonArray("children") : new JsonArray();
                return ttm(nodes(st, level, n == null ? "0" : s(n, "id"), false));
            });
            routes.put("catalog/list", r -> {
                JsonObject n = find(st.arr("ttmCatalog"), r.p("id"));
                JsonArray kids = n == null ? st.arr("ttmCatalog") : n.has("children") ? n.getAsJsonArray("children") : new JsonArray();
                List<JsonObject> cases = new ArrayList<>();
                for (JsonObject c : docs(st, "ttmCases")) if (r.p("id") == null || s(c, "dh").startsWith(r.p("id"))) cases.add(c);
                // sort 2 of a catalog item's list: latest included first
                return ttm(listResp(st, cases, r, nodes(st, kids, r.p("id", "0"), false), "createDate"));
            });
            routes.put("fulltext/list", r -> {
                List<JsonObject> cases = new ArrayList<>();
                for (JsonObject c : docs(st, "ttmCases")) {
                    if (!containsAll(hay(c), r.p("key")) || !containsAll(s(c, "title"), r.p("title")) || !containsAll(s(c, "stitle"), r.p("stitle"))) continue;
                    if (!containsAll(s(c, "contents"), r.p("caseinfo")) || !containsAll(s(c, "courtConsider"), r.p("courtconsider"))) continue;
                    if (!containsAll(s(c, "practicalpoints"), r.p("practicalpoints")) || !containsAll(s(c, "ally"), r.p("caseindex"))) continue;
                    // 天同码目录: a catalog code, or a word of the names on the case's catalog path (the app sends its text as both)
                    String dh = r.p("ttmdh", ""), name = r.p("ttmname", "");
                    if (!(dh + name).isEmpty() && !(!dh.isEmpty() && s(c, "dh").startsWith(dh) || !name.isEmpty() && path(st, s(c, "dh")).contains(name))) continue;
                    if (r.p("lib") != null && !r.p("lib").isEmpty() && !jsonStrings(c.getAsJsonArray("labels")).contains(r.p("lib"))) continue;
                    cases.add(c);
                }
                return ttm(listResp(st, cases, r, new JsonArray(), "cpDate"));
            });
            routes.put("fulltext/getNew", r -> {
                List<JsonObject> cases = docs(st, "ttmCases");
                cases.sort(Comparator.comparing((JsonObject c) -> s(c, "createDate")).reversed());
                JsonArray out = new JsonArray();
                for (JsonObject c : cases.subList(0, Math.min(cases.size(), r.i("size", 20)))) out.add(caseItem(st, c));
                return ttm(out);
            });
            routes.put("catalog/tip", r -> {
                String key = r.p("key", "");
                JsonArray cs = new JsonArray(), cat = new JsonArray();
                for (JsonObject c : docs(st, "ttmCases")) if (!key.isEmpty() && s(c, "title").contains(key)) cs.add(obj("id", s(c, "id"), "title", s(c, "title"), "level", s(c, "level")));
                for (JsonObject n : flat(st.arr("ttmCatalog"))) if (!key.isEmpty() && s(n, "name").contains(key)) cat.add(obj("id", s(n, "id"), "title", s(n, "name"), "level", s(n, "id").length() / 2));
                return ttm(obj("case", cs, "catalog", cat));
            });
        }

        /** The names of a catalog node and the nodes above it. */
        static String path(Store st, String id) {
            StringBuilder b = new StringBuilder();
            for (JsonObject n = find(st.arr("ttmCatalog"), id); n != null; n = find(st.arr("ttmCatalog"), s(n, "pid"))) b.append(s(n, "name")).append('/');
            return b.toString();
        }

        /** The list of cases; sort 1 by source, sort 2 by the given date (newest first). */
        static JsonObject listResp(Store st, List<JsonObject> cases, Req r, JsonArray catalog, String sort2) {
            List<JsonObject> filtered = new ArrayList<>();
            for (JsonObject c : cases) if (r.p("originId") == null || r.p("originId").isEmpty() || s(c, "originId").equals(r.p("originId"))) filtered.add(c);
            String sort = r.p("sort", "");
            if (sort.equals("1")) filtered.sort(Comparator.comparing(c -> s(c, "originId")));
            if (sort.equals("2")) filtered.sort(Comparator.comparing((JsonObject c) -> s(c, sort2)).reversed());
            Map<String, Integer> origins = new TreeMap<>();
            for (JsonObject c : cases) origins.merge(s(c, "originId"), 1, Integer::sum);
            JsonArray originList = new JsonArray();
            JsonObject names = st.cfg("ttmOrigins");
            for (Map.Entry<String, Integer> e : origins.entrySet()) {
                originList.add(obj("id", e.getKey(), "name", s(names, e.getKey()), "count", String.valueOf(e.getValue()), "sort", e.getKey()));
            }
            int size = Math.max(1, r.i("pageSize", 20));
            JsonArray items = new JsonArray();
            for (JsonElement e : page(filtered, r, 20)) items.add(caseItem(st, e.getAsJsonObject()));
            return obj("total", filtered.size(), "pages", (filtered.size() + size - 1) / size, "pageNo", Math.max(1, r.i("pageNo", 1)),
                    "catalogList", catalog, "caseList", items, "originList", originList);
        }

        static JsonObject caseItem(Store st, JsonObject c) {
            JsonObject o = c.deepCopy();
            o.remove("text");
            JsonArray dhs = new JsonArray();
            JsonObject n = find(st.arr("ttmCatalog"), s(c, "dh"));
            JsonObject p = find(st.arr("ttmCatalog"), n == null ? "" : s(n, "pid"));
            dhs.add(obj("dh", s(c, "dh"), "dhName", n == null ? "" : s(n, "name"), "dhParent", p == null ? "" : s(p, "id"),
                    "dhParentName", p == null ? "" : s(p, "name"), "level", s(c, "level")));
            o.add("dhs", dhs);
            o.addProperty("name", n == null ? "" : s(n, "name"));
            o.addProperty("lib", "标签：" + String.join("｜", jsonStrings(c.getAsJsonArray("labels"))));
            return o;
        }

        static List<String> jsonStrings(JsonArray a) {
            List<String> l = new ArrayList<>();
            if (a != null) for (JsonElement e : a) l.add(e.getAsString());
            return l;
        }

        static List<JsonObject> flat(JsonArray a) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a) {
                l.add(e.getAsJsonObject());
                if (e.getAsJsonObject().has("children")) l.addAll(flat(e.getAsJsonObject().getAsJsonArray("children")));
            }
            return l;
        }

        static JsonObject find(JsonArray a, String id) {
            for (JsonObject n : flat(a)) if (s(n, "id").equals(id)) return n;
            return null;
        }

        /** Catalog nodes with case counts (cases whose dh starts with the node id); children when deep. */
        static JsonArray nodes(Store st, JsonArray a, String pid, boolean deep) {
            JsonArray out = new JsonArray();
            for (JsonElement e : a) {
                JsonObject n = e.getAsJsonObject();
                long count = docs(st, "ttmCases").stream().filter(c -> s(c, "dh").startsWith(s(n, "id"))).count();
                boolean kids = n.has("children") && n.getAsJsonArray("children").size() > 0;
                JsonObject o = obj("id", s(n, "id"), "pid", pid, "name", s(n, "name"), "count", String.valueOf(count), "hasNextLevel", kids);
                o.add("children", deep && kids ? nodes(st, n.getAsJsonArray("children"), s(n, "id"), true) : new JsonArray());
                out.add(o);
            }
            return out;
        }
    }
}
