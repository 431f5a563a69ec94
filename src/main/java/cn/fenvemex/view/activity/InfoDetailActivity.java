/*
 * Shows one notice. The id passed in the Intent is posted to the info content API, and the
 * returned title, time and HTML body fill the bound views. loadDetail relies on mId, which
 * initParams fills from the "id" extra.
 */
package cn.fenvemex.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityInfoDetailBinding;
import cn.fenvemex.entity.InfoEntity;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.info.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;

import okhttp3.RequestBody;

public class InfoDetailActivity extends BaseActivity {
	
	private String mId;
	private ActivityInfoDetailBinding mBinding;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_info_detail;
	}
	
	@Override
	protected void initParams(Intent intent) {
		super.initParams(intent);
		// This is null when the Intent carries no "id" extra.
		mId = intent.getStringExtra("id");
	}
	
	@Override
	protected void initView(@NonNull View rootView) {
		super.initView(rootView);
		setTitle(R.string.main_body);
		mBinding = ActivityInfoDetailBinding.bind(rootView);
		loadDetail();
	}
	
	private void loadDetail() {
		RequestBody requestBody = new RequestBodyBuilder()
				.addParam("id", mId)
				.build();
		// The two transformers wrap the call with this activity's lifecycle and progress handling.
		// Only onSuccess is overridden here; other outcomes are left to FxHttpObserver.
		RetrofitManager.getInstance().create(Api.class).content(requestBody)
				.compose(new LifecycleTransformer<>(this))
				.compose(new ProgressTransformer<>(this))
				.subscribe(new FxHttpObserver<Root<InfoEntity>>(this) {
					@Override
					public void onSuccess(Root<InfoEntity> info) {
						showDetail(info.data);
					}
				});
	}
	
	private void showDetail(InfoEntity entity) {
		// A response whose data is null leaves the views unchanged.
		if (EmptyUtils.isNull(entity)) return;
		
		mBinding.tvTitle.setText(entity.inform_title);
		mBinding.tvTime.setText(entity.add_time);
		// The body is HTML, so it goes through setHtml rather than setText.
		mBinding.tvContent.setHtml(entity.inform_content);
	}
}
