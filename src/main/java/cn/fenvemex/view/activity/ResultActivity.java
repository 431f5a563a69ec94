/*
 * Base for result screens: it binds the shared activity_result layout and exposes that binding to
 * subclasses once initView has run.
 */
package cn.fenvemex.view.activity;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityResultBinding;

public abstract class ResultActivity extends BaseActivity {
	
	protected ActivityResultBinding mBinding;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_result;
	}
	
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		mBinding = ActivityResultBinding.bind(rootView);
	}
}
