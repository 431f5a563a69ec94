/*
 * Covers password, SMS-code and one-key login, and the logout on a token the backend no longer
 * knows. Each test starts its screens through Ui and works on the fragment pages inside
 * LoginActivity, using either the backend's existing demo account or fresh ones from Acc.
 * requestSmsCode and captchaDialog are shared with BindTest. They pass the image captcha by
 * reading the dialog's mCaptchaKey and asking the backend for the matching code, then wait for the
 * SMS button to start its countdown.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.http.Root;
import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.LoginFragment;
import cn.fenvemex.view.fragment.dialog.ImageVerifyCodeDialog;
import cn.fenvemex.view.fragment.login.SMSCodeLoginFragment;

/** S5 password login, S6 SMS-code login, S7 one-key login, S18 forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        CacheManger.setNewbieShowed();
    }

    /**
     * requireView throws if LoginFragment has no view yet.
     */
    private static View passwordPage(Activity login) {
        return Acc.fragment(login, LoginFragment.class).requireView();
    }

    @Test
    public void passwordLoginFromTheMeTabRemembersAccountAndPassword() throws Exception {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.menu_tab_me);
        Ui.idle(300);
        // Choosing the me tab while logged out does not switch tabs: the selection stays on home,
        // and the login screen is opened instead, which Ui.next picks up.
        assertEquals(R.id.menu_tab_home, tabs.getSelectedItemId());
        Activity login = Ui.next(main);
        assertEquals(LoginActivity.class, login.getClass());

        View page = passwordPage(login);
        Acc.type(page, R.id.et_account, "demo");
        Acc.type(page, R.id.et_password, "demo123");
        ((CheckBox) page.findViewById(R.id.chk_remember_password)).setChecked(true);
        Acc.tap(page, R.id.v_login);
        // Even with valid credentials, the login is refused with a toast until the agreement box
        // is checked.
        assertEquals("请先阅读并同意法信《用户协议》和《隐私保护》", Acc.toast());
        assertFalse(UserUtils.isLogin());

        ((CheckBox) page.findViewById(R.id.chk_pro)).setChecked(true);
        Acc.tap(page, R.id.v_login);
        Ui.waitFor(login::isFinishing);
        assertTrue(UserUtils.isLogin());
        // The saved user info is the backend's own record for demo, as its mobile shows.
        assertEquals("13800000000", CacheManger.getUserInfo().mobile);
        assertEquals("demo123", CacheManger.getLoginPwd());
        assertEquals(MainActivity.class, Ui.next(login).getClass());

        // A new LoginActivity refills account and password and re-checks the remember box from
        // what was saved.
        View again = passwordPage(Ui.start(LoginActivity.class, new Intent()));
        assertEquals("demo", ((TextView) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("demo123", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chk_remember_password)).isChecked());
    }

    @Test
    public void autoLoginGoesWithRememberPasswordAndAWrongPasswordIsRefused() {
        View page = passwordPage(Ui.start(LoginActivity.class, new Intent()));
        CheckBox remember = page.findViewById(R.id.chk_remember_password);
        CheckBox auto = page.findViewById(R.id.chk_auto_login);
        auto.setChecked(true);
        // The two boxes are linked: checking auto login checks remember password, and unchecking
        // remember unchecks auto, so auto login never stays on alone.
        assertTrue(remember.isChecked());
        remember.setChecked(false);
        assertFalse(auto.isChecked());

        Acc.tap(page, R.id.v_login);
        // With nothing typed, the toast repeats the account field's hint, so the test compares
        // against the hint rather than a fixed string.
        assertEquals(((TextView) page.findViewById(R.id.et_account)).getHint().toString(), Acc.toast());
        Acc.type(page, R.id.et_account, "demo");
        Acc.type(page, R.id.et_password, "wrong-pwd");
        ((CheckBox) page.findViewById(R.id.chk_pro)).setChecked(true);
        Acc.tap(page, R.id.v_login);
        Acc.waitToast("用户名或密码错误");
        assertFalse(UserUtils.isLogin());

        // Auto login is remembered with the password.
        auto.setChecked(true);
        Acc.type(page, R.id.et_password, "demo123");
        Acc.tap(page, R.id.v_login);
        Ui.waitFor(UserUtils::isLogin);
        // Both are waited for, since they are set only once the login reply comes back from the
        // HTTP thread.
        Ui.waitFor(CacheManger::isAutoLogin);
    }

    @Test
    public void smsLoginWithCaptchaLetsTheUserPickOneOfSeveralAccounts() throws Exception {
        String phone = Acc.newPhone();
        String first = Acc.newName();
        String second = Acc.newName();
        Acc.register(first, "abc12345", phone);
        // Two accounts on one phone make the SMS login ask which account to use.
        Acc.register(second, "abc12345", phone);

        Activity login = Ui.start(LoginActivity.class, new Intent());
        Ui.click(login.getWindow().getDecorView(), "短信登录");
        View page = Acc.fragment(login, SMSCodeLoginFragment.class).requireView();
        Acc.type(page, R.id.et_mobile, "12345");
        Acc.tap(page, R.id.v_get_mobileCode);
        // A five-digit number is refused before any captcha dialog opens.
        assertEquals("请输入正确的手机号", Acc.toast());

        Acc.type(page, R.id.et_mobile, phone);
        Acc.tap(page, R.id.v_get_mobileCode);
        View dialog = captchaDialog(login);
        Form.type(dialog, "请输入图形验证码", "0000");
        Ui.click(dialog, "确定");
        Acc.waitToast("图形验证码错误");
        // After a wrong captcha, the code button stays enabled, so a code can be asked for again.
        assertTrue(page.findViewById(R.id.v_get_mobileCode).isEnabled());
        Ui.idle(600);
        requestSmsCode(login, page, phone);
        TextView getCode = page.findViewById(R.id.v_get_mobileCode);
        Ui.idle(2000);
        // After 2 s of looper time, the label shows a countdown whose digits the pattern limits to
        // 110–119; a count from 120 reads 118 here.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("11\\d秒后重试"));
        Ui.idle(120_000);
        assertTrue(getCode.isEnabled());
        // A further 120 s ends the countdown: the button is enabled and shows the get_verify_code
        // string again.
        assertEquals(login.getString(R.string.get_verify_code), getCode.getText().toString());
        Acc.type(page, R.id.et_mobileCode, TestBackend.get().sentCode(phone));
        assertFalse(page.findViewById(R.id.v_login).isEnabled());
        ((CheckBox) page.findViewById(R.id.chk_pro)).setChecked(true);
        // The code alone is not enough; the login button enables only once the agreement box is
        // checked.
        assertTrue(page.findViewById(R.id.v_login).isEnabled());
        Acc.tap(page, R.id.v_login);
        Acc.chooseAccount(second);
        Ui.waitFor(login::isFinishing);
        assertEquals(second, CacheManger.getUserInfo().userName);
        assertEquals(MainActivity.class, Ui.next(login).getClass());
    }

    /** Asks for the SMS login code of {@code phone} through the image-captcha dialog. */
    static void requestSmsCode(Activity login, View page, String phone) {
        Acc.type(page, R.id.et_mobile, phone);
        Acc.tap(page, R.id.v_get_mobileCode);
        View dialog = captchaDialog(login);
        // The captcha key is taken from the dialog fragment, so the code typed always matches the
        // image currently shown.
        Form.type(dialog, "请输入图形验证码", TestBackend.get().captchaCode(Acc.field(Acc.fragment(login, ImageVerifyCodeDialog.class), "mCaptchaKey")));
        Ui.click(dialog, "确定");
        // The button disabling marks the start of the countdown, and a non-null sentCode confirms
        // the backend really sent a code.
        Ui.waitFor(() -> !page.findViewById(R.id.v_get_mobileCode).isEnabled());
        assertNotNull(TestBackend.get().sentCode(phone));
    }

    /** The image-captcha dialog the page opened, once its image has loaded. */
    static View captchaDialog(Activity activity) {
        ImageVerifyCodeDialog captcha = Acc.fragment(activity, ImageVerifyCodeDialog.class);
        // mCaptchaKey stays null until the captcha image has loaded, so no code is typed before
        // the image exists.
        Ui.waitFor(() -> Acc.field(captcha, "mCaptchaKey") != null);
        return captcha.requireView();
    }

    @Test
    public void oneKeyLoginNeedsTheAgreementThenSaysItIsUnavailable() {
        Activity login = Ui.start(LoginActivity.class, new Intent());
        View page = passwordPage(login);
        Acc.tap(page, R.id.v_one_key_login);
        assertEquals("请先阅读并同意服务协议", Acc.toast());
        ((CheckBox) page.findViewById(R.id.chk_pro)).setChecked(true);
        Ui.idle(600);
        Acc.tap(page, R.id.v_one_key_login);
        assertEquals("一键登录失败，请使用其他方式登录", Acc.toast());
        assertFalse(UserUtils.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLostTokenLogsOutAndOpensLogin() throws Exception {
        Acc.loginNew();
        // A fresh account's token is replaced with one the backend does not know, so the next
        // request that carries it fails.
        CacheManger.saveToken("expired-token");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.menu_tab_me);
        Ui.waitFor(() -> !UserUtils.isLogin());
        assertEquals("登录已失效，请重新登录", Acc.toast());
        Intent next;
        // Other screens may have been started first, so intents are discarded until
        // LoginActivity's; if it never started, next ends up null and the assertion fails.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        Ui.idle(200);
        // After the logout, the tabs are back on home.
        assertEquals(R.id.menu_tab_home, tabs.getSelectedItemId());

        // The other answer of a lost login takes the same path.
        Root<?> expired = new Gson().fromJson("{\"code\":\"E00007\",\"msg\":\"x\"}", Root.class);
        // Only the mapping is checked here, with no screen involved: the string code E00007 must
        // come out of getCode as -10.
        assertEquals(-10, expired.getCode());
    }
}
