/*
 * Shows a paged, sortable list of local regulations, split into sub-tabs by regulation type, and
 * narrowed by search and filter conditions. Conditions come from two places: mAdvanceParam, set
 * from the intent or the advanced-search screen, and mFilterParam, set from the filter dialog.
 * getAllCheckedFilter merges them, and getReqParam turns them into the request. Any change to
 * conditions, sort, tab or province calls refreshList, which reloads page 1 and asks again for
 * each tab's total with a one-row request. The left-cluster data in mFilter must be cleared
 * whenever the conditions or the tab change, so that the filter dialog is rebuilt from current
 * data.
 */
package cn.fenvemex.view.activity.home.regulations.sub.local_regulations;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMoreLocalRegulationsBinding;
import cn.fenvemex.databinding.AdapterLocalRegulationsChildrenBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.MoreLocalRegulationsSortEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.GetDataReq;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.api.foreignkey.ProvinceReq;
import cn.fenvemex.http.api.foreignkey.ProvinceResp;
import cn.fenvemex.http.api.law_regulations.dffl.Api;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsFilterResp;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsZyflSearchReq;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsZyflSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.widget.PickerDialog;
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
import java.util.Optional;
import java.util.stream.Collectors;

public class MoreLocalRegulationsActivity extends BaseActivity {
    /**
     * Intent extra key exposed to callers; it is not read anywhere in this activity.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";
    private ActivityMoreLocalRegulationsBinding mBinding;
    /**
     * 1-based page counter for the main list; refreshList resets it to 1 and onLoadMore raises it.
     */
    private int mPageNum = 1;
    /**
     * Raised on each loadListData call so that replies to older list requests can be told apart
     * and dropped.
     */
    private int mListRequestId = 0;

    //搜索
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;//高级搜索
    private BaseFilterDialog.FilterParam mFilterParam;//筛选

    /**
     * Request code for the advanced-search screen; onActivityResult only reacts to this code with
     * RESULT_OK.
     */
    private final int mRequestCodeForSearch = 1;

    /**
     * Selected sub-tab. Its id is sent as libid for the list and cluster requests, and it decides
     * whether the province id is sent.
     */
    private LocalRegulationsActivity.Type mType;
    private MoreLocalRegulationsSortEnum mSortEnum = MoreLocalRegulationsSortEnum.PublicTimeDown;
    /**
     * Sent as searchtype on every search; each successful reply overwrites it with the searchtype
     * the server returns.
     */
    private String mSearchType;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // A missing or wrong-typed extra falls back to the first Type constant, so mType is never
        // null after this.
        mType = (LocalRegulationsActivity.Type) intent.getSerializableExtra("type");
        if (mType == null) {
            mType = LocalRegulationsActivity.Type.values()[0];
        }
        // Either param may be null when the intent carries none; every later use checks for null
        // first.
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
        mSearchType = intent.getStringExtra("searchType");
        // An absent or empty extra becomes "1" before the first request is sent.
        if (EmptyUtils.isEmpty(mSearchType)) {
            mSearchType = "1";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_local_regulations;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(R.string.local_regulations);

        mBinding = ActivityMoreLocalRegulationsBinding.bind(root);

        setActionBarFloat(true);
        setWhiteActionBar();

        // Opens advanced search seeded with the merged current conditions; the result comes back
        // through onActivityResult with mRequestCodeForSearch.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.LOCAL, param, mRequestCodeForSearch);
        });

        // Gives the scrolling bar at least the action bar's height, so the part under the floating
        // action bar stays covered.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // The offset is negative while the app bar collapses, so it is negated to get the
            // distance scrolled in pixels.
            verticalOffset = -verticalOffset;
            if (verticalOffset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                // With maxDistance 1, alpha is offset/10: a 5 px scroll gives 0.5 and 10 px gives
                // 1.0, and beyond 10 px the colour is fully opaque.
                float maxDistance = 1;
                float us = verticalOffset / maxDistance;
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), us / 10));
            }
        });

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);

            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            // Fetches cluster data first, from the cache if present, then opens the dialog with it
            // and a fresh copy of the merged conditions, so edits in the dialog do not touch the
            // live lists until confirm.
            loadFilter(true, resp -> FilterLocalRegulationsDialog.newInstance(resp, param)
                    .setOnConfirmClickListener(filterParam -> {
                        mFilterParam = filterParam;
                        // Passes the dialog's selection and the three listed fields to
                        // mAdvanceParam.dropUnchecked before the chips are rebuilt from both
                        // sources.
                        if (mAdvanceParam != null) {
                            mAdvanceParam.dropUnchecked(filterParam.checkedFilters,
                                    SearchFilterFieldEnum.dingZhiJiGuan, SearchFilterFieldEnum.shiXiaoXing,
                                    SearchFilterFieldEnum.zhuTiFenLei);
                        }
                        setSearchFilter(false);
                        refreshList();
                    }).setOnResetClickListener(() -> {
                        // Reset drops both condition sources, so no chips remain and the next
                        // request carries no filters.
                        mFilterParam = null;
                        mAdvanceParam = null;
                        setSearchFilter(false);
                        refreshList();
                    }).showDialog(getSupportFragmentManager()));
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(view1 -> {
            // Saving the search: each condition field is added twice, once with a display label to
            // the title builder and once with its request key to the custom builder, then both are
            // saved with the full request built by getReqParam.
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();

            SearchRecordTitleBuilder async = new SearchRecordTitleBuilder(checkedFilters);
            SearchRecordCustomBuilder custom = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);

            async.append("文号", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.wenHao));
            // Date and document-number fields use appendFirstText, while the id-based fields below
            // use append.
            custom.appendFirstText("fwzh", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.wenHao));

            async.append("公布日期开始", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart));
            custom.appendFirstText("fdate_b", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart));

            async.append("公布日期结束", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));
            custom.appendFirstText("fdate_e", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));

            async.append("实施日期开始", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiShiDateStart));
            custom.appendFirstText("sdate_b", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiShiDateStart));

            async.append("实施日期结束", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiShiDateEnd));
            custom.appendFirstText("sdate_e", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiShiDateEnd));

            async.append("效力等级", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));
            custom.append("xiaoli_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));

            async.append("主题分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
            custom.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));

            async.append("定制机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
            custom.append("fdep_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));

            async.append("时效性", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
            custom.append("shixiao_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing));

            SaveFilterUtils.save(this, this, new FilterSaveReq(async, LibEnum.dffl, getReqParam(), custom));
        });

        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            // The same negative offset is used for x and y, pulling the popup back by its shadow
            // width plus 10 dp.
            int gap = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(this, MoreLocalRegulationsSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // The popup returns the chosen text, so the enum is looked up by text;
                        // each text must map back to exactly one constant.
                        mSortEnum = MoreLocalRegulationsSortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        refreshList();
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, gap, gap);
        });

        mBinding.tvCurrentProvince.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Passes showDialog=true so a progress indicator shows if the province list must be
            // fetched; a cached list comes back at once.
            loadProvince(true, list -> {
                if (EmptyUtils.isNotEmpty(list)) {
                    // Preselects the current province by matching both dh and sort_name, and falls
                    // back to row 0 when nothing matches or none is set.
                    int index = 0;
                    if (currentProvince != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).dh, currentProvince.dh) && TextUtils.equals(list.get(i).sort_name, currentProvince.sort_name)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    PickerDialog.getInstance().showOption(this, "切换省份", list.stream().map(entity -> entity.sort_name).collect(Collectors.toList()), index, position -> {
                        currentProvince = list.get(position);
                        // Persisted so that the choice can be read back from CacheManger later.
                        CacheManger.saveCurrentProvince(currentProvince);

                        // Only the last child of llSubTabs is checked for the province tag; when
                        // it carries that tag, its name and total are refreshed for the new
                        // province.
                        SearchResultTypeItem typeItem = (SearchResultTypeItem) mBinding.llSubTabs.getChildAt(mBinding.llSubTabs.getChildCount() - 1);
                        if (typeItem.getTag() == LocalRegulationsActivity.Type.province) {
                            typeItem.setName(currentProvince.sort_name, 4);
                            loadData(1, LocalRegulationsActivity.Type.province.id, true, resp -> {
                                if (EmptyUtils.isNotNull(resp)) {
                                    typeItem.setValueNum(resp.total);
                                }
                            });
                        }
                        mBinding.tvCurrentProvince.setText(currentProvince.sort_name);
                        refreshList();
                    });
                }
            });
        });

        resetRecyclerStatusView(mBinding.smartRecyclerView);//初始化StatusView

        mBinding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        // Pull-to-refresh restarts at page 1, and load-more raises the page before loading, so the
        // pages requested run 1, 2, 3 and so on.
        mBinding.smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPageNum++;
                loadListData();
            }
        });

        // Opens the item in the web page activity, with its text as title and its gid in the page
        // address and as an argument.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            LocalRegulationsActivity.LocalRegulationsItem.Child item = mAdapter.getItem(position);
            MainBodyWebActivity.openH5(MoreLocalRegulationsActivity.this, item.text, "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=2&id=" + item.gid, item.gid, LibEnum.dffl);
        });

        // Renders chips for conditions passed in the intent before the first request, so the first
        // list already uses them.
        setSearchFilter(false);

        mBinding.llSubTabs.removeAllViews();
        // initTab also starts the first list load and the directory load.
        initTab();
    }

    /**
     * Builds one sub-tab per Type except province, and starts a one-row count request for each
     * tab's total. It then marks the tab whose tag equals mType and loads the first list page. If
     * mType is province, no tab is marked here.
     */
    private void initTab() {
        mBinding.llSubTabs.removeAllViews();
        LocalRegulationsActivity.Type[] values = LocalRegulationsActivity.Type.values();
        for (int i = 0; i < values.length; i++) {
            LocalRegulationsActivity.Type type = values[i];
            String text = type.desc;
            if (type == LocalRegulationsActivity.Type.province) {
                continue;
            }

            // isLast is judged against values.length, counting the skipped province constant, and
            // decides whether a divider follows this tab.
            SearchResultTypeItem child = addSubTab(text, type, i == values.length - 1);
            loadData(1, type.id, true, resp -> {
                if (EmptyUtils.isNotNull(resp)) {
                    child.setValueNum(resp.total);
                }
            });
        }

        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View childAt = mBinding.llSubTabs.getChildAt(i);
            if (mType == childAt.getTag()) {
                setCheckedTab(childAt);
                break;
            }
        }

        // Loads the list for mType, then the directory that the list rows are bound with.
        loadListData();
        loadShiXiaoDirectory();
    }

    /**
     * Called from refreshList and after advanced search, because any condition change alters every
     * tab's total. Plain divider views are skipped by the instanceof check, and each tab's tag
     * supplies the libid for its count request.
     */
    private void refreshSubTabCount() {
        int childCount = mBinding.llSubTabs.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mBinding.llSubTabs.getChildAt(i);
            if (child instanceof SearchResultTypeItem) {
                SearchResultTypeItem item = (SearchResultTypeItem) child;
                Object tag = item.getTag();
                if (tag instanceof LocalRegulationsActivity.Type) {
                    loadData(1, (((LocalRegulationsActivity.Type) tag).id), true, resp -> {
                        if (EmptyUtils.isNotNull(resp)) {
                            item.setValueNum(resp.total);
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds a tab of equal weight, followed by a 1×40 dp divider unless isLast. Clicking an already
     * selected tab does nothing; a new tab becomes mType, clears the cluster cache because it
     * depends on libid, updates the selected styling and reloads from page 1.
     */
    private SearchResultTypeItem addSubTab(String text, Object tag, boolean isLast) {
        SearchResultTypeItem typeItem = new SearchResultTypeItem(this);
        typeItem.setName(text, 4);
        typeItem.setTag(tag);
        typeItem.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            LocalRegulationsActivity.Type itemType = (LocalRegulationsActivity.Type) v.getTag();
            if (mType == itemType) {
                return;
            }
            mType = itemType;
            mFilter = null;

            setCheckedTab(v);

            refreshList();
        });
        mBinding.llSubTabs.addView(typeItem, new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1));

        if (!isLast) {
            View split = new View(this);
            split.setBackgroundResource(R.drawable.split_white_v_line);
            mBinding.llSubTabs.addView(split, new LinearLayoutCompat.LayoutParams(DisplayUtil.dip2px(this, 1), DisplayUtil.dip2px(this, 40)));
        }

        return typeItem;
    }

    /**
     * 设置 SubTab 选中状态
     */
    private void setCheckedTab(View tab) {
        // Tags are compared by reference, which works here because they are Type enum constants.
        // The match is bold and selected, and the others are regular.
        for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
            View child = mBinding.llSubTabs.getChildAt(i);
            if (child instanceof SearchResultTypeItem) {
                SearchResultTypeItem typeItem = (SearchResultTypeItem) child;
                if (typeItem.getTag() == tab.getTag()) {
                    typeItem.setSelected(true);
                    typeItem.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_BOLD);
                } else {
                    typeItem.setSelected(false);
                    typeItem.setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
                }
            }
        }

        // The province label shows only on the province tab and only once a province is known;
        // otherwise it is hidden.
        if (tab.getTag() == LocalRegulationsActivity.Type.province) {
            if (currentProvince != null) {
                mBinding.tvCurrentProvince.setText(currentProvince.sort_name);
                mBinding.tvCurrentProvince.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvCurrentProvince.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新列表数据
     */
    private void refreshList() {
        // Resetting to page 1 makes the list reply clear the old rows, and the tab totals are
        // refreshed alongside.
        mPageNum = 1;
        loadListData();
        refreshSubTabCount();
    }

    /**
     * 加载列表数据
     */
    private void loadListData() {
        // The full-screen loading view is shown only for a first page with nothing on screen; a
        // refresh over existing rows keeps them visible.
        if (mPageNum == 1 && EmptyUtils.isEmpty(mAdapter.getData())) {
            mBinding.smartRecyclerView.getStatusView().showLoading();
        }
        // Example: page 2 is loading as request 3 and the user refreshes, which sends request 4.
        // When the reply to 3 arrives, 3 != 4 and it is ignored, so stale rows are not appended to
        // the new list.
        final int requestId = ++mListRequestId;
        loadData(mPageNum, mType.id, false, resp -> {
            // Only the latest list request may update the list.
            if (requestId != mListRequestId) {
                return;
            }
            // The clear happens in the reply, not before the request, so old rows stay visible
            // until new data arrives.
            if (mPageNum == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mBinding.smartRecyclerView.finishRefresh();
            mBinding.smartRecyclerView.finishLoadMore();

            // A null resp (error or empty reply) adds nothing and leaves the count text unchanged;
            // the list then shows empty only if no rows remain.
            List<LocalRegulationsActivity.LocalRegulationsItem.Child> list = new ArrayList<>();
            if (EmptyUtils.isNotNull(resp)) {
                mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, resp.total));
                if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                    resp.resultitem.forEach(item -> list.add(item.asAdapterItem()));
                }
            }
            mAdapter.addData(list);

            if (EmptyUtils.isEmpty(mAdapter.getData())) {
                mBinding.smartRecyclerView.getStatusView().showEmpty();
            } else {
                mBinding.smartRecyclerView.getStatusView().showContent();
                // Example: total 45 with 20 rows loaded keeps load-more enabled, and 45 of 45
                // marks no more data. A null resp always ends paging.
                boolean hasNext = resp != null && mAdapter.getItemCount() < resp.total;
                if (hasNext) {
                    mBinding.smartRecyclerView.resetNoMoreData();
                } else {
                    mBinding.smartRecyclerView.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     *  更多地方法规adapter
     */
    private List<DictionaryEntity> mShiXiaoDirectory = new ArrayList<>();
    /**
     * Created at construction so that initView can attach it before any data arrives.
     */
    private MoreAdapter mAdapter = new MoreAdapter();

    private class MoreAdapter extends BaseQuickAdapter<LocalRegulationsActivity.LocalRegulationsItem.Child, BaseViewHolder> {
        public MoreAdapter() {
            super(R.layout.adapter_local_regulations_children);
        }

        @Override
        protected void convert(BaseViewHolder holder, LocalRegulationsActivity.LocalRegulationsItem.Child item) {
            // Row binding is shared with LocalRegulationsActivity's adapter and gets the live
            // directory list, so rows bound before it loads show the new data after
            // notifyDataSetChanged.
            LocalRegulationsActivity.LocalRegulationsAdapter.bindChild(AdapterLocalRegulationsChildrenBinding.bind(holder.getView(R.id.root)), item, mShiXiaoDirectory, false);
        }
    }

    /**
     * 请求参数
     */
    private LocalRegulationsZyflSearchReq getReqParam() {
        // Keyword, title, full text, document number, date range and validity-level fields are
        // filled only when advanced-search params exist; isadvsearch is set only when that search
        // was advanced.
        LocalRegulationsZyflSearchReq req = new LocalRegulationsZyflSearchReq();
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        if (mAdvanceParam != null) {
            if (mAdvanceParam.isAdvance) {
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.fullText);

            req.fwzh = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.wenHao);

            req.fdate_b = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart);
            req.fdate_e = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd);
            req.sdate_b = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.shiShiDateStart);
            req.sdate_e = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.shiShiDateEnd);
            req.xiaoli_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi);
        }
        // These three id fields come from the merged list, so selections from the filter dialog
        // apply even when there is no advanced search.
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei);
        req.shixiao_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing);
        req.fdep_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan);

        return req;
    }

    /**
     * Shared by the list and by the tab totals. countOnly requests one row, since only total is
     * used. Page 1 also warms the cluster cache. A progress indicator is attached while mPageNum,
     * the activity's list page, is 1. Both the success and error paths call run once, with the
     * result list or with null.
     */
    protected void loadData(int pageNum, String libId, boolean countOnly, DataRunnable<LocalRegulationsZyflSearchResp> run) {
        if (pageNum == 1) {
            if (mFilter == null) {
                // Warms the cluster cache with no callback, so a later filter-dialog open can use
                // mFilter without waiting.
                loadFilter(false, null);
            }
        }
        LocalRegulationsZyflSearchReq param = getReqParam();
        param.pagenum = pageNum;
        if (countOnly) {
            param.pagesize = 1;
        }
        param.libid = libId;
        param.sort = mSortEnum.value;
        param.searchtype = mSearchType;
        // The province id is added only when the selected tab is province, using
        // currentProvince.dh.
        if (mType == LocalRegulationsActivity.Type.province) {
            param.fedpid = currentProvince.dh;
        }
        Observable<Root<CommonResultListResp<LocalRegulationsZyflSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(param)).compose(new LifecycleTransformer<>(this));
        if (mPageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<CommonResultListResp<LocalRegulationsZyflSearchResp>>>(this) {
            @Override
            public void onSuccess(Root<CommonResultListResp<LocalRegulationsZyflSearchResp>> resp) {
                // The server's searchtype is kept only from a reply that carries a result list; on
                // any other reply run gets null.
                if (resp.data != null && resp.data.resultlist != null) {
                    mSearchType = resp.data.resultlist.searchtype;
                    if (run != null) {
                        run.run(resp.data.resultlist);
                        return;
                    }
                }
                if (run != null) {
                    run.run(null);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<CommonResultListResp<LocalRegulationsZyflSearchResp>> resp) {
                // The base handler runs first, then null is passed on so callers can end their
                // loading state.
                super.onErrorLegacy(code, message, resp);
                if (run != null) {
                    run.run(null);
                }
            }
        });
    }

    /**
     * 加载省份
     */
    private List<DictionaryEntity> listProvince;
    /**
     * Selected province; set from the picker, and also read when building province requests and
     * the province label.
     */
    private DictionaryEntity currentProvince;

    /**
     * When cached, run is called at once on the caller's thread with no request made. On success
     * the possibly null foreignkeylist is stored and passed on; on error run gets null, so callers
     * must handle null or empty.
     */
    private void loadProvince(boolean showDialog, DataRunnable<List<DictionaryEntity>> run) {
        if (EmptyUtils.isNotEmpty(listProvince)) {
            run.run(listProvince);
            return;
        }

        ProvinceReq req = new ProvinceReq();
        Observable<Root<ProvinceResp>> observable = RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class).getdataprovince(RequestBodyBuilder.build(req)).compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<ProvinceResp>>(this) {
            @Override
            public void onSuccess(Root<ProvinceResp> resp) {
                if (resp.data != null) {
                    listProvince = resp.data.foreignkeylist;
                }
                run.run(listProvince);
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<ProvinceResp> resp) {
                super.onErrorLegacy(code, message, resp);
                run.run(null);
            }
        });
    }

    private void onProvincesLoaded(List<DictionaryEntity> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            if (currentProvince == null) {
                DictionaryEntity entity = CacheManger.getCurrentProvince();
                if (entity != null) {
                    Optional<DictionaryEntity> optional = list.stream().filter(entity1 -> TextUtils.equals(entity1.dh, entity.dh) && TextUtils.equals(entity1.sort_name, entity.sort_name)).findFirst();
                    if (optional.isPresent()) {
                        currentProvince = optional.get();
                    }
                }
            }
            if (currentProvince == null) {
                currentProvince = list.get(0);
            }
        }
        initTab();
    }


    private void loadShiXiaoDirectory() {
        // Already loaded, so nothing is requested; an empty reply leaves the list empty and the
        // next call tries again.
        if (EmptyUtils.isNotEmpty(mShiXiaoDirectory)) {
            return;
        }

        GetDataReq req = new GetDataReq();
        req.xmlname = "zyfl_shixiao_id";
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class).getdata(RequestBodyBuilder.build(req)).compose(new LifecycleTransformer<>(this)).compose(new ProgressTransformer<>(this)).subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
            @Override
            public void onSuccess(Root<GetDataResp> resp) {
                if (resp.data != null && EmptyUtils.isNotEmpty(resp.data.foreignkeylist)) {
                    mShiXiaoDirectory.clear();
                    mShiXiaoDirectory.addAll(resp.data.foreignkeylist);
                }
                // Runs even when nothing was stored, so rows redraw against whatever directory is
                // present.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载筛选
     */
    private LocalRegulationsFilterResp mFilter;

    /**
     * Cluster data is cached in mFilter until a tab switch, setSearchFilter or delFilter clears it.
     * It is built from the current conditions and the current tab's libid. A reply without data is
     * not cached, so the next call retries.
     */
    private void loadFilter(boolean showDialog, DataRunnable<LocalRegulationsFilterResp> run) {
        // A cached result goes to run at once, with no request and no progress.
        if (mFilter != null) {
            if (run != null) {
                run.run(mFilter);
            }
            return;
        }

        LocalRegulationsZyflSearchReq param = getReqParam();
        param.libid = mType.id;

        Observable<Root<LocalRegulationsFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).leftcluster(RequestBodyBuilder.build(param)).compose(new ProgressTransformer<>(this)).compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<LocalRegulationsFilterResp>>(this) {
            @Override
            public void onSuccess(Root<LocalRegulationsFilterResp> binder) {
                if (binder.data != null) {
                    mFilter = binder.data;
                    if (run != null) {
                        run.run(binder.data);
                    }
                } else {
                    if (run != null) {
                        run.run(null);
                    }
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<LocalRegulationsFilterResp> resp) {
                super.onErrorLegacy(code, message, resp);

                if (run != null) {
                    run.run(null);
                }
            }
        });
    }

    // --------------------------------------------------条件
    private void addFilters(List<CheckedFilter> checkedFilters) {
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            checkedFilters.stream().forEach(checkedFilter -> {
                addFilter(checkedFilter);
            });
        }
    }

    /**
     * Conditions without text get no chip. Each chip keeps its CheckedFilter as the view tag so
     * that delete can find what to remove.
     */
    private void addFilter(CheckedFilter checkedFilter) {
        if (EmptyUtils.isNotNull(checkedFilter) && EmptyUtils.isNotEmpty(checkedFilter.text)) {
            LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(checkedFilter.text);
            binding.ivDel.setOnClickListener(v -> delFilter(binding.getRoot()));
            binding.getRoot().setTag(checkedFilter);
            mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
        }
    }

    /**
     * Removes the condition from both sources, drops the chip, clears the cluster cache because
     * the conditions changed, and reloads from page 1.
     */
    private void delFilter(View v) {
        Object tag = v.getTag();
        if (tag instanceof CheckedFilter) {
            CheckedFilter checkedFilter = (CheckedFilter) tag;
            removeCheckedFilter(checkedFilter);
        }
        mBinding.firstLineMarginFlowLayout.removeView(v);

        mFilter = null;
        refreshList();
    }

    private void removeCheckedFilter(CheckedFilter checkedFilter) {
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(checkedFilter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(checkedFilter);
        }
    }

    /**
     * 获取已选中条件
     */
    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog conditions are added first and advanced-search conditions second, collected into
        // a UniqueList; with both params null the result is empty, never null.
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
     * Clearing mFilter forces the next filter-dialog open or page-1 load to fetch clusters for the
     * new conditions. reset=true also drops the dialog conditions, which the advanced-search
     * return path uses. The chips are then rebuilt from scratch.
     */
    private void setSearchFilter(boolean reset) {
        mFilter = null;
        if (reset) {
            mFilterParam = null;
        }

        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();

        addFilters(checkedFilters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {//高级搜索返回
            LawsRegulationsTypeEnum typeEnum = LawsRegulationsAdvanceSearchActivity.parsePageType(data);
            // A local-regulation result is applied here: the new advanced params replace the old
            // ones and the dialog conditions are cleared, then page 1 and the tab totals reload.
            if (typeEnum == LawsRegulationsTypeEnum.LOCAL) {
                mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
                setSearchFilter(true);
                mPageNum = 1;
                loadListData();
                refreshSubTabCount();
                return;
            }

            // Any other type opens its own list activity with the same extras and this screen
            // closes. For ALL, the extras are handed back to the caller as this activity's result
            // instead. Types matched by no branch just close the screen.
            Intent intent = null;
            if (typeEnum == LawsRegulationsTypeEnum.COUNTRY) {
                intent = new Intent(this, MoreCountryLawActivity.class);
            } else if (typeEnum == LawsRegulationsTypeEnum.LEGISLATIVE) {
                intent = new Intent(this, MoreLegislativeInformationActivity.class);
            } else if (typeEnum == LawsRegulationsTypeEnum.JUDICIAL) {
                intent = new Intent(this, MoreJudicialInformationActivity.class);
            } else if (typeEnum == LawsRegulationsTypeEnum.HK || typeEnum == LawsRegulationsTypeEnum.MACAU || typeEnum == LawsRegulationsTypeEnum.TW) {
                intent = new Intent(this, MoreHongkongMacauTaiwanActivity.class);
            } else if (typeEnum == LawsRegulationsTypeEnum.INTERNATIONAL) {
                intent = new Intent(this, MoreInternationalityActivity.class);
            } else if (typeEnum == LawsRegulationsTypeEnum.ALL) {
                if (data.getExtras() != null) {
                    Intent result = new Intent();
                    result.putExtras(data.getExtras());
                    setResult(Activity.RESULT_OK, result);
                } else {
                    setResult(Activity.RESULT_OK);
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

}
