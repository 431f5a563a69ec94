/*
 * Hosts the login and register forms as two fragments in one container, switched by two header
 * tabs. initParams reads the starting tab from the intent before initView passes it to switchTab.
 * switchTab restyles both tabs. In one transaction it then adds the chosen fragment the first
 * time, or shows it on later calls, and hides the other one, so a hidden form is kept rather than
 * rebuilt.
 */
package cn.fenvemex.view.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLoginBinding;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.fragment.RegisterFragment;
import cn.fenvemex.view.fragment.login.LoginFragment;

import com.duxl.baselib.utils.WindowSoftInputCompat;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding mBinding;

    private LoginFragment mLoginFragment;
    private RegisterFragment mRegisterFragment;

    /**
     * 默认显示的标签：0登录，1注册
     */
    private int mDefaultTab;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // Defaults to 0 when the extra is absent; a value other than 0 or 1 restyles nothing and
        // adds no fragment.
        mDefaultTab = intent.getIntExtra("defaultTab", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSoftInputCompat.assist(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The action bar floats over the content, so its bar is made transparent and the status
        // bar is painted with login_top_gradient_start.
        setActionBarFloat(true);

        getStateBar().setBackgroundColor(getColor(R.color.login_top_gradient_start));
        getActionBarView().getRlBar().setBackgroundColor(Color.TRANSPARENT);

        mBinding = ActivityLoginBinding.bind(view);

        mBinding.tvLogin.setOnClickListener(v -> switchTab(0));
        mBinding.tvRegister.setOnClickListener(v -> switchTab(1));

        switchTab(mDefaultTab);
    }

    /**
     * Index 0 shows login and 1 shows register; any other index commits an empty transaction.
     */
    public void switchTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments under their class-name
        // tags, so they are looked up before a new instance is made; without this a second copy
        // would be added to the container.
        if (mLoginFragment == null) {
            mLoginFragment = (LoginFragment) fragmentManager.findFragmentByTag(LoginFragment.class.getName());
        }
        if (mRegisterFragment == null) {
            mRegisterFragment = (RegisterFragment) fragmentManager.findFragmentByTag(RegisterFragment.class.getName());
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (index == 0) {
            mBinding.tvLogin.setTextColor(getColor(R.color.text_primary_on));
            mBinding.tvRegister.setTextColor(getColor(R.color.text_primary));
            // The active tab is drawn at size 24 in the bold font, the other at 20 in the regular
            // one.
            mBinding.tvLogin.setTextSize(24);
            mBinding.tvRegister.setTextSize(20);
            mBinding.tvLogin.setTypeface(FontUtil.getTypeFace(this, FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
            mBinding.tvRegister.setTypeface(FontUtil.getTypeFace(this, FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
            showLoginFragment(transaction);
        } else if (index == 1) {
            mBinding.tvLogin.setTextColor(getColor(R.color.text_primary));
            mBinding.tvRegister.setTextColor(getColor(R.color.text_primary_on));
            mBinding.tvLogin.setTextSize(20);
            mBinding.tvRegister.setTextSize(24);
            mBinding.tvLogin.setTypeface(FontUtil.getTypeFace(this, FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
            mBinding.tvRegister.setTypeface(FontUtil.getTypeFace(this, FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
            showRegisterFragment(transaction);
        }
        // Commits at once, even after state is saved, so the fragment fields and the container
        // agree before the method returns.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Adds the login fragment under its class-name tag on first use, the same tag switchTab looks
     * it up by; later calls only show it.
     */
    private void showLoginFragment(FragmentTransaction transaction) {
        if (mLoginFragment == null) {
            mLoginFragment = LoginFragment.newInstance();
            transaction.add(R.id.container, mLoginFragment, LoginFragment.class.getName());
        } else {
            transaction.show(mLoginFragment);
        }
        if (mRegisterFragment != null) {
            transaction.hide(mRegisterFragment);
        }
    }

    /**
     * Same steps as showLoginFragment, for the register form.
     */
    private void showRegisterFragment(FragmentTransaction transaction) {
        if (mRegisterFragment == null) {
            mRegisterFragment = RegisterFragment.newInstance();
            transaction.add(R.id.container, mRegisterFragment, RegisterFragment.class.getName());
        } else {
            transaction.show(mRegisterFragment);
        }
        if (mLoginFragment != null) {
            transaction.hide(mLoginFragment);
        }
    }

}
