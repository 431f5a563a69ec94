/*
 * Tests the two binding screens against the backend. The first signs in by SMS with a phone that
 * has no account, so LoginActivity opens BindUsernameActivity for a result. It then checks the
 * masked phone and the name and password checks, hands the bind screen's result back by hand, and
 * expects the new name and phone to be logged in. The second logs in a fresh account, opens
 * BindPhoneActivity, checks number validation and a wrong code, then binds with the code the
 * backend recorded.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.BindPhoneActivity;
import cn.fenvemex.view.activity.login.BindUsernameActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.login.SMSCodeLoginFragment;

/** S8 bind a user name to a phone-only identity, S9 bind a phone to the account. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @Before
    public void setUp() {
        // The flags are set before any screen starts, so no first-run screen or dialog gets in the
        // way.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        CacheManger.setNewbieShowed();
        // The code buttons wait 120 s after the last code; the device clock has run longer than that.
        Ui.idle(121_000);
    }

    @Test
    public void smsLoginWithANewNumberBindsAUserNameAndLogsIn() throws Exception {
        // A phone never registered, so the SMS login cannot find an account for it.
        String phone = Acc.newPhone();
        String name = Acc.newName();
        Activity login = Ui.start(LoginActivity.class, new Intent());
        Ui.click(login.getWindow().getDecorView(), "短信登录");
        View page = Acc.fragment(login, SMSCodeLoginFragment.class).requireView();
        LoginTest.requestSmsCode(login, page, phone);
        Acc.type(page, R.id.et_mobileCode, TestBackend.get().sentCode(phone));
        ((CheckBox) page.findViewById(R.id.chk_pro)).setChecked(true);
        Acc.tap(page, R.id.v_login);

        // Waiting uses peek so the request stays recorded, and the get that follows takes it;
        // receiveResult later finds it again through this same intent.
        Ui.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BindUsernameActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity bind = Ui.start(BindUsernameActivity.class, request.intent);
        View root = bind.getWindow().getDecorView();
        // The middle four digits are masked: 13700012345 shows as 137****2345.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) root.findViewById(R.id.tv_mobile)).getText().toString());

        // demo already exists on the backend as the account the password-login test signs in with,
        // so the name check reports it and commit stays disabled.
        Form.type(root, "请输入用户名", "demo");
        Form.type(root, "请输入密码", "abc12345");
        Form.type(root, "请再次输入密码", "abc12345");
        ((CheckBox) root.findViewById(R.id.chk_pro)).setChecked(true);
        TextView nameError = root.findViewById(R.id.tv_username_err_tint);
        // The name check answers later, so it is waited for, while the password mismatch below
        // shows as soon as the text is set.
        Ui.waitFor(nameError::isShown);
        assertEquals("用户名已存在", nameError.getText().toString());
        assertFalse(root.findViewById(R.id.v_commit).isEnabled());
        Acc.type(root, R.id.et_password2, "abc12346");
        assertTrue(root.findViewById(R.id.tv_pwd2_err_tint).isShown());

        Acc.type(root, R.id.et_password2, "abc12345");
        Acc.type(root, R.id.et_username, name);
        // Commit is enabled only once every field passes, including a name check on the fresh
        // name.
        Ui.waitFor(() -> root.findViewById(R.id.v_commit).isEnabled());
        Acc.tap(root, R.id.v_commit);
        Ui.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // The bind screen's result is not passed to the login screen by itself here, so it is
        // delivered by hand with the bind screen's result intent.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        Ui.waitFor(login::isFinishing);
        assertTrue(UserUtils.isLogin());
        assertEquals(name, CacheManger.getUserInfo().userName);
        assertEquals(phone, CacheManger.getUserInfo().mobile);
        assertEquals(MainActivity.class, Ui.next(login).getClass());
        // A code of "0" from a direct login confirms the account exists on the backend with this
        // password.
        assertEquals("0", Acc.api().login(name, "abc12345").blockingFirst().code);
    }

    @Test
    public void bindAPhoneWithItsCode() {
        Acc.loginNew();
        String phone = Acc.newPhone();
        Activity bind = Ui.start(BindPhoneActivity.class, new Intent());
        View root = bind.getWindow().getDecorView();
        View getCode = root.findViewById(R.id.v_get_verify_code);
        // An eleven-digit number the form rejects, so the code button stays disabled.
        Form.type(root, "请输入手机号", "12345678901");
        assertTrue(root.findViewById(R.id.tv_mobile_err_tint).isShown());
        assertFalse(getCode.isEnabled());

        Acc.type(root, R.id.et_mobile, phone);
        assertTrue(getCode.isEnabled());
        Acc.tap(root, R.id.v_get_verify_code);
        Ui.waitFor(() -> !getCode.isEnabled());
        // A wrong code; bind stays disabled until the agreement box is checked, so the backend's
        // refusal arrives as a toast.
        Form.type(root, "请输入手机验证码", "000000");
        assertFalse(root.findViewById(R.id.v_bind).isEnabled());
        ((CheckBox) root.findViewById(R.id.chk_pro)).setChecked(true);
        Acc.tap(root, R.id.v_bind);
        Acc.waitToast("验证码错误");

        Acc.type(root, R.id.et_verifyCode, TestBackend.get().sentCode(phone));
        Ui.idle(600);
        Acc.tap(root, R.id.v_bind);
        Ui.waitFor(bind::isFinishing);
        assertEquals(phone, shadowOf(bind).getResultIntent().getStringExtra("phone"));
        // The backend is asked directly with the saved token, so the binding is checked where it
        // is stored and not only on the screen.
        assertEquals(phone, Acc.api().getUserInfo().blockingFirst().data.mobile);
    }
}
