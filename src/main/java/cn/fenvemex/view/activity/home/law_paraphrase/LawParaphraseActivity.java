/*
 * Shows a paged list of search results for the LibEnum.ftsy library, filtered by criteria from two
 * sources: an advanced-search screen (mAdvanceParam) and a filter dialog (mFilterParam).
 * getAllCheckedFilter merges both sources. The merged list drives the removable chips in the flow
 * layout and the request built by getReqParam, which both the paged search and the leftcluster
 * filter-options call use. Confirming or resetting the dialog, deleting a chip, picking a sort or
 * returning from the advanced search resets mPageNum to 1 and reloads. mFilter caches the filter
 * options and is cleared on criteria changes, so the next first-page load or dialog open fetches
 * them again for the current criteria.
 */
package cn.fenvemex.view.activity.home.law_paraphrase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawParaphraseBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.LawParaphraseItem;
import cn.fenvemex.enumeration.LawParaphraseSortEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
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
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.LawParaphraseAdapter;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LawParaphraseActivity extends BaseRecyclerViewActivity {

    protected int getLayoutResId() {
        return R.layout.activity_law_paraphrase;
    }

    private ActivityLawParaphraseBinding mBinding;

    /**
     * Criteria from the advanced-search screen; null when no advanced search applies, so every use
     * is null-checked.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Criteria chosen in the filter dialog; null until the dialog is confirmed, and set back to
     * null by reset or by a new advanced search.
     */
    private BaseFilterDialog.FilterParam mFilterParam;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // Both are read from the launch intent, so a screen opened with criteria already set shows
        // them as chips and searches with them.
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = BaseFilterDialog.parseParam(intent);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setTitle(R.string.tools_ftsy);
        mBinding = ActivityLawParaphraseBinding.bind(contentView);
        setActionBarFloat(true);
        setWhiteActionBar();
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
            searchParam.checkedFilters.addAll(getAllCheckedFilter());
            LawParaphraseAdvanceSearchActivity.open(this, searchParam, mRequestCodeForSearch);
        });
        // The minimum height stops the collapsing bar from shrinking above the bottom of the
        // floating action bar.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset is zero or negative while collapsing; negating it gives the scrolled
            // distance in pixels.
            verticalOffset = -verticalOffset;
            // Past 10 px the bar is opaque; below that alpha grows linearly, e.g. offset 5 gives 5
            // / 1.0 / 10 = 0.5, and offset 0 gives a transparent bar.
            if (verticalOffset > 10)
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            else
                setActionBarBackgroundColor(
                        DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), (float) verticalOffset / (float) 1.0 / 10)
                );
        });

        // Clears any chips from the layout; setSearchFilter at the end of initView rebuilds them
        // from the parsed params.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(view -> {
            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            // The dialog starts from the merged criteria, so its checks match what the current
            // search uses.
            param.checkedFilters.addAll(getAllCheckedFilter());

            // The dialog opens only after options are available: from the mFilter cache, or after
            // a fetch with a progress spinner.
            loadFilter(true, resp -> {
                LawParaphraseFilterDialog.newInstance(resp, param)
                        .setOnConfirmClickListener(p -> {
                            // Confirming replaces the dialog filters; of the advanced-search
                            // criteria only the ones unchecked in the dialog go.
                            mFilterParam = p;
                            if (mAdvanceParam != null) {
                                mAdvanceParam.dropUnchecked(p.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan,
                                        SearchFilterFieldEnum.zhuTiFenLei, SearchFilterFieldEnum.shiXiaoXing);
                            }
                            // Passing false keeps the mFilterParam just assigned; setSearchFilter
                            // still clears mFilter so options are refetched for the new criteria.
                            setSearchFilter(false);
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .setOnResetClickListener(() -> {
                            // Reset drops both sources, including the keyword criteria that came
                            // from the advanced search.
                            mFilterParam = null;
                            mAdvanceParam = null;
                            setSearchFilter(false);
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .showDialog(getSupportFragmentManager());

            });
        });

        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(view -> {
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();

            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(checkedFilters);
            // The custom builder is told whether the current criteria came from a real advanced
            // search.
            SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);

            //法条释义 -libid
            titleBuilder.append("法条释义", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faTiaoShiYi));
            customBuilder.append("libid", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faTiaoShiYi));
            //主题分类 - sort_id
            titleBuilder.append("主题分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
            customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
            //定制机关 - fdep_id
            titleBuilder.append("定制机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
            customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
            //时效性 - shixiao_id
            titleBuilder.append("时效性", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
            customBuilder.append("shixiao_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing));

            // Saves the title, the custom field mapping and the full current request, built by the
            // same getReqParam the search uses.
            SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.ftsy, getReqParam(), customBuilder, "isadvsearch"));
        });

        MaterialDividerItemDecoration itemDecoration = new MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL);
        itemDecoration.setDividerColor(getColor(R.color.line_color));
        // Dividers start 15 dp in from the left edge of each row.
        itemDecoration.setDividerInsetStart(dip2px(15));
        mBinding.smartRecyclerView.getContentView().addItemDecoration(itemDecoration);

        // The label shows the current sort, which is LawParaphraseSortEnum.Default until the user
        // picks one.
        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            int shadowWidth = SingleChoicePopWindow.getShadowWidth();
            // Both offsets shift the popup up and left by its shadow width plus 10 dp, so the
            // visible card lines up with tvSort.
            int offsetX = -shadowWidth - dip2px(10);
            int offsetY = -shadowWidth - dip2px(10);
            SingleChoicePopWindow.newInstance(this, LawParaphraseSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // Maps the clicked text back to its enum value, which relies on the texts
                        // matching LawParaphraseSortEnum.getTexts().
                        mSortEnum = LawParaphraseSortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, offsetX, offsetY);
        });

        setSearchFilter(false);
    }

    /**
     * A null or empty list adds no chips.
     */
    private void addFilters(List<CheckedFilter> filters) {
        if (EmptyUtils.isNotEmpty(filters)) {
            filters.stream().forEach(this::addFilter);
        }
    }

    private void addFilter(CheckedFilter filter) {
        // A filter with no text gets no chip, but getReqParam still sends it.
        if (EmptyUtils.isNotNull(filter) && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding tempBinding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            tempBinding.tvText.setText(filter.text);
            tempBinding.ivDel.setOnClickListener(v -> delFilter(tempBinding.getRoot()));
            // The filter is stored as the tag so delFilter can find it and remove it from the
            // params.
            tempBinding.getRoot().setTag(filter);
            mBinding.firstLineMarginFlowLayout.addView(tempBinding.getRoot());
        }
    }

    private void delFilter(View filterView) {
        Object tag = filterView.getTag();
        if (tag instanceof CheckedFilter) {
            // The filter is removed from both sources because the merged chip list does not record
            // which one it came from.
            removeCheckedFilter(((CheckedFilter) tag));
        }
        mBinding.firstLineMarginFlowLayout.removeView(filterView);
        // Clearing the cache makes the page-1 load below refetch the filter options for the
        // reduced criteria.
        mFilter = null;
        mPageNum = 1;
        loadData(mPageNum);
    }

    private void removeCheckedFilter(CheckedFilter filter) {
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(filter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(filter);
        }
    }

    private LawParaphraseAdapter mAdapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new LawParaphraseAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnChildItemClickListener(this::onChildItemClick);
        }
        return mAdapter;
    }

    private void onItemClick(int viewPosition) {
        LawParaphraseItem item = mAdapter.getItem(viewPosition);
        // A group row opens type entry 0, the entry its child list leaves out.
        goDetail(item.groupData, 0);
    }

    /**
     * Request code for the advanced-search screen, checked in onActivityResult.
     */
    private final int mRequestCodeForSearch = 1;

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int childViewPosition, int viewPosition) {
        LawParaphraseItem item = mAdapter.getItem(viewPosition);
        goDetail(item.groupData, childViewPosition + 1);
    }

    /**
     * Opens the detail page for type entry `index` of the item. Group rows pass 0 and child rows
     * pass childViewPosition + 1, because the children list drops the first type entry. If the
     * lookup throws, the page opens with an empty type instead.
     */
    private void goDetail(LawParaphraseSearchResp.ResultItem item, int index) {
        String type;
        try {
            type = item.flsytypelists.get(index);
        } catch (Throwable throwable) {
            MainBodyWebActivity.openH5(this, item.complete_title,
                    "https://m.lawsite.example/page_legalExplanation/legalExplanation/legalExplanationContent?app=1&id={id}&type={type}"
                            .replace("{id}", item.gid)
                            .replace("{type}", ""), item.gid, LibEnum.ftsy);
            return;
        }
        MainBodyWebActivity.openH5(this, item.complete_title,
                "https://m.lawsite.example/page_legalExplanation/legalExplanation/legalExplanationContent?app=1&id={id}&type={type}"
                        .replace("{id}", item.gid)
                        .replace("{type}", type), item.gid, LibEnum.ftsy);
    }

    private LawParaphraseSortEnum mSortEnum = LawParaphraseSortEnum.Default;

    /**
     * Builds the request from the merged criteria but leaves pagenum and sort unset. loadData
     * fills them in, while loadFilter and the saved filter use the request as returned.
     */
    private LawParaphraseSearchReq getReqParam() {
        LawParaphraseSearchReq req = new LawParaphraseSearchReq();
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        if (mAdvanceParam != null) {
            // isadvsearch is set only for a real advanced search; a plain search leaves it unset.
            if (mAdvanceParam.isAdvance) req.isadvsearch = "1";

            // Keyword, title and full-text criteria are sent only while an advanced-search param
            // exists. After a dialog reset (both params null) none of them are sent.
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.fullText);
        }

        //法条释义 -libid
        req.libid = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faTiaoShiYi);
        //主题分类 - sort_id
        req.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei);
        //定制机关 - fdep_id
        req.fdep_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan);
        //时效性 - shixiao_id
        req.shixiao_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.shiXiaoXing);

        return req;
    }

    @Override
    protected void loadData(int pageNum) {
        // A first page with no cached options also refetches them, with a null callback. The
        // mFilter == null check keeps loadFilter's cached path, which calls the callback without a
        // null check, from being reached.
        if (pageNum == 1 && mFilter == null) {
            loadFilter(false, null);
        }

        LawParaphraseSearchReq req = getReqParam();
        req.pagenum = pageNum;
        req.sort = mSortEnum.value;

        Observable<Root<CommonResultListResp<LawParaphraseSearchResp>>> observable =
                RetrofitManager.getInstance()
                        .create(Api.class)
                        .search(RequestBodyBuilder.build(req))
                        .compose(new LifecycleTransformer<>(this));

        // Only the first page shows a blocking progress indicator; later pages load under the
        // list's own load-more state.
        if (pageNum == 1)
            observable = observable.compose(new ProgressTransformer<>(this));

        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<LawParaphraseSearchResp>>, LawParaphraseItem>
                (this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<LawParaphraseItem> getListData(Root<CommonResultListResp<LawParaphraseSearchResp>> responseContent) {
                List<LawParaphraseItem> list = new ArrayList<>();
                if (responseContent.data != null && responseContent.data.resultlist != null) {
                    // The total is refreshed from every page's response, not only the first.
                    mBinding.tvResultCount.setText(getString(R.string.law_paraphrase_count_format, responseContent.data.resultlist.total));
                    if (EmptyUtils.isNotEmpty(responseContent.data.resultlist.resultitem)) {
                        for (LawParaphraseSearchResp.ResultItem item : responseContent.data.resultlist.resultitem) {
                            LawParaphraseItem li = new LawParaphraseItem(item);
                            if (EmptyUtils.isNotEmpty(item.flsytypelist)) {
                                // Children are the type list minus its first entry, which the row
                                // itself stands for. For example, [A, B, C] gives children [B, C],
                                // so child position 0 opens entry 1 (B).
                                li.children.addAll(item.flsytypelist.stream().skip(1).collect(Collectors.toList()));
                            }
                            list.add(li);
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
            public boolean hasMoreData(Root<CommonResultListResp<LawParaphraseSearchResp>> responseContent) {
                // Paging continues while the adapter holds fewer items than the server total. A
                // missing data or resultlist stops paging.
                return !(responseContent.data == null || responseContent.data.resultlist == null) &&
                        mAdapter.getItemCount() < responseContent.data.resultlist.total;
            }
        });
    }

    /**
     * Cached filter options for the current criteria; null means they must be fetched before the
     * dialog can open.
     */
    private LawParaphraseFilterResp mFilter;

    private void loadFilter(boolean showProgress, DataRunnable<LawParaphraseFilterResp> runnable) {
        // With a cached value the callback runs at once and nothing is fetched.
        if (mFilter != null) {
            runnable.run(mFilter);
            return;
        }
        Observable<Root<LawParaphraseFilterResp>> observable = RetrofitManager.getInstance()
                .create(Api.class)
                .leftcluster(RequestBodyBuilder.build(getReqParam()))
                .compose(new LifecycleTransformer<>(this));

        if (showProgress)
            observable = observable.compose(new ProgressTransformer<>(this));

        observable.subscribe(new FxHttpObserver<Root<LawParaphraseFilterResp>>(this) {
            @Override
            public void onSuccess(Root<LawParaphraseFilterResp> root) {
                // With null data nothing is cached and the callback is skipped, so the dialog does
                // not open.
                if (root.data != null) {
                    mFilter = root.data;
                    if (runnable != null)
                        runnable.run(root.data);
                }
            }
        });
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog filters go in first, then the advanced-search ones, and that order sets the chip
        // order.
        List<CheckedFilter> checkedFilters = new UniqueList<>();
        if (mFilterParam != null)
            checkedFilters.addAll(mFilterParam.checkedFilters);

        if (mAdvanceParam != null)
            checkedFilters.addAll(mAdvanceParam.checkedFilters);

        return checkedFilters;
    }

    /**
     * Called with true only after a new advanced search, which then replaces the dialog filters as
     * well. Every call clears the options cache and rebuilds the chips.
     */
    private void setSearchFilter(boolean clearParam) {
        mFilter = null;
        if (clearParam) {
            mFilterParam = null;
        }
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(checkedFilters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the search screen changes anything; a cancelled search
        // keeps the current criteria and results.
        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {
            // The returned advanced params replace the old ones entirely before the chips are
            // rebuilt and page 1 reloads.
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
            setSearchFilter(true);
            mPageNum = 1;
            loadData(mPageNum);
        }
    }
}
