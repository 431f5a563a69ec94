/*
 * Runs the trial-application form: it loads an image captcha, checks it before an SMS code is
 * sent, and posts the filled-in contact fields. The captcha key from getImgVerify is stored in a
 * field and sent later by checkCaptcha, so the typed image code is checked against the image on
 * screen. A successful checkCaptcha records a start time, and the heartbeat listener uses it to
 * count down a 120 second wait before the code button works again. The token passed in the launch
 * intent sits in a shared static while this screen lives, and onDestroy clears it.
 */
package cn.fenvemex.view.activity.home.tryout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityApplyTryoutBinding;
import cn.fenvemex.enumeration.ServicesEnum;
import cn.fenvemex.http.GlobalHttpConfig;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.VerifyResp;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.api.other.ApplyTrialReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.resp.CheckCaptchaResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.utils.glide.GlideUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyActivity;
import cn.fenvemex.view.adapter.ServicesAdapter;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.utils.WindowSoftInputCompat;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ApplyTryoutActivity extends BaseActivity {

    private ActivityApplyTryoutBinding mBinding;
    /**
     * Key of the captcha image now on screen, sent with the typed image code in checkCaptcha; it
     * stays null until the first captcha loads.
     */
    private String mCaptchaKey;
    /**
     * SystemClock.elapsedRealtime() in milliseconds at the last successful checkCaptcha; the
     * heartbeat derives the remaining wait from it.
     */
    private long mGetSmsCodeTime;
    /**
     * Handle of the latest image-captcha request, kept so that a refresh can cancel a request that
     * is still running.
     */
    private Disposable mGetImgVerifyDisposable;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // Stores the caller's token in the shared HTTP config for this screen's lifetime;
        // onDestroy sets it back to null.
        GlobalHttpConfig.tempToken = intent.getStringExtra("token");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_tryout;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(R.string.apply_tryout);
        mBinding = ActivityApplyTryoutBinding.bind(root);
        WindowSoftInputCompat.assist(this);
        GlideUtils.showImageView(getContext(), Utils.getServiceUrl(),mBinding.ivQr);

        // Fixed set of seven services shown in the list of what the trial includes.
        List<ServicesEnum> lst = new ArrayList<>();
        lst.add(ServicesEnum.FXDG);
        lst.add(ServicesEnum.LAJS);
        lst.add(ServicesEnum.flfg);
        lst.add(ServicesEnum.cpgz);
        lst.add(ServicesEnum.FLGD);
        lst.add(ServicesEnum.QKLW);
        lst.add(ServicesEnum.GBAL);
        mBinding.recyclerviewTryout.setAdapter(new ServicesAdapter(lst));
        mBinding.recyclerviewTryout.setHasFixedSize(true);
        VIPBuyActivity.addFlag(mBinding.recyclerviewTryout);

        // Acts only while the code button is disabled, by whole seconds elapsed; for example a
        // code sent 45.7 s ago gives l = 45 and the label shows 75 plus a fixed suffix, and
        // because of integer division the button comes back only once l reaches 121.
        mBinding.heartbeatTextView.setOnHeartbeatListener(t -> {
            if (!mBinding.vGetMobileCode.isEnabled()) {
                long l = (SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000;
                if (l > 120) {
                    mBinding.vGetMobileCode.setText(R.string.get_verify_code);
                    mBinding.vGetMobileCode.setEnabled(true);
                } else {
                    mBinding.vGetMobileCode.setText(new StringBuilder().append(120 - l).append("\u79d2\u540e\u91cd\u8bd5"));
                }
            }
        });
        // Loads the first captcha when the screen opens; tapping the image fetches a new one.
        getImgVerify();
        mBinding.ivImgCode.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            getImgVerify();
        });
        mBinding.vGetMobileCode.setOnClickListener(this::checkCaptcha);
        mBinding.vCommit.setOnClickListener(this::commit);
    }

    //提交表单
    private void commit(View view) {
        // Builds the request straight from the six inputs and posts it; on success it opens the
        // result screen and finishes, so Back from there does not return to this form.
        ViewClickDelayUtil.clickDelay(view);
        ApplyTrialReq req = new ApplyTrialReq();
        req.nickname = mBinding.etTryoutUser.getString();// 联系人
        req.workunit = mBinding.etCompanyName.getString();// 公司名称
        req.job = mBinding.etDuties.getString();// 职务
        req.email = mBinding.etEmail.getString();// 邮箱
        req.mobile = mBinding.etPhone.getString();// 电话
        req.code = mBinding.etMobileCode.getString();// 手机验证码
        RetrofitManager.getInstance().create(Api.class).applyTrial(req)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> rootString) {
                        goActivity(ApplyTryoutResultActivity.class);
                        finish();
                    }
                });
    }

    // 获取手机验证码
    private void checkCaptcha(View view) {
        ViewClickDelayUtil.clickDelay(view);
        String phone = mBinding.etPhone.getString();// 手机号
        // The phone and the image code are both required; if one is empty, its hint shows as a
        // toast and no request goes out.
        if (EmptyUtils.isEmpty(phone)) {
            Toast.show(mBinding.etPhone.getHint());
            return;
        }
        String verifyCode = mBinding.etVerifyCode.getString();
        if (EmptyUtils.isEmpty(verifyCode)) {
            Toast.show(mBinding.etVerifyCode.getHint());
            return;
        }
        //执行发送验证码接口
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class).
                checkCaptcha(mCaptchaKey, verifyCode, phone, "apply", "mobile").compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CheckCaptchaResp>>(this) {
                    @Override
                    public void onSuccess(Root<CheckCaptchaResp> stringRoot) {
                        if (EmptyUtils.isNotEmpty(stringRoot.msg)) {
                            Toast.show(stringRoot.msg);
                        }
                        // Disabling the button and recording the time starts the heartbeat
                        // countdown; any server message is shown first.
                        mBinding.vGetMobileCode.setEnabled(false);
                        mGetSmsCodeTime = SystemClock.elapsedRealtime();
                    }
                });
    }

    //获取图片验证码
    private void getImgVerify() {
        // Cancels an older request still running, so its late reply cannot replace a newer image
        // and key.
        if (mGetImgVerifyDisposable != null && !mGetImgVerifyDisposable.isDisposed()) {
            mGetImgVerifyDisposable.dispose();
        }
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class).getImgVerify()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<VerifyResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mGetImgVerifyDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<VerifyResp> root) {
                        try {
                            String captchaImg = root.data.captchaImg;
                            // captchaImg is expected as a prefix, a comma, then Base64 data; with
                            // no comma the index access throws, the catch swallows it, and the
                            // previous image and key stay.
                            String imgBase64 = captchaImg.split(",")[1];
                            byte[] decode = Base64.decode(imgBase64, Base64.DEFAULT);
                            Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            mBinding.ivImgCode.setImageBitmap(bmp);
                            // The key is updated only after the image is set, so on any failure
                            // above, the old image and key stay paired.
                            mCaptchaKey = root.data.captchaKey;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalHttpConfig.tempToken = null;
    }
}
