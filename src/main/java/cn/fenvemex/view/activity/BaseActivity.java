/*
 * Shared base for the app's activities. On top of the library base activity it adds app-wide
 * state, action-bar styling, navigation, progress dialogs and a fixed resource configuration.
 * initParams takes MainViewModel from the application's ViewModelStore, so every activity shares
 * one instance. initView must find it already set, because it subscribes to user-info changes and
 * may request the customer-service data. Each user-info change fetches a new token that is cached
 * through CacheManger, and the goActivity overloads all meet in one method that uses
 * Integer.MIN_VALUE to mean no result is wanted.
 */
package cn.fenvemex.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import cn.fenvemex.FxApp;
import cn.fenvemex.R;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.api.other.CustomerServerResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.widget.FxStatusView;
import cn.fenvemex.viewmodel.MainViewModel;

import com.duxl.baselib.http.BaseHttpObserver;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.duxl.baselib.widget.dialog.ProgressDialog;

public abstract class BaseActivity extends com.duxl.baselib.ui.activity.BaseActivity {
    protected MainViewModel mMainViewModel;
    /**
     * Created on first show and set back to null on hide, so each show after a hide builds a new
     * dialog.
     */
    private ProgressDialog mProgressDialog;

    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // The provider uses the application's store, so get returns the same MainViewModel to
        // every activity instead of a per-screen copy.
        ViewModelProvider viewModelProvider = new ViewModelProvider(((FxApp) getApplication()).getViewModelStore(),
                ((FxApp) getApplication()).getDefaultViewModelProviderFactory());
        mMainViewModel = viewModelProvider.get(MainViewModel.class);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Appending "" turns a null title into the text "null". HTML is rendered, so "a&amp;b"
        // shows as "a&b".
        super.setTitle(Html.fromHtml(title + "", Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setStateBarDarkMode();
        DisplayUtil.setNavBarColor(this, getColor(R.color.bg_color));

        // Observed with this activity as lifecycle owner; each change requests a new token,
        // including the value delivered when observing starts if one is already set.
        mMainViewModel.getUserInfoLiveData().observe(this, userInfo -> {
            System.out.println("用户信息发生变化： " + userInfo);
            getTokenXzcf(); // 重新获取行政处罚的token
        });

        // The customer-service info is requested only while the shared view model holds none; once
        // a result has been stored, later activities skip the call.
        if (null == mMainViewModel.getCustomerServer().getValue()) {
            RetrofitManager.getInstance().create(Api.class).customerServer()
                    .compose(new LifecycleTransformer<>(this))
                    .subscribe(new BaseHttpObserver<Root<CustomerServerResp>>() {
                        @Override
                        public void onSuccess(Root<CustomerServerResp> root) {
                            mMainViewModel.changeCustomerServer(root.data);
                        }
                    });
        }
    }

    /**
     * 设置 白色的actionbar
     */
    protected void setWhiteActionBar() {
        if (null != getActionBarView()) {
            ImageView ivBack = getActionBarView().getIvBack();
            int color = getColor(R.color.text_primary_inverse);
            ivBack.setImageTintList(ColorStateList.valueOf(color));
            getActionBarView().setTitleColor(color);
        }
        setActionBarBackgroundColor(Color.TRANSPARENT);
        setStateBarLightMode();
    }

    /**
     * 设置actionbar的颜色
     *
     * @param color
     */
    protected void setActionBarBackgroundColor(int color) {
        if (null != getActionBarView()) {
            // The inner bar layout is colored when present, otherwise the whole action bar view;
            // the status bar is recolored in either case, so the two always match.
            if (null != getActionBarView().getRlBar()) {
                getActionBarView().getRlBar().setBackgroundColor(color);
            } else {
                getActionBarView().setBackgroundColor(color);
            }
        }
        getStateBar().setBackgroundColor(color);
    }

    /**
     * 获取actionBar的底部Y坐标，用于在画面中，set一个view到actionbar的位置
     *
     * @param isIncludingStateBar 是否包括statusbar
     * @return
     */
    protected int getActionBarBottomY(boolean isIncludingStateBar) {
        int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
        // Example: with an action bar of 132 px and a bar height of 66 px, passing true returns
        // 198 and false returns 132.
        return isIncludingStateBar ? actionBarHeight + DisplayUtil.getBarHeight(this) : actionBarHeight;
    }

    protected void goActivity(Class clazz) {
        goActivity(clazz, null, Integer.MIN_VALUE);
    }

    protected void goActivity(Class clazz, int requestCode) {
        goActivity(clazz, null, requestCode);
    }

    protected void goActivity(Class clazz, Bundle bundle) {
        goActivity(clazz, bundle, Integer.MIN_VALUE);
    }

    protected void goActivity(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Integer.MIN_VALUE means no result is wanted; any other value, even a negative one, goes
        // to startActivityForResult.
        if (requestCode == Integer.MIN_VALUE) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected IStatusView initStatusView() {
        return new FxStatusView(this, this);
    }

    protected FxStatusView resetRecyclerStatusView(SmartRecyclerView smartRecyclerView) {
        FxStatusView fxStatusView = new FxStatusView(this, smartRecyclerView);
        smartRecyclerView.setStatusView(fxStatusView);
        return fxStatusView;
    }

    /**
     * 显示等到dialog
     */
    protected void showProgressDialog() {
        showProgressDialog(R.string.loading);
    }

    protected void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    protected void showProgressDialog(String msg) {
        // The field is cleared only by hideProgressDialog, so a dialog closed any other way is
        // reused by the next show.
        if (EmptyUtils.isNull(mProgressDialog)) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show(msg);
    }

    protected void hideProgressDialog() {
        if (EmptyUtils.isNotNull(mProgressDialog)) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public Resources getResources() {
        // Every call overwrites the configuration with defaults, among them a font scale of 1, so
        // the system font size does not change the app's text; the same Resources object is
        // updated in place each time.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public int dip2px(float dip) {
        return DisplayUtil.dip2px(this, dip);
    }

    /**
     * Called from the user-info observer; the token is saved only when the response carries data,
     * so a null data leaves the cache untouched.
     */
    private void getTokenXzcf() {
        RetrofitManager.getInstance().create(Api.class).getTokenXzcf()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<String>>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        if (EmptyUtils.isNotNull(root.data)) {
                            CacheManger.saveTokenXzcf(root.data);
                        }
                    }
                });
    }
}
