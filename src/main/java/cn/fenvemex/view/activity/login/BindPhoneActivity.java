/*
 * Binds a mobile number to the account: the user enters a number, requests an SMS code, types the
 * 6-digit code, accepts the agreement, then submits. doNextEnable recomputes the bind button's
 * state on every change to the number, the code or the agreement box. The code button depends on
 * both a valid number and a 120 second wait from mGetSmsCodeTime, and the heartbeat counts that
 * wait down on the button label. On success the bound number goes back to the caller as the
 * activity result.
 */
package cn.fenvemex.view.activity.login;

import android.content.Intent;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityBindPhoneBinding;
import cn.fenvemex.enumeration.VerifyCodeTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.RegexUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

import okhttp3.RequestBody;

public class BindPhoneActivity extends BaseActivity {

    private ActivityBindPhoneBinding mBinding;
    /**
     * Stays 0 until a code is sent, so at first the wait test compares against the time since the
     * device booted.
     */
    private long mGetSmsCodeTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(R.string.bind_phone_please);

        mBinding = ActivityBindPhoneBinding.bind(root);
        mBinding.chkPro.setText(Utils.createPro(this));// 查看协议
        mBinding.chkPro.setMovementMethod(LinkMovementMethod.getInstance());// 文本设置可点击
        mBinding.chkPro.setHighlightColor(0x00000000);// 去除点击链接时的高亮背景
        mBinding.chkPro.setOnCheckedChangeListener((compoundButton, b) -> {
            doNextEnable();
        });
        mBinding.etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                doNextEnable();
                String phone = mBinding.etMobile.getString();
                // The error hint shows only once 11 characters are typed and they fail the
                // pattern; shorter input keeps it hidden, and INVISIBLE keeps its layout space.
                if (phone.length() == 11 && !RegexUtils.verify(phone, "^(\\+86)?1[3-9]\\d{9}$")) {
                    mBinding.tvMobileErrTint.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvMobileErrTint.setVisibility(View.INVISIBLE);
                }
                // The code button is enabled only when more than 120 s have passed and the number
                // is valid; for example, 30 s after sending, l = 30 and it stays disabled even for
                // a valid number.
                long l = (SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000;
                mBinding.vGetVerifyCode.setEnabled(l > 120 && phone.length() == 11 && RegexUtils.verify(phone, "^(\\+86)?1[3-9]\\d{9}$"));
            }
        });
        mBinding.etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                doNextEnable();
            }
        });

        mBinding.vGetVerifyCode.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            getVerifyCode(v);
        });
        mBinding.vBind.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            bindPhone();
        });

        // While disabled, each tick either shows the seconds left or, past 120 s, restores the
        // label and re-enables only for a valid number; a button disabled only by a bad number
        // just gets its label reset on each tick.
        mBinding.heartbeatTextView.setOnHeartbeatListener(t -> {
            if (!mBinding.vGetVerifyCode.isEnabled()) {
                long l = (SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000;
                if (l > 120) {
                    mBinding.vGetVerifyCode.setText(R.string.get_verify_code);
                    String phone = mBinding.etMobile.getString();
                    mBinding.vGetVerifyCode.setEnabled(phone.length() == 11 && RegexUtils.verify(phone, "^(\\+86)?1[3-9]\\d{9}$"));
                } else {
                    mBinding.vGetVerifyCode.setText(new StringBuilder().append(120 - l).append("\u79d2\u540e\u91cd\u8bd5"));
                }
            }
        });
    }

    /**
     * Bind is enabled only for an 11-character number matching the pattern, a code of exactly 6
     * characters, and a checked agreement box; for example, code "12345" keeps it disabled.
     */
    private void doNextEnable() {
        String phone = mBinding.etMobile.getString();
        boolean isPhone = phone.length() == 11 && RegexUtils.verify(phone, "^(\\+86)?1[3-9]\\d{9}$");
        boolean isVerifyCode = mBinding.etVerifyCode.getString().length() == 6;
        mBinding.vBind.setEnabled(isPhone && isVerifyCode && mBinding.chkPro.isChecked());
    }

    private void getVerifyCode(View view) {
        ViewClickDelayUtil.clickDelay(view);
        String phone = mBinding.etMobile.getString();// 手机号
        // An empty number shows the field's hint as a toast and no request goes out.
        if (EmptyUtils.isEmpty(phone)) {
            Toast.show(mBinding.etMobile.getHint());
            return;
        }
        //执行发送验证码接口
        RetrofitManager.getInstance().create(Api.class).
                sendCode(phone, "mobile", VerifyCodeTypeEnum.BindPhone.value).compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> stringRoot) {
                        if (EmptyUtils.isNotEmpty(stringRoot.msg)) {
                            Toast.show(stringRoot.msg);
                        }
                        // The server message is shown either way, but the wait starts only when
                        // the response reports success, so a failed send leaves the button usable.
                        if (stringRoot.success) {
                            mBinding.vGetVerifyCode.setEnabled(false);
                            mGetSmsCodeTime = SystemClock.elapsedRealtime();
                        }
                    }
                });

    }

    //绑定手机号
    private void bindPhone() {
        // The number and code are read at tap time; the enabled state set by doNextEnable is the
        // only check before the request.
        String phone = mBinding.etMobile.getString();
        String verifyCode = mBinding.etVerifyCode.getString();
        RequestBody body = new RequestBodyBuilder()
                .addParam("mobile", phone)
                .addParam("mobileCode", verifyCode)
                .build();
        RetrofitManager.getInstance().create(Api.class).bindMobile(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> stringRoot) {
                        Toast.show(R.string.bind_phone_success);
                        Intent intent = new Intent();
                        // Returns the number captured at tap time to the caller along with
                        // RESULT_OK.
                        intent.putExtra("phone",phone);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
    }
}
