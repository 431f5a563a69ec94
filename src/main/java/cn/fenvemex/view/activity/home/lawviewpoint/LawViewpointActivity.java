/*
 * Shows paged law viewpoint search results and lets the user narrow them with filters from two
 * sources: the filter dialog (mFilterParam) and the advanced search screen (mAdvanceParam).
 * getAllCheckedFilter merges both sources into one list. That list drives the chip row, the
 * request built by getReqParam, and the record saved through SaveFilterUtils. Any change of
 * criteria (new intent, dialog confirm or reset, chip deletion, advanced search result) rebuilds
 * state and reloads page 1. The filter clusters from leftcluster are cached in mFilter until the
 * criteria change. Tapping a result's related tab fetches a few related viewpoints, which are
 * attached as that item's children.
 */
package cn.fenvemex.view.activity.home.lawviewpoint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawViewpointBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.LawViewpointItem;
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
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class LawViewpointActivity extends BaseRecyclerViewActivity {
    /**
     * Request code for the advanced search screen; onActivityResult only applies a result whose
     * code matches this value and whose result is RESULT_OK.
     */
    private final int mRequestCodeForSearch = 1;
    private ActivityLawViewpointBinding mBinding;
    private LawViewpointAdapter mAdapter;
    /**
     * Cached cluster response for the filter dialog; null means loadFilter must fetch again.
     * setSearchFilter and delFilter reset it to null because the clusters depend on the current
     * request parameters.
     */
    private LawViewpointFilterResp mFilter;
    /**
     * Criteria from the advanced search screen; the text fields in getReqParam are only sent while
     * this is non-null.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Selections confirmed in the filter dialog; merged ahead of mAdvanceParam in
     * getAllCheckedFilter.
     */
    private BaseFilterDialog.FilterParam mFilterParam;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_law_viewpoint;
    }

    @Override
    protected void initParams(Intent intent) {
        // Both parameter sets are re-parsed from every intent, so onNewIntent can call this again
        // to replace the current criteria.
        super.initParams(intent);
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = BaseFilterDialog.parseParam(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initParams(intent);
        // Passing false keeps the freshly parsed dialog params; the call also drops the cached
        // clusters and redraws the chips from the new intent's filters.
        setSearchFilter(false);
        mBinding.tvResultCount.setText("");
        // mAdapter is created lazily in getAdapter, so it may still be null here; stale rows are
        // cleared before page 1 reloads.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        mPageNum = 1;
        loadData(mPageNum);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        setTitle(R.string.law_viewpoint);
        mBinding = ActivityLawViewpointBinding.bind(v);

        setActionBarFloat(true);
        setWhiteActionBar();

        // Opens advanced search pre-filled with every current filter; the result returns through
        // onActivityResult using mRequestCodeForSearch.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(onClickListener -> {
            ViewClickDelayUtil.clickDelay(onClickListener);
            BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
            searchParam.checkedFilters.addAll(getAllCheckedFilter());
            LawViewpointAdvanceSearchActivity.open(this, searchParam, mRequestCodeForSearch);
        });

        // Keeps the scrolling header at least as tall as the action bar's bottom edge, so that
        // part stays visible when the app bar collapses.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));

        // Fades the action bar in as the app bar scrolls up. Past 10 px of scroll the colour is
        // fully applied; before that, -verticalOffset / 10 is passed as the alpha. For example, an
        // offset of -5 gives 0.5, and 0 gives 0.
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (-verticalOffset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), -verticalOffset / 1.0f / 10));
            }
        });

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();


        // The left button opens the filter dialog. The clusters come from the cache when present,
        // otherwise from a request shown with a progress indicator. The dialog is seeded with a
        // copy of the current filters.
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v1 -> {
            BaseFilterDialog.FilterParam filterParam = new BaseFilterDialog.FilterParam();
            filterParam.checkedFilters.addAll(getAllCheckedFilter());
            loadFilter(true, lawTypeFilterResp ->
                    LawViewpointFilterDialog.newInstance(lawTypeFilterResp, filterParam)
                            .setOnConfirmClickListener(filterParam1 -> {
                                mFilterParam = filterParam1;
                                if (mAdvanceParam != null) {
                                    // Advanced-search faXueFenLei entries that the user unchecked
                                    // in the dialog are removed too; otherwise they would come
                                    // back through the merged filter list.
                                    mAdvanceParam.dropUnchecked(filterParam1.checkedFilters,
                                            SearchFilterFieldEnum.faXueFenLei);
                                }
                                setSearchFilter(false);
                                mPageNum = 1;
                                loadData(mPageNum);
                            }).setOnResetClickListener(() -> {
                                // Reset clears both filter sources, so the reload searches with no
                                // criteria at all.
                                mFilterParam = null;
                                mAdvanceParam = null;
                                setSearchFilter(false);
                                mPageNum = 1;
                                loadData(mPageNum);
                            }).showDialog(getSupportFragmentManager()));
        });

        // Saves the current search as a record. builder collects the labelled display groups and
        // builder1 collects request-field names with their values. Each SearchFilterFieldEnum
        // value is added to both builders.
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(view -> {
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();
            SearchRecordTitleBuilder builder = new SearchRecordTitleBuilder(checkedFilters);
            SearchRecordCustomBuilder builder1 = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);

            builder.append("作者", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zuoZhe));
            builder1.appendFirstText("zuozhe_name", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zuoZhe));

            builder.append("主编", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuBian));
            builder1.appendFirstText("zhubian", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuBian));

            builder.append("出版时间开始", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.chuBanDateStart));
            builder.append("出版时间结束", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.chuBanDateEnd));
            builder1.appendFirstText("bcdate", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.chuBanDateStart));
            builder1.appendFirstText("ecdate", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.chuBanDateEnd));

            builder.append("观点类型", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.guanDianLeiXing));
            builder1.append("libid", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.guanDianLeiXing));

            builder.append("法学分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faXueFenLei));
            builder1.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faXueFenLei));

            builder.append("来源", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.laiYuan));
            builder1.append("flsy_recommend", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.laiYuan));

            builder.append("年份", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.nianFen));
            builder1.append("chuban_year", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.nianFen));

            // The saved record also carries the live request from getReqParam, so it matches what
            // the list is currently showing.
            SaveFilterUtils.save(this, this, new FilterSaveReq(builder, LibEnum.flsy, getReqParam(), builder1));
        });

        setSearchFilter(false);
    }

    // region 筛选词
    private void addFilters(List<CheckedFilter> checkedFilters) {
        // A null or empty list adds no chips.
        if (!EmptyUtils.isNotEmpty(checkedFilters)) return;
        checkedFilters.stream().forEach(k -> addFilter(k));
    }

    private void addFilter(CheckedFilter checkedFilter) {
        // Filters without display text get no chip, although they still take part in the request.
        if (!EmptyUtils.isNotNull(checkedFilter) || !EmptyUtils.isNotEmpty(checkedFilter.text)) return;

        LayoutSearchResultFilterBinding filterBinding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
        filterBinding.tvText.setText(checkedFilter.text);
        filterBinding.ivDel.setOnClickListener(v -> {
            delFilter(filterBinding.getRoot());
        });
        // The chip's tag holds its CheckedFilter, so delFilter can remove that exact filter from
        // both parameter sets.
        filterBinding.getRoot().setTag(checkedFilter);
        mBinding.firstLineMarginFlowLayout.addView(filterBinding.getRoot());
    }


    private void delFilter(View view) {
        Object tag = view.getTag();
        if (tag instanceof CheckedFilter) {
            removeCheckedFilter((CheckedFilter) tag);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        // The remaining filters have changed, so the cached clusters are dropped and loadData
        // fetches them again for page 1.
        mFilter = null;
        mPageNum = 1;
        loadData(mPageNum);
    }

    private void removeCheckedFilter(CheckedFilter checkedFilter) {
        // A filter may come from either source, so it is removed from both; a source that does not
        // hold it is left unchanged.
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(checkedFilter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(checkedFilter);
        }
    }
    // endregion

    // region Recycler
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused, and its click callbacks are wired only at
        // creation.
        if (mAdapter == null) {
            mAdapter = new LawViewpointAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnItemChildClickListener(this::onItemChildClick);
            mAdapter.setOnMoreClickListener(this::onItemMoreClick);
        }
        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LawViewpointItem item = mAdapter.getItem(position);
        MainBodyWebActivity.openH5(this, item.data.complete_title, "https://m.viewpoint-portal.example/page_lawViewpoint/lawViewpoint/lawViewpointContent?app=1&id=" + item.data.gid, item.data.gid, LibEnum.flsy);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LawViewpointItem item = mAdapter.getItem(position);
        if (view.getId() == R.id.tv_related) {
            // The related tab toggles: the first tap expands XGGD and a second tap collapses it to
            // None. Choosing XGGD replaces any other expanded element on the item.
            if (item.expandElement != LawViewpointItem.ExpandElement.XGGD) {
                item.setExpand(LawViewpointItem.ExpandElement.XGGD);
            } else {
                item.setExpand(LawViewpointItem.ExpandElement.None);
            }
            // Related items are fetched only the first time the section expands with no children.
            // Because later toggles reuse the stored children, no further request is made.
            if (item.expandElement == LawViewpointItem.ExpandElement.XGGD && EmptyUtils.isEmpty(item.getChildren())) {
                LawViewpointSearchResp.ResultItem resultItem = item.data;
                String gid = "", zuozhe = "";
                if (resultItem != null) {
                    gid = item.data.gid;
                    // The value named zuozhe is actually the first sort_id key; loadRelatedData
                    // sends it as the request's sort_id.
                    zuozhe = EmptyUtils.isNotEmpty(item.data.sort_id) ? item.data.sort_id.get(0).key : "";
                }

                // If either gid or the sort_id key is empty, no request is made and the section
                // expands empty.
                if (EmptyUtils.isNotEmpty(gid) && EmptyUtils.isNotEmpty(zuozhe)) {
                    loadRelatedData(gid, zuozhe);
                }
            }
            // The row is refreshed at once to show the expand state; related data arrives later
            // through its own notifyItemChanged.
            mAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.tv_tab_xgft) {
            if (item.expandElement != LawViewpointItem.ExpandElement.XGFT) {
                item.setExpand(LawViewpointItem.ExpandElement.XGFT);
            } else {
                item.setExpand(LawViewpointItem.ExpandElement.None);
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    private void onItemMoreClick(int position) {
        LawViewpointItem item = mAdapter.getItem(position);
        // Items without a sort_id do nothing. Otherwise a new instance of this screen is opened,
        // filtered only by the item's first sort_id as a faXueFenLei filter.
        if (EmptyUtils.isNotEmpty(item.data.sort_id)) {
            KeyValue keyValue = item.data.sort_id.get(0);
            BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
            searchParam.checkedFilters.add(new CheckedFilter(keyValue.key, keyValue.value, SearchFilterFieldEnum.faXueFenLei));

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_advance_param", searchParam);

            goActivity(LawViewpointActivity.class, bundle);
        }
    }
    // endregion

    private LawViewpointSearchReq getReqParam() {
        // Text criteria are copied only when advanced-search params exist. The four id-based
        // fields are always filled from the merged filters, so dialog-only selections still reach
        // the request.
        LawViewpointSearchReq req = new LawViewpointSearchReq();
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();
        if (mAdvanceParam != null) {
            if (mAdvanceParam.isAdvance) {
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.fullText);
            req.zuozhe_name = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.zuoZhe);
            req.zhubian = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.zhuBian);
            req.bcdate = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.chuBanDateStart);
            req.ecdate = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.chuBanDateEnd);
        }

        req.libid = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.guanDianLeiXing);
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faXueFenLei);
        req.flsy_recommend = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.laiYuan);
        req.chuban_year = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.nianFen);
        return req;
    }

    private void loadRelatedData(String gid, String zuoZhe) {
        LawViewpointSearchReq req = new LawViewpointSearchReq();
        // A fixed, separate request that does not depend on the current filters: page 1, four
        // items, filtered only by the given sort_id, with empty date bounds.
        req.isadvsearch = "1";
        req.pagenum = 1;
        req.pagesize = 4;
        req.sort_id = zuoZhe;
        req.bcdate = "";
        req.ecdate = "";

        RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req)).compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<LawViewpointSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<LawViewpointSearchResp>> root) {
                        if (root.data == null || root.data.resultlist == null) {
                            return;
                        }
                        int index = -1;
                        LawViewpointItem lawViewpointItem = null;
                        // The matching row is looked up by gid when the response arrives, because
                        // the list may have changed since the tap. If the row is gone, the result
                        // is discarded.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (TextUtils.equals(mAdapter.getData().get(i).data.gid, gid)) {
                                lawViewpointItem = mAdapter.getData().get(i);
                                index = i;
                                break;
                            }
                        }
                        if (EmptyUtils.isNotEmpty(root.data.resultlist.resultitem) && lawViewpointItem != null) {
                            if (lawViewpointItem.getChildren() == null) {
                                lawViewpointItem.children = new ArrayList<>();
                            } else {
                                lawViewpointItem.getChildren().clear();
                            }
                            // Starts at index 1, so the first returned item is skipped; with a
                            // page size of 4, at most three children are stored.
                            for (int i = 1; i < root.data.resultlist.resultitem.size(); i++) {
                                LawViewpointSearchResp.ResultItem resultItem = root.data.resultlist.resultitem.get(i);
                                lawViewpointItem.getChildren().add(new KeyValue(resultItem.gid,
                                        resultItem.title));
                            }
                            mAdapter.notifyItemChanged(index);
                        }
                    }
                });
    }

    @Override
    protected void loadData(int pageNum) {
        // A first-page load with no cached clusters prefetches them silently, with no progress
        // indicator and no callback, so the filter dialog can open from the cache.
        if (pageNum == 1 && mFilter == null) {
            loadFilter(false, null);
        }
        LawViewpointSearchReq req = getReqParam();
        req.pagenum = pageNum;

        Observable<Root<CommonResultListResp<LawViewpointSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this));

        // Only first-page loads show the progress indicator; later pages rely on the list's own
        // loading-more state.
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<LawViewpointSearchResp>>, LawViewpointItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<LawViewpointItem> getListData(Root<CommonResultListResp<LawViewpointSearchResp>> root) {
                List<LawViewpointItem> list = new ArrayList<>();

                if (root.data == null || root.data.resultlist == null) {
                    return list;
                }

                // The total count label is updated from every page's response, not only the first
                // page's.
                mBinding.tvResultCount.setText(getString(R.string.viewpoint_count_format, root.data.resultlist.total));

                if (EmptyUtils.isNotEmpty(root.data.resultlist.resultitem)) {
                    for (LawViewpointSearchResp.ResultItem resultItem : root.data.resultlist.resultitem) {
                        list.add(new LawViewpointItem(resultItem));
                    }
                }
                return list;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CommonResultListResp<LawViewpointSearchResp>> t) {
                // More pages exist while the adapter holds fewer rows than the reported total; for
                // example, 20 rows with a total of 45 returns true.
                return t.data != null && t.data.resultlist != null && mAdapter.getItemCount() < t.data.resultlist.total;
            }
        });
    }

    private void loadFilter(boolean showProgress, DataRunnable<LawViewpointFilterResp> runnable) {
        // On a cache hit the callback runs synchronously with the stored clusters. Otherwise the
        // callback runs only after a successful response with non-null data.
        if (mFilter != null) {
            runnable.run(mFilter);
            return;
        }
        LawViewpointSearchReq req = getReqParam();
        Observable<Root<LawViewpointFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).leftcluster(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this));

        if (showProgress) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable.subscribe(new FxHttpObserver<Root<LawViewpointFilterResp>>(this) {
            @Override
            public void onSuccess(Root<LawViewpointFilterResp> filterRespRoot) {
                if (filterRespRoot.data != null) {
                    // The response is cached before the callback runs, so a dialog opened from the
                    // callback and any later call both see the same object.
                    mFilter = filterRespRoot.data;
                    if (runnable != null) {
                        runnable.run(filterRespRoot.data);
                    }
                }
            }
        });
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog selections are added first and advanced-search selections second; this order is
        // the order of the chips and of the values the CheckedFilter helpers read.
        List<CheckedFilter> result = new UniqueList<>();
        if (mFilterParam != null) {
            result.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            result.addAll(mAdvanceParam.checkedFilters);
        }
        return result;
    }

    private void setSearchFilter(boolean clear) {
        // Any change in criteria invalidates the cached clusters. clear=true also drops the dialog
        // selections, as happens when an advanced search result replaces the criteria.
        mFilter = null;
        if (clear) {
            mFilterParam = null;
        }
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();
        // The chip row is rebuilt from scratch so it matches the merged filters exactly.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(checkedFilters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            // The returned advanced params fully replace the old ones, and the dialog selections
            // are cleared before page 1 reloads.
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
            setSearchFilter(true);
            mPageNum = 1;
            loadData(mPageNum);
        }
    }
}
