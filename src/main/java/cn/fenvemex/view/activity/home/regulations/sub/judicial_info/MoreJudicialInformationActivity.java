/*
 * Shows a paged list of judicial-information search results for one type at a time, picked from a
 * row of tabs, along with a row of active-filter chips, a sort popup and a hand-off to advanced
 * search. Filters come from two sources: mFilterParam from the filter dialog and mAdvanceParam
 * from advanced search. getAllCheckedFilter merges them, and getReqParam turns the merge into the
 * request body used by list pages and by the per-tab count requests. refreshList goes back to page
 * 1, reloads the list and recounts every tab, while loadListData ignores stale responses through
 * an increasing request id. The left-cluster data in mFilter is cached and cleared whenever the
 * type or the filters change, so the next page-1 load or filter dialog fetches it again.
 */
package cn.fenvemex.view.activity.home.regulations.sub.judicial_info;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMoreJudicialInformationBinding;
import cn.fenvemex.databinding.AdapterJudicialInfoChildrenBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.MoreJudicialInformationSortEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.sfzl.Api;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationFilterResp;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationSearchReq;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationSearchResp;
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

public class MoreJudicialInformationActivity  extends BaseActivity {

	public static final String PARAM_KEYWORDS = "key_keywords";

	private ActivityMoreJudicialInformationBinding mBinding;

	/**
	 * Selected tab type; its id is sent as libid, and it is matched by reference against each tab
	 * view's tag.
	 */
	private JudicialInformationActivity.Type mType;

	/**
	 * Sent as searchtype with every search, and replaced by the searchtype of each successful
	 * response, tab-count responses included, so each value carries into the next request.
	 */
	private String mSearchType;
	/**
	 * 1-based list page; page 1 clears the adapter when its response arrives and wraps requests in
	 * a progress transformer.
	 */
	private int mPageNum = 1;
	/**
	 * Raised before each list request; a response applies only if the id it captured still equals
	 * this value, so an older page-1 reply cannot overwrite a newer one.
	 */
	private int mListRequestId = 0;

	private MoreJudicialInformationSortEnum mSortEnum = MoreJudicialInformationSortEnum.PublicTimeDown;

	private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
	private BaseFilterDialog.FilterParam mFilterParam;

	/**
	 * Only a result with this code and RESULT_OK is handled in onActivityResult.
	 */
	private final int mRequestCodeForSearch = 1;

	private MoreAdapter mAdapter = new MoreAdapter();

	/**
	 * Cached left-cluster response for the current type and filters; null means it must be fetched
	 * again.
	 */
	private JudicialInformationFilterResp mFilter;

	@Override
	protected void initParams(Intent intent ) {
		super.initParams( intent );
		// A missing or wrong-typed extra falls back to the first Type constant, so mType is
		// non-null from here on.
		mType = (JudicialInformationActivity.Type) intent.getSerializableExtra("type");
		if( mType == null ){
			mType = JudicialInformationActivity.Type.values()[0];
		}

		// 高级检索
		mAdvanceParam = BaseAdvanceSearchActivity.parseParam( intent );
		mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
		// searchType
		mSearchType = intent.getStringExtra("searchType");
		// Normalised so the first request sends an empty searchtype rather than null; later
		// responses may replace it.
		if( EmptyUtils.isEmpty(mSearchType) ){
			mSearchType = "";
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_more_judicial_information;
	}

	@Override
	protected void initView(View view ) {
		super.initView( view );
		setTitle(R.string.judicial_information);

		mBinding = ActivityMoreJudicialInformationBinding.bind( view );

		setActionBarFloat(true);
		setWhiteActionBar();

		// 高级检索
		mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
			ViewClickDelayUtil.clickDelay( v );
			BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
			param.checkedFilters.addAll( getAllCheckedFilter() );
			LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.JUDICIAL, param, mRequestCodeForSearch );
		});

		// Keeps the collapsed header at least as tall as the action bar, so the bar area is never
		// scrolled away.
		mBinding.llBarScroll.setMinimumHeight( getActionBarBottomY(true));
		// 滚动
		mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
			// The offset is zero or negative while collapsing, so it is negated to get the pixels
			// scrolled.
			verticalOffset = -verticalOffset;
			if( verticalOffset > 10 ){
				setActionBarBackgroundColor( getColor(R.color.text_primary_on) );
			}else{
				// Alpha ramps linearly over the first 10 px: an offset of 5 gives 0.5, 0 gives a
				// transparent bar, and anything past 10 gives a fully opaque one.
				float alpha = verticalOffset/1.f / 10;
				int color = DisplayUtil.changeAlpha( getColor(R.color.text_primary_on), alpha );
				setActionBarBackgroundColor( color );
			}
		});

		// 过滤器
		mBinding.firstLineMarginFlowLayout.removeAllItemViews();
		mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
			ViewClickDelayUtil.clickDelay( v );
			BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
			param.checkedFilters.addAll( getAllCheckedFilter() );
			// loadFilter returns the cached mFilter at once or fetches it with a progress
			// indicator; on failure the dialog is built from null data.
			loadFilter(true, (data) -> FilterJudicialInformationDialog.newInstance( data, param )
					.setOnConfirmClickListener( (filterParam) -> {
						mFilterParam = filterParam;
						// The confirmed list and the publishing-authority field are passed to
						// mAdvanceParam.dropUnchecked, so advanced-search entries for that field
						// are matched to the dialog's choice.
						if (mAdvanceParam != null) {
							mAdvanceParam.dropUnchecked(filterParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan);
						}
						// false keeps the new mFilterParam, clears mFilter and rebuilds the chips
						// before the list reloads.
						setSearchFilter( false );
						refreshList();
                })
                    .setOnResetClickListener(() -> {
                        // Reset drops both filter sources, so only the tab type, sort and
                        // searchtype still shape the request.
                        mFilterParam = null;
                        mAdvanceParam = null;
                        setSearchFilter( false );
                        refreshList();
                    }).showDialog(getSupportFragmentManager()));
        });
		mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
			// Builds a display title and a custom descriptor from the merged filters for three
			// fields, then saves them together with the request body from getReqParam under
			// LibEnum.sf.
			List<CheckedFilter> checkedFilters = getAllCheckedFilter();
			SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder( checkedFilters );
			SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder( checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance );
			titleBuilder.append("公布机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
			customBuilder.append("fdep_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));

			titleBuilder.append("公布日期开始", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart));
			// Date fields use appendFirstText, while the authority field uses append.
			customBuilder.appendFirstText("fdate_b", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateStart));

			titleBuilder.append("公布日期结束", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));
			customBuilder.appendFirstText("fdate_e", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));

			SaveFilterUtils.save(this, this, new FilterSaveReq( titleBuilder, LibEnum.sf, getReqParam(), customBuilder ));
		});

		// 排序
		mBinding.tvSort.setText(mSortEnum.text);
		mBinding.tvSort.setOnClickListener(v -> {
			ViewClickDelayUtil.clickDelay( v );
			// Moves the popup left and up by its shadow width plus 10 dp; the same offset is used
			// on both axes.
			int dx = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
			SingleChoicePopWindow.newInstance(this, MoreJudicialInformationSortEnum.getTexts())
					.setDefaultCheckedPosition( mSortEnum.ordinal() )
					.setOnItemClickListener((position, text) -> {
						// The chosen text is mapped back to an enum constant, and its text is
						// shown again before the list reloads.
						mSortEnum = MoreJudicialInformationSortEnum.valueTextOf( text );
						mBinding.tvSort.setText( mSortEnum.text );
						refreshList();
						return false;
					}).showAsDropDown( mBinding.tvSort, dx, dx );

		});

		resetRecyclerStatusView( mBinding.smartRecyclerView );
		mBinding.smartRecyclerView.getContentView().setAdapter( mAdapter );
		mBinding.smartRecyclerView.setOnLoadListener(new SimpleOnLoadListener() {
			@Override
			public void onRefresh() {
				refreshList();
			}

			@Override
			public void onLoadMore() {
				super.onLoadMore();
				// The page is raised before the request; the adapter keeps earlier pages because
				// only page 1 clears it.
				mPageNum ++;
				loadListData();
			}
		});
		mAdapter.setOnItemClickListener((adapter, v, position) -> {
			JudicialInformationActivity.JudicialInformationItem.Child item = mAdapter.getItem(position);
			// The detail page is addressed by the item's gid, which is also passed separately with
			// the library enum.
			MainBodyWebActivity.openH5(this, item.text, "https://m.lawlib.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=4&id=" + item.gid, item.gid, LibEnum.sf);
		});

		initTab();
		// 初始化过滤条件
		setSearchFilter( false );
	}

	/**
	 * tab
	 */
	private void initTab(){
		// Each tab gets a page-size-1 request that is used only for its total count; the list
		// itself loads once the tab matching mType is marked.
		mBinding.llSubTabs.removeAllViews();
		JudicialInformationActivity.Type[] values = JudicialInformationActivity.Type.values();
		for (int i=0; i<values.length; i++) {
			JudicialInformationActivity.Type type = values[i];
			// isLast keeps a divider from being added after the final tab.
			SearchResultTypeItem item = addSubTab(type.desc, type, i == values.length - 1);
			loadData(1, type.id, true, (data) -> {
				if( EmptyUtils.isNotNull( data ) ){
					item.setValueNum( data.total );
				}
			});
		}
		for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
			View view = mBinding.llSubTabs.getChildAt(i);
			// Enum constants are unique, so a reference comparison against the tag finds the tab
			// to mark.
			if( mType == view.getTag() ){
				setCheckedTab( view );
				break;
			}
		}
		loadListData();
	}

	/**
	 * 刷新tab数据
	 */
	private void refreshSubTabCount(){
		// Children include the divider views, so only SearchResultTypeItem children tagged with a
		// Type trigger a count request.
		int childCount = mBinding.llSubTabs.getChildCount();
		for (int i=0; i<childCount; i++) {
			View childAt = mBinding.llSubTabs.getChildAt(i);
			if( childAt instanceof SearchResultTypeItem ){
				SearchResultTypeItem item = (SearchResultTypeItem) childAt;
				Object tag = item.getTag();
				if( tag instanceof JudicialInformationActivity.Type) {
					// Counts use the current filters, sort and searchtype, so every badge follows
					// the same filter changes as the list.
					loadData(1, ((JudicialInformationActivity.Type) tag).id, true, (data) -> {
						if( EmptyUtils.isNotNull( data ) ){
							item.setValueNum( data.total );
						}
					});
				}
			}
		}
	}

	/**
	 * 添加条目
	 */
	private SearchResultTypeItem addSubTab( String text, Object tag, boolean isLast){
		SearchResultTypeItem item = new SearchResultTypeItem(this);
		item.setName( text );
		item.setTag( tag );
		item.setOnClickListener(v -> {
			ViewClickDelayUtil.clickDelay( v );
			JudicialInformationActivity.Type type = (JudicialInformationActivity.Type) v.getTag();
			// Clicking the tab that is already selected does nothing, so the list is not reloaded.
			if( mType == type ){
				return;
			}
			mType = type;
			// The left-side filter belongs to the selected type, so it is fetched again.
			mFilter = null;
			setCheckedTab( v );
			refreshList();
		});
		// Width 0 with weight 1 gives every tab an equal share of the row; each divider is 1 dp by
		// 40 dp.
		mBinding.llSubTabs.addView( item, new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1 ));
		if( !isLast ){
			View view = new View(this);
			view.setBackgroundResource( R.drawable.split_white_v_line );
			mBinding.llSubTabs.addView( view, new LinearLayoutCompat.LayoutParams( DisplayUtil.dip2px(this,1), DisplayUtil.dip2px(this,40)) );
		}
		return item;
	}

	/**
	 * 设置选中的tab
	 */
	private void setCheckedTab(View view ){
		for (int i = 0; i < mBinding.llSubTabs.getChildCount(); i++) {
			View itemView = mBinding.llSubTabs.getChildAt(i);
			if( itemView instanceof SearchResultTypeItem ){
				SearchResultTypeItem item = ((SearchResultTypeItem) itemView);
				if( item.getTag() == view.getTag() ){
					item.setSelected( true );
					item.setFontFamily( FontUtil.FOUNT_TYPE.PINGFANG_BOLD );
				}else{
					item.setSelected( false );
					item.setFontFamily( FontUtil.FOUNT_TYPE.PINGFANG_REGULAR );
				}
			}
		}
	}

	private void refreshList(){
		// The page resets before loadListData, so the next response clears the old rows and stale
		// requests are ignored.
		mPageNum = 1;
		loadListData();

		refreshSubTabCount();
	}

	private void loadListData(){
		// On page 1 with no cache, the left cluster is prefetched without progress or callback,
		// only to fill mFilter.
		if( mPageNum == 1 && mFilter == null ){
			loadFilter(false, null );
		}

		// The loading state shows only when nothing is listed yet; otherwise the current rows stay
		// visible until the reply arrives.
		if( mPageNum == 1 && EmptyUtils.isEmpty( mAdapter.getData()) ){
			mBinding.smartRecyclerView.getStatusView().showLoading();
		}

		final int requestId = ++mListRequestId;
		loadData(mPageNum, mType.id, false, (data) -> {
			// Only the latest list request may update the list.
			if( requestId != mListRequestId ){
				return;
			}
			// Clearing happens when the page-1 reply arrives, not when the request is sent.
			if( mPageNum == 1 ){
				mAdapter.getData().clear();
				mAdapter.notifyDataSetChanged();
			}
			mBinding.smartRecyclerView.finishRefresh();
			mBinding.smartRecyclerView.finishLoadMore();

			// Null data, from a failure or an empty body, adds no rows and keeps the previous
			// result count text.
			List<JudicialInformationActivity.JudicialInformationItem.Child> itemList = new ArrayList<>();
			if( EmptyUtils.isNotNull( data ) ){
				mBinding.tvResultCount.setText( getString(R.string.search_result_count_format, data.total));
				if( EmptyUtils.isNotEmpty( data.resultitem ) ){
					data.resultitem.forEach((item) -> itemList.add( item.asAdapterItem() ));
				}
			}
			mAdapter.addData( itemList );
			if( EmptyUtils.isEmpty(mAdapter.getData()) ){
				mBinding.smartRecyclerView.getStatusView().showEmpty();
			}else{
				mBinding.smartRecyclerView.getStatusView().showContent();
				// Load-more stops once the loaded rows reach the total, for example 25 of 25, or
				// when the reply is null; otherwise it is re-enabled.
				if( data == null || mAdapter.getItemCount() >= data.total ){
					mBinding.smartRecyclerView.finishLoadMoreWithNoMoreData();
				}else{
					mBinding.smartRecyclerView.resetNoMoreData();
				}
			}
		});
	}

	/**
	 * Keyword, title, full-text and date fields are filled only when mAdvanceParam exists, while
	 * fdep_id always comes from the merged list, dialog filters included.
	 */
	private JudicialInformationSearchReq getReqParam(){
		JudicialInformationSearchReq req = new JudicialInformationSearchReq();

		List<CheckedFilter> checkedFilters = getAllCheckedFilter();
		// 高级检索
		if( mAdvanceParam != null ){
			if( mAdvanceParam.isAdvance ){ // 高级检索
				req.isadvsearch = "1";
			}
			req.keyword = CheckedFilter.getCheckedFiltersTextByField( checkedFilters, SearchFilterFieldEnum.keywords );
			req.keytitle = CheckedFilter.getCheckedFiltersTextByField( checkedFilters, SearchFilterFieldEnum.title );
			req.keycontent = CheckedFilter.getCheckedFiltersTextByField( checkedFilters, SearchFilterFieldEnum.fullText );
			req.fdate_b = CheckedFilter.getCheckedFiltersTextByField( checkedFilters, SearchFilterFieldEnum.gongBuDateStart );
			req.fdate_e = CheckedFilter.getCheckedFiltersTextByField( checkedFilters, SearchFilterFieldEnum.gongBuDateEnd );
		}
		req.fdep_id = CheckedFilter.getCheckedFiltersIdByField( checkedFilters, SearchFilterFieldEnum.gongBuJiGuan );
		return req;
	}
	/**
	 * singleNum forces pagesize 1 for count requests; otherwise the request class decides the page
	 * size.
	 */
	protected void loadData(int pagenum, String libid, boolean singleNum, DataRunnable<JudicialInformationSearchResp> callback ){
		JudicialInformationSearchReq req = getReqParam();
		req.pagenum = pagenum;
		if( singleNum ){
			req.pagesize = 1;
		}
		req.libid = libid;
		req.sort = mSortEnum.value;
		req.searchtype = mSearchType;
		// The lifecycle transformer binds the request to this activity.
		Observable<Root<CommonResultListResp<JudicialInformationSearchResp>>> observable = RetrofitManager.getInstance().create( Api.class ).search( RequestBodyBuilder.build( req ))
				.compose(new LifecycleTransformer<>(this));
		(mPageNum == 1 ? observable.compose(new ProgressTransformer<>(this)) : observable)
				.subscribe(new FxHttpObserver<Root<CommonResultListResp<JudicialInformationSearchResp>>>(this){
					@Override
					public void onSuccess(Root<CommonResultListResp<JudicialInformationSearchResp>> rootResp) {
						if( rootResp.data != null && rootResp.data.resultlist != null ){
							// searchtype is stored before the callback runs, so the callback's own
							// follow-up requests already use it.
							mSearchType = rootResp.data.resultlist.searchtype;
							if( callback != null ){
								callback.run( rootResp.data.resultlist );
								return;
							}
						}

						// Missing data and errors both reach the callback as null, so callers
						// handle a single null case.
						if( callback != null ){
							callback.run( null );
						}
					}

					@Override
					public void onErrorLegacy(int code, String errMsg, Root<CommonResultListResp<JudicialInformationSearchResp>> o ) {
						super.onErrorLegacy(code, errMsg, o);
						if( callback != null ){
							callback.run( null );
						}
					}
				});
	}

	/**
	 * 获取左侧二级类目
	 */
	private void loadFilter(boolean showLoading, DataRunnable<JudicialInformationFilterResp> callback ){
		// On a cache hit the callback runs at once, on the calling thread, and no request is sent.
		if( mFilter != null ){
			if( callback != null ){
				callback.run( mFilter );
			}
			return;
		}

		JudicialInformationSearchReq req = getReqParam();
		// The cluster request reuses the full search body, so its categories follow the current
		// filters and type.
		req.libid = mType.id;
		Observable<Root<JudicialInformationFilterResp>> observable = RetrofitManager.getInstance().create( Api.class ).leftcluster( RequestBodyBuilder.build( req ))
				.compose(new LifecycleTransformer<>(this));
		(showLoading ? observable.compose(new ProgressTransformer<>(this)) : observable)
				.subscribe(new FxHttpObserver<Root<JudicialInformationFilterResp>>(this){
			@Override
			public void onSuccess(Root<JudicialInformationFilterResp> rootResp) {
				if( rootResp.data != null ){
					mFilter = rootResp.data;
					if( callback != null ){
						callback.run( rootResp.data );
					}
				}else{
					// A null body is not cached, so the next call tries the request again.
					if( callback != null ){
						callback.run( null );
					}
				}
			}

			@Override
			public void onErrorLegacy(int code, String errMsg, Root<JudicialInformationFilterResp> o) {
				super.onErrorLegacy(code, errMsg, o);
				if( callback != null ){
					callback.run( null );
				}
			}
		});
	}

	private void addFilters(List<CheckedFilter> checkedFilters){
		if( EmptyUtils.isNotEmpty( checkedFilters ) ){
			checkedFilters.stream().forEach( (item) -> addFilter( item ));
		}
	}

	/**
	 * 添加一个过滤器
	 */
	private void addFilter(CheckedFilter checkedFilter){
		// Filters with null or empty text get no chip, but they still apply to the request.
		if( EmptyUtils.isNotNull( checkedFilter ) && EmptyUtils.isNotEmpty( checkedFilter.text )){
			LayoutSearchResultFilterBinding bnd = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
			bnd.tvText.setText( checkedFilter.text );
			// The delete icon removes the filter from both sources, drops the chip, clears the
			// cached cluster and reloads.
			bnd.ivDel.setOnClickListener(v -> delFilter( bnd.getRoot() ));
			bnd.getRoot().setTag( checkedFilter );
			mBinding.firstLineMarginFlowLayout.addView( bnd.getRoot() );
		}
	}

	/**
	 * 删除过滤器
	 */
	private void delFilter(View view){
		Object tag = view.getTag();
		if( tag instanceof CheckedFilter ){
			removeCheckedFilter( (CheckedFilter) tag );
		}
		mBinding.firstLineMarginFlowLayout.removeView( view );
		mFilter = null;
		refreshList();
	}

	private void removeCheckedFilter(CheckedFilter checkedFilter ){
		if( mAdvanceParam != null ){
			mAdvanceParam.delParam( checkedFilter );
		}
		if( mFilterParam != null ){
			mFilterParam.delParam( checkedFilter );
		}
	}

	private List<CheckedFilter> getAllCheckedFilter(){
		// UniqueList collapses a filter present in both sources; dialog filters come first, then
		// advanced ones.
		List<CheckedFilter> checkedFilters = new UniqueList<>();
		if( mFilterParam != null ){
			checkedFilters.addAll( mFilterParam.checkedFilters );
		}
		if( mAdvanceParam != null ){
			checkedFilters.addAll( mAdvanceParam.checkedFilters );
		}
		return checkedFilters;
	}

	/**
	 * 设置筛选的过滤条件
	 */
	private void setSearchFilter( boolean isAdvance ){
		// 二级类目
		mFilter = null;
		// 是否清理FilterParam 更新Filter不需要清理 更新高级检索筛选需要清理
		if( isAdvance ){
			mFilterParam = null;
		}

		List<CheckedFilter> checkedFilters = getAllCheckedFilter();
		// removeAllItemViews is used instead of removeAllViews, the same as in initView, before
		// the chips are added again.
		mBinding.firstLineMarginFlowLayout.removeAllItemViews();
		addFilters(checkedFilters);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if( requestCode == mRequestCodeForSearch && resultCode == RESULT_OK ){
			LawsRegulationsTypeEnum type = LawsRegulationsAdvanceSearchActivity.parsePageType(data);
			// Only a judicial search stays here; it replaces mAdvanceParam and clears the dialog
			// filters.
			if( type == LawsRegulationsTypeEnum.JUDICIAL ){
				mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
				setSearchFilter( true );
				refreshList();
				return;
			}

			// Other types open their matching list activity and carry over the result extras, and
			// this activity finishes in every non-judicial case, including an unmatched or null
			// type.
			Intent intent = null;
			// 国家法规
			if( type == LawsRegulationsTypeEnum.COUNTRY ){
				intent = new Intent( this, MoreCountryLawActivity.class );
			// 地方法规
			}else if( type == LawsRegulationsTypeEnum.LOCAL){
				intent = new Intent( this, MoreLocalRegulationsActivity.class );
			// 立法信息
			}else if( type == LawsRegulationsTypeEnum.LEGISLATIVE){
				intent = new Intent( this, MoreLegislativeInformationActivity.class );
			// 港澳台
			}else if( type == LawsRegulationsTypeEnum.HK || type == LawsRegulationsTypeEnum.MACAU || type == LawsRegulationsTypeEnum.TW ){
				intent = new Intent( this, MoreHongkongMacauTaiwanActivity.class );
			// 国际
			}else if( type == LawsRegulationsTypeEnum.INTERNATIONAL ){
				intent = new Intent( this, MoreInternationalityActivity.class );
			}else if( type == LawsRegulationsTypeEnum.ALL ){
				// 全站搜索
				if( data.getExtras() != null ){
					Intent resultIntent = new Intent();
					resultIntent.putExtras( data.getExtras() );
					setResult(RESULT_OK, resultIntent);
				}else{
					setResult( RESULT_OK );
				}
			}

			if( intent != null ){
				if( data.getExtras() != null ){
					intent.putExtras(data.getExtras());
				}
				startActivity( intent );
			}
			finish();
		}
	}

	/**
	 * Each row is bound with the child-binding helper of JudicialInformationActivity's adapter,
	 * passing false as its flag.
	 */
	private class MoreAdapter extends BaseQuickAdapter<JudicialInformationActivity.JudicialInformationItem.Child, BaseViewHolder> {
		public MoreAdapter() {
			super( R.layout.adapter_judicial_info_children );
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, JudicialInformationActivity.JudicialInformationItem.Child child) {
			JudicialInformationActivity.JudicialInformationAdapter.bindChild( AdapterJudicialInfoChildrenBinding.bind(baseViewHolder.getView(R.id.root)), child, false );
		}
	}
}
