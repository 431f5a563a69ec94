/*
 * A filter dialog built from an already fetched CountryLawFilterResp. newInstance stores the
 * response, the previous selection (or a new FilterParam) and whether the shixiao section is
 * shown. initFilterView maps three dictionary sections into trees pre-checked from that selection,
 * and marks the shixiao entries directly on the response's own list. generateFilterParam reads all
 * four sections back into one list of CheckedFilter.
 */
package cn.fenvemex.view.activity.home.regulations.sub.country_law;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogCountryLawFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawFilterResp;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterCountryLawDialog extends BaseFilterDialog {

    /**
     * The response, the selection and the flag are held in fields; the arguments Bundle stays
     * empty.
     */
    public static FilterCountryLawDialog newInstance(CountryLawFilterResp filter, FilterParam param, boolean showShiXiao) {
        Bundle args = new Bundle();

        FilterCountryLawDialog dialog = new FilterCountryLawDialog();
        dialog.mFilter = filter;
        dialog.mFilterParam = param == null ? new FilterParam() : param;
        dialog.mShowShiXiao = showShiXiao;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_country_law_filter;
    }

    @Override
    protected void initFilterView(View view) {
        mBinding = DialogCountryLawFilterBinding.bind(view);
        mZhuTiFenLei = DataMapUtil.mapToTree(mFilter.classsort_sort, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
        setTree(mBinding.filterZhuTiFenLei, mZhuTiFenLei, false);
        mXiaoLiDengJi = DataMapUtil.mapToTree(mFilter.classsort_xiaoli, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));
        setTree(mBinding.filterXiaoLiDengJi, mXiaoLiDengJi, false);
        mDingZhiJiGuan = DataMapUtil.mapToTree(mFilter.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
        setTree(mBinding.filterDingZhiJiGuan, mDingZhiJiGuan, false);
        // The shixiao entries are not copied into a tree. Their checked state is set on
        // mFilter.classsort_shixiao itself, the same list FilterItemHelper displays and
        // generateFilterParam reads back.
        DataMapUtil.setChecked(mFilter.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
        new FilterItemHelper(mBinding.cgShixiao, mFilter.classsort_shixiao, false);

        // This only changes visibility; generateFilterParam still reads the shixiao list.
        if (!mShowShiXiao) {
            mBinding.vShixiaoLabel.setVisibility(View.GONE);
            mBinding.cgShixiao.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        List<CheckedFilter> filters = new ArrayList<>();
        filters.addAll(getCheckedDictionaryFilters(mZhuTiFenLei, SearchFilterFieldEnum.zhuTiFenLei));
        filters.addAll(getCheckedDictionaryFilters(mXiaoLiDengJi, SearchFilterFieldEnum.xiaoLiDengJi));
        filters.addAll(getCheckedDictionaryFilters(mDingZhiJiGuan, SearchFilterFieldEnum.dingZhiJiGuan));
        filters.addAll(getDictionaryFilters(mFilter.classsort_shixiao, SearchFilterFieldEnum.shiXiaoXing));
        return filters;
    }

    private CountryLawFilterResp mFilter;

    private DialogCountryLawFilterBinding mBinding;

    private List<TreeItem> mZhuTiFenLei;
    private List<TreeItem> mXiaoLiDengJi;
    private List<TreeItem> mDingZhiJiGuan;
    private boolean mShowShiXiao;
}
