/*
 * Checks the notice bar of the Me tab. With a VIP grant for demo, the bar becomes visible and its
 * ViewSwitcher moves from the first notice returned by vipstate to the second. The message center
 * the bar opens must list the same notices in the same order. The second test shows that choosing
 * the Me tab while logged out keeps the home tab selected and starts LoginActivity.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.NoticeListActivity;
import cn.fenvemex.view.activity.login.LoginActivity;

/** M1: the rotating notices bar of the Me tab and the message center it opens; the Me tab's login check. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticesRotateInTheBarAndListInTheMessageCenter() throws Exception {
        // The grant is made before the Me tab opens, so the tab loads with it already in place.
        TestBackend.get().grantPower("demo", "个人VIP", 30, "flsy", "flqk");
        MainActivity main = Me.openMeTab();
        List<String> notices = Me.api(Api.class).vipstate().blockingFirst().data.list;
        assertTrue(notices.size() >= 2);
        View bar = main.findViewById(R.id.ll_notice);
        Ui.waitFor(() -> bar.getVisibility() == View.VISIBLE);

        // Robolectric's ViewAnimator keeps its own displayed index, so the test reads what the switcher's views were given
        ViewSwitcher switcher = main.findViewById(R.id.viewSwitcher);
        Ui.waitFor(() -> texts(switcher).contains(notices.get(0)));
        // The 3000 ms idle must cover at least one switch of the bar to the next notice.
        Ui.idle(3000);
        assertTrue(texts(switcher).contains(notices.get(1)));

        Activity center = Me.openFromMe(main, R.id.ll_notice);
        assertEquals(NoticeListActivity.class, center.getClass());
        Ui.waitFor(() -> Me.rows(center).size() == notices.size());
        // The center's rows are the notice strings themselves, compared in order with the list
        // from vipstate.
        assertEquals(notices, Me.rows(center));
        assertEquals(notices.get(0), ((TextView) Me.rowView(center, 0, R.id.tv_desc)).getText().toString());
    }

    @Test
    public void meTabWithoutLoginOpensLoginAndStaysOnHome() throws Exception {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.menu_tab_me);
        Ui.idle(300);
        assertEquals(R.id.menu_tab_home, tabs.getSelectedItemId());
        assertEquals(LoginActivity.class, Ui.next(main).getClass());
    }

    /**
     * Collects the tv_notice text of every child of the switcher, whether that child is shown or
     * not.
     */
    private static List<String> texts(ViewSwitcher switcher) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < switcher.getChildCount(); i++) {
            texts.add(((TextView) switcher.getChildAt(i).findViewById(R.id.tv_notice)).getText().toString());
        }
        return texts;
    }
}
