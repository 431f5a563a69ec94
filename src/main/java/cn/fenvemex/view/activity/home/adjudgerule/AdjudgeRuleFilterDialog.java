/*
 * Shows the filter panel for adjudge-rule results, built from an AdjudgeRuleFilterResp the caller
 * already has plus the picks in the caller's FilterParam. initFilterView marks earlier picks,
 * builds the rule chips, three trees and a choose list, and hands them to base-class widgets.
 * generateFilterParam later reads the checked state from those same objects. hideRule works
 * whether it is called before or after the view is bound.
 */
package cn.fenvemex.view.activity.home.adjudgerule;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogAdjudgeRuleFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.adjudge_rule.AdjudgeRuleFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class AdjudgeRuleFilterDialog extends BaseFilterDialog {
    private DialogAdjudgeRuleFilterBinding mBinding;
    private AdjudgeRuleFilterResp mFilter;
    private List<TreeItem> mAnYouTree;
    private List<TreeItem> mShenLiChengXu;
    private List<TreeItem> mXingFa;
    private List<ChooseItem> mCaiPanJieGuo;

    /**
     * Remembers a hideRule call made before the binding exists, so initFilterView can apply it
     * once the views are there.
     */
    private boolean mHideRule;

    /**
     * The filter and param are set on fields rather than stored in the Bundle, so the args stay
     * empty. filter must be non-null, because initFilterView reads its lists without a check. A
     * null filterParam becomes an empty FilterParam.
     */
    public static AdjudgeRuleFilterDialog newInstance(AdjudgeRuleFilterResp filter, FilterParam filterParam) {
        Bundle args = new Bundle();
        AdjudgeRuleFilterDialog fragment = new AdjudgeRuleFilterDialog();
        fragment.mFilter = filter;
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the view is already bound, the rule label and chip group are hidden at once; otherwise
     * only the flag is set. It returns this so the call can be chained after newInstance.
     */
    public AdjudgeRuleFilterDialog hideRule() {
        this.mHideRule = true;
        if (this.mBinding != null) {
            this.mBinding.tvAdjudgeRuleLabel.setVisibility(View.GONE);
            this.mBinding.cgAdjudgeRule.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_adjudge_rule_filter;
    }

    @Override
    protected void initFilterView(View view) {
        this.mBinding = DialogAdjudgeRuleFilterBinding.bind(view);

        // Checked flags are set in place on the response's classsort_rule entries.
        // generateFilterParam reads that same list, so the rule picks live on mFilter itself
        // rather than in a separate list.
        DataMapUtil.setChecked(mFilter.classsort_rule, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.caiPanGuiZe));
        new FilterItemHelper(this.mBinding.cgAdjudgeRule, mFilter.classsort_rule, false);

        // Applies a hideRule call that arrived before binding.
        if (this.mHideRule) {
            this.hideRule();
        }

        this.mAnYouTree = DataMapUtil.mapToTree(mFilter.classsort_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.anYou));
        setTree(this.mBinding.filterAnYou, this.mAnYouTree, false);

        this.mShenLiChengXu = DataMapUtil.mapToTree(mFilter.classsort_slcx, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.shenLiChenXu));
        setTree(this.mBinding.filterShenLiChengXu, this.mShenLiChengXu, false);

        this.mXingFa = DataMapUtil.mapToTree(mFilter.classsort_xingfa, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingFa));
        setTree(this.mBinding.filterXingFa, this.mXingFa, false);

        this.mCaiPanJieGuo = DataMapUtil.mapToChoose(mFilter.classsort_result, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.caiPanJieGuo));
        setChoose(this.mBinding.filterCaiPanJieGuo, this.mCaiPanJieGuo, false);

    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> checkedFilterList = new ArrayList<>();
        checkedFilterList.addAll(getDictionaryFilters(this.mFilter.classsort_rule, SearchFilterFieldEnum.caiPanGuiZe));
        checkedFilterList.addAll(getCheckedDictionaryFilters(this.mAnYouTree, SearchFilterFieldEnum.anYou));
        checkedFilterList.addAll(getCheckedDictionaryFilters(this.mShenLiChengXu, SearchFilterFieldEnum.shenLiChenXu));
        checkedFilterList.addAll(getCheckedDictionaryFilters(this.mXingFa, SearchFilterFieldEnum.xingFa));
        checkedFilterList.addAll(getChooseDictionaryFilters(this.mCaiPanJieGuo, SearchFilterFieldEnum.caiPanJieGuo));
        return checkedFilterList;
    }
}
