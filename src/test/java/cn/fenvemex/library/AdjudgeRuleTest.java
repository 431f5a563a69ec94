/*
 * Tests the adjudication-rule list against the shared backend's four rules: sorting, filtering and
 * saving a search, the advanced search with suggestions and a cause picker, opening a rule and the
 * article it cites, undoing a search, the login demand when saving while logged out, and dialogs
 * when their screen is rebuilt. Rows are read as AdjudgeRuleItem from the list's adapter and
 * compared by gid in fixed orders. The 1600dp height qualifier gives a tall window, since
 * findViewByPosition finds only rows that have been laid out.
 */
package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.AdjudgeRuleItem;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.fragment.dialog.TreeDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AdjudgeRuleTest {

    @Test
    public void listFilterSortSave() throws Exception {
        MainActivity main = Lib.home(true);
        Ui.click(main.getWindow().getDecorView(), "裁判规则");
        Activity rules = Ui.next(main);
        assertEquals(AdjudgeRuleActivity.class, rules.getClass());
        View root = rules.getWindow().getDecorView();
        Lib.waitItems(rules, 4);
        // In the default order, alyz004 comes first.
        assertEquals("alyz004", ((AdjudgeRuleItem) Lib.adapter(rules).getItem(0)).data.gid);

        // The sort label shows the current order; picking ascending time from its popup puts
        // alyz002 first.
        Ui.click(root, "裁判时间↓");
        Lib.tap(Lib.popupView(), "裁判时间↑");
        Ui.waitFor(() -> ((AdjudgeRuleItem) Lib.adapter(rules).getItem(0)).data.gid.equals("alyz002"));
        // by rating: five stars (newer first), four, three
        Ui.click(root, "裁判时间↑");
        Lib.tap(Lib.popupView(), "推荐度");
        Ui.waitFor(() -> ((AdjudgeRuleItem) Lib.adapter(rules).getItem(0)).data.gid.equals("alyz003"));
        // The whole order under rating, read from adapter positions 0 to 3.
        assertEquals(java.util.List.of("alyz003", "alyz001", "alyz002", "alyz004"), java.util.stream.IntStream.range(0, 4)
                .mapToObj(i -> ((AdjudgeRuleItem) Lib.adapter(rules).getItem(i)).data.gid).collect(java.util.stream.Collectors.toList()));

        // Filtering the result to "部分支持" leaves two rules; both the total line and the filter chip
        // show on screen.
        Lib.filter(rules, "裁判结果", "部分支持");
        Lib.waitItems(rules, 2);
        assertTrue(Ui.findText(root, "共2条裁判规则") != null);
        assertTrue(Ui.findText(root, "部分支持") != null);

        // The saved record's title names the filter value, and its JSON keeps the filter by id as
        // result_id "01".
        RetrievalItem saved = Lib.save(rules, "alyz");
        assertTrue(saved.search_record_title, saved.search_record_title.contains("部分支持"));
        assertTrue(saved.search_json, saved.search_json.contains("\"result_id\":\"01\""));
    }

    @Test
    public void advanceSearchAndSuggestion() {
        AdjudgeRuleActivity rules = Lib.open(AdjudgeRuleActivity.class, new Intent());
        Lib.waitItems(rules, 4);
        // the search box lies below the floating action bar
        int[] box = new int[2], bar = new int[2];
        rules.findViewById(R.id.layout_search_textview).getLocationInWindow(box);
        rules.getActionBarView().getLocationInWindow(bar);
        // The top of the search box must lie at or below the bottom edge of the action bar, in
        // window coordinates.
        assertTrue(box[1] >= bar[1] + rules.getActionBarView().getHeight());
        Ui.tap(rules.findViewById(R.id.layout_search_textview));
        // The block runs on the advanced search screen opened by the tap.
        Lib.forResult(rules, AdjudgeRuleAdvanceSearchActivity.class, adv -> {
            ((EditText) adv.findViewById(R.id.et_keywords)).setText("股东");
            // A suggestion opens that rule's body directly; here alyz004 in the alyz library.
            Ui.waitFor(() -> Ui.findText(Lib.popupView(), "某科技公司股东知情权纠纷案") != null);
            Lib.tap(Lib.popupView(), "某科技公司股东知情权纠纷案");
            Lib.body(adv, "alyz004", LibEnum.alyz);
            ((EditText) adv.findViewById(R.id.et_keywords)).setText("");

            ((EditText) adv.findViewById(R.id.et_title)).setText("纠纷");
            // The picker's choice shows in tv_an_you only after the picker is confirmed.
            View picker = Lib.picker(adv, R.id.tv_an_you, "合同纠纷");
            Lib.tap(picker, "合同纠纷");
            Ui.click(picker, "确定");
            assertEquals("合同纠纷", ((TextView) adv.findViewById(R.id.tv_an_you)).getText().toString());
            Ui.tap(adv.findViewById(R.id.v_advance_search));
        });
        // Title "纠纷" with cause "合同纠纷" leaves only alyz001, and the cause shows as a chip on the
        // list.
        Lib.waitItems(rules, 1);
        assertEquals("alyz001", ((AdjudgeRuleItem) Lib.adapter(rules).getItem(0)).data.gid);
        assertTrue(Ui.findText(rules.getWindow().getDecorView(), "合同纠纷") != null);
    }

    @Test
    public void openRuleAndTheArticleItCites() {
        AdjudgeRuleActivity rules = Lib.open(AdjudgeRuleActivity.class, new Intent());
        Lib.waitItems(rules, 4);
        View root = rules.getWindow().getDecorView();
        Lib.tap(root, "王某盗窃案");
        // Tapping a rule's title opens its body with the rule's gid in the alyz library.
        Lib.body(rules, "alyz003", LibEnum.alyz);

        // the court's reasoning of the contract case links to the article of the civil code it rests on
        int at = Lib.adapter(rules).getData().indexOf(Lib.adapter(rules).getData().stream()
                .filter(i -> ((AdjudgeRuleItem) i).data.gid.equals("alyz001")).findFirst().get());
        RecyclerView list = Lib.list(root);
        // the row's tabs sit side by side on one line
        int[] first = new int[2], last = new int[2];
        list.getLayoutManager().findViewByPosition(at).findViewById(R.id.v_adjudge_rule).getLocationInWindow(first);
        list.getLayoutManager().findViewByPosition(at).findViewById(R.id.v_court_comments).getLocationInWindow(last);
        // Equal top coordinates show the two tabs sit on one line.
        assertEquals(first[1], last[1]);
        // The court's reasoning tab holds the text with the cited article as a link.
        Ui.click(list.getLayoutManager().findViewByPosition(at), "法院认为");
        TextView text = Lib.textWithLink(list.getLayoutManager().findViewByPosition(at));
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent article = Lib.body(rules, "zyfl001", LibEnum.zyfl);
        // The body URL carries a maodian anchor for the cited article, so the page can open at it.
        assertTrue(article.getStringExtra("url"), article.getStringExtra("url").contains("maodian=第五百七十七条"));
    }

    @Test
    public void keywordChipAndResetUndoTheSearch() {
        AdjudgeRuleActivity rules = Lib.open(AdjudgeRuleActivity.class, new Intent());
        View root = rules.getWindow().getDecorView();
        Lib.waitItems(rules, 4);
        Ui.tap(rules.findViewById(R.id.layout_search_textview));
        Lib.forResult(rules, AdjudgeRuleAdvanceSearchActivity.class,
                adv -> Lib.search(adv.findViewById(R.id.et_keywords), "盗窃"));
        Lib.waitItems(rules, 1);
        // deleting the keyword's chip searches everything again
        View chip = Ui.findText(root, "盗窃");
        // The chip's delete mark sits in the chip text's parent.
        Ui.tap(((View) chip.getParent()).findViewById(R.id.iv_del));
        Lib.waitItems(rules, 4);
        assertNull(Ui.findText(root, "盗窃"));

        // The reset button in the filter dialog clears the cause filter, and the list returns to
        // all four rules.
        Lib.filter(rules, "案由", "侵犯财产罪");
        Lib.waitItems(rules, 1);
        Ui.click(Lib.filterDialog(rules), "重置");
        Lib.waitItems(rules, 4);
        assertNull(Ui.findText(root, "侵犯财产罪"));
    }

    @Test
    public void savingWhileLoggedOutAsksForLogin() {
        MainActivity main = Lib.home(false);
        Ui.click(main.getWindow().getDecorView(), "裁判规则");
        // The intent from the tap is started by hand, so the rules screen opens without a login.
        Activity rules = Ui.start(AdjudgeRuleActivity.class, shadowOf(main).getNextStartedActivity());
        Lib.waitItems(rules, 4);
        Ui.click(rules.getWindow().getDecorView(), "保存");
        Ui.waitFor(() -> shadowOf(rules).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
        // Saving while logged out opens LoginActivity and shows the expired-login toast.
        assertEquals("登录已失效，请重新登录", Ui.toast());
    }

    /** A filter or picker dialog that the system rebuilds with its screen (a turn of the phone) closes instead of failing. */
    @Test
    public void dialogsCloseWhenTheirScreenIsRebuilt() {
        // The flags and login are set by hand because the activity is built through a controller,
        // which is needed for recreate.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        Ui.login("demo", "demo123");
        ActivityController<AdjudgeRuleActivity> rules = Robolectric.buildActivity(AdjudgeRuleActivity.class, new Intent()).setup();
        Lib.waitItems(rules.get(), 4);
        // The filter dialog is opened, then the activity is recreated; no AdjudgeRuleFilterDialog
        // may remain afterwards.
        Lib.filterDialog(rules.get());
        rules.recreate();
        Ui.idle(500);
        assertTrue(rules.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AdjudgeRuleFilterDialog));

        Ui.tap(rules.get().findViewById(R.id.layout_search_textview));
        // The advanced search is built from the intent the tap started, so it too has a controller
        // to recreate.
        Intent request = shadowOf(rules.get()).getNextStartedActivity();
        ActivityController<AdjudgeRuleAdvanceSearchActivity> adv = Robolectric.buildActivity(AdjudgeRuleAdvanceSearchActivity.class, request).setup();
        Lib.picker(adv.get(), R.id.tv_an_you, "合同纠纷");
        adv.recreate();
        Ui.idle(500);
        // After recreation, no TreeDialog is left in the picker's place.
        assertTrue(adv.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof TreeDialog));
    }
}
