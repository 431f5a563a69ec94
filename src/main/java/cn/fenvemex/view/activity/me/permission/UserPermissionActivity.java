/*
 * Shows the user's level, a count followed by a people label, and their per-library permissions
 * loaded from the server, and offers two actions: opening VIPBuyActivity to extend the account,
 * and deleting the account. initView binds the layout, wires both click handlers and then starts
 * loadUserPower. That request's success callback fills the text views and passes the list to
 * showUserPower, which splits the items into two containers by their lib code. Deleting goes
 * through a confirmation dialog. doDelAccount then calls the account API's unsubscribe endpoint
 * and, on success, logs out, clears the shared user info and opens LoginActivity.
 */
package cn.fenvemex.view.activity.me.permission;

import android.text.Html;
import android.view.Gravity;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityUserPermissionBinding;
import cn.fenvemex.databinding.LayoutUserPermissionItemBinding;
import cn.fenvemex.entity.UserPowerItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.permission.Api;
import cn.fenvemex.http.api.user.permission.UserPowerResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.dialog.AlertDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.List;

public class UserPermissionActivity extends BaseActivity {

    /**
     * Set in initView; every later method reads views through it, so none of them may run before
     * initView.
     */
    private ActivityUserPermissionBinding mBinding;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_permission;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(R.string.user_permission);
        mBinding = ActivityUserPermissionBinding.bind(root);

        mBinding.vAccountExtension.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(VIPBuyActivity.class);
        });

        mBinding.vDelAccount.setOnClickListener(this::delAccount);

        // Called last so that mBinding is already assigned when the response callback writes to
        // it.
        loadUserPower();
    }

    /**
     * 获取权限
     */
    private void loadUserPower() {
        // LifecycleTransformer ties the request to this activity's lifecycle and
        // ProgressTransformer shows progress while it runs. Only onSuccess is overridden, so
        // errors are left to FxHttpObserver's own handling.
        RetrofitManager.getInstance().create(Api.class).userPower()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<UserPowerResp>>(this) {
            @Override
            public void onSuccess(Root<UserPowerResp> resp) {
                // With null data nothing is filled in and both permission containers stay empty.
                if (resp.data != null){
                    mBinding.tvLeval.setText(resp.data.level);
                    // num is joined to the localized label by string concatenation, e.g. num 12
                    // shows "12" followed by the people string.
                    mBinding.tvOnlinePeople.setText(resp.data.num + getString(R.string.people));
                    showUserPower(resp.data.list);
                }
            }
        });
    }

    /**
     * Items whose lib is in the fixed code list go to llLawRulePowers and all others go to
     * llPower. The two filters are complementary, so each item lands in exactly one container,
     * keeping list order. Rows are appended to whatever the containers already hold.
     */
    private void showUserPower(List<UserPowerItem> list) {
        if (EmptyUtils.isEmpty(list)){
            return;
        }
        List<String> lawRuleLibs = Utils.asList("zyfl", "dffl", "lf", "sf", "xgk", "amk", "gjty");//法律法规库
        list.stream().filter(item -> lawRuleLibs.contains(item.lib))
                .forEach(item -> mBinding.llLawRulePowers.addView(createPowerView(item)));
        list.stream().filter(item -> !lawRuleLibs.contains(item.lib))
                .forEach(item -> mBinding.llPower.addView(createPowerView(item)));
    }

    /**
     * Inflates one row with no parent, showing the item's name and end_time; the caller attaches
     * it to a container.
     */
    private View createPowerView(UserPowerItem userPowerItem) {
        LayoutUserPermissionItemBinding binding = LayoutUserPermissionItemBinding.inflate(getLayoutInflater());
        binding.tvText.setText(userPowerItem.name);
        binding.tvTime.setText(userPowerItem.end_time);
        return binding.getRoot();
    }

    /**
     * Takes the clicked view only so that it fits the OnClickListener method reference. The
     * confirmation message is HTML text parsed with legacy mode.
     */
    private void delAccount(View v) {
        AlertDialog.newInstance()
                .setTitle(R.string.del_account_confirm_title)
                .setMessage(Html.fromHtml(getString(R.string.del_account_confirm_msg), Html.FROM_HTML_MODE_LEGACY))
                .setOnViewCreateListener(binding -> {
                    // Runs once the dialog view exists, because tvMsg is only reachable through
                    // the binding passed in here; it left-aligns the message with 1.1x line
                    // spacing.
                    binding.tvMsg.setGravity(Gravity.START);
                    binding.tvMsg.setLineSpacing(0, 1.1f);
                })
                .setOnButtonClickListener(R.string.confirm_del_account, alertDialog -> {
                    // The dialog is dismissed before deletion starts. The cancel button passes a
                    // null listener.
                    alertDialog.dismissDialog();
                    doDelAccount();
                }, R.string.cancel, null)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Uses the account Api, not the permission Api imported above, to call unsubscribe.
     */
    private void doDelAccount() {
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class)
                .unsubscribe()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> resp) {
                        UserUtils.logout(UserPermissionActivity.this);//清除账号缓存
                        mMainViewModel.changeUserInfo(null);//修改user Liveadata
                        goActivity(LoginActivity.class);//去登录页
                        finish();
                    }
                });

    }
}
