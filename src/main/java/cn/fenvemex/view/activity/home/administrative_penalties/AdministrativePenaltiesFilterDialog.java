/*
 * A filter dialog for administrative-penalty search results. It turns the server's left-navigation
 * data (mFilter) into eight filter groups, each pre-set from the filters already chosen in
 * mFilterParam. On confirm it flattens the user's picks back into one CheckedFilter list.
 * newInstance must set mFilter and mFilterParam before the view is built, because initFilterView
 * reads both. generateFilterParam then reads the same list fields that initFilterView filled. The
 * region tree loads its lower levels lazily, fetching children from the server when a node's
 * triangle is tapped.
 */
package cn.fenvemex.view.activity.home.administrative_penalties;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogAdministrativePenaltiesFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp.LeftNav.FilterItem;
import cn.fenvemex.http.api.administrative_penalties.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.adapter.FilterItemHelper;
import cn.fenvemex.view.adapter.TreeAdapter;
import cn.fenvemex.view.fragment.dialog.TreeDialog;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * Fills the three hooks of BaseFilterDialog: the layout id, view setup from the stored data, and
 * turning the current selection into filters.
 */
public class AdministrativePenaltiesFilterDialog extends BaseFilterDialog {

    /**
     * Held only on the instance; the Bundle given to setArguments is left empty.
     */
    private AdministrativePenaltiesSearchResp.LeftNav mFilter;//筛选项

    public static AdministrativePenaltiesFilterDialog newInstance(AdministrativePenaltiesSearchResp.LeftNav filter, FilterParam param) {
        Bundle args = new Bundle();
        AdministrativePenaltiesFilterDialog fragment = new AdministrativePenaltiesFilterDialog();
        fragment.mFilter = filter;
        // A null param is swapped for a fresh FilterParam so mFilterParam itself is never null
        // when initFilterView reads it.
        fragment.mFilterParam = param == null ? new FilterParam() : param;
        fragment.setArguments(args);
        return fragment;
    }

    private DialogAdministrativePenaltiesFilterBinding mBinding;
    /**
     * Each list backs one widget group and keeps its check state on the items themselves, so
     * generateFilterParam reads these same objects back instead of asking the views.
     */
    private List<TreeItem> mZhuTiFenLei;
    private List<ChooseItem> mXingZhenChuFaZhongLei;
    private List<DictionaryEntity> mXingZhenChuFaDuiXiang;
    private List<ChooseItem> mXingZhenChuFaShiShiJiGuan;
    private List<TreeItem> mXingZhenChuFaDiYuFanWei;
    private List<DictionaryEntity> mXingZhenChuFaJiBie;
    private List<ChooseItem> mXingZhenChuFaRiQi;
    private List<ChooseItem> mFaMoZongE;

    @Override
    protected int getFilterLayoutResId() {
        return R.layout.dialog_administrative_penalties_filter;
    }

    @Override
    protected void initFilterView(View filterView) {
        mBinding = DialogAdministrativePenaltiesFilterBinding.bind(filterView);
        // Each group follows one pattern: pick out the earlier checked filters for its own field,
        // hand them to the matching LeftNav builder, then bind the result to its view with
        // multi-select off.
        mZhuTiFenLei = mFilter.getSubjectTreeList(CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
        setTree(mBinding.filterSubjectTree, mZhuTiFenLei, false);

        mXingZhenChuFaZhongLei = mFilter.getPenaltyCategoryList(CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei));
        setChoose(mBinding.filterCategory, mXingZhenChuFaZhongLei, false);

        mXingZhenChuFaDuiXiang = mFilter.getCounterpartTypeList(CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDuiXiang));
        new FilterItemHelper(mBinding.cgTarget, mXingZhenChuFaDuiXiang, false);//处罚对象

        mXingZhenChuFaShiShiJiGuan = mFilter.getAdminOrgList(CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan));
        setChoose(mBinding.filterAdminOrg, mXingZhenChuFaShiShiJiGuan, false);

        // One tree covers province, city and district, so the earlier filters of all three levels
        // are merged here; the same list is reused when children are fetched later, so lazily
        // loaded nodes get the same earlier selections.
        List<CheckedFilter> chooseCheckedFilters = new ArrayList<>();//地域需要的筛选项
        List<CheckedFilter> sheng = CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen);
        if (EmptyUtils.isNotEmpty(sheng)) { chooseCheckedFilters.addAll(sheng); }
        List<CheckedFilter> shi = CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi);
        if (EmptyUtils.isNotEmpty(shi)) { chooseCheckedFilters.addAll(shi); }
        List<CheckedFilter> qu = CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu);
        if (EmptyUtils.isNotEmpty(qu)) { chooseCheckedFilters.addAll(qu); }
        mXingZhenChuFaDiYuFanWei = mFilter.getRegionList(chooseCheckedFilters);
        setTree(mBinding.filterArea, mXingZhenChuFaDiYuFanWei, false, new TreeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(TreeAdapter adapter, TreeItem data) {
                //点击的地方，一路往上全部选中，兄弟全部取消
                TreeItem.clearAllChecked(mXingZhenChuFaDiYuFanWei);
                data.isChecked = true;
                TreeItem.setParentChecked(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTriangle(TreeAdapter adapter, TreeItem data) {
                // Set before the request is sent so the adapter redraws the node in its loading
                // state while the fetch runs.
                data.isLoading = true;//三角形消失
                adapter.notifyDataSetChanged();
                // The node's tag holds its FilterItem, and that item's id is sent as the province
                // code for the lookup.
                FilterItem filterItem = (FilterItem) data.tag;
                getSubDistrictByProvinceId(filterItem.id, subDistricts -> {
                    // Cleared on both paths, since the callback also runs with null after a failed
                    // request.
                    data.isLoading = false;
                    if (EmptyUtils.isNotEmpty(subDistricts)) {//有数据
                        // A node that has never been expanded may still have no child list.
                        if (data.children == null) {
                            data.children = new ArrayList<>();
                        }
                        for (FilterItem subDistrict : subDistricts) {
                            // Each fetched item is built with this node as its parent and with the
                            // merged region filters, so earlier picks at city or district level
                            // show as checked.
                            TreeItem treeItem = subDistrict.asTreeItem(data, chooseCheckedFilters);
                            data.children.add(treeItem);
                        }
                        // Expanded only when children arrived; on a null or empty result the node
                        // stays collapsed and just redraws.
                        data.isExpand = true;
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        });

        mXingZhenChuFaJiBie = mFilter.getPenaltyLevelList(CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie));
        new FilterItemHelper(mBinding.cgLevel, mXingZhenChuFaJiBie, false);//级别

        List<CheckedFilter> xingZhengChuFaDate = CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDate);
        mXingZhenChuFaRiQi = mFilter.getPunishDateList(xingZhengChuFaDate);//日期
        setChoose(mBinding.filterDate, mXingZhenChuFaRiQi, false);

        List<CheckedFilter> faMoZongJinE = CheckedFilter.getCheckedFiltersByField(mFilterParam.checkedFilters, SearchFilterFieldEnum.faMoZongJinE);
        mFaMoZongE = mFilter.getPenaltyAmountList(faMoZongJinE);//罚没总金额
        setChoose(mBinding.filterAmount, mFaMoZongE, false);
    }

    @Override
    protected List<CheckedFilter> generateFilterParam() {
        // Groups are added in a fixed order (subject, category, target, organ, region, level,
        // date, amount), so the output is ordered by group; a group with nothing checked adds
        // nothing, and an empty list means no filters at all.
        List<CheckedFilter> result = new ArrayList<>();
        List<FilterItem> zhuTiFenLeiCheckedTags = AdministrativePenaltiesSearchResp.LeftNav.getTreeCheckedItems(mZhuTiFenLei);
        if (EmptyUtils.isNotEmpty(zhuTiFenLeiCheckedTags)) {
            result.addAll(zhuTiFenLeiCheckedTags.stream().map(checkedTag -> new CheckedFilter(checkedTag.id, checkedTag.name, SearchFilterFieldEnum.zhuTiFenLei)).collect(Collectors.toList()));
        }
        List<FilterItem> xingZhengChuFaZhongLeiCheckedTags = AdministrativePenaltiesSearchResp.LeftNav.getChooseCheckedItems(mXingZhenChuFaZhongLei);
        if (EmptyUtils.isNotEmpty(xingZhengChuFaZhongLeiCheckedTags)) {
            result.addAll(xingZhengChuFaZhongLeiCheckedTags.stream().map(checkedTag -> new CheckedFilter(checkedTag.id, checkedTag.name, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei)).collect(Collectors.toList()));
        }
        //行政处罚对象
        if (EmptyUtils.isNotEmpty(mXingZhenChuFaDuiXiang)) {
            // Dictionary groups have no LeftNav helper, so checked items are filtered directly and
            // mapped with dh as the id and sort_name as the shown name.
            List<CheckedFilter> xzcfdx = mXingZhenChuFaDuiXiang.stream().filter(item -> item.isChecked).map(checkedTag -> new CheckedFilter(checkedTag.dh, checkedTag.sort_name, SearchFilterFieldEnum.xingZhengChuFaDuiXiang)).collect(Collectors.toList());
            result.addAll(xzcfdx);
        }
        //行政处罚的实施机关
        List<FilterItem> xingZhengChuFaShiShiJiGuanCheckedTags = AdministrativePenaltiesSearchResp.LeftNav.getChooseCheckedItems(mXingZhenChuFaShiShiJiGuan);
        if (EmptyUtils.isNotEmpty(xingZhengChuFaShiShiJiGuanCheckedTags)) {
            result.addAll(xingZhengChuFaShiShiJiGuanCheckedTags.stream().map(checkedTag -> new CheckedFilter(checkedTag.id, checkedTag.name, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan)).collect(Collectors.toList()));
        }
        //行政处罚的地域范围
        List<FilterItem> xingZhengChuFaDiYuFanWeiCheckedTags = AdministrativePenaltiesSearchResp.LeftNav.getTreeCheckedItems(mXingZhenChuFaDiYuFanWei);
        if (EmptyUtils.isNotEmpty(xingZhengChuFaDiYuFanWeiCheckedTags)) {
            result.addAll(xingZhengChuFaDiYuFanWeiCheckedTags.stream().map(checkedTag -> {
                // Field is chosen from the tree level: 2 maps to city and 3 to district, and any
                // other level, such as 1, falls back to province.
                SearchFilterFieldEnum field = SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen;
                if (checkedTag.level == 2) {
                    field = SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi;
                } else if (checkedTag.level == 3) {
                    field = SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu;
                }
                return new CheckedFilter(checkedTag.id, checkedTag.name, field);
            }).collect(Collectors.toList()));
        }
        //处罚机关的级别
        if (EmptyUtils.isNotEmpty(mXingZhenChuFaJiBie)) {
            List<CheckedFilter> chuFaJiGuanDeZhiFaJiBie = mXingZhenChuFaJiBie.stream().filter(item -> item.isChecked).map(checkedTag -> new CheckedFilter(checkedTag.dh, checkedTag.sort_name, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie)).collect(Collectors.toList());
            result.addAll(chuFaJiGuanDeZhiFaJiBie);
        }
        //行政处罚日期
        List<FilterItem> chooseCheckedItems = AdministrativePenaltiesSearchResp.LeftNav.getChooseCheckedItems(mXingZhenChuFaRiQi);
        if (EmptyUtils.isNotEmpty(chooseCheckedItems)) {
            // Date options carry no separate id: the raw name is sent as the value and also passed
            // through convertDateForShow to build the label.
            result.addAll(chooseCheckedItems.stream().map(item -> new CheckedFilter(item.name, DataMapUtil.convertDateForShow(item.name), SearchFilterFieldEnum.xingZhengChuFaDate)).collect(Collectors.toList()));
        }
        //罚没总金额
        List<FilterItem> checkedTags = AdministrativePenaltiesSearchResp.LeftNav.getChooseCheckedItems(mFaMoZongE);
        if (EmptyUtils.isNotEmpty(checkedTags)) {
            // Amount ranges work like dates: the raw name is the value and convertAmountForShow
            // makes the label.
            result.addAll(checkedTags.stream().map(item -> new CheckedFilter(item.name, DataMapUtil.convertAmountForShow(item.name), SearchFilterFieldEnum.faMoZongJinE)).collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * Asks the server for the child districts of one province code and reports them through
     * dataRunnable on success or failure. The stream is composed with a LifecycleTransformer for
     * this dialog.
     */
    private void getSubDistrictByProvinceId(String province, DataRunnable<List<FilterItem>> dataRunnable) {
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("districtProvinceCode", province)
                .build();
        RetrofitManager.getInstance()
                .create(Api.class)
                .getSubDistrictByProvinceId(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<List<FilterItem>>>(this) {
                    @Override
                    public void onSuccess(Root<List<FilterItem>> listRoot) {
                        // The payload goes through unchecked and may be null or empty; the caller
                        // in onTriangle tests it before adding children.
                        dataRunnable.run(listRoot.data);
                    }

                    @Override
                    public void onErrorLegacy(int errorCode, String msg, Root<List<FilterItem>> errorData) {
                        // The base error handling runs first, then the callback receives null so
                        // the waiting node can leave its loading state.
                        super.onErrorLegacy(errorCode, msg, errorData);
                        dataRunnable.run(null);
                    }
                });
    }
}
