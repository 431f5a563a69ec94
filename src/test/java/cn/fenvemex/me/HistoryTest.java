/*
 * Robolectric tests of the browsing-history and search-history screens. History is first created
 * through the backend API: collection checks count as looks, and viewpoint searches are recorded
 * as keywords. The tests then open the screen from the Me tab and check rows in newest-first
 * order. They tap rows to open books or bodies, delete single rows, and use the clear button with
 * its confirm dialog. A last test checks that a full first page of 20 search keywords leads to a
 * second page.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import com.duxl.baselib.widget.SmartRecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.BrowseHistoryItem;
import cn.fenvemex.entity.SearchHistoryItem;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

/** M9: browsing history (list, open, delete one; delete-all is announced as in development). M10: search history (list, delete one, delete all). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void browsingHistoryOpensDocumentsAndBooksAndDeletesOne() throws Exception {
        MainActivity main = Me.openMeTab();
        // opening a document asks whether it is collected, which the server logs as a look
        Me.api(Api.class).checkCollection("flsy002").blockingFirst();
        Me.api(Api.class).checkCollection("flts001").blockingFirst();
        Activity history = Me.openFromMe(main, R.id.v_browsing_history);
        Me.loaded(history);
        // Newest looks come first, so flts001, checked last, leads; only the first two rows are
        // compared, because earlier history may follow them.
        assertEquals(List.of("flts001", "flsy002"), gids(Me.rows(history)).subList(0, 2));
        assertNotNull(Ui.findText(Me.rowView(history, 1, 0), "过错责任原则是侵权责任的一般归责原则"));

        Me.tapRow(history, 0);
        Activity book = Ui.next(history);
        assertEquals(BookDetailActivity.class, book.getClass());
        // A book in the history opens BookDetailActivity with the gid as bookId, while the
        // viewpoint row opens the web body.
        assertEquals("flts001", book.getIntent().getStringExtra("bookId"));

        Me.tapRow(history, 1);
        Intent body = Ui.next(history).getIntent();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("flsy002", body.getStringExtra("gid"));
        assertTrue(body.getStringExtra("url").endsWith("lawViewpointContent?app=1&id=flsy002"));

        // The count is taken just before the delete, and the list must shrink by exactly one.
        int before = Me.rows(history).size();
        Me.deleteRow(history, 1);
        Ui.waitFor(() -> Me.rows(history).size() == before - 1);
        assertEquals("删除成功", Me.toast());
        assertFalse(gids(Me.rows(history)).contains("flsy002"));

        history.findViewById(R.id.v_clear).performClick();
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "确定");
        assertEquals("该功能正在开发中", Me.toast());
        // For browsing history, the confirmed clear only shows the in-development toast, and the
        // row count stays at one less than before.
        assertEquals(before - 1, Me.rows(history).size());
    }

    @Test
    public void searchHistoryDeletesOneThenAll() throws Exception {
        MainActivity main = Me.openMeTab();
        searchViewpoints("侵权责任");
        searchViewpoints("罪刑法定");
        Activity history = Me.openFromMe(main, R.id.v_search_history);
        Me.loaded(history);
        // The later search comes first, and row 0's tag shows the name of the library searched.
        assertEquals(List.of("罪刑法定", "侵权责任"), keywords(Me.rows(history)).subList(0, 2));
        assertNotNull(Ui.findText(Me.rowView(history, 0, 0), "罪刑法定"));
        // the library searched, by its name
        assertEquals("法律观点", ((android.widget.TextView) Me.rowView(history, 0, R.id.tv_tag)).getText().toString());

        Me.deleteRow(history, 0);
        Ui.waitFor(() -> !keywords(Me.rows(history)).contains("罪刑法定"));
        assertEquals("删除成功", Me.toast());
        assertEquals("侵权责任", keywords(Me.rows(history)).get(0));

        history.findViewById(R.id.v_clear).performClick();
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(() -> Me.rows(history).isEmpty());
        // Unlike browsing history, a confirmed clear here empties the list and reports success.
        assertEquals("删除成功", Me.toast());
    }

    @Test
    public void aFullPageOfTwentyLoadsTheNextPage() throws Exception {
        MainActivity main = Me.openMeTab();
        // The loop makes 21 searches, 检索0 to 检索20, one more than a page of 20 holds.
        for (int i = 0; i < 21; i++) {
            searchViewpoints("检索" + i);
        }
        Activity history = Me.openFromMe(main, R.id.v_search_history);
        Me.loaded(history);
        assertEquals(20, Me.rows(history).size());
        ((SmartRecyclerView) history.findViewById(R.id.smartRecyclerView)).getOnLoadListener().onLoadMore();
        Ui.waitFor(() -> Me.rows(history).size() > 20);
        // Newest first, page one holds 检索20 down to 检索1, so the first row of page two, at index
        // 20, is 检索0.
        assertEquals("检索0", keywords(Me.rows(history)).get(20));
    }

    private static void searchViewpoints(String keyword) {
        // The search goes straight to the viewpoint API, page 1 of size 20; the tests rely on the
        // backend recording each keyword as search history.
        Me.api(cn.fenvemex.http.api.law_viewpoint.Api.class).search(new RequestBodyBuilder().addParam("keyword", keyword)
                .addParam("pagenum", 1).addParam("pagesize", 20).build()).blockingFirst();
    }

    private static List<String> gids(List<BrowseHistoryItem> rows) {
        // Ids keep row order, so a position in this list is the row's position on screen.
        return rows.stream().map(r -> r.gid).collect(Collectors.toList());
    }

    private static List<String> keywords(List<SearchHistoryItem> rows) {
        // Keywords keep row order, so get(0) is the newest search still listed.
        return rows.stream().map(r -> r.keyword).collect(Collectors.toList());
    }
}
