/*
 * Robolectric tests of the my-collections screen. Each test first adds collections through the
 * backend API with the link form the reader uses, then opens the screen and waits for the titles.
 * After that it searches, opens, or deletes rows, and checks the list, the toast, the started
 * intent, and the server's state through the API. A test removes through the API any collection it
 * leaves behind, and a row's index is always looked up again from the current rows because
 * filtering and deleting move positions.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.CollectItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.req.CollectionReq;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

/** M2: my collections, from the Me tab: list, search by keyword, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void myCollectionsListSearchOpenDelete() throws Exception {
        MainActivity main = Me.openMeTab();
        // collected in the reader: one the keyword search finds, one it leaves out
        collect("中华人民共和国刑法", "zyfl002", LibEnum.zyfl);
        collect("北京市物业管理条例", "dffl001", LibEnum.dffl);
        Activity collect = Me.openFromMe(main, R.id.v_my_collect);
        Ui.waitFor(() -> titles(Me.rows(collect)).containsAll(List.of("中华人民共和国刑法", "北京市物业管理条例")));

        Me.search(collect, "刑法");
        Ui.waitFor(() -> !titles(Me.rows(collect)).contains("北京市物业管理条例"));
        assertNotNull(Ui.findText(collect.getWindow().getDecorView(), "刑法"));
        // The index is taken after the search, because filtering changes which position holds each
        // title.
        int row = titles(Me.rows(collect)).indexOf("中华人民共和国刑法");

        Me.tapRow(collect, row);
        Activity body = Ui.next(collect);
        assertEquals(MainBodyWebActivity.class, body.getClass());
        assertEquals("zyfl002", body.getIntent().getStringExtra("gid"));
        assertEquals("中华人民共和国刑法", body.getIntent().getStringExtra("title"));
        // The body url must end with the same link that collect stored, so the screen adds only a
        // host before it.
        assertTrue(body.getIntent().getStringExtra("url").endsWith("/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl002"));

        Me.deleteRow(collect, row);
        Ui.waitFor(() -> !titles(Me.rows(collect)).contains("中华人民共和国刑法"));
        assertEquals("删除成功", Me.toast());
        // checkCollection returning false confirms the server removed the collection, not just the
        // row on screen.
        assertFalse(Me.api(Api.class).checkCollection("zyfl002").blockingFirst().data);
        // The second collection was never deleted through the screen, so it is removed through the
        // API here.
        Me.api(Api.class).delCollection("dffl001").blockingFirst();
    }

    @Test
    public void aCollectedBookOpensTheBookScreen() throws Exception {
        MainActivity main = Me.openMeTab();
        collect("侵权责任法研究", "flts002", LibEnum.flts);
        Activity collect = Me.openFromMe(main, R.id.v_my_collect);
        Ui.waitFor(() -> titles(Me.rows(collect)).contains("侵权责任法研究"));
        Me.tapRow(collect, titles(Me.rows(collect)).indexOf("侵权责任法研究"));
        Activity book = Ui.next(collect);
        assertEquals(BookDetailActivity.class, book.getClass());
        // A book collection opens BookDetailActivity with the gid as bookId instead of the web
        // body screen.
        assertEquals("flts002", book.getIntent().getStringExtra("bookId"));
        Me.api(Api.class).delCollection("flts002").blockingFirst();
    }

    @Test
    public void aFailedDeleteKeepsTheRowAndShowsWhy() throws Exception {
        MainActivity main = Me.openMeTab();
        collect("中华人民共和国公司法", "zyfl003", LibEnum.zyfl);
        Activity collect = Me.openFromMe(main, R.id.v_my_collect);
        Ui.waitFor(() -> titles(Me.rows(collect)).contains("中华人民共和国公司法"));
        int before = Me.rows(collect).size();
        // uncollected in the reader meanwhile
        Me.api(Api.class).delCollection("zyfl003").blockingFirst();
        Me.deleteRow(collect, titles(Me.rows(collect)).indexOf("中华人民共和国公司法"));
        Ui.waitFor(() -> "记录不存在".equals(Me.toast()));
        assertEquals(before, Me.rows(collect).size());
    }

    /** Collects a document as the reader does: the link without the H5 host. */
    private static void collect(String title, String gid, LibEnum lib) {
        // Books get a relative book path without a leading slash. Laws get the laws path with
        // flfgType 1 for zyfl and 2 for any other library. For example, zyfl002 gives
        // "/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl002".
        String link = lib == LibEnum.flts ? "page_book/book/bookDetail?app=1&id=" + gid
                : "/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=" + (lib == LibEnum.zyfl ? 1 : 2) + "&id=" + gid;
        Me.api(Api.class).addUserCollection(new CollectionReq(title, link, lib, gid)).blockingFirst();
    }

    static List<String> titles(List<CollectItem> rows) {
        // Titles keep row order, so indexOf on the result gives the adapter position that tapRow
        // and deleteRow take.
        return rows.stream().map(c -> c.collection_title).collect(java.util.stream.Collectors.toList());
    }
}
