/*
 * Filter dialog for the internationality search results. It turns the server's filter options from
 * an InternationalityFilterResp into one tree and two choice lists, pre-checking the entries
 * already present in the current FilterParam. Later it turns the user's checks back into
 * CheckedFilter objects. newInstance must supply the data before the base class calls
 * initFilterView, which fills the lists that generateFilterParam reads.
 */
package cn.fenvemex.view.activity.home.regulations.sub.internationality;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogInternationalityFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalityFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterInternationalityDialog extends BaseFilterDialog {

    private DialogInternationalityFilterBinding mBinding;

    /**
     * Set only by newInstance and dereferenced in initFilterView, so it must not be null when the
     * view is built.
     */
    private InternationalityFilterResp mFilter;

    /**
     * These three lists are built in initFilterView and read back in generateFilterParam, and
     * their items carry the check state the user edits.
     */
    private List<TreeItem> mDiYueFang;
    private List<ChooseItem> mTiaoYueLeiBie;
    private List<ChooseItem> mTiaoYueLingYu;

    public static FilterInternationalityDialog newInstance(InternationalityFilterResp filter, FilterParam filterParam) {
        Bundle args = new Bundle();
        FilterInternationalityDialog fragment = new FilterInternationalityDialog();
        fragment.mFilter = filter;
        // A null param becomes an empty FilterParam, so later reads of checkedFilters always have
        // an object.
        fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_internationality_filter;
    }

    @Override
    protected void initFilterView(View contentView) {
        mBinding = DialogInternationalityFilterBinding.bind(contentView);

        // Each list is mapped from one server field, with items pre-checked from the existing
        // checked filters of the matching SearchFilterFieldEnum.
        mDiYueFang = DataMapUtil.mapToTree(
                mFilter.getFdep(),
                CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.diYueFang)
        );
        setTree(mBinding.filterDiYueFang, mDiYueFang, false);

        mTiaoYueLeiBie = DataMapUtil.mapToChoose(mFilter.classsort_zhonglei, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.tiaoYueLeiBie));
        setChoose(mBinding.filterTiaoYueLeiBie, mTiaoYueLeiBie, false);

        mTiaoYueLingYu = DataMapUtil.mapToChoose(mFilter.classsort_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.tiaoYueLingYu));
        setChoose(mBinding.filterTiaoYueLingYu, mTiaoYueLingYu, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> checkedFilters = new ArrayList<>();

        checkedFilters.addAll(getCheckedDictionaryFilters(mDiYueFang, SearchFilterFieldEnum.diYueFang));

        checkedFilters.addAll(getChooseDictionaryFilters(mTiaoYueLeiBie, SearchFilterFieldEnum.tiaoYueLeiBie));
        checkedFilters.addAll(getChooseDictionaryFilters(mTiaoYueLingYu, SearchFilterFieldEnum.tiaoYueLingYu));

        return checkedFilters;
    }
}
