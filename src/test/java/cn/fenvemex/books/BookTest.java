/*
 * Exercises the law-book module under Robolectric against the test backend's book fixtures. It
 * covers the list by type, sort and layout, subject classes and the new-book layer, advanced
 * search and suggestions, the detail page's collect, buy and related codes, the two readers with
 * their remembered pages, and a book that cannot be read. Most tests reach the list through
 * Go.homeModule, which logs in as demo each time. They read its contents through titles, which
 * pulls book_title out of the adapter's items. Launches the tests only inspect are taken with
 * getNextStartedActivity, so no target activity is created for them.
 */
package cn.fenvemex.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.widget.SmartRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.home.book.BookAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.book.BookBodyWenBenActivity;
import cn.fenvemex.view.activity.home.book.BookBodyYuanBanActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.book.BookListActivity;
import cn.fenvemex.view.activity.home.outline.FxCommonCodeActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /**
     * Unwraps the SmartRecyclerView to its inner RecyclerView and casts each adapter item to
     * BookSearchResp.ResultItem, so it only works on book search lists. String.valueOf turns a
     * null title into "null" instead of throwing.
     */
    private static List<String> titles(Activity a) {
        RecyclerView rv = ((SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.valueOf(((cn.fenvemex.http.api.book.BookSearchResp.ResultItem)
                    ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(i)).book_title));
        }
        return out;
    }

    /** After the covers load, the first row's title lies on the screen, under its cover. */
    private static void firstTitleOnScreen(Activity a) {
        RecyclerView rv = ((SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        // Waits until the first row's cover has a drawable, since a loaded image can change the
        // row's layout and move the title.
        Ui.waitFor(() -> ((android.widget.ImageView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_img)).getDrawable() != null);
        View name = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // The title's bottom edge (window y plus height) must lie inside the root view. Under the
        // 800dp-high xhdpi qualifier the screen is 1600 px tall, so a title at y 1500 with height
        // 120 ends at 1620 and fails.
        assertTrue(name.isShown() && name.getHeight() > 0 && at[1] + name.getHeight() <= name.getRootView().getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    public void b1BrowseByTypeSortSwitchLayoutAndSave() throws Exception {
        Activity list = Go.homeModule("法律图书");
        assertEquals(BookListActivity.class, list.getClass());
        View root = Go.root(list);
        Ui.waitFor(() -> titles(list).size() == 4);
        Go.waitText(root, "民法典合同编理解与适用");
        firstTitleOnScreen(list);
        // reading categories: the type tabs and the category sort, not the other modes' selectors
        assertFalse(list.findViewById(R.id.tv_sort_zhuan_shen).isShown());
        assertFalse(list.findViewById(R.id.tv_sort_shen_pan_zhi_dao).isShown());

        // The criminal-law tab narrows the four books to one.
        Ui.click(root, "刑事");
        Ui.waitFor(() -> titles(list).size() == 1);
        assertEquals("中华人民共和国刑法释义", titles(list).get(0));

        Ui.click(root, "全部");
        Ui.waitFor(() -> titles(list).size() == 4);
        // The sort popup is a separate window, so Go.popup is searched for the descending
        // publish-time row; the expected first and last titles follow that order.
        Ui.tap(list.findViewById(R.id.tv_sort_fen_lei));
        Ui.idle(300);
        Go.row(Go.popup(), "出版时间↓");
        Ui.waitFor(() -> titles(list).get(0).equals("公司法实务精要"));
        assertEquals("民法典合同编理解与适用", titles(list).get(3));

        // The saved layout is read first, so the test holds whichever layout a previous run left;
        // the tap must flip both the stored flag and the LayoutManager type.
        boolean grid = CacheManger.isGridBookList();
        Ui.tap(list.findViewById(R.id.iv_change_layout));
        Ui.idle(500);
        assertEquals(!grid, CacheManger.isGridBookList());
        RecyclerView rv = ((SmartRecyclerView) list.findViewById(R.id.smartRecyclerView)).getContentView();
        assertEquals(!grid, rv.getLayoutManager() instanceof GridLayoutManager);
        // Switching the layout keeps the same four items.
        assertEquals(4, rv.getAdapter().getItemCount());
        firstTitleOnScreen(list);

        Ui.click(root, "保存");
        // Saving the filters is confirmed only by the toast text.
        Ui.waitFor(() -> "保存筛选条件成功".equals(Go.toast()));
    }

    @Test
    public void b2SubjectClassesAndB3NewBookBanner() throws Exception {
        Activity list = Go.homeModule("法律图书");
        View root = Go.root(list);
        Ui.waitFor(() -> titles(list).size() == 4);

        // B3: the new-book layer shows the backend's first window image and opens its page
        View layer = list.findViewById(R.id.ll_new_book_layer);
        // The layer appears only after the backend's window image arrives, hence the wait.
        Ui.waitFor(layer::isShown);
        Ui.tap(list.findViewById(R.id.v_new_book));
        Intent web = shadowOf(list).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("bookDetail?app=1&id=flts004"));

        // B2: the trial-guidance subjects come from searchZtIndex, each lists its books
        Ui.tap(list.findViewById(R.id.v_zhu_ti_fen_lei));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "审判指导");
        // Choosing the trial-guidance class replaces the list with two books, shows the subject
        // selector set to its first subject and hides the type tabs.
        Ui.waitFor(() -> titles(list).size() == 2);
        assertTrue(list.findViewById(R.id.tv_sort_shen_pan_zhi_dao).isShown());
        assertFalse(list.findViewById(R.id.ll_types).isShown());
        assertEquals("民法典专题", ((android.widget.TextView) list.findViewById(R.id.tv_sort_shen_pan_zhi_dao)).getText().toString());
        Ui.tap(list.findViewById(R.id.tv_sort_shen_pan_zhi_dao));
        Ui.idle(300);
        Go.row(Go.popup(), "刑事专题");
        // Picking another subject in the popup narrows the list to one book.
        Ui.waitFor(() -> titles(list).size() == 1);
        assertEquals("中华人民共和国刑法释义", titles(list).get(0));

        Ui.tap(list.findViewById(R.id.v_zhu_ti_fen_lei));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "阅读分类");
        Ui.waitFor(() -> titles(list).size() == 4);
        // Going back to the reading classes restores all four books and the type tabs.
        assertTrue(list.findViewById(R.id.ll_types).isShown());
    }

    @Test
    public void b4AdvancedSearchAndSuggestion() throws Exception {
        Activity list = Go.homeModule("法律图书");
        Ui.waitFor(() -> titles(list).size() == 4);
        Ui.tap(list.findViewById(R.id.layout_search_textview));
        // The request is only peeked, so it stays queued for Ui.next. The copy kept here is later
        // paired with the search screen's result in receiveResult.
        Intent request = shadowOf(list).peekNextStartedActivity();
        Activity search = Ui.next(list);
        assertEquals(BookAdvanceSearchActivity.class, search.getClass());

        // a suggestion opens the book itself
        ((android.widget.EditText) search.findViewById(R.id.et_keywords)).setText("刑法");
        // The suggestion popup appears only after typing, so the wait covers both the popup and
        // its row.
        Ui.waitFor(() -> Go.popup() != null && Ui.findText(Go.popup(), "中华人民共和国刑法释义") != null);
        Go.row(Go.popup(), "中华人民共和国刑法释义");
        Intent detail = shadowOf(search).getNextStartedActivity();
        // A suggestion launches the detail page directly with the book's id.
        assertEquals("flts003", detail.getStringExtra("bookId"));

        // the advanced conditions come back to the list, which searches by them: the author as a
        // chip, the category (its civil book by an author of the same words left out) as its tab
        ((android.widget.EditText) search.findViewById(R.id.et_zuo_zhe)).setText("工作");
        Ui.tap(search.findViewById(R.id.tv_tu_shu_lei_bie));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "刑事");
        Ui.click(Ui.dialogView(), "确定");
        Ui.tap(search.findViewById(R.id.v_advance_search));
        Ui.idle(300);
        assertTrue(search.isFinishing());
        // Hands the finished search screen's result intent back to the list as the answer to the
        // request peeked above, which is how the conditions reach the list.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Ui.waitFor(() -> titles(list).size() == 1);
        assertEquals("中华人民共和国刑法释义", titles(list).get(0));
        assertNotNull(Ui.findText(Go.root(list), "工作"));
        // The category comes back as a selected tab in ll_types.
        assertTrue(Ui.findText(list.findViewById(R.id.ll_types), "刑事").isSelected());
    }

    /**
     * Opens the detail page from a fresh module list, so each call logs in and starts MainActivity
     * again. It returns only once the book name shows the given title.
     */
    private static Activity openDetail(String title) throws Exception {
        Activity list = Go.homeModule("法律图书");
        Ui.waitFor(() -> titles(list).size() == 4);
        Go.row(Go.root(list), title);
        Activity detail = Ui.next(list);
        assertEquals(BookDetailActivity.class, detail.getClass());
        Ui.waitFor(() -> Ui.findText(detail.findViewById(R.id.tv_book_name), title) != null);
        return detail;
    }

    @Test
    public void b5b6b7b9DetailCollectBuyAndRelatedCodes() throws Exception {
        Activity detail = openDetail("民法典合同编理解与适用");
        View root = Go.root(detail);
        assertNotNull(Ui.findText(root, "ISBN：9787510928800"));
        assertNotNull(Ui.findText(root, "出版社：人民法院出版社"));
        assertNotNull(Ui.findText(root, "2020-07-01"));
        // related books: the same-type tab lists the other civil book
        Ui.tap(Go.waitText(root, "同类图书"));
        Ui.idle(300);
        assertNotNull(Go.waitText(root, "侵权责任法研究"));

        // B6 collect, then uncollect; the star follows the backend
        View collect = detail.findViewById(R.id.v_collect);
        assertFalse(collect.isSelected());
        Ui.tap(collect);
        // The star changes only after the backend answers, so each toggle is waited for rather
        // than asserted at once.
        Ui.waitFor(collect::isSelected);
        Ui.tap(collect);
        Ui.waitFor(() -> !collect.isSelected());

        // B7 buy opens the shop page
        Ui.tap(detail.findViewById(R.id.v_buy));
        assertEquals("https://shop.example/book/flts001", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        // B5 related codes tab, B9 its "more" list opens the zone of a code
        Ui.tap(Go.waitText(root, "相关FenveMex码"));
        Ui.idle(300);
        RecyclerView related = detail.findViewById(R.id.recyclerview);
        // The related-codes adapter holds IdValue items, whose value is the code label shown.
        assertEquals("C1.577 违约责任", ((cn.fenvemex.http.resp.IdValue) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) related.getAdapter()).getItem(0)).value);
        Ui.tap(detail.findViewById(R.id.tv_more));
        Activity codes = Ui.next(detail);
        assertEquals(FxCommonCodeActivity.class, codes.getClass());
        // The row is tapped by the exact text the list rendered.
        Go.row(Go.root(codes), Go.waitText(Go.root(codes), "C1.577 违约责任").getText().toString());
        Intent zone = shadowOf(codes).getNextStartedActivity();
        assertEquals(FxOutlineZoneActivity.class.getName(), zone.getComponent().getClassName());
        // The zone is opened with the code's keyword id.
        assertEquals("k0301", zone.getStringExtra("keywordid"));
    }

    @Test
    public void b8ReadScansAndTextRememberingThePage() throws Exception {
        // Grants demo a power for the flts module before the detail loads, so both reading entries
        // are offered.
        TestBackend.get().grantPower("demo", "个人VIP", 30, "flts");
        Activity detail = openDetail("民法典合同编理解与适用");
        View root = Go.root(detail);
        Ui.tap(Go.waitText(root, "原版阅读"));
        Activity scans = Ui.next(detail);
        assertEquals(BookBodyYuanBanActivity.class, scans.getClass());
        // The scan reader stores its page under the book id with false and starts at 1.
        Ui.waitFor(() -> CacheManger.getBookReadPageNo("flts001", false) == 1);
        Ui.tap(scans.findViewById(R.id.v_next_page));
        // One tap forward moves to 2.
        Ui.waitFor(() -> CacheManger.getBookReadPageNo("flts001", false) == 2);
        Ui.tap(scans.findViewById(R.id.v_pre_page));
        Ui.tap(scans.findViewById(R.id.v_pre_page));
        // Two taps back go 2 to 1, then at page 1 only the first-page toast is shown.
        Ui.waitFor(() -> "已是第一页".equals(Go.toast()));
        // the directory has a row per page: a chapter's row opens its first page
        Ui.tap(scans.findViewById(R.id.v_directory));
        ((RecyclerView) Ui.dialogView().findViewById(R.id.recyclerview)).scrollToPosition(7);
        // The directory list binds only rows near the visible area, so it is scrolled to index 7
        // before the chapter row is searched for.
        Ui.idle(300);
        Go.row(Ui.dialogView(), "第二章 违约责任（第7页）");
        // A chapter row jumps to that chapter's first page, 7 here.
        Ui.waitFor(() -> CacheManger.getBookReadPageNo("flts001", false) == 7);

        Ui.tap(Go.waitText(root, "文本阅读"));
        Activity text = Ui.next(detail);
        assertEquals(BookBodyWenBenActivity.class, text.getClass());
        // The text reader keeps its own page under the same book id with true, starting at 0.
        Ui.waitFor(() -> CacheManger.getBookReadPageNo("flts001", true) == 0);
        Ui.tap(text.findViewById(R.id.v_directory));
        Go.row(Ui.dialogView(), "第二章 违约责任");
        // Choosing the second chapter moves the text reader to page 2.
        Ui.waitFor(() -> CacheManger.getBookReadPageNo("flts001", true) == 2);
        // The loaded text is read through the WebView's JavaScript bridge, since the shadow
        // WebView draws nothing.
        Ui.waitFor(() -> html(text).contains("违约责任"));

        // back on the detail, both entries now offer to go on reading
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        assertNotNull(Ui.findText(root, "继续阅读"));
        assertNull(Ui.findText(root, "原版阅读"));
    }

    /**
     * Fetches the object registered on web_body under "FenveMexApp" from the shadow WebView and
     * calls its declared getHtml reflectively. Reflection failures become assertion errors, and a
     * null result reads as "null".
     */
    private static String html(Activity reader) {
        android.webkit.WebView web = reader.findViewById(R.id.web_body);
        Object js = shadowOf(web).getJavascriptInterface("FenveMexApp");
        try {
            java.lang.reflect.Method m = js.getClass().getDeclaredMethod("getHtml");
            m.setAccessible(true);
            return String.valueOf(m.invoke(js));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void detailOfAnUnreadableBookHidesReadingAndBuyAndCollectingLoggedOutAsksForLogin() throws Exception {
        // Started directly with extras and without logging in, unlike the tests that go through
        // Go.homeModule.
        Activity detail = Ui.start(BookDetailActivity.class, new Intent().putExtra("bookId", "flts002").putExtra("bookTitle", "侵权责任法研究"));
        Go.waitText(Go.root(detail), "ISBN：9787519752000");
        assertNotNull(Ui.findText(Go.root(detail), "2021-03-01"));
        assertFalse(detail.findViewById(R.id.v_original_reading).isShown());
        assertFalse(detail.findViewById(R.id.v_text_reading).isShown());
        assertFalse(detail.findViewById(R.id.v_buy).isShown());
        // no local login check: the backend's token loss sends the user to the login screen
        Ui.tap(detail.findViewById(R.id.v_collect));
        // Peeking leaves the launch queued while the wait looks for a login screen among started
        // activities.
        Ui.waitFor(() -> {
            Intent i = shadowOf(detail).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().endsWith("LoginActivity");
        });
    }
}
