/*
 * Checks what a web page can ask of the app: the JS bridge calls, the links that the WebViewClient
 * intercepts, and the file chooser that hands back a cropped album picture. Each test opens PAGE
 * in a WebViewActivity through Reader.openWeb and calls either the bridge or the clients that
 * Robolectric recorded on the WebView. It then reads the started activity, activity-for-result or
 * service from the shadow queues. The png helper builds the test picture, whose size and color are
 * checked again after it is shared.
 */
package cn.fenvemex.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.service.DownloadService;
import cn.fenvemex.view.activity.ClipImageActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsActivity;
import cn.fenvemex.view.activity.home.tryout.ApplyTryoutActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyActivity;

/** R10: what the page asks of the app through the JS bridge and the links WebFragment intercepts. */
@RunWith(RobolectricTestRunner.class)
public class PageActionsTest {

    /**
     * One page serves every test, because what is checked is the bridge and the client, not the
     * page content.
     */
    private static final String PAGE = "https://m-v2.fenvemex.cn/page_other/other/link?gid=zyfl001";

    @Test
    public void bridgeCallsOpenTheAppScreens() throws Exception {
        WebViewActivity web = Reader.openWeb("相关链接", PAGE);
        WebView page = Reader.webView(web);
        // getNextStartedActivity takes intents from a queue, oldest first, so each check reads the
        // intent started by the bridge call just before it.
        ShadowActivity shadow = shadowOf(web);

        Reader.bridge(page, "toLogin");
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Reader.bridge(page, "toRegister");
        Intent register = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), register.getComponent().getClassName());
        // defaultTab 1 opens the login screen on its register tab, the same extra that the old
        // reader's register link sets.
        assertEquals(1, register.getIntExtra("defaultTab", 0));
        Reader.bridge(page, "toApplyTrial");
        assertEquals(ApplyTryoutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Reader.bridge(page, "toBuy");
        assertEquals(VIPBuyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The number argument is passed on unchanged as checkedType.
        Reader.bridge(page, "toLawsRegulations", 3);
        Intent laws = shadow.getNextStartedActivity();
        assertEquals(LawsRegulationsActivity.class.getName(), laws.getComponent().getClassName());
        assertEquals(3, laws.getIntExtra("checkedType", 0));
        Reader.bridge(page, "toMainPage", 1);
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // toMainPage with 1 opens the main screen on the info tab.
        assertEquals(R.id.menu_tab_info, main.getIntExtra("tabId", 0));
        Reader.bridge(page, "toMainPage", 2);
        // toMainPage with 2 opens the login screen and nothing else, since the queue is empty
        // right after it.
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        Reader.bridge(page, "toBookDetail", "book001", "https://m.h5-site.example/book?id=book001");
        Intent book = shadow.getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("book001", book.getStringExtra("bookId"));
        // The first argument is empty, yet the title still comes out as the fixed outline title,
        // and the second argument becomes keywordid.
        Reader.bridge(page, "toFxOutlineList", "", "kw001", "dh001");
        Intent outline = shadow.getNextStartedActivity();
        assertEquals(FxOutlineZoneActivity.class.getName(), outline.getComponent().getClassName());
        assertEquals("法信大纲", outline.getStringExtra("title"));
        assertEquals("kw001", outline.getStringExtra("keywordid"));

        // The argument is a JSON string whose search_json_custom is itself escaped JSON. Only the
        // target screen and the presence of the advance parameter are checked.
        Reader.bridge(page, "toLibListPage", "{\"search_lib\":\"flws\",\"search_json_custom\":\"{\\\"gjbh\\\":\\\"(2020)京01民终1号\\\"}\"}");
        Intent retrieval = shadow.getNextStartedActivity();
        assertEquals(cn.fenvemex.view.activity.home.law_document.LawDocumentsListActivity.class.getName(), retrieval.getComponent().getClassName());
        assertNotNull(retrieval.getSerializableExtra("key_advance_param"));

        // openNewWebView starts another WebViewActivity with the second argument as its url extra.
        Reader.bridge(page, "openNewWebView", "立法背景", "https://m-v2.fenvemex.cn/page_other/other/background");
        Intent newPage = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), newPage.getComponent().getClassName());
        assertEquals("https://m-v2.fenvemex.cn/page_other/other/background", newPage.getStringExtra("url"));

        // The page names the library of the law it links to; the reader gets that library.
        String hkUrl = "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=5&id=xgk001";
        Reader.bridge(page, "toManBody4Link", "香港法例", hkUrl, "xgk001", "xgk");
        // Ui.next gives the reader screen that was just started, so its lib extra and its
        // WebView's loaded URL can be checked.
        MainBodyWebActivity reader = (MainBodyWebActivity) Ui.next(web);
        // The last bridge argument names the library and arrives as the LibEnum value of the same
        // name.
        assertEquals(LibEnum.xgk, reader.getIntent().getSerializableExtra("lib"));
        assertEquals(hkUrl, shadowOf(Reader.webView(reader)).getLastLoadedUrl());
        // A library name with no matching LibEnum starts nothing.
        Reader.bridge(page, "toManBody4Link", "未知", hkUrl, "xgk001", "nolib");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void bridgeCallsDialMailMapDownloadSaveAndSharePictures() throws Exception {
        WebViewActivity web = Reader.openWeb("联系我们", PAGE);
        WebView page = Reader.webView(web);
        ShadowActivity shadow = shadowOf(web);

        // Dialing uses ACTION_DIAL with a tel: URI, which opens the dialer without placing the
        // call.
        Reader.bridge(page, "dialPhone", "01012345678");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
        // Mail uses ACTION_SENDTO with a mailto: URI built from the first argument, and the second
        // argument goes into EXTRA_SUBJECT.
        Reader.bridge(page, "mailTo", "service@fenvemex.cn", "咨询", "您好");
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@fenvemex.cn", mail.getDataString());
        assertEquals("咨询", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Latitude and longitude become the lat and lon parameters of the map app's viewMap URI.
        Reader.bridge(page, "jumpToAmap", "39.9", "116.4", "北京");
        Intent map = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("androidamap://viewMap?"));
        assertTrue(map.getDataString().contains("&lat=39.9&lon=116.4"));

        // Downloads start DownloadService, read from the application's service queue, not the
        // activity's. The FileInfo takes its name from the second argument and its type from the
        // third, so "txt" gives FileTypeEnum.TXT.
        Reader.bridge(page, "downloadFile", "https://api.lawlib.example/m/v6/api/flws/download?gid=flws001&downloadtype=txt", "起诉状", "txt");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        FileInfo file = (FileInfo) service.getSerializableExtra("fileInfo");
        assertEquals(FileTypeEnum.TXT, file.fileType);
        assertEquals("起诉状", file.fileName);

        // With no storage permission granted, saving ends with the permission-failed toast.
        Reader.bridge(page, "savePicture", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_application_failed), Reader.toast());
        // Both storage permissions are granted on the shadow application so the next save can
        // proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A PNG data URI is saved, and the toast confirms it went to the album.
        Reader.bridge(page, "savePicture", "data:image/png;base64," + Base64.encodeToString(png(), Base64.NO_WRAP));
        assertEquals("图片已保存到相册", Reader.toast());

        // The page's picture is offered to QQ and WeChat as it is, as a poster is.
        Reader.bridge(page, "sharePicture", "data:image/png;base64," + Base64.encodeToString(png(), Base64.NO_WRAP));
        View sheet = Ui.dialogView();
        // The sheet is drawn before its share buttons are tapped.
        Ui.draw(sheet);
        Ui.tap(sheet.findViewById(R.id.v_wx));
        // No WeChat package is installed, so the WeChat share stops at its not-installed toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wx_not_install), Reader.toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A package under the QQ package name is installed on the shadow package manager; the QQ
        // share still reports QQ as missing, and the sheet closes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Ui.tap(sheet.findViewById(R.id.v_qq));
        Ui.idle(300);
        assertEquals("未安装手机QQ", Reader.toast());
        assertFalse(sheet.isShown());
        // The file written to cut_share.png in the external cache is the page's picture,
        // unchanged: 64 by 48 pixels, with png's fill color at a sample pixel.
        Bitmap shared = BitmapFactory.decodeFile(new File(web.getExternalCacheDir(), "cut_share.png").getPath());
        assertEquals(64, shared.getWidth());
        assertEquals(48, shared.getHeight());
        assertEquals(0xff3366cc, shared.getPixel(10, 10));
    }

    @Test
    public void interceptedLinksOpenLoginRegisterTrialAndOtherApps() throws Exception {
        WebViewActivity web = Reader.openWeb("法规", PAGE);
        WebView page = Reader.webView(web);
        WebViewClient client = shadowOf(page).getWebViewClient();
        ShadowActivity shadow = shadowOf(web);

        // shouldOverrideUrlLoading returns true for links the app handles itself and false for
        // links the WebView should load.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://m-v2.fenvemex.cn/pages/index/login?from=content"));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(page, "https://m-v2.fenvemex.cn/pages/index/register"));
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("defaultTab", 0));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://m-v2.fenvemex.cn/pages/components/trial"));
        assertEquals(ApplyTryoutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Non-web schemes and an apk link go out as ACTION_VIEW intents with the link itself as
        // data.
        for (String external : new String[]{"weixin://dl/business", "tel:4008001234", "https://x.example/app.apk"}) {
            assertTrue(client.shouldOverrideUrlLoading(page, external));
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(external, intent.getDataString());
        }
        // An ordinary page link is loaded in place and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://m-v2.fenvemex.cn/page_other/other/next"));
        assertNull(shadow.getNextStartedActivity());

        // js-call:loginView waits for the login; once logged in the app goes back to the main screen.
        assertTrue(client.shouldOverrideUrlLoading(page, "js-call:loginView"));
        // Login is started for a result, and that result is delivered by hand after Ui.login.
        Intent login = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Ui.login("demo", "demo123");
        // RESULT_OK from login finishes the web screen.
        shadow.receiveResult(login, Activity.RESULT_OK, null);
        Ui.idle(100);
        assertTrue(web.isFinishing());
    }

    @Test
    public void uploadsAPictureFromTheAlbumCroppedForThePage() throws Exception {
        WebViewActivity web = Reader.openWeb("上传", PAGE);
        WebView page = Reader.webView(web);
        ShadowActivity shadow = shadowOf(web);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The callback only stores what the page would receive, so the last step can check it.
        ValueCallback<Uri[]> callback = chosen::set;

        // Returning true means the app takes over the chooser, and it starts an ACTION_CHOOSER
        // intent for a result.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, callback, null));
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, album.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png());
        }
        // The album answers with a file Uri. The app passes that Uri to ClipImageActivity, started
        // for a result.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.idle(100);

        Intent clip = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), clip.getData());
        // The clip intent is actually started, so that confirming produces a real result code and
        // intent.
        ClipImageActivity clipper = Ui.start(ClipImageActivity.class, clip);
        Ui.click(clipper.getWindow().getDecorView(), clipper.getString(R.string.confirm));
        assertTrue(clipper.isFinishing());
        Intent cropped = shadowOf(clipper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clipper).getResultCode());

        // Handing the crop result back makes the web screen pass its Uri to the page's callback as
        // the single array entry.
        shadow.receiveResult(clip, Activity.RESULT_OK, cropped);
        Ui.idle(100);
        assertNotNull(chosen.get());
        assertEquals(cropped.getData(), chosen.get()[0]);
        // The cropped file exists on disk and is not empty.
        assertTrue(new File(cropped.getData().getPath()).length() > 0);
    }

    /**
     * Builds a 64 by 48 ARGB picture filled with one opaque color and compressed as PNG, which is
     * lossless, so the same color reads back after sharing.
     */
    static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
