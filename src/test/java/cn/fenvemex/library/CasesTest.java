/*
 * Tests that case-related entries hand the right URL to a web screen: the similar-case entry on
 * the home screen, the case-library tab of an outline topic, and the citation count of a national
 * law. Each test takes the started Intent through shadowOf and checks that its url carries the
 * token Lib.hostToken gives for that library. Where needed, the page is fetched with
 * TestBackend.body to check its content. quoteTabs and linked poll the law list, because citation
 * data arrives after the rows are shown.
 */
package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duxl.baselib.http.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CasesTest {

    @Test
    public void similarCaseRecommendationOpensWithTheUsersToken() throws Exception {
        MainActivity main = Lib.home(true);
        Ui.click(main.getWindow().getDecorView(), "类案检索");
        Ui.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The url must carry the token that Lib.hostToken reports for the lajs library.
        assertTrue(url, url.contains("token=" + Lib.hostToken("lajs")));
        // the page lists the cases of the case library
        String page = TestBackend.body(url, null);
        for (String gid : new String[]{"alyz001", "alyz002", "alyz003", "alyz004"}) {
            assertTrue(page, page.contains("'" + gid + "','alyz')"));
        }
        assertTrue(page, page.contains("王某盗窃案"));
    }

    @Test
    public void courtCasesOfAnOutlineTopic() throws Exception {
        // keywordid k0301 selects the topic whose tabs are shown.
        FxOutlineZoneActivity zone = Lib.open(FxOutlineZoneActivity.class,
                new Intent().putExtra("title", "法信大纲").putExtra("keywordid", "k0301"));
        // the first tab's list has come back before the case-library tab is chosen
        Ui.waitFor(() -> ((TextView) zone.findViewById(R.id.tv_result_count)).length() > 0);
        Ui.click(zone.getWindow().getDecorView(), "人民法院案例库");
        Lib.waitItems(zone, 1);
        Lib.tap(zone.getWindow().getDecorView(), "某建材公司诉某建筑公司买卖合同纠纷案");
        Ui.waitFor(() -> shadowOf(zone).peekNextStartedActivity() != null);
        Intent body = shadowOf(zone).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("rmfyalk001", body.getStringExtra("gid"));
        String url = body.getStringExtra("url");
        // The url must name the case rmfyalk001 and carry the rmfyalk library's token.
        assertTrue(url, url.contains("caseContent?id=rmfyalk001&") && url.contains("token=" + Lib.hostToken("rmfyalk")));
        // the page loads the route after "#/": the case it names
        String page = TestBackend.body(url.replace("#/", ""), null);
        assertTrue(page, page.contains("<h2 id='title'>某建材公司诉某建筑公司买卖合同纠纷案</h2>"));
    }

    /** The quote tabs of the law rows on screen: all of them, or those shown. */
    private static int quoteTabs(View root, boolean shown) {
        // A quote tab counts 1 when its row is shown. When shown is true, the tab itself must also
        // be visible. Equal totals for false and true mean every shown row's tab is visible: with
        // three rows, one still hidden, the totals are 3 and 2.
        if (root.getId() == R.id.v_quote_statistics) {
            return ((View) root.getParent()).isShown() && (!shown || root.isShown()) ? 1 : 0;
        }
        int n = 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += quoteTabs(((ViewGroup) root).getChildAt(i), shown);
            }
        }
        return n;
    }

    /**
     * True once some text containing "案例" ends in "案例", digits and "篇". (?s) lets the dot match
     * line breaks.
     */
    private static boolean linked(View root) {
        return Lib.texts(root, "案例").stream().anyMatch(t -> t.matches("(?s).*案例\\d+篇"));
    }

    @Test
    public void casesCitingANationalLaw() throws Exception {
        MainActivity main = Lib.home(true);
        Ui.click(main.getWindow().getDecorView(), "法律法规");
        Activity laws = Ui.next(main);
        View root = laws.getWindow().getDecorView();
        // once every law row shown has its citations loaded, the civil code's quote tab is opened; the number
        // of documents citing the law comes back and links to the list of those cases
        Ui.waitFor(() -> Lib.find(root, "中华人民共和国民法典") != null && quoteTabs(root, false) == quoteTabs(root, true));
        // Up to three clicks, each followed by up to 30 rounds of a 20 ms sleep and Ui.idle. A new
        // click is made only if no link has appeared.
        for (int tries = 0; tries < 3 && !linked(root); tries++) {
            View law = Lib.find(root, "中华人民共和国民法典");
            // Climbs from the title text to the row that holds the quote tab.
            while (law.findViewById(R.id.v_quote_statistics) == null) {
                law = (View) law.getParent();
            }
            law.findViewById(R.id.v_quote_statistics).performClick();
            for (int i = 0; i < 30 && !linked(root); i++) {
                Thread.sleep(20);
                Ui.idle(50);
            }
        }
        TextView quote = Lib.textWithLink(root);
        // The regex keeps only the digits before "篇": a text ending "案例2篇" yields "2".
        String count = quote.getText().toString().replaceAll("(?s).*案例(\\d+)篇", "$1");
        ((Spanned) quote.getText()).getSpans(0, quote.length(), ClickableSpan.class)[0].onClick(quote);
        Intent web = shadowOf(laws).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The count travels in the url as anli, next to the law's gid zyfl001.
        assertTrue(url, url.contains("titletype=案例&gid=zyfl001&tiao=0&anli=" + count));
        // the two adjudge rules that cite it; viewpoints, paraphrases and laws citing it are no cases
        assertEquals("2", count);
        // The shown count must equal what getStatuteGidCount returns for statuteId zyfl001 through
        // the app's Retrofit client. blockingFirst waits for that answer.
        assertEquals(RetrofitManager.getInstance().create(cn.fenvemex.http.api.law_regulations.gjfl.Api.class)
                .getStatuteGidCount(new RequestBodyBuilder("statuteId", "zyfl001").build()).blockingFirst().data, count);
    }
}
