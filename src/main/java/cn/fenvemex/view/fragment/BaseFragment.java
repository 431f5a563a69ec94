/*
 * Common base for the app's lazily loaded fragments. It attaches the shared MainViewModel,
 * converts colors and dp units, and opens other activities or the web view screen. The view model
 * comes from the application's ViewModelStore, so every fragment built on this class gets the same
 * instance, which lives as long as the application rather than one activity. Status views are
 * FxStatusView instances tied either to the fragment itself or to a SmartRecyclerView.
 */
package cn.fenvemex.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cn.fenvemex.FxApp;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.widget.FxStatusView;
import cn.fenvemex.viewmodel.MainViewModel;

import com.duxl.baselib.ui.fragment.LazyFragment;
import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SmartRecyclerView;

public abstract class BaseFragment extends LazyFragment {
    protected MainViewModel mMainViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FxApp application = (FxApp) requireActivity().getApplication();
        // Using the application as the store owner shares this view model across all activities
        // and fragments instead of scoping it to the host activity.
        ViewModelProvider provider = new ViewModelProvider(application.getViewModelStore(), application.getDefaultViewModelProviderFactory());
        mMainViewModel = provider.get(MainViewModel.class);
    }

    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    protected int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(requireContext(), colorId);
    }

    protected void goActivity(Class clazz) {
        // Integer.MIN_VALUE marks "no request code", so the overloads without one start the
        // activity without asking for a result.
        goActivity(clazz, null, Integer.MIN_VALUE);
    }

    protected void goActivity(Class clazz, int requestCode) {
        goActivity(clazz, null, requestCode);
    }

    protected void goActivity(Class clazz, Bundle bundle) {
        goActivity(clazz, bundle, Integer.MIN_VALUE);
    }

    protected void goActivity(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Any other value is passed to startActivityForResult as the request code, and the result
        // comes back to this fragment.
        if (requestCode == Integer.MIN_VALUE) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    protected void goActivity(View view, Class clazz) {
        // The tapped view goes through ViewClickDelayUtil.clickDelay before navigation starts.
        ViewClickDelayUtil.clickDelay(view);
        goActivity(clazz);
    }

    protected void goWebActivity(View view, String title, String url) {
        ViewClickDelayUtil.clickDelay(view);
        WebViewActivity.open(requireContext(), title, url);
    }

    protected void goWebActivity(View view, @StringRes int title, String url) {
        // Resolves the string resource and defers to the String overload.
        goWebActivity(view, getString(title), url);
    }

    @Override
    protected IStatusView initStatusView() {
        // The default status view is bound to the whole fragment.
        return new FxStatusView(this, this);
    }

    /**
     * @description 初始化SmartRecyclerView状态视图
     */
    protected FxStatusView resetRecyclerStatusView(SmartRecyclerView smartRecyclerView) {
        // Binds the status view to the list instead of the whole fragment, and returns it so
        // callers can configure it further.
        FxStatusView statusView = new FxStatusView(this, smartRecyclerView);
        smartRecyclerView.setStatusView(statusView);
        return statusView;
    }

    public int dip2px(int dip) {
        return DisplayUtil.dip2px(requireContext(), dip);
    }

    @Override
    @CallSuper
    protected void onLazyHiddenChanged(boolean visible, boolean firstTime) {

    }
}
