/*
 * Walks the laws-and-regulations screens: the six-tab overview, each kind's full list with its
 * filter, sort and save flow, a law row's expanding extras, the province switch, the
 * kind-switching search, and opening a row in the reader. Lookups go through helpers that scan the
 * shown views of every window for a text, climb from a matched text to its row, and read a list
 * screen's adapter data directly. filterSortSave chains the steps that every full list shares:
 * wait for the count, flip the date sort until the first row changes, apply one filter, then save
 * and confirm through the backend's record API. Tests that save log in before opening the list.
 */
package cn.fenvemex.laws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.CountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.InternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.JudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.LegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;

@RunWith(RobolectricTestRunner.class)
public class LawsJobsTest {

    /** L1: Home -> laws overview: six tabs with the backend's totals, groups with validity labels. */
    @Test
    public void overviewShowsSixTabsWithCountsAndValidityLabels() throws Exception {
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        main.findViewById(R.id.v_fx_laws_regulations).performClick();
        Activity laws = Ui.next(main);
        assertEquals(LawsRegulationsActivity.class, laws.getClass());
        Screens.waitText("法律立法解释(3)");
        // Tab totals arrive apart from the group list, so the test waits for one total first; the
        // remaining totals are then read without waiting.
        Ui.waitFor(() -> "(9)".contentEquals(tabValue(laws, R.id.v_hongkong_macau_taiwan)));
        assertEquals("(6)", tabValue(laws, R.id.v_country_law));
        assertEquals("(4)", tabValue(laws, R.id.v_local_regulations));
        assertEquals("(6)", tabValue(laws, R.id.v_legislative_information));
        assertEquals("(3)", tabValue(laws, R.id.v_judicial_information));
        assertEquals("(4)", tabValue(laws, R.id.v_internationality));
        // The national-law tab is the one selected when the overview opens.
        assertTrue(laws.findViewById(R.id.v_country_law).isSelected());
        // The row's validity code is drawn as a label image before the title.
        Ui.waitFor(() -> containing("中华人民共和国公司法") != null
                && containing("中华人民共和国公司法").getText() instanceof Spanned
                && ((Spanned) containing("中华人民共和国公司法").getText()).getSpans(0, 1, ImageSpan.class).length == 1);

        Ui.tap(laws.findViewById(R.id.v_legislative_information));
        Screens.waitText("全国人大立法资料(6)");
        assertTrue(laws.findViewById(R.id.v_legislative_information).isSelected());
        assertFalse(laws.findViewById(R.id.v_country_law).isSelected());
        // a group of more than five shows its "more" link, which opens the group's full list
        Screens.click(laws.getString(R.string.see_more));
        // The more link starts the group's full list, and the test reads that intent without
        // launching it.
        assertEquals(MoreLegislativeInformationActivity.class.getName(), shadowOf(laws).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the tv_value text inside a tab view; callers compare with contentEquals because
     * getText gives a CharSequence that may be spanned.
     */
    static CharSequence tabValue(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.tv_value)).getText();
    }

    static TextView containing(String text) {
        // Windows are searched in the order Screens returns them, and the first shown TextView
        // whose text contains the part wins; with no match the result is null.
        for (android.view.View w : Screens.windows()) {
            TextView v = findContaining(w, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static TextView findContaining(android.view.View v, String text) {
        // isShown is false when the view or any ancestor is not visible, so hidden tab pages and
        // their whole subtrees never match.
        if (!v.isShown()) {
            return null;
        }
        // The search is depth-first and a containment match, so a longer text that contains the
        // wanted one can match before an exact one further down.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView f = findContaining(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> rows(Activity a) {
        // Reaches the RecyclerView inside the smartRecyclerView widget and returns the adapter's
        // data list, so tests read rows as the adapter holds them rather than as drawn; the
        // element type is unknown here, hence the unchecked cast.
        RecyclerView rv = ((com.duxl.baselib.widget.SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        return ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData();
    }

    /** L2: national laws of one type: validity tabs, filter, sort, save the search. */
    @Test
    public void nationalLawsFilterSortAndSave() throws Exception {
        Ui.login("demo", "demo123");
        MoreCountryLawActivity more = Ui.start(MoreCountryLawActivity.class,
                new Intent().putExtra("type", CountryLawActivity.Type.FLLFJS));
        Screens.waitText("共找到3条结果");
        // Before any sort, the company law leads the list.
        assertEquals("中华人民共和国公司法", ((cn.fenvemex.entity.LawRegulationsItem.Child) rows(more).get(0)).text);

        Screens.click("公布日期↓");
        // The first click switches the header's label to the up arrow, which the second click then
        // targets; after both, the criminal law leads instead.
        Screens.click("公布日期↑");
        Ui.waitFor(() -> "中华人民共和国刑法".equals(((cn.fenvemex.entity.LawRegulationsItem.Child) rows(more).get(0)).text));

        Screens.click("筛选");
        Screens.waitText("确定");
        Screens.click("主题分类");
        Screens.click("民法");
        Screens.click("确定");
        // Of the three laws, only one falls under the civil-law theme.
        Screens.waitText("共找到1条结果");
        assertNotNull(Screens.find("民法"));

        Screens.click("时效性");
        Screens.waitText("部分失效");
        // The validity tab reached here holds two rows under the same filter, and the saved title
        // is still expected to carry the theme.
        Screens.waitText("共找到2条结果");

        saveAndCheck("zyfl", "民法");
    }

    /** Saves the shown search and checks that the backend keeps it under the user. */
    static void saveAndCheck(String lib, String titlePart) {
        Screens.click("保存");
        // The save reply arrives after the click, so the toast is polled.
        Ui.waitFor(() -> "保存筛选条件成功".equals(Ui.toast()));
        List<RetrievalItem> saved = RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.retrieval.Api.class)
                .list(new RequestBodyBuilder().addParam("pagenum", 1).build()).blockingFirst().data;
        // Page 1 of the user's records is fetched; the newest comes first, so index 0 is the
        // search just saved.
        assertEquals(lib, saved.get(0).search_lib);
        assertTrue(saved.get(0).search_record_title, saved.get(0).search_record_title.contains(titlePart));
    }

    static String firstRowText(Activity a) throws Exception {
        Object row = rows(a).get(0);
        // Row types differ between list screens, so the public text field is read by reflection; a
        // row type without one throws NoSuchFieldException.
        return String.valueOf(row.getClass().getField("text").get(row));
    }

    /** The flow shared by the list screens: shown count, filter by one item (opening its group, if any), sort, save. */
    static void filterSortSave(Activity more, String count, String group, String item, String filtered, String lib) throws Exception {
        Screens.waitText(count);
        // The first row before sorting is kept, so the wait below can tell when re-sorted data has
        // replaced it.
        String first = firstRowText(more);
        Screens.click("公布日期↓");
        Screens.click("公布日期↑");
        // The lambda cannot throw checked exceptions, so a reflection failure inside it is
        // rethrown as an assertion error.
        Ui.waitFor(() -> {
            try {
                return !first.equals(firstRowText(more));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Screens.click("筛选");
        Screens.waitText("确定");
        // Some filters nest their items under a group that has to be opened first; passing null
        // skips that step.
        if (group != null) {
            Screens.click(group);
        }
        Screens.click(item);
        Screens.click("确定");
        Screens.waitText(filtered);
        // The chosen item is also shown as a filter label on the list, and the saved record's
        // title must contain it.
        assertNotNull(Screens.find(item));
        saveAndCheck(lib, item);
    }

    /** L3: a national law's row: quote statistics with the case link, related documents, article anchor. */
    @Test
    public void nationalLawRowExtras() throws Exception {
        Activity laws = Ui.start(LawsRegulationsActivity.class, new Intent());
        Ui.waitFor(() -> containing("中华人民共和国民法典") != null);
        // The row's sub-tabs sit side by side on one line.
        int[] first = new int[2], last = new int[2];
        row(laws, "中华人民共和国民法典", R.id.v_attr_label).getLocationInWindow(first);
        row(laws, "中华人民共和国民法典", R.id.v_related_documents).getLocationInWindow(last);
        // The same y position in window coordinates means the first and last sub-tabs of the row
        // sit on one line.
        assertEquals(first[1], last[1]);
        Ui.tap(row(laws, "中华人民共和国民法典", R.id.v_quote_statistics));
        Ui.waitFor(() -> containing("案例2篇") != null);
        assertNotNull(containing("为了保护民事主体的合法权益"));
        TextView quote = containing("案例2篇");
        ((Spanned) quote.getText()).getSpans(0, quote.length(), ClickableSpan.class)[0].onClick(quote);
        Intent web = shadowOf(laws).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web URL carries the law's gid and the case count 2 from the link text.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("titletype=案例&gid=zyfl001&tiao=0&anli=2"));

        Ui.tap(row(laws, "中华人民共和国民法典", R.id.v_related_documents));
        String related = "最高人民法院关于适用《中华人民共和国民法典》合同编通则若干问题的解释";
        Ui.waitFor(() -> Screens.find(related) != null);
        Screens.click(related);
        Intent body = shadowOf(laws).getNextStartedActivity();
        // A related document opens the reader by its own gid.
        assertEquals("zyfl004", body.getStringExtra("gid"));

        Ui.tap(row(laws, "中华人民共和国民法典", R.id.v_directory));
        Ui.idle(300);
        // row already returns the web_view; findViewById returns the view itself when its id
        // matches, so this yields the same WebView.
        android.webkit.WebView dir = row(laws, "中华人民共和国民法典", R.id.web_view).findViewById(R.id.web_view);
        // The directory page reaches the app through the JavaScript interface named FenveMexApp;
        // the test calls its methods by reflection, as the page's script would.
        Object bridge = shadowOf(dir).getJavascriptInterface("FenveMexApp");
        java.lang.reflect.Method getHtml = bridge.getClass().getMethod("getHtml");
        java.lang.reflect.Method aLink = bridge.getClass().getMethod("aLink", String.class);
        getHtml.setAccessible(true);
        aLink.setAccessible(true);
        String html = (String) getHtml.invoke(bridge);
        // The generated directory HTML links each article through aLink with that article's
        // anchor.
        assertTrue(html, html.contains("javascript:FenveMexApp.aLink('tiao577')"));
        aLink.invoke(bridge, "tiao577");
        Ui.idle(100);
        body = shadowOf(laws).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        // Calling aLink opens the reader on the same law at that anchor, passed as maodian in the
        // URL.
        assertTrue(body.getStringExtra("url"), body.getStringExtra("url").endsWith("id=zyfl001&maodian=tiao577"));
    }

    /** A view of the list row that shows the given title. */
    static android.view.View row(Activity a, String title, int id) {
        // Climbs parents from the matched text until it reaches the view with id root, then finds
        // the wanted child inside that row; the title must be shown, and its text must lie inside
        // a root view, since the climb has no other stop.
        android.view.View v = containing(title);
        while (v.getId() != R.id.root) {
            v = (android.view.View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** L4: local regulations of one kind: filter, sort, save. */
    @Test
    public void localRegulationsFilterSortAndSave() throws Exception {
        Ui.login("demo", "demo123");
        Activity more = Ui.start(MoreLocalRegulationsActivity.class,
                new Intent().putExtra("type", LocalRegulationsActivity.Type.dfxfg));
        // The list shows 4 results; choosing 行政法 under 主题分类 leaves 2, and the search is saved
        // under the dffl library.
        filterSortSave(more, "共找到4条结果", "主题分类", "行政法", "共找到2条结果", "dffl");
    }

    /** L5: the province switch of the overview's local tab reloads the groups for that province. */
    @Test
    public void overviewProvinceSwitch() throws Exception {
        // checkedType opens the overview on the local-regulations tab.
        Activity laws = Ui.start(LawsRegulationsActivity.class, new Intent().putExtra("checkedType", 1));
        Screens.waitText("地方性法规(4)");
        // The tab's total comes in its own reply, apart from the groups': wait for both before and after the switch.
        Ui.waitFor(() -> "(4)".contentEquals(tabValue(laws, R.id.v_local_regulations)));
        // The app keeps the switch hidden (LocalRegulationsActivity.mHideProvince); its handler is joined.
        laws.findViewById(R.id.tv_city).performClick();
        Screens.waitText("切换省份");
        Screens.click("上海市");
        Screens.waitText("地方性法规(1)");
        Ui.waitFor(() -> "(1)".contentEquals(tabValue(laws, R.id.v_local_regulations)));
        // The switch also stores the choice, so the cached current province changes, not only the
        // groups on screen.
        assertEquals("31", CacheManger.getCurrentProvince().dh);
    }

    /** L6: legislative information: filter, sort, save. */
    @Test
    public void legislativeInformationFilterSortAndSave() throws Exception {
        Ui.login("demo", "demo123");
        Activity more = Ui.start(MoreLegislativeInformationActivity.class,
                new Intent().putExtra("type", LegislativeInformationActivity.Type.qgrd));
        // This filter's item sits at the top level, so no group is opened.
        filterSortSave(more, "共找到6条结果", null, "全国人民代表大会", "共找到1条结果", "lf");
    }

    /** L7: judicial information: filter, sort, save. */
    @Test
    public void judicialInformationFilterSortAndSave() throws Exception {
        Ui.login("demo", "demo123");
        Activity more = Ui.start(MoreJudicialInformationActivity.class,
                new Intent().putExtra("type", JudicialInformationActivity.Type.qgrd));
        // Judicial information is saved under the sf library.
        filterSortSave(more, "共找到3条结果", null, "最高人民检察院", "共找到1条结果", "sf");
    }

    /** L8: Macau laws (extra type): filter, save. */
    @Test
    public void macauLawsFilterAndSave() throws Exception {
        Ui.login("demo", "demo123");
        Activity more = Ui.start(MoreHongkongMacauTaiwanActivity.class,
                new Intent().putExtra("type", HongkongMacauTaiwanActivity.Type.Macau));
        Screens.waitText("共找到3条结果");
        Screens.click("筛选");
        Screens.waitText("确定");
        Screens.click("分类");
        Screens.click("商业");
        Screens.click("确定");
        Screens.waitText("共找到1条结果");
        assertEquals("澳门《商法典》", firstRowText(more));
        saveAndCheck("amk", "商业");
    }

    /** L9: international treaties: filter, sort, save. */
    @Test
    public void internationalTreatiesFilterSortAndSave() throws Exception {
        Ui.login("demo", "demo123");
        Activity more = Ui.start(MoreInternationalityActivity.class,
                new Intent().putExtra("type", InternationalityActivity.Type.gjty));
        // Both treaties are multilateral, so the count stays at 2 after filtering, while the
        // filter label must still appear and reach the saved title.
        filterSortSave(more, "共找到2条结果", "条约类型", "多边条约", "共找到2条结果", "gjty");
    }

    /** L10: search from the overview; a suggestion opens the text, a switched kind opens that kind's list. */
    @Test
    public void advanceSearchSwitchesKindAndSuggestionOpensText() throws Exception {
        LawsRegulationsActivity laws = Ui.start(LawsRegulationsActivity.class, new Intent());
        Ui.tap(laws.findViewById(R.id.layout_search_textview));
        // The search screen is started by hand from the intent the overview fired, so that same
        // intent can be handed back with the result later.
        Intent request = shadowOf(laws).getNextStartedActivity();
        LawsRegulationsAdvanceSearchActivity search = Ui.start(LawsRegulationsAdvanceSearchActivity.class, request);
        cn.fenvemex.view.widget.SearchView searchView = search.findViewById(R.id.search_view);
        // The kind drop-down starts on national law, the overview's selected tab.
        assertEquals("国家法律", searchView.binding.tvDrop.getText().toString());

        searchView.binding.etKeywords.setText("民法");
        // Typing alone brings suggestions, and tapping one opens the law's text directly.
        Screens.waitText("中华人民共和国民法典");
        Screens.click("中华人民共和国民法典");
        Intent body = shadowOf(search).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("zyfl001", body.getStringExtra("gid"));
        assertEquals(LibEnum.zyfl, body.getSerializableExtra("lib"));

        Ui.tap(searchView.binding.tvDrop);
        // Switching the kind changes where the search leads, not the suggestions already checked.
        Screens.click("立法资料");
        assertEquals("立法资料", searchView.binding.tvDrop.getText().toString());
        searchView.binding.etKeywords.setText("民法典");
        Ui.tap(searchView.binding.vSearch);
        assertTrue(search.isFinishing());
        // Handing the result back makes the overview open the chosen kind's full list with the
        // keyword.
        shadowOf(laws).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Activity list = Ui.next(laws);
        assertEquals(MoreLegislativeInformationActivity.class, list.getClass());
        Screens.waitText("共找到1条结果");
        assertEquals("关于《中华人民共和国民法典（草案）》的说明", firstRowText(list));
    }

    /** L11: a law's row opens its full text in the reader with title, address, id and library. */
    @Test
    public void lawRowOpensFullText() throws Exception {
        // checkedType opens the overview on the international-treaties tab.
        Activity laws = Ui.start(LawsRegulationsActivity.class, new Intent().putExtra("checkedType", 5));
        Screens.waitText("联合国国际货物销售合同公约");
        Screens.click("联合国国际货物销售合同公约");
        // peekNextStartedActivity leaves the intent queued, so Ui.next can still start the reader
        // from it.
        Intent open = shadowOf(laws).peekNextStartedActivity();
        assertEquals("联合国国际货物销售合同公约", open.getStringExtra("title"));
        assertEquals("gjty001", open.getStringExtra("gid"));
        assertEquals(LibEnum.gjty, open.getSerializableExtra("lib"));
        Activity reader = Ui.next(laws);
        assertEquals(MainBodyWebActivity.class, reader.getClass());
        android.webkit.WebView web = findWebView(reader.getWindow().getDecorView());
        // The reader loads its page after starting, so the test waits until a URL has been loaded.
        Ui.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("id=gjty001"));
    }

    /**
     * Depth-first search for the first WebView under the given view, or null when there is none.
     */
    static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
