/*
 * Shows a filter dialog for periodical-thesis search results. It restores earlier selections from
 * the base class's filter parameters and turns the current selections back into a list of checked
 * filters. The journal-type group is built at once from the preloaded response. The journal name,
 * subject, year, author and keyword sections become choice or tree lists, and any section whose
 * source list is empty is fetched from the left-cluster endpoint on the first tap of its label.
 * Each fetch reuses one search request with a different flag, writes the result into the shared
 * response object, then rebuilds and expands its section.
 */
package cn.fenvemex.view.activity.home.periodical;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogPeriodicalThesisFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.PeriodicalThesisLeftFlagEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.periodical_thesis.Api;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisFilterResp;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.FilterItemView;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

public class PeriodicalThesisFilterDialog extends BaseFilterDialog {

    /**
     * Shared request sent by every lazy load; loadFilter overwrites its flag before each call, so
     * the object keeps whichever flag was used last.
     */
    private PeriodicalThesisSearchReq mSearchReq;
    /**
     * Holds the dictionary list for each section; the label listeners fill empty lists in place,
     * so a section that loaded non-empty data is not fetched again.
     */
    private PeriodicalThesisFilterResp mFilter;
    /**
     * Null until initFilterView binds the layout, which is why hideQiKan checks it before touching
     * views.
     */
    private DialogPeriodicalThesisFilterBinding mBinding;
    /**
     * These lists carry the user's current selections and are what generateFilterParam reads, so
     * every reload must replace the list and not only the matching list in mFilter.
     */
    private List<ChooseItem> mQiKanMingCheng;
    private List<TreeItem> mXueKenFenLei;
    private List<ChooseItem> mNianFen;
    private List<ChooseItem> mZuoZhe;
    private List<ChooseItem> mGuanJianCi;

    /**
     * The attached Bundle is empty: the response, filter parameters and request are set directly
     * on fields. A null filterParam becomes an empty FilterParam so later reads of checkedFilters
     * have an object to work on.
     */
    public static PeriodicalThesisFilterDialog newInstance(PeriodicalThesisFilterResp classsort, FilterParam filterParam, PeriodicalThesisSearchReq searchReq) {
        Bundle args = new Bundle();
        PeriodicalThesisFilterDialog fragment = new PeriodicalThesisFilterDialog();
        fragment.mFilter = classsort;
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.mSearchReq = searchReq;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps a hide request made before the view exists, so initFilterView can apply it after
     * binding.
     */
    private boolean mHideQiKan;

    /**
     * Works before or after the view is created. When bound, it hides the label and group at once;
     * otherwise initFilterView applies the stored flag. It returns this so it can be chained after
     * newInstance.
     */
    public PeriodicalThesisFilterDialog hideQiKan() {
        mHideQiKan = true;
        if (mBinding != null) {
            mBinding.tvQiKanLabel.setVisibility(View.GONE);
            mBinding.cgQiKan.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_periodical_thesis_filter;
    }

    @Override
    protected void initFilterView(View view) {
        mBinding = DialogPeriodicalThesisFilterBinding.bind(view);
        // Marks entries of the journal-type list that match earlier qiKan filters, changing the
        // response's own entities; generateFilterParam later reads this same list, so the marks
        // carry through.
        DataMapUtil.setChecked(mFilter.classsort_qk, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.qiKan));
        new FilterItemHelper(mBinding.cgQiKan, mFilter.classsort_qk, false);
        // Runs after the group is built so that a hide requested before creation also covers the
        // populated views.
        if (mHideQiKan) hideQiKan();

        // Each remaining section follows the same steps: map its list with the earlier selections
        // for its field, render it, and attach a listener that fetches data when the list is
        // empty. The field used here must match the one in generateFilterParam or restored
        // selections are dropped.
        mQiKanMingCheng = DataMapUtil.mapToChoose(mFilter.classsort_kanming, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.qiKanName), true);
        setChoose(mBinding.filterQiKanName, mQiKanMingCheng, false);
        mBinding.filterQiKanName.setOnClickLabelListener(loadQiKanName);

        mXueKenFenLei = DataMapUtil.mapToTree(mFilter.classsort_flqk_wenjian_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xueKeFenLei), true);
        setTree(mBinding.filterXueKeFenLei, mXueKenFenLei, false);
        mBinding.filterXueKeFenLei.setOnClickLabelListener(loadXueKeFenLei);

        mNianFen = DataMapUtil.mapToChoose(mFilter.classsort_nianfen, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.qiKanNianFen), true);
        setChoose(mBinding.filterNianFen, mNianFen, false);
        mBinding.filterNianFen.setOnClickLabelListener(loadNianFen);

        mZuoZhe = DataMapUtil.mapToChoose(mFilter.classsort_author, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.zuoZhe), true);
        setChoose(mBinding.filterZuoZhe, mZuoZhe, false);
        mBinding.filterZuoZhe.setOnClickLabelListener(loadZuoZhe);

        mGuanJianCi = DataMapUtil.mapToChoose(mFilter.classsort_keyword, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.guanJianCi), true);
        setChoose(mBinding.filterGuanJianCi, mGuanJianCi, false);
        mBinding.filterGuanJianCi.setOnClickLabelListener(loadGuanJianCi);
    }

    /**
     * Sets the flag on the shared request and posts it to leftcluster with a progress indicator
     * and lifecycle binding. Only on success is the payload list passed to callback; on any other
     * outcome FxHttpObserver handles it and the callback does not run.
     */
    private void loadFilter(PeriodicalThesisLeftFlagEnum flag, DataRunnable<List<DictionaryEntity>> callback) {
        mSearchReq.setFlag(flag);
        RetrofitManager.getInstance()
                .create(Api.class)
                .leftcluster(RequestBodyBuilder.build(mSearchReq))
                .compose(new ProgressTransformer<>(requireContext()))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<List<DictionaryEntity>>>(this) {
                    @Override
                    public void onSuccess(Root<List<DictionaryEntity>> data) {
                        callback.run(data.data);
                    }
                });
    }

    /**
     * Returns true when it starts a fetch for journal names and false when names are already
     * present, so the view handles the click itself once data exists.
     */
    private final FilterItemView.OnClickLabelListener loadQiKanName = new FilterItemView.OnClickLabelListener() {
        @Override
        public boolean onClickLabel(View itemView) {
            if (EmptyUtils.isEmpty(mFilter.classsort_kanming)) {
                ViewClickDelayUtil.clickDelay(itemView);
                // The QK flag supplies journal names here and WENJIAN the subject tree below.
                loadFilter(PeriodicalThesisLeftFlagEnum.QK, classsort_kanming -> {
                    // The result is stored even when empty or null; in that case the section stays
                    // as it was and the next tap fetches again.
                    mFilter.classsort_kanming = classsort_kanming;
                    if (EmptyUtils.isNotEmpty(mFilter.classsort_kanming)) {
                        mQiKanMingCheng = DataMapUtil.mapToChoose(mFilter.classsort_kanming, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.qiKanName), true);
                        setChoose(mBinding.filterQiKanName, mQiKanMingCheng, false);
                        // Expands only after the rebuild, so the section opens showing the freshly
                        // loaded names.
                        mBinding.filterQiKanName.toggleExpand();
                    }
                });
                return true;
            }
            return false;
        }
    };

    /**
     * Same lazy pattern for the subject section. It uses mapToTree and setTree because its entries
     * form a tree rather than a flat choice list.
     */
    private final FilterItemView.OnClickLabelListener loadXueKeFenLei = new FilterItemView.OnClickLabelListener() {
        @Override
        public boolean onClickLabel(View itemView) {
            if (EmptyUtils.isEmpty(mFilter.classsort_flqk_wenjian_sort)) {
                ViewClickDelayUtil.clickDelay(itemView);
                loadFilter(PeriodicalThesisLeftFlagEnum.WENJIAN, classsort_flqk_wenjian_sort -> {
                    mFilter.classsort_flqk_wenjian_sort = classsort_flqk_wenjian_sort;
                    if (EmptyUtils.isNotEmpty(mFilter.classsort_flqk_wenjian_sort)) {
                        mXueKenFenLei = DataMapUtil.mapToTree(mFilter.classsort_flqk_wenjian_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xueKeFenLei), true);
                        setTree(mBinding.filterXueKeFenLei, mXueKenFenLei, false);
                        mBinding.filterXueKeFenLei.toggleExpand();
                    }
                });
                return true;
            }
            return false;
        }
    };

    /**
     * Same lazy pattern for publication years, using the NIANFEN flag and restoring qiKanNianFen
     * selections.
     */
    private final FilterItemView.OnClickLabelListener loadNianFen = new FilterItemView.OnClickLabelListener() {
        @Override
        public boolean onClickLabel(View itemView) {
            if (EmptyUtils.isEmpty(mFilter.classsort_nianfen)) {
                ViewClickDelayUtil.clickDelay(itemView);
                loadFilter(PeriodicalThesisLeftFlagEnum.NIANFEN, classsort_nianfen -> {
                    mFilter.classsort_nianfen = classsort_nianfen;
                    if (EmptyUtils.isNotEmpty(mFilter.classsort_nianfen)) {
                        mNianFen = DataMapUtil.mapToChoose(mFilter.classsort_nianfen, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.qiKanNianFen), true);
                        setChoose(mBinding.filterNianFen, mNianFen, false);
                        mBinding.filterNianFen.toggleExpand();
                    }
                });
                return true;
            }
            return false;
        }
    };

    /**
     * Same lazy pattern for authors, using the AUTHOR flag and restoring zuoZhe selections.
     */
    private final FilterItemView.OnClickLabelListener loadZuoZhe = new FilterItemView.OnClickLabelListener() {
        @Override
        public boolean onClickLabel(View itemView) {
            if (EmptyUtils.isEmpty(mFilter.classsort_author)) {
                ViewClickDelayUtil.clickDelay(itemView);
                loadFilter(PeriodicalThesisLeftFlagEnum.AUTHOR, classsort_author -> {
                    mFilter.classsort_author = classsort_author;
                    if (EmptyUtils.isNotEmpty(mFilter.classsort_author)) {
                        mZuoZhe = DataMapUtil.mapToChoose(mFilter.classsort_author, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.zuoZhe), true);
                        setChoose(mBinding.filterZuoZhe, mZuoZhe, false);
                        mBinding.filterZuoZhe.toggleExpand();
                    }
                });
                return true;
            }
            return false;
        }
    };

    /**
     * Same lazy pattern for keywords, using the KEYWORD flag and restoring guanJianCi selections.
     */
    private final FilterItemView.OnClickLabelListener loadGuanJianCi = new FilterItemView.OnClickLabelListener() {
        @Override
        public boolean onClickLabel(View itemView) {
            if (EmptyUtils.isEmpty(mFilter.classsort_keyword)) {
                ViewClickDelayUtil.clickDelay(itemView);
                loadFilter(PeriodicalThesisLeftFlagEnum.KEYWORD, classsort_keyword -> {
                    mFilter.classsort_keyword = classsort_keyword;
                    if (EmptyUtils.isNotEmpty(mFilter.classsort_keyword)) {
                        mGuanJianCi = DataMapUtil.mapToChoose(mFilter.classsort_keyword, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.guanJianCi), true);
                        setChoose(mBinding.filterGuanJianCi, mGuanJianCi, false);
                        mBinding.filterGuanJianCi.toggleExpand();
                    }
                });
                return true;
            }
            return false;
        }
    };

    /**
     * Gathers selections in a fixed section order. Journal type is read straight from
     * mFilter.classsort_qk because its entities carry the checked state; the subject tree goes
     * through getCheckedDictionaryFilters. A section never loaded contributes whatever its list
     * from initFilterView holds, which may be nothing.
     */
    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> filters = new ArrayList<>();
        filters.addAll(getDictionaryFilters(mFilter.classsort_qk, SearchFilterFieldEnum.qiKan));
        filters.addAll(getChooseDictionaryFilters(mQiKanMingCheng, SearchFilterFieldEnum.qiKanName));
        filters.addAll(getCheckedDictionaryFilters(mXueKenFenLei, SearchFilterFieldEnum.xueKeFenLei));
        filters.addAll(getChooseDictionaryFilters(mNianFen, SearchFilterFieldEnum.qiKanNianFen));
        filters.addAll(getChooseDictionaryFilters(mZuoZhe, SearchFilterFieldEnum.zuoZhe));
        filters.addAll(getChooseDictionaryFilters(mGuanJianCi, SearchFilterFieldEnum.guanJianCi));
        return filters;
    }

}
