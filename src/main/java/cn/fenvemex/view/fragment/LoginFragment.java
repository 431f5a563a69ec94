/*
 * Runs the password login screen on top of the one-key login base. initView binds the layout,
 * wires the controls and restores the cached account, password and checkbox states. login() checks
 * the input and the agreement box, then calls the login API and saves the returned token.
 * getUserInfo() then fetches the profile, stores it, pushes it to mMainViewModel and saves or
 * clears the credentials. It then opens MainActivity and finishes the host activity, so navigation
 * happens only after both requests succeed.
 */
package cn.fenvemex.view.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentPasswordLoginBinding;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.LoginResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.ForgetPassword1Activity;
import cn.fenvemex.view.fragment.login.OneKeyLoginFragment;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.AnimUtils;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

/**
 * The base class gets its one-key button and agreement checkbox through getOneKeyLoginButton and
 * getProBox, both read from mBinding.
 */
public class LoginFragment extends OneKeyLoginFragment {
    private FragmentPasswordLoginBinding mBinding;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void initView(View rootView) {
        // Bound first: OneKeyLoginFragment.initView reads the one-key button and the agreement box.
        mBinding = FragmentPasswordLoginBinding.bind(rootView);
        super.initView(rootView);
        mBinding.vLogin.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            login();
        });

        mBinding.tvForgetPassword.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(ForgetPassword1Activity.class);
        });
        // Auto login requires a remembered password
        mBinding.chkRememberPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mBinding.chkAutoLogin.setChecked(false);
            }
        });

        // Together with the remember-password listener, this keeps auto login from being on
        // without a remembered password, whichever box the user changes.
        mBinding.chkAutoLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.chkRememberPassword.setChecked(true);
            }
        });

        mBinding.etAccount.setTextAndSelectionEnd(CacheManger.getLoginAccount());
        mBinding.etPassword.setTextAndSelectionEnd(CacheManger.getLoginPwd());

        mBinding.chkRememberPassword.setChecked(CacheManger.isRememberPwd());
        mBinding.chkAutoLogin.setChecked(CacheManger.isAutoLogin());

        // LinkMovementMethod makes the link spans in the agreement text clickable. Highlight color
        // 0 removes the tint shown when a link is tapped.
        mBinding.chkPro.setText(Utils.createPro(requireContext()));
        mBinding.chkPro.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.chkPro.setHighlightColor(0);

        Toast.adapterHuaweiPassword(mBinding.etPassword);
    }

    @Override
    public View getOneKeyLoginButton() {
        return mBinding.vOneKeyLogin;
    }

    @Override
    public CheckBox getProBox() {
        return mBinding.chkPro;
    }

    private void test() {
        mBinding.vAccountLabel.setOnLongClickListener(v -> {
            mBinding.etAccount.setText("demo_user");
            return true;
        });

        mBinding.vPwdLabel.setOnLongClickListener(v -> {
            mBinding.etPassword.setText("PASSWORD_PLACEHOLDER");
            return true;
        });
    }

    private void login() {
        // Checks run in order: account, then password, then agreement. The first failure shows a
        // message, shakes that view and returns without sending a request. The account and
        // password are trimmed, so text made only of spaces fails the check.
        String account = mBinding.etAccount.getText().toString().trim();
        if (EmptyUtils.isEmpty(account)) {
            Toast.show(mBinding.etAccount.getHint());
            mBinding.etAccount.requestFocus();
            AnimUtils.startAnimation(mBinding.etAccount, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }

        String password = mBinding.etPassword.getText().toString().trim();
        if (EmptyUtils.isEmpty(password)) {
            Toast.show(mBinding.etPassword.getHint());
            mBinding.etPassword.requestFocus();
            AnimUtils.startAnimation(mBinding.etPassword, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }
        // Login is refused until the agreement checkbox is ticked.
        if (!mBinding.chkPro.isChecked()) {
            Toast.show("请先阅读并同意法信《用户协议》和《隐私保护》");
            AnimUtils.startAnimation(mBinding.chkPro, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }
        // The progress dialog shows the login_ing text while the request runs; the two false flags
        // are passed to ProgressTransformer as they stand.
        ProgressTransformer<Root<LoginResp>> progressTransformer = new ProgressTransformer<>(requireContext(), getString(R.string.login_ing), false, false);
        // LifecycleTransformer ties the request to this fragment. Only onSuccess is overridden, so
        // any failure is left to FxHttpObserver.
        RetrofitManager.getInstance().create(Api.class).login(account, password)
                .compose(new LifecycleTransformer<>(this))
                .compose(progressTransformer)
                .subscribe(new FxHttpObserver<Root<LoginResp>>(this) {
                    @Override
                    public void onSuccess(Root<LoginResp> data) {
                        // The token is saved before the profile request starts, and that second
                        // request runs only after login succeeds.
                        CacheManger.saveToken(data.data.token);
                        getUserInfo();
                    }
                });


    }

    private void getUserInfo() {
        RetrofitManager.getInstance().create(Api.class).getUserInfo()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Root<UserInfo> data) {
                        CacheManger.saveUserInfo(data.data);
                        mMainViewModel.changeUserInfo(data.data);
                        // Credentials are saved only after the profile loads, using the current
                        // field contents. The account is always kept. The password is stored only
                        // when remember-password is checked; otherwise an empty string replaces
                        // it.
                        String account = mBinding.etAccount.getText().toString().trim();
                        if (mBinding.chkRememberPassword.isChecked()) {
                            CacheManger.setLoginAccountPwd(account, mBinding.etPassword.getText().toString().trim());
                        } else {
                            CacheManger.setLoginAccountPwd(account, "");
                        }
                        CacheManger.setAutoLogin(mBinding.chkAutoLogin.isChecked());

                        // Finishing the host activity removes the login screen from the back stack
                        // once MainActivity starts.
                        goActivity(MainActivity.class);
                        requireActivity().finish();
                    }
                });
    }
}
