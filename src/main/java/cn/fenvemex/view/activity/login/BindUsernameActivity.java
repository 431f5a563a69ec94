/*
 * A username-and-password form whose commit button is enabled only when the username has passed a
 * server availability check, the password matches PWD_REGEX, the confirmation equals the password
 * and the agreement box is checked. Text watchers on the three fields and the checkbox listener
 * all call doNextEnable, so the button state is recomputed after every edit. Username edits clear
 * isUserNameCheckEnable and schedule a debounced server check that sets it again. On commit, the
 * presence of the "uk" extra picks one of two bind endpoints, and a successful call returns data
 * through setResult before finishing.
 */
package cn.fenvemex.view.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityBindUsernameBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.LoginResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DesensitizationUtils;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.RegexUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.utils.WindowSoftInputCompat;
import com.duxl.baselib.widget.SimpleTextWatcher;

import okhttp3.RequestBody;

public class BindUsernameActivity extends BaseActivity {

    // 8-30 characters, at least two of: letters, digits, symbols
    private static final String PWD_REGEX =
            "^(?:(?=.*[A-Za-z])(?=.*\\d)|(?=.*[A-Za-z])(?=.*[$@!%*#?&^\\-+()_])|(?=.*\\d)(?=.*[$@!%*#?&^\\-+()_]))[A-Za-z\\d$@!%*#?&^\\-+()_]{8,30}$";

    private ActivityBindUsernameBinding mBinding;
    /**
     * mobile is used only for the masked display; uk picks the commit path: null calls
     * bindUserName, otherwise bindUsernameWithMobile, which also sends it as a request parameter.
     */
    private String mobile, uk;
    /**
     * True only after the most recent availability check succeeded; every username edit resets it,
     * so a result for older text cannot enable the button.
     */
    private boolean isUserNameCheckEnable = false;
    /**
     * Reads the username text when it runs, not when it is posted, so a debounced run checks what
     * the field holds at that moment.
     */
    private final Runnable checkUserNameRunnable = new Runnable() {
        @Override
        public void run() {
            RetrofitManager.getInstance().create(Api.class).checkUserName(BindUsernameActivity.this.mBinding.etUsername.getString())
                    .compose(new LifecycleTransformer<>(BindUsernameActivity.this))
                    .subscribe(new FxHttpObserver<Root<Object>>(BindUsernameActivity.this) {
                        @Override
                        public void onSuccess(Root<Object> rootObj) {
                            // The flag is set before doNextEnable so the recomputed button state
                            // includes the successful check.
                            BindUsernameActivity.this.isUserNameCheckEnable = true;
                            doNextEnable();
                            mBinding.tvUsernameErrTint.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onErrorLegacy(int code, String msg, Root<Object> rootObj) {
                            BindUsernameActivity.this.isUserNameCheckEnable = false;
                            doNextEnable();
                            // Shows the server message when it is present, otherwise falls back to
                            // the input_username_err2 string.
                            if (EmptyUtils.isNotEmpty(msg)) {
                                mBinding.tvUsernameErrTint.setText(msg);
                            } else {
                                mBinding.tvUsernameErrTint.setText(R.string.input_username_err2);
                            }
                            mBinding.tvUsernameErrTint.setVisibility(View.VISIBLE);
                        }
                    });
        }
    };

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mobile = intent.getStringExtra("mobile");
        uk = intent.getStringExtra("uk");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSoftInputCompat.assist(this);

    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(R.string.improve_personal_information);
        mBinding = ActivityBindUsernameBinding.bind(root);
        // Only a masked form of the mobile number is shown; the number itself is never sent by
        // this screen.
        mBinding.tvMobile.setText(DesensitizationUtils.formatMobile(mobile, "*"));
        mBinding.chkPro.setText(Utils.createPro(this));
        mBinding.chkPro.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.chkPro.setHighlightColor(Color.TRANSPARENT);
        // Toggling the agreement box only recomputes the button; it never triggers a check.
        mBinding.chkPro.setOnCheckedChangeListener((buttonView, isChecked) -> {
            doNextEnable();
        });
        mBinding.etUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The flag is cleared before doNextEnable so the button is disabled at once while
                // the debounced check is pending.
                isUserNameCheckEnable = false;
                doNextEnable();
                // Clearing the field posts no new check.
                if (EmptyUtils.isNotEmpty(mBinding.etUsername.getString())) {
                    delayCheckUserName();
                }
            }
        });
        mBinding.etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                doNextEnable();
                String pwd1 = BindUsernameActivity.this.mBinding.etPassword.getString();
                if (!RegexUtils.verify(pwd1, PWD_REGEX)) {
                    mBinding.tvPwd1ErrTint.setText(R.string.input_pwd_err1);
                    mBinding.tvPwd1ErrTint.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvPwd1ErrTint.setVisibility(View.INVISIBLE);
                }
                // Editing the first password can turn a matching confirmation into a mismatch or
                // the reverse, so the confirmation hint is refreshed here as well.
                checkPwd2IsSamePwd1(pwd1);
            }
        });
        mBinding.etPassword2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                doNextEnable();
                String pwd1 = BindUsernameActivity.this.mBinding.etPassword.getString();
                // Only the mismatch hint is refreshed here; the first-password format hint is left
                // as it was.
                checkPwd2IsSamePwd1(pwd1);
            }
        });
        mBinding.vCommit.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // uk == null means the plain bind path; any value, even an empty string, takes the
            // mobile-bind path.
            if (uk == null) {
                bindUserName();
            } else {
                bindUsernameWithMobile();
            }
        });
    }

    /**
     * The mismatch hint stays hidden while the confirmation is empty, so no error appears before
     * the user types there; doNextEnable still keeps the button disabled in that case.
     */
    private void checkPwd2IsSamePwd1(String pwd1) {
        String pwd2 = mBinding.etPassword2.getString();
        if (!EmptyUtils.isNotEmpty(pwd2) || TextUtils.equals(pwd1, pwd2)) {
            mBinding.tvPwd2ErrTint.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tvPwd2ErrTint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every condition must hold. For example, with username "bob" checked, password "abc12345" and
     * confirmation "abc1234", pwd2Enable is false, so the button stays disabled.
     */
    private void doNextEnable() {
        boolean nameEnable = EmptyUtils.isNotEmpty(mBinding.etUsername.getString());
        String pwd1 = mBinding.etPassword.getString();
        // PWD_REGEX allows only letters, digits and the listed symbols. "abc12345" passes (letters
        // and digits, 8 characters), "abcdefgh" fails (one class only) and "abc 1234" fails (a
        // space is not allowed).
        boolean pwd1Enable = RegexUtils.verify(pwd1, PWD_REGEX);
        boolean pwd2Enable = mBinding.etPassword2.getString().equals(pwd1);
        mBinding.vCommit.setEnabled(nameEnable && isUserNameCheckEnable && pwd1Enable && pwd2Enable && mBinding.chkPro.isChecked());
    }

    /**
     * Removing before reposting restarts the 800 ms delay on each keystroke. If keys are typed 300
     * ms apart, only one check runs, 800 ms after the last key.
     */
    private void delayCheckUserName() {
        Dispatch.I.removeUICallbacks(checkUserNameRunnable);
        Dispatch.I.postUIDelayed(checkUserNameRunnable, 800L);
    }

    private void bindUserName() {
        String username = mBinding.etUsername.getString();
        String pwd1 = mBinding.etPassword.getString();

        // The same password is sent under both userPassword and userWwPassword.
        RequestBody body = new RequestBodyBuilder()
                .addParam("user_name", username)
                .addParam("userPassword", pwd1)
                .addParam("userWwPassword", pwd1)
                .build();

        // Composed with the lifecycle transformer bound to this activity and with a progress
        // transformer; errors use the observer's default handling because only onSuccess is
        // overridden.
        RetrofitManager.getInstance().create(Api.class).bindUsername(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> rootObj) {
                        Toast.show(R.string.bind_username_success);
                        Intent data = new Intent();
                        // The caller receives the new username under "userName" together with
                        // RESULT_OK.
                        data.putExtra("userName", username);
                        BindUsernameActivity.this.setResult(RESULT_OK, data);
                        BindUsernameActivity.this.finish();
                    }
                });
    }

    private void bindUsernameWithMobile() {
        String username = mBinding.etUsername.getString();
        String pwd1 = mBinding.etPassword.getString();
        // Hides any server error left on the password hint by a previous failed attempt before the
        // new request.
        mBinding.tvPwd1ErrTint.setVisibility(View.INVISIBLE);
        RequestBody body = new RequestBodyBuilder()
                .addParam("user_name", username)
                .addParam("userPassword", pwd1)
                .addParam("userWwPassword", pwd1)
                .addParam("uk", uk)
                .build();
        RetrofitManager.getInstance().create(Api.class).bindUsernameWithMobile(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<LoginResp>>(this) {
                    @Override
                    public void onSuccess(Root<LoginResp> rootObj) {
                        Toast.show(R.string.bind_username_success);
                        Intent data = new Intent();
                        // Passes the server's LoginResp payload back to the caller under
                        // "loginResp".
                        data.putExtra("loginResp", rootObj.data);
                        BindUsernameActivity.this.setResult(RESULT_OK, data);
                        BindUsernameActivity.this.finish();
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<LoginResp> rootObj) {
                        // Keeps the observer's default error handling, then shows the server
                        // message in the password hint. The next edit in the password field hides
                        // that message if the password matches PWD_REGEX, or replaces it with
                        // input_pwd_err1 if it does not.
                        super.onErrorLegacy(code, msg, rootObj);
                        mBinding.tvPwd1ErrTint.setText(msg);
                        mBinding.tvPwd1ErrTint.setVisibility(View.VISIBLE);
                    }
                });
    }
}
