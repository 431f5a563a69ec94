/*
 * Lists search results for one of three regional law libraries (Hong Kong, Macau, Taiwan), picked
 * by the "type" extra and switchable after an advance search. Criteria come from two sources, the
 * filter dialog's param and the advance-search param, which getAllCheckedFilter merges. That
 * merged list feeds every request body, the chip row and saved search records. Changing criteria
 * follows one order: update the params, rebuild chips with setSearchFilter (which also clears the
 * cached filter tree), reset to page 1, then call loadData.
 */
package cn.fenvemex.view.activity.home.regulations.sub.gat;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMoreHongkongMacauTaiwanBinding;
import cn.fenvemex.databinding.AdapterGatChildrenBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gat.Api;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanFilterResp;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanSearchReq;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanSearchResp;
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
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import java.util.List;

import okhttp3.RequestBody;

/**
 * Paging and list binding are left to BaseRecyclerViewActivity and the observer; this class
 * supplies the layout, adapter, request body and the region-specific endpoints, each picked by an
 * if-chain on mType.
 */
public class MoreHongkongMacauTaiwanActivity extends BaseRecyclerViewActivity {
    public static final String PARAM_KEYWORDS = "key_keywords";

    private ActivityMoreHongkongMacauTaiwanBinding mBinding;
    private MoreAdapter mAdapter;

    /**
     * Reset to 1 before every fresh search; loadData shows the progress overlay only while it is
     * 1.
     */
    private int mPageNum = 1;

    /**
     * Selects the endpoints, detail URL, library enum and category field used below; initParams
     * defaults it to Hongkong when the extra is absent.
     */
    private HongkongMacauTaiwanActivity.Type mType;
    /**
     * Value echoed to the server: starts from the intent (or "" when absent), is sent with each
     * search, and is replaced by the searchtype of every response that has a result list.
     */
    private String mSearchType;

    /**
     * Cached filter tree for the dialog; null means it must be fetched again with the current
     * criteria.
     */
    private HongkongMacauTaiwanFilterResp mFilter;
    /**
     * Criteria from the advance search screen; while null, keyword, title and full-text terms are
     * not sent.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Criteria picked in the filter dialog; null after a reset or a region switch.
     */
    private BaseFilterDialog.FilterParam mFilterParam;

    /**
     * Matched in onActivityResult to recognise the return from the advance search screen.
     */
    private final int mRequestCodeForSearch = 1;


    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);

        mType = (HongkongMacauTaiwanActivity.Type) intent.getSerializableExtra("type");
        if (mType == null) mType = HongkongMacauTaiwanActivity.Type.Hongkong;

        mSearchType = intent.getStringExtra("searchType");
        // Normalised so the first request never carries a null search type.
        if (EmptyUtils.isEmpty(mSearchType)) mSearchType = "";

        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);

        // Later code checks both params for null and treats null as no criteria of that kind.
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_hongkong_macau_taiwan;
    }

    @Override
    protected void initView(View rootVIew) {
        super.initView(rootVIew);

        // The region's desc is the title; onActivityResult sets it again whenever it switches
        // region.
        setTitle(mType.desc);
        mBinding = ActivityMoreHongkongMacauTaiwanBinding.bind(rootVIew);

        // With the action bar floating over content, the collapsing header must reserve its height
        // and fade the bar's background itself.
        setActionBarFloat(true);

        setWhiteActionBar();

        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
            // The merged criteria are passed so the advance search screen opens prefilled; the
            // region passed matches mType, and the result returns under mRequestCodeForSearch.
            param.checkedFilters.addAll(getAllCheckedFilter());

            if (mType == HongkongMacauTaiwanActivity.Type.Hongkong) {
                LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.HK, param, mRequestCodeForSearch);
            } else if (mType == HongkongMacauTaiwanActivity.Type.Macau) {
                LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.MACAU, param, mRequestCodeForSearch);
            } else if (mType == HongkongMacauTaiwanActivity.Type.Taiwan) {
                LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.TW, param, mRequestCodeForSearch);
            }
        });

        // Keeps the collapsed bar area from shrinking below the floating action bar.
        mBinding.llBarScroll.setMinimumHeight(super.getActionBarBottomY(true));

        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero when expanded and negative while collapsing, so descY is the
            // scrolled distance in pixels.
            int descY = -verticalOffset;

            if (descY > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                // Fades the background in over the first 10 pixels: descY 5 gives 5 / 1.0 / 10 =
                // 0.5 alpha, descY 10 gives 1.0; beyond 10 the opaque color is set directly.
                float alphaY = 1.0f;
                alphaY = descY / alphaY / 10;
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), alphaY));
            }
        });

        // Clears chips before setSearchFilter repopulates them at the end of initView.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();

        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            // Snapshot of the merged criteria so the dialog shows what is applied now,
            // advance-search ones included.
            BaseFilterDialog.FilterParam param = new BaseFilterDialog.FilterParam();
            param.checkedFilters.addAll(getAllCheckedFilter());

            // The dialog opens only once the filter tree is available, from cache or from a fetch
            // with a progress overlay; if the fetch returns no data the dialog is not shown.
            loadFilter(true, filter -> {
                FilterHongkongMacauTaiwanDialog.newInstance(filter, param, mType)
                        .setOnConfirmClickListener(param1 -> {
                            // The dialog's result replaces the previous dialog param wholesale.
                            mFilterParam = param1;
                            if (mAdvanceParam != null) {
                                // Runs before setSearchFilter so the rebuilt chips and the next
                                // request read the advance param after dropUnchecked has applied
                                // the dialog's checked list to the three category fields.
                                mAdvanceParam.dropUnchecked(param1.checkedFilters,
                                        SearchFilterFieldEnum.fenLei_hk, SearchFilterFieldEnum.fenLei_am,
                                        SearchFilterFieldEnum.leiBie_tw);
                            }

                            // false keeps the new dialog param; the call still clears mFilter, so
                            // the next dialog opening refetches the tree for the narrowed
                            // criteria.
                            setSearchFilter(false);

                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .setOnResetClickListener(() -> {
                            // Reset drops both criteria sources, leaving only the region and
                            // search type to shape the search.
                            mFilterParam = null;
                            // 清空高级搜索条件
                            mAdvanceParam = null;

                            setSearchFilter(false);

                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .showDialog(getSupportFragmentManager());
            });
        });

        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
            // Saves the current criteria as a search record; each region's label and custom key
            // follow the field getReqParam sends for it (sort_id for Hong Kong and Taiwan,
            // fcourt_id for Macau).
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();

            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(checkedFilters);
            SearchRecordCustomBuilder customBuilder = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);

            FilterSaveReq saveParam = null;

            if (mType == HongkongMacauTaiwanActivity.Type.Hongkong) {
                titleBuilder.append("分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fenLei_hk));
                customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fenLei_hk));

                saveParam = new FilterSaveReq(titleBuilder, LibEnum.xgk, getReqParam(), customBuilder);
            } else if (mType == HongkongMacauTaiwanActivity.Type.Macau) {
                titleBuilder.append("分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fenLei_am));
                customBuilder.append("fcourt_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fenLei_am));

                saveParam = new FilterSaveReq(titleBuilder, LibEnum.amk, getReqParam(), customBuilder);
            } else if (mType == HongkongMacauTaiwanActivity.Type.Taiwan) {
                titleBuilder.append("类别", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.leiBie_tw));
                customBuilder.append("sort_id", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.leiBie_tw));

                saveParam = new FilterSaveReq(titleBuilder, LibEnum.twk, getReqParam(), customBuilder);
            }

            // saveParam stays null only when mType matched none of the three regions.
            if (null != saveParam) SaveFilterUtils.save(this, this, saveParam);
        });

        setSearchFilter(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once; the click listener reads mType at click time, so after a region switch
        // taps open that region's detail page.
        if (mAdapter == null) {
            mAdapter = new MoreAdapter();
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child bean = mAdapter.getItem(position);

                String title = bean.text;
                String url = null;
                LibEnum libEnum = null;

                if (mType == HongkongMacauTaiwanActivity.Type.Hongkong) {
                    // The three detail URLs differ only in their type query parameter, with the
                    // item's gid appended as the id; the same gid and the matching library enum go
                    // to the web page.
                    url = "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=5&id=" + bean.gid;
                    libEnum = LibEnum.xgk;
                } else if (mType == HongkongMacauTaiwanActivity.Type.Macau) {
                    url = "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=6&id=" + bean.gid;
                    libEnum = LibEnum.amk;
                } else if (mType == HongkongMacauTaiwanActivity.Type.Taiwan) {
                    url = "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=7&id=" + bean.gid;
                    libEnum = LibEnum.twk;
                }

                MainBodyWebActivity.openH5(this, title, url, bean.gid, libEnum);
            });
        }

        return mAdapter;
    }

    private HongkongMacauTaiwanSearchReq getReqParam() {
        HongkongMacauTaiwanSearchReq param = new HongkongMacauTaiwanSearchReq();

        // Both the search and the filter-tree request use this body, so the tree is computed for
        // the same criteria as the list.
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        if (mAdvanceParam != null) {
            // isadvsearch stays unset for a plain search; keyword, title and full text are read
            // only when an advance param exists, even though dialog filters sit in the same merged
            // list.
            if (mAdvanceParam.isAdvance) param.isadvsearch = "1";
            param.keyword = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
            param.keytitle = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.title);
            param.keycontent = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.fullText);
        }

        if (mType == HongkongMacauTaiwanActivity.Type.Hongkong) {
            // Each region reads only its own category field into its request field; checked
            // filters of another region's field are not sent.
            param.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.fenLei_hk);
        } else if (mType == HongkongMacauTaiwanActivity.Type.Macau) {
            param.fcourt_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.fenLei_am);
        } else if (mType == HongkongMacauTaiwanActivity.Type.Taiwan) {
            param.sort_id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.leiBie_tw);
        }

        // keyword is defaulted so the body always carries it, while keytitle and keycontent may
        // stay null.
        if (EmptyUtils.isEmpty(param.keyword)) param.keyword = "";

        return param;
    }

    @Override
    protected void loadData(int pageNum) {
        HongkongMacauTaiwanSearchReq param = getReqParam();
        // pagenum comes from the caller, which for later pages is the base class, not from
        // mPageNum.
        param.pagenum = pageNum;

        param.searchtype = mSearchType;

        Api api = RetrofitManager.getInstance().create(Api.class);
        Observable<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>> observable = null;

        if (mType == HongkongMacauTaiwanActivity.Type.Hongkong) {
            observable = api.xgkSearchData(RequestBodyBuilder.build(param));
        } else if (mType == HongkongMacauTaiwanActivity.Type.Macau) {
            observable = api.amkSearchData(RequestBodyBuilder.build(param));
        } else if (mType == HongkongMacauTaiwanActivity.Type.Taiwan) {
            observable = api.twkSearchData(RequestBodyBuilder.build(param));
        }

        // Progress overlay is added only when mPageNum is 1, which every fresh search sets before
        // calling.
        if (mPageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>, HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child>(this, mAdapter,
                        mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child> getListData(Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>> resp) {
                        // A response lacking data or resultlist yields null and leaves the count
                        // text and search type unchanged.
                        if (!(resp.data == null || resp.data.resultlist == null)) {
                            // Stored so the next page or filter request echoes it back.
                            mSearchType = resp.data.resultlist.searchtype;

                            // Shows the server's total match count, not the size of this page.
                            mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, resp.data.resultlist.total));

                            List<HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child> childList = new ArrayList<>();
                            if (EmptyUtils.isNotEmpty(resp.data.resultlist.resultitem)) {
                                resp.data.resultlist.resultitem.forEach(item -> {
                                    // Each result item converts itself to the child type that the
                                    // adapter and the item click read.
                                    childList.add(item.asAdapterItem());
                                });
                            }
                            return childList;
                        }

                        return null;
                    }

                    @Override
                    public boolean isFirstPage() {
                        // Uses the pageNum argument captured by this call, so each request judges
                        // its own page.
                        return pageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>> resp) {
                        try {
                            // Exactly 20 items means another page may follow: 20 gives true, 13
                            // gives false, and a null anywhere in the chain is caught and also
                            // ends paging.
                            return resp.data.resultlist.resultitem.size() == 20;
                        } catch (Exception ignore) {
                        }
                        return false;
                    }
                });
    }

    private void loadFilter(boolean hasProgress, DataRunnable<HongkongMacauTaiwanFilterResp> runnable) {
        // A cache hit runs the callback at once; setSearchFilter and delFilter clear the cache
        // whenever criteria change.
        if (mFilter != null) {
            if (runnable != null) runnable.run(mFilter);
            return;
        }

        HongkongMacauTaiwanSearchReq param = getReqParam();
        RequestBody requestBody = RequestBodyBuilder.build(param);

        Api api = RetrofitManager.getInstance().create(Api.class);

        Observable<Root<HongkongMacauTaiwanFilterResp>> observable = null;

        if (mType == HongkongMacauTaiwanActivity.Type.Hongkong) {
            observable = api.xgkLeftcluster(requestBody);
        } else if (mType == HongkongMacauTaiwanActivity.Type.Macau) {
            observable = api.amkLeftcluster(requestBody);
        } else if (mType == HongkongMacauTaiwanActivity.Type.Taiwan) {
            observable = api.twkLeftcluster(requestBody);
        }

        // The only caller here passes true, as the fetch happens while the user waits for the
        // dialog.
        if (hasProgress) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<HongkongMacauTaiwanFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<HongkongMacauTaiwanFilterResp> resp) {
                        // On empty data nothing is cached and the callback never runs; errors are
                        // left to FxHttpObserver.
                        if (resp.data != null) {
                            mFilter = resp.data;

                            if (runnable != null) {
                                runnable.run(mFilter);
                            }
                        }
                    }
                });
    }

    private void addFilters(List<CheckedFilter> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            // Chips are added in merged-list order, dialog criteria first.
            list.stream().forEach(filter -> addFilter(filter));
        }
    }

    private void addFilter(CheckedFilter checkedFilter) {
        // Filters with no text get no chip but still reach requests through getAllCheckedFilter.
        if (!(EmptyUtils.isNotNull(checkedFilter) && EmptyUtils.isNotEmpty(checkedFilter.text))) return;

        LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
        binding.tvText.setText(checkedFilter.text);
        binding.ivDel.setOnClickListener(v -> {
            delFilter(binding.getRoot());
        });
        // The tag links the chip to its filter so delFilter can remove it from the params.
        binding.getRoot().setTag(checkedFilter);

        mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
    }

    private void delFilter(View view) {
        // A chip without a CheckedFilter tag is only removed from the view.
        Object tag = view.getTag();
        if (tag instanceof CheckedFilter) {
            // Removed from both sources, since the merged list may hold it from either.
            removeCheckedFilter((CheckedFilter) tag);
        }

        mBinding.firstLineMarginFlowLayout.removeView(view);

        // The cached tree no longer matches once a criterion is gone, so the next dialog opening
        // refetches it.
        mFilter = null;

        mPageNum = 1;
        loadData(mPageNum);
    }

    private void removeCheckedFilter(CheckedFilter checkedFilter) {
        if (mAdvanceParam != null) mAdvanceParam.delParam(checkedFilter);
        if (mFilterParam != null) mFilterParam.delParam(checkedFilter);
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Dialog criteria first, then advance criteria, gathered in a UniqueList.
        List<CheckedFilter> checkedFilters = new UniqueList<>();

        if (mFilterParam != null) {
            checkedFilters.addAll(mFilterParam.checkedFilters);
        }

        if (mAdvanceParam != null) {
            checkedFilters.addAll(mAdvanceParam.checkedFilters);
        }

        return checkedFilters;
    }

    private void setSearchFilter(boolean needClearParam) {
        // Cleared on every call so the filter tree always matches the chips about to be shown.
        mFilter = null;

        if (needClearParam) {
            // Only a region switch passes true: a dialog selection made from the old region's tree
            // does not carry over, while the new advance param is kept.
            mFilterParam = null;
        }

        List<CheckedFilter> checkedFilters = getAllCheckedFilter();

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();

        addFilters(checkedFilters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including a cancel, leaves the page unchanged.
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            // The new advance param replaces the old one before the selected page type is checked.
            mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);

            LawsRegulationsTypeEnum selectPageType = LawsRegulationsAdvanceSearchActivity.parsePageType(data);

            // For the three regions handled here the screen stays open and switches region in
            // place, refreshing the title, the chip row and then the first page.
            if (selectPageType == LawsRegulationsTypeEnum.HK) {
                mType = HongkongMacauTaiwanActivity.Type.Hongkong;

                setTitle(mType.desc);

                setSearchFilter(true);
                mPageNum = 1;
                loadData(mPageNum);
            } else if (selectPageType == LawsRegulationsTypeEnum.MACAU) {
                mType = HongkongMacauTaiwanActivity.Type.Macau;

                setTitle(mType.desc);

                setSearchFilter(true);
                mPageNum = 1;
                loadData(mPageNum);
            } else if (selectPageType == LawsRegulationsTypeEnum.TW) {
                mType = HongkongMacauTaiwanActivity.Type.Taiwan;

                setTitle(mType.desc);

                setSearchFilter(true);
                mPageNum = 1;
                loadData(mPageNum);
            } else {
                // Any other page type leaves this screen: it opens the matching list activity with
                // the same extras, or for ALL returns the extras as this activity's result, then
                // finishes; a type matching none of these just finishes.
                Intent nextIntent = null;
                if (selectPageType == LawsRegulationsTypeEnum.COUNTRY) {
                    nextIntent = new Intent(this, MoreCountryLawActivity.class);
                } else if (selectPageType == LawsRegulationsTypeEnum.LOCAL) {
                    nextIntent = new Intent(this, MoreLocalRegulationsActivity.class);
                } else if (selectPageType == LawsRegulationsTypeEnum.JUDICIAL) {
                    nextIntent = new Intent(this, MoreJudicialInformationActivity.class);
                } else if (selectPageType == LawsRegulationsTypeEnum.LEGISLATIVE) {
                    nextIntent = new Intent(this, MoreLegislativeInformationActivity.class);
                } else if (selectPageType == LawsRegulationsTypeEnum.INTERNATIONAL) {
                    nextIntent = new Intent(this, MoreInternationalityActivity.class);
                } else if (selectPageType == LawsRegulationsTypeEnum.ALL) {
                    if (data.getExtras() != null) {
                        Intent intent2 = new Intent();
                        intent2.putExtras(data.getExtras());
                        setResult(RESULT_OK, intent2);
                    } else {
                        setResult(RESULT_OK);
                    }
                }

                if (nextIntent != null) {
                    if (data.getExtras() != null) {
                        nextIntent.putExtras(data.getExtras());
                    }

                    startActivity(nextIntent);
                }
                finish();
            }
        }
    }

    /**
     * Row rendering is shared with HongkongMacauTaiwanActivity through the static bindChild of its
     * adapter.
     */
    private class MoreAdapter extends BaseQuickAdapter<HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child, BaseViewHolder> {
        public MoreAdapter() {
            super(R.layout.adapter_gat_children);
        }

        @Override
        protected void convert(BaseViewHolder holder, HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child bean) {
            // The row binding is made from the root view on each convert call and filled from the
            // bean.
            AdapterGatChildrenBinding binding = AdapterGatChildrenBinding.bind(holder.getView(R.id.root));

            HongkongMacauTaiwanActivity.HongkongMacauTaiwanAdapter.bindChild(binding, bean, false);
        }
    }
}
