/*
 * Filter dialog that builds four sections from a LawViewpointFilterResp: a check group for
 * guanDianLeiXing, a faXueFenLei tree, and choose lists for laiYuan and nianFen. Each section is
 * pre-checked from the CheckedFilter entries in mFilterParam that carry its field. The built lists
 * are kept in fields so that generateFilterParam reads the user's later changes from the same
 * objects. newInstance stores the response and the param directly on the fragment's fields and
 * passes an empty arguments Bundle.
 */
package cn.fenvemex.view.activity.home.lawviewpoint;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogLawViewpointFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_viewpoint.LawViewpointFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 观点筛选
 */
public class LawViewpointFilterDialog extends BaseFilterDialog {
    private LawViewpointFilterResp mFilter;
    private DialogLawViewpointFilterBinding mBinding;
    private List<TreeItem> mFaXueFenLei;
    private List<ChooseItem> mLaiYuan;
    private List<ChooseItem> mNianFen;
    private boolean mHideGuanDianLeiXing;


    public static LawViewpointFilterDialog newInstance(LawViewpointFilterResp filter, BaseFilterDialog.FilterParam param) {
        Bundle args = new Bundle();

        LawViewpointFilterDialog fragment = new LawViewpointFilterDialog();
        fragment.mFilter = filter;
        // A null param becomes an empty FilterParam, so initFilterView can read checkedFilters
        // without a null check.
        fragment.mFilterParam = param != null ? param : new FilterParam();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can be called before or after the view exists. Before, only the flag is set and
     * initFilterView applies it. After, the views are hidden at once. It returns this for
     * chaining.
     */
    public LawViewpointFilterDialog hideGuanDianLeiXing() {
        mHideGuanDianLeiXing = true;
        if (mBinding != null) {
            mBinding.tvGuanDianLeiXingLabel.setVisibility(View.GONE);
            mBinding.cgGuanDianLeiXing.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_law_viewpoint_filter;
    }

    @Override
    protected void initFilterView(View root) {
        mBinding = DialogLawViewpointFilterBinding.bind(root);

        // 观点类型
        DataMapUtil.setChecked(mFilter.guanDianLeiXing, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.guanDianLeiXing));
        // The response's own guanDianLeiXing list backs the check group, and generateFilterParam
        // reads the selection back from that same list.
        new FilterItemHelper(mBinding.cgGuanDianLeiXing, mFilter.guanDianLeiXing, false);
        if (mHideGuanDianLeiXing) {
            hideGuanDianLeiXing();
        }

        // 法学分类
        mFaXueFenLei = DataMapUtil.mapToTree(mFilter.classsort_sort_id, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.faXueFenLei));
        setTree(mBinding.filterFaXueFenLei, mFaXueFenLei, false);

        // 来源
        mLaiYuan = DataMapUtil.mapToChoose(mFilter.classsort_flsy_recommend, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.laiYuan));
        setChoose(mBinding.filterSource, mLaiYuan, false);

        // 年份
        mNianFen = DataMapUtil.mapToChoose(mFilter.classsort_chuban_year, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.nianFen));
        setChoose(mBinding.filterYears, mNianFen, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> result = new ArrayList<>();
        // Collects each section's current selection in a fixed order: guanDianLeiXing,
        // faXueFenLei, laiYuan, nianFen.
        result.addAll(getDictionaryFilters(mFilter.guanDianLeiXing, SearchFilterFieldEnum.guanDianLeiXing));
        result.addAll(getCheckedDictionaryFilters(mFaXueFenLei, SearchFilterFieldEnum.faXueFenLei));
        result.addAll(getChooseDictionaryFilters(mLaiYuan, SearchFilterFieldEnum.laiYuan));
        result.addAll(getChooseDictionaryFilters(mNianFen, SearchFilterFieldEnum.nianFen));
        return result;
    }
}
