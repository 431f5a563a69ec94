/*
 * Screen for submitting an invite code. The confirm button reads the code field and stops with a
 * toast of the field's hint when it is empty. Otherwise it posts the code as invite_code. On
 * success the server's message is shown and the field is cleared. A separate button opens the list
 * of past uses.
 */
package cn.fenvemex.view.activity.me.invite;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityUseInviteCodeBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.invite_code.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * <p>
 * 说明： 使用邀请码
 */
public class UseInviteCodeActivity extends BaseActivity {

  private ActivityUseInviteCodeBinding mBinding;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_use_invite_code;
  }

  @Override
  protected void initView(@NonNull View rootView) {
    super.initView(rootView);
    setTitle(R.string.use_invite_code);
    mBinding = ActivityUseInviteCodeBinding.bind(rootView);
    mBinding.vUseRecords.setOnClickListener(v -> {
      ViewClickDelayUtil.clickDelay(v);
      goActivity(UseInviteCodeRecordsActivity.class);
    });
    // The method reference passes the tapped view to confirm, which applies the click delay
    // itself.
    mBinding.vConfirm.setOnClickListener(this::confirm);
  }

  private void confirm(View v) {
    ViewClickDelayUtil.clickDelay(v);
    String string = mBinding.etCode.getString();
    if (EmptyUtils.isEmpty(string)) {
      // The field's hint serves as the prompt here, so changing the hint text also changes this
      // message.
      Toast.show(mBinding.etCode.getHint());
      return;
    }
    RequestBody body = new RequestBodyBuilder()
        .addParam("invite_code", string)
        .build();
    Observable<Root<Object>> observable = RetrofitManager.getInstance().create(Api.class).use(body);
    observable.compose(new LifecycleTransformer<>(this))
        .compose(new ProgressTransformer<>(this))
        .subscribe(new FxHttpObserver<Root<Object>>(this) {
          @Override
          public void onSuccess(@NonNull Root<Object> root) {
            // The toast shows the message returned by the server, not a local string.
            Toast.show(root.msg);
            // The field is cleared only inside onSuccess. Other outcomes leave the entered code in
            // place.
            mBinding.etCode.getText().clear();
          }
        });
  }
}
