/*
 * Shows a paged, sortable and filterable list of legislative information records, with one tab per
 * LegislativeInformationActivity.Type and a result count on each tab. Filter state lives in
 * mFilterParam, set by the filter dialog, and mAdvanceParam, set by the advanced search page.
 * getAllCheckedFilter merges the two, getReqParam turns the merged list into a request, and
 * loadData posts that request either as a list page or as a one-row count query. Changing the tab,
 * sort or filters resets to page 1 and reloads, and refreshList also re-requests every tab count.
 * List responses that arrive after a newer list request are ignored, and advanced-search results
 * for another library are forwarded to that library's page.
 */
package cn.fenvemex.view.activity.home.regulations.sub.legislative_info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMoreLegislativeInformationBinding;
import cn.fenvemex.databinding.AdapterLegislativeInfoChildrenBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.MoreLegislativeInformationSortEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.lfzl.Api;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationFilterResp;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.widget.SearchResultTypeItem;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.SimpleOnLoadListener;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is kept in fields rather than passed between methods, so mPageNum, mType, mSortEnum
 * and both filter params must be set before loadListData or loadData runs.
 */
public class MoreLegislativeInformationActivity extends BaseActivity {

    /**
     * Public intent extra name; nothing in this class reads it, since initParams reads the "type"
     * and "searchType" extras and the parsed search and filter params.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";
    /**
     * 1-based page index, reset to 1 on every refresh and incremented only by load-more.
     */
    private int mPageNum = 1;
    /**
     * Incremented for each list request; a list callback whose captured id no longer matches
     * belongs to an older request and is dropped.
     */
    private int mListRequestId = 0;

    private ActivityMoreLegislativeInformationBinding mBinding;

    /**
     * Request code passed to the advanced search page and matched again in onActivityResult.
     */
    private final int mRequestCodeForSearch = 1;
    /**
     * Never null: starts as "" and is then replaced by the searchtype value of each successful
     * search response, so the next request echoes back what the server returned.
     */
    private String mSearchType;
    private MoreLegislativeInformationSortEnum mSortEnum = MoreLegislativeInformationSortEnum.PublicTimeDown;
    /**
     * Tab whose list is shown; its id is sent as libid for the list and the filter-options
     * request.
     */
    private LegislativeInformationActivity.Type mType;//当前选中的类型
    /**
     * Advanced search state; when null, getReqParam sends no keyword, title, content or date
     * fields.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Filter dialog state; merged with mAdvanceParam by getAllCheckedFilter.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    private MoreAdapter mAdapter = new MoreAdapter();
    /**
     * Cached left-hand filter options for the current tab and filters; null means they must be
     * fetched again, and it is cleared whenever the tab or the filters change.
     */
    private LegislativeInformationFilterResp mFilter;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // A missing or non-Type extra leaves null, so the first declared Type becomes the default
        // tab.
        mType = (LegislativeInformationActivity.Type) intent.getSerializableExtra("type");
        if (mType == null) {
            mType = LegislativeInformationActivity.Type.values()[0];
        }
        // Both params are parsed from the launching intent, so chips from an earlier search appear
        // as soon as initView calls setSearchFilter.
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
        mSearchType = intent.getStringExtra("searchType");
        // Normalised to "" so the first request always sends a non-null searchtype.
        if (EmptyUtils.isEmpty(mSearchType)){
            mSearchType = "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_legislative_information;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle(R.string.legislative_information);
        mBinding = ActivityMoreLegislativeInformationBinding.bind(v);

        // The action bar floats over the collapsing header, and its background is faded in by the
        // offset listener below.
        setActionBarFloat(true);
        setWhiteActionBar();

        // Opens the advanced search prefilled with every current chip; its result arrives in
        // onActivityResult under mRequestCodeForSearch.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(t -> {
            ViewClickDelayUtil.clickDelay(t);
            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.LEGISLATIVE, param, mRequestCodeForSearch);
        });

        // The scrolling bar keeps at least the action bar's height, so when the header collapses
        // the tabs stop below the floating bar.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // i is the AppBarLayout vertical offset, 0 when expanded and negative when scrolled up, so
        // offset is the distance scrolled in pixels.
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            int offset = -i;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                // Alpha grows linearly over the first 10 px, e.g. offset 5 gives 5 / 10 = 0.5;
                // past 10 px the colour is fully opaque.
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), offset / 1f / 10));
            }
        });

        //筛选条件布局
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        // The left button opens the filter dialog seeded with a snapshot of the current chips,
        // taken before the options load.
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v1 -> {
            ViewClickDelayUtil.clickDelay(v1);
            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            // Uses the cached mFilter if present, otherwise fetches it with a progress indicator;
            // on failure the dialog is built with null data.
            loadFilter(true, respData -> {
                FilterLegislativeInformationDialog filterLegislativeInformationDialog = FilterLegislativeInformationDialog.newInstance(respData, param);
                filterLegislativeInformationDialog.setOnConfirmClickListener(paramTmp -> {
                            mFilterParam = paramTmp;
                            // The dialog owns the publishing-agency field, so agencies unchecked
                            // there are also dropped from the advanced params; otherwise
                            // getAllCheckedFilter would bring them back.
                            if (mAdvanceParam != null) {
                                mAdvanceParam.dropUnchecked(paramTmp.checkedFilters,
                                        SearchFilterFieldEnum.gongBuJiGuan);
                            }
                            // false keeps the new mFilterParam and only rebuilds the chips
                            // (clearing mFilter); refreshList then reloads page 1 and the tab
                            // counts.
                            setSearchFilter(false);
                            refreshList();
                        })
                        .setOnResetClickListener(() -> {
                            // Reset clears both sources, so every chip disappears, including those
                            // from the advanced search.
                            mFilterParam = null;
                            mAdvanceParam = null;
                            setSearchFilter(false);
                            refreshList();
                        })
                        .showDialog(getSupportFragmentManager());
            });
        });
        // The right button saves the current search: a readable title and a field map are built
        // from the same chips, and both are sent with the request getReqParam builds now.
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v1 -> {
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();
            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(checkedFilters);
            SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);

            titleBuilder.append("公布机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
            // Agency chips go into the title under their label and into the custom map under the
            // request field name fdep_id, matching getReqParam.
            customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));

            titleBuilder.append("公布日期开始", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart));
            // For dates only the first checked value is added to the custom map (appendFirstText),
            // while the title receives every match.
            customBuilder.appendFirstText("fdate_b", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart));

            titleBuilder.append("公布日期结束", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));
            customBuilder.appendFirstText("fdate_e", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));

            // LibEnum.lf tags the saved filter with this page's library, the same tag used when
            // opening an item.
            SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.lf, getReqParam(), customBuilder));
        });

        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(t -> {
            ViewClickDelayUtil.clickDelay(t);
            // The same negative value is used for both x and y offsets: the popup's shadow width
            // plus 10 dp, so it lines up with the sort label.
            int popWidth = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(this, MoreLegislativeInformationSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, name) -> {
                        // The tapped text is mapped back to its enum, so the label, the next
                        // request's sort value and the checked position all follow the same
                        // constant.
                        mSortEnum = MoreLegislativeInformationSortEnum.valueTextOf(name);
                        mBinding.tvSort.setText(mSortEnum.text);
                        refreshList();
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, popWidth, popWidth);

        });

        // The recycler's status view switches between loading, empty and content inside
        // loadListData.
        resetRecyclerStatusView(mBinding.smartRecyclerView);
        mBinding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        mBinding.smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more only advances the page; loadListData appends because mPageNum is no
                // longer 1.
                mPageNum++;
                loadListData();
            }
        });

        // Opens the tapped item's detail page in a web activity, keyed by its gid and tagged with
        // the lf library.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LegislativeInformationActivity.LegislativeInformationItem.Child item = mAdapter.getItem(position);
            MainBodyWebActivity.openH5(this, item.text, "https://h5.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=3&id=" + item.gid, item.gid, LibEnum.lf);
        });


        initTab();
        setSearchFilter(false);

    }

    /**
     * Builds one tab per Type in declaration order, with a divider after every tab but the last,
     * and fires a count request per tab.
     */
    private void initTab() {
        mBinding.llSubTabs.removeAllViews();
        //加载tab title
        LegislativeInformationActivity.Type[] tabs = LegislativeInformationActivity.Type.values();
        for (int i = 0; i < tabs.length; i++) {
            LegislativeInformationActivity.Type item = tabs[i];
            // The Type itself is stored as the tab's tag, and click handling, selection and count
            // refresh all read it back from there.
            SearchResultTypeItem resultTypeItem = addSubTab(item.desc, item, i == tabs.length - 1);
            // Count request: page 1 with pagesize 1, so only total matters; a null response leaves
            // the tab's number unchanged.
            loadData(1, item.id, true, resp -> {
                if (EmptyUtils.isNotNull(resp)) {
                    resultTypeItem.setValueNum(resp.total);
                }
            });
        }
        //默认选中tab title
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View childTmp = mBinding.llSubTabs.getChildAt(i);
            // Types are enum constants, so identity comparison finds the tab for mType; divider
            // views carry no tag and never match.
            if (mType == childTmp.getTag()) {
                setCheckedTab(childTmp);
                break;
            }
        }
        // First list load happens here, after the tabs exist, so the selected tab is already
        // styled when results arrive.
        loadListData();
    }

    /**
     * Re-requests the count for every tab with the current filters and sort, skipping divider
     * views by the instanceof checks.
     */
    private void refreshSubTabCount() {
        int childCount = mBinding.llSubTabs.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View viewTmp = mBinding.llSubTabs.getChildAt(i);
            if (viewTmp instanceof SearchResultTypeItem) {
                SearchResultTypeItem resultTypeItem = (SearchResultTypeItem) viewTmp;
                Object tagTmp = resultTypeItem.getTag();
                if (tagTmp instanceof LegislativeInformationActivity.Type) {
                    // Count responses skip the request-id check, so each one simply writes its own
                    // tab's number when it arrives.
                    loadData(1, ((LegislativeInformationActivity.Type) tagTmp).id, true, resp -> {
                        if (EmptyUtils.isNotNull(resp)) {
                            resultTypeItem.setValueNum(resp.total);
                        }
                    });
                }
            }
        }
    }

    /**
     * Tabs get equal weight 1 and zero width so they share the row; dividers are 1 dp by 40 dp.
     */
    private SearchResultTypeItem addSubTab(String name, Object object, boolean isLast) {
        SearchResultTypeItem typeItem = new SearchResultTypeItem(this);
        typeItem.setName(name, 4);
        typeItem.setTag(object);
        typeItem.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            LegislativeInformationActivity.Type tag = (LegislativeInformationActivity.Type) v.getTag();
            // Tapping the tab already shown does nothing, so no list reload or count request is
            // made.
            if (mType == tag)
                return;
            mType = tag;
            // Filter options depend on the tab, so the cache is dropped and page 1 of the new tab
            // refetches them.
            mFilter = null;
            setCheckedTab(v);
            refreshList();
        });
        LinearLayoutCompat.LayoutParams typeItemParam = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mBinding.llSubTabs.addView(typeItem, typeItemParam);

        if (!isLast) {
            View line = new View(this);
            line.setBackgroundResource(R.drawable.split_white_v_line);
            LinearLayoutCompat.LayoutParams lineParam = new LinearLayoutCompat.LayoutParams(DisplayUtil.dip2px(this, 1), DisplayUtil.dip2px(this, 40));
            mBinding.llSubTabs.addView(line, lineParam);
        }
        return typeItem;
    }

    /**
     * Selected style is bold and unselected is regular; v's tag is matched by identity, as in
     * initTab.
     */
    private void setCheckedTab(View v) {
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View child = mBinding.llSubTabs.getChildAt(i);
            if (child instanceof SearchResultTypeItem) {
                SearchResultTypeItem typeItem = (SearchResultTypeItem) child;
                if (typeItem.getTag() == v.getTag()) {
                    typeItem.setSelected(true);
                    typeItem.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_BOLD);
                } else {
                    typeItem.setSelected(false);
                    typeItem.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
                }
            }
        }
    }

    /**
     * Starts over at page 1; loadListData clears the old rows only once the new response arrives,
     * so the old list stays visible meanwhile.
     */
    private void refreshList() {
        mPageNum = 1;
        loadListData();

        // Counts are refreshed because filter and sort changes alter every tab's total, not just
        // the one shown.
        refreshSubTabCount();
    }

    /**
     * Loads mPageNum of the current tab and either replaces or appends the rows, then updates the
     * result count, the status view and the no-more-data state.
     */
    private void loadListData() {
        // On a fresh page 1 with no cached options, they are prefetched silently so the filter
        // dialog can open from the cache.
        if (mPageNum == 1 && mFilter == null) {
            //共用筛选参数
            loadFilter(false, null);
        }

        // The full loading view is shown only when the list is empty; a pull-to-refresh over
        // existing rows relies on the refresh header instead.
        if (mPageNum == 1 && EmptyUtils.isEmpty(mAdapter.getData())) {
            mBinding.smartRecyclerView.getStatusView().showLoading();
        }

        // Captured before the request; any later list request makes this value stale.
        final int requestId = ++mListRequestId;
        loadData(mPageNum, mType.id, false, resp -> {
            // Only the latest list request may update the list.
            if (requestId != mListRequestId) {
                return;
            }
            // Page 1 replaces the rows, and the clear happens inside the callback so a failed
            // refresh still empties the list and shows the empty state.
            if (mPageNum == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            // Both spinners are stopped whatever the request was, since either could have started
            // it.
            mBinding.smartRecyclerView.finishRefresh();
            mBinding.smartRecyclerView.finishLoadMore();

            // A null response, from an error or missing data, adds no rows and leaves the result
            // count label unchanged.
            List<LegislativeInformationActivity.LegislativeInformationItem.Child> items = new ArrayList<>();
            if (EmptyUtils.isNotNull(resp)) {
                mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, resp.total));
                if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                    resp.resultitem.forEach(item -> {
                        items.add(item.asAdapterItem());
                    });
                }
            }

            // Page 1 adds to the cleared list, later pages append to what is already there.
            mAdapter.addData(items);

            //判断当前列表是否空数据
            if (EmptyUtils.isEmpty(mAdapter.getData())) {
                mBinding.smartRecyclerView.getStatusView().showEmpty();
            } else {
                mBinding.smartRecyclerView.getStatusView().showContent();
                // Paging stops when the adapter holds at least the reported total, e.g. 20 rows
                // with total 45 keeps load-more on, and 45 rows with total 45 ends it.
                boolean noMoreData = resp == null || mAdapter.getItemCount() >= resp.total;
                if (noMoreData) {
                    mBinding.smartRecyclerView.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.smartRecyclerView.resetNoMoreData();
                }
            }
        });
    }

    /**
     * Builds the shared filter part of every search, count and filter-options request from the
     * merged chips; paging, library, sort and searchtype are added by the callers.
     */
    private LegislativeInformationSearchReq getReqParam() {
        LegislativeInformationSearchReq req = new LegislativeInformationSearchReq();

        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        // Keyword, title, full-text and date fields come only from the advanced params' presence,
        // though their values are read from the merged chip list.
        if (mAdvanceParam != null) {
            //传高级搜索词
            if (mAdvanceParam.isAdvance) {
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.fullText);
            req.fdate_b = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart);
            req.fdate_e = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd);
        }

        // Publishing agency ids are always sent, whether they came from the dialog or the advanced
        // search.
        req.fdep_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.gongBuJiGuan);

        return req;
    }

    /**
     * Posts one search: pageNum and type select the page and library, countSearch limits it to one
     * row, and dataRunnable receives the result list or null on error or empty data.
     */
    protected void loadData(int pageNum, String type, boolean countSearch, DataRunnable<LegislativeInformationSearchResp> dataRunnable) {
        LegislativeInformationSearchReq reqBody = getReqParam();
        reqBody.pagenum = pageNum;
        if (countSearch) {
            // A count query asks for a single row, since callers only read total.
            reqBody.pagesize = 1;
        }
        reqBody.libid = type;
        reqBody.sort = mSortEnum.value;
        // Sending the stored searchtype and then overwriting it with the response's value lets
        // each request carry what the previous response returned.
        reqBody.searchtype = mSearchType;

        Observable<Root<CommonResultListResp<LegislativeInformationSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(reqBody))
                .compose(new LifecycleTransformer<>(this));

        // The branch reads the field mPageNum, not the pageNum argument, so count requests made
        // while page 1 is current also get the progress indicator.
        if (mPageNum == 1) {
            observable.compose(new ProgressTransformer<>(this))
                    .subscribe(new FxHttpObserver<Root<CommonResultListResp<LegislativeInformationSearchResp>>>(this) {

                        @Override
                        public void onSuccess(Root<CommonResultListResp<LegislativeInformationSearchResp>> root) {
                            if (root.data != null && root.data.resultlist != null) {
                                // Success with data stores searchtype before handing the list on;
                                // data or resultlist missing reaches the callback as null.
                                mSearchType = root.data.resultlist.searchtype;
                                if (dataRunnable != null) {
                                    dataRunnable.run(root.data.resultlist);
                                }
                            } else {
                                if (dataRunnable != null) {
                                    dataRunnable.run(null);
                                }
                            }

                        }

                        // Errors run the base handling first and then deliver null, so callers
                        // still finish spinners and show the empty state.
                        @Override
                        public void onErrorLegacy(int code, String msg, Root<CommonResultListResp<LegislativeInformationSearchResp>> root) {
                            super.onErrorLegacy(code, msg, root);
                            if (dataRunnable != null) {
                                dataRunnable.run(null);
                            }
                        }
                    });
        } else {
            // Same handling as above, without the progress indicator.
            observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<LegislativeInformationSearchResp>>>(this) {

                @Override
                public void onSuccess(Root<CommonResultListResp<LegislativeInformationSearchResp>> root) {
                    if (root.data != null && root.data.resultlist != null) {
                        mSearchType = root.data.resultlist.searchtype;
                        if (dataRunnable != null) {
                            dataRunnable.run(root.data.resultlist);
                        }
                    } else {
                        if (dataRunnable != null) {
                            dataRunnable.run(null);
                        }
                    }

                }

                @Override
                public void onErrorLegacy(int code, String msg, Root<CommonResultListResp<LegislativeInformationSearchResp>> root) {
                    super.onErrorLegacy(code, msg, root);
                    if (dataRunnable != null) {
                        dataRunnable.run(null);
                    }
                }
            });
        }
    }

    /**
     * Gives the filter options for the current tab and filters to the handler, from the mFilter
     * cache or by request; showLoading only adds a progress indicator.
     */
    private void loadFilter(boolean showLoading, DataRunnable<LegislativeInformationFilterResp> resultCommonDataHandler) {
        // A cache hit answers synchronously and makes no request.
        if (mFilter != null) {
            if (resultCommonDataHandler != null) {
                resultCommonDataHandler.run(mFilter);
            }
            return;
        }

        LegislativeInformationSearchReq reqBody = getReqParam();
        // Options are requested for mType, while search requests use the libid passed to loadData.
        reqBody.libid = mType.id;

        Observable<Root<LegislativeInformationFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .leftcluster(RequestBodyBuilder.build(reqBody))
                .compose(new LifecycleTransformer<>(this));

        // The two branches differ only in the progress indicator; both cache non-null data and
        // pass null to the handler on error.
        if (showLoading) {
            observable.compose(new ProgressTransformer<>(this))
                    .subscribe(new FxHttpObserver<Root<LegislativeInformationFilterResp>>(this) {

                        @Override
                        public void onSuccess(Root<LegislativeInformationFilterResp> root) {
                            if (root.data != null) {
                                // Only non-null data is cached, so an empty or failed response is
                                // requested again next time.
                                mFilter = root.data;
                                if (resultCommonDataHandler != null) {
                                    resultCommonDataHandler.run(root.data);
                                }
                            } else {
                                if (resultCommonDataHandler != null) {
                                    resultCommonDataHandler.run(null);
                                }
                            }
                        }

                        @Override
                        public void onErrorLegacy(int code, String msg, Root<LegislativeInformationFilterResp> root) {
                            super.onErrorLegacy(code, msg, root);
                            if (resultCommonDataHandler != null) {
                                resultCommonDataHandler.run(null);
                            }
                        }
                    });
        } else {
            observable.subscribe(new FxHttpObserver<Root<LegislativeInformationFilterResp>>(this) {

                @Override
                public void onSuccess(Root<LegislativeInformationFilterResp> root) {
                    if (root.data != null) {
                        mFilter = root.data;
                        if (resultCommonDataHandler != null) {
                            resultCommonDataHandler.run(root.data);
                        }
                    } else {
                        if (resultCommonDataHandler != null) {
                            resultCommonDataHandler.run(null);
                        }
                    }
                }

                @Override
                public void onErrorLegacy(int code, String msg, Root<LegislativeInformationFilterResp> root) {
                    super.onErrorLegacy(code, msg, root);
                    if (resultCommonDataHandler != null) {
                        resultCommonDataHandler.run(null);
                    }
                }
            });
        }
    }

    /**
     * Adds one chip per checked filter; a null or empty list adds nothing.
     */
    private void addFilters(List<CheckedFilter> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            list.stream().forEach(c -> {
                addFilter(c);
            });
        }
    }

    /**
     * Filters with no text are skipped, so they stay in the request but get no chip.
     */
    private void addFilter(CheckedFilter checkedFilter) {
        if (EmptyUtils.isNotNull(checkedFilter) && EmptyUtils.isNotEmpty(checkedFilter.text)) {
            LayoutSearchResultFilterBinding filterBinding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            filterBinding.tvText.setText(checkedFilter.text);
            filterBinding.ivDel.setOnClickListener(view -> {
                delFilter(filterBinding.getRoot());
            });

            // The chip keeps its CheckedFilter as its tag, so delete can remove exactly that
            // filter from both param sources.
            filterBinding.getRoot().setTag(checkedFilter);

            mBinding.firstLineMarginFlowLayout.addView(filterBinding.getRoot());
        }
    }

    /**
     * Deleting a chip removes its filter, drops the options cache and reloads page 1; tab counts
     * are not requested here.
     */
    private void delFilter(View view) {
        Object checkedFilter = view.getTag();
        if (checkedFilter instanceof CheckedFilter) {
            removeCheckedFilter((CheckedFilter) checkedFilter);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        mFilter = null;
        mPageNum = 1;
        loadListData();
    }

    /**
     * The filter is removed from whichever sources hold it, since the merged list may have taken
     * it from either.
     */
    private void removeCheckedFilter(CheckedFilter checkedFilter) {

        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(checkedFilter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(checkedFilter);
        }

    }

    /**
     * Dialog filters are added first and advanced-search filters after, into a new UniqueList, so
     * callers can change the result without touching either source.
     */
    private List<CheckedFilter> getAllCheckedFilter() {
        List<CheckedFilter> checkedFilters = new UniqueList<>();
        if (mFilterParam != null) {
            checkedFilters.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            checkedFilters.addAll(mAdvanceParam.checkedFilters);
        }
        return checkedFilters;
    }

    /**
     * Rebuilds the chips from the merged filters; true also drops the dialog filters, and either
     * way the options cache is cleared.
     */
    private void setSearchFilter(boolean emptyParam) {
        mFilter = null;
        if (emptyParam) {
            mFilterParam = null;
        }
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();
        // removeAllItemViews is used instead of removeAllViews, so the flow layout's left and
        // right buttons stay in place.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(checkedFilters);
    }

    /**
     * Handles the advanced search result: a legislative result replaces the advanced params here,
     * any other library is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {
            LawsRegulationsTypeEnum pageTypeTmp = LawsRegulationsAdvanceSearchActivity.parsePageType(data);
            // A new advanced search replaces the dialog filters as well (setSearchFilter(true)),
            // leaving only the returned advanced params.
            if (pageTypeTmp == LawsRegulationsTypeEnum.LEGISLATIVE) {
                mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
                setSearchFilter(true);
                mPageNum = 1;
                loadListData();

                // Tab counts are refreshed too, since the new search changes every tab's total.
                refreshSubTabCount();
            } else {
                // A result for any other library hands the same extras to that library's list page
                // and closes this one. ALL returns the extras to
                // the caller instead. An unmatched type still finishes without opening anything.
                Intent intent = null;
                if (pageTypeTmp == LawsRegulationsTypeEnum.COUNTRY) {
                    //本国法律
                    intent = new Intent(this, MoreCountryLawActivity.class);
                } else if (pageTypeTmp == LawsRegulationsTypeEnum.LOCAL) {
                    intent = new Intent(this, MoreLocalRegulationsActivity.class);
                } else if (pageTypeTmp == LawsRegulationsTypeEnum.JUDICIAL) {
                    //司法解释
                    intent = new Intent(this, MoreJudicialInformationActivity.class);
                } else if (pageTypeTmp == LawsRegulationsTypeEnum.HK
                        || pageTypeTmp == LawsRegulationsTypeEnum.MACAU
                        || pageTypeTmp == LawsRegulationsTypeEnum.TW) {
                    //台港澳
                    intent = new Intent(this, MoreHongkongMacauTaiwanActivity.class);
                } else if (pageTypeTmp == LawsRegulationsTypeEnum.INTERNATIONAL) {
                    //国际条约
                    intent = new Intent(this, MoreInternationalityActivity.class);
                } else if (pageTypeTmp == LawsRegulationsTypeEnum.ALL) {
                    //法律法规（全部）
                    if (data.getExtras() != null) {
                        // Extras are copied into a fresh intent so the caller receives the same
                        // search params.
                        Intent intent1 = new Intent();
                        intent1.putExtras(data.getExtras());
                        setResult(Activity.RESULT_OK, intent1);
                    } else {
                        setResult(Activity.RESULT_OK);
                    }
                }

                // The next page gets the same extras that came back from the advanced search, so
                // it starts with the same filters.
                if (intent != null) {
                    if (data.getExtras() != null) {
                        intent.putExtras(data.getExtras());
                    }
                    startActivity(intent);
                }
                // This page finishes for every non-legislative result, whether it forwarded to a
                // page, returned a result or did neither.
                finish();
            }
        }
    }

    /**
     * Adapter for the paged rows; the item type and row binding come from
     * LegislativeInformationActivity, so rows here look like that screen's child rows.
     */
    private class MoreAdapter extends BaseQuickAdapter<LegislativeInformationActivity.LegislativeInformationItem.Child, BaseViewHolder> {

        public MoreAdapter() {
            super(R.layout.adapter_legislative_info_children);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, LegislativeInformationActivity.LegislativeInformationItem.Child item) {
            // Binds the row view with id root and lets the shared bindChild fill it, passing false
            // for its flag.
            AdapterLegislativeInfoChildrenBinding childrenBinding = AdapterLegislativeInfoChildrenBinding.bind(baseViewHolder.getView(R.id.root));
            LegislativeInformationActivity.LegislativeInformationAdapter.bindChild(childrenBinding, item, false);
        }
    }
}
