/*
 * Builds the category filter for one region's regulation search. newInstance stores the region's
 * filter options, the previous FilterParam and the region Type. initFilterView then turns the
 * options into a tree with earlier selections pre-checked, and generateFilterParam reads the
 * checked nodes back. Both steps go through getSearchFilterField, so selections are restored under
 * the same field they are emitted under.
 */
package cn.fenvemex.view.activity.home.regulations.sub.gat;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogHongkongMacauTaiwanFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规-港澳台法规-筛选
 */
public class FilterHongkongMacauTaiwanDialog extends BaseFilterDialog {
    /**
     * 传递的参数
     */
    private HongkongMacauTaiwanFilterResp mFilter;
    private HongkongMacauTaiwanActivity.Type mType;
    private DialogHongkongMacauTaiwanFilterBinding mBinding;

    /** 分类 */
    private List<TreeItem> mFenLei;

    public static FilterHongkongMacauTaiwanDialog newInstance(HongkongMacauTaiwanFilterResp filter, FilterParam filterParam, HongkongMacauTaiwanActivity.Type type) {
        Bundle args = new Bundle();
        FilterHongkongMacauTaiwanDialog fragment = new FilterHongkongMacauTaiwanDialog();
        fragment.mFilter = filter;
        // A null filterParam is replaced with an empty FilterParam, so initFilterView can read
        // mFilterParam.checkedFilters without a null check on the parameter object.
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.mType = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_hongkong_macau_taiwan_filter;
    }

    /**
     * Maps the region to the field its selections are tagged with: Hongkong and Macau use their
     * fenLei field and Taiwan its leiBie field. The final return covers any value the switch does
     * not match.
     */
    private SearchFilterFieldEnum getSearchFilterField() {
        switch (mType) {
            case Hongkong:
                return SearchFilterFieldEnum.fenLei_hk;
            case Macau:
                return SearchFilterFieldEnum.fenLei_am;
            case Taiwan:
                return SearchFilterFieldEnum.leiBie_tw;
        }
        return SearchFilterFieldEnum.fenLei_hk;
    }

    @Override
    protected void initFilterView(View root) {
        mBinding = DialogHongkongMacauTaiwanFilterBinding.bind(root);
        // Needs newInstance to have set mFilter. Only earlier selections tagged with this region's
        // field are passed in, so a Hongkong selection is not pre-checked in the Taiwan dialog.
        mFenLei = DataMapUtil.mapToTree(mFilter.classsort_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, getSearchFilterField()));
        setTree(mBinding.filterFenLei, mFenLei, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> searchFilterItems = new ArrayList<>();
        // Returns only the checked category nodes, tagged with the same field that initFilterView
        // filtered on, so reopening the dialog re-checks them.
        searchFilterItems.addAll(getCheckedDictionaryFilters(mFenLei, getSearchFilterField()));
        return searchFilterItems;
    }
}
