/*
 * Advanced search screen that adds extra conditions on top of the base advanced search: two text
 * fields, a tree picker for faXueFenLei and a start/end date pair. open() passes a SearchParam in.
 * initOtherConditionView restores every field from mSearchParam.checkedFilters, and
 * generateAdvanceParam turns the fields back into a CheckedFilter list. The faXueFenLei tree is
 * fetched once from the leftcluster endpoint, cached in mFaXueFenLei and pre-checked from the
 * current filters. Both the silent prefetch in initView and the picker click share that cache.
 * Methods that touch mBinding need initOtherConditionView to have run first.
 */
package cn.fenvemex.view.activity.home.lawviewpoint;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutLawViewpointAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_viewpoint.Api;
import cn.fenvemex.http.api.law_viewpoint.LawViewpointFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 法律观点高级检索
 */
public class LawViewpointAdvanceSearchActivity extends BaseAdvanceSearchActivity {
    /**
     * Set in initOtherConditionView.
     */
    private LayoutLawViewpointAdvanceSearchBinding mBinding;
    /**
     * Null until a leftcluster response with classification data arrives; after that it holds the
     * user's checked state between dialog openings.
     */
    private List<TreeItem> mFaXueFenLei;

    /**
     * A null param is replaced with a new SearchParam, so the screen always receives one under
     * "key_advance_param". The outcome returns through startActivityForResult with requestCode.
     */
    public static void open(BaseActivity activity, SearchParam param, int requestCode) {
        Intent intent = new Intent(activity, LawViewpointAdvanceSearchActivity.class);
        intent.putExtra("key_advance_param", param != null ? param : new SearchParam());

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.layout_law_viewpoint_advance_search;
    }

    @Override
    protected void clearAllEditFocus() {
        // Also clears focus from the two extra edit fields.
        super.clearAllEditFocus();
        mBinding.etZuoZhe.clearFocus();
        mBinding.etZhuBian.clearFocus();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Prefetches without a progress dialog or callback, so the tree and its pre-checked items
        // are usually ready before the picker is opened.
        loadFaXueFenLei(false, null);
    }

    @Override
    protected void initOtherConditionView(View view) {
        mBinding = LayoutLawViewpointAdvanceSearchBinding.bind(view);

        setFilterValue(mBinding.etZuoZhe, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zuoZhe));
        setFilterValue(mBinding.etZhuBian, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zhuBian));

        mBinding.tvFaXueFenLei.setOnClickListener(this::showFaXueFenLeiDialog);
        setFilterValue(mBinding.tvFaXueFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.faXueFenLei));

        mBinding.tvChuBanDateStart.setOnClickListener(this::showDataStartDialog);
        setFilterValue(mBinding.tvChuBanDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuBanDateStart));

        mBinding.tvChuBanDateEnd.setOnClickListener(this::showDataEndDialog);
        setFilterValue(mBinding.tvChuBanDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuBanDateEnd));
    }

    private void showFaXueFenLeiDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Uses the cache when present; otherwise it loads with a progress dialog and opens the
        // tree dialog only after a successful load.
        loadFaXueFenLei(true, treeItems -> showTreeDialog(mBinding.tvFaXueFenLei, treeItems, "法学分类", true));
    }

    /**
     * The start picker ranges from 1900-01-01 to the chosen end date, or to now if there is none.
     * For example, with an end of 2020-05-01 the start date cannot go past that day. The initial
     * selection is the current start date or now.
     */
    private void showDataStartDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        Calendar minDate = Calendar.getInstance();
        minDate.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));

        Calendar maxDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateEnd.getString())) {
            maxDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateEnd.getString()));
        }

        Calendar selectedDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateStart.getString())) {
            selectedDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateStart.getString()));
        }
        showDataDialog(mBinding.tvChuBanDateStart, "出版开始日期", minDate, maxDate, selectedDate);
    }

    /**
     * The end picker ranges from the chosen start date, or 1900-01-01 if there is none, up to now.
     * The initial selection is the current end date or now.
     */
    private void showDataEndDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        Calendar minDate = Calendar.getInstance();
        minDate.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateStart.getString())) {
            minDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateStart.getString()));
        }

        Calendar maxDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateEnd.getString())) {
            selectedDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateEnd.getString()));
        }
        showDataDialog(mBinding.tvChuBanDateEnd, "出版结束日期", minDate, maxDate, selectedDate);
    }

    /**
     * A cached tree is passed back at once. Otherwise onSuccess runs only if the load produced a
     * tree and a callback was given, so a failed or empty load opens no dialog.
     */
    private void loadFaXueFenLei(boolean showProgress, DataRunnable<List<TreeItem>> onSuccess) {
        if (mFaXueFenLei != null) {
            onSuccess.run(mFaXueFenLei);
            return;
        }

        loadLeftcluster(showProgress, () -> {
            if (mFaXueFenLei != null && onSuccess != null) {
                onSuccess.run(mFaXueFenLei);
            }
        });
    }

    /**
     * A progress dialog and error reporting appear only for user-triggered loads. The silent
     * prefetch fails quietly, and onDone runs in both cases.
     */
    private void loadLeftcluster(boolean showProgress, Runnable onDone) {
        // The request is sent with an empty body.
        Observable<Root<LawViewpointFilterResp>> observable = RetrofitManager
                .getInstance()
                .create(Api.class)
                .leftcluster(RequestBodyBuilder.empty());

        (showProgress ? observable.compose(new ProgressTransformer<>(this)) : observable)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<LawViewpointFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<LawViewpointFilterResp> root) {
                        // The tree is built only from non-empty classsort_sort_id data, and only
                        // if no tree is cached yet. When the prefetch and a click-triggered load
                        // overlap, the first response wins and the user's checks are not
                        // overwritten.
                        if (root.data != null && EmptyUtils.isNotEmpty(root.data.classsort_sort_id) && mFaXueFenLei == null) {
                            mFaXueFenLei = DataMapUtil.mapToTree(
                                    root.data.classsort_sort_id,
                                    CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.faXueFenLei)
                            );
                        }
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String message, Root<LawViewpointFilterResp> root) {
                        if (showProgress) {
                            super.onErrorLegacy(code, message, root);
                        }
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        List<CheckedFilter> result = new ArrayList<>();
        result.add(new CheckedFilter(null, mBinding.etZuoZhe.getString(), SearchFilterFieldEnum.zuoZhe));
        result.add(new CheckedFilter(null, mBinding.etZhuBian.getString(), SearchFilterFieldEnum.zhuBian));
        // 法学分类
        if (EmptyUtils.isNotEmpty(mFaXueFenLei)) {
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mFaXueFenLei);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem item : checkedItems) {
                    // Relies on each tree item's tag being the DictionaryEntity it was built from.
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    result.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.faXueFenLei));
                }
            }
        }

        result.add(new CheckedFilter(null, mBinding.tvChuBanDateStart.getString(), SearchFilterFieldEnum.chuBanDateStart));
        result.add(new CheckedFilter(null, mBinding.tvChuBanDateEnd.getString(), SearchFilterFieldEnum.chuBanDateEnd));
        return result;
    }

    @Override
    protected LibEnum getLib() {
        return LibEnum.flsy;
    }

    @Override
    protected void generateParam(String keywords) {

    }

    @Override
    protected String getHistoryCacheKey() {
        // Keeps search history separate from the other search screens.
        return "key_history_keywords_LawViewpoint";
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords words) {
        super.onClickAssociationalWords(words);
        // Opens the content web page for the tapped suggestion; its dh is used both in the page
        // query and as the id argument.
        MainBodyWebActivity.openH5(this,
                null,
                "https://m.lawapp.example/page_lawViewpoint/lawViewpoint/lawViewpointContent?app=1&id=" + words.dh,
                words.dh,
                LibEnum.flsy
        );
    }

}
