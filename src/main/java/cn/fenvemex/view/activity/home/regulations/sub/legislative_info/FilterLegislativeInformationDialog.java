/*
 * Shows a filter dialog with one group of choices, the classsort_fdep list of a
 * LegislativeInformationFilterResp. Before the group is bound to cgFdep, the gongBuJiGuan filters
 * already held in the FilterParam are marked as checked. generateFilterParam then turns the group
 * back into CheckedFilter items under that same field.
 */
package cn.fenvemex.view.activity.home.regulations.sub.legislative_info;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogLegislativeInformationFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterLegislativeInformationDialog extends BaseFilterDialog {
    private DialogLegislativeInformationFilterBinding mBinding;
    private LegislativeInformationFilterResp mFilter;

    /**
     * The filter response and the param are kept in fields, and the bundle given to setArguments
     * stays empty. A null filterParam is replaced by a new FilterParam, so mFilterParam is never
     * null afterwards.
     */
    public static FilterLegislativeInformationDialog newInstance(LegislativeInformationFilterResp filter, FilterParam filterParam) {
        Bundle bundle = new Bundle();
        FilterLegislativeInformationDialog fragment = new FilterLegislativeInformationDialog();
        fragment.mFilter = filter;
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_legislative_information_filter;
    }

    @Override
    protected void initFilterView(View view) {
        mBinding = DialogLegislativeInformationFilterBinding.bind(view);
        // Checking has to come first, because FilterItemHelper builds the chips from the
        // already-marked classsort_fdep list.
        DataMapUtil.setChecked(mFilter.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
        new FilterItemHelper(mBinding.cgFdep, mFilter.classsort_fdep, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> params = new ArrayList<>();
        // The base-class helper collects entries from the same list that initFilterView bound,
        // tagging each with gongBuJiGuan.
        params.addAll(getDictionaryFilters(mFilter.classsort_fdep, SearchFilterFieldEnum.gongBuJiGuan));

        return params;
    }
}
