/*
 * Robolectric tests of registration from the login screen and of the trial application, which
 * either follows registration or is opened by a logged-in user. askSmsCode is the shared step: it
 * answers the image code by the screen's mCaptchaKey and waits until the SMS code was sent. After
 * registering, the trial form runs on GlobalHttpConfig.tempToken, which tearDown clears. The
 * outcome is read from the vipstate API after logging in.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.duxl.baselib.http.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.http.GlobalHttpConfig;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.home.tryout.ApplyTryoutActivity;
import cn.fenvemex.view.activity.home.tryout.ApplyTryoutResultActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.RegisterFragment;

/** S10 register, S11 apply for a trial (recorded by the backend, not granted). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
    }

    @After
    public void tearDown() {
        // The trial form clears its temporary token in onDestroy, which these tests don't reach.
        GlobalHttpConfig.tempToken = null;
    }

    /** Fills the image code shown by the screen (its key is held in mCaptchaKey) and asks for the SMS code. */
    private static void askSmsCode(Object holder, View root, String phone) {
        Ui.waitFor(() -> Acc.field(holder, "mCaptchaKey") != null);
        Form.type(root, "请输入图形验证码", TestBackend.get().captchaCode(Acc.field(holder, "mCaptchaKey")));
        Acc.tap(root, R.id.v_get_mobileCode);
        // Both conditions must hold: the code exists in TestBackend and the send button is
        // disabled. In the taken-phone test the refused send leaves the button enabled.
        Ui.waitFor(() -> TestBackend.get().sentCode(phone) != null && !root.findViewById(R.id.v_get_mobileCode).isEnabled());
    }

    private static List<String> vipState() {
        // Calls the vipstate endpoint for the current login and returns its status lines; the
        // tests match those lines by prefix.
        return RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class).vipstate().blockingFirst().data.list;
    }

    @Test
    public void registerThenApplyForATrial() throws Exception {
        String name = Acc.newName();
        String phone = Acc.newPhone();
        Activity login = Ui.start(LoginActivity.class, new Intent());
        Acc.tap(login.getWindow().getDecorView(), R.id.tv_register);
        RegisterFragment register = Acc.fragment(login, RegisterFragment.class);
        View page = register.requireView();
        Acc.type(page, R.id.et_userName, name);
        Acc.type(page, R.id.et_userPassword, "abc12345");
        Acc.type(page, R.id.et_userWwPassword, "abc12345");
        Acc.type(page, R.id.et_realName, "张三");
        Acc.type(page, R.id.et_mobile, phone);
        Acc.type(page, R.id.et_email, name + "@example.com");
        askSmsCode(register, page, phone);
        Acc.type(page, R.id.et_mobileCode, TestBackend.get().sentCode(phone));

        Acc.tap(page, R.id.v_register);
        // Registration is refused until the service-agreement box is ticked, even with every field
        // filled.
        assertEquals("请先阅读《云律服务协议》", Acc.toast());
        Acc.tap(page, R.id.chk_service_agreement);
        Acc.tap(page, R.id.v_register);
        Acc.waitToast("注册成功");
        // Registering does not log the user in.
        assertFalse(UserUtils.isLogin());

        // Registering opens the trial form with the new account's token.
        Activity tryout = Ui.next(login);
        assertEquals(ApplyTryoutActivity.class, tryout.getClass());
        // The trial form needs this temporary token because nobody is logged in; tearDown resets
        // it so later tests don't send it.
        assertTrue(GlobalHttpConfig.tempToken != null && !GlobalHttpConfig.tempToken.isEmpty());
        View form = tryout.getWindow().getDecorView();
        Form.type(form, "请输入试用人姓名", "张三");
        Form.type(form, "请输入单位名称", "某律所");
        Form.type(form, "请输入职务", "律师");
        Form.type(form, "请输入邮箱", name + "@example.com");
        Form.type(form, "请输入手机号", phone);
        askSmsCode(tryout, form, phone);
        Form.type(form, "请输入手机验证码", TestBackend.get().sentCode(phone));
        Acc.tap(form, R.id.v_commit);
        Ui.waitFor(tryout::isFinishing);
        assertEquals(ApplyTryoutResultActivity.class, Ui.next(tryout).getClass());

        // The backend keeps the application for review; no permission is granted.
        Ui.login(name, "abc12345");
        List<String> state = vipState();
        // state.toString() is the failure message, so a failing run prints the whole list.
        assertTrue(state.toString(), state.stream().anyMatch(s -> s.startsWith("试用申请已提交")));
        assertFalse(state.toString(), state.stream().anyMatch(s -> s.contains("有效期至")));
    }

    @Test
    public void registerRefusesWeakOrMismatchedPasswordsAndATakenPhone() {
        // defaultTab 1 opens the login screen directly on the register page, instead of tapping
        // tv_register as the first test does.
        Activity login = Ui.start(LoginActivity.class, new Intent().putExtra("defaultTab", 1));
        RegisterFragment register = Acc.fragment(login, RegisterFragment.class);
        View page = register.requireView();
        Acc.type(page, R.id.et_userName, Acc.newName());
        // An eight-digit password with no letters gives input_pwd_err3.
        Acc.type(page, R.id.et_userPassword, "12345678");
        Acc.tap(page, R.id.v_register);
        assertEquals(login.getString(R.string.input_pwd_err3), Acc.toast());
        Acc.type(page, R.id.et_userPassword, "abc12345");
        Acc.type(page, R.id.et_userWwPassword, "abc12346");
        Acc.tap(page, R.id.v_register);
        // A confirmation that differs from the password gives input_pwd_err2.
        assertEquals(login.getString(R.string.input_pwd_err2), Acc.toast());

        // A number the backend already has registered; asking for its SMS code fails and the send
        // button stays enabled.
        Acc.type(page, R.id.et_mobile, "13800000000");
        Ui.waitFor(() -> Acc.field(register, "mCaptchaKey") != null);
        // Here the image-code field is filled by id, where askSmsCode finds it by hint.
        Acc.type(page, R.id.et_verifyCode, TestBackend.get().captchaCode(Acc.field(register, "mCaptchaKey")));
        Acc.tap(page, R.id.v_get_mobileCode);
        Acc.waitToast("该手机号已注册");
        assertTrue(page.findViewById(R.id.v_get_mobileCode).isEnabled());
    }

    @Test
    public void aLoggedInUserAppliesFromAPage() throws Exception {
        Acc.loginNew();
        // A logged-in user's form uses the account's cached phone, and no temporary token is
        // involved.
        String phone = CacheManger.getUserInfo().mobile;
        Activity tryout = Ui.start(ApplyTryoutActivity.class, new Intent());
        View form = tryout.getWindow().getDecorView();
        Form.type(form, "请输入手机号", phone);
        // A made-up code is rejected by the backend before a real one is requested.
        Form.type(form, "请输入手机验证码", "000000");
        Acc.tap(form, R.id.v_commit);
        Acc.waitToast("短信验证码错误");
        askSmsCode(tryout, form, phone);
        Acc.type(form, R.id.et_mobile_code, TestBackend.get().sentCode(phone));
        Acc.tap(form, R.id.v_commit);
        Ui.waitFor(tryout::isFinishing);
        assertEquals(ApplyTryoutResultActivity.class, Ui.next(tryout).getClass());
        assertTrue(vipState().stream().anyMatch(s -> s.startsWith("试用申请已提交")));
    }
}
