/*
 * Robolectric tests of the periodical-thesis library list. The first test reaches the list from
 * the home grid, reverses its year sort, filters through group lists that load only when their
 * label is tapped, and saves the search. The second test runs an advance search by intent, using a
 * keyword suggestion and a journal and issue picker, then opens a paper's body. Row ids come from
 * the main adapter, and body screens are checked through the intents each screen starts.
 */
package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchResp;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.periodical.PeriodicalThesisActivity;
import cn.fenvemex.view.activity.home.periodical.PeriodicalThesisAdvanceSearchActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PeriodicalThesisTest {

    /**
     * These rows are PeriodicalThesisSearchResp.ResultItem objects, with gid stored directly on
     * the item.
     */
    private static String gid(Activity screen, int position) {
        return ((PeriodicalThesisSearchResp.ResultItem) Lib.adapter(screen).getItem(position)).gid;
    }

    /** Taps a group's label once, as a user does: its list loads and opens. */
    private static void open(View dialog, String label, String item) {
        // The label is clicked only once, and the step then requires the item to appear, so it
        // fails if the group list never shows that entry.
        Ui.click(dialog, label);
        Ui.waitFor(() -> Ui.findText(dialog, item) != null);
    }

    @Test
    public void listFilterSortSave() throws Exception {
        MainActivity main = Lib.home(true);
        Ui.waitFor(() -> Ui.findText(main.findViewById(R.id.recyclerview_fx_tools), "期刊论文") != null);
        Lib.tap(main.findViewById(R.id.recyclerview_fx_tools), "期刊论文");
        Activity papers = Ui.next(main);
        assertEquals(PeriodicalThesisActivity.class, papers.getClass());
        View root = papers.getWindow().getDecorView();
        Lib.waitItems(papers, 4);
        // The default order, year descending, puts flqk004 first, and the ascending choice from
        // the sort popup puts flqk001 first.
        assertEquals("flqk004", gid(papers, 0));

        Ui.click(root, "期刊年份↓");
        Lib.tap(Lib.popupView(), "期刊年份↑");
        Ui.waitFor(() -> gid(papers, 0).equals("flqk001"));

        // the lists load when their label is tapped; the journal list holds journal names
        View dialog = Lib.filterDialog(papers);
        // The journal group is opened only to check that it lists journal names with counts;
        // nothing in it is chosen.
        open(dialog, "期刊名称", "人民司法(1)");
        open(dialog, "学科分类", "刑法学(1)");
        // Choosing the criminal-law subject leaves flqk003, and the saved search under library
        // "flqk" must name that subject.
        Lib.tap(dialog, "刑法学(1)");
        Ui.click(dialog, "确定");
        Lib.waitItems(papers, 1);
        assertEquals("flqk003", gid(papers, 0));

        RetrievalItem saved = Lib.save(papers, "flqk");
        assertTrue(saved.search_record_title, saved.search_record_title.contains("刑法学"));
    }

    @Test
    public void advanceSearchAndOpen() {
        PeriodicalThesisActivity papers = Lib.open(PeriodicalThesisActivity.class, new Intent());
        Lib.waitItems(papers, 4);
        Ui.tap(papers.findViewById(R.id.layout_search_textview));
        Lib.forResult(papers, PeriodicalThesisAdvanceSearchActivity.class, adv -> {
            ((EditText) adv.findViewById(R.id.et_keywords)).setText("盗窃");
            Ui.waitFor(() -> Ui.findText(Lib.popupView(), "多次盗窃的司法认定") != null);
            Lib.tap(Lib.popupView(), "多次盗窃的司法认定");
            // Opening a paper uses library qklw, while saved searches use the string "flqk"; both
            // are checked as the screens send them.
            Lib.body(adv, "flqk003", LibEnum.qklw);
            ((EditText) adv.findViewById(R.id.et_keywords)).setText("");

            // two journals, of which one paper is in issue 5
            View picker = Lib.picker(adv, R.id.tv_qi_kan_name, "中国法学");
            Lib.tap(picker, "中国法学");
            Lib.tap(picker, "法学研究");
            Ui.click(picker, "确定");
            ((EditText) adv.findViewById(R.id.et_qi_hao)).setText("第5期");
            Ui.tap(adv.findViewById(R.id.v_advance_search));
        });
        Lib.waitItems(papers, 1);
        assertNotNull(Ui.findText(papers.getWindow().getDecorView(), "第5期"));
        Lib.tap(papers.getWindow().getDecorView(), "数据权益保护的私法路径");
        // The one remaining row opens the body of flqk002, and the issue text is already shown in
        // the list.
        Lib.body(papers, "flqk002", LibEnum.qklw);
    }
}
