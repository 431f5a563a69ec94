/*
 * Tests the outline screens against the shared backend's data: the index with per-subject counts
 * and code tabs, the "more" list, a subject's zone with its path tree and linked items, the code
 * search, and paging in a zone. codes turns any list's adapter items into strings and titleOf
 * reads a zone row's title; the tests compare these with the backend's fixed entries. outline logs
 * in as demo, opens the main screen and follows the outline entry. The paging test rewrites one
 * code's links in the shared store and restores them in a finally block, so other tests see the
 * original data.
 */
package cn.fenvemex.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileListResp;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxCodeSearchActivity;
import cn.fenvemex.view.activity.home.outline.FxCommonCodeActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;
import cn.fenvemex.stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OutlineTest {

    /**
     * Accepts a SmartRecyclerView, whose inner RecyclerView it unwraps, or a plain RecyclerView;
     * any other view fails the cast, as does an adapter that is not a BaseQuickAdapter. An IdValue
     * item contributes its value field; any other item contributes String.valueOf, so its
     * toString. Items are read from the adapter, not from bound rows, so off-screen items count
     * too.
     */
    static List<String> codes(View list) {
        RecyclerView rv = list instanceof SmartRecyclerView ? ((SmartRecyclerView) list).getContentView() : (RecyclerView) list;
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            Object o = a.getItem(i);
            out.add(o instanceof IdValue ? ((IdValue) o).value : String.valueOf(o));
        }
        return out;
    }

    /**
     * Logs in before the main screen starts and marks the newbie guide as shown. It then taps the
     * outline entry text and returns the next activity, failing unless it is FxOutlineActivity.
     */
    private static Activity outline() throws Exception {
        Ui.login("demo", "demo123");
        CacheManger.setNewbieShowed();
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main.getWindow().getDecorView(), "FenveMex大纲");
        Activity outline = Ui.next(main);
        assertEquals(FxOutlineActivity.class, outline.getClass());
        return outline;
    }

    @Test
    public void o1IndexTabsCountsAndShortcutsAndO4More() throws Exception {
        Activity outline = outline();
        View root = Go.root(outline);
        // counts per subject from keyword/index
        Ui.waitFor(() -> "共4条".contentEquals(((TextView) outline.findViewById(R.id.v_fx_outline_mfsf).findViewById(R.id.tv_value)).getText()));
        assertEquals("共1条", ((TextView) outline.findViewById(R.id.v_fx_outline_xf).findViewById(R.id.tv_value)).getText().toString());
        // common codes first, then the hot ones (most linked first)
        View tabList = outline.findViewById(R.id.container).findViewById(R.id.smartRecyclerView);
        // The common tab holds six codes. The same RecyclerView is reused when the tab changes, so
        // tabList stays valid after the click.
        Ui.waitFor(() -> codes(tabList).size() == 6);
        assertEquals("B1.264 盗窃罪", codes(tabList).get(0));
        Ui.click(root, "热门FenveMex码");
        // The first code differs from the common tab's, which shows the hot list replaced the
        // common one.
        assertEquals("C1.577 违约责任", codes(tabList).get(0));

        // O4: "more" of the current tab
        Ui.tap(outline.findViewById(R.id.v_more));
        Activity more = Ui.next(outline);
        assertEquals(FxCommonCodeActivity.class, more.getClass());
        Ui.waitFor(() -> codes(more.findViewById(R.id.smartRecyclerView)).size() == 8);
        assertEquals("C1.577 违约责任", codes(more.findViewById(R.id.smartRecyclerView)).get(0));

        // a subject shortcut opens its zone with its keyword and code path
        Ui.tap(outline.findViewById(R.id.v_fx_outline_xf));
        Intent zone = shadowOf(outline).getNextStartedActivity();
        assertEquals("刑法", zone.getStringExtra("title"));
        assertEquals("4139", zone.getStringExtra("keywordid"));
        assertEquals("02", zone.getStringExtra("dh"));
    }

    @Test
    public void o2ZoneTreeTabsAndO5OpenLinkedItems() throws Exception {
        Activity outline = outline();
        // The count for this subject must be shown before the shortcut is tapped, so its data is
        // loaded when the zone opens.
        Ui.waitFor(() -> Ui.findText(Go.root(outline), "共1条") != null);
        Ui.tap(outline.findViewById(R.id.v_fx_outline_xf));
        Activity zone = Ui.next(outline);
        View list = zone.findViewById(R.id.smartRecyclerView);
        // the subject itself links nothing; its path tree opens at once with its codes
        Ui.waitFor(() -> Ui.dialogView() != null && Ui.findText(Ui.dialogView(), "B1.264 盗窃罪") != null);
        View row = Ui.findText(Ui.dialogView(), "B1.264 盗窃罪");
        while (row.findViewById(R.id.iv_check) == null) row = (View) row.getParent();
        Ui.tap(row.findViewById(R.id.iv_check));
        Ui.idle(200);
        Ui.click(Ui.dialogView(), "确定");
        // Confirming one checked code narrows the zone list to one linked item, with a matching
        // result count.
        Ui.waitFor(() -> codes(list).size() == 1);
        Go.waitText(Go.root(zone), "共找到1条结果");

        // O5: a law opens its body; a rule opens under the rules tab
        Go.row(Go.root(zone), Go.waitText(Go.root(zone), titleOf(list, 0)).getText().toString());
        Intent body = shadowOf(zone).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("zyfl002", body.getStringExtra("gid"));
        Ui.click(Go.root(zone), "裁判规则");
        // Size 1 alone would still hold for the old law list, so the wait also needs a non-empty
        // first title that differs from the law's title, which shows the rules list has replaced
        // it.
        Ui.waitFor(() -> codes(list).size() == 1 && titleOf(list, 0).length() > 0 && !body.getStringExtra("title").equals(titleOf(list, 0)));
        Go.row(Go.root(zone), titleOf(list, 0));
        assertEquals("alyz003", shadowOf(zone).getNextStartedActivity().getStringExtra("gid"));
    }

    /**
     * Needs a SmartRecyclerView whose adapter holds GetKeyWordDetailLinkFileListResp.Item rows,
     * with i inside its data; anything else fails the cast or the index.
     */
    private static String titleOf(View list, int i) {
        Object item = ((BaseQuickAdapter<?, ?>) ((SmartRecyclerView) list).getContentView().getAdapter()).getItem(i);
        return ((cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileListResp.Item) item).title;
    }

    @Test
    public void zoneOfACodeListsItsBooksAndItsLinksAreATrail() throws Exception {
        // Opened directly with a code's keyword id and no "dh" extra, which makes the links a
        // trail.
        Activity zone = Ui.start(FxOutlineZoneActivity.class, new Intent().putExtra("title", "法信大纲").putExtra("keywordid", "k0301"));
        View list = zone.findViewById(R.id.smartRecyclerView);
        RecyclerView links = zone.findViewById(R.id.recycler_link);
        // The trail holds two links, the subject and this code, and the default tab lists two
        // items.
        Ui.waitFor(() -> links.getAdapter().getItemCount() == 2 && codes(list).size() == 2);
        Ui.click(Go.root(zone), "法律图书");
        Ui.waitFor(() -> codes(list).size() == 1);
        Go.row(Go.root(zone), Go.waitText(Go.root(zone), titleOf(list, 0)).getText().toString());
        Intent book = shadowOf(zone).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // A book row opens BookDetailActivity with its id in the "bookId" extra.
        assertEquals("flts001", book.getStringExtra("bookId"));

        // without a code path the links are a trail: going back to the subject drops the code after it
        Go.row(links, "民法商法");
        // Tapping the subject link cuts the trail to one link and empties the list.
        Ui.waitFor(() -> links.getAdapter().getItemCount() == 1 && codes(list).isEmpty());
    }

    @Test
    public void o3SearchBySubjectAndSuggestion() throws Exception {
        Activity outline = outline();
        Ui.tap(outline.findViewById(R.id.layout_search_textview));
        Activity search = Ui.next(outline);
        assertEquals(FxCodeSearchActivity.class, search.getClass());
        View list = search.findViewById(R.id.smartRecyclerView);
        // the first subject (constitution) has no codes below it; civil and commercial law has four
        Ui.idle(500);
        // Emptiness has no change to wait for, so a fixed pause comes before checking that the
        // first subject lists no codes.
        assertEquals(0, codes(list).size());
        // Picking a subject from the drop-down reloads the list with that subject's four codes.
        Ui.tap(search.findViewById(R.id.tv_drop));
        Ui.idle(300);
        Go.row(Go.popup(), "民法商法");
        Ui.waitFor(() -> codes(list).size() == 4);
        EditText keywords = search.findViewById(R.id.et_keywords);
        // Typing a keyword brings up a suggestion popup; choosing a suggestion opens that code's
        // zone with its keyword id.
        keywords.setText("责任");
        Ui.waitFor(() -> Go.popup() != null && Ui.findText(Go.popup(), "违约责任") != null);
        Go.row(Go.popup(), "违约责任");
        Intent zone = shadowOf(search).getNextStartedActivity();
        assertEquals("k0301", zone.getStringExtra("keywordid"));
    }

    /** A zone with more laws and documents than a page of 30 lists the next page after the first, each row once. */
    @Test
    public void aZoneLoadsItsSecondPage() throws Exception {
        // Finds the k0301 entry in the store's outline array. If none matched, code stays null and
        // the next line throws.
        Store st = TestBackend.store();
        JsonObject code = null;
        for (JsonElement e : st.arr("outline")) {
            if ("k0301".equals(e.getAsJsonObject().get("keyword_id").getAsString())) code = e.getAsJsonObject();
        }
        JsonArray links = code.getAsJsonArray("links");
        JsonArray all = new JsonArray();
        // Collects the gid of every document in these nine libraries into one new links array, so
        // the zone has more rows than one page of 30.
        for (String lib : new String[]{"zyfl", "dffl", "lf", "sf", "xgk", "amk", "twk", "gjty", "flws"}) {
            for (JsonElement d : st.arr(lib)) all.add(d.getAsJsonObject().get("gid"));
        }
        // The original links array is held in links and put back in the finally block, even when
        // an assertion fails.
        code.add("links", all);
        try {
            Activity zone = Ui.start(FxOutlineZoneActivity.class, new Intent().putExtra("title", "法信大纲").putExtra("keywordid", "k0301"));
            SmartRecyclerView list = zone.findViewById(R.id.smartRecyclerView);
            Ui.waitFor(() -> codes(list).size() == 30);
            // The list's load-more listener is called directly instead of scrolling to the end.
            list.getOnLoadListener().onLoadMore();
            Ui.waitFor(() -> codes(list).size() > 30);
            Ui.settle();
            // Row ids go into a set: if a row came twice, the set would be smaller than the row
            // count. Matching both counts to all.size() shows every link appears exactly once
            // across the two pages.
            HashSet<String> ids = new HashSet<>();
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getContentView().getAdapter()).getData()) {
                ids.add(((GetKeyWordDetailLinkFileListResp.Item) item).id);
            }
            assertEquals(all.size(), codes(list).size());
            assertEquals(all.size(), ids.size());
        } finally {
            code.add("links", links);
        }
    }
}
