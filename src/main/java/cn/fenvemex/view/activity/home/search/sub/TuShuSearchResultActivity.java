/*
 * Shows book search results in a two-column grid with one tab per BookTypeEnum, each tab labelled
 * with its hit count. showTuShu first asks for the overall total, which also yields mSearchType.
 * When the filter is reset and the book library is current, it then sends one count request per
 * book type. Once every count is back, doListDataAfterSubCount picks the first tab with hits and
 * fires a refresh that loads page 1 of that type. loadData is the single request path: with a
 * callback it hands back only the result list, and without one it feeds the adapter and the
 * recycler view.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.BookTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.book.Api;
import cn.fenvemex.http.api.book.BookSearchReq;
import cn.fenvemex.http.api.book.BookSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.adapter.BookListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.SimpleOnLoadListener;
import com.duxl.baselib.widget.decoration.GridSpacingItemDecoration;
import com.shizhefei.view.indicator.Indicator;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getBinding, setupIndicator, addFilter, formatCount, dip2px and the current-library getter and
 * setter are inherited, not declared here.
 */
public abstract class TuShuSearchResultActivity extends QiKanSearchResultActivity {

    /**
     * Created on the first showTuShu call and kept, so list observers and item clicks always use
     * the same instance.
     */
    private BookListAdapter mAdapter;

    /**
     * Notified after each per-type count arrives so that the tab labels show the new numbers.
     */
    private Indicator.IndicatorAdapter mIndicatorAdapter;


    private String mKeywords;
    /**
     * Taken from the total request's response and passed to every per-type count and list request
     * that follows.
     */
    private String mSearchType;
    /**
     * Cleared at the start of each counting round; the map reaching the enum's size marks the
     * round as complete.
     */
    private Map<BookTypeEnum, Integer> mTotalCountMap = new HashMap<>();
    /**
     * Index into BookTypeEnum.values(); the type's id at this index is sent as sort_id for list
     * pages.
     */
    private int indicatorPosition = 0;

    /**
     * One label per enum constant, in enum order, shaped as text(count), for example a count of 12
     * gives "...(12)".
     */
    private List<String> dropItems = new ArrayList<>();
    /**
     * Reset to 1 on a tab change or refresh, and pre-incremented for each load-more.
     */
    private int mPageNum = 1;

    private void showIndicator_TuShu(Indicator indicator) {
        // Labels are rebuilt before setupIndicator so that the tabs start with the current counts.
        refreshDropItems();
        indicatorPosition = getHasListTab();
        mIndicatorAdapter = setupIndicator(indicator, dropItems, indicatorPosition, position -> {
            indicatorPosition = position;
            getBinding().smartRecyclerView.getStatusView().showLoading();
            mPageNum = 1;
            // No callback is passed, so the first page of the chosen type goes straight into the
            // adapter.
            loadData(false, false, 1, BookTypeEnum.values()[indicatorPosition].id, mSearchType, null);
        });
    }

    /**
     * Async callbacks check this so they leave the views alone once another library is shown.
     */
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.flts;
    }

    /**
     * Returns the ordinal of the first type with a positive count: counts [0, 5, 3] give 1, and an
     * empty map or all zeros give 0.
     */
    private int getHasListTab() {
        for (BookTypeEnum bte : BookTypeEnum.values()) {
            if (mTotalCountMap.containsKey(bte) && mTotalCountMap.get(bte) > 0) {
                return bte.ordinal();
            }
        }
        return 0;
    }

    private List<String> refreshDropItems() {
        dropItems.clear();
        for (BookTypeEnum bte : BookTypeEnum.values()) {
            int count = 0;
            // Types with no count yet are labelled with 0.
            if (mTotalCountMap.containsKey(bte)) {
                count = mTotalCountMap.get(bte);
            }
            dropItems.add(bte.text + "(" + count + ")");
        }
        return dropItems;
    }

    private void setSearchFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.removeAllItemViews();
            if (EmptyUtils.isNotEmpty(mKeywords)) {
                // The keyword is the only chip; removing it clears mKeywords and reruns
                // showTuShu(true), so the whole search restarts without a keyword.
                addFilter(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords), getBinding().firstLineMarginFlowLayout, v -> {
                    Object tag = v.getTag();
                    if (tag instanceof CheckedFilter) {
                        CheckedFilter checkedFilter = (CheckedFilter) tag;
                        if (checkedFilter.filed == SearchFilterFieldEnum.keywords) {
                            mKeywords = null;
                        }
                    }
                    showTuShu(true);
                });
            }
        }
    }

    private void resetFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);
            setSearchFilter();
        }
    }

    protected void resetKeywordsTuShu(String keywords) {
        mKeywords = keywords;
        // The filter and tabs are rebuilt only while the book library is current; otherwise only
        // the total count is refreshed.
        showTuShu(isCurrentPage());
    }

    protected void showTuShu(boolean resetFilter) {
        if (mAdapter == null) {
            mAdapter = new BookListAdapter(R.layout.adapter_book_grid_item);
            mAdapter.setOnItemClickListener(this::onItemClick);
        }
        // With a reset, the page switches to the book library and rebuilds the tabs, grid,
        // listeners and filter before the total is requested.
        if (resetFilter) {
            setCurrentLib(LibEnum.flts);
            showIndicator_TuShu(getBinding().indicator);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(true);
            getBinding().smartRecyclerView.setEnableLoadMore(true);
            // Existing decorations are removed first so that spacing does not stack when this runs
            // again.
            while (getBinding().smartRecyclerView.getContentView().getItemDecorationCount() > 0) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(0);
            }
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, dip2px(10.0f), true);
            getBinding().smartRecyclerView.getContentView().addItemDecoration(decoration);
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new GridLayoutManager(this, 2));
            getBinding().smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
                @Override
                public void onRefresh() {
                    super.onRefresh();
                    // The assignment inside the argument resets the page to 1 before the request.
                    loadData(false, false, mPageNum = 1, BookTypeEnum.values()[indicatorPosition].id, mSearchType, null);
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    // Pre-increment, so after page 1 the next call asks for page 2.
                    loadData(false, false, ++mPageNum, BookTypeEnum.values()[indicatorPosition].id, mSearchType, null);
                }
            });
            resetFilter();
        }
        // needSearchType is true and sort_id is null, so this asks for the total across all types
        // and records mSearchType.
        loadData(true, true, 1, null, null, data -> {
            if (data != null) {
                getBinding().vTuShu.setValue(formatCount(data.total));
                if (resetFilter && isCurrentPage()) {
                    // Cleared so that stale counts cannot complete the new round early.
                    mTotalCountMap.clear();
                    for (BookTypeEnum bte : BookTypeEnum.values()) {
                        // The per-type requests run in parallel and may return in any order; each
                        // callback updates the labels on its own.
                        loadData(true, false, 1, bte.id, mSearchType, d -> {
                            // A failed or empty response is stored as 0, so the round still
                            // reaches the enum's size.
                            mTotalCountMap.put(bte, d != null ? d.total : 0);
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

    private void doListDataAfterSubCount() {
        // The map reaches the enum's size only once every type's count has come back in this
        // round. A type whose count returned null is put as 0, so the list still loads.
        if (mTotalCountMap.size() == BookTypeEnum.values().length && mIndicatorAdapter != null && isCurrentPage()) {
            indicatorPosition = getHasListTab();
            getBinding().indicator.setCurrentItem(indicatorPosition, true);
            getBinding().smartRecyclerView.getStatusView().showLoading();
            // Reuses the refresh listener set in showTuShu to load page 1 of the newly selected
            // type.
            getBinding().smartRecyclerView.getOnLoadListener().onRefresh();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is looked up in mAdapter by position to open its detail page.
        BookDetailActivity.open(this, mAdapter.getItem(position).book_id, mAdapter.getItem(position).book_title);
    }

    // isCount: only the total is needed, so a single item per page is requested
    private void loadData(boolean isCount, boolean needSearchType, int pageNum, String sortId, String searchtype, DataRunnable<BookSearchResp> dataRunnable) {
        BookSearchReq req = new BookSearchReq();
        req.isadvsearch = "0";
        req.keyword = mKeywords;
        req.sort_id = sortId;
        req.sort = "";
        req.pagenum = pageNum;
        req.pagesize = isCount ? 1 : 20;
        req.usersearchtype = "1";
        req.searchtype = searchtype;
        Observable<Root<CommonResultListResp<BookSearchResp>>> observable =
                RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req)).compose(new LifecycleTransformer<>(this));
        // Without a callback, the response is shown as a list page; with one, only the result list
        // is handed back.
        if (dataRunnable == null) {
            observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<BookSearchResp>>, BookSearchResp.ResultItem>(this, mAdapter, getBinding().smartRecyclerView, getBinding().smartRecyclerView) {
                @Override
                public List<BookSearchResp.ResultItem> getListData(Root<CommonResultListResp<BookSearchResp>> data) {
                    // Prefers resultneirong, falls back to resultmulu, and returns null when both
                    // are empty.
                    if (data.data != null && data.data.resultlist != null
                            && data.data.resultlist.resultneirong != null
                            && EmptyUtils.isNotEmpty(data.data.resultlist.resultneirong)) {
                        return data.data.resultlist.resultneirong;
                    }
                    if (data.data != null && data.data.resultlist != null
                            && data.data.resultlist.resultmulu != null
                            && EmptyUtils.isNotEmpty(data.data.resultlist.resultmulu)) {
                        return data.data.resultlist.resultmulu;
                    }
                    return null;
                }

                @Override
                public boolean isFirstPage() {
                    return pageNum == 1;
                }

                @Override
                public boolean hasMoreData(Root<CommonResultListResp<BookSearchResp>> data) {
                    // Compares the items already in the adapter with the server total: 40 of 45
                    // keeps load-more on, while 45 of 45 stops it.
                    return data.data != null && data.data.resultlist != null && mAdapter.getItemCount() < data.data.resultlist.total;
                }
            });
        } else {
            observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<BookSearchResp>>>(this) {
                @Override
                public void onSuccess(Root<CommonResultListResp<BookSearchResp>> data) {
                    if (data.data != null) {
                        if (needSearchType && data.data.resultlist != null) {
                            // Only the total request saves searchtype, so the per-type and list
                            // requests reuse the value it returned.
                            mSearchType = NullUtils.format(data.data.resultlist.searchtype).toString();
                        }
                        // resultlist itself may be null, and callers check for that.
                        dataRunnable.run(data.data.resultlist);
                    } else {
                        dataRunnable.run(null);
                    }
                }

                @Override
                public void onErrorLegacy(int code, String errorMessage, Root<CommonResultListResp<BookSearchResp>> data) {
                    super.onErrorLegacy(code, errorMessage, data);
                    // An error is reported as null so the caller's counting round still completes.
                    dataRunnable.run(null);
                }

            });
        }
    }

}
