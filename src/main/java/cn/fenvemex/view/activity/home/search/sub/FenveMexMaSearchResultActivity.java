/*
 * Runs keyword searches for one library with category tabs, and every request goes through
 * loadData. Each search sends one total query for the badge, one count query per FxCodeSearchEnum
 * value and paged list queries. Count replies fill mTotalCountMap. When it holds every category
 * and the page is current, doListDataAfterSubCount selects the first tab with results and calls
 * the refresh listener, which loads page 1. That listener and mIndicatorAdapter only exist after
 * showFenveMexMa(true) has run, so until then only the counts and badge update. Removing the
 * keyword chip clears mKeywords and runs the search again.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.FxCodeSearchEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.outline.Api;
import cn.fenvemex.http.api.outline.GetKeywordSearchResultReq;
import cn.fenvemex.http.api.outline.GetKeywordSearchResultResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;
import cn.fenvemex.view.adapter.FxCodeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.SimpleOnLoadListener;
import com.shizhefei.view.indicator.Indicator;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 法信码搜索结果页
 */
public abstract class FenveMexMaSearchResultActivity extends BaseHomeSearchResultActivity {
    /**
     * Stays null until the first showFenveMexMa(true); doListDataAfterSubCount does nothing while
     * it is null.
     */
    private Indicator.IndicatorAdapter mIndicatorAdapter;
    /**
     * Holds one entry per category once its count has arrived. When the size equals the enum
     * count, every count is in. A failed or empty response adds 0.
     */
    private Map<FxCodeSearchEnum, Integer> mTotalCountMap = new HashMap<>();
    /**
     * Created once and reused across searches. The list observer, the load-more page calculation
     * and onItemClick all read it.
     */
    private FxCodeAdapter mAdapter;
    /**
     * Ordinal of the selected FxCodeSearchEnum value; values()[indicatorPosition].value gives the
     * category code sent as dh.
     */
    private int indicatorPosition = 0;
    private List<String> dropItems = new ArrayList<>();
    /**
     * Keyword sent with every request; it becomes null once the keyword chip is removed.
     */
    private String mKeywords;

    //当前页面是否显示
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.fxm;
    }

    private void showIndicator_FenveMexMa(Indicator indicator) {
        refreshTabItems();
        // This uses counts from the previous search, because showFenveMexMa clears the map only after
        // this call. The new counts re-select the tab through doListDataAfterSubCount.
        indicatorPosition = getHasListTab();
        // Tapping a tab reloads page 1 of that category only; the counts are not fetched again.
        mIndicatorAdapter = setupIndicator(indicator, dropItems, indicatorPosition, integer -> {
            indicatorPosition = integer;
            getBinding().smartRecyclerView.getStatusView().showLoading();
            //点击二级分类，从第一页重新加载列表
            mPageNum = 1;
            loadData(false, mPageNum, FxCodeSearchEnum.values()[indicatorPosition].value, null);
        });
    }

    /**
     * Walks the categories in enum order and returns the first one with a positive count. A
     * category with no count yet is treated as 0, and when nothing has results the result is 0.
     */
    private int getHasListTab() {
        //取第一个有数据的分类
        for (FxCodeSearchEnum fcse : FxCodeSearchEnum.values()) {
            boolean contains = mTotalCountMap.containsKey(fcse);
            int count = 0;
            if (contains) {
                count = mTotalCountMap.get(fcse);
            }
            if (count > 0) {
                return fcse.ordinal();
            }
        }
        return 0;
    }

    /**
     * Labels are "text(count)", and categories whose count has not arrived show 0.
     */
    private List<String> refreshTabItems() {
        dropItems.clear();
        for (FxCodeSearchEnum fcse : FxCodeSearchEnum.values()) {
            boolean contains = mTotalCountMap.containsKey(fcse);
            int count = 0;
            if (contains) {
                count = mTotalCountMap.get(fcse);
            }
            dropItems.add(fcse.text + "(" + count + ")");
        }
        return dropItems;
    }

    private void setSearchFilter() {
        if (isCurrentPage()) {
            // The layout is emptied first so repeated calls do not stack duplicate chips.
            getBinding().firstLineMarginFlowLayout.removeAllItemViews();

            if (EmptyUtils.isNotEmpty(mKeywords)) {
                // The click clears mKeywords only when the tag is the keywords filter, but it
                // reruns the search in every case.
                addFilter(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords), getBinding().firstLineMarginFlowLayout, v -> {
                    Object tag = v.getTag();
                    if (tag instanceof CheckedFilter) {
                        if (((CheckedFilter) tag).filed == SearchFilterFieldEnum.keywords) {
                            mKeywords = null;
                        }
                    }
                    showFenveMexMa(true);
                });
            }
        }
    }

    /**
     * Page last requested; the tab click, refresh and load-more paths all write it.
     */
    private int mPageNum = 1;

    private void resetFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);
            setSearchFilter();
        }
    }

    protected void resetKeywordsMaXinMa(String keywords) {
        // Stored before the search runs because loadData reads mKeywords when it builds each
        // request.
        this.mKeywords = keywords;
        //不在当前页面时只刷新计数，不切换列表
        showFenveMexMa(isCurrentPage());
    }

    protected void showFenveMexMa(boolean showList) {
        if (mAdapter == null) {
            mAdapter = new FxCodeAdapter();
            mAdapter.setOnItemClickListener(FenveMexMaSearchResultActivity.this::onItemClick);
        }

        if (showList) {
            setCurrentLib(LibEnum.fxm);
            showIndicator_FenveMexMa(getBinding().indicator);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(true);
            getBinding().smartRecyclerView.setEnableLoadMore(true);
            //清除以前的分割线
            for (int i = getBinding().smartRecyclerView.getContentView().getItemDecorationCount() - 1; i >= 0; i--) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(i);
            }
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
            //设置下拉刷新加载监听
            getBinding().smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
                @Override
                public void onRefresh() {
                    super.onRefresh();
                    mPageNum = 1;
                    loadData(false, mPageNum, FxCodeSearchEnum.values()[indicatorPosition].value, null);
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    // The page is derived from the items already loaded at 30 per page. For
                    // example, 60 items gives 60 / 30 + 1 = 3.
                    mPageNum = mAdapter.getItemCount() / 30 + 1;
                    loadData(false, mPageNum, FxCodeSearchEnum.values()[indicatorPosition].value, null);
                }
            });

            resetFilter();
        }

        //法信码总数：不限分类，取第一页返回的total
        loadData(true, 1, null, new DataRunnable<GetKeywordSearchResultResp>() {
            @Override
            public void run(GetKeywordSearchResultResp resp) {
                if (resp != null) {
                    int total = resp.total;
                    getBinding().vFenveMexMa.setValue(formatCount(total));
                }
            }
        });

        //法信码获取List，需要调用子库数量，进而取有数据的tab
        mTotalCountMap.clear();
        for (FxCodeSearchEnum fcse : FxCodeSearchEnum.values()) {
            loadData(true, 1, fcse.value, new DataRunnable<GetKeywordSearchResultResp>() {
                @Override
                public void run(GetKeywordSearchResultResp resp) {
                    // A failed or empty reply stores 0, so the map still fills and the size check
                    // can still pass.
                    mTotalCountMap.put(fcse, resp != null ? resp.total : 0);
                    refreshTabItems();
                    //所有分类计数到齐后选中有数据的tab并加载列表
                    doListDataAfterSubCount();
                    //更新indicator文字
                    if (mIndicatorAdapter != null) {
                        mIndicatorAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Runs after every count reply but acts only when the map holds every category, the indicator
     * exists and the page is current. The onRefresh call resets mPageNum to 1 and loads the
     * selected tab.
     */
    private void doListDataAfterSubCount() {
        if (mTotalCountMap.size() == FxCodeSearchEnum.values().length && mIndicatorAdapter != null) {
            //当所有分类都查到计数，且处于当前页面时，显示数据
            if (isCurrentPage()) {
                indicatorPosition = getHasListTab();
                getBinding().indicator.setCurrentItem(indicatorPosition, true);
                getBinding().smartRecyclerView.getStatusView().showLoading();
                //触发刷新加载列表
                getBinding().smartRecyclerView.getOnLoadListener().onRefresh();
            }
        }
    }

    /**
     * Opens the outline zone with the tapped item's id and the outline title.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.fx_outline));
        bundle.putString("keywordid", mAdapter.getItem(position).id);
        goActivity(FxOutlineZoneActivity.class, bundle);
    }

    /**
     * With a callback, the reply data, or null on error or empty data, goes to that callback. With
     * no callback, the list observer fills mAdapter and drives smartRecyclerView. queryTotal drops
     * the page size to 1 because only total is read.
     */
    private void loadData(boolean queryTotal, int pageNum, String dh, DataRunnable<GetKeywordSearchResultResp> dataRunnable) {
        GetKeywordSearchResultReq req = new GetKeywordSearchResultReq();
        req.keyword = mKeywords;
        req.dh = dh;
        req.pagenum = pageNum;
        //只查总数时每页1条即可
        req.pagesize = queryTotal ? 1 : 30;

        Observable<Root<GetKeywordSearchResultResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .getKeywordSearchResult(req.buildQueryMap()).compose(new LifecycleTransformer<>(this));

        if (dataRunnable != null) {
            observable.subscribe(new FxHttpObserver<Root<GetKeywordSearchResultResp>>(this) {
                @Override
                public void onSuccess(Root<GetKeywordSearchResultResp> data) {
                    if (data.data != null) {
                        dataRunnable.run(data.data);
                    } else {
                        dataRunnable.run(null);
                    }
                }

                @Override
                public void onErrorLegacy(int code, String msg, Root<GetKeywordSearchResultResp> root) {
                    super.onErrorLegacy(code, msg, root);
                    dataRunnable.run(null);
                }
            });
        } else {
            observable.subscribe(new FxRecyclerViewHttpObserver<Root<GetKeywordSearchResultResp>, IdValue>(this, mAdapter, getBinding().smartRecyclerView, getBinding().smartRecyclerView) {
                @Override
                public List<IdValue> getListData(Root<GetKeywordSearchResultResp> rootResp) {
                    List<IdValue> list = new ArrayList<>();
                    if (rootResp.data != null && EmptyUtils.isNotEmpty(rootResp.data.resulthtml)) {
                        rootResp.data.resulthtml.forEach(itemData -> list.add(itemData.asIdValue()));
                    }
                    return list;
                }

                @Override
                public boolean isFirstPage() {
                    // pageNum is the value captured from this loadData call, not the current
                    // mPageNum.
                    return pageNum == 1;
                }

                @Override
                public boolean hasMoreData(Root<GetKeywordSearchResultResp> t) {
                    try {
                        // More pages exist while total exceeds the loaded items, for example a
                        // total of 75 with 60 loaded. Any exception, such as null data, gives
                        // false.
                        if (t.data.total > mAdapter.getItemCount()) {
                            return true;
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                    return false;
                }
            });
        }
    }
}
