/*
 * Builds the local-regulations section of an advanced search form and turns the user's choices
 * back into search filters. generateLocalRegulationsAdvanceSearchView inflates the layout and
 * binds each field to a picker dialog. It also redisplays any values already stored for that field
 * in mSearchParam.checkedFilters. The four option lists are cached in fields that stay null until
 * loaded. One leftcluster request fills three of them, and a dictionary lookup keyed
 * "dffl_xiaoli_id" fills the fourth. The dialogs show and check items inside these cached lists,
 * and generateLocalAdvanceParam later reads the checked items together with the text and date
 * fields to build the CheckedFilter list.
 */
package cn.fenvemex.view.activity.home.regulations.sub.local_regulations;

import android.view.View;

import cn.fenvemex.databinding.LayoutLocalRegulationsAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.dffl.Api;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.LegislativeInfoAdvanceSearchActivity;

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
 * 地方法规高级搜索页面基类
 */
public abstract class LocalRegulationsAdvanceSearchActivity extends LegislativeInfoAdvanceSearchActivity {
    /**
     * Null until generateLocalRegulationsAdvanceSearchView runs. clearAllEditFocus, the dialogs
     * and generateLocalAdvanceParam all dereference it, so that method must be called first.
     */
    protected LayoutLocalRegulationsAdvanceSearchBinding mLocalRegulationsAdvanceSearchBinding;

    /**
     * Cached tree options for the two tree dialogs, where null means not loaded yet. They are
     * filled once from the leftcluster response and then reused, so the checked state set in the
     * dialogs is kept on the items and read back when filters are generated.
     */
    private List<TreeItem> mDingZhiJiGuan, mZhuTiFenLei;
    /**
     * Cached flat option lists, with the same null-means-unloaded rule. mShiXiaoXin comes from the
     * leftcluster response, and mXiaoLiDengJi comes from the dictionary lookup in
     * loadXiaoLiDengJi.
     */
    private List<ChooseItem> mXiaoLiDengJi, mShiXiaoXin;

    @Override
    protected String getHistoryCacheKey() {
        // Gives this search type its own keyword-history storage key, separate from other search
        // pages.
        return "key_history_keywords_LocalRegulations";
    }

    @Override
    protected void clearAllEditFocus() {
        // Runs the parent's clearing first, then also clears the 文号 edit field that lives in this
        // layout.
        super.clearAllEditFocus();
        mLocalRegulationsAdvanceSearchBinding.etWenHao.clearFocus();
    }

    /**
     * 生成地方法规搜索视图
     */
    public View generateLocalRegulationsAdvanceSearchView() {
        // Starts background preloading before inflation. The load callbacks only touch the cached
        // lists, not the binding, so they can finish in either order relative to inflation.
        initData();
        mLocalRegulationsAdvanceSearchBinding = LayoutLocalRegulationsAdvanceSearchBinding.inflate(getLayoutInflater());
        //定制机关
        mLocalRegulationsAdvanceSearchBinding.tvDingZhiJiGuan.setOnClickListener(this::showDingZhiJiGuanDialog);
        // Each field gets the same pair of steps: a click opens its dialog, and setFilterValue
        // fills the label from the entries of that field already in mSearchParam.checkedFilters,
        // so a reopened form shows the earlier choices.
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvDingZhiJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
        //公布开始日期
        mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart.setOnClickListener(this::showGongBuDataStartDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateStart));
        //公布结束日期
        mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd.setOnClickListener(this::showGongBuDataEndDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));
        //实施开始日期
        mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart.setOnClickListener(this::showShiShiDataStartDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiShiDateStart));
        //实施结束日期
        mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd.setOnClickListener(this::showShiShiDataEndDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiShiDateEnd));
        //主题分类
        mLocalRegulationsAdvanceSearchBinding.tvZhuTiFenLei.setOnClickListener(this::showZhuTiFenLeiDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvZhuTiFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
        //时效性
        mLocalRegulationsAdvanceSearchBinding.tvShiXiaoXing.setOnClickListener(this::showShiXiaoXingDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvShiXiaoXing, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
        //效力等级
        mLocalRegulationsAdvanceSearchBinding.tvXiaoLiDengJi.setOnClickListener(this::showXiaoLiDengJiDialog);
        setFilterValue(mLocalRegulationsAdvanceSearchBinding.tvXiaoLiDengJi, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));

        // The caller places this root view into its own container.
        return mLocalRegulationsAdvanceSearchBinding.getRoot();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both loads use load=false, so no progress indicator appears and request errors are not
        // shown. The first load also fills mZhuTiFenLei and mShiXiaoXin, because they share the
        // leftcluster response.
        loadDingZhiJiGuan(false, null);
        loadXiaoLiDengJi(false, null);
    }

    /**
     * 显示定制机关对话框
     */
    private void showDingZhiJiGuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // load=true shows a progress indicator only if a request is actually needed. The callback
        // also runs after a failed or empty response, so items can be null when it reaches
        // showTreeDialog.
        loadDingZhiJiGuan(true, items -> showTreeDialog(mLocalRegulationsAdvanceSearchBinding.tvDingZhiJiGuan, items, "定制机关", true));
    }

    /**
     * 显示公布开始日期对话框
     */
    private void showGongBuDataStartDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Sets the picker range and initial value. The minimum is fixed at 1900-01-01. The maximum
        // is today, or the chosen end date if one is set, so the start date cannot pass the end
        // date. For example, with the end label showing 2020-05-01, the range becomes
        // 1900-01-01..2020-05-01. The initial value is today unless a start date is already shown.
        Calendar startCalendar = Calendar.getInstance(), endCalendar, currCalendar;
        startCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        endCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd.getString())) {
            //结束时间作为开始时间的最大时间
            endCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd.getString()));
        }
        currCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart.getString())) {
            //开始时间作为当前选中时间
            currCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart.getString()));
        }
        showDataDialog(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart, "公布开始日期", startCalendar, endCalendar, currCalendar);
    }

    /**
     * 显示公布结束日期对话框
     */
    private void showGongBuDataEndDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Mirrors the start-date dialog. The minimum is the chosen start date, or 1900-01-01 if
        // none is set, and the maximum is always today. For example, with a start of 2019-03-10,
        // the range is 2019-03-10..today. The initial value is the existing end date, or today.
        Calendar startCalendar, endCalendar = Calendar.getInstance(), currCalendar;
        startCalendar = Calendar.getInstance();
        startCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart.getString())) {
            //开始时间作为结束时间的最小时间
            startCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart.getString()));
        }
        currCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd.getString())) {
            //结束时间作为当前选中时间
            currCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd.getString()));
        }
        showDataDialog(mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd, "公布结束日期", startCalendar, endCalendar, currCalendar);
    }

    /**
     * 显示实施开始日期对话框
     */
    private void showShiShiDataStartDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Same range rules as the publication start date, applied to the implementation date pair.
        Calendar startCalendar = Calendar.getInstance(), endCalendar, currCalendar;
        startCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        endCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd.getString())) {
            //结束时间作为开始时间的最大时间
            endCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd.getString()));
        }
        currCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart.getString())) {
            //开始时间作为当前选中时间
            currCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart.getString()));
        }
        showDataDialog(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart, "实施开始日期", startCalendar, endCalendar, currCalendar);
    }

    /**
     * 显示实施结束日期对话框
     */
    private void showShiShiDataEndDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Same range rules as the publication end date, applied to the implementation date pair:
        // the minimum is the chosen implementation start date, and the maximum is today.
        Calendar startCalendar, endCalendar = Calendar.getInstance(), currCalendar;
        startCalendar = Calendar.getInstance();
        startCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart.getString())) {
            //开始时间作为结束时间的最小时间
            startCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart.getString()));
        }
        currCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd.getString())) {
            //结束时间作为当前选中时间
            currCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd.getString()));
        }
        showDataDialog(mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd, "实施结束日期", startCalendar, endCalendar, currCalendar);
    }

    /**
     * 显示主题分类对话框
     */
    private void showZhuTiFenLeiDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // The topic list comes from the same leftcluster request as the organ list, so if either
        // dialog was opened earlier, the other usually opens from cache without a request.
        loadZhuTiFenLei(true, items -> showTreeDialog(mLocalRegulationsAdvanceSearchBinding.tvZhuTiFenLei, items, "主题分类", true));
    }

    /**
     * 显示时效性对话框
     */
    private void showShiXiaoXingDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // The list comes from the leftcluster response. The dialog writes its selection into the
        // cached ChooseItems, and generateLocalAdvanceParam later filters those by isChecked.
        loadShiXiaoXin(true, items -> showChooseDialog(mLocalRegulationsAdvanceSearchBinding.tvShiXiaoXing, items, "时效性", false));
    }

    /**
     * 显示效力等级对话框
     */
    private void showXiaoLiDengJiDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // The list comes from the dictionary lookup, not leftcluster, and is usually already
        // cached by initData.
        loadXiaoLiDengJi(true, items -> showChooseDialog(mLocalRegulationsAdvanceSearchBinding.tvXiaoLiDengJi, items, "效力等级", true));
    }

    /**
     * 加载定制机关
     */
    private void loadDingZhiJiGuan(boolean load, DataRunnable<List<TreeItem>> loadOver) {
        // On a cache hit, the callback runs immediately with the cached list, and no request is
        // made.
        if (mDingZhiJiGuan != null) {
            if (loadOver != null) loadOver.run(mDingZhiJiGuan);
            return;
        }
        // After the shared request finishes, whether it succeeded or failed, the callback gets
        // whatever the field holds. That is still null if the response had no classsort_fdep, and
        // in that case the next call sends the request again.
        loadLeftcluster(load, () -> {
            if (loadOver != null) loadOver.run(mDingZhiJiGuan);
        });
    }

    /**
     * 加载主题分类
     */
    private void loadZhuTiFenLei(boolean load, DataRunnable<List<TreeItem>> loadOver) {
        // Same cache-or-fetch pattern as the organ list, reading the topic field that the shared
        // response fills.
        if (mZhuTiFenLei != null) {
            if (loadOver != null) loadOver.run(mZhuTiFenLei);
            return;
        }
        loadLeftcluster(load, () -> {
            if (loadOver != null) loadOver.run(mZhuTiFenLei);
        });
    }

    /**
     * 加载时效性
     */
    private void loadShiXiaoXin(boolean load, DataRunnable<List<ChooseItem>> loadOver) {
        // Same cache-or-fetch pattern, reading the validity list that the shared response fills.
        if (mShiXiaoXin != null) {
            if (loadOver != null) loadOver.run(mShiXiaoXin);
            return;
        }
        loadLeftcluster(load, () -> {
            if (loadOver != null) loadOver.run(mShiXiaoXin);
        });
    }

    /**
     * 加载效力等级
     */
    private void loadXiaoLiDengJi(boolean load, DataRunnable<List<ChooseItem>> loadOver) {
        // Returns the cached list at once when it is already loaded. Otherwise it falls through to
        // the dictionary lookup below.
        if (mXiaoLiDengJi != null) {
            if (loadOver != null) loadOver.run(mXiaoLiDengJi);
            return;
        }
        // Looks up the options under the dictionary key "dffl_xiaoli_id". DataMapUtil.mapToChoose
        // receives the checked filters already stored for 效力等级, so earlier choices are passed
        // along with the fetched items.
        loadForeignKeyGetData(load, "dffl_xiaoli_id", items -> {
            mXiaoLiDengJi = DataMapUtil.mapToChoose(items, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));
            if (loadOver != null) loadOver.run(mXiaoLiDengJi);
        });
    }

    /**
     * 加载定制机关、主题分类、时效性筛选数据
     */
    private void loadLeftcluster(boolean load, Runnable runnable) {
        // Sends fixed form parameters. One response carries the organ, topic and validity option
        // groups together.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .addParam("isadvsearch", "0")
                .build();
        Observable<Root<LocalRegulationsFilterResp>> observable = RetrofitManager.getInstance()
                .create(Api.class)
                .leftcluster(requestBody);
        // The progress indicator is added only for user-triggered loads, so background preloading
        // stays silent.
        if (load) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<LocalRegulationsFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<LocalRegulationsFilterResp> rootResult) {
                        if (rootResult.data != null) {
                            // Each list is filled only while its field is still null. If the
                            // preload and a dialog click both send requests, the later response
                            // cannot replace a list the user may already have checked items in.
                            if (EmptyUtils.isNotEmpty(rootResult.data.classsort_fdep) && mDingZhiJiGuan == null) {
                                //定制机关
                                mDingZhiJiGuan = DataMapUtil.mapToTree(rootResult.data.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
                            }
                            if (EmptyUtils.isNotEmpty(rootResult.data.classsort_sort) && mZhuTiFenLei == null) {
                                //主题分类
                                mZhuTiFenLei = DataMapUtil.mapToTree(rootResult.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
                            }
                            if (EmptyUtils.isNotEmpty(rootResult.data.classsort_shixiao) && mShiXiaoXin == null) {
                                //时效性
                                mShiXiaoXin = DataMapUtil.mapToChoose(rootResult.data.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
                            }
                        }
                        // Runs even when data is null, so callers always get their callback and
                        // decide how to handle a missing list.
                        if (runnable != null) runnable.run();
                    }

                    @Override
                    public void onErrorLegacy(int errorCode, String error, Root<LocalRegulationsFilterResp> rootResult) {
                        // The parent's error handling runs only for user-triggered loads, so
                        // preload failures stay silent. The runnable still runs, and the lists
                        // stay null so a later call can retry.
                        if (load) {
                            super.onErrorLegacy(errorCode, error, rootResult);
                        }
                        if (runnable != null) runnable.run();
                    }
                });
    }

    /**
     * Builds filters in a fixed order: checked organs, 文号, the four dates, checked topics, checked
     * validity, checked effect level. The text and date entries are always added, even when the
     * text is empty. Option entries are added only for checked items, using dh as the value and
     * sort_name as the label. A list that never loaded adds nothing. For example, two checked
     * organs and nothing else give 2 + 5 = 7 entries. Each cast requires the item's tag to be a
     * DictionaryEntity.
     */
    protected List<CheckedFilter> generateLocalAdvanceParam() {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        //定制机关
        if (EmptyUtils.isNotEmpty(mDingZhiJiGuan)) {
            // TreeItem.getCheckedItems selects the checked nodes of the organ tree, and each
            // checked node becomes one filter entry.
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mDingZhiJiGuan);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem item : checkedItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.dingZhiJiGuan));
                }
            }
        }
        //文号
        checkedFilters.add(new CheckedFilter(null, mLocalRegulationsAdvanceSearchBinding.etWenHao.getString(), SearchFilterFieldEnum.wenHao));
        //公布开始日期
        checkedFilters.add(new CheckedFilter(null, mLocalRegulationsAdvanceSearchBinding.tvGongBuDateStart.getString(), SearchFilterFieldEnum.gongBuDateStart));
        //公布结束日期
        checkedFilters.add(new CheckedFilter(null, mLocalRegulationsAdvanceSearchBinding.tvGongBuDateEnd.getString(), SearchFilterFieldEnum.gongBuDateEnd));
        //实施开始日期
        checkedFilters.add(new CheckedFilter(null, mLocalRegulationsAdvanceSearchBinding.tvShiShiDateStart.getString(), SearchFilterFieldEnum.shiShiDateStart));
        //实施结束日期
        checkedFilters.add(new CheckedFilter(null, mLocalRegulationsAdvanceSearchBinding.tvShiShiDateEnd.getString(), SearchFilterFieldEnum.shiShiDateEnd));
        //主题分类
        if (EmptyUtils.isNotEmpty(mZhuTiFenLei)) {
            // Same conversion as the organ tree, tagged with the topic field.
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mZhuTiFenLei);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem item : checkedItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.zhuTiFenLei));
                }
            }
        }
        //时效性
        if (EmptyUtils.isNotEmpty(mShiXiaoXin)) {
            // Flat lists need no tree walk: filtering on isChecked keeps exactly the items the
            // user selected.
            List<ChooseItem> checkedItems = mShiXiaoXin.stream().filter(x -> x.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (ChooseItem item : checkedItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.shiXiaoXing));
                }
            }
        }
        //效力等级
        if (EmptyUtils.isNotEmpty(mXiaoLiDengJi)) {
            // Same conversion for the effect-level list. Its checked state may include selections
            // carried over from earlier filters when the list was mapped.
            List<ChooseItem> checkedItems = mXiaoLiDengJi.stream().filter(x -> x.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (ChooseItem item : checkedItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.xiaoLiDengJi));
                }
            }
        }
        return checkedFilters;
    }

    protected void generateLocalParam(String keywords) {

    }
}
