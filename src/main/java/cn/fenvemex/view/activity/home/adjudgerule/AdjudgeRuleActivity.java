/*
 * Shows a paged list of adjudge rule search results, with removable chips for the active filters,
 * a sort popup and an action that saves the current search. The checked filters come from two
 * places: mAdvanceParam, filled by the advanced search screen through the intent or
 * onActivityResult, and mFilterParam, filled by the filter dialog. getAllCheckedFilter merges the
 * two, and getReqParam turns the merged list into the request body. The facet response used by the
 * dialog is cached in mFilter. Every change to the criteria clears that cache, resets mPageNum to
 * 1 and calls loadData, so the first page and the facets are fetched again for the new criteria.
 */
package cn.fenvemex.view.activity.home.adjudgerule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityAdjudgeRuleBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.AdjudgeRuleItem;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.AdjudgeRuleSortEnum;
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
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.AdjudgeRuleAdapter;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list's item click listener itself, so onItemClick opens the tapped rule's detail
 * page.
 */
public class AdjudgeRuleActivity extends BaseRecyclerViewActivity implements OnItemClickListener {
    private ActivityAdjudgeRuleBinding mBinding;
    /**
     * Criteria from the advanced search screen; while null, getReqParam leaves out the keyword,
     * title, full-text and other advanced-only fields.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Cached facet response from leftcluster; null means the next loadFilter call, or a first-page
     * loadData, must fetch it again.
     */
    private AdjudgeRuleFilterResp mFilter;
    /**
     * Criteria chosen in the filter dialog; it is merged with mAdvanceParam and is never sent on
     * its own.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    private AdjudgeRuleAdapter mAdapter;
    /**
     * Matched in onActivityResult to recognise the result coming back from the advanced search
     * screen.
     */
    private final int mRequestCodeForSearch = 1;
    /**
     * Its ordinal is passed to the popup as the checked index, so the two line up only if getTexts
     * lists the texts in declaration order.
     */
    private AdjudgeRuleSortEnum mSortEnum = AdjudgeRuleSortEnum.TimeDown;//排序
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_adjudge_rule;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // Either parameter may arrive already filled from the launching intent; setSearchFilter at
        // the end of initView turns them into chips.
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
    }

    @Override
    protected void initView(View titleView) {
        super.initView(titleView);
        setTitle(R.string.adjudge_rule);
        mBinding = ActivityAdjudgeRuleBinding.bind(titleView);
        setActionBarFloat(true);
        setWhiteActionBar();
        // Seeds the advanced search screen with every filter checked so far; the edited criteria
        // come back through onActivityResult.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
            searchParam.checkedFilters.addAll(getAllCheckedFilter());
            AdjudgeRuleAdvanceSearchActivity.open(AdjudgeRuleActivity.this, searchParam, mRequestCodeForSearch);
        });
        // Keeps the collapsing header from shrinking below the bottom of the floating action bar.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero or negative while the bar collapses, so negating it gives the
            // number of pixels scrolled.
            int offset = -verticalOffset;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                // Fades the bar in over the first 10 pixels; for example, an offset of 5 gives
                // alpha 5 / 10 = 0.5, and anything above 10 is fully opaque.
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), offset / 1f / 10));
            }
        });
        // Drops any chips left from the layout before setSearchFilter adds the real ones.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            BaseFilterDialog.FilterParam filterParam = new BaseFilterDialog.FilterParam();
            filterParam.checkedFilters.addAll(getAllCheckedFilter());
            // The dialog needs the facet response, so loadFilter either reuses mFilter or fetches
            // it with a progress indicator and only then shows the dialog.
            loadFilter(true, (filter) -> {
                AdjudgeRuleFilterDialog.newInstance(filter, filterParam)
                        .setOnConfirmClickListener(filterParam1 -> {
                            mFilterParam = filterParam1;
                            if (mAdvanceParam != null) {
                                // The dialog can uncheck cause, trial procedure and penalty
                                // entries that the advanced search added; this removes those
                                // entries from mAdvanceParam too, because otherwise the merged
                                // list would still contain them.
                                mAdvanceParam.dropUnchecked(filterParam1.checkedFilters,
                                        SearchFilterFieldEnum.anYou, SearchFilterFieldEnum.shenLiChenXu,
                                        SearchFilterFieldEnum.xingFa);
                            }
                            // Passes false so the dialog's new mFilterParam survives while the
                            // chips are rebuilt and mFilter is cleared.
                            setSearchFilter(false);
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .setOnResetClickListener(() -> {
                            // Reset clears both sources, leaving no criteria at all.
                            mFilterParam = null;
                            mAdvanceParam = null;
                            setSearchFilter(false);
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .showDialog(getSupportFragmentManager());
            });
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
            // Builds the saved-search record. The title builder gets a readable label for each
            // field group, and the custom builder gets the server field key for the same group, in
            // the same order.
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();
            SearchRecordTitleBuilder searchRecordTitleBuilder = new SearchRecordTitleBuilder(checkedFilters);
            SearchRecordCustomBuilder searchRecordCustomBuilder = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);
            searchRecordTitleBuilder.append("不利因素", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.buLiYinShu));
            searchRecordCustomBuilder.append("badfactor_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.buLiYinShu));
            searchRecordTitleBuilder.append("来源", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.laiYuan));
            searchRecordCustomBuilder.append("comefrom_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.laiYuan));
            searchRecordTitleBuilder.append("案件类别", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.anJianLeiBie));
            searchRecordCustomBuilder.appendFirstText("casesort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.anJianLeiBie));
            // "01" when any civil compensation filter is checked, otherwise "02". getReqParam
            // sends null instead of "02" in the second case.
            String addpc = "02";
            if (EmptyUtils.isNotEmpty(CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fuDaiMinShiPeiChang))) {
                addpc = "01";
            }
            searchRecordTitleBuilder.append("附带民事赔偿", "01".equals(addpc) ? "是" : "否");
            Map<String, String> map = new HashMap<>();
            map.put("text", "01".equals(addpc) ? "是" : "否");
            map.put("value", addpc);
            searchRecordCustomBuilder.append("addpc", map);
            searchRecordTitleBuilder.append("公诉机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongSuJiGuan));
            searchRecordCustomBuilder.append("organ_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongSuJiGuan));
            searchRecordTitleBuilder.append("当事人", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dangShiRen));
            searchRecordCustomBuilder.appendFirstText("dangshr", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dangShiRen));
            searchRecordTitleBuilder.append("裁判规则", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.caiPanGuiZe));
            searchRecordCustomBuilder.append("libid", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.caiPanGuiZe));
            searchRecordTitleBuilder.append("案由", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.anYou));
            searchRecordCustomBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.anYou));
            searchRecordTitleBuilder.append("审理程序", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shenLiChenXu));
            searchRecordCustomBuilder.append("slcx_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shenLiChenXu));
            searchRecordTitleBuilder.append("裁判结果", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.caiPanJieGuo));
            searchRecordCustomBuilder.append("result_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.caiPanJieGuo));
            searchRecordTitleBuilder.append("刑罚", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingFa));
            searchRecordCustomBuilder.append("xingfa_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingFa));
            // Saves the record together with the current request, built without the sort and page
            // fields that loadData adds.
            SaveFilterUtils.save(this, this, new FilterSaveReq(searchRecordTitleBuilder, LibEnum.alyz, getReqParam(), searchRecordCustomBuilder));
        });
        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Shifts the popup left by its shadow width plus 10dp; the same value is also passed
            // as the vertical offset.
            int xoff = - SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(this, AdjudgeRuleSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // The chosen text is mapped back to the enum, and the list is reloaded
                        // from page 1 with the new sort.
                        mSortEnum = AdjudgeRuleSortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, xoff,xoff);
        });
        // Builds the initial chips from whatever parameters the intent supplied.
        setSearchFilter(false);
    }

    private void addFilters(List<CheckedFilter> checkedFilters) {
        // A null or empty list adds no chips.
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            checkedFilters.stream().forEach(filter -> addFilter(filter));
        }
    }

    private void addFilter(CheckedFilter totalFilter) {
        // Filters with no text get no chip. The chip's tag holds the filter so that delFilter can
        // remove that filter from the criteria.
        if (EmptyUtils.isNotNull(totalFilter) && EmptyUtils.isNotEmpty(totalFilter.text)) {
            LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(totalFilter.text);
            binding.ivDel.setOnClickListener(v -> {
                delFilter(binding.getRoot());
            });
            binding.getRoot().setTag(totalFilter);
            mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
        }
    }

    private void delFilter(View view) {
        // A filter can sit in both sources, so removeCheckedFilter deletes it from each one that
        // exists.
        Object tag = view.getTag();
        if (tag instanceof CheckedFilter) {
            removeCheckedFilter((CheckedFilter) tag);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        // Clearing the cache makes the page 1 reload below fetch facets for the reduced criteria.
        this.mFilter = null;
        mPageNum = 1;
        loadData(mPageNum);
    }

    private void removeCheckedFilter(CheckedFilter totalFilter) {
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(totalFilter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(totalFilter);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new AdjudgeRuleAdapter();
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnHtmlLinkClickListener((v, attr) -> {
                // When attr is null, the page opens with no id and anchor "0". A non-null attr
                // supplies the law id from "fid" and the anchor from "tiao".
                String id = "";
                String tiao = "0";
                if (attr != null) {
                    id = attr.getValue("fid");
                    tiao = attr.getValue("tiao");
                }
                // Without an id no page is opened, but the click is still reported as handled.
                if (EmptyUtils.isNotEmpty(id)) {
                    MainBodyWebActivity.openH5(AdjudgeRuleActivity.this, "", "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + id + "&maodian=" + tiao, id, LibEnum.zyfl);
                }
                return true;
            });
        }
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AdjudgeRuleItem item = mAdapter.getItem(position);
        // Opens the rule's page, using the item's title as the heading and its gid both in the URL
        // and as the id passed along.
        MainBodyWebActivity.openH5(AdjudgeRuleActivity.this, item.data.alyz_title, "https://m.lawportal.example/page_judicialRules/judicialRules/judicialRulesContent?app=1&id=" + item.data.gid, item.data.gid, LibEnum.alyz);
    }

    private AdjudgeRuleSearchReq getReqParam() {
        // Rebuilt from the merged filters on every call, so it always reflects the current chips.
        AdjudgeRuleSearchReq req = new AdjudgeRuleSearchReq();
        List<CheckedFilter> checkedFiltersAll = getAllCheckedFilter();
        // The keyword, title, full-text and advanced-only fields are filled only when
        // mAdvanceParam exists. Without it, such filters coming from the dialog alone are not
        // sent.
        if (mAdvanceParam != null) {
            // isadvsearch is set to "1" only for a true advanced search; otherwise it keeps the
            // request's default.
            if (mAdvanceParam.isAdvance) {
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFiltersAll, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(checkedFiltersAll, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(checkedFiltersAll, SearchFilterFieldEnum.fullText);
            req.badfactor_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.buLiYinShu);
            req.comefrom_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.laiYuan);
            req.casesort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.anJianLeiBie);
            // Sends "01" when any civil compensation filter is checked, otherwise null.
            req.addpc = EmptyUtils.isNotEmpty(CheckedFilter.getCheckedFiltersByField(checkedFiltersAll, SearchFilterFieldEnum.fuDaiMinShiPeiChang)) ? "01" : null;
            req.organ_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.gongSuJiGuan);
            req.dangshr = CheckedFilter.getCheckedFiltersTextByField(checkedFiltersAll, SearchFilterFieldEnum.dangShiRen);
        }
        // These five fields come from the merged list whether or not an advanced search is active.
        req.libid = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.caiPanGuiZe);
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.anYou);
        req.slcx_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.shenLiChenXu);
        req.result_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.caiPanJieGuo);
        req.xingfa_id = CheckedFilter.getCheckedFiltersIdByField(checkedFiltersAll, SearchFilterFieldEnum.xingFa);

        return req;
    }

    @Override
    protected void loadData(int pageNum) {
        // On a first page with no cached facets, the facet request runs alongside the search, with
        // no progress indicator and no callback, only to fill mFilter.
        if (pageNum == 1 && mFilter == null) {
            loadFilter(false, null);
        }
        AdjudgeRuleSearchReq reqParam = getReqParam();
        // Sort and page number are set here, after getReqParam, so the facet and saved-search
        // requests never carry them.
        reqParam.sort = mSortEnum.value;
        reqParam.pagenum = pageNum;
        Observable<Root<CommonResultListResp<AdjudgeRuleSearchResp>>> o = RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(reqParam))
                .compose(new LifecycleTransformer<>(this));
        // Only the first page shows a blocking progress indicator; loading further pages does not.
        if (pageNum == 1) {
            o = o.compose(new ProgressTransformer(this));
        }
        o.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<AdjudgeRuleSearchResp>>, AdjudgeRuleItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<AdjudgeRuleItem> getListData(Root<CommonResultListResp<AdjudgeRuleSearchResp>> response) {
                List<AdjudgeRuleItem> list = new ArrayList<>();
                if (response.data != null && response.data.resultlist != null) {
                    // The count label shows the server's total, not the number of items loaded so
                    // far.
                    mBinding.tvResultCount.setText(AdjudgeRuleActivity.this.getString(R.string.adjudge_rule_count_format, response.data.resultlist.total));
                    // A response with no items yields an empty list, which the observer receives
                    // for this page.
                    if (EmptyUtils.isNotEmpty(response.data.resultlist.resultitem)) {
                        for (AdjudgeRuleSearchResp.ResultItem item : response.data.resultlist.resultitem) {
                            list.add(new AdjudgeRuleItem(item));
                        }
                    }
                }
                return list;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CommonResultListResp<AdjudgeRuleSearchResp>> response) {
                // More pages are requested while the adapter holds fewer items than the total; for
                // example, 20 loaded against a total of 45 allows another page.
                return response.data != null && response.data.resultlist != null && mAdapter.getItemCount() < response.data.resultlist.total;
            }
        });
    }

    private void loadFilter(boolean showProgress, DataRunnable<AdjudgeRuleFilterResp> runnable) {
        // On a cache hit the callback runs at once, so callers must pass a non-null runnable
        // whenever mFilter may already be set; loadData passes null only when mFilter is null.
        if (mFilter != null) {
            runnable.run(mFilter);
            return;
        }
        // Facets are requested with the current criteria, so they narrow along with the result
        // list.
        Observable<Root<AdjudgeRuleFilterResp>> o = RetrofitManager.getInstance().create(Api.class).leftcluster(RequestBodyBuilder.build(getReqParam()))
                .compose(new LifecycleTransformer<>(this));
        if (showProgress) {
            o = o.compose(new ProgressTransformer(this));
        }
        o.subscribe(new FxHttpObserver<Root<AdjudgeRuleFilterResp>>(this) {
            @Override
            public void onSuccess(Root<AdjudgeRuleFilterResp> response) {
                // A response with null data is neither cached nor passed on, so the filter dialog
                // is not shown.
                if (response.data != null) {
                    mFilter = response.data;
                    if (runnable != null) {
                        runnable.run(response.data);
                    }
                }
            }
        });
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Entries from mFilterParam are added before those from mAdvanceParam; addFilters follows
        // this order when it lays out the chips.
        List<CheckedFilter> checkedFiltersAll = new UniqueList<>();
        if (mFilterParam != null) {
            checkedFiltersAll.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            checkedFiltersAll.addAll(mAdvanceParam.checkedFilters);
        }
        return checkedFiltersAll;
    }

    /**
     * Always clears the facet cache, and clears mFilterParam only when asked to, then rebuilds
     * every chip from the merged list.
     */
    private void setSearchFilter(boolean clearFilterParam) {
        this.mFilter = null;
        if (clearFilterParam) {
            // Clearing mFilterParam is done after an advanced search returns, because that screen
            // was seeded with all the checked filters; keeping mFilterParam would merge the same
            // filters in again.
            this.mFilterParam = null;
        }
        List<CheckedFilter> allCheckedFilter = getAllCheckedFilter();
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(allCheckedFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the advanced search request code replaces mAdvanceParam; a
        // cancelled search leaves the criteria unchanged.
        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
            setSearchFilter(true);
            mPageNum = 1;
            loadData(mPageNum);
        }

    }
}
