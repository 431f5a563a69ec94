/*
 * Checks the contact-us and about screens: the web pages that the me rows open, and the native
 * activities. For the web pages, assertWebPage expects a WebViewActivity whose title extra and
 * last loaded URL match, while TestBackend.body fetches the served HTML so its text can be checked
 * on its own. The second test starts the native screens directly by intent. It checks that tapping
 * the phone row copies the shown value and shows a toast.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.me.AboutFxActivity;
import cn.fenvemex.view.activity.me.ContactUsActivity;
import cn.fenvemex.view.widget.ContactUsItemView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @After
    public void settle() {
        Me.settle();
    }


    /**
     * The WebView is looked up anywhere under the decor view, and the URL comes from Robolectric's
     * shadow, which records what was loaded.
     */
    private static void assertWebPage(Activity page, String title, String url) {
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(title, page.getIntent().getStringExtra("title"));
        WebView web = Me.find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void m24_m25_contactUsAndAboutPages() throws Exception {
        MainActivity main = Me.openMe("demo", "demo123");
        // Me.row returns the activity opened by the given row of the me page.
        assertWebPage(Me.row(main, R.id.v_contact_us), "联系我们", "https://m.lawportal.example/portal/contact.html");
        // The HTML is fetched from TestBackend with null as the second argument, so the served
        // text can be checked apart from the WebView.
        String contact = TestBackend.body("https://m.lawportal.example/portal/contact.html", null);
        assertTrue(contact, contact.contains("客服热线：<a href='tel:010-00000000'>") && contact.contains("service@fenvemex.cn"));
        // The first web screen is given time to settle before the next row is opened.
        Ui.idle(1000);
        // The about page is expected to carry an empty title extra.
        assertWebPage(Me.row(main, R.id.v_about_fx), "", "https://m.lawportal.example/portal/moveabout.html");
        String about = TestBackend.body("https://m.lawportal.example/portal/moveabout.html", null);
        assertTrue(about, about.contains("<h2 id='title'>关于我们</h2>") && about.contains("法律检索应用") && about.contains("当前版本：4.16.0"));
    }

    @Test
    public void m27_nativeContactUsCopiesAndAboutScreen() {
        ContactUsActivity contact = Ui.start(ContactUsActivity.class, new Intent());
        ContactUsItemView tel = contact.findViewById(R.id.v_tel);
        assertEquals("电话", tel.getBinding().tvName.getText().toString());
        assertNotNull(Ui.findText(contact.getWindow().getDecorView(), "传真"));
        // The shown number is read first so the clipboard check does not depend on its value; the
        // number only has to be non-empty.
        String number = tel.getBinding().tvValue.getText().toString();
        assertFalse(number.isEmpty());
        // Tapping the row is what copies it, so the first item of the primary clip must equal the
        // shown number.
        Ui.tap(tel);
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", Me.toast());

        // Started by intent, because the me rows open the web pages instead.
        AboutFxActivity about = Ui.start(AboutFxActivity.class, new Intent());
        assertNotNull(Ui.findText(about.getWindow().getDecorView(), "专业的法律知识服务平台"));
    }
}
