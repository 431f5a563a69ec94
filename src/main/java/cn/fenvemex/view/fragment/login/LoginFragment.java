/*
 * Builds a two-page ViewPager2, password login then SMS-code login, and a two-item segmented
 * control in the same order, and keeps them in step both ways: tapping a segment moves the pager,
 * and a page change selects the segment. The shared index is the only link between them, so pages
 * and items must be added in matching order.
 */
package cn.fenvemex.view.fragment.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentLoginBinding;
import cn.fenvemex.view.fragment.BaseFragment;
import cn.fenvemex.view.widget.SimpleFragmentStateAdapter;

import com.duxl.baselib.widget.segmented.SegmentedControlItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The login tab of LoginActivity: a segmented control over a pager with the password page
 * (view.fragment.LoginFragment) and the SMS-code page (SMSCodeLoginFragment).
 */
public class LoginFragment extends BaseFragment {

    private FragmentLoginBinding mBinding;

    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBinding = FragmentLoginBinding.bind(rootView);

        List<Fragment> pages = new ArrayList<>();
        // Written with the full name because this class has the same simple name.
        pages.add(cn.fenvemex.view.fragment.LoginFragment.newInstance());
        pages.add(SMSCodeLoginFragment.newInstance());
        mBinding.viewPager.setAdapter(new SimpleFragmentStateAdapter<>(this, pages));

        mBinding.segmentedControlView.addItem(new SegmentedControlItem("密码登录"));
        mBinding.segmentedControlView.addItem(new SegmentedControlItem("短信登录"));
        // setCurrentItem to another page also fires onPageSelected, which selects the tapped
        // segment again; a swipe takes only the callback path.
        mBinding.segmentedControlView.setOnSegItemClickListener((item, position) -> mBinding.viewPager.setCurrentItem(position));
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mBinding.segmentedControlView.setSelectedItem(position);
            }
        });
    }
}
