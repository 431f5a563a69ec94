/*
 * Builds the filter panel for local regulations and turns the user's choices back into a list of
 * CheckedFilter values. newInstance takes the server's filter options and the current filter
 * parameters. initFilterView fills three sections, subject category, validity and issuing body,
 * from those options together with the filters already checked for each field. generateFilterParam
 * later reads the same three sections back in the same order. It reads the two tree lists built in
 * initFilterView, so the view must be initialised before parameters are generated.
 */
package cn.fenvemex.view.activity.home.regulations.sub.local_regulations;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogLocalRegulationsFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterLocalRegulationsDialog extends BaseFilterDialog {

    private LocalRegulationsFilterResp mFilter;
    private DialogLocalRegulationsFilterBinding mBinding;
    /**
     * Tree built from the subject-category options and kept so generateFilterParam can read the
     * checked nodes from the same objects the view shows.
     */
    private List<TreeItem> mZhuTiFenLei;
    /**
     * Same role as the subject-category tree, for the issuing-body options.
     */
    private List<TreeItem> mDingZhiJiGuan;

    public static FilterLocalRegulationsDialog newInstance(LocalRegulationsFilterResp filter, FilterParam filterParam) {
        Bundle args = new Bundle();
        FilterLocalRegulationsDialog fragment = new FilterLocalRegulationsDialog();
        fragment.mFilter = filter;
        // A null filterParam is replaced by an empty one so initFilterView can read checkedFilters
        // without a null check.
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_local_regulations_filter;
    }

    @Override
    protected void initFilterView(View root) {
        mBinding = DialogLocalRegulationsFilterBinding.bind(root);

        mZhuTiFenLei = DataMapUtil.mapToTree(mFilter.classsort_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
        setTree(mBinding.filterZhuTiFenLei, mZhuTiFenLei, false);

        // Validity is a flat section: the checked state is applied to the option list inside the
        // response itself, and generateFilterParam later reads that same list.
        DataMapUtil.setChecked(mFilter.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
        new FilterItemHelper(mBinding.cgShixiao, mFilter.classsort_shixiao, false);

        mDingZhiJiGuan = DataMapUtil.mapToTree(mFilter.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
        setTree(mBinding.filterDingZhiJiGuan, mDingZhiJiGuan, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        // Result order is subject category, then validity, then issuing body; an empty list means
        // nothing was selected in any section.
        List<CheckedFilter> filterList = new ArrayList<>();

        filterList.addAll(getCheckedDictionaryFilters(mZhuTiFenLei, SearchFilterFieldEnum.zhuTiFenLei));

        filterList.addAll(getDictionaryFilters(mFilter.classsort_shixiao, SearchFilterFieldEnum.shiXiaoXing));

        filterList.addAll(getCheckedDictionaryFilters(mDingZhiJiGuan, SearchFilterFieldEnum.dingZhiJiGuan));

        return filterList;
    }
}
