/*
 * Shows a paged, sortable list of international treaty records, with one sub-tab per
 * InternationalityActivity.Type and a hit count on each tab. Filters come from two sources, the
 * filter dialog (mFilterParam) and the advance search screen (mAdvanceParam). They are merged by
 * getAllCheckedFilter, drawn as removable chips, and turned into every request by getReqParam.
 * Each change to tab, sort or filters goes through refreshList, which returns to page one, reloads
 * the list and re-counts every tab. A request id drops stale list responses, and the cluster data
 * for the filter dialog is cached in mFilter until a tab or filter change clears it.
 */
package cn.fenvemex.view.activity.home.regulations.sub.internationality;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMoreInternationalityBinding;
import cn.fenvemex.databinding.AdapterInternationalityChildrenBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.MoreInternationalitySortEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gjf.Api;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalityFilterResp;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalitySearchReq;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalitySearchResp;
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
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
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

public class MoreInternationalityActivity extends BaseActivity {
    public static final String PARAM_KEYWORDS = "key_keywords";
    private ActivityMoreInternationalityBinding mBinding;
    /**
     * Selected sub-tab. Its id is sent as libid for the list and for the filter cluster request.
     * It falls back to the first Type value when the intent has none.
     */
    private InternationalityActivity.Type mType;
    /**
     * Filters chosen on the advance search screen, or null. When its isAdvance flag is set,
     * requests carry isadvsearch "1", and only while it is non-null are the keyword, title and
     * full-text fields filled in.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Filters confirmed in the filter dialog, or null. They are merged with the advance filters,
     * and these are listed first.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    /**
     * Cached cluster data for the filter dialog. Null means loadFilter must fetch it again, so
     * every change that alters the request (tab, filters, reset) sets it to null.
     */
    private InternationalityFilterResp mFilter;
    /**
     * One-based page of the list. onLoadMore increments it before loading, and refreshList sets it
     * back to 1.
     */
    private int mPageNum = 1;
    /**
     * Bumped once per list request. A response is applied only if its captured id still equals
     * this value.
     */
    private int mListRequestId = 0;
    private final int mRequestCodeForSearch = 1;
    /**
     * Sort order sent as req.sort. The sort popup replaces it.
     */
    private MoreInternationalitySortEnum mSortEnum = MoreInternationalitySortEnum.PublicTimeDown;
    /**
     * Search type echoed by the server. It starts from the intent (or "") and is overwritten by
     * each successful search response, then sent with the next request.
     */
    private String mSearchType;
    private MoreAdapter mAdapter = new MoreAdapter();

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // A missing or wrong-typed "type" extra yields null here, which leads to the fallback
        // below.
        mType = (InternationalityActivity.Type) intent.getSerializableExtra("type");
        if (mType == null) {
            mType = InternationalityActivity.Type.values()[0];
        }
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
        mSearchType = intent.getStringExtra("searchType");
        if (EmptyUtils.isEmpty(mSearchType)) {
            mSearchType = "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_internationality;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        super.initView(rootView);
        setTitle(R.string.internationality2);
        mBinding = ActivityMoreInternationalityBinding.bind(rootView);
        setActionBarFloat(true);
        setWhiteActionBar();

        // Opens the advance search screen prefilled with the current merged filters. Its result
        // comes back to onActivityResult under mRequestCodeForSearch.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v1 -> {
            ViewClickDelayUtil.clickDelay(v1);
            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            LawsRegulationsAdvanceSearchActivity.open(MoreInternationalityActivity.this, LawsRegulationsTypeEnum.INTERNATIONAL, param, mRequestCodeForSearch);
        });

        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // Fade in the action bar background over the first 10px of scrolling
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int y = -verticalOffset;
            if (y > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
                return;
            }
            // The y / 1f forces float division. For example, y = 4 gives alpha 4 / 10 = 0.4, where
            // integer division would give 0.
            setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), y / 1f / 10));
        });

        // Clears old chips before the listeners are set. setSearchFilter at the end of initView
        // fills the chips again.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            // loadFilter runs this callback at once with the cached mFilter, or after a fetch
            // shown with progress. After a failed fetch it receives null.
            loadFilter(true, resp -> {
                FilterInternationalityDialog.newInstance(resp, param)
                        .setOnConfirmClickListener(param1 -> {
                            // The dialog result replaces mFilterParam. Both sources feed
                            // getAllCheckedFilter, so the advance filters go through dropUnchecked
                            // with the confirmed set for the treaty category and treaty field
                            // before the chips are rebuilt.
                            mFilterParam = param1;
                            if (mAdvanceParam != null) {
                                mAdvanceParam.dropUnchecked(param1.checkedFilters,
                                        SearchFilterFieldEnum.tiaoYueLeiBie,
                                        SearchFilterFieldEnum.tiaoYueLingYu);
                            }
                            setSearchFilter(false);
                            refreshList();
                        })
                        .setOnResetClickListener(() -> {
                            // Reset drops both filter sources. The list then runs with only tab,
                            // sort and searchtype.
                            mFilterParam = null;
                            mAdvanceParam = null;
                            setSearchFilter(false);
                            refreshList();
                        })
                        .showDialog(getSupportFragmentManager());
            });
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
            // Saves the current filter set. Each field is appended twice, once as a readable title
            // entry and once under the request key used by getReqParam (fdep_id, zhonglei_id,
            // sort_id), and both go out with the full request and LibEnum.gjty.
            List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(allCheckedFilter);
            SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(allCheckedFilter, mAdvanceParam != null && mAdvanceParam.isAdvance);
            titleBuilder.append("缔约方", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.diYueFang));
            customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.diYueFang));
            titleBuilder.append("条约类别", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.tiaoYueLeiBie));
            customBuilder.append("zhonglei_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.tiaoYueLeiBie));
            titleBuilder.append("条约领域", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.tiaoYueLingYu));
            customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.tiaoYueLingYu));
            FilterSaveReq param = new FilterSaveReq(titleBuilder, LibEnum.gjty, getReqParam(), customBuilder);
            SaveFilterUtils.save(MoreInternationalityActivity.this, MoreInternationalityActivity.this, param);
        });
        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(clickedView -> {
            ViewClickDelayUtil.clickDelay(clickedView);
            // Negative offsets move the popup left and up by its shadow width plus 10dp, so the
            // visible box lines up with the sort label.
            int popWindowPadding = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(MoreInternationalityActivity.this, MoreInternationalitySortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // Maps the clicked text back to the enum, so texts from getTexts must
                        // match valueTextOf.
                        mSortEnum = MoreInternationalitySortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        refreshList();
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, popWindowPadding, popWindowPadding);
        });

        resetRecyclerStatusView(mBinding.smartRecyclerView);
        mBinding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        mBinding.smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before loading. loadListData reads mPageNum, so it
                // requests the next page and appends to the rows already shown.
                super.onLoadMore();
                mPageNum++;
                loadListData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            InternationalityActivity.InternationalityItem.Child item = mAdapter.getItem(position);
            // Opens the item's detail page in the web activity, using its gid both in the page
            // query and as a separate argument.
            MainBodyWebActivity.openH5(this, item.text, "https://m.lawlib.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=8&id=" + item.gid, item.gid, LibEnum.gjty);
        });
        // initTab starts the first list load and the tab counts. setSearchFilter then draws the
        // chips for the filters parsed in initParams.
        initTab();
        setSearchFilter(false);
    }

    /**
     * Builds the tab strip from scratch. For each Type it adds a tab, which gets a divider after
     * it unless it is last. Each tab then fires a one-row request (isLevel = true) so that the tab
     * shows the total as its count. Next it marks the tab matching mType and loads the first list
     * page.
     */
    private void initTab() {
        mBinding.llSubTabs.removeAllViews();
        InternationalityActivity.Type[] types = InternationalityActivity.Type.values();
        for (int i = 0; i < types.length; i++) {
            InternationalityActivity.Type type = types[i];
            SearchResultTypeItem recordTextView = addSubTab(type.desc, type, i == types.length - 1);
            loadData(1, type.id, true, resp -> {
                if (EmptyUtils.isNotNull(resp)) {
                    recordTextView.setValueNum(resp.total);
                }
            });
        }
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View childAt = mBinding.llSubTabs.getChildAt(i);
            // Tags are the Type enum constants themselves, so identity comparison finds the
            // matching tab.
            if (mType == childAt.getTag()) {
                setCheckedTab(childAt);
                break;
            }
        }
        loadListData();
    }

    /**
     * Re-requests the count for every tab with the current filters and sort. Divider views are
     * plain Views without a Type tag and are skipped by the instanceof checks.
     */
    private void refreshSubTabCount() {
        int childCount = mBinding.llSubTabs.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mBinding.llSubTabs.getChildAt(i);
            if (childAt instanceof SearchResultTypeItem) {
                SearchResultTypeItem childView = (SearchResultTypeItem) childAt;
                Object tag = childView.getTag();
                if (tag instanceof InternationalityActivity.Type) {
                    // childView is captured per iteration, so each response updates its own tab
                    // even if the responses arrive out of order.
                    loadData(1, ((InternationalityActivity.Type) tag).id, true, resp -> {
                        if (EmptyUtils.isNotNull(resp)) {
                            childView.setValueNum(resp.total);
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds a tab with weight 1, so all tabs share the width equally, and after it a 1dp by 40dp
     * divider unless isLast. Clicking the current tab does nothing. Switching tabs clears mFilter
     * because the cluster request depends on mType.id.
     */
    private SearchResultTypeItem addSubTab(String title, Object tag, boolean isLast) {
        SearchResultTypeItem recordTextView = new SearchResultTypeItem(this);
        recordTextView.setName(title);
        recordTextView.setTag(tag);
        recordTextView.setOnClickListener(v1 -> {
            ViewClickDelayUtil.clickDelay(v1);
            // The only caller, initTab, passes a Type as the tag, so this cast matches the tabs it
            // builds.
            InternationalityActivity.Type clickedSort = (InternationalityActivity.Type) v1.getTag();
            if (mType == clickedSort) {
                return;
            }
            mType = clickedSort;
            mFilter = null;
            setCheckedTab(v1);
            refreshList();
        });
        mBinding.llSubTabs.addView(recordTextView, new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1));
        if (!isLast) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.split_white_v_line);
            mBinding.llSubTabs.addView(view, new LinearLayoutCompat.LayoutParams(DisplayUtil.dip2px(this, 1), DisplayUtil.dip2px(this, 40)));
        }
        return recordTextView;
    }

    /**
     * Marks the tab whose tag matches as selected and bold, and resets all others to regular.
     * Dividers are skipped.
     */
    private void setCheckedTab(View currentTabView) {
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View childAt = mBinding.llSubTabs.getChildAt(i);
            if (childAt instanceof SearchResultTypeItem) {
                SearchResultTypeItem valueTextView = (SearchResultTypeItem) childAt;
                if (valueTextView.getTag() == currentTabView.getTag()) {
                    valueTextView.setSelected(true);
                    valueTextView.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_BOLD);
                } else {
                    valueTextView.setSelected(false);
                    valueTextView.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
                }
            }
        }
    }

    /**
     * Every change to the query funnels here. It returns to page one, reloads the list and
     * re-counts all tabs, because filters and sort also change the tab totals.
     */
    private void refreshList() {
        mPageNum = 1;
        loadListData();
        refreshSubTabCount();
    }

    /**
     * Loads the page in mPageNum and renders it. On page one with no cached cluster data it also
     * prefetches that data silently, without a callback. The loading status shows only when the
     * list is already empty, so on a refresh the old rows stay visible until the response replaces
     * them.
     */
    private void loadListData() {
        if (mPageNum == 1 && mFilter == null) {
            loadFilter(false, null);
        }
        if (mPageNum == 1 && EmptyUtils.isEmpty(mAdapter.getData())) {
            mBinding.smartRecyclerView.getStatusView().showLoading();
        }
        // For example, request A takes id 3, then a tab switch sends request B with id 4. When A
        // answers late, 3 != 4 and its data is dropped, so the list and paging state belong only
        // to B.
        final int requestId = ++mListRequestId;
        loadData(mPageNum, mType.id, false, resp -> {
            // Only the latest list request may update the list.
            if (requestId != mListRequestId) {
                return;
            }
            // Rows are cleared at response time, not at request time, so page one replaces the
            // list while later pages append to it.
            if (mPageNum == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mBinding.smartRecyclerView.finishRefresh();
            mBinding.smartRecyclerView.finishLoadMore();
            // A failed or empty response (resp == null) adds nothing and leaves the result count
            // text unchanged. Refresh and load-more still end.
            List<InternationalityActivity.InternationalityItem.Child> internationalityItems = new ArrayList<>();
            if (EmptyUtils.isNotNull(resp)) {
                mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, resp.total));
                if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                    resp.resultitem.forEach(p -> internationalityItems.add(p.asAdapterItem()));
                }
            }
            mAdapter.addData(internationalityItems);

            if (EmptyUtils.isEmpty(mAdapter.getData())) {
                mBinding.smartRecyclerView.getStatusView().showEmpty();
            } else {
                mBinding.smartRecyclerView.getStatusView().showContent();
                // For example, with total 45, 20 loaded rows keep load-more enabled and 45 rows
                // end it. A null resp also ends it.
                if (resp != null && mAdapter.getItemCount() < resp.total) {
                    mBinding.smartRecyclerView.resetNoMoreData();
                } else {
                    mBinding.smartRecyclerView.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    /**
     * Builds the request from the merged filters. Keyword, title and full-text are filled only
     * when an advance search param exists. Party, treaty category and treaty field ids are filled
     * in every case. Paging, library, sort and searchtype are added by the callers.
     */
    private InternationalitySearchReq getReqParam() {
        InternationalitySearchReq req = new InternationalitySearchReq();
        List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
        if (mAdvanceParam != null) {
            if (mAdvanceParam.isAdvance) {
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.fullText);
        }
        req.fdep_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.diYueFang);
        req.zhonglei_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.tiaoYueLeiBie);
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.tiaoYueLingYu);
        return req;
    }

    /**
     * @param isLevel when true only one item is requested, used to fetch the total count of a tab
     */
    protected void loadData(int pageNum, String libid, boolean isLevel, DataRunnable<InternationalitySearchResp> callback) {
        InternationalitySearchReq req = getReqParam();
        req.pagenum = pageNum;
        if (isLevel) {
            req.pagesize = 1;
        }
        req.libid = libid;
        req.sort = mSortEnum.value;
        req.searchtype = mSearchType;
        Observable<Root<CommonResultListResp<InternationalitySearchResp>>> observable = RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(MoreInternationalityActivity.this));
        if (mPageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(MoreInternationalityActivity.this));
        }
        observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<InternationalitySearchResp>>>(MoreInternationalityActivity.this) {
            @Override
            public void onSuccess(Root<CommonResultListResp<InternationalitySearchResp>> result) {
                // With no usable data the callback still runs with null, so callers can end
                // refresh and load-more. mSearchType is not touched in that case.
                if (result.data == null || result.data.resultlist == null || callback == null) {
                    if (callback != null) {
                        callback.run(null);
                    }
                    return;
                }
                // Tab count responses also write mSearchType, so whichever response comes last
                // sets the value that the next request sends.
                mSearchType = result.data.resultlist.searchtype;
                callback.run(result.data.resultlist);
            }

            @Override
            public void onErrorLegacy(int code, String msg, Root<CommonResultListResp<InternationalitySearchResp>> obj) {
                // The base observer handles the error first. The callback then gets null, just as
                // when data is missing.
                super.onErrorLegacy(code, msg, obj);
                if (callback != null) {
                    callback.run(null);
                }
            }
        });
    }

    /**
     * Returns the cached mFilter at once, in the same call, when present. Otherwise it fetches
     * cluster data for the current tab and filters. Only non-null data is cached, so after a
     * failure or empty reply the next call fetches again.
     */
    private void loadFilter(boolean showProgress, DataRunnable<InternationalityFilterResp> callback) {
        if (mFilter != null) {
            if (callback != null) {
                callback.run(mFilter);
            }
            return;
        }
        InternationalitySearchReq req = getReqParam();
        req.libid = mType.id;
        Observable<Root<InternationalityFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .leftcluster(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(MoreInternationalityActivity.this));
        if (showProgress) {
            observable = observable.compose(new ProgressTransformer<>(MoreInternationalityActivity.this));
        }
        observable.subscribe(new FxHttpObserver<Root<InternationalityFilterResp>>(MoreInternationalityActivity.this) {
            @Override
            public void onSuccess(Root<InternationalityFilterResp> result) {
                if (result.data != null) {
                    mFilter = result.data;
                    if (callback != null) {
                        callback.run(result.data);
                    }
                } else if (callback != null) {
                    callback.run(null);
                }
            }

            @Override
            public void onErrorLegacy(int code, String msg, Root<InternationalityFilterResp> obj) {
                super.onErrorLegacy(code, msg, obj);
                if (callback != null) {
                    callback.run(null);
                }
            }
        });
    }

    /**
     * Adds one chip per filter, in the merged order of getAllCheckedFilter.
     */
    private void addFilters(List<CheckedFilter> allCheckedFilter) {
        if (EmptyUtils.isNotEmpty(allCheckedFilter)) {
            allCheckedFilter.stream().forEach(p -> addFilter(p));
        }
    }

    private void addFilter(CheckedFilter p) {
        // Filters with no text get no chip, although they still count in requests.
        if (EmptyUtils.isNotNull(p) && EmptyUtils.isNotEmpty(p.text)) {
            LayoutSearchResultFilterBinding viewBind = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            viewBind.tvText.setText(p.text);
            viewBind.ivDel.setOnClickListener(v -> {
                delFilter(viewBind.getRoot());
            });
            // The chip keeps its CheckedFilter as tag, so delFilter can remove the same object
            // from both sources.
            viewBind.getRoot().setTag(p);
            mBinding.firstLineMarginFlowLayout.addView(viewBind.getRoot());
        }
    }

    /**
     * Removes the chip's filter from both sources, then the chip itself, then clears the cluster
     * cache and reloads, so the list and tab counts match the chips.
     */
    private void delFilter(View view) {
        Object tag = view.getTag();
        if (tag instanceof CheckedFilter) {
            removeCheckedFilter((CheckedFilter) tag);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        mFilter = null;
        refreshList();
    }


    private void removeCheckedFilter(CheckedFilter tag) {
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(tag);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(tag);
        }
    }

    /**
     * Dialog filters come first, then advance-search filters, in a new UniqueList. Callers may
     * change the returned list without touching either source.
     */
    private List<CheckedFilter> getAllCheckedFilter() {
        List<CheckedFilter> result = new UniqueList<>();
        if (mFilterParam != null) {
            result.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            result.addAll(mAdvanceParam.checkedFilters);
        }
        return result;
    }

    /**
     * Rebuilds the chips from the current filters and clears the cluster cache. With needReset
     * true it first drops the dialog filters, as is done after a new advance search.
     */
    private void setSearchFilter(boolean needReset) {
        mFilter = null;
        if (needReset) {
            mFilterParam = null;
        }
        List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(allCheckedFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = null;
        // Only a successful result from the advance search screen is handled here. Other results
        // pass through to the base class only.
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            LawsRegulationsTypeEnum pageType = LawsRegulationsAdvanceSearchActivity.parsePageType(data);
            // A new search in the international category stays on this screen. It replaces the
            // advance filters, drops the dialog filters and reloads.
            if (pageType == LawsRegulationsTypeEnum.INTERNATIONAL) {
                mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
                setSearchFilter(true);
                refreshList();
                return;
            }
            // Other categories open their own list screen with the same extras and close this one.
            // ALL hands the extras back to the caller as the result. A page type with no branch
            // here just finishes.
            if (pageType == LawsRegulationsTypeEnum.COUNTRY) {
                intent = new Intent(this, MoreCountryLawActivity.class);
            } else if (pageType == LawsRegulationsTypeEnum.LOCAL) {
                intent = new Intent(this, MoreLocalRegulationsActivity.class);
            } else if (pageType == LawsRegulationsTypeEnum.LEGISLATIVE) {
                intent = new Intent(this, MoreLegislativeInformationActivity.class);
            } else if (pageType == LawsRegulationsTypeEnum.JUDICIAL) {
                intent = new Intent(this, MoreJudicialInformationActivity.class);
            } else if (pageType == LawsRegulationsTypeEnum.HK || pageType == LawsRegulationsTypeEnum.MACAU || pageType == LawsRegulationsTypeEnum.TW) {
                intent = new Intent(this, MoreHongkongMacauTaiwanActivity.class);
            } else if (pageType == LawsRegulationsTypeEnum.ALL) {
                if (data.getExtras() != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(data.getExtras());
                    setResult(RESULT_OK, resultIntent);
                } else {
                    setResult(RESULT_OK);
                }
            }
            if (intent != null) {
                if (data.getExtras() != null) {
                    intent.putExtras(data.getExtras());
                }
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Row adapter for treaty entries. Binding is delegated to InternationalityActivity's shared
     * bindChild, called with false.
     */
    private class MoreAdapter extends BaseQuickAdapter<InternationalityActivity.InternationalityItem.Child, BaseViewHolder> {
        public MoreAdapter() {
            super(R.layout.adapter_internationality_children);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, InternationalityActivity.InternationalityItem.Child item) {
            InternationalityActivity.InternationalityAdapter.bindChild(AdapterInternationalityChildrenBinding.bind(holder.getView(R.id.root)), item, false);
        }
    }
}
