/*
 * Filter dialog with one group, case source, built from a dictionary list. newInstance stores the
 * list and the filter parameters, using empty parameters when none are given. initFilterView marks
 * entries that match earlier case-source filters and hands the list to FilterItemHelper for the
 * origin group. generateFilterParam turns the checked dictionary entries back into case-source
 * filters through the base class.
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogTiantongSearchFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class TianTongFilterDialog extends BaseFilterDialog {

    static public TianTongFilterDialog newInstance(List<DictionaryEntity> filterList, FilterParam filterParam) {
        // The arguments bundle stays empty; the list and parameters are passed through fields
        // instead.
        Bundle args = new Bundle();
        TianTongFilterDialog fragment = new TianTongFilterDialog();
        fragment.mFilterList = filterList;
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.setArguments(args);
        return fragment;
    }

    private DialogTiantongSearchFilterBinding mBinding;
    private List<DictionaryEntity> mFilterList;

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_tiantong_search_filter;
    }

    @Override
    protected void initFilterView(View view) {
        mBinding = DialogTiantongSearchFilterBinding.bind(view);
        // Check marks must be set on mFilterList before FilterItemHelper builds the group from it.
        DataMapUtil.setChecked(mFilterList, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.anLiLaiYuan));
        new FilterItemHelper(mBinding.cgOrigin, mFilterList, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        checkedFilters.addAll(getDictionaryFilters(mFilterList, SearchFilterFieldEnum.anLiLaiYuan));
        return checkedFilters;
    }

}
