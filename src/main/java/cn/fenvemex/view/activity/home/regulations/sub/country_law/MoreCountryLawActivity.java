/*
 * Shows a paged list of national-law search results that can be split two ways: by
 * effectiveness-level sub-tabs or by timeliness sub-tabs, chosen with a two-item segmented
 * control. Filters come from two sources, the filter dialog (mFilterParam) and the advanced search
 * screen (mAdvanceParam). getAllCheckedFilter merges them, getReqParam turns them into one
 * request, and they are shown as removable chips. Each list load goes through loadData, then
 * loadHasFiles to flag related documents, and then fires one quote-statistics request per row.
 * Sub-tab counts reuse loadData with a page size of one. The filter clusters in mFilter are cached
 * and cleared whenever the tab or the filters change.
 */
package cn.fenvemex.view.activity.home.regulations.sub.country_law;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMoreCountryLawBinding;
import cn.fenvemex.databinding.AdapterLawRegulationsChildrenBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.LawRegulationsItem;
import cn.fenvemex.entity.QuoteStatisticsItem;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.MoreCountryLawSortEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.enumeration.TimelinessEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.GetDataReq;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.api.law_regulations.gjfl.Api;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawFilterResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawGetXgResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawQuoteLinkResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawSearchReq;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawSearchResp;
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
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.LawRegulationsAdapter;
import cn.fenvemex.view.widget.SearchResultTypeItem;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;
import cn.fenvemex.view.widget.segmented.SegmentedControlItem;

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
import java.util.stream.Collectors;

import okhttp3.RequestBody;

import org.xml.sax.Attributes;

/**
 * initParams fills the intent-driven state before initView builds the screen; initView ends by
 * calling initTab and setSearchFilter, which start the first list load.
 */
public class MoreCountryLawActivity extends BaseActivity {

    public final static String PARAM_KEYWORDS = "key_keywords";

    private ActivityMoreCountryLawBinding mBinding;

    /**
     * Only one of these two selections is sent per request, chosen by which segment is selected:
     * mSubTabType as libid on segment 0, mSubTabTimeliness as shixiao_id otherwise.
     */
    private CountryLawActivity.Type mSubTabType;
    private TimelinessEnum mSubTabTimeliness;
    /**
     * One-based page index. refreshList and a new advanced search reset it to 1; load-more
     * increments it before loading.
     */
    private int mPageNum = 1;
    /**
     * Incremented for every list load so that a response can tell whether a newer list request was
     * started after it.
     */
    private int mListRequestId = 0;
    /**
     * Filters from the advanced search screen. It is null when none were passed, and it is set to
     * null again by the dialog reset.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Filters confirmed in the filter dialog. It is cleared on dialog reset and when a new
     * advanced search arrives.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    /**
     * Sent with every search. It starts as the intent value, or an empty string, and is replaced
     * by the searchtype echoed in each successful search response.
     */
    private String mSearchType;
    private final int mRequestCodeForSearch = 1;
    /**
     * Cached left-side filter clusters for the current tab and filters. A null value means they
     * must be fetched again.
     */
    private CountryLawFilterResp mFilter;
    /**
     * Starting sort order; the sort popup replaces it and every later request sends its value.
     */
    private MoreCountryLawSortEnum mSortEnum = MoreCountryLawSortEnum.PublicTimeDown;
    private MoreAdapter mAdapter = new MoreAdapter();
    /**
     * Timeliness dictionary handed to the row binder. It is fetched once and kept while it is
     * non-empty.
     */
    private List<DictionaryEntity> mShiXiaoDirectory = new ArrayList<>();

    @Override
    protected void initParams(@NonNull Intent intent) {
        super.initParams(intent);
        // Falls back to the first Type constant when the caller passed no "type" extra or passed
        // one of another class.
        mSubTabType = (CountryLawActivity.Type) intent.getSerializableExtra("type");
        if (mSubTabType == null) {
            mSubTabType = CountryLawActivity.Type.values()[0];
        }
        // Nothing sets this field before initParams, so on a new instance the check passes and the
        // first TimelinessEnum constant becomes the default.
        if (mSubTabTimeliness == null) {
            mSubTabTimeliness = TimelinessEnum.values()[0];
        }
        // Either parser may return null. The code below treats a null mAdvanceParam or
        // mFilterParam as "no filters from that source".
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
        mSearchType = intent.getStringExtra("searchType");
        // Normalised to an empty string so the request never carries a null searchtype from the
        // intent.
        if (EmptyUtils.isEmpty(mSearchType)) {
            mSearchType = "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_country_law;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        super.initView(rootView);
        setTitle(R.string.country_law);
        mBinding = ActivityMoreCountryLawBinding.bind(rootView);

        setActionBarFloat(true);
        setWhiteActionBar();
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The advanced search screen is pre-filled with every active filter. Its result comes
            // back through onActivityResult under mRequestCodeForSearch.
            BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
            searchParam.checkedFilters.addAll(getAllCheckedFilter());
            LawsRegulationsAdvanceSearchActivity.open(MoreCountryLawActivity.this, LawsRegulationsTypeEnum.COUNTRY, searchParam, mRequestCodeForSearch);
        });
        // Keeps the collapsing bar at least as tall as the floating action bar, so the bar's area
        // stays covered when collapsed.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // Fade in the action bar background as the app bar scrolls up
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero or negative, so offset is the distance scrolled up. For
            // example, 4 px gives alpha 0.4, and anything past 10 px is fully opaque.
            int offset = -verticalOffset;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), offset * 1f / 10));
            }
        });

        // Clears any chips before wiring the listeners; setSearchFilter at the end of initView
        // refills them.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The dialog works on a fresh FilterParam seeded with the merged filters, so
            // cancelling leaves mFilterParam unchanged.
            BaseFilterDialog.FilterParam filterParam = new BaseFilterDialog.FilterParam();
            filterParam.checkedFilters.addAll(getAllCheckedFilter());
            // Uses the cached clusters when present. Otherwise it fetches them with a progress
            // indicator and opens the dialog once they arrive.
            loadFilter(true, t -> {
                // The last argument tells the dialog whether the effectiveness-level segment is
                // the one selected.
                FilterCountryLawDialog filterCountryLawDialog = FilterCountryLawDialog.newInstance(t, filterParam, mBinding.scv.getSelectedItem() == 0);
                filterCountryLawDialog.setOnConfirmClickListener(params -> {
                    mFilterParam = params;
                    if (mAdvanceParam != null) {
                        // Advanced-search filters on these four fields that the user unchecked in
                        // the dialog are dropped too. Otherwise getAllCheckedFilter would merge
                        // them back in.
                        mAdvanceParam.dropUnchecked(params.checkedFilters,
                                SearchFilterFieldEnum.dingZhiJiGuan, SearchFilterFieldEnum.shiXiaoXing,
                                SearchFilterFieldEnum.xiaoLiDengJi, SearchFilterFieldEnum.zhuTiFenLei);
                    }
                    // Rebuilds the chips and clears the cluster cache before reloading. Passing
                    // false keeps the mFilterParam just assigned.
                    setSearchFilter(false);
                    refreshList();
                }).setOnResetClickListener(() -> {
                    // Reset drops both filter sources entirely, so the list reloads with only the
                    // tab, sort and search type applied.
                    mFilterParam = null;
                    mAdvanceParam = null;
                    setSearchFilter(false);
                    refreshList();
                }).showDialog(getSupportFragmentManager());
            });
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
            // Saves the current search as a record. For each field, the title builder collects a
            // label and the custom builder collects the request key paired with that field's
            // checked values.
            List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(allCheckedFilter);
            SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(allCheckedFilter, mAdvanceParam != null && mAdvanceParam.isAdvance);

            // appendFirstText is used for single-valued text fields such as the document number
            // and the date bounds. Plain append is used for the multi-select id fields further
            // down.
            titleBuilder.append("文号", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.wenHao));
            customBuilder.appendFirstText("fwzh", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.wenHao));

            titleBuilder.append("公布日期开始", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.gongBuDateStart));
            customBuilder.appendFirstText("fdate_b", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.gongBuDateStart));

            titleBuilder.append("公布日期结束", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.gongBuDateEnd));
            customBuilder.appendFirstText("fdate_e", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.gongBuDateEnd));

            titleBuilder.append("实施日期开始", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.shiShiDateStart));
            customBuilder.appendFirstText("sdate_b", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.shiShiDateStart));

            titleBuilder.append("实施日期结束", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.shiShiDateEnd));
            customBuilder.appendFirstText("sdate_e", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.shiShiDateEnd));

            titleBuilder.append("效力等级", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.xiaoLiDengJi));
            customBuilder.append("xiaoli_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.xiaoLiDengJi));

            titleBuilder.append("主题分类", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.zhuTiFenLei));
            customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.zhuTiFenLei));

            titleBuilder.append("定制机关", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.dingZhiJiGuan));
            customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.dingZhiJiGuan));

            titleBuilder.append("时效性", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.shiXiaoXing));
            customBuilder.append("shixiao_id", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.shiXiaoXing));

            // The saved request is built by getReqParam, so it holds the same filter fields a list
            // load would send.
            SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.zyfl, getReqParam(), customBuilder));
        });

        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Negative shadow width plus 10 dp, used as both the x and y offset of the dropdown
            // under the sort label.
            int w = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(MoreCountryLawActivity.this, MoreCountryLawSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // The sort enum is looked up from the chosen text, so the popup texts must
                        // match MoreCountryLawSortEnum.getTexts().
                        mSortEnum = MoreCountryLawSortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        // A new sort restarts at page 1 and also refreshes the sub-tab counts.
                        refreshList();
                        return false;
                    }).showAsDropDown(mBinding.tvSort, w, w);
        });
        // Gives the recycler its loading, empty and content views, which loadListData switches
        // between.
        resetRecyclerStatusView(mBinding.smartRecyclerView);
        mBinding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        mBinding.smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before loading. loadListData then appends rather than
                // clears, because only page 1 clears the adapter.
                super.onLoadMore();
                ++mPageNum;
                loadListData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the law's H5 content page for the row's gid, titled with the row text and
            // tagged with the zyfl library.
            LawRegulationsItem.Child data = mAdapter.getItem(position);
            MainBodyWebActivity.openH5(
                    MoreCountryLawActivity.this,
                    data.text,
                    "https://m.lawsite.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + data.gid,
                    data.gid,
                    LibEnum.zyfl
            );
        });

        initTab();
        // Shows chips for filters passed in the intent and, when an effectiveness-level filter is
        // present, selects the matching sub-tab.
        setSearchFilter(false);
    }

    private void initTab() {
        // Segment 0 lists effectiveness levels and segment 1 lists timeliness; loadListData and
        // loadFilter branch on this index.
        mBinding.scv.addItem(new SegmentedControlItem(getString(R.string.effectiveness_level)));
        mBinding.scv.addItem(new SegmentedControlItem(getString(R.string.timeliness)));
        mBinding.scv.setOnSegItemClickListener((segmentedControlItem, position) -> {
            if (position == 0) {
                setupXiaoLiSubtab();
            } else {
                setupShixiaoSubtab();
                // Timeliness chips are removed when the timeliness segment is chosen. Each removal
                // goes through delFilter, which also refreshes the list.
                removeShiXiaoFilter();
            }
        });
        // Builds the default segment's sub-tabs, which also triggers the first list load.
        setupXiaoLiSubtab();
    }

    private void removeShiXiaoFilter() {
        // Finds chips by their CheckedFilter tag, set in addFilter, rather than by position.
        int childCount = mBinding.firstLineMarginFlowLayout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View filterView = mBinding.firstLineMarginFlowLayout.getChildAt(i);
            if (filterView != null) {
                Object tag = filterView.getTag();
                if (tag instanceof CheckedFilter) {
                    CheckedFilter filter = (CheckedFilter) tag;
                    if (filter.filed == SearchFilterFieldEnum.shiXiaoXing) {
                        delFilter(filterView);
                    }
                }
            }
        }
    }

    private void setupXiaoLiSubtab() {
        // Removes the previous segment's tabs and dividers before rebuilding.
        mBinding.llSubTabs.removeAllViews();
        CountryLawActivity.Type[] tes = CountryLawActivity.Type.values();

        for (int i = 0; i < tes.length; ++i) {
            CountryLawActivity.Type te = tes[i];
            // The last tab gets no divider after it.
            SearchResultTypeItem tab = addSubTab(te.desc, te, i == tes.length - 1);

            // A count-only request (page size 1) per tab. Its total becomes the number shown on
            // that tab.
            loadData(1, te.id, null, null, true, t -> {
                if (EmptyUtils.isNotNull(t)) {
                    tab.setValueNum(t.total);
                }
            });
        }

        // Tags are enum constants, so comparing by reference finds the tab for the current
        // selection. Divider views have no tag and never match.
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View child = mBinding.llSubTabs.getChildAt(i);
            if (mSubTabType == child.getTag()) {
                setCheckedTab(child);
                break;
            }
        }
        loadListData();
        // Does nothing once the timeliness dictionary has been loaded.
        loadShiXiaoDirectory();
    }

    private void setupShixiaoSubtab() {
        mBinding.llSubTabs.removeAllViews();
        TimelinessEnum[] tes = TimelinessEnum.values();
        // The last TimelinessEnum constant gets no tab. For example, with four constants there are
        // three tabs, and dividers follow only the first two.
        for (int i = 0; i < tes.length - 1; ++i) {
            TimelinessEnum te = tes[i];
            SearchResultTypeItem tab = addSubTab(te.desc, te, i == tes.length - 2);
            loadData(1, null, te.id, null, true, t -> {
                if (EmptyUtils.isNotNull(t)) {
                    tab.setValueNum(t.total);
                }
            });
        }

        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View child = mBinding.llSubTabs.getChildAt(i);
            if (mSubTabTimeliness == child.getTag()) {
                setCheckedTab(child);
                break;
            }
        }
        loadListData();
        loadShiXiaoDirectory();
    }

    private SearchResultTypeItem addSubTab(String text, Object tag, boolean isLastItem) {
        SearchResultTypeItem searchResultTypeItem = new SearchResultTypeItem(this);
        searchResultTypeItem.setName(text, 4);
        searchResultTypeItem.setTag(tag);
        // The clicked tab's tag decides which selection field changes. The cluster cache is
        // cleared because clusters depend on the tab.
        searchResultTypeItem.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            Object vTag = v.getTag();
            if (vTag instanceof CountryLawActivity.Type) {
                mSubTabType = (CountryLawActivity.Type) vTag;
            } else if (vTag instanceof TimelinessEnum) {
                mSubTabTimeliness = (TimelinessEnum) vTag;
            }
            mFilter = null;
            setCheckedTab(v);
            refreshList();
        });
        // Zero width with weight 1 makes all tabs share the row width equally; each divider is a
        // fixed 1 dp by 40 dp.
        mBinding.llSubTabs.addView(searchResultTypeItem, new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!isLastItem) {
            View split = new View(MoreCountryLawActivity.this);
            split.setBackgroundResource(R.drawable.split_white_v_line);
            mBinding.llSubTabs.addView(split, new LinearLayoutCompat.LayoutParams(DisplayUtil.dip2px(MoreCountryLawActivity.this, 1f), DisplayUtil.dip2px(MoreCountryLawActivity.this, 40f)));
        }
        return searchResultTypeItem;
    }

    private void refreshSubTabCount() {
        // Skips divider views and reissues a count request for every tab, so the numbers reflect
        // the current filters and sort.
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View v = mBinding.llSubTabs.getChildAt(i);
            if (v instanceof SearchResultTypeItem) {
                SearchResultTypeItem child = (SearchResultTypeItem) v;
                Object tag = child.getTag();
                // Only the id matching the tab's kind is set; the other stays null, so loadData
                // sends no libid or keeps the filter's shixiao_id.
                String libId = null;
                String shixiaoId = null;
                if (tag instanceof CountryLawActivity.Type) {
                    libId = ((CountryLawActivity.Type) tag).id;
                } else if (tag instanceof TimelinessEnum) {
                    shixiaoId = ((TimelinessEnum) tag).id;
                }
                loadData(1, libId, shixiaoId, null, true, t -> {
                    if (EmptyUtils.isNotNull(t)) {
                        child.setValueNum(t.total);
                    }
                });
            }
        }
    }

    private void setCheckedTab(View v) {
        // Selects the tab whose tag is the same constant as the clicked view's tag and shows it in
        // bold; every other tab is deselected and shown in regular weight.
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View child = mBinding.llSubTabs.getChildAt(i);
            if (child instanceof SearchResultTypeItem) {
                SearchResultTypeItem childItem = (SearchResultTypeItem) child;
                if (childItem.getTag() == v.getTag()) {
                    childItem.setSelected(true);
                    childItem.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_BOLD);

                } else {
                    childItem.setSelected(false);
                    childItem.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
                }
            }
        }
    }

    private void refreshList() {
        // Restarts paging, reloads the list, and refreshes the counts on every sub-tab.
        mPageNum = 1;
        loadListData();
        refreshSubTabCount();
    }

    private void loadListData() {
        String libId = null;
        String shixiaoId = null;
        // The request key depends on the segment: libid for the effectiveness segment, shixiao_id
        // for the timeliness segment.
        if (mBinding.scv.getSelectedItem() == 0) {
            libId = mSubTabType.id;
        } else {
            shixiaoId = mSubTabTimeliness.id;
        }
        // The full-screen loading view appears only for a first page while the list is empty. A
        // pull-to-refresh over existing rows keeps the rows visible.
        if (mPageNum == 1 && EmptyUtils.isEmpty(mAdapter.getData())) {
            mBinding.smartRecyclerView.getStatusView().showLoading();
        }
        // Captured per request. If a sort change issues request 5 while request 4 is still
        // pending, request 4's callback sees 4 != 5 and returns early.
        final int requestId = ++mListRequestId;
        loadData(mPageNum, libId, shixiaoId, mFilter, false, (data) -> {
            // Only the latest list request may update the list.
            if (requestId != mListRequestId) {
                return;
            }
            // A first-page response replaces the rows, while later pages append to them.
            if (mPageNum == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mBinding.smartRecyclerView.finishRefresh();
            mBinding.smartRecyclerView.finishLoadMore();

            // A null result, which covers both failure and empty data, leaves this list empty, so
            // nothing is appended.
            List<LawRegulationsItem.Child> list = new ArrayList<>();
            if (EmptyUtils.isNotNull(data)) {
                mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, data.total));
                if (EmptyUtils.isNotEmpty(data.resultitem)) {
                    data.resultitem.forEach(sdata -> {
                        LawRegulationsItem.Child child = sdata.asAdapterItem();
                        list.add(child);
                        // Each row starts its own quote-statistics request, which updates the row
                        // when it returns.
                        loadQuoteData(child);
                    });
                }
            }

            mAdapter.addData(list);
            if (EmptyUtils.isEmpty(mAdapter.getData())) {
                mBinding.smartRecyclerView.getStatusView().showEmpty();
            } else {
                mBinding.smartRecyclerView.getStatusView().showContent();
                // More pages remain while fewer rows are shown than the server total. For example,
                // 40 rows of 45 keeps load-more on, and a null response ends paging.
                boolean hasMoreData = data != null && mAdapter.getItemCount() < data.total;
                if (hasMoreData) {
                    mBinding.smartRecyclerView.resetNoMoreData();
                } else {
                    mBinding.smartRecyclerView.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private CountryLawSearchReq getReqParam() {
        CountryLawSearchReq req = new CountryLawSearchReq();
        List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
        // Keyword, title, full-text, document-number and date fields are sent only when
        // advanced-search params exist.
        if (mAdvanceParam != null) {
            if (mAdvanceParam.isAdvance) {
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.fullText);
            req.fwzh = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.wenHao);
            req.fdate_b = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.gongBuDateStart);
            req.fdate_e = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.gongBuDateEnd);
            req.sdate_b = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.shiShiDateStart);
            req.sdate_e = CheckedFilter.getCheckedFiltersTextByField(allCheckedFilter, SearchFilterFieldEnum.shiShiDateEnd);
        }
        // Id-based fields are always filled from the merged filters, whichever source they came
        // from.
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.zhuTiFenLei);
        req.xiaoli_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.xiaoLiDengJi);
        req.fdep_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.dingZhiJiGuan);
        req.shixiao_id = CheckedFilter.getCheckedFiltersIdByField(allCheckedFilter, SearchFilterFieldEnum.shiXiaoXing);
        return req;
    }

    protected void loadData(int pageNum, String libId, String shixiaoId, CountryLawFilterResp filterParam, boolean onlyCount, DataRunnable<CountryLawSearchResp> runnable) {
        // A first-page load warms the cluster cache in the background, with no progress and no
        // callback, when it is empty.
        if (pageNum == 1) {
            if (mFilter == null) {
                loadFilter(false, null);
            }
        }
        CountryLawSearchReq req = getReqParam();
        // This sets isadvsearch to "0" for every search, replacing the "1" that getReqParam may
        // have set.
        req.isadvsearch = "0";
        req.searchtype = mSearchType;
        req.pagenum = pageNum;
        // Count-only requests ask for one row, since only the total is used.
        if (onlyCount) {
            req.pagesize = 1;
        }
        // libId may be null, for example on the timeliness segment or for a timeliness tab count.
        req.libid = libId;
        req.sort = mSortEnum.value;

        // A non-empty tab timeliness id replaces the timeliness ids that getReqParam took from the
        // filters.
        if (EmptyUtils.isNotEmpty(shixiaoId)) {
            req.shixiao_id = shixiaoId;
        }

        Observable<Root<CommonResultListResp<CountryLawSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this));

        // This checks the mPageNum field, not the pageNum argument, so count requests made while
        // the list is on page 1 also show progress.
        if (mPageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<CountryLawSearchResp>>>(this) {
            @Override
            public void onSuccess(@NonNull Root<CommonResultListResp<CountryLawSearchResp>> response) {
                if (response.data != null && response.data.resultlist != null) {
                    // Later searches send the searchtype the server returned.
                    mSearchType = response.data.resultlist.searchtype;
                    if (runnable != null) {
                        // For list loads this callback runs once, from loadHasFiles after the
                        // related-document flags are set (or with the flags unset if that call
                        // fails). Count requests get the raw page directly.
                        if (onlyCount) {
                            runnable.run(response.data.resultlist);
                        } else {
                            loadHasFiles(response.data.resultlist, runnable);
                        }
                        return;
                    }
                }
                // The callback still runs with null when the response has no result list, so
                // callers always hear back.
                if (runnable != null) {
                    runnable.run(null);
                }
            }

            @Override
            public void onErrorLegacy(int code, String msg, @Nullable Root<CommonResultListResp<CountryLawSearchResp>> data) {
                super.onErrorLegacy(code, msg, data);
                if (runnable != null) {
                    runnable.run(null);
                }
            }
        });
    }

    private void loadHasFiles(CountryLawSearchResp result, DataRunnable<CountryLawSearchResp> runnable) {
        String ids = null;
        if (result != null && EmptyUtils.isNotEmpty(result.resultitem)) {
            // Joins the row gids with commas, for example gids a and b become "a,b".
            ids = result.resultitem.stream().map(item -> item.gid).collect(Collectors.joining(","));
        }
        // With no rows there is nothing to look up, so the page is handed on as-is.
        if (EmptyUtils.isEmpty(ids) && runnable != null) {
            runnable.run(result);
            return;
        }
        RequestBody body = new RequestBodyBuilder("gid", ids)
                .build();
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class)
                .getxgjdlist(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<List<String>>>(this) {
                    @Override
                    public void onSuccess(@NonNull Root<List<String>> response) {
                        // The response lists the gids that have related documents. Flags are set
                        // only when that list is non-empty; otherwise they keep their current
                        // values.
                        if (result != null && EmptyUtils.isNotEmpty(result.resultitem)
                                && EmptyUtils.isNotEmpty(response.data)) {
                            for (CountryLawSearchResp.ResultItem resultItem : result.resultitem) {
                                resultItem.showRelatedDocuments = response.data.contains(resultItem.gid);
                            }
                        }
                        if (runnable != null) {
                            runnable.run(result);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, @Nullable Root<List<String>> data) {
                        super.onErrorLegacy(code, msg, data);
                        // On failure the page is still delivered, so the list loads without
                        // related-document flags.
                        if (runnable != null) {
                            runnable.run(result);
                        }
                    }
                });
    }

    private void loadShiXiaoDirectory() {
        // Fetched once; a failed or empty response leaves the list empty so the next tab build
        // retries.
        if (EmptyUtils.isNotEmpty(mShiXiaoDirectory)) {
            return;
        }
        GetDataReq req = new GetDataReq();
        req.xmlname = "zyfl_shixiao_id";
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class)
                .getdata(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
                    @Override
                    public void onSuccess(@NonNull Root<GetDataResp> response) {
                        // The dictionary is replaced only when the response has entries. Rows are
                        // rebound either way, because the binder receives this list.
                        if (response.data != null && EmptyUtils.isNotEmpty(response.data.foreignkeylist)) {
                            mShiXiaoDirectory.clear();
                            mShiXiaoDirectory.addAll(response.data.foreignkeylist);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                });
    }

    private void loadFilter(boolean showProgress, DataRunnable<CountryLawFilterResp> runnable) {
        // Clusters are cached in mFilter until a tab switch, setSearchFilter or delFilter clears
        // it, so they are fetched again only after the tab or the filters change.
        if (mFilter != null) {
            if (runnable != null) {
                runnable.run(mFilter);
            }
            return;
        }
        // Clusters are requested with the same filters as the list, narrowed to the selected
        // sub-tab.
        CountryLawSearchReq req = getReqParam();
        if (mBinding.scv.getSelectedItem() == 0) {
            req.libid = mSubTabType.id;
        } else {
            // On the timeliness tab, the timeliness id is sent in shixiao_id; on the other tab the
            // sub-tab id is sent as libid.
            req.shixiao_id = mSubTabTimeliness.id;
        }
        Observable<Root<CountryLawFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .leftcluster(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this));
        if (showProgress) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<CountryLawFilterResp>>(this) {
            @Override
            public void onSuccess(@NonNull Root<CountryLawFilterResp> response) {
                // Only a non-null response is cached; a null response or an error reaches the
                // callback as null and leaves the cache empty.
                if (response.data != null) {
                    mFilter = response.data;
                    if (runnable != null) {
                        runnable.run(response.data);
                    }
                } else {
                    if (runnable != null) {
                        runnable.run(null);
                    }
                }
            }

            @Override
            public void onErrorLegacy(int code, String msg, @Nullable Root<CountryLawFilterResp> data) {
                super.onErrorLegacy(code, msg, data);
                if (runnable != null) {
                    runnable.run(null);
                }
            }
        });
    }

    // flowlayout start
    private void addFilters(List<CheckedFilter> filters) {
        if (EmptyUtils.isNotEmpty(filters)) {
            filters.stream().forEach(s -> {
                addFilter(s);
            });
        }
    }

    private void addFilter(CheckedFilter filter) {
        // Filters with no display text get no chip.
        if (EmptyUtils.isNotNull(filter) && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(filter.text);
            // The delete icon removes its own chip through delFilter, which also drops the filter
            // from both sources.
            binding.ivDel.setOnClickListener(v -> {
                delFilter(binding.getRoot());
            });
            // The tag links the chip back to its filter for delFilter and removeShiXiaoFilter.
            binding.getRoot().setTag(filter);
            mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
        }
    }

    private void delFilter(View itemView) {
        // The filter is removed from whichever source holds it before the chip view goes.
        Object tag = itemView.getTag();
        if (tag instanceof CheckedFilter) {
            CheckedFilter filter = (CheckedFilter) tag;
            removeCheckedFilter(filter);
        }
        mBinding.firstLineMarginFlowLayout.removeView(itemView);
        // The filters changed, so the cluster cache is cleared and the list and counts reload.
        mFilter = null;
        refreshList();
    }

    private void removeCheckedFilter(CheckedFilter filter) {
        // A filter may sit in either source or both, so it is removed from each one that exists.
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(filter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(filter);
        }
    }
    // flowlayout end

    private void loadQuoteData(LawRegulationsItem.Child dataChild) {
        // Fetches the link totals for one row by gid. The result fills that row's quote
        // statistics.
        RetrofitManager.getInstance().create(Api.class)
                .getLawLinkTotal(dataChild.gid)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawQuoteLinkResp>>(this) {
                    @Override
                    public void onSuccess(@NonNull Root<CountryLawQuoteLinkResp> response) {
                        // An empty or missing list leaves the row's current statistics untouched.
                        if (response.data == null || EmptyUtils.isEmpty(response.data.getList())) {
                            return;
                        }
                        dataChild.getQuoteStatisticsList().clear();
                        for (CountryLawQuoteLinkResp.LinkListObject.LinkListItem item : response.data.getList()) {
                            dataChild.getQuoteStatisticsList().add(new QuoteStatisticsItem(item));
                        }
                        // The position is found again at response time, because rows may have
                        // moved. If the row is no longer in the adapter, for example after a
                        // refresh cleared it, the whole list is rebound.
                        int itemPosition = mAdapter.getItemPosition(dataChild);
                        if (itemPosition >= 0) {
                            mAdapter.notifyItemChanged(itemPosition);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getStatuteGidCount(LawRegulationsItem.Child dataChild, int position) {
        // Loads the case count for one statute. onQuoteTabClick calls this only while the row's
        // count is still null.
        RequestBody body = new RequestBodyBuilder()
                .addParam("statuteId", dataChild.gid)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .getStatuteGidCount(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull Root<String> response) {
                        // A null response is stored as an empty string, so the row counts as
                        // loaded and a later tab click does not refetch.
                        if (response.data == null) {
                            dataChild.statuteGidCount = "";
                        } else {
                            dataChild.statuteGidCount = response.data;
                        }
                        // Refreshes the row at the position given by the caller.
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    private void getRelatedDocumentsList(LawRegulationsItem.Child dataChild, int groupPosition, int childPosition) {
        // Requests the first related-documents page (pagenum 0) with up to 50 entries for this
        // row.
        RequestBody body = new RequestBodyBuilder()
                .addParam("gid", dataChild.gid)
                .addParam("pagenum", 0)
                .addParam("pagesize", 50)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .getxgjd(body)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawGetXgResp>>(this) {
                    @Override
                    public void onSuccess(@NonNull Root<CountryLawGetXgResp> response) {
                        if (response.data != null) {
                            // Only a non-null response is stored; otherwise the field stays null
                            // and the next tab click requests again.
                            dataChild.relatedDocumentsList = response.data.resultMap;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog filters are added first and advanced-search filters after them, into a
        // UniqueList.
        List<CheckedFilter> checkedFilters = new UniqueList<>();
        if (mFilterParam != null) {
            checkedFilters.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            checkedFilters.addAll(mAdvanceParam.checkedFilters);
        }
        return checkedFilters;
    }

    private void setSearchFilter(boolean resetParam) {
        // Clears the cluster cache because the filters may have changed. The list itself is not
        // reloaded here; callers do that.
        mFilter = null;
        if (resetParam) {
            mFilterParam = null;
        }
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(checkedFilters);
        // Effectiveness-level filters decide which sub-tab is selected.
        List<CheckedFilter> xiaoLiFilters = checkedFilters.stream().filter(s -> s.filed == SearchFilterFieldEnum.xiaoLiDengJi).collect(Collectors.toList());
        if (EmptyUtils.isNotEmpty(xiaoLiFilters)) {

            // QTWJ is the fallback when no filter id maps to a Type. Otherwise the first filter
            // that maps wins. For example, ids [x, code of A] select A when x maps to nothing.
            mSubTabType = CountryLawActivity.Type.QTWJ;
            for (CheckedFilter f : xiaoLiFilters) {
                CountryLawActivity.Type type = CountryLawActivity.Type.valueOfCode(f.id);
                if (type != null) {
                    mSubTabType = type;
                    break;
                }
            }
            // Highlights the matching tab if it is currently shown. On the timeliness segment no
            // tab has a Type tag, so nothing changes.
            for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
                View child = mBinding.llSubTabs.getChildAt(i);
                if (child.getTag() == mSubTabType) {
                    setCheckedTab(child);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under the search request code are handled only when the search screen returned
        // RESULT_OK.
        if (requestCode == mRequestCodeForSearch) {
            if (resultCode == RESULT_OK) {
                LawsRegulationsTypeEnum typeEnum = LawsRegulationsAdvanceSearchActivity.parsePageType(data);
                // A country-law result is applied here: dialog filters are reset and replaced by
                // the returned advanced params, and the list and counts reload from page 1.
                if (typeEnum == LawsRegulationsTypeEnum.COUNTRY) {
                    mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
                    setSearchFilter(true);
                    mPageNum = 1;
                    loadListData();
                    refreshSubTabCount();
                } else {
                    // Any other type opens that type's list activity with the same extras and then
                    // closes this screen.
                    Intent intent = null;
                    if (typeEnum == LawsRegulationsTypeEnum.LOCAL) {
                        intent = new Intent(MoreCountryLawActivity.this, MoreLocalRegulationsActivity.class);
                    } else if (typeEnum == LawsRegulationsTypeEnum.LEGISLATIVE) {
                        intent = new Intent(MoreCountryLawActivity.this, MoreLegislativeInformationActivity.class);
                    } else if (typeEnum == LawsRegulationsTypeEnum.JUDICIAL) {
                        intent = new Intent(MoreCountryLawActivity.this, MoreJudicialInformationActivity.class);
                    } else if (typeEnum == LawsRegulationsTypeEnum.HK
                            || typeEnum == LawsRegulationsTypeEnum.MACAU
                            || typeEnum == LawsRegulationsTypeEnum.TW
                    ) {
                        intent = new Intent(MoreCountryLawActivity.this, MoreHongkongMacauTaiwanActivity.class);
                    } else if (typeEnum == LawsRegulationsTypeEnum.INTERNATIONAL) {
                        intent = new Intent(MoreCountryLawActivity.this, MoreInternationalityActivity.class);
                    } else if (typeEnum == LawsRegulationsTypeEnum.ALL) {
                        // For ALL nothing new is started. The search extras become this activity's
                        // result, so the caller can handle the search, and the screen closes.
                        if (data.getExtras() != null) {
                            Intent result = new Intent();
                            result.putExtras(data.getExtras());
                            setResult(RESULT_OK, result);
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
                    // Runs for every non-country result, including types that match no branch,
                    // which just close the screen.
                    finish();
                }
            }
        }
    }

    /**
     * Flat row adapter. The shared LawRegulationsAdapter.bindChild does the binding and reports
     * row actions back through the listener methods below.
     */
    private class MoreAdapter extends BaseQuickAdapter<LawRegulationsItem.Child, BaseViewHolder> implements LawRegulationsAdapter.OnSubChildItemClickListener {

        public MoreAdapter() {
            super(R.layout.adapter_law_regulations_children);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, LawRegulationsItem.Child dataChild) {
            AdapterLawRegulationsChildrenBinding binding = AdapterLawRegulationsChildrenBinding.bind(holder.getView(R.id.root));
            int itemPosition = getItemPosition(dataChild);
            // Group position -1 marks the flat list. Child callbacks then receive the adapter
            // position, which getItem uses directly.
            LawRegulationsAdapter.bindChild(binding, this, true, dataChild, mShiXiaoDirectory, -1, itemPosition, this);
        }

        @Override
        public void onDirClick(LawRegulationsItem.Child child, String id) {
            String title = child.text;
            // Same content page as a row click, plus the clicked directory entry's id as the
            // anchor parameter.
            String url = "https://m.lawsite.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + child.gid + "&maodian=" + id;
            MainBodyWebActivity.openH5(
                    MoreCountryLawActivity.this,
                    title,
                    url,
                    child.gid,
                    LibEnum.zyfl
            );
        }

        @Override
        public void onQuoteClick(LawRegulationsItem.Child dataChild, String linkHref, Attributes attributes) {
            // Logs the clicked row, href and link attributes to standard output before opening the
            // page.
            System.out.println("demo.log: 引用统计点击# ------------------------");
            System.out.println("demo.log: 引用统计点击# dataChild.text=" + dataChild.text);
            System.out.println("demo.log: 引用统计点击# href=" + linkHref);
            if (EmptyUtils.isNotNull(attributes)) {
                for (int i = 0; i < attributes.getLength(); i++) {
                    System.out.println("demo.log: 点击链接# " + attributes.getQName(i) + "=" + attributes.getValue(i));
                }
            }

            String template = "https://m.lawsite.example/page_other/other/link?titletype=%titleType%&gid=%gid%&tiao=0&anli=%anli%";
            // The gid and the case count fill the template. A count that was never fetched becomes
            // an empty string.
            String url = template.replace("%gid%", dataChild.gid).replace("%anli%", dataChild.statuteGidCount == null ? "" : dataChild.statuteGidCount);
            // Hrefs starting with the case-link prefix get the case title type; every other href
            // gets the national-law title type.
            if (linkHref.startsWith("link.anli.html?count=")) {
                url = url.replace("%titleType%", "案例");
            } else {
                url = url.replace("%titleType%", "国家法律");
            }
            WebViewActivity.open(MoreCountryLawActivity.this, dataChild.text, url);
        }

        @Override
        public void onQuoteTabClick(int groupPosition, int childPosition) {
            // childPosition is a flat adapter position here, so getItem finds the row. The count
            // is fetched only once per row.
            LawRegulationsItem.Child entity = getItem(childPosition);
            if (entity.statuteGidCount == null) {
                getStatuteGidCount(entity, childPosition);
            }
        }

        @Override
        public void onRelatedDocumentsTabClick(int groupPosition, int childPosition) {
            LawRegulationsItem.Child entity = getItem(childPosition);
            // Related documents are loaded lazily on the first tab click; a stored result stops
            // later requests.
            if (entity.relatedDocumentsList == null) {
                getRelatedDocumentsList(entity, groupPosition, childPosition);
            }
        }

        @Override
        public void onRelatedDocumentClick(CountryLawGetXgResp.RelatedDocument relatedDocument) {
            // Opening the detail view is left to the related document itself.
            relatedDocument.openDetail(MoreCountryLawActivity.this);
        }
    }
}
