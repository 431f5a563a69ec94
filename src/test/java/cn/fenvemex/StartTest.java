/*
 * Checks the start-up path from SplashActivity through the Ui helpers, with CacheManger's protocol
 * and guide flags carrying what a previous run left behind. The first-run test accepts the
 * protocol dialog, pages the guide to its end and lands on MainActivity with the home tab
 * selected. The refusal test declines twice and expects the splash to finish with the flag still
 * unset. The later-run test presets both flags and expects the splash to go straight to
 * MainActivity.
 */
package cn.fenvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.GuideActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughAgreementAndGuideToTheMainTabs() throws Exception {
        SplashActivity splash = Ui.start(SplashActivity.class, new Intent());
        Ui.click(Ui.dialogView(), "同意并接受");
        assertTrue(CacheManger.isProtocolAgree());

        // Ui.next takes the intent the splash started after the agreement, so the guide is reached
        // only through the app's own navigation.
        Activity guide = Ui.next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.v_enter);
        // The enter view stays hidden until the fourth and last page, index 3, is current; 100 ms
        // of looper time passes after the page change before it is checked again.
        assertFalse(enter.isShown());
        pager.setCurrentItem(3);
        Ui.idle(100);
        assertTrue(enter.isShown());
        enter.performClick();
        assertTrue(CacheManger.isGuideShowed());

        Activity main = Ui.next(guide);
        assertEquals(MainActivity.class, main.getClass());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(3, tabs.getMenu().size());
        assertEquals(R.id.menu_tab_home, tabs.getSelectedItemId());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        SplashActivity splash = Ui.start(SplashActivity.class, new Intent());
        // The first refusal only brings up a second dialog; the exit choice there is what finishes
        // the splash.
        Ui.click(Ui.dialogView(), "暂不同意");
        Ui.click(Ui.dialogView(), "退出应用");
        assertTrue(splash.isFinishing());
        assertFalse(CacheManger.isProtocolAgree());
    }

    @Test
    public void laterRunGoesStraightToMain() throws Exception {
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        SplashActivity splash = Ui.start(SplashActivity.class, new Intent());
        // peek leaves the intent recorded, so Ui.next can still take it on the next line.
        assertNotNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(MainActivity.class, Ui.next(splash).getClass());
    }
}
