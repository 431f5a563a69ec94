/*
 * Shows a paged list of law documents and lets the user narrow it by advanced search, a filter
 * dialog, removable filter tags and a sort menu. Filters come from two sources, the
 * advanced-search params and the filter-dialog params, which getAllCheckedFilter merges into one
 * deduplicated list. That list drives the search request, the row of tags and saved search
 * records. Any change to filters or sort resets mPageNum to 1 and reloads. Changing filters also
 * clears the cached filter clusters in mFilter, so the next first-page load fetches clusters that
 * match the current request.
 */
package cn.fenvemex.view.activity.home.law_document;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawDocumentListBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawDocumentSortEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_document.Api;
import cn.fenvemex.http.api.law_document.LawDocumentFilterResp;
import cn.fenvemex.http.api.law_document.LawDocumentSearchReq;
import cn.fenvemex.http.api.law_document.LawDocumentSearchResp;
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
import cn.fenvemex.view.adapter.LawDocumentListAdapter;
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

public class LawDocumentsListActivity extends BaseRecyclerViewActivity {
	/**
	 * Request code for the advanced-search screen, matched in onActivityResult.
	 */
	private final int mRequestCodeForSearch = 1;

	private ActivityLawDocumentListBinding mBinding;
	private LawDocumentListAdapter mAdapter;

	private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
	/**
	 * Null until the filter dialog is confirmed, and null again after a reset or a return from
	 * advanced search.
	 */
	@Nullable
	private BaseFilterDialog.FilterParam mFilterParam;
	/**
	 * Cached filter-cluster response for the current filters; null means loadData refetches it on
	 * the next first page.
	 */
	private LawDocumentFilterResp mFilter;
	/**
	 * The sort value and text come from this enum; it starts at Default.
	 */
	private LawDocumentSortEnum mSortEnum = LawDocumentSortEnum.Default;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_law_document_list;
	}

	@Override
	protected void initParams(Intent intentParam) {
		super.initParams(intentParam);
		// Either param set may be absent from the intent, which is why later code null-checks both
		// fields.
		mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intentParam);
		mFilterParam = BaseFilterDialog.parseParam(intentParam);
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		setTitle(R.string.tools_flws);
		mBinding = ActivityLawDocumentListBinding.bind(rootView);

		setActionBarFloat(true);
		setWhiteActionBar();
		mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
			ViewClickDelayUtil.clickDelay(v);
			BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
			// Advanced search is pre-filled with every current filter, including dialog picks, so
			// its result can replace both sources.
			param.checkedFilters.addAll(getAllCheckedFilter());
			LawDocumentsAdvanceSearchActivity.open(this, param, mRequestCodeForSearch);
		});
		// Gives the scrolling bar area at least the height down to the floating action bar's
		// bottom edge.
		mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
		mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
			// verticalOffset is zero or negative as the app bar collapses, so negating it gives
			// the scrolled distance in pixels.
			int scrollDistance = -verticalOffset;
			if(scrollDistance > 10) {
				setActionBarBackgroundColor(getColor(R.color.text_primary_on));
			} else {
				// Fades in over the first 10 px: a distance of 4 gives alpha 0.4, and 10 gives
				// 1.0. Past 10 the colour is set fully opaque.
				setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), scrollDistance / 1.f / 10));
			}
		});
		//筛选标签
		mBinding.firstLineMarginFlowLayout.removeAllItemViews();
		mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
			BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
			param.checkedFilters.addAll(getAllCheckedFilter());
			// The dialog needs the cluster data, so loadFilter shows a progress dialog while
			// fetching unless mFilter is already cached.
			loadFilter(true, resp -> LawDocumentFilterDialog.newInstance(resp, param)
					.setOnConfirmClickListener(p -> {
						mFilterParam = p;
						if (mAdvanceParam != null) {
							// Advanced-search params can also hold the four fields the dialog
							// edits. They go to dropUnchecked with the dialog's confirmed
							// selection so both sources agree on those fields.
							mAdvanceParam.dropUnchecked(p.checkedFilters, SearchFilterFieldEnum.faLvWenShuYangShi,
									SearchFilterFieldEnum.wenShuLeiBie, SearchFilterFieldEnum.shiXiaoXing, SearchFilterFieldEnum.gongBuJiGuan);
						}
						// Passing false keeps the mFilterParam just confirmed while clearing
						// mFilter and redrawing the tags.
						setSearchFilter(false);
						mPageNum = 1;
						loadData(mPageNum);
					}).setOnResetClickListener(() -> {
						// Reset clears both filter sources, so the reload runs with no filters at
						// all.
						mFilterParam = null;
						mAdvanceParam = null;
						setSearchFilter(false);
						mPageNum = 1;
						loadData(mPageNum);
					}).showDialog(getSupportFragmentManager())
			);
		});
		//保存检索条件标签
		mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(view -> {
			List<CheckedFilter> filters = getAllCheckedFilter();
			SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(filters);
			// The custom builder is told whether the current search came from advanced mode.
			SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(filters, mAdvanceParam != null && mAdvanceParam.isAdvance);
			// Each field is added twice: a readable Chinese label for the record title, and the
			// request key used by getReqParam. Free-text fields use appendFirstText, and id-based
			// fields chosen in the dialog use append.
			titleBuilder.append("文书编号", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.wenShuBianHao));
			customBuilder.appendFirstText("gjbh", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.wenShuBianHao));
			titleBuilder.append("公布日期开始", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuDateStart));
			customBuilder.appendFirstText("date_b", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuDateStart));
			titleBuilder.append("公布日期结束", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuDateEnd));
			customBuilder.appendFirstText("fdate_e", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuDateEnd));
			titleBuilder.append("公布文件", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuWenJian));
			customBuilder.appendFirstText("ffile", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuWenJian));
			titleBuilder.append("法律文书样式", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.faLvWenShuYangShi));
			customBuilder.append("libid", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.faLvWenShuYangShi));
			titleBuilder.append("文书类别", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.wenShuLeiBie));
			customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.wenShuLeiBie));
			titleBuilder.append("时效性", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.shiXiaoXing));
			customBuilder.append("shixiao_id", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.shiXiaoXing));
			titleBuilder.append("公布机关", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuJiGuan));
			customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(filters, SearchFilterFieldEnum.gongBuJiGuan));
			// The saved record also carries the full request built from the same merged filters.
			SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.flws, getReqParam(), customBuilder));
		});
		MaterialDividerItemDecoration itemDecoration = new MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
		itemDecoration.setDividerColor(getColor(R.color.line_color));
		// Dividers start 15dp in from the left edge.
		itemDecoration.setDividerInsetStart(dip2px(15));
		mBinding.smartRecyclerView.getContentView().addItemDecoration(itemDecoration);
		//排序
		mBinding.tvSort.setText(mSortEnum.text);
		mBinding.tvSort.setOnClickListener(v -> {
			ViewClickDelayUtil.clickDelay(v);
			// The same negative offset, shadow width plus 10dp, is used for both x and y.
			int xOff = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
			// The checked row is the enum ordinal, so the texts from getTexts are expected in
			// declaration order.
			SingleChoicePopWindow.newInstance(this, LawDocumentSortEnum.getTexts())
					.setDefaultCheckedPosition(mSortEnum.ordinal())
					.setOnItemClickListener((position, text) -> {
						// The choice is mapped back to the enum by its text, not by position.
						mSortEnum = LawDocumentSortEnum.valueTextOf(text);
						mBinding.tvSort.setText(mSortEnum.text);
						mPageNum = 1;
						loadData(mPageNum);
						return false;
					}).showAsDropDown(mBinding.tvSort, xOff, xOff);
		});
		// Draws tags for any filters passed in through the intent.
		setSearchFilter(false);
	}

	private void addFilters(List<CheckedFilter> filters) {
		// A null or empty list adds nothing.
		if (EmptyUtils.isNotEmpty(filters)) {
			filters.stream().forEach(checkedFilter -> addFilter(checkedFilter));
		}
	}

	private void addFilter(CheckedFilter filter) {
		// A filter with no text gets no tag, but it still reaches the request through
		// getAllCheckedFilter.
		if(EmptyUtils.isNotNull(filter) && EmptyUtils.isNotEmpty(filter.text)) {
			LayoutSearchResultFilterBinding temp = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
			temp.tvText.setText(filter.text);
			temp.ivDel.setOnClickListener(v -> delFilter(temp.getRoot()));
			// The filter is stored on the tag view so delFilter can remove it from the params
			// later.
			temp.getRoot().setTag(filter);
			mBinding.firstLineMarginFlowLayout.addView(temp.getRoot());
		}
	}

	/**
	 * Removes the filter from the params and its tag from the layout, clears the cluster cache and
	 * reloads page 1, which also refetches clusters.
	 */
	private void delFilter(View view) {
		Object tag = view.getTag();
		if(tag instanceof CheckedFilter) {
			removeCheckedFilter((CheckedFilter) tag);
		}
		mBinding.firstLineMarginFlowLayout.removeView(view);
		mFilter = null;
		mPageNum = 1;
		loadData(mPageNum);
	}

	/**
	 * Both sources are cleaned because the merged list may hold this filter from either one.
	 */
	private void removeCheckedFilter(CheckedFilter checkedFilter) {
		if(mAdvanceParam != null) {
			mAdvanceParam.delParam(checkedFilter);
		}
		if(mFilterParam != null) {
			mFilterParam.delParam(checkedFilter);
		}
	}

	@Override
	protected BaseQuickAdapter getAdapter() {
		// Created once and reused; the click listener is attached only at creation.
		if (mAdapter == null) {
			mAdapter = new LawDocumentListAdapter();
			mAdapter.setOnItemClickListener(this::onItemClick);
		}
		return mAdapter;
	}

	private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
		// Opens the document's mobile page, passing the item's gid both in the URL and as a
		// separate argument.
		LawDocumentSearchResp.ResultItem item = mAdapter.getItem(position);
		MainBodyWebActivity.openH5(this, item.complete_title,
				"https://m.lawdocs.example/page_legalInstrument/legalInstrument/legalInstrumentContent?app=1&id=" + item.gid,
				item.gid, LibEnum.flws);
	}

	/**
	 * Keyword, title, content, number, date and file fields are read only when advanced params
	 * exist. The four id fields are always read from the merged list.
	 */
	private LawDocumentSearchReq getReqParam() {
		LawDocumentSearchReq reqParam = new LawDocumentSearchReq();
		List<CheckedFilter> filters = getAllCheckedFilter();
		if(mAdvanceParam != null) {
			if (mAdvanceParam.isAdvance) {
				// The advanced flag is sent only as "1"; otherwise isadvsearch is left unset.
				reqParam.isadvsearch = "1";
			}
			reqParam.keyword = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.keywords);
			reqParam.keytitle = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.title);
			reqParam.keycontent = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.fullText);
			reqParam.gjbh = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.wenShuBianHao);
			reqParam.date_b = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.gongBuDateStart);
			reqParam.fdate_e = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.gongBuDateEnd);
			reqParam.ffile = CheckedFilter.getCheckedFiltersTextByField(filters, SearchFilterFieldEnum.gongBuWenJian);
		}
		reqParam.libid = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.faLvWenShuYangShi);
		reqParam.sort_id = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.wenShuLeiBie);
		reqParam.shixiao_id = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.shiXiaoXing);
		reqParam.fdep_id = CheckedFilter.getCheckedFiltersIdByField(filters, SearchFilterFieldEnum.gongBuJiGuan);
		return reqParam;
	}

	@Override
	protected void loadData(final int pageNum) {
		// On a first page with no cached clusters, fetches them quietly alongside the search, with
		// no dialog and no callback.
		if(pageNum == 1 && mFilter == null) {
			loadFilter(false, null);
		}
		LawDocumentSearchReq reqParam = getReqParam();
		reqParam.pagenum = pageNum;
		reqParam.sort = mSortEnum.value;
		Observable<Root<CommonResultListResp<LawDocumentSearchResp>>> observable = RetrofitManager.getInstance().create(Api.class)
				.search(RequestBodyBuilder.build(reqParam))
				.compose(new LifecycleTransformer<>(this));
		// The blocking progress dialog appears only for page 1; later pages load under the list's
		// own paging.
		if(pageNum == 1) {
			observable = observable.compose(new ProgressTransformer<>(this));
		}
		observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<LawDocumentSearchResp>>, LawDocumentSearchResp.ResultItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
			@Nullable
			@Override
			public List<LawDocumentSearchResp.ResultItem> getListData(@NonNull Root<CommonResultListResp<LawDocumentSearchResp>> respRoot) {
				if (respRoot.data != null && respRoot.data.resultlist != null) {
					// Every successful page refreshes the result count from the server's total.
					mBinding.tvResultCount.setText(getString(R.string.law_document_count_format, respRoot.data.resultlist.total));
					return respRoot.data.resultlist.resultitem;
				}
				return null;
			}

			@Override
			public boolean isFirstPage() {
				return pageNum == 1;
			}

			@Override
			public boolean hasMoreData(@androidx.annotation.NonNull Root<CommonResultListResp<LawDocumentSearchResp>> respRoot) {
				// More pages exist while the adapter holds fewer than the total, e.g. 20 of 45
				// gives true and 45 of 45 gives false.
				return (respRoot.data != null && respRoot.data.resultlist != null
						&& mAdapter.getItemCount() < respRoot.data.resultlist.total);
			}
		});
	}

	private void loadFilter(boolean loadingDialog, DataRunnable<LawDocumentFilterResp> call) {
		// A cached response is handed straight to the callback with no request.
		if(mFilter != null) {
			call.run(mFilter);
			return;
		}
		Observable<Root<LawDocumentFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
				.leftcluster(RequestBodyBuilder.build(getReqParam()))
				.compose(new LifecycleTransformer<>(this));
		if(loadingDialog) {
			observable = observable.compose(new ProgressTransformer<>(this));
		}
		observable.subscribe(new FxHttpObserver<Root<LawDocumentFilterResp>>(this) {
			@Override
			public void onSuccess(@androidx.annotation.NonNull Root<LawDocumentFilterResp> respRoot) {
				// If data is null, nothing is cached and the callback is not run.
				if(respRoot.data != null) {
					mFilter = respRoot.data;
					if(call != null) {
						call.run(respRoot.data);
					}
				}
			}
		});
	}

	private List<CheckedFilter> getAllCheckedFilter() {
		// UniqueList merges dialog filters first, then advanced ones, without duplicates.
		List<CheckedFilter> filters = new UniqueList<>();
		if (mFilterParam != null) {
			filters.addAll(mFilterParam.checkedFilters);
		}
		if (mAdvanceParam != null) {
			filters.addAll(mAdvanceParam.checkedFilters);
		}
		return filters;
	}

	private void setSearchFilter(boolean resetParam) {
		// Clearing the cache makes the next first-page load fetch clusters for the new filters.
		mFilter = null;
		if (resetParam) {
			// True only after advanced search returns, since that result already includes the
			// dialog filters it was opened with.
			mFilterParam = null;
		}
		List<CheckedFilter> filters = getAllCheckedFilter();
		mBinding.firstLineMarginFlowLayout.removeAllItemViews();
		addFilters(filters);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
			// The returned advanced params replace the old ones, and the dialog params are dropped
			// by setSearchFilter(true) below.
			mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
			setSearchFilter(true);
			mPageNum = 1;
			loadData(mPageNum);
		}
	}
}
