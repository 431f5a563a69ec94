/*
 * Runs the search-result screen for the LibEnum.qklw library: it builds one search request from
 * the keyword and checked filters, shows the overall total, then asks for one count per QiKanEnum
 * tab and loads 20-item pages for the chosen tab. showQiKan is the entry point, and
 * resetKeywordsQiKan is the way to start over with a new keyword. Results come back in a set
 * order: the first total-count reply stores mSearchType, and only then are the per-tab count
 * requests sent, which reuse it. Once every tab has reported, doListDataAfterSubCount picks a tab
 * that has data and starts page 1 through the refresh listener. The fields hold the shared state:
 * the keyword, the filters, the tab counts, the tab index and the page number.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.enumeration.QiKanEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.periodical_thesis.Api;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisFilterResp;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchReq;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.periodical.PeriodicalThesisFilterDialog;
import cn.fenvemex.view.adapter.PeriodicalThesisAdapter;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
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
 * 期刊
 */
public abstract class QiKanSearchResultActivity extends ShiYiSearchResultActivity {

    /** 关键词 */
    private String mKeywords;
    /**
     * Cached filter options. It is set to null whenever the keyword or the filters change, so the
     * next loadFilter call with a callback builds a new one.
     */
    private PeriodicalThesisFilterResp mFilter;
    /**
     * Filters confirmed in the filter dialog, or null after a reset or a new keyword;
     * getAllCheckedFilter merges them with mKeywords.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    /**
     * Search type returned by the overall count request, sent again with every tab count and list
     * request.
     */
    private String mSearchType;
    /**
     * Per-tab totals. The counts are complete only when the map holds one entry for each QiKanEnum
     * value.
     */
    private Map<QiKanEnum, Integer> mTotalCountMap = new HashMap<>();
    /**
     * Index into QiKanEnum.values(); its value is sent as libid for list requests.
     */
    private int indicatorPosition = 0;
    /**
     * Tab labels, cleared and refilled in place by refreshDropItems; mIndicatorAdapter is notified
     * after each refill in showQiKan.
     */
    private List<String> dropItems = new ArrayList<>();
    private Indicator.IndicatorAdapter mIndicatorAdapter;

    /**
     * Builds the tab strip from the current counts, starting on a tab that has data. Picking a tab
     * shows the loading state and requests page 1 of that tab's list.
     */
    private void showIndicator_QiKan(Indicator indicator) {
        refreshDropItems();
        indicatorPosition = getHasListTab();
        mIndicatorAdapter = setupIndicator(indicator,
                dropItems,
                indicatorPosition,
                integer -> {
                    indicatorPosition = integer;
                    getBinding().smartRecyclerView.getStatusView().showLoading();
                    mPageNum = 1;
                    // With isCountOnly false and no callback, loadData fills the adapter through
                    // the recycler-view observer.
                    loadData(false, false, 1, QiKanEnum.values()[indicatorPosition].value, mSearchType, null);
                });
    }

    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.qklw;
    }

    /**
     * 获取含数据的页签：优先当前页签，否则第一个含数据的页签，都没有则返回0
     */
    private int getHasListTab() {
        // containsKey is checked before get so that a tab with no count yet is never unboxed from
        // null. Example: counts {0:0, 1:5, 2:3} with indicatorPosition 0 fail this test, and the
        // loop below returns 1.
        if (mTotalCountMap.containsKey(QiKanEnum.values()[indicatorPosition])
                && mTotalCountMap.get(QiKanEnum.values()[indicatorPosition]) > 0) {
            return indicatorPosition;
        }
        for (QiKanEnum value : QiKanEnum.values()) {
            if (mTotalCountMap.containsKey(value) && mTotalCountMap.get(value) > 0) {
                return value.ordinal();
            }
        }
        return 0;
    }

    /**
     * Produces one label per enum value as text plus the count in brackets, for example "X(0)"
     * while a tab has no count yet.
     */
    private List<String> refreshDropItems() {
        dropItems.clear();
        for (QiKanEnum value : QiKanEnum.values()) {
            int count = 0;
            if (mTotalCountMap.containsKey(value)) {
                count = mTotalCountMap.get(value);
            }
            dropItems.add(value.text + "(" + count + ")");
        }
        return dropItems;
    }

    /**
     * Rebuilds the chips for the current keyword and filters, but only while this library is the
     * one shown. Clicking a chip removes the keyword or that filter, drops the cached filter
     * options and runs the whole search again with the list visible.
     */
    private void setSearchFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout2.removeAllItemViews();
            List<CheckedFilter> checkedFilters = getAllCheckedFilter(mKeywords, mFilterParam);
            addFilters(checkedFilters, getBinding().firstLineMarginFlowLayout2, view -> {
                Object tag = view.getTag();
                if (tag instanceof CheckedFilter) {
                    CheckedFilter filter = (CheckedFilter) tag;
                    if (filter.filed == SearchFilterFieldEnum.keywords) {
                        mKeywords = null;
                    } else {
                        if (mFilterParam != null) {
                            mFilterParam.checkedFilters.remove(filter);
                        }
                    }
                }
                mFilter = null;
                showQiKan(true);
            });
        }
    }

    /**
     * Shows the second flow layout in place of the first and wires its two side buttons: the left
     * one opens the filter dialog, the right one saves the current filters.
     */
    private void resetFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.GONE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.VISIBLE);
            setSearchFilter();
            getBinding().firstLineMarginFlowLayout2.setOnLeftViewClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                // The dialog gets a fresh FilterParam seeded with the current filters, so
                // mFilterParam changes only on confirm (new filters) or reset (null). Either
                // choice reruns showQiKan(true).
                BaseFilterDialog.FilterParam filterParam = new BaseFilterDialog.FilterParam();
                filterParam.checkedFilters.addAll(getAllCheckedFilter(mKeywords, mFilterParam));
                loadFilter(true, filterResp -> {
                    PeriodicalThesisFilterDialog
                            .newInstance(filterResp, filterParam, getReqParam())
                            .hideQiKan()
                            .setOnConfirmClickListener(filterResp1 -> {
                                mFilterParam = filterResp1;
                                showQiKan(true);
                            })
                            .setOnResetClickListener(() -> {
                                mFilterParam = null;
                                showQiKan(true);
                            })
                            .showDialog(getSupportFragmentManager());
                });
            });
            // Saves the current search. Each of the three filter fields is added under a display
            // title and under its request key (qk_id, sort_id, year), together with the current
            // request built by getReqParam.
            getBinding().firstLineMarginFlowLayout2.setOnRightViewClickListener(v -> {
                List<CheckedFilter> filters = getAllCheckedFilter(mKeywords, mFilterParam);
                SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(filters);
                SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(filters, false);
                titleBuilder.append("期刊名称", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKanName));
                customBuilder.append("qk_id", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKanName));
                titleBuilder.append("学科分类", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.xueKeFenLei));
                customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.xueKeFenLei));
                titleBuilder.append("期刊年份", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKanNianFen));
                customBuilder.append("year", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKanNianFen));
                SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.qklw, getReqParam(), customBuilder));
            });
        }
    }

    /**
     * A new keyword drops all filters and the cached filter options. The list is rebuilt only if
     * this library is on screen; otherwise only the overall total is refreshed.
     */
    protected void resetKeywordsQiKan(String keywords) {
        mKeywords = keywords;
        mFilterParam = null;
        mFilter = null;
        showQiKan(isCurrentPage());
    }

    /**
     * 初始化数据，主要显示"期刊"内容
     *
     * @param showList 是否显示主体列表
     */
    protected void showQiKan(boolean showList) {
        // The adapter is created once and reused on later calls, keeping its click listener.
        if (mAdapter == null) {
            mAdapter = new PeriodicalThesisAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
        }
        if (showList) {
            setCurrentLib(LibEnum.qklw);
            showIndicator_QiKan(getBinding().indicator);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(true);
            getBinding().smartRecyclerView.setEnableLoadMore(true);
            // Removes every item decoration left on the RecyclerView so that decorations don't
            // pile up when the content is switched back to this list.
            while (getBinding().smartRecyclerView.getContentView().getItemDecorationCount() > 0) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(0);
            }
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
            // Refresh resets mPageNum to 1, while load-more increments it before the request. Both
            // use the tab at indicatorPosition and the stored mSearchType.
            getBinding().smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
                @Override
                public void onRefresh() {
                    super.onRefresh();
                    loadData(false, false, mPageNum = 1,
                            QiKanEnum.values()[indicatorPosition].value,
                            mSearchType, null);
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    loadData(false, false, ++mPageNum,
                            QiKanEnum.values()[indicatorPosition].value,
                            mSearchType, null);
                }
            });
            resetFilter();
        }
        // The overall count is sent with a null libid and is the only request allowed to store
        // searchtype. Its total goes to vQiKan, and the per-tab counts start only after it
        // returns, so they carry that searchtype.
        loadData(true, true, 1, null, null, resp -> {
            if (resp != null) {
                getBinding().vQiKan.setValue(formatCount(resp.total));
                if (showList && isCurrentPage()) {
                    mTotalCountMap.clear();
                    for (QiKanEnum qiKanEnum : QiKanEnum.values()) {
                        loadData(true, false, 1,
                                qiKanEnum.value, mSearchType, subResp -> {
                                    // A null reply, which includes a failed request, counts as 0,
                                    // so each tab still adds a map entry and the completeness
                                    // check in doListDataAfterSubCount can pass.
                                    mTotalCountMap.put(qiKanEnum, subResp != null ? subResp.total : 0);
                                    refreshDropItems();
                                    doListDataAfterSubCount();
                                    if (mIndicatorAdapter != null) {
                                        mIndicatorAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Runs after every per-tab count, but acts only once every tab has reported. A failed count
     * enters the map as 0. It then moves to a tab with data and loads page 1 through the refresh
     * listener.
     */
    private void doListDataAfterSubCount() {
        // Because the map is keyed by enum, repeated replies overwrite rather than add. The size
        // equals values().length only once each tab has a count, and the clear() in showQiKan
        // restarts the wait.
        if (mTotalCountMap.size() == QiKanEnum.values().length
                && mIndicatorAdapter != null && isCurrentPage()) {
            indicatorPosition = getHasListTab();
            getBinding().indicator.setCurrentItem(indicatorPosition, true);
            getBinding().smartRecyclerView.getStatusView().showLoading();
            getBinding().smartRecyclerView.getOnLoadListener().onRefresh();
        }
    }

    /**
     * Opens the item's detail page in MainBodyWebActivity, with the item's gid both in the URL
     * query and as an argument.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PeriodicalThesisSearchResp.ResultItem item = mAdapter.getItem(position);
        MainBodyWebActivity.openH5(this, item.title,
                "https://m.legal-app.example/page_journalArticle/journalArticle/journalArticleContent?app=1&id=" + item.gid,
                item.gid, LibEnum.qklw);
    }

    /**
     * Turns the merged checked filters into request fields: the keyword by text, and the journal,
     * subject and year filters by id. The list and count requests, the filter dialog and the saved
     * search all use this request.
     */
    private PeriodicalThesisSearchReq getReqParam() {
        PeriodicalThesisSearchReq req = new PeriodicalThesisSearchReq();
        List<CheckedFilter> filters = getAllCheckedFilter(mKeywords, mFilterParam);
        req.keyword = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.keywords);
        req.qk_id = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.qiKanName);
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.xueKeFenLei);
        req.year = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.qiKanNianFen);
        return req;
    }

    /**
     * Set up once by showQiKan; onItemClick reads items from it by position.
     */
    private PeriodicalThesisAdapter mAdapter;
    /**
     * Page of the most recent list request; the tab listener and refresh set it to 1.
     */
    private int mPageNum = 1;

    /**
     * Works in two modes. With a callback, the reply's resultlist, or null on a missing body or an
     * error, goes to run. Without one, the items are loaded into mAdapter. isCountOnly only sets
     * the page size: 1 for counts, 20 for list pages.
     */
    private void loadData(boolean isCountOnly, boolean isSaveSearchType, int pageNum, String activeTab, String searchtype, DataRunnable<PeriodicalThesisSearchResp> run) {
        PeriodicalThesisSearchReq req = getReqParam();
        req.isadvsearch = "0";
        req.libid = activeTab;
        req.pagenum = pageNum;
        req.pagesize = isCountOnly ? 1 : 20;
        req.usersearchtype = null;
        req.searchtype = searchtype;
        Observable<Root<CommonResultListResp<PeriodicalThesisSearchResp>>> observable = RetrofitManager
                .getInstance()
                .create(Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this));
        if (run != null) {
            observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<PeriodicalThesisSearchResp>>>(this) {
                @Override
                public void onSuccess(Root<CommonResultListResp<PeriodicalThesisSearchResp>> result) {
                    if (result.data != null) {
                        // Only the overall count call stores searchtype, so tab counts and list
                        // pages cannot overwrite it.
                        if (isSaveSearchType && result.data.resultlist != null) {
                            mSearchType = NullUtils.format(result.data.resultlist.searchtype).toString();
                        }
                        run.run(result.data.resultlist);
                    } else {
                        run.run(null);
                    }
                }

                @Override
                public void onErrorLegacy(int code, String message, Root<CommonResultListResp<PeriodicalThesisSearchResp>> root) {
                    super.onErrorLegacy(code, message, root);
                    run.run(null);
                }
            });
            return;
        }
        if (pageNum == 1 && mFilter == null) {
            loadFilter(false, null);
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<PeriodicalThesisSearchResp>>, PeriodicalThesisSearchResp.ResultItem>(this, mAdapter,
                getBinding().smartRecyclerView, getBinding().smartRecyclerView) {
            @Override
            public List<PeriodicalThesisSearchResp.ResultItem> getListData(Root<CommonResultListResp<PeriodicalThesisSearchResp>> result) {
                return result.data != null && result.data.resultlist != null
                        ? result.data.resultlist.resultitem
                        : null;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            // There are more pages while the adapter holds fewer items than the server total. For
            // example, 40 items shown against a total of 45 returns true, and 45 against 45
            // returns false.
            @Override
            public boolean hasMoreData(Root<CommonResultListResp<PeriodicalThesisSearchResp>> result) {
                return result.data != null
                        && result.data.resultlist != null
                        && mAdapter.getItemCount() < result.data.resultlist.total;
            }
        });
    }

    /**
     * With a callback, it hands over the cached filter options, first creating an empty
     * PeriodicalThesisFilterResp if none is cached. With a null callback, it returns without doing
     * anything.
     */
    private void loadFilter(boolean isFilter, DataRunnable<PeriodicalThesisFilterResp> run) {
        if (run != null) {
            if (mFilter == null) {
                mFilter = new PeriodicalThesisFilterResp();
            }
            run.run(mFilter);
        }
    }

}
