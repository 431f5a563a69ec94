/*
 * Exercises the home search screen and its unified results screen: suggestions while typing, the
 * microphone permission flow, opening a suggestion, seven result tabs with their counts, law
 * sub-kinds, filter-and-save, and opening each kind of result. Static helpers read the suggestion
 * popup through reflection, start the results screen with a keyword and wait until its first row
 * shows, and read a tab's count. The results screen is started directly with the key_keywords
 * extra, which is the same extra the home screen forwards once the search screen returns. Tests
 * that save searches log in first and delete what they saved, so the account's record list goes
 * back to its earlier size.
 */
package cn.fenvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.RequestBody;

import com.duxl.baselib.http.RetrofitManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.user.retrieval.Api;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.LegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.search.HomeSearchActivity;
import cn.fenvemex.view.activity.home.search.HomeSearchResultActivity;
import cn.fenvemex.view.activity.home.search.ISearchActivity;
import cn.fenvemex.view.fragment.dialog.DialogPermissionDescription;

/** H1-H6: the home search and its unified results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

    /** The suggestion list under the search field, or null when it is not shown. */
    static View suggestions(ISearchActivity search) {
        // Reads the popup holder from a private field, then that holder's popWindow field. Only a
        // PopupWindow that is currently showing counts, so a dismissed popup reads as null, just
        // like one never created.
        try {
            // The field is declared on ISearchActivity itself, so it must be looked up on that
            // class; getDeclaredField on the concrete subclass would not find it.
            Field f = ISearchActivity.class.getDeclaredField("mAssociationalWordsPopWindow");
            f.setAccessible(true);
            Object pop = f.get(search);
            if (pop == null) {
                return null;
            }
            Field p = pop.getClass().getDeclaredField("popWindow");
            p.setAccessible(true);
            PopupWindow w = (PopupWindow) p.get(pop);
            return w != null && w.isShowing() ? w.getContentView() : null;
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an assertion error instead of forcing
            // checked exceptions on every caller.
            throw new AssertionError(e);
        }
    }

    static View waitSuggestion(ISearchActivity search, String text) {
        // Suggestions arrive after typing and in more than one reply, so the popup can be shown
        // before the wanted word is in it; the condition checks both.
        Ui.waitFor(() -> suggestions(search) != null && Ui.findText(suggestions(search), text) != null);
        return suggestions(search);
    }

    static EditText field(Activity search) {
        return search.findViewById(R.id.et_keywords);
    }

    static HomeSearchActivity openSearch(MainActivity main) throws Exception {
        // The home screen's search bar opens the search screen, which Ui.next then returns.
        main.findViewById(R.id.tv_search2).performClick();
        return (HomeSearchActivity) Ui.next(main);
    }

    static HomeSearchResultActivity results(String keywords, String firstRow) {
        HomeSearchResultActivity result = Ui.start(HomeSearchResultActivity.class,
                new Intent().putExtra("key_keywords", keywords));
        View root = result.getWindow().getDecorView();
        // Both the national-law and the international-law tab labels must carry a bracketed count,
        // so the tab totals are in before the first row is awaited.
        Ui.waitFor(() -> H.startingWith(root, "国家法律(") != null && H.startingWith(root, "国际法(") != null);
        H.waitShows(root, firstRow);
        return result;
    }

    @Test
    public void h1KeywordsWithHistorySuggestionsAndSearch() throws Exception {
        // The history is seeded before the main screen opens, so the search screen lists it as a
        // chip.
        CacheManger.addHistoryKeywords("key_history_keywords_home", "公司法");
        MainActivity main = H.main();
        HomeSearchActivity search = openSearch(main);
        View root = search.getWindow().getDecorView();

        // A history chip fills the field, which asks for suggestions from national law and outline.
        Ui.click(root, "公司法");
        assertEquals("公司法", field(search).getText().toString());
        waitSuggestion(search, "中华人民共和国公司法");

        field(search).setText("刑法");
        waitSuggestion(search, "法信大纲");
        View list = waitSuggestion(search, "中华人民共和国刑法");
        // Suggestions are grouped, with a heading for each source followed by its matches:
        // national law first, then the outline.
        assertEquals(List.of("国家法律", "中华人民共和国刑法", "法信大纲", "刑法"), H.texts(list));
        // A keyword of only spaces closes the popup instead of querying.
        field(search).setText(" ");
        Ui.idle(300);
        assertNull(suggestions(search));

        field(search).setText("刑法");
        search.findViewById(R.id.v_search).performClick();
        Ui.idle(300);
        assertTrue(search.isFinishing());
        // The newest keyword goes first, so 刑法 now comes before the earlier 公司法.
        assertEquals(List.of("刑法", "公司法"), CacheManger.getHistoryKeywords("key_history_keywords_home"));

        // The home screen opens the results with the keywords.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // The home screen started the search for a result; handing it the search's result intent
        // reproduces the return, and the home screen reacts by opening the results screen.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Ui.idle(300);
        Intent result = H.nextIntent(main);
        assertEquals(HomeSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("刑法", result.getStringExtra("key_keywords"));
    }

    @Test
    public void h1VoiceInputAsksForTheMicrophoneFirst() throws Exception {
        HomeSearchActivity search = Ui.start(HomeSearchActivity.class, new Intent());
        search.findViewById(R.id.iv_voice).performClick();
        Ui.idle(500);
        // First time: the reason for the permission is shown while the system asks.
        assertTrue(search.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogPermissionDescription));

        // With the microphone granted, the speech stand-in reports that no engine is there; the field stays as it was.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The field is filled before the second tap, so the check below shows that voice input
        // leaves existing text alone when it gets no result.
        field(search).setText("刑法");
        search.findViewById(R.id.iv_voice).performClick();
        Ui.idle(500);
        assertEquals("刑法", field(search).getText().toString());
        assertFalse(search.isFinishing());
    }

    @Test
    public void h2SuggestionOpensLawTextOrOutlineZone() throws Exception {
        HomeSearchActivity search = Ui.start(HomeSearchActivity.class, new Intent());
        field(search).setText("刑法");
        H.clickItem(waitSuggestion(search, "中华人民共和国刑法"), "中华人民共和国刑法");
        Intent body = H.nextIntent(search);
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("zyfl002", body.getStringExtra("gid"));
        assertEquals(LibEnum.zyfl, body.getSerializableExtra("lib"));
        // The reader gets the law's gid three ways: as its own extra, inside the URL, and with the
        // library set to zyfl.
        assertTrue(body.getStringExtra("url").endsWith("&id=zyfl002"));
        // The chosen word is kept in the history.
        assertEquals("中华人民共和国刑法", CacheManger.getHistoryKeywords("key_history_keywords_home").get(0));

        field(search).setText("违约");
        H.clickItem(waitSuggestion(search, "违约责任"), "违约责任");
        Intent zone = H.nextIntent(search);
        assertEquals(FxOutlineZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("k0301", zone.getStringExtra("keywordid"));
        // A suggestion from the outline group opens its zone by keyword id instead of the reader.
        assertEquals("FenveMex大纲", zone.getStringExtra("title"));
    }

    /**
     * Index 1 of the tab's texts is its bracketed count, such as (3), and the tests compare it as
     * a string; index 0 is the tab's label.
     */
    static String count(Activity result, int tab) {
        return H.texts(result.findViewById(tab)).get(1);
    }

    static void showTab(HomeSearchResultActivity result, int tab, String shows) {
        // The tab loads its rows after the tap, so the caller passes a text to wait for before
        // asserting.
        Ui.tap(result.findViewById(tab));
        View root = result.getWindow().getDecorView();
        H.waitShows(root, shows);
    }

    @Test
    public void h3ResultsInSevenTabsAndSearchAgain() throws Exception {
        HomeSearchResultActivity result = results("刑法", "中华人民共和国刑法");
        View root = result.getWindow().getDecorView();
        // Laws: one national law, one legislative paper, one Hong Kong ordinance; no adjudge rule mentions it.
        assertEquals("(3)", count(result, R.id.v_fa_lv));
        assertEquals("(0)", count(result, R.id.v_cai_pan));
        // The other five tabs each have exactly one hit for this keyword.
        for (int tab : new int[]{R.id.v_guan_dian, R.id.v_tu_shu, R.id.v_qi_kan, R.id.v_shi_yi, R.id.v_fa_xin_ma}) {
            assertEquals("(1)", count(result, tab));
        }
        assertNotNull(H.find(root, "中华人民共和国刑法"));
        showTab(result, R.id.v_guan_dian, "罪刑法定原则的立法表述");
        // After switching, the tab's own header repeats the count.
        assertNotNull(Ui.findText(root, "立法观点(1)"));

        // Tapping the title searches again, starting from the current keywords.
        Ui.tap(result.getActionBarView().getTvTitle());
        Intent asked = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(HomeSearchActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("刑法", asked.getStringExtra("key_keywords"));
        // Returning a different keyword replaces the results in place: the company-law viewpoint
        // appears, the criminal-law one is gone, and the new keyword is shown.
        shadowOf(result).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("key_keywords", "公司法"));
        H.waitShows(root, "股东有限责任与公司人格否认");
        assertNull(Ui.findText(root, "罪刑法定原则的立法表述"));
        assertNotNull(Ui.findText(root, "公司法"));
    }

    @Test
    public void h4LawKindsAndMore() throws Exception {
        HomeSearchResultActivity result = results("刑法", "中华人民共和国刑法");
        View root = result.getWindow().getDecorView();
        // Choosing the legislative sub-kind of the law tab replaces the national-law rows with
        // that kind's rows.
        H.tap(root, "立法资料(1)");
        String paper = "全国人民代表大会宪法和法律委员会关于《中华人民共和国刑法修正案（十二）（草案）》审议结果的报告";
        H.waitShows(root, paper);
        assertNull(H.find(root, "中华人民共和国刑法"));
        // A legislative paper opens in the reader as a legislative document.
        H.tap(root, paper);
        Intent body = H.nextIntent(result);
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals(LibEnum.lf, body.getSerializableExtra("lib"));
        assertEquals("lf003", body.getStringExtra("gid"));

        H.tap(root, "港澳台法规(1)");
        H.waitShows(root, "台湾地区“刑法”");
        // A region group under the sub-kind shows its own count.
        assertNotNull(Ui.findText(root, "台湾(1)"));

        // "More" shows under a group of five or more results and opens the group's full list with the keywords.
        HomeSearchResultActivity drafts = results("中华人民共和国", "中华人民共和国民法典");
        View draftsRoot = drafts.getWindow().getDecorView();
        H.tap(draftsRoot, "立法资料(6)");
        H.waitShows(draftsRoot, "全国人大立法资料(6)");
        H.tap(draftsRoot, "查看更多");
        Intent more = H.nextIntent(drafts);
        assertEquals(MoreLegislativeInformationActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(LegislativeInformationActivity.Type.qgrd, more.getSerializableExtra("type"));
        // The full list gets the keywords as the first checked filter of the advanced-search
        // parameter, not as a plain keyword extra.
        assertEquals("中华人民共和国", ((BaseAdvanceSearchActivity.SearchParam)
                more.getSerializableExtra("key_advance_param")).checkedFilters.get(0).text);
    }

    @Test
    public void h5FilterAndSaveInFourTabs() throws Exception {
        // Saving a search is only checked for a logged-in user, since the records are read back
        // from that user's list.
        Ui.login("demo", "demo123");
        Api records = RetrofitManager.getInstance().create(Api.class);
        RequestBody page = RequestBodyBuilder.build(new HashMap<>());
        // The records are counted before saving, so the wait below looks for exactly four new
        // ones, whatever the account already holds.
        int before = records.list(page).blockingFirst().data.size();
        HomeSearchResultActivity result = results("刑法", "中华人民共和国刑法");
        View root = result.getWindow().getDecorView();
        // These are the four tabs whose results offer a filter and a save action.
        int[] tabs = {R.id.v_cai_pan, R.id.v_guan_dian, R.id.v_qi_kan, R.id.v_shi_yi};
        for (int tab : tabs) {
            showTab(result, tab, "筛选");
            H.tap(root, "筛选");
            Ui.waitFor(() -> Ui.dialogView() != null && Ui.findText(Ui.dialogView(), "确定") != null);
            if (tab == R.id.v_guan_dian) {
                // The viewpoint filter offers the categories the backend counts; choosing one narrows the list.
                Ui.click(Ui.dialogView(), "法学分类");
                Ui.click(Ui.dialogView(), "民法");
                Ui.click(Ui.dialogView(), "确定");
                H.waitShows(root, "民法");
                // With the civil-law category chosen, no viewpoint matches this keyword, so the
                // tab count drops from (1) to (0).
                Ui.waitFor(() -> "(0)".equals(count(result, R.id.v_guan_dian)));
            } else {
                Ui.click(Ui.dialogView(), "确定");
            }
            Ui.idle(500);
            H.tap(root, "保存");
        }
        // Saves reach the backend after the taps, so the list is polled until all four have
        // arrived.
        Ui.waitFor(() -> records.list(page).blockingFirst().data.size() == before + 4);
        List<RetrievalItem> saved = records.list(page).blockingFirst().data;
        try {
            // The records come back newest first, so the order is the reverse of the tabs saved:
            // shi_yi gives ftsy, qi_kan gives flqk, guan_dian gives flsy and cai_pan gives alyz.
            assertEquals(List.of("ftsy", "flqk", "flsy", "alyz"),
                    saved.subList(0, 4).stream().map(r -> r.search_lib).collect(Collectors.toList()));
            // Index 2 is the viewpoint tab, the only one saved with a category, so its title must
            // carry that category.
            assertTrue(saved.get(2).search_record_title, saved.get(2).search_record_title.contains("民法"));
        } finally {
            // Deleting in finally restores the account's record count even when an assertion
            // fails, so a later run's count of four new records still holds.
            for (RetrievalItem r : saved.subList(0, 4)) {
                records.del(r.id).blockingFirst();
            }
        }
    }

    @Test
    public void h6OpenResults() throws Exception {
        HomeSearchResultActivity result = results("刑法", "中华人民共和国刑法");
        View root = result.getWindow().getDecorView();
        H.tap(root, "中华人民共和国刑法");
        Intent body = H.nextIntent(result);
        // A national-law result opens the reader with the zyfl library and the law's gid.
        assertEquals(LibEnum.zyfl, body.getSerializableExtra("lib"));
        assertEquals("zyfl002", body.getStringExtra("gid"));

        showTab(result, R.id.v_guan_dian, "罪刑法定原则的立法表述");
        H.tap(root, "罪刑法定原则的立法表述");
        body = H.nextIntent(result);
        // A viewpoint result opens the same reader under the flsy library.
        assertEquals(LibEnum.flsy, body.getSerializableExtra("lib"));

        showTab(result, R.id.v_tu_shu, "中华人民共和国刑法释义");
        H.tap(root, "中华人民共和国刑法释义");
        Intent book = H.nextIntent(result);
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // A book result opens the book detail screen by bookId instead of the reader.
        assertEquals("flts003", book.getStringExtra("bookId"));

        // An outline code opens its zone.
        HomeSearchResultActivity theft = results("盗窃", "中华人民共和国刑法");
        View root2 = theft.getWindow().getDecorView();
        // The outline tab first shows a group header with its count; the codes under it load after
        // that.
        showTab(theft, R.id.v_fa_xin_ma, "刑罚(1)");
        try {
            Ui.waitFor(() -> H.startingWith(root2, "B1.264") != null);
        } catch (AssertionError e) {
            throw new AssertionError(H.texts(root2).toString());
        }
        // The row is found by its code prefix, since the rest of its text follows the code.
        H.tap(root2, H.startingWith(root2, "B1.264"));
        Intent zone = H.nextIntent(theft);
        assertEquals(FxOutlineZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("k0201", zone.getStringExtra("keywordid"));
    }
}
