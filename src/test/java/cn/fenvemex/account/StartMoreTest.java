/*
 * Robolectric tests of start-up and of main-screen behaviour. They cover the agreement dialog on
 * SplashActivity, the GuideActivity pager, tab selection by intent, back-to-exit, the coach marks
 * on the first home load and the shared main view model. Each test sets only the CacheManger flags
 * it needs, so the remaining start-up steps run as on a fresh install. tapLink clicks a
 * ClickableSpan inside the dialog text, and shadowOf reads the intents an activity started without
 * running them.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.duxl.newbie.NewbieGuideView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.GuideActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.SplashActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.me.AccountBindActivity;

/** What StartTest leaves out: S1 links and agreeing after a refusal, S2 swipe and skip, S3, S4, S21. */
@RunWith(RobolectricTestRunner.class)
public class StartMoreTest {

    /** Taps the link {@code label} inside the dialog's message. */
    private static void tapLink(String label) {
        TextView msg = Ui.dialogView().findViewById(R.id.tv_msg);
        Spanned text = (Spanned) msg.getText();
        int at = text.toString().indexOf(label);
        // Exactly one span must cover the label's characters, so overlapping or duplicated links
        // fail the check.
        ClickableSpan[] spans = text.getSpans(at, at + label.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Calling the span's onClick does what tapping that link would, without touch coordinates.
        spans[0].onClick(msg);
        Ui.idle(100);
    }

    @Test
    public void agreementLinksOpenTheirPagesAndAgreeingAfterARefusalIsKept() throws Exception {
        SplashActivity splash = Ui.start(SplashActivity.class, new Intent());
        tapLink("《用户协议》");
        // The link starts WebViewActivity with the title and address as extras, and
        // getNextStartedActivity reads that intent.
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("《用户协议》", web.getStringExtra("title"));
        assertEquals("https://m.company.example/legal/UseAgreement.html", web.getStringExtra("url"));

        // After refusing, a dialog still offers the privacy link and an agree button. Agreeing
        // there is stored the same as a first-time agreement and leads on to the guide.
        Ui.click(Ui.dialogView(), "暂不同意");
        tapLink("《隐私政策》");
        assertEquals("https://m.company.example/legal/PrivacyAgreementAndroid.htm",
                shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        Ui.click(Ui.dialogView(), "同意并继续");
        assertTrue(CacheManger.isProtocolAgree());
        assertEquals(GuideActivity.class, Ui.next(splash).getClass());
    }

    @Test
    public void swipeTheGuideThenSkipIt() throws Exception {
        CacheManger.setProtocolAgreed();
        Activity guide = Ui.next(Ui.start(SplashActivity.class, new Intent()));
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View enter = guide.findViewById(R.id.v_enter);
        assertTrue(pager.beginFakeDrag());
        // Dragging left by 60% of the width passes the halfway point, so the pager settles on page
        // 1.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        Ui.idle(500);
        assertEquals(1, pager.getCurrentItem());
        // The enter button is hidden on page 1, but skip still works from there and marks the
        // guide as seen.
        assertFalse(enter.isShown());
        guide.findViewById(R.id.v_skip).performClick();
        assertTrue(CacheManger.isGuideShowed());
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class, Ui.next(guide).getClass());
    }

    @Test
    public void tabsByIntentAndBackTwiceToExit() {
        CacheManger.setNewbieShowed();
        // Built with a controller so that newIntent can deliver later intents to the same
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Ui.idle(1000);
        MainActivity main = controller.get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.view_pager);

        controller.newIntent(new Intent().putExtra("tabId", R.id.menu_tab_info));
        Ui.idle(300);
        // A tabId extra in a new intent selects that tab; the info tab is pager page 1.
        assertEquals(R.id.menu_tab_info, tabs.getSelectedItemId());
        assertEquals(1, pager.getCurrentItem());

        controller.newIntent(new Intent().putExtra("tabId", R.id.menu_tab_me));
        Ui.idle(300);
        // While logged out, asking for the Me tab keeps the info tab selected and starts
        // LoginActivity instead.
        assertEquals(R.id.menu_tab_info, tabs.getSelectedItemId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Acc.loginNew();
        controller.newIntent(new Intent().putExtra("tabId", R.id.menu_tab_me));
        Ui.idle(300);
        // After login, the same request moves the pager to page 2. An intent without tabId then
        // leaves the selection as it is.
        assertEquals(2, pager.getCurrentItem());
        controller.newIntent(new Intent());
        assertEquals(R.id.menu_tab_me, tabs.getSelectedItemId());

        main.onBackPressed();
        assertEquals("再按一次退出", Acc.toast());
        assertFalse(main.isFinishing());
        Ui.idle(2500);
        main.onBackPressed();
        // A second press exits only if it comes soon after the first. After a 2500 gap the press
        // counts as a new first press, while a press 500 later finishes the activity.
        assertFalse(main.isFinishing());
        Ui.idle(500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the coach-mark view if it is a direct child of the decor view, else null; deeper
     * nested overlays are not found.
     */
    private static NewbieGuideView coachMark(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof NewbieGuideView) {
                return (NewbieGuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void coachMarksOnTheFirstHomeLoadThenNeverAgain() {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        // The three steps in the order they appear. Each Next tap must replace the overlay with a
        // new view, and the seen flag is set only after the last step.
        String[] steps = {"点击这里查看更多法律库", "每周更新的内容在这里", "在这里管理您的账号与权限"};
        for (String step : steps) {
            Ui.waitFor(() -> coachMark(main) != null);
            NewbieGuideView mark = coachMark(main);
            assertFalse(step, CacheManger.isNewbieShowed());
            assertNotNull(step, Ui.findText(mark, step));
            Ui.click(mark, "下一步");
            Ui.idle(600);
            assertNotSame(mark, coachMark(main));
        }
        assertNull(coachMark(main));
        assertTrue(CacheManger.isNewbieShowed());

        MainActivity again = Ui.start(MainActivity.class, new Intent());
        Ui.idle(1000);
        // A second MainActivity started after the flag is set shows no coach mark, even after
        // waiting.
        assertNull(coachMark(again));
    }

    private static void assertNotSame(Object a, Object b) {
        // Compares by reference, so each step must bring a new NewbieGuideView rather than update
        // the same one.
        assertFalse(a == b);
    }

    @Test
    public void serviceNumberLoadsOnceAndThePenaltiesTokenFollowsTheUser() {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Ui.waitFor(() -> main.getMainViewModel().getCustomerServer().getValue() != null);
        // The customer-service number loads through the view model and must equal the value the
        // test backend serves.
        assertEquals("010-00000000", main.getMainViewModel().getCustomerServer().getValue().telephone);
        // Before any login, the penalties token holds the guest value.
        Ui.waitFor(() -> "xzcf-guest".equals(CacheManger.getTokenXzcf()));

        AccountBindActivity other = Ui.start(AccountBindActivity.class, new Intent());
        // A different activity gets the very same view model instance, so its state is shared
        // across activities.
        assertSame(main.getMainViewModel(), other.getMainViewModel());

        Acc.loginNew();
        UserInfo user = CacheManger.getUserInfo();
        main.getMainViewModel().changeUserInfo(user);
        // Passing the logged-in user to changeUserInfo replaces the guest token with another value
        // that still starts with xzcf-.
        Ui.waitFor(() -> CacheManger.getTokenXzcf().startsWith("xzcf-") && !"xzcf-guest".equals(CacheManger.getTokenXzcf()));
    }
}
