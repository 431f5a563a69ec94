/*
 * Advanced-search screen for administrative penalty records, built on BaseAdvanceSearchActivity.
 * It hides the base title and full-text rows and restores earlier choices from
 * mSearchParam.checkedFilters into text fields and pickers. Five picker option lists are fetched
 * from Api at most once per screen and cached in fields: initView prefetches them silently, and
 * each click reuses the cache or fetches with a progress indicator before opening the dialog. The
 * penalty-target list is built locally from two fixed labels. generateAdvanceParam turns the bound
 * views and cached lists back into CheckedFilter entries, and doAdvanceSearch drops title and
 * full-text filters before handing off to the base class.
 */
package cn.fenvemex.view.activity.home.administrative_penalties;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.fenvemex.databinding.LayoutAdministrativePenaltiesAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;
import cn.fenvemex.http.api.administrative_penalties.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * The cached option lists double as selection state: dialogs flip isChecked on their items, and
 * generateAdvanceParam later reads those flags, so the same list instances must survive between
 * opening a dialog and submitting the search.
 */
public class AdministrativePenaltiesAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    /**
     * Bound in initOtherConditionView; clearAllEditFocus, the dialog handlers and
     * generateAdvanceParam all reach the views through it.
     */
    private LayoutAdministrativePenaltiesAdvanceSearchBinding mBinding;

    /**
     * 行政处罚的种类
     */
    public List<ChooseItem> mXingZhengChuFaDeZhongLei;
    /**
     * 行政处罚对象
     */
    public List<ChooseItem> mXingZhengChuFaDuiXiang;
    /**
     * 主题分类
     */
    public List<TreeItem> mZhuTiFenLei;
    /**
     * 行政处罚的实施机关
     */
    public List<ChooseItem> mXingZhengChuFaDeShiShiJiGuan;
    /**
     * 行政处罚的执法地域范围
     */
    public List<TreeItem> mXingZhengChuFaZhiFaDeDiYuFanWei;
    /**
     * 处罚机关的执法级别
     */
    public List<ChooseItem> mChuFaJiGuanDeZhiFaJiBie;

    /**
     * A null searchParam is replaced by an empty SearchParam, so the "key_advance_param" extra is
     * always present; the result comes back to the caller under requestCode.
     */
    public static void open(BaseActivity activity, SearchParam searchParam, int requestCode) {
        Intent intent = new Intent(activity, AdministrativePenaltiesAdvanceSearchActivity.class);
        if (searchParam == null) {
            searchParam = new SearchParam();
        }
        intent.putExtra("key_advance_param", searchParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        // Layout for the extra condition area; its views are the ones
        // LayoutAdministrativePenaltiesAdvanceSearchBinding binds in initOtherConditionView.
        return cn.fenvemex.R.layout.layout_administrative_penalties_advance_search;
    }

    @Override
    protected void clearAllEditFocus() {
        // The base fields are cleared first, then the six text inputs of this layout; every dialog
        // handler calls this before opening, so no input keeps focus behind a picker.
        super.clearAllEditFocus();
        mBinding.etDangShiRenMingCheng.clearFocus();
        mBinding.etTongYiSheHuiXinYongDaiMa.clearFocus();
        mBinding.etXingzhengChuFaYiJu.clearFocus();
        mBinding.etXingzhengChuFaWenHao.clearFocus();
        mBinding.etFaMoZongJinEStart.clearFocus();
        mBinding.etFaMoZongJinEEnd.clearFocus();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Silent prefetch: no progress indicator, errors not shown, no callback. A non-empty
        // result is cached, so a later click can open the dialog without waiting on the network.
        loadCategoryList(false, null);

        // The penalty-target options are fixed, so they are built here instead of fetched; each
        // label is both display text and value.
        mXingZhengChuFaDuiXiang = new ArrayList<>();
        String[] params = new String[]{"机构", "个人"};
        List<CheckedFilter> checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDuiXiang);
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            ChooseItem chooseItem = new ChooseItem(param, false, param);
            if (EmptyUtils.isNotEmpty(checkedFiltersByField)) {
                // An option starts checked when any restored filter for this field has the same
                // text, because generateAdvanceParam stores the label as both id and text.
                // Example: one restored filter whose text equals the second label leaves the first
                // option unchecked and the second checked.
                boolean check = checkedFiltersByField.stream().filter(vo -> TextUtils.equals(vo.text, param)).findAny().isPresent();
                chooseItem.isChecked = check;
            }
            mXingZhengChuFaDuiXiang.add(chooseItem);
        }

        // Same silent prefetch as above for the other four server lists; their order does not
        // matter because each writes only its own field.
        loadZhuTiFenLei(false, null);
        loadXingZhenChuFaDeShiShiJiGuan(false, null);
        loadXingzhengChuFaZhiFaDiYuFanWei(false, null);
        loadChuFaJiGuanDeZhiFaJiBei(false, null);
    }

    @Override
    protected void initOtherConditionView(View view) {
        // Title and full-text rows are hidden on this screen; doAdvanceSearch also removes any
        // filters for those two fields, so a value restored from elsewhere is not searched
        // invisibly.
        mBaseAdvanceBinding.llTitle.setVisibility(View.GONE);
        mBaseAdvanceBinding.llFullText.setVisibility(View.GONE);

        // mBinding becomes usable only from here on; the setFilterValue calls below fill each view
        // from the filters restored for its field.
        mBinding = LayoutAdministrativePenaltiesAdvanceSearchBinding.bind(view);
        // 当事人名称
        setFilterValue(mBinding.etDangShiRenMingCheng, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.dangShiRenMingChen));
        // 统一社会信用代码
        setFilterValue(mBinding.etTongYiSheHuiXinYongDaiMa, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.tongYiSheHuiXinYongDaiMa));
        // 行政处罚的种类
        mBinding.tvXingzhengChuFaDeZhongLei.setOnClickListener(this::showXingzhengChuFaDeZhongLeiDialog);
        // Each picker gets its click handler and then shows the values restored for its field; the
        // dialog later overwrites this text.
        setFilterValue(mBinding.tvXingzhengChuFaDeZhongLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaDeZhongLei));
        // 行政处罚依据
        setFilterValue(mBinding.etXingzhengChuFaYiJu, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaYiJu));
        // 行政处罚文号
        setFilterValue(mBinding.etXingzhengChuFaWenHao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaWenHao));
        // 行政处罚对象
        mBinding.tvXingZhengChuFaDuiXiang.setOnClickListener(this::showXingZhengChuFaDuiXiangDialog);
        setFilterValue(mBinding.tvXingZhengChuFaDuiXiang, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaDuiXiang));
        // 主题分类
        mBinding.tvZhuTiFenLei.setOnClickListener(this::showZhuTiFenLeiDialog);
        setFilterValue(mBinding.tvZhuTiFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.zhuTiFenLei));
        // 行政处罚的实施机关
        mBinding.tvXingzhengChuFaDeShiShiJiGuan.setOnClickListener(this::showXingZhengChuFaDeShiShiJiGuanDialog);
        setFilterValue(mBinding.tvXingzhengChuFaDeShiShiJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan));
        // 行政处罚的执法范围
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        // Region choices are saved under three fields, one per tree level (see
        // generateAdvanceParam), so the restored entries are merged in Shen, Shi, Qu order to show
        // one combined value. Empty results are skipped so addAll never receives null.
        List<CheckedFilter> checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen);
        if (EmptyUtils.isNotEmpty(checkedFiltersByField)){
            checkedFilters.addAll(checkedFiltersByField);
        }
        checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi);
        if (EmptyUtils.isNotEmpty(checkedFiltersByField)){
            checkedFilters.addAll(checkedFiltersByField);
        }
        checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu);
        if (EmptyUtils.isNotEmpty(checkedFiltersByField)){
            checkedFilters.addAll(checkedFiltersByField);
        }
        mBinding.tvXingzhengChuFaZhiFaDiYuFanWei.setOnClickListener(this::showXingzhengChuFaZhiFaDiYuFanWeiDialog);
        // The click handler is set before the restored text is shown, the same order as the other
        // pickers.
        setFilterValue(mBinding.tvXingzhengChuFaZhiFaDiYuFanWei, checkedFilters);
        // 处罚机关的执法级别
        mBinding.tvChuFaJiGuanDeZhiFaJiBei.setOnClickListener(this::showChuFaJiGuanDeZhiFaJiBeiDialog);
        setFilterValue(mBinding.tvChuFaJiGuanDeZhiFaJiBei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie));
        // 罚没总金额
        setFilterValue(mBinding.etFaMoZongJinEStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.faMoZongJinEStart));
        // Restores the upper amount bound; the id saved for it is the raw number, while its text
        // carries the unit wording.
        setFilterValue(mBinding.etFaMoZongJinEEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.faMoZongJinEEnd));
        // 出版日期
        mBinding.tvXingZhengChuFaDateStart.setOnClickListener(this::showDataStartDialog);
        // Start and end dates restore their text directly; the date dialogs later parse it back
        // with the yyyy-MM-dd pattern.
        setFilterValue(mBinding.tvXingZhengChuFaDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaDateStart));
        mBinding.tvXingZhengChuFaDateEnd.setOnClickListener(this::showDataEndDialog);
        setFilterValue(mBinding.tvXingZhengChuFaDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,
                SearchFilterFieldEnum.xingZhengChuFaDateEnd));
    }

    /**
     * Fetches the category list if it is not cached, with a progress indicator and visible errors,
     * then opens a multi-select dialog. If the fetch fails and nothing is cached, the callback
     * receives null.
     */
    private void showXingzhengChuFaDeZhongLeiDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        loadCategoryList(true, list -> showChooseDialog(mBinding.tvXingzhengChuFaDeZhongLei, list, "行政处罚的种类", true));
    }

    private void showXingZhengChuFaDuiXiangDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        // No load step: the target list is always built in initView, and the dialog opens with
        // multi-select switched off.
        showChooseDialog(mBinding.tvXingZhengChuFaDuiXiang, mXingZhengChuFaDuiXiang, "行政处罚对象", false);
    }

    private void showZhuTiFenLeiDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        // Opens the subject classification as a tree dialog once the tree is cached or fetched.
        loadZhuTiFenLei(true, list -> showTreeDialog(mBinding.tvZhuTiFenLei, list, "行政处罚的种类", true));
    }

    private void showXingZhengChuFaDeShiShiJiGuanDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        // Opens the implementing-agency list as a flat multi-select dialog after loading it.
        loadXingZhenChuFaDeShiShiJiGuan(true, list -> showChooseDialog(mBinding.tvXingzhengChuFaDeShiShiJiGuan, list, "行政处罚的实施机关", true));
    }

    private void showXingzhengChuFaZhiFaDiYuFanWeiDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        // The region tree dialog writes into the same view whose text was merged from three level
        // fields in initOtherConditionView.
        loadXingzhengChuFaZhiFaDiYuFanWei(true, list -> showTreeDialog(mBinding.tvXingzhengChuFaZhiFaDiYuFanWei, list, "行政处罚的执法范围", true));
    }

    private void showChuFaJiGuanDeZhiFaJiBeiDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        // Opens the enforcement-level list as a flat multi-select dialog after loading it.
        loadChuFaJiGuanDeZhiFaJiBei(true, list -> showChooseDialog(mBinding.tvChuFaJiGuanDeZhiFaJiBei, list, "处罚机关的执法级别", true));
    }

    private void showDataStartDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        Calendar minCalendar = Calendar.getInstance();
        // The earliest selectable date is fixed at 1900-01-01. The latest is today unless an end
        // date is filled in, which stops the start from passing the end; for example, an end of
        // 2020-06-30 makes that the maximum.
        minCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        Calendar maxCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvXingZhengChuFaDateEnd.getString())) {
            maxCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvXingZhengChuFaDateEnd.getString()));
        }
        Calendar selectCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvXingZhengChuFaDateStart.getString())) {
            // Preselects the current start date, or today when empty; the view text must be in
            // yyyy-MM-dd form or the parse will not match.
            selectCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvXingZhengChuFaDateStart.getString()));
        }
        showDataDialog(mBinding.tvXingZhengChuFaDateStart, "出版开始日期",
                minCalendar, maxCalendar, selectCalendar);
    }

    private void showDataEndDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();
        Calendar minCalendar = Calendar.getInstance();
        // Mirror of the start dialog: the minimum becomes the chosen start date when one exists,
        // else 1900-01-01, and the maximum is always today.
        minCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mBinding.tvXingZhengChuFaDateStart.getString())) {
            minCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvXingZhengChuFaDateStart.getString()));
        }
        Calendar maxCalendar = Calendar.getInstance();
        Calendar selectCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvXingZhengChuFaDateEnd.getString())) {
            // Preselects the current end date, or today when the field is empty.
            selectCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvXingZhengChuFaDateEnd.getString()));
        }
        showDataDialog(mBinding.tvXingZhengChuFaDateEnd, "出版结束日期",
                minCalendar, maxCalendar, selectCalendar);
    }

    /**
     * Cache hit: the callback runs at once with the cached list and no request is made. Cache
     * miss: a lifecycle-bound request is sent, with a progress indicator only when showDialog is
     * true. The callback runs after success and after failure alike, so callers must accept a null
     * list when nothing has ever loaded.
     */
    private void loadCategoryList(boolean showDialog, DataRunnable<List<ChooseItem>> callback) {
        if (mXingZhengChuFaDeZhongLei != null) {
            if (callback != null) {
                callback.run(mXingZhengChuFaDeZhongLei);
            }
            return;
        }
        // Asks for page 1 with up to 999 entries in one call; entries past that size are never
        // requested.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("current", 1)
                .addParam("size", 999)
                .build();
        Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> observable = RetrofitManager.getInstance().create(Api.class).categoryList(requestBody)
                .compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            // Progress is added only for user-triggered loads, so the silent prefetches in
            // initView show no indicator.
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>>(this) {
            @Override
            public void onSuccess(Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                // A null or empty payload leaves the field null, so the next call sends the
                // request again instead of caching an empty list.
                if (root.data != null && EmptyUtils.isNotEmpty(root.data)) {
                    // Items are mapped with the restored filters for this field, so options chosen
                    // in an earlier search come back pre-checked.
                    List<CheckedFilter> checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei);
                    mXingZhengChuFaDeZhongLei = DataMapUtil.mapToChoose2(root.data, checkedFiltersByField);
                }
                if (callback != null) {
                    callback.run(mXingZhengChuFaDeZhongLei);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (showDialog) {
                    // The base error handling runs only for user-triggered loads; failures of the
                    // silent prefetch stay quiet and the click retries the fetch.
                    super.onErrorLegacy(code, message, root);
                }
                if (callback != null) {
                    callback.run(mXingZhengChuFaDeZhongLei);
                }
            }
        });
    }

    /**
     * Same cache-or-fetch pattern as loadCategoryList, but the subject tree is mapped into
     * TreeItem nodes with mapToTree2.
     */
    private void loadZhuTiFenLei(boolean showDialog, DataRunnable<List<TreeItem>> callback) {
        if (mZhuTiFenLei != null) {
            if (callback != null) {
                callback.run(mZhuTiFenLei);
            }
            return;
        }
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("current", 1)
                .addParam("size", 999)
                .build();
        Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> observable = RetrofitManager.getInstance().create(Api.class).subjectTree(requestBody)
                .compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>>(this) {
            @Override
            public void onSuccess(Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (root.data != null && EmptyUtils.isNotEmpty(root.data)) {
                    List<CheckedFilter> checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei);
                    // The second null check matters because the silent prefetch and a click can
                    // both be in flight. The first response to arrive fills the field, and later
                    // ones keep that list, so checks the user has already made are not replaced.
                    if (mZhuTiFenLei == null) {
                        mZhuTiFenLei = DataMapUtil.mapToTree2(root.data, checkedFiltersByField);
                    }
                }
                if (callback != null) {
                    callback.run(mZhuTiFenLei);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (showDialog) {
                    super.onErrorLegacy(code, message, root);
                }
                if (callback != null) {
                    callback.run(mZhuTiFenLei);
                }
            }
        });
    }

    /**
     * Same cache-or-fetch pattern; the agency request takes no body and its result is mapped to a
     * flat ChooseItem list.
     */
    private void loadXingZhenChuFaDeShiShiJiGuan(boolean showDialog, DataRunnable<List<ChooseItem>> callback) {
        if (mXingZhengChuFaDeShiShiJiGuan != null) {
            if (callback != null) {
                callback.run(mXingZhengChuFaDeShiShiJiGuan);
            }
            return;
        }
        Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> observable = RetrofitManager.getInstance().create(Api.class).adminOrgTree()
                .compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>>(this) {
            @Override
            public void onSuccess(Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (root.data != null && EmptyUtils.isNotEmpty(root.data)) {
                    List<CheckedFilter> checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan);
                    if (mXingZhengChuFaDeShiShiJiGuan == null) {
                        mXingZhengChuFaDeShiShiJiGuan = DataMapUtil.mapToChoose2(root.data, checkedFiltersByField);
                    }
                }
                if (callback != null) {
                    callback.run(mXingZhengChuFaDeShiShiJiGuan);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (showDialog) {
                    super.onErrorLegacy(code, message, root);
                }
                if (callback != null) {
                    callback.run(mXingZhengChuFaDeShiShiJiGuan);
                }
            }
        });
    }

    /**
     * Same cache-or-fetch pattern for the region tree. The restored selections are gathered from
     * all three level fields, so checked nodes at any depth are marked again.
     */
    private void loadXingzhengChuFaZhiFaDiYuFanWei(boolean showDialog, DataRunnable<List<TreeItem>> callback) {
        if (mXingZhengChuFaZhiFaDeDiYuFanWei != null) {
            if (callback != null) {
                callback.run(mXingZhengChuFaZhiFaDeDiYuFanWei);
            }
            return;
        }
        Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> observable = RetrofitManager.getInstance().create(Api.class).regionTree()
                .compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>>(this) {
            @Override
            public void onSuccess(Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (root.data != null && EmptyUtils.isNotEmpty(root.data)) {
                    // Only the first successful response builds the tree, for the same in-flight
                    // reason as in loadZhuTiFenLei.
                    if (mXingZhengChuFaZhiFaDeDiYuFanWei == null) {
                        List<CheckedFilter> checkedFiltersByField = new ArrayList<>();
                        List<CheckedFilter> tempList = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen);
                        if (EmptyUtils.isNotEmpty(tempList)){
                            checkedFiltersByField.addAll(tempList);
                        }
                        tempList = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi);
                        if (EmptyUtils.isNotEmpty(tempList)){
                            checkedFiltersByField.addAll(tempList);
                        }
                        tempList = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu);
                        if (EmptyUtils.isNotEmpty(tempList)){
                            checkedFiltersByField.addAll(tempList);
                        }
                        mXingZhengChuFaZhiFaDeDiYuFanWei = DataMapUtil.mapToTree2(root.data, checkedFiltersByField);
                    }
                }
                if (callback != null) {
                    callback.run(mXingZhengChuFaZhiFaDeDiYuFanWei);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (showDialog) {
                    super.onErrorLegacy(code, message, root);
                }
                if (callback != null) {
                    callback.run(mXingZhengChuFaZhiFaDeDiYuFanWei);
                }
            }
        });
    }

    /**
     * Same cache-or-fetch pattern for the enforcement-level list, with no request body.
     */
    private void loadChuFaJiGuanDeZhiFaJiBei(boolean showDialog, DataRunnable<List<ChooseItem>> callback) {
        if (mChuFaJiGuanDeZhiFaJiBie != null) {
            if (callback != null) {
                callback.run(mChuFaJiGuanDeZhiFaJiBie);
            }
            return;
        }
        Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> observable = RetrofitManager.getInstance().create(Api.class).penaltyLevelList()
                .compose(new LifecycleTransformer<>(this));
        if (showDialog) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxHttpObserver<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>>(this) {
            @Override
            public void onSuccess(Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (root.data != null && EmptyUtils.isNotEmpty(root.data)) {
                    List<CheckedFilter> checkedFiltersByField = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie);
                    if (mChuFaJiGuanDeZhiFaJiBie == null) {
                        mChuFaJiGuanDeZhiFaJiBie = DataMapUtil.mapToChoose2(root.data, checkedFiltersByField);
                    }
                }
                if (callback != null) {
                    callback.run(mChuFaJiGuanDeZhiFaJiBie);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>> root) {
                if (showDialog) {
                    super.onErrorLegacy(code, message, root);
                }
                if (callback != null) {
                    callback.run(mChuFaJiGuanDeZhiFaJiBie);
                }
            }
        });
    }

    /**
     * Rebuilds the whole filter list from the current UI. The free-text and date fields are always
     * added, even when empty, with a null id. The amount bounds are added only when filled in. A
     * picker whose list never loaded contributes nothing, so its restored filters are dropped.
     */
    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        // 当事人名称
        checkedFilters.add(new CheckedFilter(null, mBinding.etDangShiRenMingCheng.getString(), SearchFilterFieldEnum.dangShiRenMingChen));
        // 统一社会信用代码
        checkedFilters.add(new CheckedFilter(null, mBinding.etTongYiSheHuiXinYongDaiMa.getString(), SearchFilterFieldEnum.tongYiSheHuiXinYongDaiMa));
        // 行政处罚的种类
        if (EmptyUtils.isNotEmpty(mXingZhengChuFaDeZhongLei)) {
            // Only checked items are kept; each tag must hold the FilterItem it was mapped from,
            // because its id and name become the filter values and the cast fails otherwise.
            List<ChooseItem> checkedItems = mXingZhengChuFaDeZhongLei.stream().filter(vo -> vo.isChecked).collect(Collectors.toList());
            for (ChooseItem chooseItem : checkedItems) {
                AdministrativePenaltiesSearchResp.LeftNav.FilterItem filterItem = (AdministrativePenaltiesSearchResp.LeftNav.FilterItem) chooseItem.tag;
                checkedFilters.add(new CheckedFilter(filterItem.id, filterItem.name, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei));
            }
        }
        // 行政处罚依据
        checkedFilters.add(new CheckedFilter(null, mBinding.etXingzhengChuFaYiJu.getString(), SearchFilterFieldEnum.xingZhengChuFaYiJu));
        // 行政处罚文号
        checkedFilters.add(new CheckedFilter(null, mBinding.etXingzhengChuFaWenHao.getString(), SearchFilterFieldEnum.xingZhengChuFaWenHao));
        // 行政处罚对象
        if (EmptyUtils.isNotEmpty(mXingZhengChuFaDuiXiang)) {
            List<ChooseItem> checkedItems = mXingZhengChuFaDuiXiang.stream().filter(vo -> vo.isChecked).collect(Collectors.toList());
            for (ChooseItem chooseItem : checkedItems) {
                // The label serves as both id and text, which is what initView compares against
                // when restoring.
                checkedFilters.add(new CheckedFilter(chooseItem.text, chooseItem.text, SearchFilterFieldEnum.xingZhengChuFaDuiXiang));
            }
        }
        // 主题分类
        if (EmptyUtils.isNotEmpty(mZhuTiFenLei)) {
            // getCheckedItems yields the checked tree nodes; each node's tag is cast back to
            // FilterItem in the same way.
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mZhuTiFenLei);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem chooseItem : checkedItems) {
                    AdministrativePenaltiesSearchResp.LeftNav.FilterItem filterItem = (AdministrativePenaltiesSearchResp.LeftNav.FilterItem) chooseItem.tag;
                    checkedFilters.add(new CheckedFilter(filterItem.id, filterItem.name, SearchFilterFieldEnum.zhuTiFenLei));
                }
            }
        }
        // 行政处罚的实施机关
        if (EmptyUtils.isNotEmpty(mXingZhengChuFaDeShiShiJiGuan)) {
            List<ChooseItem> checkedItems = mXingZhengChuFaDeShiShiJiGuan.stream().filter(vo -> vo.isChecked).collect(Collectors.toList());
            for (ChooseItem chooseItem : checkedItems) {
                AdministrativePenaltiesSearchResp.LeftNav.FilterItem filterItem = (AdministrativePenaltiesSearchResp.LeftNav.FilterItem) chooseItem.tag;
                checkedFilters.add(new CheckedFilter(filterItem.id, filterItem.name, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan));
            }
        }
        // 行政处罚执法的地域范围
        if (EmptyUtils.isNotEmpty(mXingZhengChuFaZhiFaDeDiYuFanWei)) {
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mXingZhengChuFaZhiFaDeDiYuFanWei);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem chooseItem : checkedItems) {
                    AdministrativePenaltiesSearchResp.LeftNav.FilterItem filterItem = (AdministrativePenaltiesSearchResp.LeftNav.FilterItem) chooseItem.tag;
                    // The field follows the node's level: 2 maps to the Shi field, 3 to the Qu
                    // field, and any other level, 1 included, to the Shen field. A level-3 node,
                    // for example, is saved under the Qu field.
                    SearchFilterFieldEnum filed = SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen;
                    if (filterItem.level == 2) {
                        filed = SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi;
                    } else if (filterItem.level == 3) {
                        filed = SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu;
                    }
                    checkedFilters.add(new CheckedFilter(filterItem.id, filterItem.name, filed));
                }
            }
        }
        // 处罚机关的执法级别
        if (EmptyUtils.isNotEmpty(mChuFaJiGuanDeZhiFaJiBie)) {
            List<ChooseItem> checkedItems = mChuFaJiGuanDeZhiFaJiBie.stream().filter(vo -> vo.isChecked).collect(Collectors.toList());
            for (ChooseItem chooseItem : checkedItems) {
                AdministrativePenaltiesSearchResp.LeftNav.FilterItem filterItem = (AdministrativePenaltiesSearchResp.LeftNav.FilterItem) chooseItem.tag;
                checkedFilters.add(new CheckedFilter(filterItem.id, filterItem.name, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie));
            }
        }
        // 罚没总金额
        String start = mBinding.etFaMoZongJinEStart.getString();
        if (EmptyUtils.isNotEmpty(start)) {
            // The id keeps the raw number while the text adds the unit wording; for example, 50
            // gives id 50 and a text starting with 50 and ending with the starting-point suffix.
            checkedFilters.add(new CheckedFilter(start, start + "（万元）起", SearchFilterFieldEnum.faMoZongJinEStart));
        }
        String end = mBinding.etFaMoZongJinEEnd.getString();
        if (EmptyUtils.isNotEmpty(end)) {
            // The end bound gets a leading "到" before the number, so the two bounds read as a
            // range when shown together.
            checkedFilters.add(new CheckedFilter(end, "到" + end + "（万元）", SearchFilterFieldEnum.faMoZongJinEEnd));
        }
        // 出版日期
        checkedFilters.add(new CheckedFilter(null, mBinding.tvXingZhengChuFaDateStart.getString(), SearchFilterFieldEnum.xingZhengChuFaDateStart));
        checkedFilters.add(new CheckedFilter(null, mBinding.tvXingZhengChuFaDateEnd.getString(), SearchFilterFieldEnum.xingZhengChuFaDateEnd));
        return checkedFilters;
    }

    @Override
    protected void doAdvanceSearch(SearchParam searchParam) {
        // Title and full-text filters are removed because this screen hides those inputs. For
        // example, a list holding a title filter and a date filter keeps only the date filter
        // before the base search runs.
        searchParam.checkedFilters = searchParam.checkedFilters.stream().filter(v -> v.filed != SearchFilterFieldEnum.title && v.filed != SearchFilterFieldEnum.fullText).collect(Collectors.toList());
        super.doAdvanceSearch(searchParam);
    }

    @Override
    protected void generateParam(String searchKey) {

    }

    @Override
    protected String getHistoryCacheKey() {
        // Fixed key that keeps this screen's keyword history under its own name.
        return "key_history_keywords_AdministrativePenalties";
    }

    @Override
    protected LibEnum getLib() {
        // The same library value is passed when opening a suggestion's detail page below.
        return LibEnum.xzcf;
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords associationalWords) {
        super.onClickAssociationalWords(associationalWords);
        // After the base handling, opens the detail web page for the tapped suggestion, passing
        // its dh both as the id query value and as the following argument.
        MainBodyWebActivity.openH5(this, null, "https://m.lawlib.example/page_administrativePenalty/administrativePenalty/administrativePenaltyContent?app=1&id=" + associationalWords.dh, associationalWords.dh, LibEnum.xzcf);
    }
}
