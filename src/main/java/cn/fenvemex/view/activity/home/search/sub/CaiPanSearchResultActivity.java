/*
 * Runs a paged search over adjudge-rule results. Each AdjudgeRuleEnum value gets a tab that shows
 * its own result count. showCaiPan sets up the adapter and list, then sends a count-only request
 * whose total fills the summary value. When the list is reset on the active library, it then sends
 * one count request per tab. Once every count is in, doListDataAfterSubCount picks a tab that has
 * results and triggers a refresh that loads page 1. Keywords and the dialog's checked filters are
 * shared state that getReqParam folds into every request. Changing either clears the cached filter
 * options and reruns showCaiPan.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.entity.AdjudgeRuleItem;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.AdjudgeRuleEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.adjudge_rule.AdjudgeRuleFilterResp;
import cn.fenvemex.http.api.adjudge_rule.AdjudgeRuleSearchReq;
import cn.fenvemex.http.api.adjudge_rule.AdjudgeRuleSearchResp;
import cn.fenvemex.http.api.adjudge_rule.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.AdjudgeRuleAdapter;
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
 * Relies on the parent's binding, indicator setup, filter-chip helpers and current-library state.
 */
public abstract class CaiPanSearchResultActivity extends GuanDianSearchResultActivity {

    /**
     * Result count per tab. An entry is added when that tab's count request returns, with 0 on
     * failure or empty data.
     */
    private Map<AdjudgeRuleEnum,Integer> mTotalCountMap = new HashMap<>();
    /**
     * Index into AdjudgeRuleEnum.values(). It is the selected tab and also picks the libid sent
     * with list requests.
     */
    private int indicatorPosition=0;
    private Indicator.IndicatorAdapter mIndicatorAdapter;
    /**
     * One label per enum value in enum order. It is cleared and refilled in place rather than
     * replaced, so the same list instance handed to setupIndicator stays current.
     */
    private List<String> dropItems = new ArrayList<>();
    private AdjudgeRuleAdapter mAdapter;
    /**
     * Page of the list being loaded. It is reset to 1 on refresh or tab change and incremented on
     * load-more.
     */
    private int mPageNum=1;
    private String mKeywords;
    /**
     * Search type returned by the overall count request. It is then sent with each per-tab count
     * and list request.
     */
    private String mSearchType;
    /**
     * Cached filter-options response. Null means loadFilter must fetch it. It is cleared whenever
     * keywords or filters change, because the options are requested with the current query.
     */
    private AdjudgeRuleFilterResp mFilter;
    /**
     * Filters confirmed in the dialog. It becomes null after a dialog reset or a new keyword
     * search.
     */
    private BaseFilterDialog.FilterParam mFilterParam;



    /**
     * 初始化分类标签栏（显示各分类的数量）
     *
     * @param indicator
     */
    private void showIndicator_CaiPan(Indicator indicator) {
        // Labels are rebuilt first so the indicator starts with the latest counts.
        refreshDropItems();
        // Keeps the current tab if it has results, otherwise moves to the first tab that does.
        indicatorPosition = getHasListTab();
        // Selecting a tab shows loading, restarts at page 1 and loads that tab's libid with no
        // callback, which sends the request down the list-filling path of loadData.
        mIndicatorAdapter = setupIndicator(indicator, dropItems, indicatorPosition, position -> {
            indicatorPosition = position;
            getBinding().smartRecyclerView.getStatusView().showLoading();
            mPageNum = 1;
            loadData(false, false, mPageNum, AdjudgeRuleEnum.values()[indicatorPosition].value, mSearchType, null);
        });
    }

    /**
     * Guards UI work so that responses arriving after another library became active leave the
     * shared filter bar and tabs alone.
     */
    private boolean isCurrentPage(){
        return getCurrentLib() == LibEnum.alyz;
    }

    /**
     * A tab with no entry in the map counts as empty. Example: counts A=0, B=5, C=3 with
     * indicatorPosition 0. A is 0, so the loop returns B's ordinal 1. If no tab has more than 0,
     * the result is 0.
     */
    private int getHasListTab(){
        if (mTotalCountMap.containsKey(AdjudgeRuleEnum.values()[indicatorPosition])
                &&mTotalCountMap.get(AdjudgeRuleEnum.values()[indicatorPosition])>0) return indicatorPosition;
        for (AdjudgeRuleEnum type : AdjudgeRuleEnum.values()) {
            if (mTotalCountMap.containsKey(type) && mTotalCountMap.get(type) > 0){
                return type.ordinal();
            }
        }
        return 0;
    }

    private List<String> refreshDropItems(){
        dropItems.clear();
        for (AdjudgeRuleEnum type : AdjudgeRuleEnum.values()) {
            // Tabs whose count has not arrived yet show 0.
            int count = mTotalCountMap.containsKey(type)?mTotalCountMap.get(type):0;
            dropItems.add(type.text + "(" + count + ")");
        }
        return dropItems;
    }

    private void setSearchFilter() {
        if (isCurrentPage()) {
            // Old chips are removed before re-adding, so repeated calls do not duplicate them.
            getBinding().firstLineMarginFlowLayout2.removeAllItemViews();
            // Removing the keyword chip clears mKeywords; removing any other chip takes it out of
            // mFilterParam. In both cases the cached options are dropped and everything reloads.
            addFilters(getAllCheckedFilter(mKeywords, mFilterParam), getBinding().firstLineMarginFlowLayout2, v -> {
                Object tag = v.getTag();
                if (tag instanceof CheckedFilter) {
                    CheckedFilter filter = (CheckedFilter) tag;
                    if (filter.filed == SearchFilterFieldEnum.keywords)//移除关键词
                        mKeywords = null;
                    else if (mFilterParam != null)
                        mFilterParam.checkedFilters.remove(filter);
                }
                mFilter = null;
                showCaiPan(true);
            });
        }
    }

    private void resetFilter() {
        if (isCurrentPage()) {
            // Hides the first flow layout and shows the second one, which carries this library's
            // chips and actions.
            getBinding().firstLineMarginFlowLayout.setVisibility(View.GONE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.VISIBLE);
            setSearchFilter();
            getBinding().firstLineMarginFlowLayout2.setOnLeftViewClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                // The dialog gets a fresh copy of the current chips, so edits made there do not
                // touch mFilterParam until confirm.
                BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
                param.checkedFilters.addAll(getAllCheckedFilter(mKeywords, mFilterParam));
                // Opens the dialog with a progress indicator, using cached options when present.
                // Confirm replaces mFilterParam and reset clears it; both reload with resetList
                // true.
                loadFilter(true, resp -> AdjudgeRuleFilterDialog.newInstance(resp, param).hideRule()
                                .setOnConfirmClickListener(filterParam -> {
                                    mFilterParam = filterParam;
                                    showCaiPan(true);
                                }).setOnResetClickListener(() -> {
                                    mFilterParam = null;
                                    showCaiPan(true);
                                })
                        .showDialog(getSupportFragmentManager()));
            });
            getBinding().firstLineMarginFlowLayout2.setOnRightViewClickListener(v -> {
                // Each filter field is added to the title under a display label. It is also added
                // to the custom part under the same request field name that getReqParam fills. The
                // result is saved together with the current request and LibEnum.alyz.
                List<CheckedFilter> checkedFilters = getAllCheckedFilter(mKeywords, mFilterParam);
                SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(checkedFilters);
                SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(checkedFilters, false);
                titleBuilder.append("案由", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.anYou));
                customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.anYou));

                titleBuilder.append("审理程序", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shenLiChenXu));
                customBuilder.append("slcx_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shenLiChenXu));

                titleBuilder.append("裁判结果", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.caiPanJieGuo));
                customBuilder.append("result_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.caiPanJieGuo));

                titleBuilder.append("刑罚", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingFa));
                customBuilder.append("xingfa_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingFa));
                SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.alyz, getReqParam(), customBuilder));
            });
        }
    }

    /**
     * A new keyword search drops all filters and the cached options. The list and tabs are rebuilt
     * only if this library is active; otherwise only the summary count is refreshed.
     */
    protected void resetKeywordsCaiPan(String keywords) {
        mKeywords = keywords;
        mFilterParam = null;
        mFilter = null;
        showCaiPan(isCurrentPage());
    }

    protected void showCaiPan(boolean resetList) {
        // The adapter is created once and reused across later resets.
        if (mAdapter == null) {
            mAdapter = new AdjudgeRuleAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnHtmlLinkClickListener((href, attributes) -> {
                // An empty fid means the link opens nothing. When attributes exist, maodian takes
                // the attribute value instead of "0".
                String fid = "", maodian = "0";
                if (attributes != null) {
                    fid = attributes.getValue("fid");
                    maodian = attributes.getValue("tiao");
                }
                if (EmptyUtils.isNotEmpty(fid)) {
                    MainBodyWebActivity.openH5(this, "", "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + fid + "&maodian=" + maodian, fid, LibEnum.zyfl);
                }
                return true;
            });
        }
        if (resetList) {
            // Switching the active library first makes isCurrentPage true for the rest of this
            // reset and for the callbacks it starts.
            setCurrentLib(LibEnum.alyz);
            showIndicator_CaiPan(getBinding().indicator);

            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(true);
            getBinding().smartRecyclerView.setEnableLoadMore(true);
            // Every item decoration is removed so none left on this RecyclerView is drawn under
            // this adapter.
            while (getBinding().smartRecyclerView.getContentView().getItemDecorationCount() > 0) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(0);
            }
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
            // Refresh restarts at page 1 and load-more advances one page. Both always load the
            // currently selected tab.
            getBinding().smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
                @Override
                public void onRefresh() {
                    super.onRefresh();
                    mPageNum = 1;
                    loadData(false, false, mPageNum, AdjudgeRuleEnum.values()[indicatorPosition].value, mSearchType, null);
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    mPageNum++;
                    loadData(false, false, mPageNum, AdjudgeRuleEnum.values()[indicatorPosition].value, mSearchType, null);
                }
            });
            resetFilter();
        }

        // Count-only request with no libid or search type, and with saveSearchType true. It
        // supplies the overall total and stores the server's search type in mSearchType before the
        // per-tab requests read it.
        loadData(true, true, 1, null, null, resp -> {
            if (resp != null) {
                getBinding().vCaiPan.setValue(formatCount(resp.total));
                if (resetList && isCurrentPage()) {
                    // Cleared so that doListDataAfterSubCount waits for a full set of fresh
                    // counts.
                    mTotalCountMap.clear();
                    for (AdjudgeRuleEnum type : AdjudgeRuleEnum.values()) {
                        // One page-size-1 request per tab. Replies may arrive in any order; each
                        // stores its total, relabels the tabs and may start the list load.
                        loadData(true, false, 1, type.value, mSearchType, resp1 -> {
                            mTotalCountMap.put(type, resp1 != null ? resp1.total : 0);
                            refreshDropItems();
                            doListDataAfterSubCount();
                            if (mIndicatorAdapter != null)
                                mIndicatorAdapter.notifyDataSetChanged();
                        });
                    }
                }
            }
        });
    }

    private void doListDataAfterSubCount(){
        // The list loads only after every tab's count has arrived (map size equals the number of
        // enum values). A failed or empty count request is stored as 0, so the map still completes.
        if (mTotalCountMap.size()==AdjudgeRuleEnum.values().length && mIndicatorAdapter!=null && isCurrentPage()){
            indicatorPosition = getHasListTab();
            getBinding().indicator.setCurrentItem(indicatorPosition, true);
            getBinding().smartRecyclerView.getStatusView().showLoading();
            // Goes through the list's own refresh handler, which resets mPageNum and loads page 1
            // of the chosen tab.
            getBinding().smartRecyclerView.getOnLoadListener().onRefresh();
        }
    }

    private void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position){
        // Opens the detail page for the tapped item, passing its title and gid.
        AdjudgeRuleItem item = mAdapter.getItem(position);
        MainBodyWebActivity.openH5(this, item.data.alyz_title, "https://m-v2.fenvemex.cn/page_judicialRules/judicialRules/judicialRulesContent?app=1&id="+item.data.gid, item.data.gid, LibEnum.alyz);
    }


    /**
     * Sends the keyword chip's text plus the ids of checked filters for each field. The search,
     * the filter-options request and the saved filter all use this request.
     */
    private AdjudgeRuleSearchReq getReqParam() {
        AdjudgeRuleSearchReq req = new AdjudgeRuleSearchReq();
        List<CheckedFilter> allCheckedFilter = getAllCheckedFilter(mKeywords, mFilterParam);
        req.keyword = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.keywords);
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.anYou);
        req.slcx_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.shenLiChenXu);
        req.result_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.caiPanJieGuo);
        req.xingfa_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.xingFa);
        return req;
    }

    /**
     * With a callback, the callback receives the result list, or null when data is missing or the
     * request fails. Without one, the response fills the adapter. Page size is 1 for counts and 20
     * otherwise, so page 3 of a list asks for items 41 to 60.
     */
    private void loadData(boolean isCountOnly, boolean saveSearchType, int pageNum, String libId, String searchType, DataRunnable<AdjudgeRuleSearchResp> dataRunnable) {
        AdjudgeRuleSearchReq req = getReqParam();
        req.isadvsearch = "0";
        req.libid = libId;
        req.pagenum = pageNum;
        req.pagesize = isCountOnly ? 1 : 20;
        req.usersearchtype = null;
        req.searchtype = searchType;
        Observable<Root<CommonResultListResp<AdjudgeRuleSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this));
        if (dataRunnable != null) {
            observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<AdjudgeRuleSearchResp>>>(this) {
                @Override
                public void onSuccess(Root<CommonResultListResp<AdjudgeRuleSearchResp>> resp) {
                    if (resp.data != null) {
                        if (saveSearchType && resp.data.resultlist != null)
                            mSearchType = NullUtils.format(resp.data.resultlist.searchtype).toString();
                        dataRunnable.run(resp.data.resultlist);
                    } else dataRunnable.run(null);
                }

                @Override
                public void onErrorLegacy(int errCode, String errMsg, Root<CommonResultListResp<AdjudgeRuleSearchResp>> resp) {
                    super.onErrorLegacy(errCode, errMsg, resp);
                    dataRunnable.run(null);
                }
            });
        } else {
            // On a first page with no cached options, filter options are prefetched quietly with
            // no callback.
            if (pageNum == 1 && mFilter == null) loadFilter(false, null);
            observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<AdjudgeRuleSearchResp>>, AdjudgeRuleItem>(this, mAdapter, getBinding().smartRecyclerView, getBinding().smartRecyclerView) {
                @Override
                public List<AdjudgeRuleItem> getListData(Root<CommonResultListResp<AdjudgeRuleSearchResp>> root) {
                    List<AdjudgeRuleItem> result = new ArrayList<>();
                    if (root.data != null && root.data.resultlist != null && EmptyUtils.isNotEmpty(root.data.resultlist.resultitem)) {
                        for (AdjudgeRuleSearchResp.ResultItem item : root.data.resultlist.resultitem) {
                            result.add(new AdjudgeRuleItem(item));
                        }
                    }
                    return result;
                }

                @Override
                public boolean isFirstPage() {
                    // Uses the pageNum captured by this request, not mPageNum, so a later page
                    // change cannot affect a reply still in flight.
                    return pageNum == 1;
                }

                @Override
                public boolean hasMoreData(Root<CommonResultListResp<AdjudgeRuleSearchResp>> root) {
                    // Reports more while the adapter holds fewer items than the server total. For
                    // example, with total 45, 40 items means more and 45 means stop.
                    return root.data != null && root.data.resultlist != null
                            && mAdapter.getItemCount() < root.data.resultlist.total;
                }
            });
        }
    }

    /**
     * Cached options are handed over at once. Otherwise the options are fetched with search type
     * cleared and cached only when the response has data. On failure or empty data the callback
     * never runs.
     */
    private void loadFilter(boolean showProgress, DataRunnable<AdjudgeRuleFilterResp> dataRunnable) {
        if (mFilter != null) dataRunnable.run(mFilter);
        else {
            AdjudgeRuleSearchReq req = getReqParam();
            req.searchtype = null;
            Observable<Root<AdjudgeRuleFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
                    .leftcluster(RequestBodyBuilder.build(req))
                    .compose(new LifecycleTransformer<>(this));
            (showProgress ? observable.compose(new ProgressTransformer<>(this)) : observable).subscribe(new FxHttpObserver<Root<AdjudgeRuleFilterResp>>(this) {
                @Override
                public void onSuccess(Root<AdjudgeRuleFilterResp> resp) {
                    if (resp.data != null) {
                        mFilter = resp.data;
                        if (dataRunnable != null) dataRunnable.run(resp.data);
                    }
                }
            });
        }
    }
}
