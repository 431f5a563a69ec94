package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.AdjudgeRuleItem;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleActivity;

@RunWith(RobolectricTestRunner.class)
public class AdjudgeRuleTest {

    @Test
    public void listFilterSortSave() throws Exception {
        MainActivity main = Lib.home(true);
        main.findViewById(R.id.v_adjudge_rule).performClick();
        Activity rules = Ui.next(main);
        assertEquals(AdjudgeRuleActivity.class, rules.getClass());
        View root = rules.getWindow().getDecorView();
        Lib.waitItems(rules, 4);
        assertEquals("alyz004", ((AdjudgeRuleItem) Lib.adapter(rules).getItem(0)).data.gid);

        Ui.click(root, "裁判时间↓");
        Lib.clickRow(Lib.popupView(), "裁判时间↑");
        Ui.waitFor(() -> ((AdjudgeRuleItem) Lib.adapter(rules).getItem(0)).data.gid.equals("alyz002"));

        Lib.filter(rules, "部分支持");
        Lib.waitItems(rules, 2);
        assertTrue(Ui.findText(root, "共2条裁判规则") != null);
        assertTrue(Ui.findText(root, "部分支持") != null);

        RetrievalItem saved = Lib.save(rules, "alyz");
        assertTrue(saved.search_record_title, saved.search_record_title.contains("部分支持"));
        assertTrue(saved.search_json, saved.search_json.contains("\"result_id\":\"01\""));
    }
}
