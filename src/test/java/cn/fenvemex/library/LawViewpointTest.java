/*
 * Robolectric tests of the law-viewpoint library list. They cover reaching the list from the home
 * grid with and without a login, filtering it and saving the search, and expanding a row's related
 * viewpoints and statutes. They also open the same-classification list and run an advance search
 * with a keyword suggestion. Each test checks the main list adapter's rows through Lib, and checks
 * the body screens it opens from the extras of the started intents.
 */
package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import cn.fenvemex.entity.LawViewpointItem;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointActivity;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointAdvanceSearchActivity;

/**
 * The tall h1600dp screen gives the lists room to lay out all loaded rows, which
 * findViewByPosition below needs because it returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LawViewpointTest {

    /**
     * Viewpoint rows keep their id under data.gid, not under groupData as paraphrase rows do.
     */
    private static String gid(Activity screen, int position) {
        return ((LawViewpointItem) Lib.adapter(screen).getItem(position)).data.gid;
    }

    @Test
    public void listFilterSave() throws Exception {
        MainActivity main = Lib.home(true);
        Ui.waitFor(() -> Ui.findText(main.findViewById(R.id.recyclerview_fx_tools), "法律观点") != null);
        Lib.tap(main.findViewById(R.id.recyclerview_fx_tools), "法律观点");
        Activity viewpoints = Ui.next(main);
        assertEquals(LawViewpointActivity.class, viewpoints.getClass());
        Lib.waitItems(viewpoints, 4);
        // A known title on screen confirms that the rows' content, not only their count, loaded
        // before filtering.
        assertNotNull(Ui.findText(viewpoints.getWindow().getDecorView(), "违约损害赔偿应以可预见的损失为限"));

        // Filtering by the criminal-law classification leaves one row, flsy003, whose saved search
        // must then mention that classification.
        Lib.filter(viewpoints, "法学分类", "刑法");
        Lib.waitItems(viewpoints, 1);
        assertEquals("flsy003", gid(viewpoints, 0));

        RetrievalItem saved = Lib.save(viewpoints, "flsy");
        assertTrue(saved.search_record_title, saved.search_record_title.contains("刑法"));
    }

    @Test
    public void relatedViewpointsAndSameClassification() throws Exception {
        LawViewpointActivity viewpoints = Lib.open(LawViewpointActivity.class, new Intent());
        Lib.waitItems(viewpoints, 4);
        View root = viewpoints.getWindow().getDecorView();
        // The row order is not fixed here, so the loop scans adapter positions until it meets
        // flsy001; it assumes flsy001 is among the four loaded rows.
        int at = 0;
        while (!gid(viewpoints, at).equals("flsy001")) {
            at++;
        }
        // The lambdas below can only capture effectively final locals, and at changes in the loop,
        // so its value is copied into row0.
        int row0 = at;
        // Only the row's own view is searched, so the related-viewpoints button of that row is
        // clicked, not one of another row.
        View row = Lib.list(root).getLayoutManager().findViewByPosition(at);
        Ui.click(row, "相关观点");
        // the other viewpoint of the same classification (civil law) is listed under it, then "more"
        Ui.waitFor(() -> Ui.findText(root, "过错责任原则是侵权责任的一般归责原则") != null
                && ((LawViewpointItem) Lib.adapter(viewpoints).getItem(row0)).getChildren() != null);
        // the related-statute tab swaps the list for the statute and drops the "more" footer, the other tab brings both back
        Ui.click(Lib.list(root).getLayoutManager().findViewByPosition(row0), "相关法条");
        // The statute tab must show the statute's title and no "more" footer; switching back must
        // restore the footer before it is clicked.
        assertNotNull(Ui.findText(root, "《中华人民共和国民法典》"));
        assertNull(Ui.findText(root, "更多"));
        Ui.click(Lib.list(root).getLayoutManager().findViewByPosition(row0), "相关观点");
        Ui.click(root, "更多");
        // "More" opens a second LawViewpointActivity for the same classification, which holds two
        // rows and shows the classification's name.
        Activity same = Ui.next(viewpoints);
        assertEquals(LawViewpointActivity.class, same.getClass());
        Lib.waitItems(same, 2);
        assertNotNull(Ui.findText(same.getWindow().getDecorView(), "民法"));

        Lib.tap(same.getWindow().getDecorView(), "过错责任原则是侵权责任的一般归责原则");
        // Tapping the other civil-law viewpoint in that list must open the body of flsy002 in the
        // flsy library.
        Lib.body(same, "flsy002", LibEnum.flsy);
    }

    @Test
    public void advanceSearchAndSuggestion() {
        LawViewpointActivity viewpoints = Lib.open(LawViewpointActivity.class, new Intent());
        Lib.waitItems(viewpoints, 4);
        Ui.tap(viewpoints.findViewById(R.id.layout_search_textview));
        Lib.forResult(viewpoints, LawViewpointAdvanceSearchActivity.class, adv -> {
            ((EditText) adv.findViewById(R.id.et_keywords)).setText("罪刑");
            // Typing a keyword raises a suggestion popup; tapping a suggestion opens flsy003's
            // body straight from the advance-search screen.
            Ui.waitFor(() -> Ui.findText(Lib.popupView(), "罪刑法定原则的立法表述") != null);
            Lib.tap(Lib.popupView(), "罪刑法定原则的立法表述");
            Lib.body(adv, "flsy003", LibEnum.flsy);
            ((EditText) adv.findViewById(R.id.et_keywords)).setText("");

            ((EditText) adv.findViewById(R.id.et_zuo_zhe)).setText("李某某");
            View picker = Lib.picker(adv, R.id.tv_fa_xue_fen_lei, "商法");
            Lib.tap(picker, "商法");
            Ui.click(picker, "确定");
            Ui.tap(adv.findViewById(R.id.v_advance_search));
        });
        Lib.waitItems(viewpoints, 1);
        // Author plus commercial-law classification leaves the single row flsy004, and the
        // author's name is shown in the list.
        assertEquals("flsy004", gid(viewpoints, 0));
        assertNotNull(Ui.findText(viewpoints.getWindow().getDecorView(), "李某某"));
    }

    @Test
    public void gridAsksLoggedOutUsersToLogIn() throws Exception {
        // Passing false skips the login, so the same tile that opens the list for a logged-in user
        // must start LoginActivity instead.
        MainActivity main = Lib.home(false);
        Ui.waitFor(() -> Ui.findText(main.findViewById(R.id.recyclerview_fx_tools), "法律观点") != null);
        Lib.tap(main.findViewById(R.id.recyclerview_fx_tools), "法律观点");
        assertEquals(LoginActivity.class, Ui.next(main).getClass());
    }
}
