/*
 * Tests the law-document list: opening it from the home screen's tools grid, filtering by
 * category, saving, searching in the advanced search then opening a document, and a filter pick
 * replacing the advanced search's category. gid reads the document id at a list position, and Lib
 * does the shared waiting, filtering and saving. The assertions rest on a fixed set of five
 * documents with ids beginning flws.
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
import cn.fenvemex.http.api.law_document.LawDocumentSearchResp;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.law_document.LawDocumentsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.law_document.LawDocumentsListActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LawDocumentsTest {

    /**
     * Casts the adapter item to ResultItem. This throws ClassCastException if the list holds
     * another type.
     */
    private static String gid(Activity screen, int position) {
        return ((LawDocumentSearchResp.ResultItem) Lib.adapter(screen).getItem(position)).gid;
    }

    @Test
    public void listFilterSave() throws Exception {
        MainActivity main = Lib.home(true);
        // The tools grid fills in after the home screen starts, so the entry is awaited before it
        // is tapped.
        Ui.waitFor(() -> Ui.findText(main.findViewById(R.id.recyclerview_fx_tools), "法律文书") != null);
        Lib.tap(main.findViewById(R.id.recyclerview_fx_tools), "法律文书");
        Activity documents = Ui.next(main);
        assertEquals(LawDocumentsListActivity.class, documents.getClass());
        Lib.waitItems(documents, 5);

        // civil procedure documents in the style of court documents
        Lib.filter(documents, "文书类别", "民事诉讼文书", "法院文书");
        // Picking the category and then the subtype within it leaves only flws005.
        Lib.waitItems(documents, 1);
        assertEquals("flws005", gid(documents, 0));

        // The search is saved under the flws library, and its title carries the subtype's text.
        RetrievalItem saved = Lib.save(documents, "flws");
        assertTrue(saved.search_record_title, saved.search_record_title.contains("法院文书"));
    }

    @Test
    public void advanceSearchThenOpen() {
        LawDocumentsListActivity documents = Lib.open(LawDocumentsListActivity.class, new Intent());
        Lib.waitItems(documents, 5);
        Ui.tap(documents.findViewById(R.id.layout_search_textview));
        Lib.forResult(documents, LawDocumentsAdvanceSearchActivity.class, adv -> {
            ((EditText) adv.findViewById(R.id.et_gong_bu_wen_jian)).setText("起诉状");
            // The category picker is opened the same way as on the adjudge-rule search and is
            // confirmed with "确定".
            View picker = Lib.picker(adv, R.id.tv_wen_shu_lei_bie, "行政诉讼文书");
            Lib.tap(picker, "行政诉讼文书");
            Ui.click(picker, "确定");
            // Text "起诉状" together with the category "行政诉讼文书" matches a single document.
            Ui.tap(adv.findViewById(R.id.v_advance_search));
        });
        Lib.waitItems(documents, 1);
        assertNotNull(Ui.findText(documents.getWindow().getDecorView(), "起诉状"));
        // Tapping the row opens the body of flws004.
        Lib.tap(documents.getWindow().getDecorView(), "行政起诉状");
        Lib.body(documents, "flws004", LibEnum.flws);

        // one category at a time: the filter's pick replaces the advanced search's, the text stays
        Lib.filter(documents, "文书类别", "民事诉讼文书");
        // Both conditions are awaited together, because a count of 1 alone would already hold
        // before the list reloads.
        Ui.waitFor(() -> Lib.adapter(documents).getItemCount() == 1 && "flws001".equals(gid(documents, 0)));
    }
}
