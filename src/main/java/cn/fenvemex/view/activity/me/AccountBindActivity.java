/*
 * Shows the account-binding screen: initView binds the layout to mBinding and sets the title, with
 * no listeners or data loading.
 */
package cn.fenvemex.view.activity.me;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityAccountBindingBinding;
import cn.fenvemex.view.activity.BaseActivity;

public class AccountBindActivity extends BaseActivity {

    private ActivityAccountBindingBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_binding;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityAccountBindingBinding.bind(view);

        setTitle(R.string.account_bind);
    }
}
