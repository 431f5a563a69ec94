/*
 * Robolectric tests of the forgotten-password flow and of the reset started from the Me tab. Each
 * flow runs ForgetPassword1Activity, which needs an image code that TestBackend looks up by the
 * key the activity holds in mCaptchaKey. It then needs an SMS or e-mail code and hands over to
 * ForgetPassword2Activity, where setNewPassword enters the new password twice. Outcomes are
 * checked with canLogin through the API rather than the UI, so both changed and untouched
 * credentials can be tested.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.ForgetPassword1Activity;
import cn.fenvemex.view.activity.login.ForgetPassword2Activity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.LoginFragment;

/** S12 forgot password (phone or e-mail code, choose the account), S13 reset the password while logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        CacheManger.setNewbieShowed();
    }

    /**
     * Code "0" counts as success. Any other code, including the one for a wrong password, counts
     * as failure.
     */
    private static boolean canLogin(String name, String pwd) {
        return "0".equals(Acc.api().login(name, pwd).blockingFirst().code);
    }

    private static void fillImageCode(Activity forget) {
        // The captcha key arrives after the screen opens, so this waits for it. The key is then
        // used to ask TestBackend for the matching answer.
        Ui.waitFor(() -> Acc.field(forget, "mCaptchaKey") != null);
        Form.type(forget.getWindow().getDecorView(), "请输入图形验证码",
                TestBackend.get().captchaCode(Acc.field(forget, "mCaptchaKey")));
    }

    /** Sets the new password on the second page, which closes after the backend took it. */
    private static void setNewPassword(Activity page2, String pwd) {
        View root = page2.getWindow().getDecorView();
        Form.type(root, "请输入新密码", pwd);
        Form.type(root, "请再次输入新密码", pwd);
        Acc.tap(root, R.id.v_confirm);
        // Waiting for the page to finish ensures the backend accepted the password before the
        // toast is read.
        Ui.waitFor(page2::isFinishing);
        assertEquals("密码修改成功", Acc.toast());
    }

    @Test
    public void forgotPasswordByPhoneChangesTheChosenAccountOnly() throws Exception {
        String phone = Acc.newPhone();
        String first = Acc.newName();
        String second = Acc.newName();
        Acc.register(first, "abc12345", phone);
        // Two accounts share one phone, so a phone code alone can't tell which password to change,
        // and the flow must ask.
        Acc.register(second, "abc12345", phone);

        Activity login = Ui.start(LoginActivity.class, new Intent());
        Acc.tap(Acc.fragment(login, LoginFragment.class).requireView(), R.id.tv_forget_password);
        Activity forget = Ui.next(login);
        assertEquals(ForgetPassword1Activity.class, forget.getClass());
        View root = forget.getWindow().getDecorView();
        Form.type(root, "请输入手机号", phone);
        fillImageCode(forget);
        Acc.tap(root, R.id.v_get_verify_code);
        // mCk being set shows the send completed. The Next button still stays disabled until a
        // code is typed, as the next two asserts check.
        Ui.waitFor(() -> Acc.field(forget, "mCk") != null);
        assertFalse(root.findViewById(R.id.v_next).isEnabled());
        Form.type(root, "请输入验证码", TestBackend.get().sentCode(phone));
        assertTrue(root.findViewById(R.id.v_next).isEnabled());
        Acc.tap(root, R.id.v_next);

        // Picks the second account in the account chooser; only that account may change.
        Acc.chooseAccount(second);
        Activity page2 = Ui.next(forget);
        assertEquals(ForgetPassword2Activity.class, page2.getClass());
        setNewPassword(page2, "xyz12345");

        // Only the chosen account takes the new password; the other account keeps the old one.
        assertTrue(canLogin(second, "xyz12345"));
        assertTrue(canLogin(first, "abc12345"));
        assertFalse(canLogin(first, "xyz12345"));
    }

    @Test
    public void forgotPasswordByEmailAndThePasswordRules() throws Exception {
        String name = Acc.newName();
        Acc.register(name, "abc12345", Acc.newPhone());
        String email = name + "@example.com";

        Activity forget = Ui.start(ForgetPassword1Activity.class, new Intent());
        View root = forget.getWindow().getDecorView();
        Ui.click(root, "使用邮箱验证");
        // Switching to e-mail hides the phone row.
        assertFalse(root.findViewById(R.id.ll_mobile).isShown());
        Acc.type(root, R.id.et_email, "nobody@example.com");
        fillImageCode(forget);
        Acc.tap(root, R.id.v_get_verify_code);
        // Asking for a code for an unregistered address is refused.
        Acc.waitToast("该账号未注册");

        Acc.tap(root, R.id.iv_img_code);
        // The image code is refreshed after the failed try. Waiting until TestBackend knows the
        // answer for the new key keeps fillImageCode from answering a stale one.
        Ui.waitFor(() -> TestBackend.get().captchaCode(Acc.field(forget, "mCaptchaKey")) != null);
        Acc.type(root, R.id.et_email, email);
        fillImageCode(forget);
        Ui.idle(600);
        Acc.tap(root, R.id.v_get_verify_code);
        Acc.waitToast("验证码已发送至邮箱");
        Form.type(root, "请输入验证码", "000000");
        Acc.tap(root, R.id.v_next);
        // The backend rejects the wrong e-mail code and the page stays open. The real code from
        // TestBackend then lets it finish.
        Acc.waitToast("验证码错误");
        Form.type(root, "请输入验证码", TestBackend.get().sentCode(email));
        Ui.idle(600);
        Acc.tap(root, R.id.v_next);
        Ui.waitFor(forget::isFinishing);

        Activity page2 = Ui.next(forget);
        View root2 = page2.getWindow().getDecorView();
        Acc.type(root2, R.id.et_pwd1, "short1");
        Acc.tap(root2, R.id.v_confirm);
        // The six-character short1 is refused with input_pwd_err3. Registration shows the same
        // message for the all-digit 12345678.
        assertEquals(page2.getString(R.string.input_pwd_err3), Acc.toast());
        Acc.type(root2, R.id.et_pwd1, "xyz12345");
        Acc.type(root2, R.id.et_pwd2, "xyz12346");
        Ui.idle(600);
        Acc.tap(root2, R.id.v_confirm);
        // Passwords that differ only in the last character give twice_pwd_diff.
        assertEquals(page2.getString(R.string.twice_pwd_diff), Acc.toast());
        Ui.idle(600);
        setNewPassword(page2, "xyz12345");
        assertTrue(canLogin(name, "xyz12345"));
    }

    @Test
    public void resetPasswordFromMeSendsACodeToTheOwnPhone() throws Exception {
        String name = Acc.loginNew();
        // A reset from Me sends the code to the account's stored phone, read here from the cache.
        String phone = CacheManger.getUserInfo().mobile;
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_tab_me);
        Ui.idle(300);
        main.findViewById(R.id.v_reset_password).performClick();
        Ui.idle(300);
        Activity forget = Ui.next(main);
        assertEquals(ForgetPassword1Activity.class, forget.getClass());
        View root = forget.getWindow().getDecorView();
        TextView mobile = root.findViewById(R.id.et_mobile);
        assertEquals(phone, mobile.getText().toString());
        // Coming from Me, the phone field is prefilled and locked and no image-code row is shown.
        // The code can therefore be requested straight away.
        assertFalse(mobile.isEnabled());
        assertFalse(root.findViewById(R.id.ll_img_code).isShown());

        Acc.tap(root, R.id.v_get_verify_code);
        Ui.waitFor(() -> TestBackend.get().sentCode(phone) != null);
        Form.type(root, "请输入验证码", TestBackend.get().sentCode(phone));
        Acc.tap(root, R.id.v_next);
        Ui.waitFor(forget::isFinishing);
        setNewPassword(Ui.next(forget), "new12345");
        assertTrue(canLogin(name, "new12345"));
        // After the reset, the old password no longer works.
        assertFalse(canLogin(name, "abc12345"));
    }
}
