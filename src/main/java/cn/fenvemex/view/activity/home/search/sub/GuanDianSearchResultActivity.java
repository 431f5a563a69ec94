/*
 * Shows law-viewpoint search results as a category indicator whose labels carry per-category
 * totals, a paged list, chips for the active filters, a filter dialog and a save-filter action.
 * showGuanDian builds the list and its listeners, then sends a count-only request for the whole
 * library, which also records mSearchType. After that it sends one count-only request per
 * GuanDianTypeEnum category. When every category has reported, doListDataAfterSubCount picks a tab
 * that has results and triggers the refresh that loads page 1. The methods share mKeywords,
 * mFilterParam, the cached mFilter catalogue, mTotalCountMap, indicatorPosition and mPageNum, and
 * any keyword or filter change ends in another showGuanDian call.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.LawViewpointItem;
import cn.fenvemex.enumeration.GuanDianTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_viewpoint.Api;
import cn.fenvemex.http.api.law_viewpoint.LawViewpointFilterResp;
import cn.fenvemex.http.api.law_viewpoint.LawViewpointSearchReq;
import cn.fenvemex.http.api.law_viewpoint.LawViewpointSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.http.resp.KeyValue;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointAdapter;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.SimpleOnLoadListener;
import com.shizhefei.view.indicator.Indicator;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果 - 观点
 */
public abstract class GuanDianSearchResultActivity extends TuShuSearchResultActivity {
    // 关键词
    private String mKeywords;
    // 筛选条件
    private BaseFilterDialog.FilterParam mFilterParam;
    // 当前选择的指示器位置
    private int indicatorPosition = 0;
    // 类目名称与条目总数
    private List<String> dropItems = new ArrayList<>();
    /**
     * Filled only by the per-category count callbacks, with 0 when a request fails or returns
     * nothing; its size reaching the number of GuanDianTypeEnum values is the signal that every
     * count has arrived.
     */
    private Map<GuanDianTypeEnum, Integer> mTotalCountMap = new HashMap<>();
    // 分页码
    private int mPageNum = 1;
    // 列表适配器
    private LawViewpointAdapter mAdapter;
    // 类目指示器适配器
    private Indicator.IndicatorAdapter mIndicatorAdapter;
    // 筛选目录数据
    private LawViewpointFilterResp mFilter;
    // 搜索类型
    private String mSearchType;

    /**
     * 设置类目指示器
     */
    private void showIndicator_GuanDian(Indicator indicator) {
        // 设置类目
        refreshDropItems();
        // Chooses a tab that has results before the indicator is built, so the first selection
        // does not land on an empty category.
        indicatorPosition = getHasListTab();
        mIndicatorAdapter = setupIndicator(indicator, dropItems, indicatorPosition,
                data -> {
                    // Indicator positions follow GuanDianTypeEnum ordinal order because dropItems
                    // is built in values() order, so the position indexes straight into values().
                    indicatorPosition = data;
                    getBinding().smartRecyclerView.getStatusView().showLoading();
                    mPageNum = 1;
                    // Passing a null runnable sends this call down the list-loading branch of
                    // loadData, which fills the adapter with page 1 of the chosen category.
                    loadData(false, false, mPageNum, GuanDianTypeEnum.values()[indicatorPosition].value, mSearchType, null);
                });
    }

    /**
     * Gates the filter-chip and filter-button setup, which return early while another library is
     * displayed.
     */
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.flsy;
    }

    /**
     * Keeps the current tab when it has results, otherwise falls back to the first category in
     * enum order with results. For example, if the current position 2 has 0 results and ordinals 0
     * and 1 have 0 and 5, it returns 1; a category whose count has not yet arrived counts as
     * having no results.
     */
    private int getHasListTab() {
        // 如果当前选中的类目有数据，直接显示当前的
        if (mTotalCountMap.containsKey(GuanDianTypeEnum.values()[indicatorPosition])) {
            if (mTotalCountMap.get(GuanDianTypeEnum.values()[indicatorPosition]) > 0) {
                return indicatorPosition;
            }
        }
        // 否则显示最优先的有数据类目
        for (GuanDianTypeEnum guanDianTypeEnum : GuanDianTypeEnum.values()) {
            if (mTotalCountMap.containsKey(guanDianTypeEnum)) {
                if (mTotalCountMap.get(guanDianTypeEnum) > 0) {
                    return guanDianTypeEnum.ordinal();
                }
            }
        }
        // 全部没数据，则显示第一个
        return 0;
    }

    /**
     * Refills the same list object in place instead of creating a new one, labelling each category
     * as text plus its total in parentheses, for example a category with 12 results gets "(12)"
     * appended; a missing count shows 0.
     */
    private List<String> refreshDropItems() {
        dropItems.clear();
        for (GuanDianTypeEnum guanDianTypeEnum : GuanDianTypeEnum.values()) {
            int total = 0;
            if (mTotalCountMap.containsKey(guanDianTypeEnum)) {
                total = mTotalCountMap.get(guanDianTypeEnum);
            }
            dropItems.add(guanDianTypeEnum.text + "(" + total + ")");
        }
        return dropItems;
    }

    /**
     * 设置已选筛选项
     */
    private void setSearchFilter() {
        if (!isCurrentPage()) {
            return;
        }
        // Clears the old chips first so repeated calls do not duplicate them.
        getBinding().firstLineMarginFlowLayout2.removeAllItemViews();
        addFilters(getAllCheckedFilter(mKeywords, mFilterParam),
                getBinding().firstLineMarginFlowLayout2,
                (v) -> {
                    // Each chip carries its CheckedFilter as the view tag: removing the keyword
                    // chip clears mKeywords, and any other chip is dropped from mFilterParam.
                    Object data = v.getTag();
                    if (data instanceof CheckedFilter) {
                        CheckedFilter filter = (CheckedFilter) data;
                        if (filter.filed == SearchFilterFieldEnum.keywords) {
                            mKeywords = null;
                        } else {
                            if (mFilterParam != null) {
                                mFilterParam.checkedFilters.remove(filter);
                            }
                        }
                    }
                    // The filter catalogue depends on the query, so it is discarded and fetched
                    // again for the narrowed search when showGuanDian reloads the list.
                    mFilter = null;
                    showGuanDian(true);
                });
    }

    /**
     * 重置筛选按钮、已选按钮的状态
     */
    private void resetFilter() {
        if (!isCurrentPage()) {
            return;
        }
        // Hides the other flow layout and shows the one that holds this page's chips and its
        // filter and save buttons.
        getBinding().firstLineMarginFlowLayout.setVisibility(View.GONE);
        getBinding().firstLineMarginFlowLayout2.setVisibility(View.VISIBLE);
        setSearchFilter();
        // 筛选弹层
        getBinding().firstLineMarginFlowLayout2.setOnLeftViewClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            // The dialog edits a fresh copy of the current filters, keyword included, so
            // mFilterParam changes only when the user confirms.
            BaseFilterDialog.FilterParam filterParam = new BaseFilterDialog.FilterParam();
            filterParam.checkedFilters.addAll(getAllCheckedFilter(mKeywords, mFilterParam));
            // Opens the dialog with the cached catalogue when one exists, otherwise after fetching
            // it with a progress indicator; if that fetch fails or returns no data, no dialog
            // appears.
            loadFilter(true, dt -> LawViewpointFilterDialog.newInstance(dt, filterParam)
                    .hideGuanDianLeiXing()
                    .setOnConfirmClickListener(filterParam12 -> {
                        // 点击弹层列表中的“确定”按钮
                        mFilterParam = filterParam12;
                        // Replacing the filter set and calling showGuanDian recounts every
                        // category and reloads the list under the new conditions.
                        showGuanDian(true);
                    })
                    .setOnResetClickListener(() -> {
                        // 点击弹层列表中的“重置”按钮
                        mFilterParam = null;
                        // Reset drops the dialog filters but leaves mKeywords in place.
                        showGuanDian(true);
                    })
                    .showDialog(getSupportFragmentManager()));
        });
        // Saves the current conditions as a named record: the title builder gets readable labels
        // and the custom builder gets request keys for the same filters.
        getBinding().firstLineMarginFlowLayout2.setOnRightViewClickListener(view -> {
            List<CheckedFilter> checkedFilters = getAllCheckedFilter(mKeywords, mFilterParam);
            SearchRecordTitleBuilder builderTitle = new SearchRecordTitleBuilder(checkedFilters);
            SearchRecordCustomBuilder builderCustom = new SearchRecordCustomBuilder(checkedFilters, false);

            // Each dialog field is paired with the request key getReqParam uses for it:
            // faXueFenLei with sort_id, laiYuan with flsy_recommend and nianFen with chuban_year.
            builderTitle.append("法学分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faXueFenLei));
            builderCustom.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faXueFenLei));

            builderTitle.append("来源", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.laiYuan));
            builderCustom.append("flsy_recommend", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.laiYuan));

            builderTitle.append("年份", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.nianFen));
            builderCustom.append("chuban_year", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.nianFen));

            // 保存精准筛选记录
            SaveFilterUtils.save(this, this,
                    new FilterSaveReq(builderTitle, LibEnum.flsy,
                            getReqParam(),
                            builderCustom));
        });
    }

    /**
     * A new keyword invalidates the old filters and catalogue; when another library is displayed,
     * showGuanDian(false) refreshes only the total shown for this library.
     */
    protected void resetKeywordsGuanDian(String keywords) {
        mKeywords = keywords;
        mFilterParam = null;
        mFilter = null;
        showGuanDian(isCurrentPage());
    }

    /**
     * 展示观点
     */
    protected void showGuanDian(boolean currentPage) {
        // The adapter is created once and reused by later calls, so its click handlers are
        // attached only once.
        if (mAdapter == null) {
            mAdapter = new LawViewpointAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        }
        // Everything that touches the shared list view runs only when this library is the one
        // displayed.
        if (currentPage) {
            setCurrentLib(LibEnum.flsy);
            showIndicator_GuanDian(getBinding().indicator);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(true);
            getBinding().smartRecyclerView.setEnableLoadMore(true);
            // 清除所有分割线
            while (getBinding().smartRecyclerView.getContentView().getItemDecorationCount() > 0) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(0);
            }
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
            getBinding().smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {

                @Override
                public void onRefresh() {
                    super.onRefresh();
                    // Pull-to-refresh restarts at page 1 for the selected category, using the
                    // search type captured by the overall count request.
                    mPageNum = 1;
                    loadData(false, false, mPageNum, GuanDianTypeEnum.values()[indicatorPosition].value, mSearchType, null);
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    // Pre-increment requests the next page, for example 2 after page 1, and keeps
                    // mPageNum in step with what has been requested.
                    loadData(false, false, ++mPageNum, GuanDianTypeEnum.values()[indicatorPosition].value, mSearchType, null);
                }
            });

            // Rebuilds the chips and the filter and save buttons for the current keyword and
            // filters.
            resetFilter();
        }
        // Count-only request over the whole library, with no category and no search type;
        // getSearchType is true, so this response sets mSearchType before the per-category
        // requests reuse it.
        loadData(true, true, 1, null, null, data -> {
            if (data != null) {
                getBinding().vGuanDian.setValue(formatCount(data.total));
                // 如果当前页是当前显示的tab，获取该tab每个分类的条目总数
                if (currentPage) {
                    // Checked again inside the callback because the displayed library may change
                    // while the request is in flight.
                    if (isCurrentPage()) {
                        // Cleared before new requests go out so doListDataAfterSubCount waits for
                        // a complete new set of counts.
                        mTotalCountMap.clear();
                        for (GuanDianTypeEnum guanDianTypeEnum : GuanDianTypeEnum.values()) {
                            // Each request captures its own category, so responses can arrive in
                            // any order and still land under the right key.
                            loadData(true, false, 1, guanDianTypeEnum.value, mSearchType,
                                    cnt -> {
                                        mTotalCountMap.put(guanDianTypeEnum, cnt != null ? cnt.total : 0);
                                        refreshDropItems();
                                        // Runs after every count callback, but the list loads only
                                        // once the last count has arrived.
                                        doListDataAfterSubCount();
                                        if (mIndicatorAdapter != null) {
                                            mIndicatorAdapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    /**
     * With N categories the first N-1 callbacks do nothing here; the last one selects a tab with
     * results and calls the listener's onRefresh, which depends on showGuanDian(true) having set
     * that listener.
     */
    private void doListDataAfterSubCount() {
        // 各类目的条目总数都获取完成后，加载列表数据
        if (mTotalCountMap.size() == GuanDianTypeEnum.values().length) {
            if (mIndicatorAdapter != null && isCurrentPage()) {
                indicatorPosition = getHasListTab();
                getBinding().indicator.setCurrentItem(indicatorPosition, true);
                getBinding().smartRecyclerView.getStatusView().showLoading();
                getBinding().smartRecyclerView.getOnLoadListener().onRefresh();
            }
        }
    }

    /**
     * Opens the viewpoint detail page, passing the item's gid both in the page query and as a
     * separate argument.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LawViewpointItem item = mAdapter.getItem(position);
        MainBodyWebActivity.openH5(this, item.data.complete_title,
                "https://m.lawapp.example/page_lawViewpoint/lawViewpoint/lawViewpointContent?app=1&id=" + item.data.gid, item.data.gid, LibEnum.flsy);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LawViewpointItem item = mAdapter.getItem(position);
        // Toggles the related-viewpoints panel: tapping when it is open closes it, and tapping
        // when it is closed or the related-articles panel is open switches to it.
        if (view.getId() == R.id.tv_related) {
            // 在相关观点中选择
            if (item.expandElement != LawViewpointItem.ExpandElement.XGGD) {
                item.setExpand(LawViewpointItem.ExpandElement.XGGD);
            } else {
                item.setExpand(LawViewpointItem.ExpandElement.None);
            }
            // 加载子列表数据
            if (item.expandElement == LawViewpointItem.ExpandElement.XGGD) {
                // Related items are fetched only the first time the panel opens, and only when the
                // item has a gid and at least one sort_id entry.
                if (EmptyUtils.isEmpty(item.getChildren())) {
                    String gid = "";
                    String sortId = "";
                    if (item.data != null) {
                        gid = item.data.gid;
                        if (EmptyUtils.isNotEmpty(item.data.sort_id)) {
                            // Only the first category key is used to look up related viewpoints.
                            sortId = item.data.sort_id.get(0).key;
                        }
                    }
                    if (EmptyUtils.isNotEmpty(gid) && EmptyUtils.isNotEmpty(sortId)) {
                        loadRelatedData(gid, sortId);
                    }
                }
            }
            // Redraws the row at once for the toggle; loadRelatedData redraws it again when its
            // data arrives.
            mAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.tv_tab_xgft) {
            // 在相关法条中选择
            if (item.expandElement != LawViewpointItem.ExpandElement.XGFT) {
                // Switches to the related-articles panel without a network request, toggling it
                // the same way as the related-viewpoints panel.
                item.setExpand(LawViewpointItem.ExpandElement.XGFT);
            } else {
                item.setExpand(LawViewpointItem.ExpandElement.None);
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Builds the shared query from the keyword plus dialog filters; list loads, count loads, the
     * filter catalogue and the saved record all start from it.
     */
    private LawViewpointSearchReq getReqParam() {
        LawViewpointSearchReq param = new LawViewpointSearchReq();
        List<CheckedFilter> checkedFilters = getAllCheckedFilter(mKeywords, mFilterParam);
        param.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
        param.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faXueFenLei);
        // 来源
        param.flsy_recommend = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.laiYuan);
        // 发布年份
        param.chuban_year = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.nianFen);
        return param;
    }

    /**
     * @param countOnly 只获取条目总数（每页1条）
     */
    private void loadData(boolean countOnly, boolean getSearchType, int pageNum, String libid, String searchtype, DataRunnable<LawViewpointSearchResp> runnable) {
        // pagesize 1 in count-only mode means only the total of the response is used; list pages
        // use 20 items.
        LawViewpointSearchReq param = getReqParam();
        param.isadvsearch = "0";
        param.libid = libid;
        param.pagenum = pageNum;
        param.pagesize = countOnly ? 1 : 20;
        param.usersearchtype = "1";
        param.searchtype = searchtype;

        Observable<Root<CommonResultListResp<LawViewpointSearchResp>>> observable =
                RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(param))
                        .compose(new LifecycleTransformer<>(this));
        // A runnable selects the plain callback path, which hands the runnable the result list, or
        // null when the body is empty or the request fails; without one, the response fills the
        // adapter.
        if (runnable != null) {
            observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<LawViewpointSearchResp>>>(this) {
                @Override
                public void onSuccess(Root<CommonResultListResp<LawViewpointSearchResp>> data) {
                    if (data.data != null) {
                        if (getSearchType && data.data.resultlist != null) {
                            // Only the overall count request passes getSearchType, so the
                            // per-category and list requests reuse the search type it returns.
                            mSearchType = NullUtils.format(data.data.resultlist.searchtype).toString();
                        }
                        runnable.run(data.data.resultlist);
                    } else {
                        runnable.run(null);
                    }
                }

                @Override
                public void onErrorLegacy(int code, String message, Root<CommonResultListResp<LawViewpointSearchResp>> data) {
                    super.onErrorLegacy(code, message, data);
                    runnable.run(null);
                }
            });
        } else {
            // 加载筛选数据
            if (pageNum == 1 && mFilter == null) {
                // The filter catalogue is fetched without a progress indicator alongside page 1
                // whenever none is cached.
                loadFilter(false, null);
            }
            // 加载列表数据
            observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<LawViewpointSearchResp>>, LawViewpointItem>(this, mAdapter,
                    getBinding().smartRecyclerView, getBinding().smartRecyclerView) {
                @Override
                public List<LawViewpointItem> getListData(Root<CommonResultListResp<LawViewpointSearchResp>> data) {
                    List<LawViewpointItem> list = new ArrayList<>();
                    if (data.data != null && data.data.resultlist != null) {
                        if (EmptyUtils.isNotEmpty(data.data.resultlist.resultitem)) {
                            for (LawViewpointSearchResp.ResultItem item : data.data.resultlist.resultitem) {
                                list.add(new LawViewpointItem(item));
                            }
                        }
                    }
                    return list;
                }

                @Override
                public boolean isFirstPage() {
                    // Uses the page number captured for this request, not the current mPageNum, to
                    // tell the observer whether this response is page 1.
                    return pageNum == 1;
                }

                @Override
                public boolean hasMoreData(Root<CommonResultListResp<LawViewpointSearchResp>> data) {
                    // Allows more pages while the adapter holds fewer items than the reported
                    // total, for example 40 of 45.
                    return data.data != null && data.data.resultlist != null &&
                            mAdapter.getItemCount() < data.data.resultlist.total;
                }
            });
        }
    }

    /**
     * Finds related viewpoints by category alone as an advanced search of 4 results with empty
     * date bounds; the keyword and dialog filters are not applied.
     */
    private void loadRelatedData(String gid, String sort_id) {
        LawViewpointSearchReq param = new LawViewpointSearchReq();
        param.isadvsearch = "1";
        param.pagenum = 1;
        param.pagesize = 4;
        param.sort_id = sort_id;
        param.bcdate = "";
        param.ecdate = "";
        RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(param))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<LawViewpointSearchResp>>>(this) {

                    @Override
                    public void onSuccess(Root<CommonResultListResp<LawViewpointSearchResp>> data) {
                        if (data.data != null && data.data.resultlist != null) {
                            // The list may have changed during the request, so the target row is
                            // found again by gid instead of by its old position.
                            int posInList = -1;
                            LawViewpointItem currentItem = null;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (TextUtils.equals(mAdapter.getData().get(i).data.gid, gid)) {
                                    posInList = i;
                                    currentItem = mAdapter.getData().get(i);
                                    break;
                                }
                            }
                            // When no row matches or nothing comes back, the row's children stay
                            // as they are.
                            if (EmptyUtils.isNotEmpty(data.data.resultlist.resultitem) && currentItem != null) {
                                // Existing children are replaced, not appended to, and each child
                                // keeps the related item's gid and title.
                                if (currentItem.getChildren() == null) {
                                    currentItem.children = new ArrayList<>();
                                } else {
                                    currentItem.getChildren().clear();
                                }
                                for (LawViewpointSearchResp.ResultItem resultItem : data.data.resultlist.resultitem) {
                                    currentItem.getChildren().add(new KeyValue(resultItem.gid, resultItem.title));
                                }
                                mAdapter.notifyItemChanged(posInList);
                            }
                        }
                    }
                });
    }

    /**
     * Returns the cached catalogue straight to the runnable; within this class, the call without a
     * runnable is made only when no catalogue is cached.
     */
    private void loadFilter(boolean showLoading, DataRunnable<LawViewpointFilterResp> runnable) {
        if (mFilter != null) {
            runnable.run(mFilter);
            return;
        }
        LawViewpointSearchReq param = getReqParam();
        param.searchtype = null;
        Observable<Root<LawViewpointFilterResp>> observable =
                RetrofitManager.getInstance().create(Api.class).leftcluster(RequestBodyBuilder.build(param))
                        .compose(new LifecycleTransformer<>(this));
        if (showLoading) {
            // The progress indicator is shown only for the fetch triggered by the filter button.
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<LawViewpointFilterResp>>(this) {
            @Override
            public void onSuccess(Root<LawViewpointFilterResp> data) {
                if (data.data != null) {
                    // Only a non-null response is cached, so after a failure the next page-1 load
                    // tries again.
                    mFilter = data.data;
                    if (runnable != null) {
                        runnable.run(data.data);
                    }
                }
            }
        });
    }
}
