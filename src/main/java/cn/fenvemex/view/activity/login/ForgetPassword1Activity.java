/*
 * Runs the first step of password recovery. The user proves they control a phone number or email
 * by entering a one-time code, and this screen then passes a signature token to
 * ForgetPassword2Activity. In reset mode the account fields are prefilled and locked and no image
 * captcha is needed; in forgot mode the captcha is required. A code is requested through sendCode
 * or checkCaptcha. Next goes through checkCode, except for phone in forgot mode, which goes
 * through mobileUser and may ask the user to pick among several accounts. A heartbeat drives a
 * 120-second resend countdown for each channel.
 */
package cn.fenvemex.view.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityForgetPassword1Binding;
import cn.fenvemex.entity.AccountEntity;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.enumeration.VerifyCodeTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.CheckCodeResp;
import cn.fenvemex.http.api.account.VerifyResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CheckCaptchaResp;
import cn.fenvemex.http.resp.MobileUserResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.SingleChoose2Adapter;
import cn.fenvemex.view.fragment.dialog.SingleChoose2Dialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

public class ForgetPassword1Activity extends BaseActivity {

    /**
     * Read once from the intent. true selects the reset flow, with locked account fields and no
     * image captcha; false selects the forgot flow.
     */
    private boolean isResetPwd;
    private ActivityForgetPassword1Binding mBinding;
    // true:手机号获取验证码，false:邮箱获取验证码
    private boolean mAccountPhone = true;
    /**
     * elapsedRealtime of the last successful send on each channel. They are kept apart so that
     * switching between phone and email shows each channel's own countdown. The monotonic clock
     * keeps wall-clock changes out of the 120-second window.
     */
    private long mGetSmsCodeTime;
    private long mGetEmailCodeTime;
    /**
     * Key returned with the current captcha image. It is sent back with the typed answer so the
     * server can pair them, and it is replaced on every successful refresh.
     */
    private String mCaptchaKey;
    /**
     * The in-flight captcha request. A new refresh disposes it, so a late reply cannot overwrite a
     * newer image and key.
     */
    private Disposable mGetImgVerifyDisposable;
    /**
     * Token returned by a successful checkCaptcha. It is used only in the phone branch of the
     * forgot flow, both as a request parameter and as the codeSign handed to the next screen. It
     * stays null until a code has been requested there.
     */
    private String mCk;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password1;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        isResetPwd = intent.getBooleanExtra("isResetPwd", false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.authentication);
        mBinding = ActivityForgetPassword1Binding.bind(rootView);

        // In reset mode the account comes from the stored user and must not be edited, so both
        // inputs are disabled and greyed.
        mBinding.etMobile.setEnabled(!isResetPwd);
        mBinding.etMobile.setTextColor(getColor(isResetPwd ? R.color.text_hint : R.color.text_primary));
        mBinding.etEmail.setEnabled(!isResetPwd);
        mBinding.etEmail.setTextColor(getColor(isResetPwd ? R.color.text_hint : R.color.text_primary));
        mBinding.vGetVerifyCode.setOnClickListener(this::getVerifyCode);
        mBinding.vNext.setOnClickListener(this::checkCode);
        // Each of the four inputs re-runs doNextEnable, so Next always reflects the fields
        // currently filled.
        mBinding.etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                doNextEnable();
            }
        });
        mBinding.etEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                doNextEnable();
            }
        });
        mBinding.etImgVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                doNextEnable();
            }
        });
        mBinding.etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                doNextEnable();
            }
        });
        // Applies the initial phone mode before prefilling, so the correct row is visible and both
        // buttons start in a consistent state.
        emailPhoneSwitch();
        if (isResetPwd) {
            UserInfo userInfo = UserUtils.getUserInfo();
            if (userInfo != null) {
                mBinding.etMobile.setTextAndSelectionEnd(userInfo.mobile);
                mBinding.etEmail.setTextAndSelectionEnd(userInfo.email);
            }
            mBinding.llImgCode.setVisibility(View.GONE);
        }

        // The captcha is fetched in both modes, even though its row is hidden in reset mode.
        getImgVerify();
        mBinding.ivImgCode.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            getImgVerify();
        });

        // Only a disabled send button is updated, using the active channel's timestamp. s is whole
        // seconds, so 45.7 s after sending the text is 75秒后重试. At 120.9 s it reads 0秒后重试, and from
        // 121 s the button is re-enabled with its normal label.
        mBinding.heartbeatTextView.setOnHeartbeatListener(view -> {
            // 心跳处理验证码按钮状态
            if (!mBinding.vGetVerifyCode.isEnabled()) {
                long time = mAccountPhone ? mGetSmsCodeTime : mGetEmailCodeTime;
                final long s = (SystemClock.elapsedRealtime() - time) / 1000;
                if (s > 120) {
                    mBinding.vGetVerifyCode.setText(R.string.get_verify_code);
                    mBinding.vGetVerifyCode.setEnabled(true);
                } else {
                    mBinding.vGetVerifyCode.setText(120 - s + "秒后重试");
                }
            }
        });
        // Switching channel keeps the typed account and codes. emailPhoneSwitch recomputes
        // visibility, the send button and Next.
        mBinding.tvBindInfo2.setOnClickListener(view -> {
            mAccountPhone = !mAccountPhone;
            emailPhoneSwitch();
        });
    }

    /**
     * Shows the active channel's row and re-derives the send button from that channel's timestamp,
     * using the same 120-second window as the heartbeat. The label is reset only when the button
     * is enabled; while it is disabled, the next heartbeat writes the countdown text.
     */
    private void emailPhoneSwitch() {
        if (mAccountPhone) {
            mBinding.llMobile.setVisibility(View.VISIBLE);
            mBinding.llEmail.setVisibility(View.GONE);
            mBinding.tvBindInfo1.setText("没有绑定手机号？");
            mBinding.tvBindInfo2.setText("使用邮箱验证");
            mBinding.vGetVerifyCode.setEnabled((SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000 <= 120 ? false : true);
        } else {
            mBinding.llMobile.setVisibility(View.GONE);
            mBinding.llEmail.setVisibility(View.VISIBLE);
            mBinding.tvBindInfo1.setText("没有绑定邮箱？");
            mBinding.tvBindInfo2.setText("使用手机号验证");
            mBinding.vGetVerifyCode.setEnabled((SystemClock.elapsedRealtime() - mGetEmailCodeTime) / 1000 <= 120 ? false : true);
        }
        if (mBinding.vGetVerifyCode.isEnabled()) {
            mBinding.vGetVerifyCode.setText(R.string.get_verify_code);
        }
        doNextEnable();
    }

    /**
     * Next is enabled only when the active account field and the code field are non-empty, plus
     * the captcha field outside reset mode. The hidden account field is ignored.
     */
    private void doNextEnable() {
        boolean nextLfet1 = EmptyUtils.isNotEmpty((mAccountPhone ? mBinding.etMobile : mBinding.etEmail).getString());
        boolean nextLfet2 = isResetPwd || EmptyUtils.isNotEmpty(mBinding.etImgVerifyCode.getString());
        boolean nextLfet3 = EmptyUtils.isNotEmpty(mBinding.etVerifyCode.getString());
        mBinding.vNext.setEnabled(nextLfet1 && nextLfet2 && nextLfet3);
    }

    private void getVerifyCode(View view) {
        if (isResetPwd) {
            getVerifyCode4Reset(view);
        } else {
            getVerifyCode4Forget(view);
        }
    }

    /**
     * Reset flow: asks the server to send the code directly, with no captcha. The button is
     * disabled and the timestamp recorded only on success, so a failed request leaves the button
     * usable.
     */
    private void getVerifyCode4Reset(View view) {
        ViewClickDelayUtil.clickDelay(view);
        String account;
        if (mAccountPhone) {
            account = mBinding.etMobile.getString();
            if (EmptyUtils.isEmpty(account)) {
                Toast.show(mBinding.etMobile.getHint());
                return;
            }
        } else {
            account = mBinding.etEmail.getString();
            if (EmptyUtils.isEmpty(account)) {
                Toast.show(mBinding.etEmail.getHint());
                return;
            }
        }

        RetrofitManager.getInstance().create(Api.class)
                .sendCode(account, mAccountPhone ? "mobile" : "email", VerifyCodeTypeEnum.ResetPwd.value)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> objectRoot) {
                        if (EmptyUtils.isNotEmpty(objectRoot.msg)) {
                            Toast.show(objectRoot.msg);
                        }
                        mBinding.vGetVerifyCode.setEnabled(false);
                        if (mAccountPhone) {
                            mGetSmsCodeTime = SystemClock.elapsedRealtime();
                        } else {
                            mGetEmailCodeTime = SystemClock.elapsedRealtime();
                        }
                    }
                });
    }

    /**
     * Forgot flow: the captcha answer and mCaptchaKey are checked in the same call that sends the
     * code. Empty fields stop the request with their hint as the message.
     */
    private void getVerifyCode4Forget(View view) {
        ViewClickDelayUtil.clickDelay(view);
        String account;
        if (mAccountPhone) {
            account = mBinding.etMobile.getString();
            if (EmptyUtils.isEmpty(account)) {
                Toast.show(mBinding.etMobile.getHint());
                return;
            }
        } else {
            account = mBinding.etEmail.getString();
            if (EmptyUtils.isEmpty(account)) {
                Toast.show(mBinding.etEmail.getHint());
                return;
            }
        }
        String captchaCode = mBinding.etImgVerifyCode.getString();
        if (EmptyUtils.isEmpty(captchaCode)) {
            Toast.show(mBinding.etImgVerifyCode.getHint());
            return;
        }
        RetrofitManager.getInstance().create(Api.class)
                .checkCaptcha(mCaptchaKey, captchaCode, account, VerifyCodeTypeEnum.Forget.value, mAccountPhone ? "mobile" : "email")
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CheckCaptchaResp>>(this) {
                    @Override
                    public void onSuccess(Root<CheckCaptchaResp> objectRoot) {
                        if (EmptyUtils.isNotEmpty(objectRoot.msg)) {
                            Toast.show(objectRoot.msg);
                        }
                        mBinding.vGetVerifyCode.setEnabled(false);
                        if (mAccountPhone) {
                            mGetSmsCodeTime = SystemClock.elapsedRealtime();
                        } else {
                            mGetEmailCodeTime = SystemClock.elapsedRealtime();
                        }
                        // Saved for mobileUser, which sends it and forwards it as codeSign.
                        mCk = objectRoot.data.ck;
                    }
                });
    }

    private void checkCode(View view) {
        // 找回密码且使用手机号时走mobileUser接口
        ViewClickDelayUtil.clickDelay(view);
        if (!isResetPwd && mAccountPhone) {
            mobileUser();
            return;
        }
        // Apart from phone in forgot mode, the code is verified here, with ResetPwd or Forget as
        // its type to match the type used when it was sent.
        String account = (mAccountPhone ? mBinding.etMobile : mBinding.etEmail).getString();
        String codetype = mAccountPhone ? "mobile" : "email";
        VerifyCodeTypeEnum codeTypeEnum = isResetPwd ? VerifyCodeTypeEnum.ResetPwd : VerifyCodeTypeEnum.Forget;
        RetrofitManager.getInstance().create(Api.class)
                .checkCode(account, codetype, codeTypeEnum.value, mBinding.etVerifyCode.getString())
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CheckCodeResp>>(this) {
                    @Override
                    public void onSuccess(Root<CheckCodeResp> objectRoot) {
                        // This error code reaches onSuccess, so it is handled here: the message is
                        // shown and the user stays on this screen.
                        if ("E00001".equals(objectRoot.code)) {
                            Toast.show(objectRoot.msg);
                            return;
                        }
                        // This path passes no uid; the next screen receives only codeSign.
                        openForgetPassword2Activity(objectRoot.data.codeSign, null);
                    }
                });
    }

    /**
     * Disposing the pending request first means only the latest image and key reach the screen.
     */
    private void getImgVerify() {
        if (mGetImgVerifyDisposable != null && !mGetImgVerifyDisposable.isDisposed()) {
            mGetImgVerifyDisposable.dispose();
        }
        RetrofitManager.getInstance().create(Api.class)
                .getImgVerify()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<VerifyResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mGetImgVerifyDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<VerifyResp> verifyResp) {
                        try {
                            // Only the element after the first comma of captchaImg is
                            // Base64-decoded. If there is no comma or decoding fails, the
                            // exception is caught and both the image and mCaptchaKey keep their
                            // previous values.
                            byte[] bytes = Base64.decode(verifyResp.data.captchaImg.split(",")[1], Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            mBinding.ivImgCode.setImageBitmap(bitmap);
                            // The key is stored only after its image is shown, so the key and the
                            // visible image stay paired.
                            mCaptchaKey = verifyResp.data.captchaKey;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the phone number, captcha answer, SMS code and mCk in one body. The reply lists the
     * accounts matching that phone.
     */
    private void mobileUser() {
        RequestBody body = new RequestBodyBuilder().addParam("mobile", mBinding.etMobile.getString())
                .addParam("captchaCode", mBinding.etImgVerifyCode.getString())
                .addParam("mobileCode", mBinding.etVerifyCode.getString())
                .addParam("ck", mCk)
                .addParam("codetype", VerifyCodeTypeEnum.Forget.value)
                .addParam("type", "mobile")
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .mobileUser(body)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<MobileUserResp>>(this) {
                    @Override
                    public void onSuccess(Root<MobileUserResp> mobileUserRespRoot) {
                        // An empty list means no account was found. Exactly one account continues
                        // with its uid; two or more open a chooser.
                        if (EmptyUtils.isEmpty(mobileUserRespRoot.data.list)) {
                            Toast.show(R.string.account_not_found);
                            return;
                        }
                        if (mobileUserRespRoot.data.list.size() == 1) {
                            openForgetPassword2Activity(mCk, mobileUserRespRoot.data.list.get(0).uid);
                        } else {
                            showUserListDialog(mCk, mobileUserRespRoot.data.list);
                        }
                    }
                });
    }

    /**
     * Each account becomes an unselected item labelled with its userName. The confirm callback
     * looks up list by position, which works because the mapping keeps the order.
     */
    private void showUserListDialog(String codeSign, List<AccountEntity> list) {
        List<ChooseItem> chooseItemList = list.stream().map(new Function<AccountEntity, ChooseItem>() {
            @Override
            public ChooseItem apply(AccountEntity accountEntity) {
                return new ChooseItem(accountEntity.userName, false, accountEntity);
            }
        }).collect(Collectors.toList());
        SingleChoose2Dialog dialog = SingleChoose2Dialog.newInstance(getString(R.string.choose_account), chooseItemList);
        dialog.setOnConfirmClickListener(getString(R.string.confirm_choose), new SingleChoose2Dialog.OnConfirmClickListener() {
            @Override
            public void onItemClick(SingleChoose2Adapter adapter, ChooseItem itemBean, int position) {
                openForgetPassword2Activity(codeSign, list.get(position).uid);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * uid is added only when known. finish() closes this screen, so going back from the next one
     * does not return here.
     */
    private void openForgetPassword2Activity(String codeSign, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("codeSign", codeSign);
        if (uid != null) {
            bundle.putString("uid", uid);
        }
        goActivity(ForgetPassword2Activity.class, bundle);
        finish();
    }
}
