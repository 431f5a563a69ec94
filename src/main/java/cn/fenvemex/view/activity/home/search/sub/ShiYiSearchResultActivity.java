/*
 * Runs the paraphrase (释义) tab of a search results screen. It holds the current keyword and the
 * filter dialog's choices, turns them into one search request, and feeds the results into a paged
 * recycler view that is split into tabs by ShiYiEnum type. showShiYi is the entry point: when load
 * is true it takes over the shared screen and sets up the indicator, the list and the filter bar.
 * It then sends a one-item request for the overall total, which updates the badge; on a fresh load
 * it also sends one count request per type. After every per-type count has returned,
 * doListDataAfterSubCount picks a tab that has results and triggers the refresh that loads the
 * real page.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.LawParaphraseItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.enumeration.ShiYiEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_paraphrase.Api;
import cn.fenvemex.http.api.law_paraphrase.LawParaphraseFilterResp;
import cn.fenvemex.http.api.law_paraphrase.LawParaphraseSearchReq;
import cn.fenvemex.http.api.law_paraphrase.LawParaphraseSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.home.law_paraphrase.LawParaphraseFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.LawParaphraseAdapter;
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
import java.util.stream.Collectors;

/**
 * @description: 释义
 */
public abstract class ShiYiSearchResultActivity extends FenveMexMaSearchResultActivity {

    /**
     * Cached filter-dialog options from the leftcluster call; whenever keywords or filters change
     * it is set to null, so the next page-one load or dialog open fetches options again.
     */
    private LawParaphraseFilterResp mFilter;
    /**
     * Keyword kept apart from mFilterParam; it is merged back in through getAllCheckedFilter
     * wherever filters are needed.
     */
    private String mKeywords;
    /**
     * Null means no dialog choices; removing a chip edits its checkedFilters list in place.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    /**
     * Search type echoed by the server on the initial total request; it is then sent with every
     * per-type count request and list request.
     */
    private String mSearchType;
    private LawParaphraseAdapter mAdapter;

    /**
     * Per-type totals filled in asynchronously by showShiYi; doListDataAfterSubCount treats a map
     * size equal to the enum count as the sign that every count has arrived.
     */
    private Map<ShiYiEnum, Integer> mTotalCountMap = new HashMap<>();

    /**
     * Index into ShiYiEnum.values(); the value of the selected type is sent as libid on list
     * requests.
     */
    private int indicatorPosition = 0;
    /**
     * Filled in place so the indicator adapter, which was given this list, shows new counts after
     * notifyDataSetChanged.
     */
    private List<String> dropItems = new ArrayList<>();
    private Indicator.IndicatorAdapter mIndicatorAdapter;

    /**
     * Rebuilds the tab labels and picks the starting tab. Selecting a tab shows the loading view
     * and reloads page 1 for that type.
     */
    private void showIndicator_ShiYi(Indicator indicator) {
        refreshDropItems();

        // Counts are cleared and fetched only after this runs, so on a first load the map may be
        // empty or stale; with no positive counts this returns 0.
        indicatorPosition = getHasListTab();
        mIndicatorAdapter = setupIndicator(indicator, dropItems, indicatorPosition, (position -> {
            indicatorPosition = position;
            getBinding().smartRecyclerView.getStatusView().showLoading();
            mPageNum = 1;
            loadData(false, false, mPageNum, ShiYiEnum.values()[indicatorPosition].value, mSearchType, null);
        }));
    }

    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.ftsy;
    }

    /**
     * Keeps the current tab if it has results, otherwise returns the first type in enum order with
     * a positive count, otherwise 0. Example: counts {A:0, B:5, C:3} with the current tab at A
     * gives ordinal 1.
     */
    private int getHasListTab() {
        if (mTotalCountMap.containsKey(ShiYiEnum.values()[indicatorPosition])) {
            if (mTotalCountMap.get(ShiYiEnum.values()[indicatorPosition]) > 0) {
                //初始位置有数据了，不需要跳转
                return indicatorPosition;
            }
        }
        for (ShiYiEnum sye : ShiYiEnum.values()) {
            if (mTotalCountMap.containsKey(sye)) {
                if (mTotalCountMap.get(sye) > 0) {
                    return sye.ordinal();
                }
            }
        }
        return 0;
    }

    private int mPageNum = 1;

    /**
     * Each label is the type text plus its count in brackets; a type whose count has not arrived
     * shows (0).
     */
    private List<String> refreshDropItems() {
        dropItems.clear();
        for (ShiYiEnum sye : ShiYiEnum.values()) {
            int totalCount = mTotalCountMap.containsKey(sye) ? mTotalCountMap.get(sye) : 0;
            dropItems.add(sye.text + "(" + totalCount + ")");
        }
        return dropItems;
    }

    /**
     * Redraws the filter chips. Removing a chip drops it from the keyword or from the dialog
     * choices, clears the cached options and reloads the whole tab.
     */
    private void setSearchFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout2.removeAllItemViews();
            addFilters(getAllCheckedFilter(mKeywords, mFilterParam), getBinding().firstLineMarginFlowLayout2, v -> {
                Object tag = v.getTag();
                if (tag instanceof CheckedFilter) {
                    CheckedFilter checkedFilter = (CheckedFilter) tag;
                    if (checkedFilter.filed == SearchFilterFieldEnum.keywords) {
                        // The keyword chip is not stored in mFilterParam, so it has to be cleared
                        // through its own field.
                        mKeywords = null;
                    } else {
                        if (mFilterParam != null) {
                            mFilterParam.checkedFilters.remove(checkedFilter);
                        }
                    }
                }
                this.mFilter = null;
                showShiYi(true);
            });
        }
    }

    /**
     * Acts only while this library is current. It swaps which flow layout is visible and wires the
     * left button to the filter dialog and the right button to saving the search.
     */
    private void resetFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.GONE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.VISIBLE);
            setSearchFilter();
            getBinding().firstLineMarginFlowLayout2.setOnLeftViewClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                // The dialog starts from a new list of the current choices, keyword included, so
                // mFilterParam changes only on confirm or reset.
                BaseFilterDialog.FilterParam mProvidedFilterParam = new BaseFilterDialog.FilterParam();
                mProvidedFilterParam.checkedFilters.addAll(getAllCheckedFilter(mKeywords, mFilterParam));
                // Shows a progress indicator only when options must be fetched; cached options
                // open the dialog at once.
                loadFilter(true, filter -> {
                    LawParaphraseFilterDialog.newInstance(filter, mProvidedFilterParam)
                            .hideFaTiaoShiYi()
                            .setOnConfirmClickListener(mFilterParam -> {
                                // The lambda parameter shadows the field, so the this. prefix is
                                // what stores the confirmed choices.
                                this.mFilterParam = mFilterParam;
                                showShiYi(true);
                            })
                            .setOnResetClickListener(() -> {
                                // Reset clears only the dialog choices; the keyword stays.
                                this.mFilterParam = null;
                                showShiYi(true);
                            }).showDialog(getSupportFragmentManager());
                });
            });
            getBinding().firstLineMarginFlowLayout2.setOnRightViewClickListener(v -> {
                // Each field is appended twice: once under a readable heading for the record
                // title, and once under the request key that getReqParam fills, for the stored
                // query.
                List<CheckedFilter> checkedFilters = getAllCheckedFilter(mKeywords, mFilterParam);
                SearchRecordTitleBuilder builder = new SearchRecordTitleBuilder(checkedFilters);
                SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(checkedFilters, false);

                builder.append("主题分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
                customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));

                builder.append("定制机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
                customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));

                builder.append("时效性", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
                customBuilder.append("shixiao_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
                // getReqParam snapshots the same merged filters as the title, so the saved record
                // matches the visible chips.
                SaveFilterUtils.save(this, this, new FilterSaveReq(builder, LibEnum.ftsy, getReqParam(), customBuilder, "isadvsearch"));
            });
        }
    }

    /**
     * A new keyword discards the dialog choices and cached options. The full UI is rebuilt only if
     * this tab is showing; otherwise only the badge total is refreshed in the background.
     */
    protected void resetKeywordsShiYi(String keywords) {
        mKeywords = keywords;
        mFilterParam = null;
        mFilter = null;
        showShiYi(isCurrentPage());
    }

    protected void showShiYi(boolean load) {
        // The adapter is created once and reused across reloads, so its click listeners are wired
        // only the first time.
        if (mAdapter == null) {
            mAdapter = new LawParaphraseAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnChildItemClickListener(this::onChildItemClick);
        }
        if (load) {
            setCurrentLib(LibEnum.ftsy);

            //需要指示器去初始化count
            showIndicator_ShiYi(getBinding().indicator);

            // The recycler view is shared with other libraries, so the adapter, decorations,
            // layout manager and load listener are replaced every time this tab takes over.
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(true);
            getBinding().smartRecyclerView.setEnableLoadMore(true);
            // Removing from the last index down keeps the remaining indexes valid while the count
            // shrinks.
            for (int i = getBinding().smartRecyclerView.getContentView().getItemDecorationCount() - 1; i >= 0; i--) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(i);
            }
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
            getBinding().smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
                @Override
                public void onRefresh() {
                    super.onRefresh();
                    // Pull-to-refresh resets the page to 1; load-more pre-increments, so after
                    // page 2 it requests page 3.
                    loadData(false, false, mPageNum = 1, ShiYiEnum.values()[indicatorPosition].value, mSearchType, null);
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    loadData(false, false, ++mPageNum, ShiYiEnum.values()[indicatorPosition].value, mSearchType, null);
                }
            });
            // The filter bar is wired last, after setCurrentLib, because resetFilter does nothing
            // unless this library is current.
            resetFilter();
        }
        //刚进来时如果不是正在显示的释义(相当于后台更新数据)则不更新指示器
        loadData(true, true, 1, null, null, data -> {
            if (data != null) {
                getBinding().vShiYi.setValue(formatCount(data.total));
                //仅当刚从其他页切过来
                if (load && isCurrentPage()) {
                    mTotalCountMap.clear();
                    for (ShiYiEnum sye : ShiYiEnum.values()) {
                        // One request per type. Responses may arrive in any order, and a failed
                        // one records 0, so the map still fills and the final step still runs.
                        loadData(true, false, 1, sye.value, mSearchType, respRes -> {
                            mTotalCountMap.put(sye, respRes != null ? respRes.total : 0);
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
     * Called after each per-type count, but acts only once the map holds every type and this tab
     * is still current.
     */
    private void doListDataAfterSubCount() {
        if (mTotalCountMap.size() == ShiYiEnum.values().length) {
            if (mIndicatorAdapter != null && isCurrentPage()) {
                indicatorPosition = getHasListTab();
                getBinding().indicator.setCurrentItem(indicatorPosition, true);
                getBinding().smartRecyclerView.getStatusView().showLoading();
                // Reuses the refresh listener so the page resets to 1 and the list loads for the
                // tab just chosen.
                getBinding().smartRecyclerView.getOnLoadListener().onRefresh();
            }
        }
    }

    private void onItemClick(int position) {
        LawParaphraseSearchResp.ResultItem res = ((LawParaphraseItem) mAdapter.getItem(position)).groupData;
        goDetail(res, 0);
    }

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position, int childPosition) {
        // A group row passes index 0 to goDetail; a child click passes position + 1 as the type
        // index.
        LawParaphraseSearchResp.ResultItem res = ((LawParaphraseItem) mAdapter.getItem(childPosition)).groupData;
        goDetail(res, position + 1);
    }

    private void goDetail(LawParaphraseSearchResp.ResultItem res, int index) {
        // Any failure reading the type, such as a null list or an index out of range, lands in the
        // catch, which still opens the page with an empty type.
        String type = "";
        try {
            type = res.flsytypelists.get(index);
        } catch (Throwable t) {
            //取不到类型时以空类型打开详情
            MainBodyWebActivity.openH5(this, res.complete_title, "https://m-v2.fenvemex.cn/page_legalExplanation/legalExplanation/legalExplanationContent?app=1&id={id}&type={type}".replace("{id}", res.gid).replace("{type}", type), res.gid, LibEnum.ftsy);
            // The detail page is still opened, with an empty type.
            return;
        }
        // The item id and type are substituted into the page address; the gid is also passed
        // through for the detail screen.
        MainBodyWebActivity.openH5(this, res.complete_title, "https://m-v2.fenvemex.cn/page_legalExplanation/legalExplanation/legalExplanationContent?app=1&id={id}&type={type}".replace("{id}", res.gid).replace("{type}", type), res.gid, LibEnum.ftsy);

    }

    /**
     * Builds a request from the keyword merged with the dialog choices, each request field taking
     * the filters of its matching SearchFilterFieldEnum.
     */
    private LawParaphraseSearchReq getReqParam() {
        LawParaphraseSearchReq req = new LawParaphraseSearchReq();
        List<CheckedFilter> checkedFilters = getAllCheckedFilter(mKeywords, mFilterParam);
        req.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei);
        req.fdep_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan);
        req.shixiao_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing);
        return req;
    }

    /**
     * Has two modes. With a runnable, the response list, or null on a missing body or an error, is
     * handed back to the caller. Without one, the response feeds the adapter and paging state
     * through FxRecyclerViewHttpObserver.
     */
    private void loadData(boolean isTotalCount, boolean isInitLoadData, int pageNum, String libid, String searchType, DataRunnable<LawParaphraseSearchResp> runnable) {
        LawParaphraseSearchReq reqMode = getReqParam();
        reqMode.isadvsearch = "0";
        reqMode.libid = libid;
        reqMode.pagenum = pageNum;
        // Count requests read only the total, so one item is enough; list pages hold 20 items.
        reqMode.pagesize = isTotalCount ? 1 : 20;
        reqMode.usersearchtype = null;
        reqMode.searchtype = searchType;
        Observable<Root<CommonResultListResp<LawParaphraseSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(reqMode))
                .compose(new LifecycleTransformer<>(this));
        if (runnable != null) {
            observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<LawParaphraseSearchResp>>>(this) {
                @Override
                public void onSuccess(Root<CommonResultListResp<LawParaphraseSearchResp>> msg) {
                    if (msg.data != null) {
                        if (isInitLoadData) {
                            if (msg.data.resultlist != null) {
                                mSearchType = NullUtils.format(msg.data.resultlist.searchtype).toString();
                            }
                        }
                        runnable.run(msg.data.resultlist);
                    } else {
                        runnable.run(null);
                    }
                }

                @Override
                public void onErrorLegacy(int code, String message, Root<CommonResultListResp<LawParaphraseSearchResp>> data) {
                    super.onErrorLegacy(code, message, data);
                    runnable.run(null);
                }
            });
        } else {
            // When the first page of the list loads and no options are cached, the filter options
            // are prefetched quietly so the dialog can open without waiting.
            if (pageNum == 1 && mFilter == null) {
                loadFilter(false, null);
            }
            observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<LawParaphraseSearchResp>>, LawParaphraseItem>(this,
                    mAdapter, getBinding().smartRecyclerView, getBinding().smartRecyclerView) {
                @Override
                public List<LawParaphraseItem> getListData(Root<CommonResultListResp<LawParaphraseSearchResp>> msg) {
                    List<LawParaphraseItem> list = new ArrayList<>();
                    if (msg.data != null && msg.data.resultlist != null && EmptyUtils.isNotEmpty(msg.data.resultlist.resultitem)) {
                        for (LawParaphraseSearchResp.ResultItem res : msg.data.resultlist.resultitem) {
                            LawParaphraseItem item = new LawParaphraseItem(res);
                            // The first entry of the type list belongs to the group row itself;
                            // the remaining entries become child rows.
                            if (EmptyUtils.isNotEmpty(res.flsytypelist)) {
                                item.children.addAll(res.flsytypelist.stream().skip(1).collect(Collectors.toList()));
                            }
                            list.add(item);
                        }
                    }
                    return list;
                }

                @Override
                public boolean isFirstPage() {
                    // The page number is captured from this call, not read from mPageNum when the
                    // response arrives.
                    return pageNum == 1;
                }

                @Override
                public boolean hasMoreData(Root<CommonResultListResp<LawParaphraseSearchResp>> msg) {
                    // There is more to load while the adapter holds fewer items than the total;
                    // for example, 40 shown of 45 gives true.
                    return msg.data != null && msg.data.resultlist != null && mAdapter.getItemCount() < msg.data.resultlist.total;
                }
            });
        }
    }

    /**
     * Returns cached options at once. Otherwise it asks leftcluster with the keyword and search
     * type removed, so the options reflect only the other filters. If that call fails, mFilter
     * stays null and the runnable is never called.
     */
    private void loadFilter(boolean showProgress, DataRunnable<LawParaphraseFilterResp> runnable) {
        if (mFilter != null) {
            runnable.run(mFilter);
            return;
        }
        LawParaphraseSearchReq reqMode = getReqParam();
        reqMode.searchtype = null;
        reqMode.keyword = null;
        Observable<Root<LawParaphraseFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .leftcluster(RequestBodyBuilder.build(reqMode))
                .compose(new LifecycleTransformer<>(this));
        if (showProgress) {
            // The progress indicator is added only for a dialog the user opened, not for the quiet
            // prefetch.
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<LawParaphraseFilterResp>>(this) {
            @Override
            public void onSuccess(Root<LawParaphraseFilterResp> msg) {
                if (msg.data != null) {
                    mFilter = msg.data;
                    if (runnable != null) {
                        runnable.run(msg.data);
                    }
                }
            }
        });
    }
}
