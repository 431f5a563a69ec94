/*
 * Subclasses supply the one-key button and the agreement box; initView wires the button to
 * oneKeyLogin, which checks the box and then reports failure. After a subclass's own login
 * succeeds it calls getUserInfo, which saves the token, fetches and stores the user info, and then
 * either opens BindPhoneActivity or goes on to MainActivity. noAccountToBind and
 * showUserListDialog cover a number with no account or with several; the bind-username result
 * comes back through onActivityResult and re-enters getUserInfo, while the bind-phone result
 * always finishes the login.
 */
package cn.fenvemex.view.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.entity.AccountEntity;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.LoginResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.BindPhoneActivity;
import cn.fenvemex.view.activity.login.BindUsernameActivity;
import cn.fenvemex.view.fragment.BaseFragment;
import cn.fenvemex.view.fragment.dialog.SingleChoose2Dialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.AnimUtils;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Base of the login pages that offer one-key (carrier) login next to their own way of signing in, and
 * the steps after any login: load the user info, bind a username to a phone-only identity, pick one of
 * several accounts, bind a phone. No carrier SDK is present, so one-key login only says it is
 * unavailable.
 */
public abstract class OneKeyLoginFragment extends BaseFragment {

    /**
     * Request codes that tell the two activity results apart in onActivityResult.
     */
    private static final int REQUEST_BIND_USERNAME = 0x101;
    private static final int REQUEST_BIND_PHONE = 0x102;

    /**
     * The one-key login button of the page; null if it has none.
     */
    public abstract View getOneKeyLoginButton();

    /**
     * The agreement box that must be ticked before logging in.
     */
    public abstract CheckBox getProBox();

    @Override
    protected void initView(View view) {
        super.initView(view);
        View oneKeyLogin = getOneKeyLoginButton();
        if (oneKeyLogin != null) {
            oneKeyLogin.setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                oneKeyLogin();
            });
        }
    }

    protected void oneKeyLogin() {
        CheckBox proBox = getProBox();
        // A null box counts as agreed; an unticked one gets a toast and a shake, and the login
        // stops.
        if (proBox != null && !proBox.isChecked()) {
            Toast.show(R.string.please_agree_pro);
            AnimUtils.startAnimation(proBox, com.duxl.baselib.R.anim.shake_horizontal);
            return;
        }
        // Reached only with the box ticked or absent; it always ends in the failure message.
        Toast.show(R.string.one_key_login_fail);
    }

    /**
     * After a login: saves the token, loads and saves the user info, then opens the main screen.
     *
     * @param loginResp the login reply (its token)
     * @param bindPhone if true and the account has no mobile number, BindPhoneActivity asks for one first
     * @param account   if not null, remembered as the login account (without password)
     */
    protected void getUserInfo(LoginResp loginResp, boolean bindPhone, String account) {
        // A missing reply or empty token ends here with the failure toast, and nothing is saved.
        if (loginResp == null || EmptyUtils.isEmpty(loginResp.token)) {
            Toast.show(R.string.one_key_login_fail);
            return;
        }
        // Saved before the request and never removed by this code, so it stays saved even if
        // loading the user info fails.
        CacheManger.saveToken(loginResp.token);
        RetrofitManager.getInstance().create(Api.class).getUserInfo()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Root<UserInfo> root) {
                        // Saved and handed to mMainViewModel before any navigation, so the next
                        // screen finds it.
                        CacheManger.saveUserInfo(root.data);
                        mMainViewModel.changeUserInfo(root.data);
                        if (account != null) {
                            // Only the account name is remembered; the password is stored as
                            // empty.
                            CacheManger.setLoginAccountPwd(account, "");
                        }
                        // A null data skips phone binding and finishes straight away.
                        if (bindPhone && root.data != null && EmptyUtils.isEmpty(root.data.mobile)) {
                            // The result comes back to onActivityResult under REQUEST_BIND_PHONE.
                            startActivityForResult(new Intent(requireContext(), BindPhoneActivity.class), REQUEST_BIND_PHONE);
                        } else {
                            loginFinished();
                        }
                    }
                });
    }

    /**
     * The phone number has no account yet: BindUsernameActivity creates one for it (uk names the
     * verified number) and returns its login reply.
     */
    protected void noAccountToBind(String uk, String phone) {
        Intent intent = new Intent(requireContext(), BindUsernameActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("uk", uk);
        // The reply is read back in onActivityResult from the extras loginResp and userName.
        startActivityForResult(intent, REQUEST_BIND_USERNAME);
    }

    /**
     * Several accounts share the phone number: the user picks one (by user name).
     */
    protected void showUserListDialog(List<AccountEntity> list, DataRunnable<AccountEntity> onChosen) {
        // list must not be null; each item shows the user name and carries its entity.
        List<ChooseItem> items = list.stream()
                .map(entity -> new ChooseItem(entity.userName, false, entity))
                .collect(Collectors.toList());
        SingleChoose2Dialog dialog = SingleChoose2Dialog.newInstance(getString(R.string.choose_account), items);
        dialog.setOnConfirmClickListener(getString(R.string.confirm_choose), (adapter, itemBean, position) -> {
            if (onChosen != null) {
                // position indexes the original list, which holds because the items were built in
                // its order.
                onChosen.run(list.get(position));
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_USERNAME) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The new account skips phone binding (false) and its user name is remembered; a
                // cancelled result or missing data leaves the user on this page.
                getUserInfo((LoginResp) data.getSerializableExtra("loginResp"), false, data.getStringExtra("userName"));
            }
        } else if (requestCode == REQUEST_BIND_PHONE) {
            // Logged in either way; binding the phone can be done later.
            loginFinished();
        }
    }

    /**
     * Finishing the host activity after opening the main screen keeps back navigation from
     * returning to login.
     */
    private void loginFinished() {
        goActivity(MainActivity.class);
        requireActivity().finish();
    }
}
