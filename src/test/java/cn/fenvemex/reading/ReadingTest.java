/*
 * Robolectric tests of reading a document in MainBodyWebActivity. Each test opens the reader
 * through Reader, after Ui.login and a TestBackend grant where it needs them. It then drives the
 * bottom bar items, their dialogs and the text selection menu. Results are checked on what the app
 * does: the scripts it evaluates, its toasts, the clipboard, and the activities and services it
 * starts. They are also checked on what the backend holds afterwards, read back through the app's
 * own Retrofit APIs with the token the app holds at that moment. Selection tests keep the order
 * select, pick, answer, because the answer goes to the last script the app evaluated.
 */
package cn.fenvemex.reading;

import static cn.fenvemex.reading.Reader.dialog;
import static cn.fenvemex.reading.Reader.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.duxl.baselib.http.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.CollectItem;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.entity.NoteDetailItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.service.DownloadService;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.login.LoginActivity;

/** R1-R7, R9: reading a document in MainBodyWebActivity and the actions of its bottom menu and selection menu. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void readsTheDocumentPageWithTheTokenAndTheBridge() throws Exception {
        Ui.login("demo", "demo123");
        // The title is passed with HTML tags, and the bar is expected to show it without them.
        MainBodyWebActivity reader = Reader.open("<b>中华人民共和国</b>民法典", Reader.CIVIL_CODE_URL, "zyfl001", LibEnum.zyfl);
        WebView webView = Reader.webView(reader);

        // The reader loads the address it was given, unchanged.
        assertEquals(Reader.CIVIL_CODE_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(Reader.body(Reader.CIVIL_CODE_URL).contains("<h2 id='title'>中华人民共和国民法典</h2>"));
        assertEquals("中华人民共和国民法典", reader.getWebFragment().getActionBarView().getTvTitle().getText().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The WebView's user agent must include the app marker, with its leading space.
        assertTrue(webView.getSettings().getUserAgentString().contains(" app://com.fenvemex/android/"));
        // The menu under the page is one bar: its six items side by side.
        int[] bar = new int[2];
        reader.findViewById(R.id.v_collect).getLocationInWindow(bar);
        for (int id : new int[]{R.id.v_collect, R.id.v_share, R.id.v_download, R.id.v_write_note, R.id.v_setting, R.id.v_feedback}) {
            int[] at = new int[2];
            reader.findViewById(id).getLocationInWindow(at);
            // Only the vertical position is compared, each item against v_collect, so all six
            // share one row. Their order and spacing are not checked.
            assertEquals(bar[1], at[1]);
        }

        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself. The app
        // then stores its token in the page's localStorage through a script.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, Reader.CIVIL_CODE_URL);
        assertEquals("window.localStorage.setItem('appToken', '" + CacheManger.getToken() + "')", Reader.lastScript(reader));
        // The bridge hands the page the same tokens that CacheManger holds.
        assertEquals(CacheManger.getToken(), Reader.bridge(reader, "getToken"));
        assertEquals(CacheManger.getTokenXzcf(), Reader.bridge(reader, "getTokenXzcf"));
    }

    /**
     * Full text only for a reader whose power covers the document's library: the page asks a guest to log in, and a user
     * without that power sees title and abstract with purchase and trial and can't download it.
     */
    @Test
    public void fullTextOnlyWithThePowerOfItsLibrary() throws Exception {
        // A sentence that only the full text contains, used to tell the full text apart from the
        // title and abstract.
        String article = "当事人一方不履行合同义务";
        // No login happens in this test before this first open, so the page is asked without a
        // token.
        String page = Reader.page(Reader.openCivilCode());
        assertTrue(page, page.contains("FenveMexApp.toLogin()"));
        assertFalse(page, page.contains(article));

        // This account has no power over zyfl. Its page has the title, the issuer line and the buy
        // and trial calls, but not the article.
        Ui.login("guest", "guest123");
        page = Reader.page(Reader.openCivilCode());
        assertTrue(page, page.contains("<h2 id='title'>中华人民共和国民法典</h2>") && page.contains("全国人民代表大会 | 现行有效"));
        assertTrue(page, page.contains("FenveMexApp.toBuy()") && page.contains("FenveMexApp.toApplyTrial()"));
        assertFalse(page, page.contains(article));
        // The download address is asked directly with the token. The server refuses with 403 and
        // sends none of the text, whatever the app's buttons do.
        try (okhttp3.Response download = TestBackend.get("https://api.lawlib.example/m/v6/api/fl/zyfl/download?gid=zyfl001&downloadtype=txt",
                CacheManger.getToken())) {
            assertEquals(403, download.code());
            assertFalse(download.body().string().contains(article));
        }

        Ui.login("demo", "demo123");
        // Power over zyfl is granted to this account before the page is fetched. The page, asked
        // with the new login's token, then holds the article and has no buy call.
        TestBackend.get().grantPower("demo", "个人VIP", 30, "zyfl");
        page = Reader.page(Reader.openCivilCode());
        assertTrue(page, page.contains(article));
        assertFalse(page, page.contains("FenveMexApp.toBuy()"));
    }

    @Test
    public void collectsAndUncollectsOnlyWhenLoggedIn() throws Exception {
        MainBodyWebActivity reader = Reader.open("中华人民共和国刑法", "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl002", "zyfl002", LibEnum.zyfl);
        View collect = reader.findViewById(R.id.v_collect);
        // Not logged in: the tap opens LoginActivity and leaves the item unselected.
        tap(collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertFalse(collect.isSelected());

        Ui.login("demo", "demo123");
        tap(collect);
        // The item turns selected only once the collect request answers, so the test waits instead
        // of asserting at once.
        Ui.waitFor(collect::isSelected);
        // The server keeps the title and library that were passed to open.
        CollectItem saved = collected("zyfl002");
        assertEquals("中华人民共和国刑法", saved.collection_title);
        assertEquals("zyfl", saved.collection_lib);

        tap(collect);
        Ui.waitFor(() -> !collect.isSelected());
        // A second tap removes the entry, so collected finds nothing.
        assertNull(collected("zyfl002"));
    }

    @Test
    public void sharesTheLinkToQqWeChatClipboardAndEmail() throws Exception {
        MainBodyWebActivity reader = Reader.openCivilCode();
        Context app = RuntimeEnvironment.getApplication();
        View share = reader.findViewById(R.id.v_share);

        // Share is tapped again before each item. After the last item, email, no dialog is left.
        tap(share);
        tap(dialog(R.id.v_qq));
        // v_qq and v_wx end in toasts here rather than in another app.
        assertEquals(app.getString(R.string.not_support_share_to_qq), Reader.toast());
        tap(share);
        tap(dialog(R.id.v_wx));
        assertEquals(app.getString(R.string.wx_not_install), Reader.toast());
        tap(share);
        // v_link copies the page address itself, while v_email hands sharing to the page's
        // window.emailShare script.
        tap(dialog(R.id.v_link));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Reader.CIVIL_CODE_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(share);
        tap(dialog(R.id.v_email));
        assertEquals("window.emailShare()", Reader.lastScript(reader));
        assertNull(Ui.dialogView());
    }

    @Test
    public void sharesSelectedTextAsAPosterWithTheQrCodeOfThePage() throws Exception {
        MainBodyWebActivity reader = Reader.openCivilCode();
        WebView webView = Reader.webView(reader);

        ActionMode mode = Reader.select(reader);
        // cut_share first asks the page for the selected text by script, and the app acts only
        // once answer delivers that text.
        Reader.pick(mode, R.id.cut_share);
        assertEquals("javascript:window.getSelection().toString()", Reader.lastScript(reader));
        // 1001 characters are refused with a toast and no poster dialog. Where the limit lies
        // below that is not checked here.
        Reader.answer(webView, "字".repeat(1001));
        assertEquals("选中内容太长，请减少内容再试", Reader.toast());
        assertNull(Ui.dialogView());

        Reader.pick(mode, R.id.cut_share);
        String text = "第一条 为了保护民事主体的合法权益，调整民事关系，维护社会和经济秩序，制定本法。";
        Reader.answer(webView, text);
        assertEquals(text, ((TextView) dialog(R.id.tv_content)).getText().toString());
        // Once the poster shows, the app clears the page selection, and the poster's QR code
        // encodes the page address.
        assertEquals("javascript:window.getSelection().removeAllRanges()", Reader.lastScript(reader));
        assertEquals(Reader.CIVIL_CODE_URL, decodeQr((ImageView) dialog(R.id.iv_qr)));

        // The sheet is held before the taps so that its visibility can still be checked after it
        // closes.
        View sheet = Ui.dialogView();
        tap(sheet.findViewById(R.id.v_wx));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wx_not_install), Reader.toast());

        // With a QQ app present the poster is saved and offered to QQ (the stand-in answers "not installed").
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // Tapping v_qq closes the sheet and leaves the poster written to cut_share.png in the
        // external cache dir.
        tap(sheet.findViewById(R.id.v_qq));
        assertEquals("未安装手机QQ", Reader.toast());
        assertFalse(sheet.isShown());
        assertTrue(new java.io.File(reader.getExternalCacheDir(), "cut_share.png").length() > 0);
    }

    @Test
    public void downloadsTheDocumentInTheChosenFormat() throws Exception {
        // Downloading needs a login with power over zyfl, so both come before open.
        Ui.login("demo", "demo123");
        TestBackend.get().grantPower("demo", "个人VIP", 30, "zyfl");
        MainBodyWebActivity reader = Reader.openCivilCode();
        tap(reader.findViewById(R.id.v_download));
        // The format dialog opens with Word selected and offers txt but not Excel for this
        // document. PDF is then picked instead.
        assertTrue(dialog(R.id.ll_type_word).isSelected());
        assertTrue(dialog(R.id.ll_type_txt).isShown());
        assertFalse(dialog(R.id.ll_type_excel).isShown());
        tap(dialog(R.id.ll_type_pdf));
        tap(dialog(R.id.v_confirm));

        // Confirm starts DownloadService rather than downloading in the activity. The FileInfo
        // extra carries the address and the file name.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        FileInfo file = (FileInfo) service.getSerializableExtra("fileInfo");
        // The chosen format goes into downloadtype, with iskeyword and isproperty both false.
        assertEquals("https://api.lawlib.example/m/v6/api/fl/zyfl/download?iskeyword=false&isproperty=false&gid=zyfl001&downloadtype=pdf", file.downloadUrl);
        assertEquals("中华人民共和国民法典", file.fileName);
        // The address works with the user's token: the body starts with the title and a newline.
        assertTrue(TestBackend.body(file.downloadUrl, CacheManger.getToken()).startsWith("中华人民共和国民法典\n"));
    }

    @Test
    public void writesNotesOnTheDocumentAndOnSelectedText() throws Exception {
        Ui.login("demo", "demo123");
        MainBodyWebActivity reader = Reader.open("中华人民共和国公司法", "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl003", "zyfl003", LibEnum.zyfl);
        tap(reader.findViewById(R.id.v_write_note));
        // The dialog for a note on the whole document shows the document title as its content.
        assertEquals("中华人民共和国公司法", ((TextView) dialog(R.id.tv_content)).getText().toString());
        tap(dialog(R.id.v_confirm));
        // Confirming an empty note is refused with a toast equal to the field's hint.
        assertEquals(((EditText) dialog(R.id.et_note)).getHint().toString(), Reader.toast());
        ((EditText) dialog(R.id.et_note)).setText("整部法律要通读");
        tap(dialog(R.id.v_confirm));
        // Success shows only as a toast after the request answers, so the test waits for its text.
        Ui.waitFor(() -> "添加成功".equals(Reader.toast()));

        ActionMode mode = Reader.select(reader);
        Reader.pick(mode, R.id.write_note);
        Reader.answer(Reader.webView(reader), "公司是企业法人");
        // For a selection note, the dialog content is the text the page answered with.
        assertEquals("公司是企业法人", ((TextView) dialog(R.id.tv_content)).getText().toString());
        ((EditText) dialog(R.id.et_note)).setText("记住这一句");
        tap(dialog(R.id.v_confirm));
        // The dialog closes once the selection note is saved.
        Ui.waitFor(() -> Ui.dialogView() == null);

        List<NoteDetailItem> notes = RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.note.Api.class)
                .noteInfoList(new RequestBodyBuilder("gid", "zyfl003").build()).blockingFirst().data;
        // The list is read with the app's token for this document, and the test expects the later
        // note, the one on the selection, to come first.
        NoteDetailItem selected = notes.get(0), whole = notes.get(1);
        assertEquals("记住这一句", selected.userOpinion);
        // noteType is "0" for a note on selected text, which keeps that text in notesContent, and
        // "1" for a note on the whole document.
        assertEquals("0", selected.noteType);
        assertEquals("公司是企业法人", selected.notesContent);
        assertEquals("整部法律要通读", whole.userOpinion);
        assertEquals("1", whole.noteType);
        assertEquals("zyfl", whole.tableName);
    }

    @Test
    public void readingSettingsChangeTheFontSizeAndNightModeAndCancelRestoresThem() throws Exception {
        MainBodyWebActivity reader = Reader.openCivilCode();
        Context app = RuntimeEnvironment.getApplication();
        // The stored size before the change, which cancel must bring back. For example, with 16
        // stored, the slider goes to 20 and the page gets appSetting with fontSize 20 and isLight
        // true.
        int fontSize = CacheManger.getMainBodyFontSize();
        Ui.tap(reader.findViewById(R.id.v_setting));
        Ui.draw(Ui.dialogView());
        ((Slider) dialog(R.id.slider)).setValue(fontSize + 4);
        // Moving the slider stores the size at once and sends it to the page, with no confirm
        // step.
        assertEquals(fontSize + 4, CacheManger.getMainBodyFontSize());
        assertEquals("javascript:window.appSetting({\"fontSize\":" + (fontSize + 4) + ",\"isLight\":true})", Reader.lastScript(reader));
        // Night mode is sent with the same size and isLight false. It also recolours the bar title
        // and the root background.
        Ui.tap(dialog(R.id.v_switch));
        assertTrue(CacheManger.isMainBodyNightModel());
        assertEquals("javascript:window.appSetting({\"fontSize\":" + (fontSize + 4) + ",\"isLight\":false})", Reader.lastScript(reader));
        assertEquals(app.getColor(R.color.night_main_body_text_color), reader.getWebFragment().getActionBarView().getTvTitle().getCurrentTextColor());
        assertEquals(app.getColor(R.color.night_main_body_bg), ((android.graphics.drawable.ColorDrawable) reader.findViewById(R.id.root).getBackground()).getColor());

        // Cancel undoes both changes, in storage and on screen, and closes the dialog.
        Ui.tap(dialog(R.id.v_cancel));
        assertEquals(fontSize, CacheManger.getMainBodyFontSize());
        assertFalse(CacheManger.isMainBodyNightModel());
        assertEquals(app.getColor(R.color.main_body_text_color), reader.getWebFragment().getActionBarView().getTvTitle().getCurrentTextColor());
        assertNull(Ui.dialogView());
    }

    @Test
    public void selectionMenuCopiesAndSelectsAll() throws Exception {
        MainBodyWebActivity reader = Reader.openCivilCode();
        ActionMode mode = Reader.select(reader);
        // Select all is done in the page by execCommand, so no answer is needed.
        Reader.pick(mode, android.R.id.selectAll);
        assertEquals("javascript:window.document.execCommand('selectAll')", Reader.lastScript(reader));

        // A new mode is started for the copy pick.
        mode = Reader.select(reader);
        Reader.pick(mode, android.R.id.copy);
        // The answered text goes to the clipboard with a toast, and the page selection is cleared
        // afterwards.
        Reader.answer(Reader.webView(reader), "民事主体的人身权利");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("民事主体的人身权利", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", Reader.toast());
        assertEquals("javascript:window.getSelection().removeAllRanges()", Reader.lastScript(reader));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = FileImageDecoderShadow.class)
    public void reportsAnErrorWithUpToThreePictures() throws Exception {
        Ui.login("demo", "demo123");
        MainBodyWebActivity reader = Reader.openCivilCode();
        tap(reader.findViewById(R.id.v_feedback));
        View form = Ui.dialogView();
        EditText content = (EditText) form.findViewById(R.id.et_suggestion_content);
        TextView type = (TextView) form.findViewById(R.id.tv_suggestion_type);
        // The form checks the content first and then the type. Each refusal toasts that field's
        // hint.
        tap(form.findViewById(R.id.v_confirm));
        assertEquals(content.getHint().toString(), Reader.toast());
        content.setText("第五百七十七条的文字与公布文本不一致");
        tap(form.findViewById(R.id.v_confirm));
        assertEquals(type.getHint().toString(), Reader.toast());
        tap(type);
        // The type list is the latest popup window. Tapping its text reaches the row that listens
        // for taps.
        Reader.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "建议类");
        assertEquals("建议类", type.getText().toString());

        android.view.ViewGroup pictures = (android.view.ViewGroup) form.findViewById(R.id.ll_imgs);
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // One PNG file serves as the picked document for all three slots.
        java.nio.file.Files.write(png.toPath(), PageActionsTest.png());
        for (int i = 0; i < 3; i++) {
            ImageView slot = pictures.getChildAt(i).findViewById(R.id.iv_img);
            tap(slot);
            // Each empty slot asks for a document through ACTION_OPEN_DOCUMENT for a result, and
            // the test answers with the file's URI.
            Intent pick = shadowOf(reader).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
            shadowOf(reader).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
            // The tag is set only some time after the result arrives, so the test waits. It must
            // then be a URL that the server answers with 200.
            Ui.waitFor(() -> slot.getTag() != null);
            try (okhttp3.Response picture = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(slot.getTag().toString()).build()).execute()) {
                assertEquals(200, picture.code());
            }
        }
        // Three pictures fill three slots, and no fourth slot appears.
        assertEquals(3, pictures.getChildCount());
        tap(pictures.getChildAt(1).findViewById(R.id.v_del));
        assertEquals(3, pictures.getChildCount());
        // Deleting the middle picture keeps three slots and leaves the last slot without a tag.
        assertNull(((ImageView) pictures.getChildAt(2).findViewById(R.id.iv_img)).getTag());

        tap(form.findViewById(R.id.v_confirm));
        // Success is shown as a dialog holding the success message.
        Ui.waitFor(() -> Ui.findText(Ui.dialogView(), RuntimeEnvironment.getApplication().getString(R.string.commit_suggestions_success_msg)) != null);
    }

    /**
     * Reads only the first page of 20 collected entries, with the app's current token, so an entry
     * beyond it would read as absent. Returns null when no entry has the gid.
     */
    private static CollectItem collected(String gid) {
        List<CollectItem> list = RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.collect.Api.class)
                .list(new RequestBodyBuilder("pagenum", 1).addParam("pagesize", 20).build()).blockingFirst().data;
        return list.stream().filter(c -> gid.equals(c.collection_gid)).findFirst().orElse(null);
    }

    private static String decodeQr(ImageView view) throws Exception {
        // Assumes the QR view holds a BitmapDrawable. Its ARGB pixels become a luminance source,
        // and PURE_BARCODE tells ZXing the image is only the code, so no detection pass is made.
        // An undecodable image makes decode throw a ZXing exception.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
