/*
 * Bottom sheet base class that places a subclass's filter layout inside a fixed frame with close,
 * reset and confirm buttons, and hands the user's choices back as a serializable FilterParam.
 * mFilterParam must be set before the view is created, otherwise the sheet closes itself at once.
 * onViewCreated wires the buttons, inflates getFilterLayoutResId into the scroll view, then calls
 * initFilterView. Confirm gathers generateFilterParam into a new FilterParam for the listener. The
 * protected helpers bind tree or choose lists to a FilterItemView, open TreeDialog, ChooseDialog
 * or a date picker that write the selection back as text, and turn checked items into
 * CheckedFilter lists from DictionaryEntity fields.
 */
package cn.fenvemex.view.widget.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogBaseFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.view.adapter.ChooseAdapter;
import cn.fenvemex.view.adapter.TreeAdapter;
import cn.fenvemex.view.fragment.dialog.BaseBottomSheetDialogFragment;
import cn.fenvemex.view.fragment.dialog.ChooseDialog;
import cn.fenvemex.view.fragment.dialog.TreeDialog;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.FilterItemView;
import cn.fenvemex.view.widget.PickerDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 筛选抽屉弹框基类
 */
public abstract class BaseFilterDialog extends BaseBottomSheetDialogFragment {
    /**
     * Extra key that parseParam reads the FilterParam from.
     */
    public static final String KEY_FILTER_PARAM = "key_filter_param";

    protected DialogBaseFilterBinding mBaseFilterBinding;

    /**
     * In the shown code the base class only tests this for null in onViewCreated; subclasses read
     * its contents.
     */
    protected FilterParam mFilterParam;

    /**
     * Returns null when the intent is null; if the extra is absent, getSerializableExtra also
     * gives null and the cast passes it through.
     */
    public static FilterParam parseParam(Intent data){
        if (data != null){
            return (FilterParam) data.getSerializableExtra(KEY_FILTER_PARAM);
        }
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_base_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system, the dialog has lost the filter and listeners that newInstance
        // and its caller gave it, so it closes.
        if (mFilterParam == null) {
            dismissDialog();
            return;
        }
        // skipCollapsed makes a downward drag hide the sheet instead of stopping at the collapsed
        // height, so the sheet is only ever fully open or gone.
        setSheetState(BottomSheetBehavior.STATE_EXPANDED);
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));
        BottomSheetBehavior<?> behavior = getBehavior();
        if (behavior != null){
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Binding happens after the null check, so a sheet that is closing never wires its
        // buttons.
        mBaseFilterBinding = DialogBaseFilterBinding.bind(view);
        mBaseFilterBinding.ivClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });

        // Reset only notifies the listener and closes; subclass views are not cleared here, so any
        // clearing must be done by the listener's owner.
        mBaseFilterBinding.vReset.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnResetClickListener != null){
                mOnResetClickListener.onReset();
            }
            dismissDialog();
        });

        // A fresh FilterParam is built on every confirm rather than reusing mFilterParam, and
        // generateFilterParam runs only when a listener is set; without one, confirm just closes.
        mBaseFilterBinding.vConfirm.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnConfirmClickListener != null){
                FilterParam filterParam = new FilterParam();
                filterParam.checkedFilters.addAll(generateFilterParam());
                mOnConfirmClickListener.onConfirm(filterParam);
            }
            dismissDialog();
        });

        // Inflating with a null parent means the layout_ attributes on the subclass layout's root
        // are not applied. initFilterView runs after addView, so the subclass sees a view already
        // attached to the scroll view.
        View filterView = getLayoutInflater().inflate(getFilterLayoutResId(), null);
        mBaseFilterBinding.nestedScrollView.addView(filterView);
        initFilterView(filterView);
    }

    /**
     * 子类重写，返回布局文件资源
     * @return 返回资源id
     */
    protected abstract int getFilterLayoutResId();

    /**
     * 子类重写，初始化View
     * @param filterView 初始化的View
     */
    protected abstract void initFilterView(View filterView);

    /**
     * 创建参数
     * @return 筛选参数列表
     */
    protected abstract List<CheckedFilter> generateFilterParam();

    /**
     * 设置筛选项的 输入框 内容
     * @param editText 输入框
     * @param checkedFilter 输入内容
     */
    protected void setFilterValue(AppEditText editText, CheckedFilter checkedFilter){
        // A null filter or empty text leaves the field as it is, so existing input is never
        // cleared here.
        if (EmptyUtils.isNotNull(checkedFilter)){
            if (EmptyUtils.isNotEmpty(checkedFilter.text)){
                editText.setTextAndSelectionEnd(checkedFilter.text);
            }
        }
    }

    /**
     * 设置筛选项的值
     * @param appTextView 筛选项的值控件
     * @param checkedFilters 输入的值列表
     */
    protected void setFilterValue(AppTextView appTextView, List<CheckedFilter> checkedFilters){
        // Texts are comma-joined, e.g. "A" and "B" give "A,B"; a null or empty list leaves the
        // current text unchanged.
        if (EmptyUtils.isNotEmpty(checkedFilters)){
            appTextView.setText(checkedFilters.stream().map(item -> item.text).collect(Collectors.joining(",")));
        }
    }

    /**
     * 将tree列表加载到筛选框中
     * @param filterItemView 筛选控件
     * @param treeItems tree数据
     * @param isMulti 是否多选
     */
    protected void setTree(FilterItemView filterItemView, List<TreeItem> treeItems, boolean isMulti){
        // The adapter is given the caller's own list, so check marks are written into those
        // TreeItem objects, where getCheckedDictionaryFilters later finds them. Single select
        // clears every item in the list before checking the tapped one, and a full refresh redraws
        // every row whose state may have changed.
        TreeAdapter treeAdapter = new TreeAdapter(isMulti ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox, 0);
        treeAdapter.setNewInstance(treeItems);
        treeAdapter.setOnItemClickListener(new TreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TreeItem treeItem) {
                if (isMulti){
                    treeItem.isChecked = !treeItem.isChecked;
                }else{
                    TreeItem.clearAllChecked(treeItems);
                    treeItem.isChecked = true;
                }
                treeAdapter.notifyDataSetChanged();
            }

            // Taps on the expand triangle do nothing in this variant.
            @Override
            public void onTriangle(TreeItem treeItem) {

            }
        });
        filterItemView.setAdapter(treeAdapter);
    }

    /**
     * 将tree列表加载到筛选框中
     * @param filterItemView 筛选控件
     * @param treeItems tree数据
     * @param isMulti 是否多选
     * @param onItemClickListener 子条目监听
     */
    protected void setTree(FilterItemView filterItemView, List<TreeItem> treeItems, boolean isMulti, TreeDialog.OnItemClickListener onItemClickListener){
        // This variant changes no check state itself; both taps are forwarded with the adapter, so
        // the listener must toggle items and refresh.
        TreeAdapter treeAdapter = new TreeAdapter(isMulti ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox, 0);
        treeAdapter.setNewInstance(treeItems);
        treeAdapter.setOnItemClickListener(new TreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TreeItem treeItem) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(treeAdapter, treeItem);
                }
            }

            @Override
            public void onTriangle(TreeItem treeItem) {
                if (onItemClickListener != null){
                    onItemClickListener.onTriangle(treeAdapter, treeItem);
                }
            }
        });
        filterItemView.setAdapter(treeAdapter);
    }

    /**
     * 加载Tree弹框
     * @param appTextView Tree筛选回填的控件
     * @param treeItems Tree数据
     * @param title Tree抬头
     * @param isMulti 是否多选
     */
    protected void showTreeDialog(AppTextView appTextView, List<TreeItem> treeItems, String title, boolean isMulti){
        // Taps change isChecked on treeItems at once, while appTextView changes only on confirm,
        // becoming the comma-joined texts of checked items or the empty string when none are
        // checked.
        TreeDialog.newInstance(title, treeItems)
                .setCheckedStyle(isMulti ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox)
                .setOnItemClickListener((treeAdapter, treeItem) -> {
                    if (isMulti){
                        treeItem.isChecked = !treeItem.isChecked;
                    }else{
                        TreeItem.clearAllChecked(treeItems);
                        treeItem.isChecked = true;
                    }
                    treeAdapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener(v -> {
                    List<TreeItem> checkedItems = TreeItem.getCheckedItems(treeItems);
                    appTextView.setText(EmptyUtils.isNotEmpty(checkedItems) ? checkedItems.stream().map(item -> item.text).collect(Collectors.joining(",")) : "");
                })
                .showDialog(getChildFragmentManager());
    }

    /**
     * 将choose列表加载到筛选框中
     * @param filterItemView 筛选控件
     * @param chooseItems choose数据
     * @param isMulti 是否多选
     */
    protected void setChoose(FilterItemView filterItemView, List<ChooseItem> chooseItems, boolean isMulti){
        // position indexes chooseItems directly, which holds because the adapter was given this
        // same list.
        ChooseAdapter chooseAdapter = new ChooseAdapter(isMulti ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox);
        chooseAdapter.setNewInstance(chooseItems);
        chooseAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (isMulti) {
                chooseItems.get(position).isChecked = !chooseItems.get(position).isChecked;
            }else{
                ChooseItem.clearAllChecked(chooseItems);
                chooseItems.get(position).isChecked = true;
            }
            adapter.notifyDataSetChanged();
        });
        filterItemView.setAdapter(chooseAdapter);
    }

    /**
     * 将choose列表加载到筛选框中
     * @param filterItemView 筛选控件
     * @param chooseItems choose数据
     * @param isMulti 是否多选
     * @param onItemClickListener 子条目监听
     */
    protected void setChoose(FilterItemView filterItemView, List<ChooseItem> chooseItems, boolean isMulti, OnItemClickListener onItemClickListener){
        // The caller's listener is fully responsible for check state and for refreshing the
        // adapter.
        ChooseAdapter chooseAdapter = new ChooseAdapter(isMulti ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox);
        chooseAdapter.setNewInstance(chooseItems);
        chooseAdapter.setOnItemClickListener(onItemClickListener);
        filterItemView.setAdapter(chooseAdapter);
    }

    /**
     * 加载Choose弹框
     * @param appTextView Choose筛选回填的控件
     * @param chooseItems Choose数据
     * @param title Choose抬头
     * @param isMulti 是否多选
     */
    protected void showChooseDialog(AppTextView appTextView, List<ChooseItem> chooseItems, String title, boolean isMulti){
        // On confirm, joining the texts of checked items gives the empty string when none is
        // checked, so the field is cleared in that case.
        ChooseDialog.newInstance(title, chooseItems)
                .setCheckedStyle(isMulti ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox)
                .setOnItemClickListener((adapter, chooseItem, position) -> {
                    if (isMulti) {
                        chooseItem.isChecked = !chooseItem.isChecked;
                    }else{
                        ChooseItem.clearAllChecked(chooseItems);
                        chooseItem.isChecked = true;
                    }
                    adapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener(v ->appTextView.setText(chooseItems.stream().filter(item -> item.isChecked).map(item -> item.text).collect(Collectors.joining(","))))
                .showDialog(getChildFragmentManager());
    }

    /**
     * 弹出时间选择弹框
     * @param timeTextView 时间回填的文本
     * @param title 抬头
     * @param mininal 最小时间
     * @param maximal 最大时间
     * @param init 默认展示的时间
     */
    protected void showDataDialog(AppTextView timeTextView, String title, Calendar mininal, Calendar maximal, Calendar init){
        // The bounds and initial value pass straight to the picker; the chosen date is written as
        // year-month-day with a four-digit year and zero-padded month and day.
        PickerDialog.getInstance().showDateOption(timeTextView.getContext(),
                title,
                mininal,
                maximal,
                init,
                new PickerDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(Date date) {
                        timeTextView.setText(TimeUtils.format("yyyy-MM-dd", date));
                    }
                });
    }

    /**
     * 递归列表找出所有选中的值
     * @param treeItems 列表
     * @param searchFilterFieldEnum filter字段
     * @return 过滤器列表
     */
    protected List<CheckedFilter> getCheckedDictionaryFilters(List<TreeItem> treeItems, SearchFilterFieldEnum searchFilterFieldEnum){
        // Null or empty input gives an empty list, never null. Each checked item's tag must be a
        // DictionaryEntity, or the cast throws ClassCastException; dh and sort_name become the
        // filter's first two values.
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(treeItems)){
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(treeItems);
            if (EmptyUtils.isNotEmpty(checkedItems)){
                for (TreeItem checkedItem : checkedItems){
                    DictionaryEntity dictionaryEntity = (DictionaryEntity) checkedItem.tag;
                    checkedFilters.add(new CheckedFilter(dictionaryEntity.dh, dictionaryEntity.sort_name, searchFilterFieldEnum));
                }
            }
        }
        return checkedFilters;
    }

    /**
     * 从列表中找出所有选中的值
     * @param chooseItems 列表
     * @param searchFilterFieldEnum filter字段
     * @return 过滤器列表
     */
    protected List<CheckedFilter> getChooseDictionaryFilters(List<ChooseItem> chooseItems, SearchFilterFieldEnum searchFilterFieldEnum){
        // Same mapping as the tree version, but only the flat list's own isChecked flags are read,
        // with no nesting.
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(chooseItems)){
            List<ChooseItem> checkedItems = chooseItems.stream().filter(choose -> choose.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(checkedItems)){
                for (ChooseItem checkedItem : checkedItems){
                    DictionaryEntity dictionaryEntity = (DictionaryEntity) checkedItem.tag;
                    checkedFilters.add(new CheckedFilter(dictionaryEntity.dh, dictionaryEntity.sort_name, searchFilterFieldEnum));
                }
            }
        }
        return checkedFilters;
    }

    /**
     * 从列表中找出所有选中的值
     * @param dictionaryItems 列表
     * @param searchFilterFieldEnum filter字段
     * @return 过滤器列表
     */
    protected List<CheckedFilter> getDictionaryFilters(List<DictionaryEntity> dictionaryItems, SearchFilterFieldEnum searchFilterFieldEnum){
        // Reads isChecked and fields on the entities themselves, so no tag cast is involved.
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(dictionaryItems)){
            List<DictionaryEntity> checkedItems = dictionaryItems.stream().filter(dictionaryEntity -> dictionaryEntity.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(checkedItems)){
                for (DictionaryEntity checkedItem : checkedItems){
                    checkedFilters.add(new CheckedFilter(checkedItem.dh, checkedItem.sort_name, searchFilterFieldEnum));
                }
            }
        }
        return checkedFilters;
    }

    /**
     * When null, confirm closes the sheet without calling generateFilterParam.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * Returns this so setters can be chained after construction.
     */
    public BaseFilterDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.mOnConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public interface OnConfirmClickListener{
        void onConfirm(FilterParam filterParam);
    }

    /**
     * When null, reset only closes the sheet.
     */
    private OnResetClickListener mOnResetClickListener;

    public BaseFilterDialog setOnResetClickListener(OnResetClickListener onResetClickListener){
        this.mOnResetClickListener = onResetClickListener;
        return this;
    }

    public interface OnResetClickListener{
        void onReset();
    }

    /**
     * Serializable so it can be carried as an Intent extra under KEY_FILTER_PARAM; the list starts
     * empty as a UniqueList.
     */
    public static class FilterParam implements Serializable{
        public List<CheckedFilter> checkedFilters;

        public FilterParam() {
            this.checkedFilters = new UniqueList<>();
        }

        /**
         * Removal is delegated to CheckedFilter.delCheckedFilter on this instance's list.
         */
        public void delParam(CheckedFilter checkedFilter){
            CheckedFilter.delCheckedFilter(checkedFilters, checkedFilter);
        }
    }
}
