/*
 * Drives the Me tab's invite-code and feedback screens end to end against TestBackend. Each test
 * registers or logs in a user, opens a screen through Me, clicks its views, and reads toasts, view
 * text and backend results. Invite codes are seeded in TestBackend before the user redeems them,
 * and the redemption is checked both in the UI and through MembershipTest.powers(). The feedback
 * tests answer the app's document request with an image file written to the cache directory. They
 * then fetch the uploaded bytes back from the URL the app stores as the image view's tag.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.reading.FileImageDecoderShadow;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.SuggestionsActivity;
import cn.fenvemex.view.activity.me.invite.UseInviteCodeActivity;
import cn.fenvemex.view.activity.me.invite.UseInviteCodeRecordsActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteAndFeedbackTest {

    /**
     * Runs after every test, failed ones included, so the next test starts with no reply of this
     * one still pending.
     */
    @After
    public void settle() {
        Me.settle();
    }


    @Test
    public void m21_useInviteCode() throws Exception {
        // The code grants the two libraries ttm and xzcf for 30; after redemption the user must
        // hold exactly those two powers, which the powers count below checks.
        TestBackend.get().addInviteCode("FX2026", "ttm,xzcf", 30);
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity screen = Me.row(main, R.id.v_use_invite_code);
        assertEquals(UseInviteCodeActivity.class, screen.getClass());
        View confirm = screen.findViewById(R.id.v_confirm);
        // The empty-field toast is read after a short idle rather than waited for.
        confirm.performClick();
        Ui.idle(300);
        assertEquals("请输入邀请码", Me.toast());

        // Typed in lower case while the seeded code is upper case; the redemption still succeeds,
        // so codes are matched without regard to case.
        Me.type(screen, R.id.et_code, "fx2026");
        confirm.performClick();
        // The success toast names the granted libraries, and on success the input field is
        // cleared.
        Ui.waitFor(() -> "邀请码使用成功，已开通：天同码,行政处罚".equals(Me.toast()));
        assertEquals("", Me.text(screen.getWindow().getDecorView(), R.id.et_code));
        assertEquals(2, MembershipTest.powers());

        // Redeeming the same code a second time is refused, and on that failure the typed text
        // stays in the field.
        Me.type(screen, R.id.et_code, "FX2026");
        Ui.idle(1000);
        confirm.performClick();
        Ui.waitFor(() -> "该邀请码已使用".equals(Me.toast()));
        assertEquals("FX2026", Me.text(screen.getWindow().getDecorView(), R.id.et_code));
    }

    @Test
    public void m22_inviteCodeRecords() throws Exception {
        // A code over "all" for 7, redeemed so that exactly one record exists for the records
        // screen.
        TestBackend.get().addInviteCode("TRIAL7", "all", 7);
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity screen = Me.row(main, R.id.v_use_invite_code);
        Me.type(screen, R.id.et_code, "TRIAL7");
        screen.findViewById(R.id.v_confirm).performClick();
        Ui.waitFor(() -> String.valueOf(Me.toast()).startsWith("邀请码使用成功"));

        // Opens the records screen from the invite screen and waits until its list holds exactly
        // one row.
        Activity records = Me.tap(screen, R.id.v_use_records);
        assertEquals(UseInviteCodeRecordsActivity.class, records.getClass());
        RecyclerView rows = Me.list(records.getWindow().getDecorView(), 1);
        View row = Me.row(rows, 0);
        assertEquals("TRIAL7", Me.text(row, R.id.tv_code));
        // The record time must begin with today's date in yyyy-MM-dd form, as formatted in the
        // test JVM's default time zone.
        assertTrue(Me.text(row, R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    @Config(shadows = FileImageDecoderShadow.class)
    public void m23_suggestionWithScreenshot() throws Exception {
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity screen = Me.row(main, R.id.v_suggestions);
        assertEquals(SuggestionsActivity.class, screen.getClass());
        View root = screen.getWindow().getDecorView();
        View confirm = screen.findViewById(R.id.v_confirm);
        // The checks run in a fixed order: with nothing filled in, the missing-content toast comes
        // first, and once text is typed the missing-type toast follows.
        confirm.performClick();
        Ui.idle(300);
        assertEquals("请输入您的意见或建议", Me.toast());
        Me.type(screen, R.id.et_content, "检索结果排序不对");
        Ui.idle(1000);
        confirm.performClick();
        Ui.idle(300);
        assertEquals("请选择反馈类型", Me.toast());

        screen.findViewById(R.id.tv_type).performClick();
        Ui.idle(300);
        View picker = Ui.dialogView();
        NumberPicker wheel = Me.find(picker, NumberPicker.class);
        // The type picker offers four entries; value 2 selects the third, and that index is the
        // errorType "2" sent with the feedback later.
        assertEquals(4, wheel.getDisplayedValues().length);
        wheel.setValue(2);
        Ui.click(picker, "确定");
        assertEquals("建议类", Me.text(root, R.id.tv_type));

        // Pick a screenshot: the app asks the system picker for an image, which answers with a file.
        Ui.tap(screen.findViewById(R.id.iv_img));
        Ui.idle(300);
        // Robolectric records the request instead of showing a picker, so the test checks it is an
        // open-document request and answers it itself.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
        File png = new File(screen.getCacheDir(), "shot.png");
        // A 40×30 red ARGB bitmap compressed as PNG gives a file far below the 1 MB that triggers
        // compression, so the upload is expected to keep every byte.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the exact intent the app sent with RESULT_OK and the file's Uri, which is how
        // the app receives the chosen image.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        View img = screen.findViewById(R.id.iv_img);
        // The app sets the image view's tag to the uploaded file's URL once the upload finishes,
        // so the test polls for it.
        Ui.waitFor(() -> img.getTag() != null);
        String url = img.getTag().toString();
        try (InputStream in = new URL(url).openStream()) {
            // Equal byte counts show the small PNG was uploaded as is.
            assertEquals(png.length(), in.readAllBytes().length);
        }

        Ui.idle(1000);
        // Everything the backend prints while the form is sent is captured, so the JSON it
        // received can be matched field by field.
        String sent = Me.backendLog(() -> {
            confirm.performClick();
            Ui.waitFor(() -> Ui.findText(Ui.dialogView(), "感谢您的反馈！点击“确定”返回，点击“取消”继续反馈") != null);
        });
        // The request must carry the upload URL, the picker index as errorType, and the current
        // user's name.
        assertTrue(sent, sent.contains("\"errorPrintscreen\":\"" + url + "\""));
        assertTrue(sent, sent.contains("\"errorType\":\"2\""));
        assertTrue(sent, sent.contains("\"userName\":\"" + user + "\""));
        Ui.waitFor(() -> Ui.findText(Ui.dialogView(), "感谢您的反馈！点击“确定”返回，点击“取消”继续反馈") != null);
        // Cancel keeps the user on the screen to give more feedback, and the form is reset for it,
        // with content and type both empty.
        Ui.click(Ui.dialogView(), "取消");
        assertEquals("", Me.text(root, R.id.et_content));
        assertEquals("", Me.text(root, R.id.tv_type));
    }

    /** A screenshot larger than 1 MB is compressed (Luban) before it is uploaded. */
    @Test
    @Config(shadows = FileImageDecoderShadow.class)
    public void largeScreenshotIsCompressedBeforeUpload() throws Exception {
        // Logs in with the guest account instead of registering one, and starts the feedback
        // screen directly.
        Ui.login("guest", "guest123");
        SuggestionsActivity screen = Ui.start(SuggestionsActivity.class, new Intent());
        File big = new File(screen.getCacheDir(), "big.png");
        // 1200×900 pixels of seeded random colours: noise barely compresses, so the PNG exceeds 1
        // MB (raw RGB is 1200·900·3 = 3,240,000 bytes), and seed 1 makes every run write the same
        // file.
        java.awt.image.BufferedImage noise = new java.awt.image.BufferedImage(1200, 900, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < 900; y++) {
            for (int x = 0; x < 1200; x++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        javax.imageio.ImageIO.write(noise, "png", big);
        // Guards the precondition; without it the size check below would prove nothing.
        assertTrue(big.length() > 1024 * 1024);

        Ui.tap(screen.findViewById(R.id.iv_img));
        Ui.idle(300);
        // Answers the next request for a result at once, without checking its action as the
        // previous test did.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(big)));
        View img = screen.findViewById(R.id.iv_img);
        Ui.waitFor(() -> img.getTag() != null);
        byte[] uploaded;
        try (InputStream in = new URL(img.getTag().toString()).openStream()) {
            uploaded = in.readAllBytes();
        }
        // The uploaded copy must be under half the original's size and start with the JPEG start
        // marker FF D8, so the file was re-encoded as JPEG rather than passed through.
        assertTrue(uploaded.length < big.length() / 2);
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
    }
}
