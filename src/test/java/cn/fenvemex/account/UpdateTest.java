/*
 * Checks the app's update offer against the shared backend. Each test publishes a newer release
 * into the backend's config "versions" list, then opens the main screen or Me until the
 * VersionDialog appears, and checks its texts, its close mark and what the upgrade tap starts.
 * Before each test, the agreed flag is set and the app's post-agreement SDKs are started. After
 * each test, the published release is removed again, so later tests in the same JVM see the
 * backend's own version list. Publishing must come before the step that runs the check.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.fenvemex.FxApp;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.stub.backend.Store;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.fragment.dialog.VersionDialog;

/** M26 check for an update: automatically after start and from Me; download and install offer; forced update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The release object most recently published, kept by reference so unpublish removes this
     * exact element from the shared versions array; it stays null if a test published nothing.
     */
    private JsonObject mRelease;

    /** Publishes version 4.6.0 (code 46) on the shared backend for this test only. */
    private void publish(int forced) throws Exception {
        Store st = TestBackend.store();
        // Registers a 4096-byte body and its package-archive content type under the APK name in
        // the backend store, so the downloadUrl below names a file the store holds.
        st.files.put("fenvemex-4.6.0.apk", new byte[4096]);
        st.fileTypes.put("fenvemex-4.6.0.apk", "application/vnd.android.package-archive");
        mRelease = new JsonObject();
        mRelease.addProperty("flag", "android");
        mRelease.addProperty("versionCode", 46);
        mRelease.addProperty("versionName", "4.6.0");
        // Built on the running backend's base URL instead of a fixed host.
        mRelease.addProperty("downloadUrl", TestBackend.get().getBaseUrl() + "files/fenvemex-4.6.0.apk");
        // The Java escapes are doubled, so the JSON text holds a literal backslash-r backslash-n.
        // The first test expects the dialog to show a real carriage return and line feed there.
        mRelease.addProperty("modifyContent", "1. 新增功能\\r\\n2. 修复问题");
        // 0 gives an optional update with a close mark; 1 gives a forced one without it, as the
        // two tests check.
        mRelease.addProperty("forcedUpdate", forced);
        // The new array has the release first and the old elements after it, then replaces
        // "versions". Removing mRelease later leaves the same elements in their old order.
        JsonArray versions = st.cfg("config").getAsJsonArray("versions");
        JsonArray copy = new JsonArray();
        copy.add(mRelease);
        copy.addAll(versions);
        st.cfg("config").add("versions", copy);
    }

    /** The user has accepted the agreement, so the app has started its SDKs (the downloader among them). */
    @Before
    public void agreed() {
        // The agreed flag is set before the post-agreement SDK start, which comes second.
        CacheManger.setProtocolAgreed();
        ((FxApp) RuntimeEnvironment.getApplication()).initSDKAfterAgreeAgreement();
    }

    @After
    public void unpublish() throws Exception {
        // JsonArray.remove drops the first element equal to mRelease, which is the one publish
        // added at index 0.
        if (mRelease != null) {
            TestBackend.store().cfg("config").getAsJsonArray("versions").remove(mRelease);
        }
        Ui.stopDownloads();
    }

    private static VersionDialog dialog(Activity activity) {
        // The dialog fragment is looked up only once a dialog view holding tv_version exists.
        Ui.waitFor(() -> Ui.dialogView() != null && Ui.dialogView().findViewById(R.id.tv_version) != null);
        return Acc.fragment(activity, VersionDialog.class);
    }

    @Test
    public void aNewVersionIsOfferedAfterStartDownloadedAndHandedToTheInstaller() throws Exception {
        // Published before MainActivity starts, because this offer is expected from the check
        // after start and not from a tap.
        publish(0);
        Ui.serveDownloads();
        CacheManger.setNewbieShowed();
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        View root = dialog(main).requireView();
        // The shown version is the published versionName with a leading "v".
        assertEquals("v4.6.0", ((TextView) root.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("1. 新增功能\r\n2. 修复问题", ((TextView) root.findViewById(R.id.tv_desc)).getText().toString());
        // An optional update shows a close mark a finger can reach; no download is under way yet.
        View close = root.findViewById(R.id.v_close);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        assertFalse(root.findViewById(R.id.progress_bar).isShown());
        Ui.draw(root);

        Ui.tap(root.findViewById(R.id.v_upgrade));
        // After the tap, the button label changes and the close mark hides, so a download under
        // way cannot be dismissed.
        assertEquals("正在更新", ((TextView) root.findViewById(R.id.tv_upgrade)).getText().toString());
        assertFalse(root.findViewById(R.id.v_close).isShown());
        // The installer is started only after the file has been fetched, so the test waits for an
        // ACTION_VIEW start. Peek leaves that intent queued for getNextStartedActivity to take.
        Ui.waitFor(() -> {
            Intent next = shadowOf(main.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI from the file provider with a read grant, rather than a file path, is what
        // the installer receives.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.fenvemex.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aForcedUpdateFromMeCannotBeClosed() throws Exception {
        Acc.loginNew();
        CacheManger.setNewbieShowed();
        MainActivity main = MeTest.openMe();
        // The first check runs before publishing and must report that the current version is the
        // latest, so the later dialog comes only from the new release.
        main.findViewById(R.id.v_check_upgrade).performClick();
        Acc.waitToast(main.getString(R.string.current_is_lasted_version));
        Ui.idle(600);

        // The same button is pressed again after the forced release is published.
        publish(1);
        main.findViewById(R.id.v_check_upgrade).performClick();
        View root = dialog(main).requireView();
        assertEquals("v4.6.0", ((TextView) root.findViewById(R.id.tv_version)).getText().toString());
        assertFalse(root.findViewById(R.id.v_close).isShown());
    }

    @Test
    public void theOfferStaysSingleWhenTheMainScreenIsRebuilt() throws Exception {
        publish(0);
        CacheManger.setNewbieShowed();
        // Built through a controller so the same activity can be recreated below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        dialog(main.get());
        // After recreation, the restored dialog and any new check together must leave exactly one
        // VersionDialog in the new activity's fragment manager.
        main.recreate();
        Ui.idle(1500);
        Ui.settle();
        dialog(main.get());
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VersionDialog).count());
    }
}
