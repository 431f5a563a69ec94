/*
 * Drives a paged book search screen with a collapsing header, and switches among three modes held
 * in mZhuTiFenLeiType. Mode 0 shows the type tabs, filter chips and a type sort menu, and queries
 * the search endpoint. Modes 1 and 2 hide the tabs and use a ZhuanShen sort menu against
 * searchZtData; mode 2 also sends the zt_id picked from a list that is fetched once and cached.
 * Every reload rebuilds the request in getReqParam from the current mode, the selected tab, the
 * chosen sort values and the filters merged in getAllCheckedFilter, then sends it through
 * loadData. A promotional layer is fetched from the server, scaled in, slid away while the list is
 * dragged and restored once scrolling settles.
 */
package cn.fenvemex.view.activity.home.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityBookListBinding;
import cn.fenvemex.databinding.AdapterPopSingleChoiceItemBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.BookTypeSortEnum;
import cn.fenvemex.enumeration.BookZhuanShenSortEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.book.Api;
import cn.fenvemex.http.api.book.BookFilterResp;
import cn.fenvemex.http.api.book.BookSearchReq;
import cn.fenvemex.http.api.book.BookSearchResp;
import cn.fenvemex.http.api.book.BookSearchZtIndexResp;
import cn.fenvemex.http.api.book.GetSysWindowsImgListResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.http.resp.IdName;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.BookListAdapter;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.SimpleAnimationListener;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.AnimUtils;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.decoration.GridSpacingItemDecoration;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * 图书列表
 */
public class BookListActivity extends BaseRecyclerViewActivity implements OnItemClickListener {

    private ActivityBookListBinding mBinding;
    private BookListAdapter mAdapter;

    /**
     * Search parameters parsed from the launching intent or from the advanced search result. They
     * supply filter chips and keyword fields, and showYueDuFenLei sets them to null.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Filter parameters merged into getAllCheckedFilter and edited by removeCheckedFilter;
     * setSearchFilter(true) sets them to null.
     */
    private BaseFilterDialog.FilterParam mFilterParam;

    /**
     * Request code for the advanced search screen; onActivityResult acts only on results that
     * carry it.
     */
    private final int mRequestCodeForSearch = 1;

    /**
     * Tracks only the slide animation run by hideNewBookLayers; visibility set by
     * closeNewBookLayers is separate from this state.
     */
    private volatile int mNewBookLayerHideAnimState;
    /**
     * Posted 1500 ms after scrolling goes idle. Every scroll state change removes it first, so
     * only the most recent idle moment can trigger the reveal.
     */
    private Runnable mShowNewBookLayerRunnable = () -> {
        hideNewBookLayers(false);
    };

    /**
     * Cached filter response; each filter change sets it back to null.
     */
    private BookFilterResp mFilter;
    /**
     * Mode: 0 is the type-tab search, while 1 and 2 both use the searchZtData endpoint, and mode 2
     * also sends flts_zt.
     */
    private int mZhuTiFenLeiType = 0;
    private BookZhuanShenSortEnum mBookZhuanShenSort = BookZhuanShenSortEnum.Composite;
    private BookTypeSortEnum mBookTypeSort = BookTypeSortEnum.Related;
    /**
     * Null until a request succeeds, after which loadShenPanZhiDaoFilter serves this list and
     * makes no further request.
     */
    private List<BookSearchZtIndexResp.Item> mShenPanZhiDaoFilters;
    /**
     * -1 means nothing is selected; it becomes 0 when a non-empty list arrives, which keeps
     * getReqParam's get() call in range.
     */
    private int mShenPanZhiDaoIndex = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
    }

    @Override
    protected void firstLoadData() {
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.book);
        mBinding = ActivityBookListBinding.bind(rootView);

        // The action bar floats over the content, so the collapsing header below gets a minimum
        // height equal to the bar's bottom edge.
        setActionBarFloat(true);
        setWhiteActionBar();

        // Opens advanced search prefilled with every active filter; the result comes back through
        // onActivityResult with mRequestCodeForSearch.
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(clickedView -> {
            ViewClickDelayUtil.clickDelay(clickedView);
            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            param.checkedFilters.addAll(getAllCheckedFilter());
            BookAdvanceSearchActivity.open(this, param, mRequestCodeForSearch);
        });

        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero or negative, so negating it gives how far the header has
            // collapsed. For offsets from 0 to 10 the bar alpha rises linearly (offset 5 gives 0.5
            // alpha); above 10 the bar is opaque.
            int offset = -verticalOffset;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), (offset / 1f / 10)));
            }
        });


        mBinding.smartRecyclerView.getContentView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change cancels a pending reveal, so a new drag that starts within 1.5
                // s keeps the layer hidden.
                Dispatch.I.removeCallbacks(mShowNewBookLayerRunnable);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideNewBookLayers(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动1.5秒后，显示新书图层
                    Dispatch.I.postUIDelayed(mShowNewBookLayerRunnable, 1500);
                }
            }
        });


        // Each tab click marks that tab selected and reloads from page 1. The selected tab then
        // supplies sort_id and the type filter.
        mBinding.vZhuTiFenLei.setOnClickListener(this::zhuTiFenLeiDialog);
        for (int index = 0; index < getTypeItems().length; index++) {
            // Copies the loop index into a variable the click lambda can capture.
            int typeIndex = index;
            getTypeItems()[index].setOnClickListener(clickedView -> {
                ViewClickDelayUtil.clickDelay(clickedView);
                setCheckedType(typeIndex);
                mPageNum = 1;
                loadData(mPageNum);
            });
        }

        // Cleared here because setSearchFilter rebuilds the chips further down.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        // The flow layout's left control forwards to the type sort popup.
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(clickedView -> {
            mBinding.tvSortFenLei.callOnClick();
        });
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(clickedView -> {
            // Saving is done only in mode 0. Each field is appended twice: once to the title
            // builder under a readable label, and once to the custom builder under its request
            // key.
            if (mZhuTiFenLeiType == 0) {
                List<CheckedFilter> allCheckedFilter = this.getAllCheckedFilter();
                SearchRecordTitleBuilder searchRecordTitleBuilder = new SearchRecordTitleBuilder(allCheckedFilter);
                SearchRecordCustomBuilder builder = new SearchRecordCustomBuilder(allCheckedFilter, mAdvanceParam != null && mAdvanceParam.isAdvance);

                // The selected tab always goes in as a single IdName list under sort_id, even
                // though the type filter is also in allCheckedFilter.
                searchRecordTitleBuilder.append("图书类别", getCheckedTypeText());
                List<IdName> newArrayList = new ArrayList<>();
                newArrayList.add(new IdName(getCheckedTypeTag(), getCheckedTypeText()));
                builder.append("sort_id", (Object) newArrayList);
                searchRecordTitleBuilder.append("作者", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.zuoZhe));
                builder.appendFirstText("author", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.zuoZhe));
                searchRecordTitleBuilder.append("isbn", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.isbn));
                builder.appendFirstText("isbn", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.isbn));
                searchRecordTitleBuilder.append("丛书", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.congShu));
                builder.appendFirstText("congshu", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.congShu));
                searchRecordTitleBuilder.append("出版社", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.chuBanShe));
                builder.append("publish", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.chuBanShe));
                searchRecordTitleBuilder.append("出版日期开始", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.chuBanDateStart));
                builder.appendFirstText("sdate_b", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.chuBanDateStart));
                searchRecordTitleBuilder.append("出版日期结束", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.chuBanDateEnd));
                builder.appendFirstText("sdate_e", CheckedFilter.getCheckedFiltersByField(allCheckedFilter, SearchFilterFieldEnum.chuBanDateEnd));

                // The saved record pairs both builders with a fresh request snapshot from
                // getReqParam under LibEnum.flts_mulu.
                SaveFilterUtils.save(this, this, new FilterSaveReq(searchRecordTitleBuilder, LibEnum.flts_mulu, this.getReqParam(), builder));
            }
        });

        mBinding.tvSortShenPanZhiDao.setOnClickListener(clickedView -> {
            ViewClickDelayUtil.clickDelay(clickedView);
            // Reuses the cached list, or fetches it with a progress view. A null or empty result
            // opens no popup.
            loadShenPanZhiDaoFilter(true, naSPZDs -> {
                if (EmptyUtils.isEmpty(naSPZDs)) {
                    return;
                }

                // OFFSET_X is used for both the x and the y offset, so the popup shifts left and
                // up by the shadow width plus 10 dp.
                final int SHADOW_WIDTH = SingleChoicePopWindow.getShadowWidth(), OFFSET_X = -SHADOW_WIDTH - dip2px(10);

                // 按最长的名称测量弹窗宽度
                AdapterPopSingleChoiceItemBinding binding = AdapterPopSingleChoiceItemBinding.inflate(getLayoutInflater());
                // Sizes the popup by measuring one row that holds the longest name by character
                // count. With 10 dp of padding added and a 200 dp cap, a 150 dp row gives 160 dp
                // and a 250 dp row gives 200 dp.
                BookSearchZtIndexResp.Item bean = naSPZDs.stream().max(Comparator.comparingInt(item -> item.getShowName().length())).get();
                binding.tvText.setText(bean.getShowName());
                DisplayUtil.measureView(binding.getRoot());
                int width = binding.getRoot().getMeasuredWidth() + dip2px(10);
                width = Math.min(width, dip2px(200));

                SingleChoicePopWindow.newInstance(this, naSPZDs.stream()
                                .map(item -> item.getShowName())
                                .collect(Collectors.toList()))
                        .setWidth(width)
                        .setDefaultCheckedPosition(mShenPanZhiDaoIndex)
                        .setOnItemClickListener((position, o) -> {
                            // The stored position is what getReqParam uses to pick zt_id, so the
                            // list reloads from page 1 after the label is updated.
                            mShenPanZhiDaoIndex = position;
                            mBinding.tvSortShenPanZhiDao.setText(o);
                            mPageNum = 1;
                            loadData(mPageNum);
                            return false;
                        })
                        .showAsDropDown(mBinding.tvSortShenPanZhiDao, OFFSET_X, OFFSET_X);
            });
        });
        mBinding.tvSortZhuanShen.setText(mBookZhuanShenSort.text);
        mBinding.tvSortZhuanShen.setOnClickListener(clickedView -> {
            ViewClickDelayUtil.clickDelay(clickedView);
            // The default checked position is the enum ordinal, which relies on getTexts listing
            // entries in declaration order. valueTextOf maps the chosen text back to the enum.
            final int SHADOW_WIDTH = SingleChoicePopWindow.getShadowWidth(), OFFSET_X = -SHADOW_WIDTH - dip2px(10);
            SingleChoicePopWindow.newInstance(this, BookZhuanShenSortEnum.getTexts())
                    .setDefaultCheckedPosition(mBookZhuanShenSort.ordinal())
                    .setOnItemClickListener((position, o) -> {
                        mBookZhuanShenSort = BookZhuanShenSortEnum.valueTextOf(o);
                        mBinding.tvSortZhuanShen.setText(mBookZhuanShenSort.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSortZhuanShen, OFFSET_X, OFFSET_X);
        });
        mBinding.tvSortFenLei.setText(mBookTypeSort.text);
        mBinding.tvSortFenLei.setOnClickListener(clickedView -> {
            ViewClickDelayUtil.clickDelay(clickedView);
            // Same popup pattern as the ZhuanShen sort, applied to BookTypeSortEnum, which sets
            // the mode 0 sort value.
            final int SHADOW_WIDTH = SingleChoicePopWindow.getShadowWidth(), OFFSET_X = -SHADOW_WIDTH - dip2px(10);
            SingleChoicePopWindow.newInstance(this, BookTypeSortEnum.getTexts())
                    .setDefaultCheckedPosition(mBookTypeSort.ordinal())
                    .setOnItemClickListener((position, o) -> {
                        mBookTypeSort = BookTypeSortEnum.valueTextOf(o);
                        mBinding.tvSortFenLei.setText(mBookTypeSort.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    })
                    .showAsDropDown(mBinding.tvSortFenLei, OFFSET_X, OFFSET_X);
        });

        mBinding.vCloseNewBook.setOnClickListener(clickedView -> {
            // Scales the layer out and leaves it INVISIBLE; after that, hideNewBookLayers ignores
            // it because isShown is false.
            ViewClickDelayUtil.clickDelay(clickedView);
            closeNewBookLayers(true);
        });

        mBinding.vNewBook.setOnClickListener(clickedView -> {
            ViewClickDelayUtil.clickDelay(clickedView);
            // The tag holds the first item from getSysWindowsImgList, so taps before that request
            // succeeds are ignored.
            if (mBinding.llNewBookLayer.getTag() != null) {
                WebViewActivity.open(this, ((GetSysWindowsImgListResp) mBinding.llNewBookLayer.getTag()).contentUrl);
            }
        });

        // Applies the stored list or grid style before the first load.
        switchRecyclerLayoutManager();
        mBinding.ivChangeLayout.setOnClickListener(clickedView -> {
            // Uses a 300 ms click delay because each toggle rebuilds the adapter and the layout
            // manager.
            ViewClickDelayUtil.clickDelay(clickedView, 300);
            RecyclerView recyclerView = mBinding.smartRecyclerView.getContentView();
            // The stored style is flipped first so getAdapter and switchRecyclerLayoutManager both
            // read the new style.
            CacheManger.saveBookListStyle(!CacheManger.isGridBookList());

            RecyclerView.LayoutManager layoutManager = mBinding.smartRecyclerView.getContentView().getLayoutManager();
            // The cast holds in both styles, since GridLayoutManager extends LinearLayoutManager.
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            // Current items move into a new adapter with the other item layout. getAdapter also
            // assigns mAdapter, so the field now points at the new adapter.
            List<BookSearchResp.ResultItem> newArrayList = mAdapter.getData();
            mAdapter = (BookListAdapter) this.getAdapter();
            mAdapter.setNewInstance(newArrayList);

            // Swaps in the new layout manager and restores the first visible position, so the user
            // keeps their place after the switch.
            switchRecyclerLayoutManager();
            layoutManager = mBinding.smartRecyclerView.getContentView().getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPosition(position);

            // The new adapter is attached only after the layout manager swap.
            recyclerView.setAdapter(mAdapter);
        });

        // Startup runs in this order: promotional layer request, silent prefetch of the mode 2
        // list, chips built from the intent parameters, then page 1.
        getSysWindowsImgList();

        // 加载审判指导筛选项
        loadShenPanZhiDaoFilter(false, null);
        // false keeps the existing filter parameters; only the chips and the cached filter are
        // reset.
        setSearchFilter(false);
        mPageNum = 1;
        loadData(mPageNum);
    }

    /**
     * Grid style uses two columns with 10 dp spacing, while list style uses a plain vertical
     * manager. The icon shows the style the next tap switches to.
     */
    private void switchRecyclerLayoutManager() {
        // 移除所有分割线
        int count = mBinding.smartRecyclerView.getContentView().getItemDecorationCount();
        for (int index = 0; index < count; index++) {
            mBinding.smartRecyclerView.getContentView().removeItemDecorationAt(index);
        }

        if (CacheManger.isGridBookList()) {
            final int dwSpace = dip2px(10);
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, dwSpace, true);
            mBinding.smartRecyclerView.getContentView().addItemDecoration(decoration);
            mBinding.smartRecyclerView.getContentView().setLayoutManager(new GridLayoutManager(this, 2));
            mBinding.ivChangeLayout.setImageResource(R.mipmap.ic_layout_list);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mBinding.smartRecyclerView.getContentView().setLayoutManager(manager);
            mBinding.ivChangeLayout.setImageResource(R.mipmap.ic_layout_grid);
        }
    }


    /**
     * Selection state is the source read by getCheckedTypeTag, getCheckedTypeText and
     * getAllCheckedFilter. The selected tab gets the bold font, and an index out of range
     * deselects every tab.
     */
    private void setCheckedType(int checkedIndex) {
        for (int index = 0; index < getTypeItems().length; index++) {
            AppTextView textView = getTypeItems()[index];
            textView.setSelected(index == checkedIndex);
            if (index == checkedIndex) {
                FontUtil.setType(textView, FontUtil.FOUNT_TYPE.PINGFANG_BOLD);
            } else {
                FontUtil.setType(textView, FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
            }
        }
    }

    /**
     * Picking the current mode again does nothing. Mode 1 hides the tabs and chips, shrinks the
     * header to 160 dp and shows only the ZhuanShen sort; mode 2 does the same but also shows the
     * ShenPanZhiDao selector. Mode 0 is restored through showYueDuFenLei, and each change reloads
     * from page 1.
     */
    private void zhuTiFenLeiDialog(View clickedView) {
        ViewClickDelayUtil.clickDelay(clickedView);
        BookZhuTiFenLeiDialog.newInstance()
                .setCheckedPosition(mZhuTiFenLeiType)
                .setOnItemClickListener(new com.duxl.baselib.widget.OnItemClickListener<Integer, Void>() {
                    @Override
                    public void onItemClick(Integer view) {
                        if (mZhuTiFenLeiType == view) {
                            return;
                        }
                        mZhuTiFenLeiType = view;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.llBarScroll.getLayoutParams();
                        if (view == 0) {
                            showYueDuFenLei();
                        } else if (view == 1) {
                            mBinding.llTypes.setVisibility(View.GONE);
                            mBinding.llBarScroll.setBackgroundResource(R.mipmap.info_top_bg);
                            layoutParams.height = dip2px(160);

                            mBinding.tvSortShenPanZhiDao.setVisibility(View.GONE);
                            mBinding.tvSortZhuanShen.setVisibility(View.VISIBLE);
                            mBinding.tvSortFenLei.setVisibility(View.GONE);
                            mBinding.firstLineMarginFlowLayout.setVisibility(View.GONE);
                        } else if (view == 2) {
                            mBinding.llTypes.setVisibility(View.GONE);
                            mBinding.llBarScroll.setBackgroundResource(R.mipmap.info_top_bg);
                            layoutParams.height = dip2px(160);

                            mBinding.tvSortShenPanZhiDao.setVisibility(View.VISIBLE);
                            mBinding.tvSortZhuanShen.setVisibility(View.VISIBLE);
                            mBinding.tvSortFenLei.setVisibility(View.GONE);
                            mBinding.firstLineMarginFlowLayout.setVisibility(View.GONE);
                        }
                        loadData(mPageNum = 1);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    /**
     * Restores the mode 0 header at 200 dp with tabs, type sort and an empty chip row, then
     * selects the first tab. Setting mAdvanceParam to null drops the keyword fields from later
     * requests. Callers set mZhuTiFenLeiType themselves.
     */
    private void showYueDuFenLei() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.llBarScroll.getLayoutParams();
        mBinding.llTypes.setVisibility(View.VISIBLE);
        mBinding.llBarScroll.setBackgroundResource(R.mipmap.common_top_bg);
        layoutParams.height = dip2px(200);

        mBinding.tvSortShenPanZhiDao.setVisibility(View.GONE);
        mBinding.tvSortZhuanShen.setVisibility(View.GONE);
        mBinding.tvSortFenLei.setVisibility(View.VISIBLE);
        mBinding.firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        setCheckedType(0);
        mAdvanceParam = null;
    }

    /**
     * Works cache-first: once a list is held, the callback runs at once with no request. The fetch
     * asks for page 1 with up to 200 entries ordered by sort_num. The callback runs on success, on
     * error and on a response with no list, so it may receive null. Errors are passed to the base
     * observer only when a progress view was requested, which keeps the startup prefetch silent.
     */
    private void loadShenPanZhiDaoFilter(boolean showLoadingView, DataRunnable<List<BookSearchZtIndexResp.Item>> api) {
        if (mShenPanZhiDaoFilters != null) {
            if (api != null) {
                api.run(mShenPanZhiDaoFilters);
            }
            return;
        }

        RequestBodyBuilder req = new RequestBodyBuilder()
                .addParam("pagenum", 1)
                .addParam("pagesize", 200)
                .addParam("sort", "+sort_num")
                .addParam("zt_type", "flts_spzd");
        Observable<Root<BookSearchZtIndexResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .searchZtIndex(req.build())
                .compose(new LifecycleTransformer<>(this));
        if (showLoadingView) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<BookSearchZtIndexResp>>(this) {
            @Override
            public void onSuccess(Root<BookSearchZtIndexResp> root) {
                if (root.data == null || root.data == null || root.data.resultlist == null) {
                    if (api != null) {
                        api.run(mShenPanZhiDaoFilters);
                    }
                    return;
                }
                // Any successful list is cached, even an empty one. A non-empty list resets the
                // selection to its first entry and shows that name on the selector.
                mShenPanZhiDaoFilters = root.data.resultlist.resultlist;
                if (EmptyUtils.isNotEmpty(mShenPanZhiDaoFilters)) {
                    mShenPanZhiDaoIndex = 0;
                    mBinding.tvSortShenPanZhiDao.setText(mShenPanZhiDaoFilters.get(mShenPanZhiDaoIndex).getShowName());
                }
                if (api != null) {
                    api.run(mShenPanZhiDaoFilters);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<BookSearchZtIndexResp> data) {
                if (showLoadingView) {
                    super.onErrorLegacy(code, message, data);
                }
                if (api != null) {
                    api.run(mShenPanZhiDaoFilters);
                }
            }
        });
    }

    /**
     * Returns the tag of the selected tab, or null when none is selected. Each tab needs a tag,
     * because toString is called on it.
     */
    private String getCheckedTypeTag() {
        for (AppTextView textView : getTypeItems()) {
            if (textView.isSelected()) {
                return textView.getTag().toString();
            }
        }
        return null;
    }

    /**
     * Returns the visible text of the selected tab, or null when none is selected. The save action
     * uses it as the type label.
     */
    private String getCheckedTypeText() {
        for (AppTextView textView : getTypeItems()) {
            if (textView.isSelected()) {
                return textView.getString();
            }
        }
        return null;
    }

    /**
     * Builds a new array on each call. Its order defines the indexes used by setCheckedType, and
     * index 0 is the tab showYueDuFenLei selects.
     */
    private AppTextView[] getTypeItems() {
        return new AppTextView[]{
                mBinding.vAll, mBinding.vMinShi,
                mBinding.vShangShi, mBinding.vXingShi,
                mBinding.vXingZheng, mBinding.vQiTa
        };
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Picks the grid or list item layout from the stored style, and stores the adapter in
        // mAdapter, so each call replaces that field.
        if (CacheManger.isGridBookList()) {
            mAdapter = new BookListAdapter(R.layout.adapter_book_grid_item);
        } else {
            mAdapter = new BookListAdapter(R.layout.adapter_book_list_item);
        }
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped item's id and title.
        BookDetailActivity.open(this, mAdapter.getItem(position).book_id, mAdapter.getItem(position).book_title);
    }

    /**
     * Adds one chip per filter; a null or empty list adds none.
     */
    private void addFilters(List<CheckedFilter> filters) {
        if (EmptyUtils.isNotEmpty(filters)) {
            filters.stream().forEach(filter -> addFilter(filter));
        }
    }

    /**
     * Filters that are null or have empty text get no chip. The chip is tagged with its filter so
     * delFilter can remove it from the parameters.
     */
    private void addFilter(CheckedFilter filter) {
        if (EmptyUtils.isNotNull(filter) && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(filter.text);
            binding.ivDel.setOnClickListener(delView -> delFilter(binding.getRoot()));
            binding.getRoot().setTag(filter);
            mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
        }
    }

    /**
     * Removes the filter from both parameter sources, removes the chip, clears the cached filter
     * and reloads page 1 so the request drops that field.
     */
    private void delFilter(View clickedView) {
        if (clickedView.getTag() instanceof CheckedFilter) {
            removeCheckedFilter((CheckedFilter) clickedView.getTag());
        }
        mBinding.firstLineMarginFlowLayout.removeView(clickedView);
        mFilter = null;
        mPageNum = 1;
        loadData(mPageNum);
    }

    private void removeCheckedFilter(CheckedFilter filter) {
        // The filter is removed from each source that exists; neither source is required.
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(filter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(filter);
        }
    }

    /**
     * Mode 0 queries search and the other modes query searchZtData, both with the body from
     * getReqParam. Only page 1 shows a progress view, so loading more pages is quiet. The observer
     * replaces the adapter data on the first page and appends it on later pages.
     */
    @Override
    protected void loadData(int pageNum) {

        BookSearchReq bookSearchReq = getReqParam();
        bookSearchReq.pagenum = pageNum;

        Observable<Root<CommonResultListResp<BookSearchResp>>> observable;
        if (mZhuTiFenLeiType == 0) {
            observable = RetrofitManager.getInstance().create(Api.class)
                    .search(RequestBodyBuilder.build(bookSearchReq));
        } else {
            observable = RetrofitManager.getInstance().create(Api.class)
                    .searchZtData(RequestBodyBuilder.build(bookSearchReq));

        }
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<BookSearchResp>>, BookSearchResp.ResultItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<BookSearchResp.ResultItem> getListData(Root<CommonResultListResp<BookSearchResp>> root) {
                        // A response without data or resultlist yields null items.
                        if (root.data == null || root.data.resultlist == null) {
                            return null;
                        }
                        return root.data.resultlist.resultmulu;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return pageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<CommonResultListResp<BookSearchResp>> root) {

                        // More pages are requested while the adapter holds fewer items than the
                        // reported total. With a total of 45, holding 40 items gives true and
                        // holding 45 gives false.
                        return root.data != null && root.data.resultlist != null && mAdapter.getItemCount() < root.data.resultlist.total;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // After a first-page load, for example a filter change, the list jumps
                        // back to the top rather than keeping the old scroll position.
                        if (isFirstPage()) {
                            ((LinearLayoutManager) mSmartRecyclerView.getContentView().getLayoutManager()).scrollToPosition(0);
                            mSmartRecyclerView.getContentView().scrollToPosition(0);
                        }
                    }
                });

    }

    private void loadFilter(boolean showProgress, DataRunnable<BookFilterResp> resp) {
        if (mFilter != null && resp != null) {
            resp.run(mFilter);
        }

        if (resp != null) {
            resp.run(mFilter);
        }
    }

    /**
     * Requests the window images with flag 3 and keeps only the first entry as the layer's tag.
     * The layer scales in 500 ms later, and an empty result leaves it hidden.
     */
    private void getSysWindowsImgList() {
        RequestBody req = new RequestBodyBuilder("flag", 3)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .getSysWindowsImgList(req)
                .compose(new LifecycleTransformer<Root<List<GetSysWindowsImgListResp>>>(this))
                .subscribe(new FxHttpObserver<Root<List<GetSysWindowsImgListResp>>>(this) {
                    @Override
                    public void onSuccess(Root<List<GetSysWindowsImgListResp>> root) {
                        if (EmptyUtils.isNotEmpty(root.data)) {
                            mBinding.llNewBookLayer.setTag(root.data.get(0));
                            Dispatch.I.postUIDelayed(() -> {
                                closeNewBookLayers(false);
                            }, 500);
                        }
                    }
                });
    }

    /**
     * true scales the layer out and then sets it INVISIBLE; false makes it VISIBLE as the scale-in
     * starts. The end callback returns early if the activity is finishing or destroyed.
     */
    private void closeNewBookLayers(boolean isClose) {
        AnimUtils.startAnimation(mBinding.llNewBookLayer, isClose ? R.anim.scale_out : R.anim.scale_in, new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                if (!isClose) {
                    mBinding.llNewBookLayer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isFinishing() || isDestroyed() || mBinding.llNewBookLayer == null) {
                    return;
                }
                if (isClose) {
                    mBinding.llNewBookLayer.setVisibility(View.INVISIBLE);
                }
                mBinding.llNewBookLayer.clearAnimation();
            }
        });
    }

    private void hideNewBookLayers(boolean hide) {
        // Nothing happens while the layer is not shown, such as before the image list loads or
        // after it is closed.
        if (mBinding.llNewBookLayer == null || !mBinding.llNewBookLayer.isShown()) {
            return;
        }
        // 动画状态：0 显示，1 正在隐藏，2 已隐藏，3 正在显示
        if (hide) {
            // A hide starts only from state 0 or 3, so repeated drags do not restart it. A drag
            // during a reveal (state 3) cancels that reveal and slides out from its current point.
            if (mNewBookLayerHideAnimState == 0 || mNewBookLayerHideAnimState == 3) {
                mBinding.llNewBookLayer.clearAnimation();
                mNewBookLayerHideAnimState = 1;
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.book_layer_hide);
                // fillAfter keeps the layer in its hidden position after the animation ends, until
                // the show animation replaces it.
                animation.setFillAfter(true);
                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNewBookLayerHideAnimState = 2;
                    }
                });
                mBinding.llNewBookLayer.startAnimation(animation);
            }
        } else {
            // A show runs only from state 1 or 2, so a layer that is already shown is left alone
            // when the delayed runnable fires.
            if (mNewBookLayerHideAnimState == 1 || mNewBookLayerHideAnimState == 2) {
                mBinding.llNewBookLayer.clearAnimation();
                mNewBookLayerHideAnimState = 3;
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.book_layer_show);
                animation.setFillAfter(true);
                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNewBookLayerHideAnimState = 0;
                    }
                });
                mBinding.llNewBookLayer.startAnimation(animation);
            }
        }
    }

    /**
     * Merges in a fixed order: filter parameters, then advanced parameters, then, only in mode 0,
     * the selected tab as a tuShuLeiBie filter. That order lets setSearchFilter prefer a type from
     * the parameters over the current tab.
     */
    private List<CheckedFilter> getAllCheckedFilter() {
        List<CheckedFilter> newArrayList = new UniqueList<>();
        if (mFilterParam != null) {
            newArrayList.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            newArrayList.addAll(mAdvanceParam.checkedFilters);
        }
        if (mZhuTiFenLeiType == 0) {
            for (AppTextView textView : getTypeItems()) {
                if (textView.isSelected()) {
                    newArrayList.add(new CheckedFilter(textView.getTag().toString(), textView.getString(), SearchFilterFieldEnum.tuShuLeiBie));
                    break;
                }
            }
        }
        return newArrayList;
    }

    /**
     * Mode 0 sends the selected tab as sort_id and the type sort. Modes 1 and 2 send the ZhuanShen
     * sort, and mode 2 adds the selected zt_id once its list has loaded.
     */
    private BookSearchReq getReqParam() {
        BookSearchReq bookSearchReq = new BookSearchReq();

        if (mZhuTiFenLeiType == 0) {
            bookSearchReq.sort_id = getCheckedTypeTag();
            bookSearchReq.sort = mBookTypeSort.value;
        } else {
            bookSearchReq.sort = mBookZhuanShenSort.value;
            if (mZhuTiFenLeiType == 2) {
                if (EmptyUtils.isNotEmpty(mShenPanZhiDaoFilters)) {
                    bookSearchReq.flts_zt = mShenPanZhiDaoFilters.get(mShenPanZhiDaoIndex).zt_id;
                }
            }
        }

        // Keyword fields are filled only when advanced parameters exist. keytitle and keycontent
        // fall back to an empty string, while the other fields may stay null.
        List<CheckedFilter> newArrayList = getAllCheckedFilter();
        if (this.mAdvanceParam != null) {
            if (this.mAdvanceParam.isAdvance) {
                bookSearchReq.isadvsearch = "1";
            }
            bookSearchReq.keyword = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.keywords);
            bookSearchReq.keytitle = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.title);
            bookSearchReq.keytitle = bookSearchReq.keytitle == null ? "" : bookSearchReq.keytitle;
            bookSearchReq.keycontent = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.fullText);
            bookSearchReq.keycontent = bookSearchReq.keycontent == null ? "" : bookSearchReq.keycontent;
            bookSearchReq.author = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.zuoZhe);
            bookSearchReq.isbn = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.isbn);
            bookSearchReq.congshu = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.congShu);
            bookSearchReq.publish = CheckedFilter.getCheckedFiltersIdByField(newArrayList, SearchFilterFieldEnum.chuBanShe);
            bookSearchReq.sdate_b = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.chuBanDateStart);
            bookSearchReq.sdate_e = CheckedFilter.getCheckedFiltersTextByField(newArrayList, SearchFilterFieldEnum.chuBanDateEnd);
        }

        return bookSearchReq;
    }

    /**
     * Rebuilds the chips from the merged filters. If any tuShuLeiBie filter is present, the header
     * switches to mode 0 and the tab whose tag matches the first such filter is selected; every
     * other filter becomes a chip.
     */
    private void setSearchFilter(boolean reset) {
        mFilter = null;
        if (reset) {
            mFilterParam = null;
        }
        List<CheckedFilter> newArrayList = getAllCheckedFilter();

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        List<CheckedFilter> filters = newArrayList.stream().filter(filter -> filter.filed == SearchFilterFieldEnum.tuShuLeiBie).collect(Collectors.toList());
        if (EmptyUtils.isNotEmpty(filters)) {
            mZhuTiFenLeiType = 0;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.llBarScroll.getLayoutParams();
            mBinding.llTypes.setVisibility(View.VISIBLE);
            mBinding.llBarScroll.setBackgroundResource(R.mipmap.common_top_bg);
            layoutParams.height = dip2px(200);

            mBinding.tvSortShenPanZhiDao.setVisibility(View.GONE);
            mBinding.tvSortZhuanShen.setVisibility(View.GONE);
            mBinding.tvSortFenLei.setVisibility(View.VISIBLE);

            // Only the first type filter counts; the parameter sources are merged ahead of the
            // current tab, so their type filter wins.
            CheckedFilter checkedFilter = filters.get(0);
            for (int index = 0; index < getTypeItems().length; index++) {
                String data = getTypeItems()[index].getTag().toString();
                if (TextUtils.equals(data, checkedFilter.id)) {
                    setCheckedType(index);
                    break;
                }
            }
        }
        addFilters(newArrayList.stream().filter(filter -> filter.filed != SearchFilterFieldEnum.tuShuLeiBie).collect(Collectors.toList()));
    }

    /**
     * On a confirmed advanced search, mode 0 is restored first. showYueDuFenLei sets mAdvanceParam
     * to null, so the new parameters must be parsed after it. The chips are then rebuilt with the
     * filter parameters reset, and page 1 is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            mZhuTiFenLeiType = 0;
            showYueDuFenLei();
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
            setSearchFilter(true);
            mPageNum = 1;
            loadData(mPageNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running slide or scale animation on the layer as the activity goes away.
        mBinding.llNewBookLayer.clearAnimation();
    }
}
