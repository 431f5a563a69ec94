package cn.fenvemex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.duxl.baselib.http.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenvemex.R;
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
        Lib.tap(zone.getWindow().getDecorView(), "某建材公司诉某建筑公司买卖合同纠纷案");
        Ui.waitFor(() -> shadowOf(zone).peekNextStartedActivity() != null);
        Intent body = shadowOf(zone).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("rmfyalk001", body.getStringExtra("gid"));
        String url = body.getStringExtra("url");
        assertTrue(url, url.contains("caseContent?id=rmfyalk001&") && url.contains("token=" + Lib.hostToken("rmfyalk")));
    }

    @Test
    public void casesCitingANationalLaw() throws Exception {
        MainActivity main = Lib.home(true);
        main.findViewById(R.id.v_fx_laws_regulations).performClick();
        Activity laws = Ui.next(main);
        View root = laws.getWindow().getDecorView();
        Ui.waitFor(() -> Ui.findText(root, "中华人民共和国民法典") != null);
        View row = Ui.findText(root, "中华人民共和国民法典");
        while (row.findViewById(R.id.v_quote_statistics) == null) {
            row = (View) row.getParent();
        }
        View law = row;
        Ui.waitFor(() -> law.findViewById(R.id.v_quote_statistics).isShown());
        law.findViewById(R.id.v_quote_statistics).performClick();
        // the number of documents citing the law comes back and links to the list of those cases
        Ui.waitFor(() -> Lib.texts(root, "案例").stream().anyMatch(t -> t.matches("(?s).*案例\\d+篇")));
        TextView quote = Lib.textWithLink(root);
        String count = quote.getText().toString().replaceAll("(?s).*案例(\\d+)篇", "$1");
        ((Spanned) quote.getText()).getSpans(0, quote.length(), ClickableSpan.class)[0].onClick(quote);
        Intent web = shadowOf(laws).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("titletype=案例&gid=zyfl001&tiao=0&anli=" + count));
        assertEquals(RetrofitManager.getInstance().create(cn.fenvemex.http.api.law_regulations.gjfl.Api.class)
                .getStatuteGidCount(new RequestBodyBuilder("statuteId", "zyfl001").build()).blockingFirst().data, count);
    }
}
