package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        Activity collect = Me.openFromMe(Me.openMeTab(), R.id.v_my_collect);
        // the reader adds collections; one more here so the keyword search has something to leave out
        Me.api(Api.class).addUserCollection(new CollectionReq("中华人民共和国刑法", "/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl002",
                LibEnum.zyfl, "zyfl002")).blockingFirst();
        Ui.waitFor(() -> titles(Me.rows(collect)).contains("中华人民共和国民法典"));

        Me.search(collect, "刑法");
        Ui.waitFor(() -> titles(Me.rows(collect)).equals(List.of("中华人民共和国刑法")));
        assertEquals("刑法", Ui.findText(collect.getWindow().getDecorView(), "刑法").getText().toString());

        Me.tapRow(collect, 0);
        Activity body = Ui.next(collect);
        assertEquals(MainBodyWebActivity.class, body.getClass());
        assertEquals("zyfl002", body.getIntent().getStringExtra("gid"));
        assertEquals("中华人民共和国刑法", body.getIntent().getStringExtra("title"));
        assertTrue(body.getIntent().getStringExtra("url").endsWith("/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl002"));

        Me.deleteRow(collect, 0);
        Ui.waitFor(() -> Me.rows(collect).isEmpty());
        assertEquals("删除成功", Me.toast());
        assertFalse(Me.api(Api.class).checkCollection("zyfl002").blockingFirst().data);
    }

    @Test
    public void aCollectedBookOpensTheBookScreen() throws Exception {
        Activity collect = Me.openFromMe(Me.openMeTab(), R.id.v_my_collect);
        Me.api(Api.class).addUserCollection(new CollectionReq("侵权责任法研究", "page_book/book/bookDetail?app=1&id=flts002", LibEnum.flts, "flts002")).blockingFirst();
        Me.search(collect, "侵权责任法研究");
        Ui.waitFor(() -> titles(Me.rows(collect)).equals(List.of("侵权责任法研究")));
        Me.tapRow(collect, 0);
        Activity book = Ui.next(collect);
        assertEquals(BookDetailActivity.class, book.getClass());
        Me.api(cn.fenvemex.http.api.user.collect.Api.class).del(((CollectItem) Me.rows(collect).get(0)).id).blockingFirst();
    }

    @Test
    public void aFailedDeleteKeepsTheRowAndShowsWhy() throws Exception {
        MainActivity main = Me.openMeTab();
        Me.api(Api.class).addUserCollection(new CollectionReq("中华人民共和国公司法", "/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl003",
                LibEnum.zyfl, "zyfl003")).blockingFirst();
        Activity collect = Me.openFromMe(main, R.id.v_my_collect);
        Me.search(collect, "公司法");
        Ui.waitFor(() -> titles(Me.rows(collect)).equals(List.of("中华人民共和国公司法")));
        // uncollected in the reader meanwhile
        Me.api(Api.class).delCollection("zyfl003").blockingFirst();
        Me.deleteRow(collect, 0);
        Ui.waitFor(() -> "记录不存在".equals(Me.toast()));
        assertEquals(1, Me.rows(collect).size());
    }

    static List<String> titles(List<CollectItem> rows) {
        return rows.stream().map(c -> c.collection_title).collect(java.util.stream.Collectors.toList());
    }
}
