/*
 * Final step of password recovery: takes codeSign and an optional uid from ForgetPassword1Activity
 * and checks the two password entries locally. It then posts both entries with those values to
 * modifyPassword, and on success shows the server message and closes.
 */
package cn.fenvemex.view.activity.login;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityForgetPassword2Binding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.RegexUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import okhttp3.RequestBody;

public class ForgetPassword2Activity extends BaseActivity {

    private ActivityForgetPassword2Binding mBinding;
    private String mCodeSign;
    /**
     * Null when the first screen verified through checkCode, which passes no uid.
     */
    private String mUid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password2;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mCodeSign = intent.getStringExtra("codeSign");
        mUid = intent.getStringExtra("uid");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.reset_password);
        mBinding = ActivityForgetPassword2Binding.bind(rootView);
        mBinding.vConfirm.setOnClickListener(this::confirm);
        Toast.adapterHuaweiPassword(mBinding.etPwd1);
        Toast.adapterHuaweiPassword(mBinding.etPwd2);
    }

    private void confirm(View view) {
        ViewClickDelayUtil.clickDelay(view);
        if (!verify()) {
            return;
        }
        // Both entries are sent, although verify has already required them to be equal.
        RequestBody body = new RequestBodyBuilder().addParam("userPassword", mBinding.etPwd1.getString())
                .addParam("userWwPassword", mBinding.etPwd2.getString())
                .addParam("codeSign", mCodeSign)
                .addParam("uid", mUid)
                .build();
        RetrofitManager.getInstance().create(Api.class).modifyPassword(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> objectRoot) {
                        Toast.show(objectRoot.msg);
                        finish();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, showing one message. A valid password has
     * 8–30 characters from letters, digits and the listed symbols and uses at least two of those
     * three kinds. For example, abcd1234 passes, abcdefgh fails with letters only, and a1b2 fails
     * on length.
     */
    private boolean verify() {
        if (EmptyUtils.isEmpty(mBinding.etPwd1.getString())) {
            Toast.show(mBinding.etPwd1.getHint());
            return false;
        }
        // 8-30位，字母、数字、特殊字符至少包含两种
        if (!RegexUtils.verify(mBinding.etPwd1.getString(),
                "^(?:(?=.*[A-Za-z])(?=.*\\d)|(?=.*[A-Za-z])(?=.*[$@!%*#?&^\\-+()_])|(?=.*\\d)(?=.*[$@!%*#?&^\\-+()_]))[A-Za-z\\d$@!%*#?&^\\-+()_]{8,30}$")) {
            Toast.show(R.string.input_pwd_err3);
            return false;
        }
        if (EmptyUtils.isEmpty(mBinding.etPwd2.getString())) {
            Toast.show(mBinding.etPwd2.getHint());
            return false;
        }
        // This runs after the format check, so two matching but invalid entries never reach it.
        if (!mBinding.etPwd1.getString().equals(mBinding.etPwd2.getString())) {
            Toast.show(R.string.twice_pwd_diff);
            return false;
        }
        return true;
    }
}
