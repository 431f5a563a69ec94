/*
 * Builds the home tab: shortcut buttons and a grid of modules open other screens, a short news
 * list is shown, and the top bar fades in as the app bar collapses. mHomeLibs is the list handed
 * to the adapter with setNewInstance, so every change to it is a clear or add followed by
 * notifyDataSetChanged. Each time the tab becomes visible, the module grid is reloaded from the
 * server and the news list is refetched. If the login state has changed since the last showing,
 * the grid is first reset to only the local "more" entry. A keyword picked on the search screen
 * returns through onActivityResult and opens the search result screen.
 */
package cn.fenvemex.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentHomeBinding;
import cn.fenvemex.entity.HomeLibItem;
import cn.fenvemex.entity.InfoEntity;
import cn.fenvemex.enumeration.FxToolsEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.home.HomeLibResp;
import cn.fenvemex.http.api.info.InfoSearchReq;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.HomeNewbieShower;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.DebugActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.FxToolsActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleActivity;
import cn.fenvemex.view.activity.home.administrative_penalties.AdministrativePenaltiesActivity;
import cn.fenvemex.view.activity.home.book.BookListActivity;
import cn.fenvemex.view.activity.home.law_document.LawDocumentsListActivity;
import cn.fenvemex.view.activity.home.law_paraphrase.LawParaphraseActivity;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineActivity;
import cn.fenvemex.view.activity.home.periodical.PeriodicalThesisActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsActivity;
import cn.fenvemex.view.activity.home.search.HomeSearchActivity;
import cn.fenvemex.view.activity.home.search.HomeSearchResultActivity;
import cn.fenvemex.view.activity.home.search.ISearchActivity;
import cn.fenvemex.view.activity.home.tiantong.TianTongCodeActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.adapter.HomeLibAdapter;
import cn.fenvemex.view.adapter.HomeWeekUpdateAdapter;
import cn.fenvemex.view.widget.behavior.LogoSearchBehavior;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.ToastUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class HomeFragment extends BaseFragment {

    private FragmentHomeBinding mBinding;
    private HomeLibAdapter mHomeLibAdapter;
    private HomeNewbieShower mHomeNewbieShower;
    private HomeWeekUpdateAdapter mWeekUpdateAdapter;
    /**
     * Request code passed to HomeSearchActivity and matched again in onActivityResult; both sides
     * must use this same value.
     */
    private final int mRequestCodeForSearch = 1;
    /**
     * Same instance the adapter renders, so edits here only show after the adapter is notified.
     */
    private List<HomeLibItem> mHomeLibs = new ArrayList<>();
    /**
     * Login state seen when the tab was last visible; compared in onLazyHiddenChanged to detect a
     * login or logout in between.
     */
    private boolean mIsLogin = false;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are an empty bundle; the fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = FragmentHomeBinding.bind(view);
        // clickDelay is applied to the tapped view before opening search; the chosen keyword comes
        // back to onActivityResult under mRequestCodeForSearch.
        mBinding.tvSearch2.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            HomeSearchActivity.open(this, null, mRequestCodeForSearch);
        });
        mBinding.vFxOutline.setOnClickListener(v -> {
            goActivity(v, FxOutlineActivity.class);
        });
        mBinding.vFxLawsRegulations.setOnClickListener(v -> {
            goActivity(v, LawsRegulationsActivity.class);
        });
        mBinding.vAdjudgeRule.setOnClickListener(v -> {
            goActivity(v, AdjudgeRuleActivity.class);
        });
        mBinding.vSimilarJudgment.setOnClickListener(this::goSimilarJudgment);

        mBinding.cardFxTools.setClipToOutline(false);

        // 首页下方模块
        mHomeLibAdapter = new HomeLibAdapter(0, FxToolsEnum.IconType.HOME_INSTITUTION);
        // Seeded with only the "more" entry so the grid is not empty before loadModuleLib answers.
        mHomeLibs
                .add(HomeLibItem.getMore());
        mHomeLibAdapter.setNewInstance(mHomeLibs);
        mBinding.recyclerviewFxTools.setAdapter(mHomeLibAdapter);
        // A logged-out user is always sent to login. An item flagged needUpgradeApp shows a toast
        // and stops. Otherwise a non-empty weburl opens the web view regardless of type, and only
        // items without one reach the type branches.
        mHomeLibAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!UserUtils.isLogin()) {
                goActivity(view1, LoginActivity.class);
            } else {
                HomeLibItem homeLibItem = mHomeLibAdapter.getItem(position);
                boolean needUpgrade = homeLibItem.needUpgradeApp();
                if (needUpgrade) {
                    ToastUtils.show(R.string.need_upgrade_module);
                    return;
                }
                FxToolsEnum type = homeLibItem.getFxToolsEnum();
                if (EmptyUtils.isNotEmpty(homeLibItem.weburl)) {
                    goWebActivity(view1, homeLibItem.getShowName(), homeLibItem.weburl);
                } else {
                    // A type matched by none of these branches does nothing on click.
                    if (type == FxToolsEnum.MORE) {
                        goActivity(view1, FxToolsActivity.class);
                    }else if (type == FxToolsEnum.FLGD) {
                        // 观点
                        goActivity(view1, LawViewpointActivity.class);
                    }else if (type == FxToolsEnum.QKLW) {
                        // 论文
                        goActivity(view1, PeriodicalThesisActivity.class);
                    }else if (type == FxToolsEnum.FTSY) {
                        // 法条
                        goActivity(view1, LawParaphraseActivity.class);
                    }else if (type == FxToolsEnum.FLTS) {
                        // 法律图书
                        goActivity(view1, BookListActivity.class);
                    }else if (type == FxToolsEnum.FLWS) {
                        // 法律文书
                        goActivity(view1, LawDocumentsListActivity.class);
                    }else if (type == FxToolsEnum.TTMZK) {
                        // 天同码知库
                        goActivity(view1, TianTongCodeActivity.class);
                    }else if (type == FxToolsEnum.MFDZK) {
                        // 民法典知库
                        goWebActivity(view1, homeLibItem.getShowName(), NullUtils.format(homeLibItem.weburl, "https://mfd.legalportal.example/index.html?isapp=1").toString());
                    }else if (type == FxToolsEnum.XFZK) {
                        // 刑法知库
                        goWebActivity(view1, homeLibItem.getShowName(), NullUtils.format(homeLibItem.weburl, "https://xcxxfzk.legalportal.example").toString());
                    }else if (type == FxToolsEnum.ZNWD) {
                        // 智能问答
                        goWebActivity(view1, homeLibItem.getShowName(), NullUtils.format(homeLibItem.weburl, "https://ask.qa-vendor.example/h5web/#/freeQa?opretaId=0&token=&userId=0&systemId=fxsys").toString());
                    }else if (type == FxToolsEnum.XZCFK) {
                        // 行政处罚库
                        goActivity(view1, AdministrativePenaltiesActivity.class);
                    }else if (type == FxToolsEnum.MSF) {
                        goWebActivity(view1, homeLibItem.getShowName(), homeLibItem.weburl);
                    }else if (type == FxToolsEnum.XSF) {
                        goWebActivity(view1, homeLibItem.getShowName(), homeLibItem.weburl);
                    }
                }
            }
        });

        // Posted so the logo and the overview block have been laid out and report real sizes and
        // positions.
        mBinding.ivLogo2.post(() -> {
            // statusBar高 + logo图标高 + 20dp上padding + 10dp下padding
            ViewGroup.LayoutParams layoutParams = mBinding.topBarBg.getLayoutParams();
            // E.g. status bar 72px, logo 96px and 20dp = 60px at density 3 give 228px. The minimum
            // height below adds 10dp, giving 258px.
            int barMaxHeight = DisplayUtil.getBarHeight(requireContext()) + mBinding.ivLogo2.getHeight() + dip2px(20);
            layoutParams.height = barMaxHeight;
            int toolBarMinHeight = dip2px(10) + layoutParams.height;
            mBinding.appbarLayoutContent.setMinimumHeight(toolBarMinHeight);

            // 计算概览区域位置
            int[] llRkLocation = new int[2];
            mBinding.llRk.getLocationInWindow(llRkLocation);
            int y = llRkLocation[1];
            // Distance the overview block travels before it reaches the bottom of the top bar.
            // E.g. a block at y=900 gives 900 - 228 = 672, which becomes the logo/search
            // behavior's scroll range.
            int position = y - barMaxHeight;

            LogoSearchBehavior logoSearchBehavior = (LogoSearchBehavior)
                    ((CoordinatorLayout.LayoutParams) mBinding.flLogoSearch.getLayoutParams()).getBehavior();
            logoSearchBehavior.setTotalScrollRange(position);
        });

        // 实现顶部背景条的渐进显示
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Alpha reaches 1 at half the total scroll range and stays clamped there. With a range
            // of 600 and an offset of -150, the alpha is 300 / 600 = 0.5.
            float progress = Math.min(-verticalOffset * 2 / (float) mBinding.appbarLayout.getTotalScrollRange(), 1);
            mBinding.topBarBg.setAlpha(progress);
        });

        // 最新资讯文章
        mWeekUpdateAdapter = new HomeWeekUpdateAdapter();
        mWeekUpdateAdapter.setOnItemClickListener(this::onWeekUpdateItemClick);
        mBinding.recyclerviewWeekUpdate.setEnableRefresh(false);
        mBinding.recyclerviewWeekUpdate.setEnableLoadMore(false);
        mBinding.recyclerviewWeekUpdate.getContentView().setAdapter(mWeekUpdateAdapter);
        MaterialDividerItemDecoration dividerItemDecoration = new MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDividerColor(getColor(R.color.line_color));
        mBinding.recyclerviewWeekUpdate.getContentView().addItemDecoration(dividerItemDecoration);

        debug();
    }

    private void debug() {

    }

    /**
     * Returns true so the long click is consumed after opening the debug screen.
     */
    private boolean onDebugLongClick(View view) {
        goActivity(DebugActivity.class);
        return true;
    }

    /**
     * 类案推荐功能
     */
    private void goSimilarJudgment(View v) {
        // Requests a token with a progress indicator and appends the returned data to the web
        // address as the token parameter. The web view only opens on success.
        RetrofitManager.getInstance().create(Api.class).getTokenLajs()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<String>>(this) {
                    @Override
                    public void onSuccess(Root<String> stringRoot) {
                        String url = "https://m-lajs.legalportal.example/lawapp_mobile_web/m/v5/web/lajs/LajsIndex.html?location=index" +
                                "&loginurl=m-v2.legalportal.example&iscommon=1&isapp=1&tokenType=jtoken&token=" + stringRoot.data;
                        goWebActivity(v, R.string.similar_judgment, url);
                    }
                });
    }

    @Override
    protected void onLazyHiddenChanged(boolean visible, boolean isLazyInited) {
        super.onLazyHiddenChanged(visible, isLazyInited);

        // Nothing is reloaded when the tab is hidden. Each time it becomes visible, both the
        // module grid and the news list are fetched again.
        if (visible) {
            // After a login or logout, the modules from the previous state are dropped at once.
            // Only "more" stays until loadModuleLib replaces the list.
            if(mIsLogin != UserUtils.isLogin()) {
                mIsLogin = UserUtils.isLogin();
                mHomeLibs.clear();
                mHomeLibs
                        .add(HomeLibItem.getMore());
                mHomeLibAdapter.notifyDataSetChanged();
            }
            // 更新状态栏
            ((BaseActivity) requireActivity()).setStateBarLightMode();
            loadModuleLib();
            loadInfoList();
        }
    }

    /**
     * 点击最新资讯文章事件
     */
    private void onWeekUpdateItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The detail page is a web view; the tapped item's id is appended as the id parameter.
        WebViewActivity.open(requireContext(),
                getString(R.string.info_detail),
                "https://m-v2.legalportal.example/" +
                        "pages/index/informationContent?app=1&id=" +
                        mWeekUpdateAdapter.getItem(position).id);
    }

    private void loadInfoList() {
        // Fetches page 1 with 10 items of type "1". Because hasMoreData is false and isFirstPage
        // is true, the observer treats each result as the complete list and replaces the previous
        // one.
        InfoSearchReq req = new InfoSearchReq();
        req.pagenum = 1;
        req.pagesize = 10;
        req.type = "1";
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.info.Api.class)
                .list(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<InfoEntity>>, InfoEntity>(this,
                        mWeekUpdateAdapter, mBinding.recyclerviewWeekUpdate, mBinding.recyclerviewWeekUpdate) {

                    @Override
                    public List<InfoEntity> getListData(@androidx.annotation.Nullable Root<List<InfoEntity>> root) {
                        return root.data;
                    }

                    @Override
                    public boolean hasMoreData(@androidx.annotation.Nullable Root<List<InfoEntity>> root) {
                        return false;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return true;
                    }
                });
    }

    /**
     * 加载下方首页模块信息
     */
    private void loadModuleLib() {
        // The body carries the platform name and a fixed versionCode.
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder
                .addParam("appType", "android")
                .addParam("versionCode", 45);
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.home.Api.class)
                .list(requestBodyBuilder.build())
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<HomeLibResp>>(this) {
                    @Override
                    public void onSuccess(Root<HomeLibResp> response) {
                        // Cleared first so a response fully replaces the current grid instead of
                        // appending to it.
                        mHomeLibs
                                .clear();
                        try {
                            // Keeps only items with isVisible(0), sorts them by sort_num in
                            // ascending order, then appends "more". E.g. sort_num 3, 1, 2 becomes
                            // 1, 2, 3, more, so "more" is always last.
                            if (EmptyUtils.isNotEmpty(response.data.libindex)) {
                                mHomeLibs
                                        .addAll(response.data.libindex.stream().filter(homeLibItem -> homeLibItem.isVisible(0)).collect(Collectors.toList()));
                                mHomeLibs
                                        .sort(Comparator.comparingInt(p -> p.sort_num));
                                // 首页里面没有这个信息 前端直接写死在后面的更多图标的位置
                                mHomeLibs
                                        .add(HomeLibItem.getMore());

                                mHomeLibAdapter.notifyDataSetChanged();

                                // The newbie guide runs at most once per install: it needs no
                                // guide currently showing and the cache flag to be unset.
                                if (mHomeNewbieShower == null && !CacheManger.isNewbieShowed()) {
                                    // 最后一项更多是写死在页面中的普通图标 不是数据库中的 所以其后引用位置要减1
                                    mBinding.recyclerviewFxTools.post(() -> {
                                        // Posted so the RecyclerView has created its children. The
                                        // last adapter position is the local "more" icon, which
                                        // the guide highlights.
                                        View moreIcon = mBinding.recyclerviewFxTools.getChildAt(mHomeLibAdapter.getItemCount() - 1);
                                        // If the child is not laid out yet, the guide is skipped
                                        // for now and can show on a later load, because the cache
                                        // flag is still unset.
                                        if (moreIcon != null) {
                                            View iconView = moreIcon.findViewById(R.id.iv_icon);
                                            mHomeNewbieShower = new HomeNewbieShower();
                                            mHomeNewbieShower.show(
                                                    ((MainActivity) requireActivity()),
                                                    iconView, mBinding.vWeekUpdate, mHomeLibAdapter.getItemCount());
                                            // Setting the cache flag stops later loads from
                                            // showing the guide again. Clearing the field lets the
                                            // null check above work.
                                            mHomeNewbieShower.setOnDismissListener(() -> {
                                                CacheManger.setNewbieShowed();
                                                mHomeNewbieShower = null;
                                            });
                                        }
                                    });
                                }
                            } else {
                                mHomeLibs
                                        .add(HomeLibItem.getMore());
                                mHomeLibAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a cancelled search. The parsed keyword is forwarded
        // under "key_keywords" to the result screen.
        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {
            String keywords = ISearchActivity.parseResult(data);
            Bundle extra = new Bundle();
            extra.putString("key_keywords", keywords);
            goActivity(HomeSearchResultActivity.class, extra);
        }
    }
}
