/*
 * Filter dialog for law-paraphrase results with four filter groups: faTiaoShiYi and shiXiaoXing as
 * flat item groups, and zhuTiFenLei and dingZhiJiGuan as trees. newInstance stores the server's
 * filter dictionaries and the current FilterParam. When the view is built, each group is marked
 * from the filters already applied for its field, and generateFilterParam reads the resulting
 * check state back into CheckedFilter objects. The faTiaoShiYi group can be hidden either before
 * or after the view exists.
 */
package cn.fenvemex.view.activity.home.law_paraphrase;

import static cn.fenvemex.enumeration.SearchFilterFieldEnum.dingZhiJiGuan;
import static cn.fenvemex.enumeration.SearchFilterFieldEnum.faTiaoShiYi;
import static cn.fenvemex.enumeration.SearchFilterFieldEnum.shiXiaoXing;
import static cn.fenvemex.enumeration.SearchFilterFieldEnum.zhuTiFenLei;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogLawParaphraseFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.http.api.law_paraphrase.LawParaphraseFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class LawParaphraseFilterDialog extends BaseFilterDialog {
    private LawParaphraseFilterResp mFilter;
    private List<TreeItem> mZhuTiFenLei;
    private List<TreeItem> mDingZhiJiGuan;
    private boolean mHideFaTiaoShiYi;
    private DialogLawParaphraseFilterBinding mBinding;

    /**
     * The filter response is kept in a field while the argument Bundle stays empty; it must be
     * non-null by the time initFilterView runs, since that method reads its lists directly. A null
     * filterParam becomes an empty FilterParam.
     */
    public static LawParaphraseFilterDialog newInstance(LawParaphraseFilterResp filter, FilterParam filterParam){
        Bundle args = new Bundle();
          LawParaphraseFilterDialog fragment = new LawParaphraseFilterDialog();
          fragment.mFilter = filter;
          fragment.mFilterParam = filterParam == null ? new FilterParam() : filterParam;
          fragment.setArguments(args);
          return fragment;
    }
    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_law_paraphrase_filter;
    }

    /**
     * Records the flag and, if the view is already bound, hides the label and group at once;
     * returns this so it can be chained after newInstance.
     */
    public LawParaphraseFilterDialog hideFaTiaoShiYi(){
        mHideFaTiaoShiYi = true;
        if(mBinding != null){
            mBinding.tvFaTiaoShiYiLabel.setVisibility(View.GONE);
            mBinding.cgFaTiaoShiYi.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void initFilterView(View filterView) {
        mBinding = DialogLawParaphraseFilterBinding.bind(filterView);
        // setChecked receives mFilter's own flat lists, and generateFilterParam later reads those
        // same lists, whereas the two trees are built fresh here from the checked filters of their
        // field.
        DataMapUtil.setChecked(mFilter.classsort_ftsy,
                CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters,faTiaoShiYi));
        new FilterItemHelper(mBinding.cgFaTiaoShiYi, mFilter.classsort_ftsy,false);

        mZhuTiFenLei = DataMapUtil.mapToTree(mFilter.classsort_sort,
                CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters,zhuTiFenLei));
        setTree(mBinding.filterZhuTiFenLei,mZhuTiFenLei,false);

        mDingZhiJiGuan = DataMapUtil.mapToTree(mFilter.classsort_fdep,
                CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters,dingZhiJiGuan));
        setTree(mBinding.filterDingZhiJiGuan,mDingZhiJiGuan,false);

        DataMapUtil.setChecked(mFilter.classsort_shixiao,
                CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters,shiXiaoXing));
        new FilterItemHelper(mBinding.cgShiXiaoXing, mFilter.classsort_shixiao,true);

        // hideFaTiaoShiYi() may have been called before the view existed
        if(mHideFaTiaoShiYi){
            mBinding.tvFaTiaoShiYiLabel.setVisibility(View.GONE);
            mBinding.cgFaTiaoShiYi.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        // Output order is faTiaoShiYi, zhuTiFenLei, dingZhiJiGuan, shiXiaoXing; the trees read
        // here are the ones built in initFilterView, so this relies on the view having been
        // initialised first.
        List<CheckedFilter> result = new ArrayList<>();
        result.addAll(getDictionaryFilters(mFilter.classsort_ftsy,faTiaoShiYi));
        result.addAll(getCheckedDictionaryFilters(mZhuTiFenLei,zhuTiFenLei));
        result.addAll(getCheckedDictionaryFilters(mDingZhiJiGuan,dingZhiJiGuan));
        result.addAll(getDictionaryFilters(mFilter.classsort_shixiao,shiXiaoXing));
        return result;
    }
}
