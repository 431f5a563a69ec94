/*
 * Robolectric tests of the 天同码 case library, starting from the home grid or from the older catalog
 * screen. They cover the two-pane catalog, the full case list with its tree filter and sort,
 * advanced search with its suggestions, new cases, opening a case, and searching by a case's
 * label. cases() reads the case ids held by whichever list screen is current, and label() taps a
 * label chip that opens a list of the cases sharing it. Screens are chained through Ui.next, and
 * advanced-search results are delivered back by hand through the peeked request intent.
 */
package cn.fenvemex.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.tiantong.CatalogListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.tiantong.CodeActivity;
import cn.fenvemex.view.activity.home.tiantong.NewUploadCaseActivity;
import cn.fenvemex.view.activity.home.tiantong.TianTongAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.tiantong.TianTongCodeActivity;
import cn.fenvemex.view.activity.home.tiantong.TianTongSearchListActivity;
import cn.fenvemex.view.activity.home.tiantong.TianTongTabListActivity;

@RunWith(RobolectricTestRunner.class)
public class TianTongTest {

    /**
     * Collects the id of every CatalogListResp.CaseItem held by the adapter behind the
     * SmartRecyclerView, so it works on the tab, search and new-case lists alike. Items scrolled
     * out of view are included, and an empty adapter gives an empty list.
     */
    static List<String> cases(Activity a) {
        RecyclerView rv = ((SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) out.add(((CatalogListResp.CaseItem) ad.getItem(i)).id);
        return out;
    }

    /** Taps the label chip of the first case row. */
    static void label(Activity a, String label) {
        // Waits for the chip text, because the rows load from the backend. The first view showing
        // that text is clicked, which is why the label must first appear on the top row.
        View chip = Go.waitText(Go.root(a), label);
        chip.performClick();
        Ui.idle(300);
    }

    @Test
    public void t1CatalogLevelsT2TabListTreeT7OpenCaseT6Label() throws Exception {
        Activity code = Go.homeModule("天同码");
        assertEquals(TianTongCodeActivity.class, code.getClass());
        View root = Go.root(code);
        // level one on the left, the first item's next level on the right
        Go.waitText(root, "侵权责任纠纷");
        Go.waitText(root, "借款合同纠纷");
        // Both lists' window positions are read. Equal tops and the left list's right edge at or
        // before the right list's left edge mean the two levels sit side by side, not stacked.
        int[] left = new int[2], right = new int[2];
        code.findViewById(R.id.recyclerview_left).getLocationInWindow(left);
        code.findViewById(R.id.recyclerview_right).getLocationInWindow(right);
        assertEquals(left[1], right[1]);
        assertTrue(left[0] + code.findViewById(R.id.recyclerview_left).getWidth() <= right[0]);
        // The click is limited to the left list, so a right-hand row with the same text cannot
        // take the tap.
        Ui.click(code.findViewById(R.id.recyclerview_left), "公司纠纷");
        Go.waitText(root, "公司决议纠纷");
        // a row of the next level opens its own next level
        Ui.click(code.findViewById(R.id.recyclerview_right), "公司决议纠纷");
        Go.waitText(root, "公司决议撤销纠纷");
        // The "view all" row of the right list opens the tab list for the selected top-level item,
        // and it holds two cases.
        Ui.click(code.findViewById(R.id.recyclerview_right), "查看公司纠纷全部案例");
        Activity tab = Ui.next(code);
        assertEquals(TianTongTabListActivity.class, tab.getClass());
        Ui.waitFor(() -> cases(tab).size() == 2);
        // latest included first (the other was judged later)
        Ui.click(Go.root(tab), "收录时间");
        // Sorting by inclusion time puts ttm004 first even though the other case was judged later.
        Ui.waitFor(() -> cases(tab).get(0).equals("ttm004"));

        // choose a node of the tree: only its cases stay
        Ui.tap(tab.findViewById(R.id.iv_float_menu));
        // The tree dialog lists nodes. The walk up from the node's text finds the row holding the
        // checkbox, which is what selects the node.
        View row = Go.waitText(Ui.dialogView(), "股东资格确认纠纷");
        while (row.findViewById(R.id.iv_check) == null) row = (View) row.getParent();
        Ui.tap(row.findViewById(R.id.iv_check));
        Ui.idle(200);
        Ui.click(Ui.dialogView(), "确定");
        // Only the chosen node's case, ttm003, stays after confirming.
        Ui.waitFor(() -> cases(tab).size() == 1 && cases(tab).get(0).equals("ttm003"));

        // T7 open the case, T6 search by its label
        Go.row(Go.root(tab), Go.waitText(Go.root(tab), "1.隐名股东请求确认股东资格的条件").getText().toString());
        // Tapping the row found by its title starts MainBodyWebActivity for ttm003 in the 天同码
        // library.
        Intent body = shadowOf(tab).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("ttm003", body.getStringExtra("gid"));
        assertEquals(LibEnum.ttm, body.getSerializableExtra("lib"));
        // The label chip opens a search list of every case carrying that label; both company
        // cases, ttm003 and ttm004, must be in it in any order.
        label(tab, "公司");
        Activity byLabel = Ui.next(tab);
        assertEquals(TianTongSearchListActivity.class, byLabel.getClass());
        Ui.waitFor(() -> cases(byLabel).size() == 2);
        assertTrue(cases(byLabel).containsAll(List.of("ttm003", "ttm004")));
    }

    @Test
    public void t4AdvancedSearchT3FilterSortSave() throws Exception {
        Activity code = Go.homeModule("天同码");
        Ui.tap(code.findViewById(R.id.layout_search_textview));
        // The intent is peeked, not consumed, so Ui.next can start it and receiveResult can match
        // it after the advanced screen finishes.
        Intent request = shadowOf(code).peekNextStartedActivity();
        Activity adv = Ui.next(code);
        assertEquals(TianTongAdvanceSearchActivity.class, adv.getClass());
        // a suggestion opens its case
        ((EditText) adv.findViewById(R.id.et_keywords)).setText("公司");
        // Suggestions appear in a popup after typing. The wait needs both the popup and the
        // expected entry, since the popup may show before its rows.
        Ui.waitFor(() -> Go.popup() != null && Ui.findText(Go.popup(), "公司决议召集程序瑕疵的撤销") != null);
        Go.row(Go.popup(), "公司决议召集程序瑕疵的撤销");
        // A suggestion opens its case straight from the advanced screen, without returning to the
        // catalog.
        assertEquals("ttm004", shadowOf(adv).getNextStartedActivity().getStringExtra("gid"));

        // a keyword search goes back to the catalog, which opens the result list; a catalog name matches the cases under it
        ((EditText) adv.findViewById(R.id.et_tian_tong_ma_mu_lu)).setText("纠纷");
        ((EditText) adv.findViewById(R.id.et_keywords)).setText("责任");
        ((EditText) adv.findViewById(R.id.et_keywords)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The IME search action submits the keyword and catalog name; the idle lets the screen
        // finish with its result.
        Ui.idle(300);
        assertTrue(adv.isFinishing());
        // Robolectric does not pass the result back on its own. After it is delivered, the catalog
        // starts the result list, which the next line opens.
        shadowOf(code).receiveResult(request, Activity.RESULT_OK, shadowOf(adv).getResultIntent());
        Activity list = Ui.next(code);
        assertEquals(TianTongSearchListActivity.class, list.getClass());
        // Two cases match the catalog name and keyword together.
        Ui.waitFor(() -> cases(list).size() == 2);

        // sort by judgment date, newest first
        Ui.tap(list.findViewById(R.id.tv_sort));
        Go.row(Go.popup(), "裁判时间");
        // Newest judgment first puts ttm005 at the top.
        Ui.waitFor(() -> cases(list).get(0).equals("ttm005"));

        // filter by case source
        Ui.click(Go.root(list), "筛选");
        Ui.click(Ui.dialogView(), "最高人民法院指导性案例");
        Ui.click(Ui.dialogView(), "确定");
        // The case-source filter leaves only ttm001, and its name must show on the list as an
        // active filter.
        Ui.waitFor(() -> cases(list).size() == 1 && cases(list).get(0).equals("ttm001"));
        assertNotNull(Ui.findText(Go.root(list), "最高人民法院指导性案例"));

        Ui.click(Go.root(list), "保存");
        // Saving is confirmed only by the toast text.
        Ui.waitFor(() -> "保存筛选条件成功".equals(Go.toast()));
    }

    @Test
    public void t5NewCasesNewestFirstAndTheirLabels() throws Exception {
        Activity code = Go.homeModule("天同码");
        Ui.tap(code.findViewById(R.id.v_new_upload_case));
        Activity news = Ui.next(code);
        assertEquals(NewUploadCaseActivity.class, news.getClass());
        // All five cases must be loaded before the order is compared, because the exact list check
        // below fails on a partial page.
        Ui.waitFor(() -> cases(news).size() == 5);
        // New uploads are listed newest first, so the ids run from ttm005 down to ttm001.
        assertEquals(List.of("ttm005", "ttm004", "ttm003", "ttm002", "ttm001"), cases(news));
        // The label chip is looked up across the whole screen, and only ttm005 carries this label.
        label(news, "交通事故");
        Activity byLabel = Ui.next(news);
        Ui.waitFor(() -> cases(byLabel).size() == 1);
        assertEquals("ttm005", cases(byLabel).get(0));
    }

    @Test
    public void olderCatalogScreenOpensAnItemsCases() throws Exception {
        // The older catalog screen is started directly with an empty intent, not from the home
        // grid.
        Activity code = Ui.start(CodeActivity.class, new Intent());
        Go.row(Go.root(code), Go.waitText(Go.root(code), "合同纠纷").getText().toString());
        Activity tab = Ui.next(code);
        assertEquals(TianTongTabListActivity.class, tab.getClass());
        // Tapping a catalog item opens the tab list holding that item's two cases.
        Ui.waitFor(() -> cases(tab).size() == 2);
        // its tree is fetched: the item and its next level
        Ui.tap(tab.findViewById(R.id.iv_float_menu));
        // Tapping the item in the tree dialog fetches and shows its next level, which the
        // following wait checks.
        Ui.click(Ui.dialogView(), "合同纠纷");
        Go.waitText(Ui.dialogView(), "借款合同纠纷");
    }
}
