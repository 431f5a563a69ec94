/*
 * Builds the law-document filter panel from a LawDocumentFilterResp and turns the user's picks
 * back into a CheckedFilter list. newInstance stores the response and the current FilterParam.
 * initFilterView marks the entries chosen before and binds two flat chip groups and two trees.
 * generateFilterParam reads those same lists, so it must run after initFilterView.
 */
package cn.fenvemex.view.activity.home.law_document;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogLawDocumentFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_document.LawDocumentFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class LawDocumentFilterDialog extends BaseFilterDialog {

    private DialogLawDocumentFilterBinding mBinding;

    /**
     * Held in a field rather than in the argument Bundle. initFilterView dereferences it, so
     * newInstance needs a non-null response.
     */
    private LawDocumentFilterResp mFilter;

    /**
     * Tree copies of classsort_sort and classsort_fdep, built in initFilterView. Their checked
     * flags are what generateFilterParam reads for these two groups.
     */
    private List<TreeItem> mWenShuLeiBie;
    private List<TreeItem> mGongBuJiGuan;

    public static LawDocumentFilterDialog newInstance(LawDocumentFilterResp filter, FilterParam param) {
        Bundle args = new Bundle();
        LawDocumentFilterDialog fragment = new LawDocumentFilterDialog();
        fragment.mFilter = filter;
        // A null param becomes an empty FilterParam, so mFilterParam itself is never null.
        fragment.mFilterParam = param == null ? new FilterParam() : param;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_law_document_filter;
    }

    @Override
    protected void initFilterView(View view) {
        mBinding = DialogLawDocumentFilterBinding.bind(view);

        // Flat groups are marked in place on the response list, so the chip group and
        // generateFilterParam see the same checked entries.
        DataMapUtil.setChecked(mFilter.classsort_docstyle, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.faLvWenShuYangShi));
        new FilterItemHelper(mBinding.cgDocStyle, mFilter.classsort_docstyle, false);

        mWenShuLeiBie = DataMapUtil.mapToTree(mFilter.classsort_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.wenShuLeiBie));
        setTree(mBinding.filterWenShuLeiBie, mWenShuLeiBie, false);

        DataMapUtil.setChecked(mFilter.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
        new FilterItemHelper(mBinding.cgShiXiaoXing, mFilter.classsort_shixiao, false);

        mGongBuJiGuan = DataMapUtil.mapToTree(mFilter.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
        setTree(mBinding.filterGongBuJiGuan, mGongBuJiGuan, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        // Groups are appended in view order: classsort_docstyle, the mWenShuLeiBie tree,
        // classsort_shixiao, then the mGongBuJiGuan tree.
        List<CheckedFilter> list = new ArrayList<>();
        list.addAll(getDictionaryFilters(mFilter.classsort_docstyle, SearchFilterFieldEnum.faLvWenShuYangShi));
        list.addAll(getCheckedDictionaryFilters(mWenShuLeiBie, SearchFilterFieldEnum.wenShuLeiBie));
        list.addAll(getDictionaryFilters(mFilter.classsort_shixiao, SearchFilterFieldEnum.shiXiaoXing));
        list.addAll(getCheckedDictionaryFilters(mGongBuJiGuan, SearchFilterFieldEnum.gongBuJiGuan));
        return list;
    }
}
