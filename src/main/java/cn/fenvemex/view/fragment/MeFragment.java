/*
 * Builds the personal-center screen. initView binds the layout and then setupAppbar does four
 * things: it sets up a status bar and action bar that start transparent and fade in as the
 * AppBarLayout collapses, it places the scroll content relative to a notice bar, it starts a timer
 * that rotates notices in a ViewSwitcher, and it wires every menu entry through setClickListener.
 * Each time the fragment becomes visible it refreshes the welcome text and reloads the notice list
 * into mNoticeList, which the timer reads on each tick. loadNotice offsets the scroll view from
 * mInitScrollViewMarginTop, which holds 0 until the task posted after layout has stored the real
 * baseline.
 */
package cn.fenvemex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentMeBinding;
import cn.fenvemex.databinding.LayoutNoticeLoopItemBinding;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.utils.VersionUpdateHelper;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.login.ForgetPassword1Activity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.me.AccountBindActivity;
import cn.fenvemex.view.activity.me.BrowsingHistoryActivity;
import cn.fenvemex.view.activity.me.MyOrderActivity;
import cn.fenvemex.view.activity.me.NoticeListActivity;
import cn.fenvemex.view.activity.me.ProfileActivity;
import cn.fenvemex.view.activity.me.SearchHistoryActivity;
import cn.fenvemex.view.activity.me.SuggestionsActivity;
import cn.fenvemex.view.activity.me.collect.MyCollectActivityV2;
import cn.fenvemex.view.activity.me.doc.MyDocumentActivity;
import cn.fenvemex.view.activity.me.invite.UseInviteCodeActivity;
import cn.fenvemex.view.activity.me.invoice.InvoiceMgrActivity;
import cn.fenvemex.view.activity.me.note.MyNoteActivity;
import cn.fenvemex.view.activity.me.permission.UserPermissionActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyActivity;
import cn.fenvemex.view.activity.me.post.PostAddressMgrActivity;
import cn.fenvemex.view.activity.me.retrieval.MyRetrievalActivityV2;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.fragment.dialog.VersionDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.HeartbeatTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

    /**
     * Set in initView; every other method reads views through it, so none of them may run before
     * initView.
     */
    private FragmentMeBinding mBinding;
    /**
     * Collapse fraction from 0 to 1, used as the alpha of both bars; because the offset is scaled
     * by 1.5 it reaches 1 after two thirds of the scroll range.
     */
    private float mAppbarOffsetPercent = 0.0f;
    //公告消息列 表
    private List<String> mNoticeList = null;
    //轮播公告显示索引
    private int mShowNoticeIndex = 0;
    //默认透明彩色ncestedScrollView marginTop
    private int mInitScrollViewMarginTop;

    /**
     * Passes an empty arguments bundle, since this fragment reads no parameters.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return cn.fenvemex.R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must come before setupAppbar, which reads views through mBinding.
        mBinding = FragmentMeBinding.bind(view);

        setupAppbar();

        mBinding.vProfile.setOnClickListener(v -> {
            goActivity(ProfileActivity.class);
        });

    }

    /**
     * 设置App bar
     */
    private void setupAppbar() {
        showStateBar();
        showActionBar();
        setActionBarFloat(true);
        getActionBarView().getIvBack().setVisibility(View.GONE);
        getActionBarView().setBottomLineVisible(View.VISIBLE);
        setTitle(R.string.me);//标题
        //state_bar state_action_bar 背景是透明的
        getStateBar().setBackgroundColor(getColor(R.color.text_primary_on));//状态栏背景色
        getActionBarView().getRlBar().setBackgroundColor(getColor(R.color.text_primary_on));
        getActionBarView().setTitleColor(getColor(R.color.text_primary_inverse));
        // Both bars start fully transparent; the offset listener below raises their alpha as the
        // app bar collapses.
        getStateBar().setAlpha(0);
        getActionBarView().setAlpha(0f);
        //监听AppBarLayout 滑动，逐渐背景色显示
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appbarLayout, verticalOffset) -> {
            // verticalOffset is 0 when expanded and grows more negative while collapsing. With a
            // total scroll range of 300, an offset of -100 gives 150/300 = 0.5, and -200 gives
            // 1.0; -250 would give 1.25, which the next line caps at 1.
            mAppbarOffsetPercent = Math.abs(verticalOffset * 1.5f) / appbarLayout.getTotalScrollRange();
            mAppbarOffsetPercent = Math.min(mAppbarOffsetPercent, 1.0f);
            getActionBarView().setAlpha(mAppbarOffsetPercent);
            getStateBar().setAlpha(mAppbarOffsetPercent);
            // Reapplies the light status-bar mode on every offset change, so the mode holds as the
            // bar background fades in.
            setStateBarMode();
        });

        // The factory inflates the notice item layout for each child view the ViewSwitcher
        // creates; the heartbeat listener writes the text into whichever child is next.
        mBinding.viewSwitcher.setFactory(() -> LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_notice_loop_item, null));

        //动态获取AppBarLayout高度，并指定nestedScrollView 位置
        mBinding.llNotice.post(() -> {
            // Runs after layout, when heights and window positions are known. offsetHeight is the
            // part of the app bar below the notice bar's top edge. For example, an app bar height
            // of 600 with the notice bar at window y 450 gives offsetHeight 150 and topMargin
            // -150, which pulls the scroll view up to start at the notice bar.
            int[] location = {0, 0};
            mBinding.llNotice.getLocationInWindow(location);
            int offsetHeight = mBinding.appbarLayout.getHeight() - location[1];
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.nestedScrollView.getLayoutParams();
            layoutParams.topMargin = -offsetHeight;
            // This baseline is stored so loadNotice can rebuild the margin from it instead of
            // stacking its adjustments on top of each other.
            mInitScrollViewMarginTop = layoutParams.topMargin;//初始topMargin
            mBinding.nestedScrollView.setLayoutParams(layoutParams);
            mBinding.nestedScrollView.invalidate();
        });

        //心跳定时轮播公告
        mBinding.vHeartbeat.setInterval(3, TimeUnit.SECONDS);
        // Called every 3 seconds. It does nothing while the list is null or empty, puts the
        // current notice into the hidden next view, then switches to that view. With 3 notices,
        // successive ticks show indexes 0, 1, 2, 0.
        mBinding.vHeartbeat.setOnHeartbeatListener((HeartbeatTextView.OnHeartbeatListener) view -> {
            if (EmptyUtils.isEmpty(mNoticeList)) return;
            // The wrap check also covers the case where a reload has replaced the list with a
            // shorter one since the last tick.
            if (mShowNoticeIndex > (mNoticeList.size() - 1)) {
                mShowNoticeIndex = 0;
            }
            LayoutNoticeLoopItemBinding noticeLoopItemBinding = LayoutNoticeLoopItemBinding.bind(mBinding.viewSwitcher.getNextView());
            noticeLoopItemBinding.tvNotice.setText(mNoticeList.get(mShowNoticeIndex));
            mBinding.viewSwitcher.showNext();
            mShowNoticeIndex++;
        });

        setClickListener();
    }

    /**
     * Most entries pass the clicked view to the goActivity overload; the retrieval,
     * reset-password, about and contact entries use other paths.
     */
    private void setClickListener() {
        //消息中心
        mBinding.llNotice.setOnClickListener(v -> goActivity(v, NoticeListActivity.class));
        //收藏
        mBinding.vMyCollect.setOnClickListener(v -> goActivity(v, MyCollectActivityV2.class));
        //My Note
        mBinding.vMyNote.setOnClickListener(v -> goActivity(v, MyNoteActivity.class));
        //My Retrieval
        mBinding.vMyRetrieval.setOnClickListener(v -> goActivity(MyRetrievalActivityV2.class));
        //My Document
        mBinding.vMyDocument.setOnClickListener(v -> goActivity(v, MyDocumentActivity.class));
        //浏览历史
        mBinding.vBrowsingHistory.setOnClickListener(v -> goActivity(v, BrowsingHistoryActivity.class));
        //数据库
        mBinding.vBuyDatabase.setOnClickListener(v -> goActivity(v, VIPBuyActivity.class));
        //搜索历史
        mBinding.vSearchHistory.setOnClickListener(v -> goActivity(v, SearchHistoryActivity.class));

        //重置密码
        mBinding.vResetPassword.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isResetPwd", true);
            goActivity(ForgetPassword1Activity.class, bundle);
        });

        //账号绑定
        mBinding.vAccountBind.setOnClickListener(v -> goActivity(v, AccountBindActivity.class));
        //用户权限
        mBinding.vUserPermission.setOnClickListener(v -> goActivity(v, UserPermissionActivity.class));
        //使用邀请码
        mBinding.vUseInviteCode.setOnClickListener(v -> goActivity(v, UseInviteCodeActivity.class));
        //我的订单
        mBinding.vMyOrder.setOnClickListener(v -> goActivity(v, MyOrderActivity.class));

        //发票管理
        mBinding.vInvoiceMgr.setOnClickListener(v -> goActivity(v, InvoiceMgrActivity.class));
        //快递地址管理
        mBinding.vPostAddressMgr.setOnClickListener(v -> goActivity(v, PostAddressMgrActivity.class));
        //购买商品
        mBinding.vBuyGoods.setOnClickListener(v -> {
            goActivity(v, VIPBuyActivity.class);
        });
        //建议与投诉
        mBinding.vSuggestions.setOnClickListener(v -> goActivity(v, SuggestionsActivity.class));

        //关于
        mBinding.vAboutFx.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Opens the about page in a WebViewActivity with an empty title.
            WebViewActivity.open(requireContext(), "", "https://m.lawportal.example/portal/moveabout.html");
        });
        //联系我们
        mBinding.vContactUs.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            WebViewActivity.open(requireContext(), getString(cn.fenvemex.R.string.contact_us), "https://m.lawportal.example/portal/contact.html");
        });

        //清理缓存
        mBinding.vClearCache.setOnClickListener(this::clearCache);
        //检查更新
        mBinding.vCheckUpgrade.setSubText("v4.16.0");
        // A manual check runs on tap; a long press is consumed, and setup also starts an automatic
        // check that may replace the sub text.
        mBinding.vCheckUpgrade.setOnClickListener(this::updateVersion);
        // Returning true consumes the long press, so no click event follows it.
        mBinding.vCheckUpgrade.setOnLongClickListener(this::onLongClickVersion);
        // Runs a version check silently when the listeners are set; a newer version only changes
        // the entry's flag and sub text.
        hasNewVersion();
        //退出登录
        mBinding.vLogout.setOnClickListener(this::logout);
    }

    //退出登录
    private void logout(View v) {
        // Only the confirm button has a listener; it dismisses the dialog before starting the
        // logout request. Cancel passes null.
        AlertDialog.newInstance()
                .setTitle(R.string.tips)
                .setMessage(R.string.logout_msg)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        doLogout();
                    }
                }).showDialog(getChildFragmentManager());
    }

    //请求退出登录接口
    private void doLogout() {
        // Local logout, clearing the shared view model's user and opening LoginActivity happen
        // only in onSuccess, so a failed request leaves the user signed in on the device. The
        // request is bound to this fragment's lifecycle and shows a progress dialog.
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class)
                .loginOut()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        UserUtils.logout(requireContext());
                        //清空主页面 VM用户数据
                        mMainViewModel.changeUserInfo(null);
                        goActivity(LoginActivity.class);
                    }
                });
    }

    //清理缓存
    private void clearCache(View v) {
        // Clears the book reading-page cache, then deletes everything inside the app cache
        // directory, keeping the directory itself because only its children are passed on, and
        // shows the number of bytes freed.
        ViewClickDelayUtil.clickDelay(v);
        CacheManger.clearBookReadPage();
        File cacheDir = requireContext().getCacheDir();
        // If the cache directory is missing or not a directory, the toast shows "0KB" without
        // deleting anything.
        String message = cacheDir != null && cacheDir.isDirectory() ?
                "已清理（" + Utils.getDataSize(delFiles(cacheDir.listFiles())) + "）" : "0KB";
        Toast.show(message);
    }

    //递归删除文件
    private long delFiles(File[] list) {
        // Returns the bytes of files actually deleted; a file whose delete fails is not counted. A
        // null list, as listFiles returns for an unreadable path, yields 0. For example, files of
        // 100 and 200 bytes plus a subfolder holding a 50-byte file return 350.
        long fileSize = 0;
        if (list != null) {
            for (File f : list) {
                if (f.isFile()) {
                    long size = f.length();
                    if (f.delete()) {
                        fileSize += size;
                    }
                } else if (f.isDirectory()) {
                    fileSize += delFiles(f.listFiles());
                    // The directory is deleted only after its children, because File.delete fails
                    // on a non-empty directory.
                    f.delete();
                }
            }
        }
        return fileSize;
    }

    //设置状态栏字体颜色
    private void setStateBarMode() {
        ((BaseActivity) requireActivity()).setStateBarLightMode();
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        // When no user info is stored, the welcome text is left as it was.
        UserInfo userInfo = UserUtils.getUserInfo();
        if (EmptyUtils.isNotNull(userInfo)) {
            mBinding.tvWelcome.setText(getString(R.string.welcome_format, NullUtils.format(userInfo.userName)));
        }
    }

    @Override
    protected void onLazyHiddenChanged(boolean visible, boolean isFirstLoad) {
        super.onLazyHiddenChanged(visible, isFirstLoad);
        // The refresh runs only when the fragment becomes visible; hiding it changes nothing.
        if (visible) {
            setStateBarMode();
            showUserInfo();
            loadNotice();//获取消息列表
        }
    }

    /**
     * 检查更新
     */
    private void updateVersion(View v) {
        // Shows the version dialog when the server reports a versionCode greater than 45, and a
        // toast otherwise. A null result gives the user no feedback.
        ViewClickDelayUtil.clickDelay(v);
        VersionUpdateHelper.check(this, versionInfo -> {
            if (versionInfo != null) {
                int versionCode = versionInfo.versionCode;
                if (versionCode > 45) {
                    VersionDialog.newInstance(versionInfo)
                            .showDialog(getChildFragmentManager());
                } else {
                    Toast.show(R.string.current_is_lasted_version);
                }
            }
        });
    }

    /**
     * 是否有最新版
     */
    private void hasNewVersion() {
        // Uses the same threshold of 45 as updateVersion, but only marks the entry and shows the
        // new versionName instead of opening a dialog.
        VersionUpdateHelper.check(this, versionInfo -> {
            if (versionInfo != null) {
                int versionCode = versionInfo.versionCode;
                if (versionCode > 45) {
                    mBinding.vCheckUpgrade.setShowFlag(true);
                    mBinding.vCheckUpgrade.setSubText("v" + versionInfo.versionName);
                }
            }
        });
    }

    private boolean onLongClickVersion(View v) {
        return true;
    }

    /**
     * 获取公告消息列表
     */
    private void loadNotice() {
        // Shows no progress dialog, unlike logout. On success it stores the list and moves the
        // scroll view to fit whether the notice bar is shown or hidden.
        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.other.Api.class)
                .vipstate()//公告列表
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonListResp<String>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonListResp<String>> root) {
                        // Any exception, for example from a null root.data, is printed and the
                        // layout is left unchanged.
                        try {
                            mNoticeList = root.data.list;
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.nestedScrollView.getLayoutParams();
                            if (EmptyUtils.isEmpty(mNoticeList)) {
                                layoutParams.topMargin = mInitScrollViewMarginTop;
                                mBinding.llNotice.setVisibility(View.GONE);
                            } else {
                                // For example, a baseline of -150, a notice bar measured at 40 px,
                                // and dip2px(16) returning 48 give a topMargin of -62.
                                layoutParams.topMargin = mInitScrollViewMarginTop + mBinding.llNotice.getMeasuredHeight() + dip2px(16);
                                mBinding.llNotice.setVisibility(View.VISIBLE);
                                // Keeps the rotation index valid when the new list is shorter than
                                // the old one.
                                if (mShowNoticeIndex > (mNoticeList.size() - 1)) mShowNoticeIndex = 0;
                            }
                            // Setting the params again is what makes the new margin take effect in
                            // layout.
                            mBinding.nestedScrollView.setLayoutParams(layoutParams);
                            mBinding.nestedScrollView.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
