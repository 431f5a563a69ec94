/*
 * Phone-number login screen that sends an SMS code after an image captcha and then logs in the
 * account bound to that number. The get-code button validates the number and opens
 * ImageVerifyCodeDialog, and its result goes to getSMSCode. A successful captcha check stores the
 * code and ck, starts a 120-second countdown driven by heartbeatTextView ticks, and re-checks the
 * login button. The login button runs getUserList, which finds the accounts for the number. It
 * then binds a new one, logs in the only one, or asks the user to pick one; login completes
 * through getUserInfo.
 */
package cn.fenvemex.view.fragment.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentSmsCodeLoginBinding;
import cn.fenvemex.enumeration.VerifyCodeTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.LoginResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CheckCaptchaResp;
import cn.fenvemex.http.resp.MobileUserResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.login.ForgetPassword1Activity;
import cn.fenvemex.view.fragment.dialog.ImageVerifyCodeDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.AnimUtils;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.RegexUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

import okhttp3.RequestBody;

/**
 * 短信登录(手机号登录)
 */
public class SMSCodeLoginFragment extends OneKeyLoginFragment {

    /**
     * Set in initView and read by every later handler, so no handler here may run before initView.
     */
    private FragmentSmsCodeLoginBinding mBinding;

    public static SMSCodeLoginFragment newInstance() {
        Bundle args = new Bundle();
        SMSCodeLoginFragment fragment = new SMSCodeLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sms_code_login;
    }

    /**
     * Captcha results saved by a successful checkCaptcha; mInputImageCode and mCk are sent again
     * with both login requests, and mGetSmsCodeTime is the elapsedRealtime base for the countdown.
     */
    private String mCaptchaKey;
    private String mInputImageCode;
    private String mCk;
    private long mGetSmsCodeTime;

    @Override
    protected void initView(View view) {
        // Bound before super.initView so that getOneKeyLoginButton and getProBox, which return
        // views from mBinding, have a value if the base class uses them during its setup.
        mBinding = FragmentSmsCodeLoginBinding.bind(view);
        super.initView(view);

        mBinding.vLogin.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            getUserList();
        });

        // Both text watchers and the agreement checkbox re-run doNextEnable, so the login button
        // state follows every edit.
        mBinding.etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                doNextEnable();
            }
        });
        mBinding.etMobileCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                doNextEnable();
            }
        });

        mBinding.tvForgetPassword.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(ForgetPassword1Activity.class);
        });

        mBinding.chkPro.setText(Utils.createPro(requireContext()));
        mBinding.chkPro.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.chkPro.setHighlightColor(Color.TRANSPARENT);
        mBinding.chkPro.setOnCheckedChangeListener((buttonView, isChecked) -> {
            doNextEnable();
        });

        mBinding.vGetMobileCode.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Checked here, before the captcha dialog, so no captcha is shown for an empty number
            // or one that fails the pattern: 1, then 3 to 9, then nine digits, with an optional
            // +86 prefix.
            String phone = mBinding.etMobile.getString();
            if (EmptyUtils.isEmpty(phone)) {
                Toast.show(mBinding.etMobile.getHint());
                return;
            } else if (!RegexUtils.verify(phone, "^(\\+86)?1[3-9]\\d{9}$")) {
                Toast.show(R.string.please_input_right_mobile);
                return;
            }
            ImageVerifyCodeDialog.newInstance()
                    .setOnButtonClickListener(null, (dialog, captchaKey, inputImageCode) -> {
                        // The dialog closes before the request starts; getSMSCode checks the
                        // number again because the field can change while the dialog is open.
                        dialog.dismiss();
                        getSMSCode(captchaKey, inputImageCode);
                    })
                    .showDialog(getChildFragmentManager());
        });

        // Does something only while the button is disabled, which happens after a successful
        // captcha check. Whole seconds come from integer division: 45.7 s elapsed gives 45 and
        // shows "75秒后重试"; at 120 s it shows "0秒后重试"; the first tick past 120 s restores the label
        // and re-enables the button.
        mBinding.heartbeatTextView.setOnHeartbeatListener(view1 -> {
            //获取验证码
            if (!mBinding.vGetMobileCode.isEnabled()) {
                long passSecond = (SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000;
                if (passSecond > 120L) {
                    mBinding.vGetMobileCode.setText(R.string.get_verify_code);
                    mBinding.vGetMobileCode.setEnabled(true);
                } else {
                    mBinding.vGetMobileCode.setText(120L - passSecond + "秒后重试");
                }
            }
        });
    }

    @Override
    public View getOneKeyLoginButton() {
        return mBinding.vOneKeyLogin;
    }

    @Override
    public CheckBox getProBox() {
        return mBinding.chkPro;
    }

    /**
     * Lengths are checked on the trimmed text, so a +86-prefixed number (14 characters) leaves the
     * button disabled even though it passes the regex. The button also stays off until a captcha
     * check has stored a non-empty ck and the agreement box is ticked.
     */
    private void doNextEnable() {
        boolean b1 = mBinding.etMobile.getString().length() == 11;
        boolean b2 = mBinding.etMobileCode.getString().length() == 6;
        mBinding.vLogin.setEnabled(b1 && b2 && EmptyUtils.isNotEmpty(mCk) && mBinding.chkPro.isChecked());
    }

    /**
     * Sends the image-captcha answer with the number and the login code type. The server reply,
     * not this code, decides whether an SMS is sent; a failed reply is left to FxHttpObserver.
     */
    private void getSMSCode(String vCaptchaKey, String vInputImageCode) {
        String mobile = mBinding.etMobile.getString();
        if (EmptyUtils.isEmpty(mobile)) {
            Toast.show(mBinding.etMobile.getHint());
            return;
        } else if (!RegexUtils.verify(mobile, "^(\\+86)?1[3-9]\\d{9}$")) {
            Toast.show(R.string.please_input_right_mobile);
            return;
        }
        RetrofitManager.getInstance()
                .create(Api.class)
                .checkCaptcha(vCaptchaKey, vInputImageCode, mobile, VerifyCodeTypeEnum.Login.value, "mobile")
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<CheckCaptchaResp>>(this) {
                    @Override
                    public void onSuccess(Root<CheckCaptchaResp> root) {
                        // Any server message is shown even on success, for example to confirm that
                        // the code was sent.
                        if (EmptyUtils.isNotEmpty(root.msg)) {
                            Toast.show(root.msg);
                        }
                        mCaptchaKey = vCaptchaKey;
                        mInputImageCode = vInputImageCode;
                        mBinding.vGetMobileCode.setEnabled(false);
                        // elapsedRealtime is used because it keeps counting in deep sleep and is
                        // not affected by changes to the wall clock, so the countdown stays
                        // correct.
                        mGetSmsCodeTime = SystemClock.elapsedRealtime();
                        mCk = root.data.ck;

                        // A new ck invalidates any code typed earlier, so the field is emptied and
                        // the button re-checked with the new mCk.
                        mBinding.etMobileCode.setText("");
                        doNextEnable();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getUserList() {
        String phone = mBinding.etMobile.getString();
        if (EmptyUtils.isEmpty(phone)) {
            Toast.show(mBinding.etMobile.getHint());
            mBinding.etMobile.requestFocus();
            AnimUtils.startAnimation(mBinding.etMobile, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        } else if (!RegexUtils.verify(phone, "^(\\+86)?1[3-9]\\d{9}$")) {
            Toast.show(R.string.input_mobile_err);
            mBinding.etMobile.requestFocus();
            AnimUtils.startAnimation(mBinding.etMobile, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }
        String mobileCode = mBinding.etMobileCode.getString();
        if (EmptyUtils.isEmpty(mobileCode)) {
            Toast.show(mBinding.etMobileCode.getHint());
            mBinding.etMobileCode.requestFocus();
            AnimUtils.startAnimation(mBinding.etMobileCode, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }
        if (!mBinding.chkPro.isChecked()) {
            Toast.show(R.string.please_agree_pro);
            AnimUtils.startAnimation(mBinding.chkPro, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }
        RequestBody body = new RequestBodyBuilder()
                .addParam("mobile", phone)
                .addParam("captchaCode", mInputImageCode)
                .addParam("mobileCode", mobileCode)
                .addParam("ck", mCk)
                .addParam("codetype", "login")
                .addParam("type", "mobile")
                .build();
        // The two false flags go to ProgressTransformer; the string shows a logging-in message
        // while the request runs.
        ProgressTransformer progressTransformer = new ProgressTransformer<>(
                requireContext(),
                getString(R.string.login_ing),
                false,
                false);
        RetrofitManager.getInstance()
                .create(Api.class)
                .mobileUser(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(progressTransformer)
                .subscribe(new FxHttpObserver<Root<MobileUserResp>>(this) {
                    @Override
                    public void onSuccess(Root<MobileUserResp> root) {
                        // An empty list means no account uses this number, so uk and the phone are
                        // passed on to binding. Exactly one account logs in at once; two or more
                        // show a picker whose choice goes to login.
                        if (EmptyUtils.isEmpty(root.data.list)) {//没有账号，需要绑定
                            noAccountToBind(root.data.uk, phone);
                        } else if (root.data.list.size() == 1) {
                            login(root.data.list.get(0).uid);
                        } else {
                            showUserListDialog(root.data.list, entity -> login(entity.uid));
                        }
                    }
                });
    }

    /**
     * Sends the same fields as getUserList plus the chosen uid, reading the number and code from
     * the fields again, so edits made while the picker was open are sent.
     */
    private void login(String uid) {
        String mobile = mBinding.etMobile.getString();
        String mobileCode = mBinding.etMobileCode.getString();

        RequestBody body = new RequestBodyBuilder()
                .addParam("mobile", mobile)
                .addParam("captchaCode", mInputImageCode)
                .addParam("mobileCode", mobileCode)
                .addParam("ck", mCk)
                .addParam("codetype", "login")
                .addParam("type", "mobile")
                .addParam("uid", uid)
                .build();
        ProgressTransformer progressTransformer = new ProgressTransformer<>(requireContext(),
                getString(R.string.login_ing),
                false,
                false);
        RetrofitManager.getInstance().create(Api.class).mobileLogin(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(progressTransformer)
                .subscribe(new FxHttpObserver<Root<LoginResp>>(this) {
                    @Override
                    public void onSuccess(Root<LoginResp> root) {
                        // The login result goes to the base class; the two further arguments are
                        // fixed as false and null.
                        getUserInfo(root.data, false, null);
                    }
                });
    }
}
