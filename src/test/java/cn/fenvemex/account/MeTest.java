/*
 * Robolectric UI tests for the Me tab. Each test begins with a freshly registered, logged-in
 * account from Acc.loginNew, and with the newbie flag already set. openMe selects the Me tab, and
 * tapAndOpen clicks a row and returns the activity that the click started. chooseRow and pickers
 * drive the list dialog and the date dialog that the profile form opens. Results are then checked
 * against the backend through Acc.api, so the values typed in the UI, the saved user record and
 * the CacheManger copy must all agree.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.me.AccountBindActivity;
import cn.fenvemex.view.activity.me.ProfileActivity;
import cn.fenvemex.view.activity.me.permission.UserPermissionActivity;

/** S14 profile, S15 account binding page, S16 log out, S17 delete the account, S19 clear the cache. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Name of the account created in setUp. The profile test waits for it in the username field,
     * and the e-mail test expects the account's address to be this name at example.com.
     */
    private String mName;

    @Before
    public void setUp() {
        mName = Acc.loginNew();
        // Setting the newbie flag keeps MainActivity from starting the coach-mark sequence that
        // StartMoreTest walks through, so openMe reaches the Me tab directly.
        CacheManger.setNewbieShowed();
    }

    /** Main screen on the Me tab. */
    static MainActivity openMe() {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.menu_tab_me);
        Ui.idle(300);
        // Fails early if the tab switch was refused. StartMoreTest shows that a logged-out user
        // asking for the Me tab stays on the previous tab.
        assertEquals(R.id.menu_tab_me, tabs.getSelectedItemId());
        return main;
    }

    private static Activity tapAndOpen(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Ui.idle(300);
        // Returns whatever activity the click started; each caller asserts the class itself.
        return Ui.next(from);
    }

    /** Taps the row of a list dialog that shows {@code text}. */
    private static void chooseRow(String text) {
        // The dialog rows can appear after the tap, so the lookup waits until the text exists and
        // then searches again.
        Ui.waitFor(() -> Ui.findText(Ui.dialogView(), text) != null);
        View row = Ui.findText(Ui.dialogView(), text);
        // The matched view is a label inside a row, so this climbs to the direct child of the
        // RecyclerView and clicks the row item rather than the label. The text must sit inside a
        // RecyclerView, or the climb runs past the root and fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Ui.idle(300);
    }

    /**
     * Depth-first collection of every NumberPicker under root, in child order, so the wheels come
     * out in layout order. A NumberPicker's own children are not searched.
     */
    private static void pickers(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                pickers(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editTheProfileAndChangeThePhone() throws Exception {
        Activity profile = tapAndOpen(openMe(), R.id.v_profile);
        assertEquals(ProfileActivity.class, profile.getClass());
        View root = profile.getWindow().getDecorView();
        // The profile is filled in after loading. Seeing the setUp account's name in the username
        // field means the server data has arrived before any field is edited.
        Ui.waitFor(() -> mName.contentEquals(((TextView) Form.field(root, "用户名")).getText()));

        Ui.tap(Form.field(root, "专业领域"));
        chooseRow("法官");
        assertEquals("法官", ((TextView) Form.field(root, "专业领域")).getText().toString());
        Ui.tap(Form.field(root, "学历"));
        chooseRow("博士");

        Ui.tap(Form.field(root, "生日"));
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(Ui.dialogView(), wheels);
        // The wheels are taken as year, month and day in that order. The field below shows them
        // without zero padding, so 1990, 5 and 10 display as 1990-5-10.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(10);
        Ui.click(Ui.dialogView(), profile.getString(R.string.confirm));
        assertEquals("1990-5-10", ((TextView) Form.field(root, "生日")).getText().toString());

        String phone = Acc.newPhone();
        Ui.tap(root.findViewById(R.id.v_update_phone));
        // Tapping the change-phone button reveals the verification-code row.
        assertTrue(root.findViewById(R.id.ll_phone_verify_code).isShown());
        Form.type(root, "新手机号", phone);
        // Saving with a new number but no code is refused on the screen with the verify_code_hint4
        // toast.
        Acc.tap(root, R.id.v_save);
        assertEquals(profile.getString(R.string.verify_code_hint4), Acc.toast());
        Ui.tap(root.findViewById(R.id.get_phone_verify_code));
        // TestBackend records each code it sends, so the test reads the SMS code from it.
        Ui.waitFor(() -> TestBackend.get().sentCode(phone) != null);
        Form.type(root, "请输入手机验证码", TestBackend.get().sentCode(phone));
        Form.type(root, "工作单位", "某法院");
        Acc.tap(root, R.id.v_save);
        // A successful save closes the profile screen, which is the signal that the request
        // finished.
        Ui.waitFor(profile::isFinishing);

        UserInfo saved = Acc.api().getUserInfo().blockingFirst().data;
        assertEquals(phone, saved.mobile);
        // The profession and education choices come back as codes rather than the labels picked in
        // the dialogs; this test expects "1" for both.
        assertEquals("1", saved.profession);
        assertEquals("1", saved.education);
        assertEquals("1990-5-10", saved.birthday);
        assertEquals("某法院", saved.workunit);
        // The cached user must carry the new phone as well, not only the backend record.
        assertEquals(phone, CacheManger.getUserInfo().mobile);
    }

    @Test
    public void changingTheEmailNeedsItsCode() {
        // Opens ProfileActivity directly rather than through the Me tab; the login from setUp is
        // enough.
        Activity profile = Ui.start(ProfileActivity.class, new Intent());
        View root = profile.getWindow().getDecorView();
        Acc.tap(root, R.id.v_update_email);
        Form.type(root, "新邮箱", "new-" + mName + "@example.com");
        Acc.tap(root, R.id.v_save);
        // A new address with no code is stopped on the screen with email_verify_code_empty.
        assertEquals(profile.getString(R.string.email_verify_code_empty), Acc.toast());
        Acc.tap(root, R.id.get_email_verify_code);
        Ui.waitFor(() -> TestBackend.get().sentCode("new-" + mName + "@example.com") != null);
        Form.type(root, "请输入邮箱验证码", "000000");
        Acc.tap(root, R.id.v_save);
        // The backend rejects the wrong code and the screen stays open, so the user can retry.
        Acc.waitToast("邮箱验证码错误");
        assertFalse(profile.isFinishing());

        // Cancelling the change keeps the old address.
        Acc.tap(root, R.id.v_update_email);
        // With the change toggled off, the field shows the stored address again. The following
        // save then goes through without any code.
        assertEquals(mName + "@example.com", ((TextView) root.findViewById(R.id.et_email)).getText().toString());
        Acc.tap(root, R.id.v_save);
        Ui.waitFor(profile::isFinishing);
        assertEquals(mName + "@example.com", Acc.api().getUserInfo().blockingFirst().data.email);
    }

    @Test
    public void theAccountBindingPageListsPhoneAndWeChat() throws Exception {
        Activity bind = tapAndOpen(openMe(), R.id.v_account_bind);
        assertEquals(AccountBindActivity.class, bind.getClass());
        View root = bind.getWindow().getDecorView();
        assertNotNull(Ui.findText(root, "账号绑定"));
        assertNotNull(Ui.findText(root, "手机号"));
        assertNotNull(Ui.findText(root, "微信"));
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        MainActivity main = openMe();
        // Kept so it can be restored after logout and shown to be refused by the backend.
        String token = CacheManger.getToken();
        main.findViewById(R.id.v_logout).performClick();
        Ui.idle(300);
        // Cancelling the confirmation dialog must leave the session intact.
        Ui.click(Ui.dialogView(), main.getString(R.string.cancel));
        assertTrue(UserUtils.isLogin());

        main.findViewById(R.id.v_logout).performClick();
        Ui.idle(300);
        Ui.click(Ui.dialogView(), main.getString(R.string.confirm));
        Ui.waitFor(() -> !UserUtils.isLogin());
        // Logging out starts the login screen and puts the main screen back on the home tab.
        assertEquals(LoginActivity.class, Ui.next(main).getClass());
        Ui.idle(300);
        assertEquals(R.id.menu_tab_home, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // The old token is no longer accepted.
        CacheManger.saveToken(token);
        // Saving the old token back into the cache makes the next request send it. The backend
        // then answers with code E00401 instead of user data.
        assertEquals("E00401", Acc.api().getUserInfo().blockingFirst().code);
    }

    @Test
    public void deleteTheAccount() throws Exception {
        Activity permission = tapAndOpen(openMe(), R.id.v_user_permission);
        assertEquals(UserPermissionActivity.class, permission.getClass());
        // Account deletion sits on the permissions page and needs a confirming tap in a dialog.
        Acc.tap(permission.getWindow().getDecorView(), R.id.v_del_account);
        Ui.click(Ui.dialogView(), permission.getString(R.string.confirm_del_account));
        Ui.waitFor(permission::isFinishing);
        assertFalse(UserUtils.isLogin());
        assertEquals(LoginActivity.class, Ui.next(permission).getClass());
        // Logging in with the deleted name and the password that Acc.loginNew registers with now
        // returns E00002. PasswordTest relies on the same password.
        assertEquals("E00002", Acc.api().login(mName, "abc12345").blockingFirst().code);
    }

    @Test
    public void clearTheCache() throws Exception {
        MainActivity main = openMe();
        // A saved reading position, so the test can check that clearing also resets it and not
        // only files.
        CacheManger.saveBookReadPage("b1", 12, true);
        File dir = new File(main.getCacheDir(), "pages");
        dir.mkdirs();
        // Writes a 2048-byte file so the cache directory is not empty and has a known part of its
        // size.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p1"))) {
            out.write(new byte[2048]);
        }
        long size = 0;
        List<File> files = new ArrayList<>();
        // The expected size is summed over every file under the cache directory, subfolders
        // included, just before the clear. It therefore also counts anything the app wrote there
        // itself.
        collect(main.getCacheDir(), files);
        for (File f : files) {
            size += f.length();
        }
        main.findViewById(R.id.v_clear_cache).performClick();
        Ui.idle(300);
        // The toast reports the freed size through Utils.getDataSize, so it must match that
        // formatter's text for the summed byte count.
        assertEquals("已清理（" + com.duxl.baselib.utils.Utils.getDataSize(size) + "）", Acc.toast());
        assertEquals(0, main.getCacheDir().listFiles().length);
        // Integer.MIN_VALUE is what getBookReadPageNo returns once the stored page for b1 is gone.
        assertEquals(Integer.MIN_VALUE, CacheManger.getBookReadPageNo("b1", true));
    }

    /**
     * Recursively adds every regular file under dir. listFiles returns null for a non-directory or
     * on an I/O error, which ends that branch without failing.
     */
    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isFile()) {
                    out.add(f);
                } else {
                    collect(f, out);
                }
            }
        }
    }
}
