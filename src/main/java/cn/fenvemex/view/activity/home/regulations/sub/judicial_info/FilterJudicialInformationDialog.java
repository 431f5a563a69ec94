/*
 * Shows a filter dialog with one group of publishing-authority options taken from a filter
 * response, then turns the user's choices back into filter entries. newInstance stores the
 * response and the current filter state on the fragment. The base dialog inflates the layout
 * returned by getFilterLayoutResId. initFilterView pre-checks and renders the options, and
 * generateFilterParam reads the checked ones back when the base asks for them.
 */
package cn.fenvemex.view.activity.home.regulations.sub.judicial_info;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogJudicialInformationFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterJudicialInformationDialog extends BaseFilterDialog {

    private JudicialInformationFilterResp mFilter;
    private DialogJudicialInformationFilterBinding mBinding;

    public static FilterJudicialInformationDialog newInstance(JudicialInformationFilterResp filter, FilterParam filterParam) {
        Bundle args = new Bundle();
        FilterJudicialInformationDialog fragment = new FilterJudicialInformationDialog();
        fragment.mFilter = filter;
        // A null filter state becomes an empty FilterParam, so later reads of its checkedFilters
        // need no null check.
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_judicial_information_filter;
    }

    @Override
    protected void initFilterView(View root) {
        mBinding = DialogJudicialInformationFilterBinding.bind(root);
        // Marks the options that match previously saved gongBuJiGuan filters before the helper
        // renders them, so the dialog reopens with the earlier selection.
        DataMapUtil.setChecked(mFilter.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
        new FilterItemHelper(mBinding.cgFdep, mFilter.classsort_fdep, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> params = new ArrayList<>();
        // Only the gongBuJiGuan field is collected, since it is the only option group this dialog
        // shows.
        params.addAll(getDictionaryFilters(mFilter.classsort_fdep, SearchFilterFieldEnum.gongBuJiGuan));
        return params;
    }
}
