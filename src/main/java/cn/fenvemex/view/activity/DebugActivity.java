/*
 * Debug screen that shows fixed version text, the base URL from the app's global HTTP config and a
 * fixed H5 address. It also offers two tools: opening any typed URL in WebViewActivity and
 * launching TestEpubActivity.
 */
package cn.fenvemex.view.activity;

import android.view.View;

import cn.fenvemex.FxApp;
import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityDebugBinding;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ToastUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class DebugActivity extends BaseActivity {
    private ActivityDebugBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBinding = ActivityDebugBinding.bind(rootView);

        setTitle("Debug");
        mBinding.tvVersionInfo.setText("versionCode=45, versionName=4.16.0");
        mBinding.tvHostUrl.setText(((FxApp) getApplication()).getGlobalHttpConfig().getBaseUrl());
        mBinding.tvH5Url.setText("https://m-v2.app.example/");
        mBinding.btnH5Go.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            String url = mBinding.etUrl.getText().toString().trim();
            // The input is trimmed first, so text of only spaces counts as empty; in that case the
            // field's hint is shown as a toast and nothing opens.
            if (EmptyUtils.isEmpty(url)) {
                ToastUtils.show(mBinding.etUrl.getHint());
                return;
            }
            WebViewActivity.open(DebugActivity.this, url);
        });

        mBinding.btnEpub.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(TestEpubActivity.class);
        });
    }
}
