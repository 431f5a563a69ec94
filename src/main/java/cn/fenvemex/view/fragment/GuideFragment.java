package cn.fenvemex.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentGuideBinding;

/**
 * @description 指引界面
 */
public class GuideFragment extends BaseFragment {
    @DrawableRes
    private int mImgResId;
    private String mText;
    private FragmentGuideBinding mBinding;

    /**
     * Builds a guide page showing one image with its text; both are kept in fields and the
     * arguments bundle stays empty.
     */
    public static GuideFragment newInstance(@DrawableRes int imgResId, String text) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.mImgResId = imgResId;
        fragment.mText = text;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = FragmentGuideBinding.bind(view);
        mBinding.ivImg.setImageResource(mImgResId);
        mBinding.tvText.setText(mText);
    }
}
