/*
 * Shows a paged result list whose query comes from two sets of checked filters: those returned by
 * the advanced search screen (mAdvanceParam) and those chosen in the filter dialog (mFilterParam).
 * getAllCheckedFilter merges both sets, and that merged list drives three things: the removable
 * chips in the flow layout, the request built by getReqParam, and the saved search record. Any
 * change resets mPageNum to 1 and calls loadData, which posts the request and hands the rows to a
 * recycler observer. Changes include an advanced search result, a dialog confirm or reset, a chip
 * removal and a new sort choice. mFilter is a lazily created filter object that is dropped
 * whenever the filter set changes.
 */
package cn.fenvemex.view.activity.home.periodical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityPeriodicalThesisBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.PeriodicalThesisSortEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.periodical_thesis.Api;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisFilterResp;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchReq;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchResp;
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
import cn.fenvemex.view.adapter.PeriodicalThesisAdapter;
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

import java.util.List;

public class PeriodicalThesisActivity extends BaseRecyclerViewActivity {
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    private BaseFilterDialog.FilterParam mFilterParam;
    private ActivityPeriodicalThesisBinding mBinding;
    /**
     * Request code sent when opening the advanced search screen; onActivityResult only acts on
     * results carrying this same code.
     */
    private final int mRequestCodeForSearch = 1;
    /**
     * Sort order sent with every request; it starts as TimeDown and is changed only through the
     * sort popup.
     */
    private PeriodicalThesisSortEnum mSortEnum = PeriodicalThesisSortEnum.TimeDown;
    /**
     * Filter object handed to the filter dialog; loadFilter creates it on demand, and
     * setSearchFilter and delFilter set it back to null.
     */
    private PeriodicalThesisFilterResp mFilter;
    private PeriodicalThesisAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_periodical_thesis;
    }

    @Override
    protected void initParams(Intent params) {
        super.initParams(params);
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(params);
        mFilterParam = BaseFilterDialog.parseParam(params);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.tools_qklw);
        mBinding = ActivityPeriodicalThesisBinding.bind(view);

        setActionBarFloat(true);
        setWhiteActionBar();

        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            // The current merged filters are passed along so the advanced search screen opens with
            // them filled in; its result comes back through onActivityResult.
            param.checkedFilters.addAll(getAllCheckedFilter());
            PeriodicalThesisAdvanceSearchActivity.open(this, param, mRequestCodeForSearch);
        });

        // Keeps the scrolling strip at least as tall as the distance down to the floating action
        // bar's bottom edge.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // Fade in the action bar background over the first 10px of scrolling
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int offset = -verticalOffset;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                // Between 0 and 10 the alpha grows linearly; for example, a verticalOffset of -5
                // gives offset 5 and alpha 5 / 1f / 10 = 0.5. The 1f forces float division, so the
                // result is not truncated to 0.
                setActionBarBackgroundColor(
                        DisplayUtil.changeAlpha(getColor(R.color.text_primary_on),
                                offset / 1f / 10));
            }
        });

        // Clears any chips before the first setSearchFilter call adds them from the intent
        // parameters.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            // The dialog gets the lazily created mFilter, a copy of the current checked filters
            // and the current request.
            loadFilter(true, filter ->
                    PeriodicalThesisFilterDialog.newInstance(filter, param, getReqParam())
                            .setOnConfirmClickListener(filterParam -> {
                                // Confirm replaces the dialog filter set but keeps mAdvanceParam,
                                // so advanced filters stay in the merged list.
                                mFilterParam = filterParam;
                                setSearchFilter(false);
                                mPageNum = 1;
                                loadData(mPageNum);
                            })
                            .setOnResetClickListener(() -> {
                                // Reset clears both sources, so the next request carries no filter
                                // fields, apart from the sort order and page number set in
                                // loadData.
                                mFilterParam = null;
                                mAdvanceParam = null;
                                setSearchFilter(false);
                                mPageNum = 1;
                                loadData(mPageNum);
                            })
                            .showDialog(getSupportFragmentManager()));
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
            // Saves the current filter set as a search record. Each filter field is added to the
            // title builder under a display label and to the custom builder under a request key.
            // Zuozhe, unit, keyword and issue use appendFirstText; the id-based fields use append.
            List<CheckedFilter> filters = getAllCheckedFilter();
            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(filters);
            SearchRecordCustomBuilder customBuilder =
                    new SearchRecordCustomBuilder(filters, mAdvanceParam != null && mAdvanceParam.isAdvance);
            titleBuilder.append("作者",
                    CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.zuoZhe));
            customBuilder.appendFirstText("zuozhe_name",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.zuoZhe));
            titleBuilder.append("单位",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.zuoZheDanWei));
            customBuilder.appendFirstText("zuozhe_dw",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.zuoZheDanWei));
            titleBuilder.append("关键词",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.guanJianCi));
            customBuilder.appendFirstText("key_word",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.guanJianCi));
            titleBuilder.append("期号",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.qiHao));
            customBuilder.appendFirstText("qk_qh",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.qiHao));
            titleBuilder.append("期刊",
                    CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKan));
            customBuilder.append("libid", CheckedFilter.getCheckedFiltersByField(filters,
                    SearchFilterFieldEnum.qiKan));
            titleBuilder.append("期刊名称",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.qiKanName));
            customBuilder.append("qk_id",
                    CheckedFilter.getCheckedFiltersByField(
                            filters, SearchFilterFieldEnum.qiKanName));
            titleBuilder.append("学科分类",
                    CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.xueKeFenLei));
            customBuilder.append("sort_id",
                    CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.xueKeFenLei));
            titleBuilder.append("期刊年份",
                    CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKanNianFen));
            customBuilder.append("year",
                    CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.qiKanNianFen));
            // FilterSaveReq combines both builders with LibEnum.qklw and the request that loadData
            // would send for the same filters.
            SaveFilterUtils.save(this,
                    this,
                    new FilterSaveReq(titleBuilder, LibEnum.qklw, getReqParam(), customBuilder));
        });

        MaterialDividerItemDecoration decoration =
                new MaterialDividerItemDecoration(this, LinearLayout.VERTICAL);
        decoration.setDividerColor(getColor(R.color.line_color));
        decoration.setDividerInsetStart(dip2px(15));
        mBinding.smartRecyclerView.getContentView().addItemDecoration(decoration);

        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The same negative offset, the popup's shadow width plus 10dp, is used for both x and
            // y, shifting the popup left and up from the sort label.
            final int offsetX = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(this, PeriodicalThesisSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, s) -> {
                        // The chosen text is mapped back to an enum value, which then supplies
                        // both the label and the value sent as req.sort.
                        mSortEnum = PeriodicalThesisSortEnum.valueTextOf(s);
                        mBinding.tvSort.setText(mSortEnum.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSort, offsetX, offsetX);
        });
        // Passing false keeps the mFilterParam read from the intent, so both intent sources appear
        // as chips.
        setSearchFilter(false);
    }

    private void addFilters(List<CheckedFilter> filters) {
        // A null or empty list adds no chips.
        if (EmptyUtils.isNotEmpty(filters)) {
            filters.stream().forEach(filter -> {
                addFilter(filter);
            });
        }
    }

    private void addFilter(CheckedFilter filter) {
        // Filters without display text get no chip, though they stay in the parameters and still
        // reach the request.
        if (EmptyUtils.isNotNull(filter)
                && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding itemBinding =
                    LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            itemBinding.tvText.setText(filter.text);
            itemBinding.ivDel.setOnClickListener(v -> {
                delFilter(itemBinding.getRoot());
            });
            // The filter is kept as the chip's tag so delFilter can find which filter to remove
            // from the parameters.
            itemBinding.getRoot().setTag(filter);
            mBinding.firstLineMarginFlowLayout.addView(itemBinding.getRoot());
        }
    }

    /**
     * Removes the tagged filter from both parameter sets, removes the chip and reloads from page
     * 1. The filter is gone from the merged list before the reload, so the new request no longer
     * contains it.
     */
    private void delFilter(View view) {
        Object o = view.getTag();
        if (o instanceof CheckedFilter) {
            removeCheckedFilter((CheckedFilter) o);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        mFilter = null;
        mPageNum = 1;
        loadData(mPageNum);
    }

    /**
     * A filter may come from either source, so removal is attempted on both; a null source is
     * skipped.
     */
    private void removeCheckedFilter(CheckedFilter filter) {
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(filter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(filter);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused, with the row click listener attached only at
        // creation.
        if (mAdapter == null) {
            mAdapter = new PeriodicalThesisAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
        }
        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final PeriodicalThesisSearchResp.ResultItem item =
                mAdapter.getItem(position);
        // Opens the article in the web screen, using item.gid both as the id query parameter
        // appended to the page address and as a separate argument.
        MainBodyWebActivity.openH5(this,
                item.title,
                "https://m.periodicals.example/page_journalArticle/journalArticle/journalArticleContent?app=1&id=" + item.gid,
                item.gid, LibEnum.qklw);
    }

    /**
     * Builds the search request from the merged filters. The text fields keyword, keytitle,
     * keycontent, zuozhe_dw and qk_qh are only filled when mAdvanceParam exists. libid, qk_id,
     * sort_id and year come from filter ids rather than text, so any filter source can supply
     * them.
     */
    private PeriodicalThesisSearchReq getReqParam() {
        PeriodicalThesisSearchReq req = new PeriodicalThesisSearchReq();
        List<CheckedFilter> filters = getAllCheckedFilter();

        if (mAdvanceParam != null) {
            if (mAdvanceParam.isAdvance) {
                // isadvsearch is left unset unless the advanced parameters came from an advanced
                // search.
                req.isadvsearch = "1";
            }
            req.keyword = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.keywords);
            req.keytitle = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.title);
            req.keycontent = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.fullText);
            req.zuozhe_name = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.zuoZhe);
            req.zuozhe_dw = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.zuoZheDanWei);
            req.key_word = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.guanJianCi);
            req.qk_qh = CheckedFilter.getCheckedFiltersTextByField(
                    filters,
                    SearchFilterFieldEnum.qiHao);
        }

        req.libid = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.qiKan);
        req.qk_id = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.qiKanName);
        req.sort_id =
                CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.xueKeFenLei);
        req.year = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.qiKanNianFen);

        // zuozhe_name is filled from the merged list even when mAdvanceParam is null, so an author
        // filter from the dialog alone still reaches the request.
        req.zuozhe_name =
                CheckedFilter.getCheckedFiltersTextByField(
                        filters, SearchFilterFieldEnum.zuoZhe);
        // Likewise for key_word: keywords typed in the advance search have no id, so the text is
        // sent.
        req.key_word = CheckedFilter.getCheckedFiltersTextByField(
                filters,
                SearchFilterFieldEnum.guanJianCi);
        return req;
    }

    @Override
    protected void loadData(int pageNum) {
        if (pageNum == 1) {
            if (mFilter == null) {
                loadFilter(false, null);
            }
        }
        // The request is rebuilt on every page, so later pages use the current filters and sort
        // together with the new page number.
        PeriodicalThesisSearchReq req = getReqParam();
        req.pagenum = pageNum;
        req.sort = mSortEnum.value;
        Observable observable =
                RetrofitManager.getInstance().create(Api.class)
                        .search(RequestBodyBuilder.build(req))
                        .compose(new LifecycleTransformer(this));
        // Only the first page shows the progress indicator; later pages load without it.
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer(this));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<PeriodicalThesisSearchResp>>,
                PeriodicalThesisSearchResp.ResultItem>(this, mAdapter, mSmartRecyclerView,
                mSmartRecyclerView) {

            @Override
            public List<PeriodicalThesisSearchResp.ResultItem> getListData(Root<CommonResultListResp<PeriodicalThesisSearchResp>> t) {
                // A response without data or resultlist yields null items and leaves the count
                // label unchanged.
                if (t.data != null && t.data.resultlist != null) {
                    mBinding.tvResultCount.setText(
                            PeriodicalThesisActivity.this.getString(R.string.periodical_thesis_count_format, t.data.resultlist.total));
                    return t.data.resultlist.resultitem;
                }
                return null;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CommonResultListResp<PeriodicalThesisSearchResp>> t) {
                // Paging continues while the adapter holds fewer rows than the reported total; for
                // example, 40 rows against a total of 45 means another page is requested. A
                // missing data or resultlist stops paging.
                return t.data != null && t.data.resultlist != null
                        && mAdapter.getItemCount() < t.data.resultlist.total;
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    /**
     * When a callback is given, it receives mFilter, creating an empty filter object first if none
     * exists. Without a callback, the method does nothing.
     */
    private void loadFilter(boolean reload, DataRunnable<PeriodicalThesisFilterResp> runnable) {
        if (runnable != null) {
            if (mFilter == null) {
                mFilter = new PeriodicalThesisFilterResp();
            }
            runnable.run(mFilter);
        }
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog filters are added before advanced ones, and both go into a UniqueList.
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
     * true is passed only after an advanced search returns; it drops the dialog filters so the
     * chips and request reflect only the new advanced parameters. In all cases the chip row is
     * rebuilt from the merged list and mFilter is dropped.
     */
    private void setSearchFilter(boolean hasKeyword) {
        mFilter = null;
        if (hasKeyword) {
            mFilterParam = null;
        }
        List<CheckedFilter> checked = getAllCheckedFilter();
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or another request code leaves the current filters and results
        // unchanged.
        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {
            // The returned parameters replace the old advanced set instead of being merged into
            // it.
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
            setSearchFilter(true);
            mPageNum = 1;
            loadData(mPageNum);
        }
    }
}
