/*
 * Builds the advanced-search form for this screen and turns what the user picked back into a list
 * of CheckedFilter. generateCountryLawAdvanceSearchView inflates the layout, wires each picker
 * field to its dialog handler and fills each field from mSearchParam.checkedFilters, while
 * initData starts a silent fetch of the filter dictionaries. Four cached lists hold those
 * dictionaries; each load method answers from its cache or calls loadLeftcluster, whose single
 * request fills every list that is still null. generateCountryAdvanceParam later reads the checked
 * dictionary items plus the text and date fields back into filters.
 */
package cn.fenvemex.view.activity.home.regulations.sub.country_law;

import android.view.View;

import cn.fenvemex.databinding.LayoutCountryLawAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gjfl.Api;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsAdvanceSearchActivity;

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

public abstract class CountryLawAdvanceSearchActivity extends LocalRegulationsAdvanceSearchActivity {
    /**
     * Must run before generateCountryAdvanceParam or clearAllEditFocus, because only this method
     * assigns mCountryLawAdvanceSearchBinding and both of those dereference it. initData runs
     * first so the dictionary request is already under way while the fields are wired. The fields
     * are filled only from the saved filters; no dictionary list is needed at this point.
     */
    public View generateCountryLawAdvanceSearchView() {
        initData();

        mCountryLawAdvanceSearchBinding = LayoutCountryLawAdvanceSearchBinding.inflate(getLayoutInflater());

        mCountryLawAdvanceSearchBinding.tvDingZhiJiGuan.setOnClickListener(this::showDingZhiJiGuanDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvDingZhiJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));

        mCountryLawAdvanceSearchBinding.tvGongBuDateStart.setOnClickListener(this::showGongBuDataStartDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvGongBuDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateStart));

        mCountryLawAdvanceSearchBinding.tvGongBuDateEnd.setOnClickListener(this::showGongBuDataEndDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvGongBuDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));

        mCountryLawAdvanceSearchBinding.tvShiShiDateStart.setOnClickListener(this::showShiShiDataStartDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvShiShiDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiShiDateStart));

        mCountryLawAdvanceSearchBinding.tvShiShiDateEnd.setOnClickListener(this::showShiShiDataEndDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvShiShiDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiShiDateEnd));

        mCountryLawAdvanceSearchBinding.tvZhuTiFenLei.setOnClickListener(this::showZhuTiFenLeiDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvZhuTiFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));

        mCountryLawAdvanceSearchBinding.tvShiXiaoXing.setOnClickListener(this::showShiXiaoXingDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvShiXiaoXing, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));

        mCountryLawAdvanceSearchBinding.tvXiaoLiDengJi.setOnClickListener(this::showXiaoLiDengJiDialog);
        setFilterValue(mCountryLawAdvanceSearchBinding.tvXiaoLiDengJi, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));

        return mCountryLawAdvanceSearchBinding.getRoot();
    }

    /**
     * Preloads with no progress and no callback. Because loadLeftcluster fills all four caches
     * from one response, this one call also warms the other three lists. With progress false, a
     * failure here is silent.
     */
    private void initData() {
        loadDingZhiJiGuan(false, null);
    }

    /**
     * If the cache is still null, this issues the request with progress shown and opens the tree
     * dialog only once the response or an error arrives. After an error the callback gets the
     * still-null list.
     */
    private void showDingZhiJiGuanDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        loadDingZhiJiGuan(true,
                d -> showTreeDialog(mCountryLawAdvanceSearchBinding.tvDingZhiJiGuan, d, "定制机关", true)
        );
    }

    /**
     * Bounds for the start picker: the earliest date is 1900-01-01, and the latest is the current
     * end date if one is set, otherwise now. For example, with the end field at 2020-05-01 the
     * start cannot be later than 2020-05-01. The dialog opens on the current start value, or today
     * when the field is empty. Field text is parsed with the yyyy-MM-dd pattern.
     */
    private void showGongBuDataStartDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        Calendar calendarMax = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvGongBuDateEnd.getString())) {
            calendarMax.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvGongBuDateEnd.getString()));
        }
        Calendar calendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvGongBuDateStart.getString())) {
            calendar.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvGongBuDateStart.getString()));
        }
        showDataDialog(mCountryLawAdvanceSearchBinding.tvGongBuDateStart, "公布开始日期", calendarMin, calendarMax, calendar);
    }
    /**
     * Mirror of the start picker: the minimum is the chosen start date (1900-01-01 when empty) and
     * the maximum is always now. Together the two pickers keep start no later than end.
     */
    private void showGongBuDataEndDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvGongBuDateStart.getString())) {
            calendarMin.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvGongBuDateStart.getString()));
        }
        Calendar calendarMax = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvGongBuDateEnd.getString())) {
            calendar.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvGongBuDateEnd.getString()));
        }
        showDataDialog(mCountryLawAdvanceSearchBinding.tvGongBuDateEnd, "公布结束日期", calendarMin, calendarMax, calendar);
    }
    /**
     * Same bound logic as the other start picker, but checked against the ShiShi end field.
     */
    private void showShiShiDataStartDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        Calendar calendarMax = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvShiShiDateEnd.getString())) {
            calendarMax.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvShiShiDateEnd.getString()));
        }
        Calendar calendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvShiShiDateStart.getString())) {
            calendar.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvShiShiDateStart.getString()));
        }
        showDataDialog(mCountryLawAdvanceSearchBinding.tvShiShiDateStart, "实施开始日期", calendarMin, calendarMax, calendar);
    }
    /**
     * Same as the other end picker: the minimum comes from the ShiShi start field and the maximum
     * is now.
     */
    private void showShiShiDataEndDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvShiShiDateStart.getString())) {
            calendarMin.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvShiShiDateStart.getString()));
        }
        Calendar calendarMax = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mCountryLawAdvanceSearchBinding.tvShiShiDateEnd.getString())) {
            calendar.setTime(TimeUtils.parse("yyyy-MM-dd", mCountryLawAdvanceSearchBinding.tvShiShiDateEnd.getString()));
        }
        showDataDialog(mCountryLawAdvanceSearchBinding.tvShiShiDateEnd, "实施结束日期", calendarMin, calendarMax, calendar);
    }
    private void showZhuTiFenLeiDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        loadZhuTiFenLei(true,
                d -> showTreeDialog(mCountryLawAdvanceSearchBinding.tvZhuTiFenLei, d, "主题分类", true)
        );
    }
    /**
     * A flat ChooseItem list shown through showChooseDialog with false as the last argument, where
     * the three tree pickers pass true to showTreeDialog.
     */
    private void showShiXiaoXingDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        loadShiXiaoXin(true,
                d -> showChooseDialog(mCountryLawAdvanceSearchBinding.tvShiXiaoXing, d, "时效性", false)
        );
    }
    private void showXiaoLiDengJiDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);

        clearAllEditFocus();

        loadXiaoLiDengJi(true,
                d -> showTreeDialog(mCountryLawAdvanceSearchBinding.tvXiaoLiDengJi, d, "效力等级", true)
        );
    }

    /**
     * Cache-or-fetch. A non-null cache answers at once, and a null callback with a cached list
     * does nothing. If several loaders run before the first response, each sends its own request;
     * the null checks in onSuccess keep the first filled lists and ignore later responses for
     * them.
     */
    private void loadDingZhiJiGuan(boolean progress, DataRunnable<List<TreeItem>> d) {
        if (mDingZhiJiGuan != null) {
            if (d != null)
                d.run(mDingZhiJiGuan);
            return;
        }

        loadLeftcluster(progress, () -> {
            if (d != null) {
                d.run(mDingZhiJiGuan);
            }
        });
    }
    /**
     * Same cache-or-fetch pattern, serving the classsort_sort tree.
     */
    private void loadZhuTiFenLei(boolean progress, DataRunnable<List<TreeItem>> d) {
        if (mZhuTiFenLei != null) {
            if (d != null)
                d.run(mZhuTiFenLei);
            return;
        }

        loadLeftcluster(progress, () -> {
            if (d != null) {
                d.run(mZhuTiFenLei);
            }
        });
    }
    /**
     * Same pattern, but it yields ChooseItem values built from classsort_shixiao.
     */
    private void loadShiXiaoXin(boolean progress, DataRunnable<List<ChooseItem>> d) {
        if (mShiXiaoXin != null) {
            if (d != null)
                d.run(mShiXiaoXin);
            return;
        }

        loadLeftcluster(progress, () -> {
            if (d != null) {
                d.run(mShiXiaoXin);
            }
        });
    }
    /**
     * Same pattern, serving the classsort_xiaoli tree.
     */
    private void loadXiaoLiDengJi(boolean progress, DataRunnable<List<TreeItem>> d) {
        if (mXiaoLiDengJi != null) {
            if (d != null)
                d.run(mXiaoLiDengJi);
            return;
        }

        loadLeftcluster(progress, () -> {
            if (d != null) {
                d.run(mXiaoLiDengJi);
            }
        });
    }
    /**
     * Posts searchtype=1 and usersearchtype=1 to the leftcluster endpoint. ProgressTransformer is
     * added only when progress is true, and LifecycleTransformer ties the subscription to this
     * activity. r runs on both success and error, so a waiting dialog callback always fires,
     * possibly with a null list.
     */
    private void loadLeftcluster(boolean progress, Runnable r) {
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("searchtype", "" + 1)
                .addParam("usersearchtype", "" + 1)
                .build();
        Observable<Root<CountryLawFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).leftcluster(requestBody);
        if (progress)
            observable = observable.compose(new ProgressTransformer<>(this));
        observable
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawFilterResp>>(this){
                    @Override
                    public void onSuccess(Root<CountryLawFilterResp> resp) {
                        // A list is assigned only when it is still null and its section is
                        // non-empty. An existing cache, with the checked flags already on its
                        // items, is therefore never replaced. An empty section leaves the cache
                        // null, so the next open fetches again.
                        if (resp.data != null) {
                            if (EmptyUtils.isNotEmpty(resp.data.classsort_fdep)) {
                                if (mDingZhiJiGuan == null) {
                                    // mapToTree gets the saved filters for this field, so items
                                    // the user checked earlier come back pre-checked.
                                    mDingZhiJiGuan = DataMapUtil.mapToTree(resp.data.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.dingZhiJiGuan));
                                }
                            }
                            if (EmptyUtils.isNotEmpty(resp.data.classsort_sort)) {
                                if (mZhuTiFenLei == null) {
                                    mZhuTiFenLei = DataMapUtil.mapToTree(resp.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
                                }
                            }
                            if (EmptyUtils.isNotEmpty(resp.data.classsort_shixiao)) {
                                if (mShiXiaoXin == null) {
                                    mShiXiaoXin = DataMapUtil.mapToChoose(resp.data.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
                                }
                            }
                            if (EmptyUtils.isNotEmpty(resp.data.classsort_xiaoli)) {
                                if (mXiaoLiDengJi == null) {
                                    mXiaoLiDengJi = DataMapUtil.mapToTree(resp.data.classsort_xiaoli, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xiaoLiDengJi));
                                }
                            }
                        }
                        if (r != null) {
                            r.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int errorCode, String errorMsg, Root<CountryLawFilterResp> resp) {
                        // Base error handling runs only when progress was requested, so the silent
                        // preload from initData shows nothing on failure.
                        if (progress)
                            super.onErrorLegacy(errorCode, errorMsg, resp);
                        if (r != null) {
                            r.run();
                        }
                    }
                });
    }
    /**
     * Output order: dingZhiJiGuan items, then the five text and date filters, then zhuTiFenLei,
     * shiXiaoXing and xiaoLiDengJi. Dictionary filters carry dh as code and sort_name as value,
     * and a list that never loaded adds nothing. Each item's tag is cast to DictionaryEntity, so
     * the mapping must have stored one there.
     */
    protected List<CheckedFilter> generateCountryAdvanceParam() {
        List<CheckedFilter> filters = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(mDingZhiJiGuan)) {
            List<TreeItem> checkedTrees = TreeItem.getCheckedItems(mDingZhiJiGuan);
            if (EmptyUtils.isNotEmpty(checkedTrees)) {
                for (TreeItem item : checkedTrees) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    CheckedFilter filter = new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.dingZhiJiGuan);
                    filters.add(filter);
                }
            }
        }
        // The five text and date filters are added every time with a null code. A blank field
        // gives a filter whose value is the empty field text, not a missing entry.
        CheckedFilter wenHao = new CheckedFilter(null, mCountryLawAdvanceSearchBinding.etWenHao.getString(), SearchFilterFieldEnum.wenHao);
        filters.add(wenHao);
        CheckedFilter gongBuDateStart = new CheckedFilter(null, mCountryLawAdvanceSearchBinding.tvGongBuDateStart.getString(), SearchFilterFieldEnum.gongBuDateStart);
        filters.add(gongBuDateStart);
        CheckedFilter gongBuDateEnd = new CheckedFilter(null, mCountryLawAdvanceSearchBinding.tvGongBuDateEnd.getString(), SearchFilterFieldEnum.gongBuDateEnd);
        filters.add(gongBuDateEnd);
        CheckedFilter shiShiDateStart = new CheckedFilter(null, mCountryLawAdvanceSearchBinding.tvShiShiDateStart.getString(), SearchFilterFieldEnum.shiShiDateStart);
        filters.add(shiShiDateStart);
        CheckedFilter shiShiDateEnd = new CheckedFilter(null, mCountryLawAdvanceSearchBinding.tvShiShiDateEnd.getString(), SearchFilterFieldEnum.shiShiDateEnd);
        filters.add(shiShiDateEnd);

        if (EmptyUtils.isNotEmpty(mZhuTiFenLei)) {
            List<TreeItem> checkedTrees = TreeItem.getCheckedItems(mZhuTiFenLei);
            if (EmptyUtils.isNotEmpty(checkedTrees)) {
                for (TreeItem item : checkedTrees) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    CheckedFilter filter = new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.zhuTiFenLei);
                    filters.add(filter);
                }
            }
        }

        if (EmptyUtils.isNotEmpty(mShiXiaoXin)) {
            // The choose list is flat, so checked items come from a plain stream filter instead of
            // TreeItem.getCheckedItems.
            List<ChooseItem> checkedChooses = mShiXiaoXin.stream().filter(p -> p.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(checkedChooses)) {
                for (ChooseItem item : checkedChooses) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    CheckedFilter filter = new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.shiXiaoXing);
                    filters.add(filter);
                }
            }
        }

        if (EmptyUtils.isNotEmpty(mXiaoLiDengJi)) {
            List<TreeItem> checkedTrees = TreeItem.getCheckedItems(mXiaoLiDengJi);
            if (EmptyUtils.isNotEmpty(checkedTrees)) {
                for (TreeItem item : checkedTrees) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    CheckedFilter filter = new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.xiaoLiDengJi);
                    filters.add(filter);
                }
            }
        }

        return filters;
    }

    /**
     * Every picker handler calls this first, so the base edits and etWenHao lose focus before a
     * dialog opens.
     */
    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();
        mCountryLawAdvanceSearchBinding.etWenHao.clearFocus();
    }

    protected void generateCountryParam(String m) {
    }

    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_CountryLaw";
    }

    /**
     * Dictionary caches; null means not loaded yet. Only loadLeftcluster assigns them.
     * generateCountryAdvanceParam reads the checked flags from these same items.
     */
    private List<TreeItem> mDingZhiJiGuan;
    private List<TreeItem> mZhuTiFenLei;
    private List<ChooseItem> mShiXiaoXin;
    private List<TreeItem> mXiaoLiDengJi;

    protected LayoutCountryLawAdvanceSearchBinding mCountryLawAdvanceSearchBinding;
}
