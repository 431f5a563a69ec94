/*
 * Robolectric tests of the law-paraphrase library list. The first test reaches the list from the
 * home grid, then sorts it, filters it and saves the search. The second test starts the list by
 * intent, runs an advance search through a result round trip, and opens a body screen. Every step
 * goes through the Lib helpers, and each check waits on the main list adapter's row count or first
 * row.
 */
package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.LawParaphraseItem;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.law_paraphrase.LawParaphraseActivity;
import cn.fenvemex.view.activity.home.law_paraphrase.LawParaphraseAdvanceSearchActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LawParaphraseTest {

    /**
     * Casts the row at this adapter position to LawParaphraseItem and returns groupData.gid, so it
     * only works while the main list holds paraphrase items.
     */
    private static String gid(Activity screen, int position) {
        return ((LawParaphraseItem) Lib.adapter(screen).getItem(position)).groupData.gid;
    }

    @Test
    public void listFilterSortSave() throws Exception {
        // Passing true logs in before MainActivity starts, so the grid tile opens the list rather
        // than asking for a login.
        MainActivity main = Lib.home(true);
        Ui.waitFor(() -> Ui.findText(main.findViewById(R.id.recyclerview_fx_tools), "法条释义") != null);
        Lib.tap(main.findViewById(R.id.recyclerview_fx_tools), "法条释义");
        Activity paraphrases = Ui.next(main);
        assertEquals(LawParaphraseActivity.class, paraphrases.getClass());
        View root = paraphrases.getWindow().getDecorView();
        // Four rows is the whole unfiltered list, and the sort and filter checks below start from
        // that set.
        Lib.waitItems(paraphrases, 4);

        Ui.click(root, "默认排序");
        Lib.tap(Lib.popupView(), "公布日期↑");
        // Ascending publish date puts ftsy004 first; the check repeats until the re-sorted rows
        // replace the default order.
        Ui.waitFor(() -> gid(paraphrases, 0).equals("ftsy004"));

        // Taps the authority group's label, then the Supreme People's Court entry, then confirms,
        // which leaves only ftsy003.
        Lib.filter(paraphrases, "制定机关", "最高人民法院");
        Lib.waitItems(paraphrases, 1);
        assertEquals("ftsy003", gid(paraphrases, 0));

        // Lib.save requires exactly one new saved search, with library "ftsy" as the newest entry;
        // its title must carry the chosen authority.
        RetrievalItem saved = Lib.save(paraphrases, "ftsy");
        assertTrue(saved.search_record_title, saved.search_record_title.contains("最高人民法院"));
    }

    @Test
    public void advanceSearchThenOpen() {
        LawParaphraseActivity paraphrases = Lib.open(LawParaphraseActivity.class, new Intent());
        Lib.waitItems(paraphrases, 4);
        Ui.tap(paraphrases.findViewById(R.id.layout_search_textview));
        // The search bar tap must have started the advance-search screen; the lambda must end by
        // finishing it so its result flows back.
        Lib.forResult(paraphrases, LawParaphraseAdvanceSearchActivity.class, adv -> {
            View picker = Lib.picker(adv, R.id.tv_zhu_ti_fen_lei, "法律释义");
            Lib.tap(picker, "法律释义");
            Ui.click(picker, "确定");
            Ui.tap(adv.findViewById(R.id.v_advance_search));
        });
        Lib.waitItems(paraphrases, 2);
        Lib.tap(paraphrases.getWindow().getDecorView(), "《中华人民共和国刑法》第二百六十四条释义");
        // Lib.body takes the last start from the list screen and requires gid ftsy002 with library
        // ftsy; the url must end with that id and the chosen type.
        Intent body = Lib.body(paraphrases, "ftsy002", LibEnum.ftsy);
        assertTrue(body.getStringExtra("url"), body.getStringExtra("url").endsWith("id=ftsy002&type=法律释义"));
    }
}
