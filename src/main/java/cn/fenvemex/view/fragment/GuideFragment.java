/*
 * Shows one guide page, an image with a caption, using values passed through newInstance. The
 * values are stored in the arguments bundle, so the fragment can be recreated with the same
 * content. initView reads them back and sets them on the views.
 */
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
    /**
     * Copied from the arguments; stays 0 if none were set.
     */
    @DrawableRes
    private int mImgResId;
    private String mText;
    private FragmentGuideBinding mBinding;

    private static final String ARG_IMG_RES_ID = "img_res_id";
    private static final String ARG_TEXT = "text";

    /**
     * Builds a guide page showing one image with its text; both are kept in the
     * arguments bundle.
     */
    public static GuideFragment newInstance(@DrawableRes int imgResId, String text) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        args.putInt(ARG_IMG_RES_ID, imgResId);
        args.putString(ARG_TEXT, text);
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
        Bundle args = getArguments();
        // Without arguments, the fields keep their defaults: 0 for the image and null for the
        // text.
        if (args != null) {
            mImgResId = args.getInt(ARG_IMG_RES_ID);
            mText = args.getString(ARG_TEXT);
        }
        mBinding.ivImg.setImageResource(mImgResId);
        mBinding.tvText.setText(mText);
    }
}
