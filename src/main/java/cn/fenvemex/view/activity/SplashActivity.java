/*
 * Picks the first screen after launch. Users who have not agreed to the protocol see
 * SplashProDialog, where agreeing initialises the SDKs and continues and refusing closes this
 * screen. Users who have agreed go straight on: to MainActivity if the guide was shown, otherwise
 * to GuideActivity.
 */
package cn.fenvemex.view.activity;

import android.view.View;

import cn.fenvemex.FxApp;
import cn.fenvemex.R;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.fragment.dialog.SplashProDialog;

public class SplashActivity extends BaseActivity {
  @Override
  protected int getLayoutResId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    hideActionBar();
    rootView.postDelayed(() -> {
      if (!CacheManger.isProtocolAgree()) {
        showDialog();
      } else {
        toNextPage();
      }
    }, 100);
  }

  private void toNextPage() {
    goActivity(CacheManger.isGuideShowed() ? MainActivity.class : GuideActivity.class);
    finish();
  }

  private void showDialog() {
    SplashProDialog splashProDialog = new SplashProDialog(getSupportFragmentManager());
    splashProDialog.setOnResultListener(isAgree -> {
      if (isAgree) {
        ((FxApp) getApplication()).initSDKAfterAgreeAgreement();
        toNextPage();
      } else {
        finish();
      }
    });
    splashProDialog.show(this);
  }
}
