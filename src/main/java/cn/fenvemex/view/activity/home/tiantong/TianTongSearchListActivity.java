/*
 * Shows a paged list of case results from the Api search call and keeps two sets of chosen
 * conditions: one from the advanced search screen (mAdvanceParam) and one from the filter dialog
 * or a passed-in label (mFilterParam). getAllCheckedFilter merges both sets. That merged list
 * drives the chips in the flow layout, the SearchParamReq built for each request, and the search
 * record that can be saved. Any change to conditions or sort goes through the same path: update
 * the params, rebuild chips with setSearchFilter, reset mPageNum to 1 and call loadData. Each
 * response also refreshes mFilter, the case-source options that the filter dialog offers next
 * time.
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityTianTongSearchListBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.enumeration.TianTongSortEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.tiantong.Api;
import cn.fenvemex.http.api.tiantong.CatalogListResp;
import cn.fenvemex.http.api.tiantong.SearchParamReq;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.TianTongListAdapter;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.AppManager;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 天同搜索
 */
public class TianTongSearchListActivity extends BaseRecyclerViewActivity {

    // region 常量

    /**
     * 标签
     */
    public static final String PARAM_LABEL = "key_label";

    /**
     * Request code for the advanced search screen; onActivityResult only acts on results that
     * carry this code and RESULT_OK.
     */
    private final int mRequestCodeForSearch = 1;

    // endregion 常量

    // region 变量

    private ActivityTianTongSearchListBinding mBinding;

    /**
     * Created lazily in getAdapter; loadData hands it to the observer, so getAdapter must have run
     * first.
     */
    private TianTongListAdapter mAdapter;

    /**
     * Conditions from the advanced search screen, read from the launch intent and replaced in
     * onActivityResult; null when there are none or after a dialog reset.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;

    /**
     * Conditions confirmed in the filter dialog, plus any label passed in through PARAM_LABEL;
     * null means none.
     */
    private BaseFilterDialog.FilterParam mFilterParam;

    /**
     * Case-source options for the filter dialog, built by filterItem from the latest response; set
     * to null whenever the conditions change, until the next response fills it again.
     */
    private List<DictionaryEntity> mFilter;

    /**
     * Current sort order; its value goes into every request and its ordinal marks the checked row
     * in the sort popup.
     */
    private TianTongSortEnum mSortEnum = TianTongSortEnum.ally;

    // endregion 变量

    // region 系统方法

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tian_tong_search_list;
    }

    // region 启动方法

    /**
     * @param fromActivity     跳转源
     * @param advanceSearchParam 传递 搜索条件数据
     */
    public static void open(BaseActivity fromActivity, BaseAdvanceSearchActivity.SearchParam advanceSearchParam) {
        // The advanced parameters travel in the intent and are read back by
        // BaseAdvanceSearchActivity.parseParam in initParams.
        Intent intent = new Intent(fromActivity, TianTongSearchListActivity.class);
        intent.putExtra("key_advance_param", advanceSearchParam);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Activity> activityList = AppManager.getAppManager().getActivityList();
        // A label tap inside this screen opens a new instance of it, so the instance just below in
        // the stack is closed if it is the same class, which stops repeated label taps from piling
        // up screens.
        if (activityList.size() > 1 && activityList.get(activityList.size() - 2) instanceof TianTongSearchListActivity) {
            // 结束倒数第二个Activity
            activityList.get(activityList.size() - 2).finish();
        }
    }

    // endregion 启动方法

    // endregion 系统方法

    // region 重写方法

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        String label = intent.getStringExtra(PARAM_LABEL);
        // A missing extra leaves the param null; every later use checks for null.
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = BaseFilterDialog.parseParam(intent);
        // A label opened from a list item becomes a tag (biaoQian) condition, using the label as
        // both id and text; FilterParam is created first if the intent had none.
        if (EmptyUtils.isNotEmpty(label)) {
            if (mFilterParam == null) {
                mFilterParam = new BaseFilterDialog.FilterParam();
            }
            // 传入的标签默认加入到搜索条件中
            mFilterParam.checkedFilters.add(new CheckedFilter(label, label, SearchFilterFieldEnum.biaoQian));
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.ttm_code);
        mBinding = ActivityTianTongSearchListBinding.bind(view);
        setActionBarFloat(true);
        setWhiteActionBar();
        // Advanced search is opened with every current condition from both sources; its result
        // comes back through onActivityResult.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            TianTongAdvanceSearchActivity.open(this, param, mRequestCodeForSearch);
        });
        // Keeps the collapsible bar region at least as tall as the bottom of the floating action
        // bar, so collapsed content does not slide under it.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // verticalOffset is zero or negative while collapsing. Example: offset -5 gives top 5 and
        // alpha 5/10 = 0.5; once top passes 10 the bar is fully opaque.
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int top = -verticalOffset;
            if (top > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), top / 1.0f / 10));
            }
        });
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(view1 -> {
            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            // The dialog gets the case-source options from the last response and a fresh copy of
            // all current conditions, so editing in the dialog does not touch the live lists until
            // confirm.
            TianTongFilterDialog.newInstance(mFilter, param)
                    .setOnConfirmClickListener(filterParam -> {
                        // The confirmed dialog conditions replace mFilterParam outright. The
                        // advanced set is then trimmed for the case-source field against the
                        // confirmed list, so a source removed in the dialog does not survive
                        // through mAdvanceParam.
                        mFilterParam = filterParam;
                        if (mAdvanceParam != null) {
                            mAdvanceParam.dropUnchecked(filterParam.checkedFilters, SearchFilterFieldEnum.anLiLaiYuan);
                        }
                        setSearchFilter(false);
                        mPageNum = 1;
                        loadData(mPageNum);
                    })
                    .setOnResetClickListener(() -> {
                        // Reset clears both sources, which leaves no chips and an unfiltered
                        // search.
                        mFilterParam = null;
                        mAdvanceParam = null;
                        setSearchFilter(false);
                        mPageNum = 1;
                        loadData(mPageNum);
                    })
                    .showDialog(getSupportFragmentManager());
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(view1 -> {
            // Saves the current search as a record. titleBuilder gets the readable field labels
            // and customBuilder gets the request keys. Case source is added with every selected
            // value, while the other fields use appendFirstText. The full request from getReqParam
            // is saved alongside under the ttm library.
            List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
            // 保存搜索记录
            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(allCheckedFilter, "\u6807\u9898", "\u526f\u6807\u9898");
            SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(allCheckedFilter, mAdvanceParam != null && mAdvanceParam.isAdvance, "key", "title", "stitle");
            titleBuilder.append("\u6848\u4f8b\u6765\u6e90", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.anLiLaiYuan));
            customBuilder.append("ally", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.anLiLaiYuan));
            titleBuilder.append("\u6807\u7b7e", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.biaoQian));
            customBuilder.appendFirstText("lib", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.biaoQian));
            titleBuilder.append("\u6848\u60c5\u7b80\u4ecb", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.anQingJianJie));
            customBuilder.appendFirstText("caseinfo", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.anQingJianJie));
            titleBuilder.append("\u52a1\u5b9e\u8981\u70b9", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.wuShiYaoDian));
            customBuilder.appendFirstText("practicalpoints", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.wuShiYaoDian));
            titleBuilder.append("\u6cd5\u9662\u8ba4\u4e3a", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.faYuanRenWei));
            customBuilder.appendFirstText("courtconsider", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.faYuanRenWei));
            titleBuilder.append("\u6848\u4f8b\u7d22\u5f15", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.anLiSuoYin));
            customBuilder.appendFirstText("caseindex", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.anLiSuoYin));
            titleBuilder.append("\u5929\u540c\u7801\u76ee\u5f55", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.tianTongMaMuLu));
            customBuilder.appendFirstText("ttmname", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.tianTongMaMuLu));
            SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.ttm, getReqParam(), customBuilder));
        });
        MaterialDividerItemDecoration dividerItemDecoration = new MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDividerColor(getColor(R.color.line_color));
        // dip2px(15) indents each divider from the start edge.
        dividerItemDecoration.setDividerInsetStart(dip2px(15));
        mBinding.smartRecyclerView.getContentView().addItemDecoration(dividerItemDecoration);

        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            // The same negative offset, the popup shadow width plus 10dp, is used for both x and
            // y, so the popup lines up with the sort text despite its shadow.
            int horizontalOff = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow
                    .newInstance(this, TianTongSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // The chosen text is mapped back to the enum. Returning false is passed
                        // back to SingleChoicePopWindow; its meaning is defined there.
                        mSortEnum = TianTongSortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, horizontalOff, horizontalOff);
        });
        // Builds the initial chips from the intent conditions and requests the first page; this is
        // where the first load happens, which is why firstLoadData is empty.
        setSearchFilter(false);
        mPageNum = 1;
        loadData(mPageNum);
    }

    /**
     * 添加筛选条件
     *
     * @param filters 筛选条件
     */
    private void addFilters(List<CheckedFilter> filters) {
        // Null or empty input adds nothing.
        if (EmptyUtils.isNotEmpty(filters)) {
            filters.stream().forEach(filter -> addFilter(filter));
        }
    }

    /**
     * 添加筛选条件
     *
     * @param filter 筛选条件
     */
    private void addFilter(CheckedFilter filter) {
        // Filters without display text are skipped, so they get no chip but still take part in the
        // request. The filter is stored as the chip's tag so delFilter can find it.
        if (EmptyUtils.isNotNull(filter) && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(filter.text);
            binding.ivDel.setOnClickListener(view12 -> delFilter(binding.getRoot()));
            binding.getRoot().setTag(filter);
            mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
        }
    }

    /**
     * 删除布局上的筛选
     *
     * @param view 要删除的筛选视图
     */
    private void delFilter(View view) {
        // The tag links the chip back to its condition, which is removed from both sources before
        // the chip view goes away.
        Object tag = view.getTag();
        if (tag instanceof CheckedFilter checkedFilter) {
            removeCheckedFilter(checkedFilter);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        // 清空筛选数据
        mFilter = null;
        // Removing a chip starts a fresh search from page 1, and mFilter is cleared so the dialog
        // waits for the new response's source list.
        mPageNum = 1;
        loadData(mPageNum);
    }

    /**
     * 删除指定筛选条件
     *
     * @param checkedFilter 要删除的筛选
     */
    private void removeCheckedFilter(CheckedFilter checkedFilter) {
        // The condition may sit in either source or in both, so each non-null one is asked to drop
        // it.
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(checkedFilter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(checkedFilter);
        }
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built only once, so the listeners below are attached a single time.
        if (mAdapter == null) {
            mAdapter = new TianTongListAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            // A label tap opens another instance with PARAM_LABEL set; initParams turns that label
            // into a tag filter and onCreate closes this instance.
            mAdapter.setOnClickLabelListener((position, label) -> {
                CatalogListResp.CaseItem caseItem = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(PARAM_LABEL, label);
                goActivity(TianTongSearchListActivity.class, bundle);
            });
        }
        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the web page for the tapped case, passing its title and id with the ttm library.
        CatalogListResp.CaseItem caseItem = mAdapter.getItem(position);
        MainBodyWebActivity.openH5(this, caseItem.title, "https://m.app.example/page_identicalCode/identicalCode/identicalCodeContent?app=1&id=" + caseItem.id, caseItem.id, LibEnum.ttm);
    }

    /**
     * 获取搜索请求参数
     *
     * @return 搜索请求参数
     */
    private SearchParamReq getReqParam() {
        // Fields come from the merged conditions. The keyword, title and full-text conditions fill
        // key, title and stitle. Case source and catalog send both ids and texts, and the rest
        // send text only. Page and sort are set by loadData, not here.
        SearchParamReq req = new SearchParamReq();
        List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
        // isadvsearch is set to "1" only when the advanced parameters say they came from an
        // advanced search; otherwise it keeps its default.
        if (mAdvanceParam != null && mAdvanceParam.isAdvance) {
            // 是否高级搜索
            req.isadvsearch = "1";
        }
        // 搜索框 搜索的关键字
        req.key = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.keywords);
        // 标题 搜索的关键字
        req.title = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.title);
        // 内容 搜索的关键字
        req.stitle = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.fullText);
        // 案例来源
        req.originId = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.anLiLaiYuan);
        req.origin = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.anLiLaiYuan);
        // 标签
        req.lib = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.biaoQian);
        // 案情简介
        req.caseinfo = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.anQingJianJie);
        // 务实要点
        req.practicalpoints = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.wuShiYaoDian);
        // 法院认为
        req.courtconsider = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.faYuanRenWei);
        // 案例索引
        req.caseindex = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.anLiSuoYin);
        req.ttmname = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.tianTongMaMuLu);
        req.ttmdh = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.tianTongMaMuLu);
        return req;
    }

    @Override
    protected void loadData(int pageNo) {
        // Page number and sort are added to the shared request shape. The call is bound to this
        // activity's lifecycle, and only first-page requests show the progress UI.
        SearchParamReq req = getReqParam();
        req.pageNo = pageNo;
        req.sort = mSortEnum.value;
        Observable<Root<CatalogListResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .search(req)
                .compose(new LifecycleTransformer<>(this));
        if (pageNo == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        // The same view is passed as both refresh and load-more target. The observer asks the
        // overrides below for the items, first-page status and whether more pages exist.
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CatalogListResp>, CatalogListResp.CaseItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<CatalogListResp.CaseItem> getListData(Root<CatalogListResp> catalogListRespRoot) {
                // Side effects happen before the items are returned: the total count label is
                // updated and mFilter is rebuilt from originList. If the result or a field is
                // missing, the exception is caught and null is returned.
                try {
                    mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, catalogListRespRoot.result.total));
                    filterItem(catalogListRespRoot.result.originList);
                    return catalogListRespRoot.result.caseList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public boolean isFirstPage() {
                // Reads the field rather than the pageNo argument, so callers must set mPageNum
                // before loadData, as every caller here does.
                return mPageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CatalogListResp> catalogListRespRoot) {
                try {
                    // A page of exactly 20 items is taken to mean another page may exist; fewer
                    // items, or a missing list, ends paging.
                    if (catalogListRespRoot.result.caseList.size() == 20) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }


    private void filterItem(List<CatalogListResp.OriginItem> originList) {
        // Always replaces the list, so an empty or null originList leaves an empty, non-null list.
        // Each origin becomes a dictionary entry with its id in dh and its name in sort_name.
        mFilter = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(originList)) {
            for (CatalogListResp.OriginItem originItem : originList) {
                DictionaryEntity entity = new DictionaryEntity();
                entity.dh = originItem.id;
                entity.sort_name = originItem.name;
                mFilter.add(entity);
            }
        }
    }

    /**
     * 获取所有已选择筛选
     *
     * @return 所有已选择筛选
     */
    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog conditions go in before the advanced ones; both lists are added into a
        // UniqueList.
        List<CheckedFilter> allParams = new UniqueList<>();
        if (mFilterParam != null) {
            allParams.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            allParams.addAll(mAdvanceParam.checkedFilters);
        }
        return allParams;
    }

    /**
     * 根据已选择的筛选设置搜索条件
     *
     * @param isResetFilterParam 是否重置筛选参数
     */
    private void setSearchFilter(boolean isResetFilterParam) {
        // 清空筛选数据
        mFilter = null;
        // Passing true drops the dialog conditions and keeps only the advanced ones, before the
        // chips are rebuilt from the merged list.
        if (isResetFilterParam) {
            mFilterParam = null;
        }
        List<CheckedFilter> filters = getAllCheckedFilter();
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(filters);
    }

    /**
     * Intentionally empty: initView already requests the first page.
     */
    @Override
    protected void firstLoadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            // The advanced screen was given all conditions from both sources, so its result
            // becomes the single source: dialog conditions are cleared, the chips are rebuilt and
            // page 1 is reloaded.
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
            setSearchFilter(true);
            mPageNum = 1;
            loadData(mPageNum);
        }
    }

    // endregion 重写方法

}
