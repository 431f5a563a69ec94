package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CasesTest {

    @Test
    public void similarCaseRecommendationOpensWithTheUsersToken() {
        MainActivity main = Lib.home(true);
        main.findViewById(R.id.v_similar_judgment).performClick();
        Ui.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("token=" + Lib.hostToken("lajs")));
    }

    @Test
    public void courtCasesOfAnOutlineTopic() {
        FxOutlineZoneActivity zone = Lib.open(FxOutlineZoneActivity.class,
                new Intent().putExtra("title", "法信大纲").putExtra("keywordid", "k0301"));
        Ui.click(zone.getWindow().getDecorView(), "人民法院案例库");
        Lib.waitItems(zone, 1);
        Lib.clickRow(zone.getWindow().getDecorView(), "某建材公司诉某建筑公司买卖合同纠纷案");
        Ui.waitFor(() -> shadowOf(zone).peekNextStartedActivity() != null);
        Intent body = shadowOf(zone).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("rmfyalk001", body.getStringExtra("gid"));
        String url = body.getStringExtra("url");
        assertTrue(url, url.contains("caseContent?id=rmfyalk001&") && url.contains("token=" + Lib.hostToken("rmfyalk")));
    }
}
