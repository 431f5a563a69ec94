/*
 * Covers saved searches end to end. A law viewpoint list started with a keyword saves its filters,
 * and the saved search then appears in my retrievals under that keyword. Tapping it re-runs the
 * same search on LawViewpointActivity, and it can then be deleted. Further tests check that saving
 * with a rejected token logs out and opens LoginActivity. They also check that the static
 * MyRetrievalActivityV2.jumpToPage picks the target screen and its SearchParam from search_lib and
 * search_json_custom.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.LawViewpointItem;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.http.api.book.BookSearchResp;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.home.book.BookListActivity;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity.SearchParam;
import cn.fenvemex.view.activity.me.retrieval.MyRetrievalActivityV2;

/**
 * M8: a database list saves its search (SaveFilterUtils.save -> other.addSearchRecord); M6: my retrievals list, search,
 * delete; M7: a saved retrieval re-runs on its database screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievalTest {

    @Test
    public void saveASearchThenFindReRunAndDeleteItInMyRetrievals() throws Exception {
        MainActivity main = Me.openMeTab();
        // M8: the law viewpoint list searched for a keyword, as its advanced search hands it back
        SearchParam param = new SearchParam();
        // The keyword goes in as a keywords-field filter, and its text later becomes the saved
        // title 关键字：可预见.
        param.checkedFilters.add(new CheckedFilter(null, "可预见", SearchFilterFieldEnum.keywords));
        Intent intent = new Intent(main, LawViewpointActivity.class).putExtra("key_advance_param", param);
        LawViewpointActivity list = Ui.start(LawViewpointActivity.class, intent);
        Me.loaded(list);
        // 保存 is found as text inside the flow layout that also shows the active keyword.
        Ui.click(list.findViewById(R.id.firstLineMarginFlowLayout), "保存");
        Ui.waitFor(() -> "保存筛选条件成功".equals(Me.toast()));

        // M6: it is in my retrievals, found by its keyword
        Activity mine = Me.openFromMe(main, R.id.v_my_retrieval);
        Me.loaded(mine);
        Me.search(mine, "可预见");
        // Until the search result arrives, the list holds every saved retrieval. The wait
        // therefore needs both a non-empty list and every title containing the keyword.
        Ui.waitFor(() -> !Me.rows(mine).isEmpty() && Me.<RetrievalItem>rows(mine).stream().allMatch(r -> r.search_record_title.contains("可预见")));
        // newest first
        RetrievalItem saved = Me.<RetrievalItem>rows(mine).get(0);
        assertEquals("关键字：可预见", saved.search_record_title);
        // search_lib records the library of the screen that saved the search, which is flsy for
        // the law viewpoint list.
        assertEquals("flsy", saved.search_lib);
        assertNotNull(Ui.findText(Me.rowView(mine, 0, 0), "关键字：可预见"));

        // M7: tapping it runs the same search on the law viewpoint list again
        Me.tapRow(mine, 0);
        Activity again = Ui.next(mine);
        assertEquals(LawViewpointActivity.class, again.getClass());
        assertNotNull(Ui.findText(again.findViewById(R.id.firstLineMarginFlowLayout), "可预见"));
        List<LawViewpointItem> rows = Me.loaded(again);
        // The re-run has the same row count as the first list, which the test takes as proof that
        // the same filter was applied.
        assertEquals(Me.<LawViewpointItem>rows(list).size(), rows.size());
        assertEquals("flsy001", rows.get(0).data.gid);

        // before is read after the re-run, so the delete is counted against the list as it is now.
        int before = Me.rows(mine).size();
        Me.deleteRow(mine, 0);
        Ui.waitFor(() -> Me.rows(mine).size() == before - 1);
        assertEquals("删除成功", Me.toast());
    }

    @Test
    public void savingAfterTheLoginWasLostLogsOutAndOpensLogin() throws Exception {
        Ui.login("demo", "demo123");
        SearchParam param = new SearchParam();
        param.checkedFilters.add(new CheckedFilter(null, "股东", SearchFilterFieldEnum.keywords));
        LawViewpointActivity list = Ui.start(LawViewpointActivity.class, new Intent().putExtra("key_advance_param", param));
        Me.loaded(list);
        // The list has already loaded with the valid token, so only the save request carries the
        // replaced one.
        CacheManger.saveToken("no-longer-valid");
        Ui.click(list.findViewById(R.id.firstLineMarginFlowLayout), "保存");
        // The test expects the failed save to clear the login state and to start LoginActivity
        // from the list.
        Ui.waitFor(() -> !UserUtils.isLogin());
        assertEquals(LoginActivity.class, Ui.next(list).getClass());
    }

    @Test
    public void savedRetrievalsOpenTheirOwnLibraryScreens() {
        Ui.login("demo", "demo123");
        Activity screen = Ui.start(MyRetrievalActivityV2.class, new Intent());
        RetrievalItem item = new RetrievalItem();
        item.search_lib = "zyfl";
        // The quotes in search_json_custom arrive escaped as &quot;. The test still expects the
        // keyword and the xiaoli_id entry to be read from it.
        item.search_json_custom = "{&quot;keyword&quot;:&quot;合同&quot;,&quot;isadvsearch&quot;:1,"
                + "&quot;xiaoli_id&quot;:[{&quot;id&quot;:&quot;1&quot;,&quot;name&quot;:&quot;现行有效&quot;}]}";
        MyRetrievalActivityV2.jumpToPage(screen, item);
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the next jumpToPage started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // zyfl opens MoreCountryLawActivity with an advanced SearchParam. The keyword 合同 lands in
        // the keywords field, and the id 1 from xiaoli_id lands in xiaoLiDengJi.
        assertEquals(MoreCountryLawActivity.class.getName(), started.getComponent().getClassName());
        SearchParam param = (SearchParam) started.getSerializableExtra("key_advance_param");
        assertTrue(param.isAdvance);
        assertEquals("合同", CheckedFilter.getCheckedFiltersTextByField(param.checkedFilters, SearchFilterFieldEnum.keywords));
        assertEquals("1", CheckedFilter.getCheckedFiltersIdByField(param.checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));

        item.search_lib = "amk";
        // An empty search_json_custom still starts the screen, just with an empty filter list.
        item.search_json_custom = "";
        MyRetrievalActivityV2.jumpToPage(screen, item);
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreHongkongMacauTaiwanActivity.class.getName(), started.getComponent().getClassName());
        // For amk, the started screen also receives the type
        // HongkongMacauTaiwanActivity.Type.Macau.
        assertEquals(HongkongMacauTaiwanActivity.Type.Macau, started.getSerializableExtra("type"));
        assertTrue(((SearchParam) started.getSerializableExtra("key_advance_param")).checkedFilters.isEmpty());

        item.search_lib = "flts_mulu";
        MyRetrievalActivityV2.jumpToPage(screen, item);
        assertEquals(BookListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        item.search_lib = "nosuchlib";
        MyRetrievalActivityV2.jumpToPage(screen, item);
        // An unknown library starts nothing, so no started intent is waiting in the queue.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSavedBookSearchRunsInItsCategory() throws Exception {
        Ui.login("demo", "demo123");
        Activity screen = Ui.start(MyRetrievalActivityV2.class, new Intent());
        RetrievalItem item = new RetrievalItem();
        item.search_lib = "flts_mulu";
        // The sort_id entry named 刑事 is expected to select v_xing_shi on the book list. That
        // category then shows exactly one book.
        item.search_json_custom = "{&quot;sort_id&quot;:[{&quot;id&quot;:&quot;03&quot;,&quot;name&quot;:&quot;刑事&quot;}]}";
        MyRetrievalActivityV2.jumpToPage(screen, item);
        Activity books = Ui.next(screen);
        assertTrue(books.findViewById(R.id.v_xing_shi).isSelected());
        Ui.waitFor(() -> Me.<BookSearchResp.ResultItem>rows(books).size() == 1);
        assertEquals("中华人民共和国刑法释义", Me.<BookSearchResp.ResultItem>rows(books).get(0).book_title);
    }
}
