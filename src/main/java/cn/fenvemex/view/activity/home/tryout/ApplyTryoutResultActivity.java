/*
 * Shows the success page after a trial application, reusing ResultActivity's layout with a success
 * title, icon and messages, and a button that only closes it.
 */
package cn.fenvemex.view.activity.home.tryout;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.view.activity.ResultActivity;

public class ApplyTryoutResultActivity extends ResultActivity {

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(R.string.commit_success);
        mBinding.ivIcon.setImageResource(R.mipmap.ic_success);
        mBinding.tvMessage.setText(R.string.apply_commited);
        mBinding.tvMessageSub.setText(R.string.apply_tryout_success_msg);
        mBinding.vOpt.setText(R.string.finish);
        // The form finished itself before opening this page, so closing it goes back to whatever
        // opened the form.
        mBinding.vOpt.setOnClickListener(v -> {
            finish();
        });
    }
}
