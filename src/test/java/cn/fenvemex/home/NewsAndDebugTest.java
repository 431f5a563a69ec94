/*
 * Drives the news tab, the native article detail, the debug screen and the EPUB test reader under
 * Robolectric. Each test checks visible texts, toasts and the intents a screen fires rather than
 * internal state. Each test starts its own activity and waits for a text before asserting, because
 * these screens fill from backend replies after they open. The pick helper acts on whichever
 * dialog opened last, so it must run right after a list dialog is shown.
 */
package cn.fenvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.DebugActivity;
import cn.fenvemex.view.activity.InfoDetailActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.TestEpubActivity;
import cn.fenvemex.view.activity.WebViewActivity;

/** I1, I3 (news) and the debug screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewsAndDebugTest {

    @Test
    public void i1NewsListAndArticle() {
        MainActivity main = H.main();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.menu_tab_info);
        Ui.idle(500);
        View root = main.getWindow().getDecorView();
        H.waitShows(root, "民法典合同编通则解释施行情况综述");
        // Every kind of article, newest first.
        List<String> texts = H.texts(root);
        // A smaller index means the newer article sits above the older one, which confirms the
        // list is sorted newest first across article kinds.
        assertTrue(texts.indexOf("天同码专库上线新案例") < texts.indexOf("民法典合同编通则解释施行情况综述"));
        H.clickItem(root, "天同码专库上线新案例");
        Intent web = H.nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // This article opens in the generic web view, not the native detail screen, and the URL
        // ends in the article's id, so the list routes by id.
        assertTrue(web.getStringExtra("url").endsWith("informationContent?app=1&id=3"));
    }

    @Test
    public void i3NativeArticleDetail() {
        // The article id is passed as a string extra, not an int.
        InfoDetailActivity detail = Ui.start(InfoDetailActivity.class, new Intent().putExtra("id", "4"));
        View root = detail.getWindow().getDecorView();
        H.waitShows(root, "系统维护通知");
        // The publish time is shown exactly as the backend sends it, seconds included.
        assertNotNull(Ui.findText(root, "2026-11-15 08:00:00"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("例行维护"));

        // An article the server does not know shows its message and leaves the page empty.
        InfoDetailActivity missing = Ui.start(InfoDetailActivity.class, new Intent().putExtra("id", "404"));
        Ui.waitFor(() -> "公告不存在".equals(H.toast()));
        // The title of article 4 must not appear on this screen, so an unknown id leaves the
        // content area empty rather than showing another article.
        assertNull(Ui.findText(missing.getWindow().getDecorView(), "系统维护通知"));
    }

    @Test
    public void debugScreenShowsBaseUrlAndOpensUrls() {
        DebugActivity debug = Ui.start(DebugActivity.class, new Intent());
        View root = debug.getWindow().getDecorView();
        // The debug screen shows the base URL the test backend was configured with, so it reflects
        // the running configuration rather than a built-in address.
        assertNotNull(Ui.findText(root, TestBackend.get().getBaseUrl()));
        assertNotNull(Ui.findText(root, "versionCode=45, versionName=4.16.0"));

        Ui.click(root, "H5 Go");
        Ui.idle(300);
        // With the URL field still empty, H5 Go must start nothing; the pause before the check
        // gives any launch time to happen.
        assertNull(H.nextIntent(debug));

        // The URL is typed with a leading and a trailing space, and the extra checked below has
        // neither, so the screen trims its input before launching.
        Form.type(root, "URL", " https://m.app.example/page_special/msf?app=1 ");
        Ui.click(root, "H5 Go");
        Intent web = H.nextIntent(debug);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.app.example/page_special/msf?app=1", web.getStringExtra("url"));

        Ui.idle(1000);
        Ui.click(root, "EPUB");
        assertEquals(TestEpubActivity.class.getName(), H.nextIntent(debug).getComponent().getClassName());
    }

    /**
     * Clicks the given row of the most recent dialog, which must be an appcompat AlertDialog with
     * a list. performItemClick needs a row view, so the adapter builds a fresh one for that
     * position, and the position is also passed as the row id.
     */
    private static void pick(int position) {
        ListView list = (ListView) ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Ui.idle(500);
    }

    @Test
    public void epubReaderListsChaptersAndShowsOne() throws Exception {
        TestEpubActivity epub = Ui.start(TestEpubActivity.class, new Intent());
        View root = epub.getWindow().getDecorView();
        // Chapters before a book is chosen: a hint only.
        Ui.click(root, "目录");
        // The chapter list needs a chosen book; before that, only a toast appears and no dialog
        // opens.
        assertEquals("请先选中图书", H.toast());

        Ui.click(root, "书籍");
        assertNotNull(Ui.findText(Ui.dialogView(), "sample.epub"));
        // sample.epub is the first entry, so position 0 opens it; the book title then shows and
        // the web view loads the first chapter.
        pick(0);
        assertNotNull(Ui.findText(root, "法律常识小读本"));
        WebView page = epub.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/chapter1.xhtml"));

        Ui.click(root, "目录");
        assertNotNull(Ui.findText(Ui.dialogView(), "第一章 合同的订立"));
        // Position 1 in the chapter dialog is the second chapter, so the loaded URL moves from
        // chapter1 to chapter2.
        pick(1);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/chapter2.xhtml"));
        String text = new String(Files.readAllBytes(new File(url.replaceFirst("^file:/+", "/")).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("当事人应当按照约定全面履行自己的义务"));
    }
}
