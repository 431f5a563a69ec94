/*
 * Runs the registration form. It loads an image captcha, then checks the captcha answer and phone
 * number with the server to request an SMS code. It validates every field in a fixed order before
 * submitting. On success it returns the login screen to its first tab and opens
 * ApplyTryoutActivity with the returned token. getImgVerify stores mCaptchaKey, and checkCaptcha
 * sends it with the typed answer. checkCaptcha stamps mGetSmsCodeTime, and the heartbeat countdown
 * reads it. Every method dereferences mBinding, so initView must run before any of them.
 */
package cn.fenvemex.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentRegisterBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.RegisterReq;
import cn.fenvemex.http.api.account.VerifyResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.resp.CheckCaptchaResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.tryout.ApplyTryoutActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.widget.SimpleClickableSpan;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.RegexUtils;
import com.duxl.baselib.utils.SpanUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

/**
 * Description: 注册
 */
public class RegisterFragment extends BaseFragment {

    /**
     * Attaches an empty argument bundle; nothing in this fragment reads arguments back.
     */
    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_register;
    }

    /**
     * mBinding must be bound before setupView and the listeners below run, since each of them
     * reads views through it.
     */
    protected void initView(View root) {
        super.initView(root);
        mBinding = FragmentRegisterBinding.bind(root);
        setupView();

        // Availability is checked only when the username field loses focus, and the server reply
        // is only logged.
        mBinding.etUserName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                checkUserName(mBinding.etUserName.getString());
            }
        });
        // Fetches a captcha as soon as the view is built so that mCaptchaKey is set before the
        // user can ask for an SMS code. Tapping the image fetches a new one.
        getImgVerify();
        mBinding.ivImgCode.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            getImgVerify();
        });

        mBinding.vGetMobileCode.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            // 获取短信验证码
            checkCaptcha();
        });

        mBinding.vRegister.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            register();
        });

        // Countdown driven by heartbeat ticks while the SMS button is disabled. For example,
        // 45,300 ms since the stamp gives 45 s and shows "75秒后重试". At 120,999 ms integer division
        // gives 120, which is not over 120, so it shows "0秒后重试". The button re-enables at 121 s.
        mBinding.heartbeatTextView.setOnHeartbeatListener(view -> {
            if (!mBinding.vGetMobileCode.isEnabled()) {
                long elapsedRealtime = (SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000;
                if (elapsedRealtime > 120) {
                    mBinding.vGetMobileCode.setText(R.string.get_verify_code);
                    mBinding.vGetMobileCode.setEnabled(true);
                } else {
                    mBinding.vGetMobileCode.setText((120 - elapsedRealtime) + "秒后重试");
                }
            }
        });
    }

    private FragmentRegisterBinding mBinding;

    /**
     * Holds the in-flight captcha request so that a refresh can cancel it.
     */
    private Disposable mGetImgVerifyDisposable;
    /**
     * Identifies which captcha image the typed answer belongs to. It stays null until a captcha
     * image decodes successfully.
     */
    private String mCaptchaKey;

    private void setupView() {
        // The agreement checkbox uses the view's selected state, toggled by hand, and register
        // reads isSelected to enforce acceptance.
        mBinding.chkServiceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.chkServiceAgreement.setSelected(!mBinding.chkServiceAgreement.isSelected());
            }
        });
        // Builds the agreement line as plain text followed by a coloured, clickable agreement
        // title that opens the agreement page in WebViewActivity.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(getString(R.string.have_read));
        spanUtils.append(getString(R.string.fenvemex_service_agreement))
                .setForegroundColor(getColor(R.color.text_primary_on))
                .setClickSpan(new SimpleClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ViewClickDelayUtil.clickDelay(mBinding.chkServiceAgreement);
                        WebViewActivity.open(requireContext(), getString(R.string.fenvemex_service_agreement), "https://m-v2.legal-portal.example/app/service.html");
                    }
                });
        // LinkMovementMethod is what lets the clickable span receive taps. The transparent
        // highlight stops the text being tinted while pressed.
        mBinding.chkServiceAgreement.setHighlightColor(Color.TRANSPARENT);
        mBinding.chkServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.chkServiceAgreement.setText(spanUtils.create());

        Toast.adapterHuaweiPassword(mBinding.etUserPassword);
        Toast.adapterHuaweiPassword(mBinding.etUserWwPassword);
    }

    /**
     * Checks fields top to bottom and stops at the first failure. That field's hint is shown as a
     * toast and it gets focus, and the agreement is checked only after every field passes.
     */
    private void register() {
        RegisterReq form = new RegisterReq();
        form.userName = mBinding.etUserName.getString();
        if (EmptyUtils.isEmpty(form.userName)) {
            Toast.show(mBinding.etUserName.getHint());
            mBinding.etUserName.requestFocus();
            return;
        }

        form.userPassword = mBinding.etUserPassword.getString();
        if (EmptyUtils.isEmpty(form.userPassword)) {
            Toast.show(mBinding.etUserPassword.getHint());
            mBinding.etUserPassword.requestFocus();
            return;
        }
        // Accepts 8–30 characters drawn only from letters, digits and the listed symbols, with at
        // least two of those three classes. For example, "abcdefgh" fails with letters only,
        // "abc12345" passes, and "abc 1234" fails because of the space.
        if (!RegexUtils.verify(form.userPassword, "^(?:(?=.*[A-Za-z])(?=.*\\d)|(?=.*[A-Za-z])(?=.*[$@!%*#?&^\\-+()_])|(?=.*\\d)(?=.*[$@!%*#?&^\\-+()_]))[A-Za-z\\d$@!%*#?&^\\-+()_]{8,30}$")) {
            Toast.show(R.string.input_pwd_err3);
            mBinding.etUserPassword.requestFocus();
            return;
        }

        form.userWwPassword = mBinding.etUserWwPassword.getString();
        if (EmptyUtils.isEmpty(form.userWwPassword)) {
            Toast.show(mBinding.etUserWwPassword.getHint());
            mBinding.etUserWwPassword.requestFocus();
            return;
        }
        // The confirmation must equal the password exactly; TextUtils.equals compares the content.
        if (!TextUtils.equals(form.userPassword, form.userWwPassword)) {
            Toast.show(R.string.input_pwd_err2);
            mBinding.etUserWwPassword.requestFocus();
            return;
        }

        form.realName = mBinding.etRealName.getString();
        if (EmptyUtils.isEmpty(form.realName)) {
            Toast.show(mBinding.etRealName.getHint());
            mBinding.etRealName.requestFocus();
            return;
        }
        form.mobile = mBinding.etMobile.getString();
        if (EmptyUtils.isEmpty(form.mobile)) {
            Toast.show(mBinding.etMobile.getHint());
            mBinding.etMobile.requestFocus();
            return;
        }
        form.mobileCode = mBinding.etMobileCode.getString();
        if (EmptyUtils.isEmpty(form.mobileCode)) {
            Toast.show(mBinding.etMobileCode.getHint());
            mBinding.etMobileCode.requestFocus();
            return;
        }
        form.email = mBinding.etEmail.getString();
        if (EmptyUtils.isEmpty(form.email)) {
            Toast.show(mBinding.etEmail.getHint());
            mBinding.etEmail.requestFocus();
            return;
        }

        // This is the image captcha answer, the same field checkCaptcha sends alongside
        // mCaptchaKey.
        form.verifyCode = mBinding.etVerifyCode.getString();
        if (EmptyUtils.isEmpty(form.verifyCode)) {
            Toast.show(mBinding.etVerifyCode.getHint());
            mBinding.etVerifyCode.requestFocus();
            return;
        }

        if (!mBinding.chkServiceAgreement.isSelected()) {
            Toast.show("请先阅读《云律服务协议》");
            return;
        }

        // The request is composed with a LifecycleTransformer built from this fragment.
        RetrofitManager.getInstance().create(Api.class).register(form)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Map<String, String>>>(this) {
                    @Override
                    public void onSuccess(Root<Map<String, String>> bean) {
                        Toast.show(bean.msg);

                        String realName = mBinding.etRealName.getString();
                        String userName = mBinding.etUserName.getString();
                        String userPassword = mBinding.etUserPassword.getString();
                        String userWwPassword = mBinding.etUserWwPassword.getString();
                        String mobile = mBinding.etMobile.getString();
                        String mobileCode = mBinding.etMobileCode.getString();
                        String email = mBinding.etEmail.getString();
                        String verifyCode = mBinding.etVerifyCode.getString();
                        ((LoginActivity) (requireActivity())).switchTab(0);
                        DisplayUtil.hideKeyboard(requireActivity());

                        // The bundle is created before the map lookup. If bean.data is null, the
                        // exception is caught and the bundle is still passed on, just without a
                        // token.
                        Bundle bundle = null;
                        try {
                            bundle = new Bundle();
                            bundle.putString("token", bean.data.get("token"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        goActivity(ApplyTryoutActivity.class, bundle);
                    }
                });
    }

    /**
     * The result is written to the log under the "dev.log" tag; the form is not blocked by it.
     */
    private void checkUserName(String userName) {
        RetrofitManager.getInstance().create(Api.class).checkUserName(userName)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> bean) {
                        Log.i("dev.log", bean.msg);
                    }
                });
    }

    private long mGetSmsCodeTime;

    /**
     * Needs both the mobile number and the image captcha answer. Both are sent with mCaptchaKey
     * and the fixed values "register" and "mobile". If no captcha has loaded yet, the key goes out
     * as null.
     */
    private void checkCaptcha() {
        String mobile = mBinding.etMobile.getString();
        if (EmptyUtils.isEmpty(mobile)) {
            Toast.show(mBinding.etMobile.getHint());
            return;
        }
        String verify = mBinding.etVerifyCode.getString();
        if (EmptyUtils.isEmpty(verify)) {
            Toast.show(mBinding.etVerifyCode.getHint());
            return;
        }
        RetrofitManager.getInstance().create(Api.class).checkCaptcha(mCaptchaKey, verify, mobile, "register", "mobile")
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CheckCaptchaResp>>(this) {
                    @Override
                    public void onSuccess(Root<CheckCaptchaResp> bean) {
                        if (EmptyUtils.isNotEmpty(bean.msg)) {
                            Toast.show(bean.msg);
                        }
                        // Disabling the button and stamping elapsedRealtime starts the heartbeat
                        // countdown. elapsedRealtime keeps counting through deep sleep and is
                        // unaffected by wall-clock changes.
                        mBinding.vGetMobileCode.setEnabled(false);
                        mGetSmsCodeTime = SystemClock.elapsedRealtime();
                    }
                });
    }

    /**
     * 获取图形验证码
     */
    private void getImgVerify() {
        // Cancels any earlier request still running, so a slow older response cannot replace a
        // newer image and key.
        if (mGetImgVerifyDisposable != null && !mGetImgVerifyDisposable.isDisposed()) {
            mGetImgVerifyDisposable.dispose();
        }
        RetrofitManager.getInstance()
                .create(Api.class)
                .getImgVerify()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<VerifyResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Captured here so the next refresh can dispose this request.
                        mGetImgVerifyDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<VerifyResp> bean) {
                        try {
                            // captchaImg is expected as a prefix, a comma and then Base64 data,
                            // and only the part after the first comma is decoded. Without a comma,
                            // split[1] throws and is caught, which leaves the previous image and
                            // key in place.
                            String[] split = bean.data.captchaImg.split(",");
                            byte[] decode = Base64.decode(split[1], Base64.DEFAULT);
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            mBinding.ivImgCode.setImageBitmap(decodeByteArray);
                            // The key is updated only after the bitmap is set, so it always pairs
                            // with the image currently shown.
                            mCaptchaKey = bean.data.captchaKey;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
