/*
 * Builds the advanced-search panel for this library, with a publishing-authority picker and a
 * start/end publication-date range, and turns the panel's state into filter entries.
 * generateJudicialAdvanceSearchView is the entry point: it preloads the authority tree quietly,
 * inflates the panel, wires the three pickers and restores their values from
 * mSearchParam.checkedFilters. The authority tree is fetched from the leftcluster endpoint and
 * cached in mGongBuJiGuan, which both the picker dialog and generateJudicialAdvanceParam read. The
 * two date pickers read each other's text to bound their ranges.
 */
package cn.fenvemex.view.activity.home.regulations.sub.judicial_info;

import android.view.View;

import cn.fenvemex.databinding.LayoutJudicialInfoAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.sfzl.Api;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.home.regulations.sub.gat.sub.HKAdvanceSearchActivity;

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

import okhttp3.RequestBody;

/**
 * @Description 高级搜索窗口
 **/
public abstract class JudicialInfoAdvanceSearchActivity extends HKAdvanceSearchActivity {

    /**
     * 公布机关
     */
    private List<TreeItem> mGongBuJiGuan;

    /**
     * Null until generateJudicialAdvanceSearchView runs. The date pickers and
     * generateJudicialAdvanceParam all read it, so that method must be called first.
     */
    protected LayoutJudicialInfoAdvanceSearchBinding mJudicialInfoAdvanceSearchBinding;

    public View generateJudicialAdvanceSearchView() {
        // Starts the authority request before the binding exists. The preload passes no callback,
        // so nothing touches the binding when the request completes.
        initData();

        mJudicialInfoAdvanceSearchBinding = LayoutJudicialInfoAdvanceSearchBinding.inflate(getLayoutInflater());

        // 公布机关
        mJudicialInfoAdvanceSearchBinding.tvGongBuJiGuan.setOnClickListener(this::showGongBuJiGuanDialog);
        // Each setFilterValue call fills a text view from the saved filters of its own field, so
        // reopening the panel shows the earlier authority and dates.
        setFilterValue(mJudicialInfoAdvanceSearchBinding.tvGongBuJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));

        // 公布日期开始
        mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart.setOnClickListener(this::showGongBuDataStartDialog);
        setFilterValue(mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateStart));

        // 公布日期结束
        mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd.setOnClickListener(this::showGongBuDataEndDialog);
        setFilterValue(mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));

        return mJudicialInfoAdvanceSearchBinding.getRoot();
    }

    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_JudicialInfo";
    }

    private void initData() {
        // Background preload with no progress dialog and no callback. Errors are not reported to
        // the user, because loadLeftcluster only runs the default error handling when showLoading
        // is true.
        loadGongBuJiGuan(false, null);
    }

    /**
     * 显示公布机关可选项dialog
     */
    private void showGongBuJiGuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Shows a progress dialog when the tree is not yet cached. If the fetch failed or returned
        // no authorities, data is null here.
        loadGongBuJiGuan(true, data ->
                showTreeDialog(mJudicialInfoAdvanceSearchBinding.tvGongBuJiGuan, data, "公布机关", true));
    }

    /**
     * 显示公布开始时间选择器
     */
    private void showGongBuDataStartDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);

        clearAllEditFocus();
        // The start picker runs from 1900-01-01 up to the chosen end date, or up to today when no
        // end is set. For example, with an end of 2020-06-30, no later start can be picked.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        Calendar maxCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd.getString())) {
            maxCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd.getString()));
        }
        // The picker opens on the current start date, or on today when none is chosen.
        Calendar defaultCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart.getString())) {
            defaultCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart.getString()));
        }
        showDataDialog(mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart, "公布开始日期", minCalendar, maxCalendar, defaultCalendar);
    }

    /**
     * 显示公布结束时间选择器
     */
    private void showGongBuDataEndDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);

        clearAllEditFocus();
        // The end picker runs from the chosen start date, or from 1900-01-01 when none is set, up
        // to today, so the end cannot be set before the start.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart.getString())) {
            minCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart.getString()));
        }
        Calendar maxCalendar = Calendar.getInstance();
        Calendar defaultCalendar = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd.getString())) {
            defaultCalendar.setTime(TimeUtils.parse("yyyy-MM-dd", mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd.getString()));
        }
        showDataDialog(mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd, "公布结束日期", minCalendar, maxCalendar, defaultCalendar);
    }

    /**
     * 加载公布机关可选项
     *
     * @param showLoading 是否显示加载进度
     * @param runnable    加载完成后的回调
     */
    private void loadGongBuJiGuan(boolean showLoading, DataRunnable<List<TreeItem>> runnable) {
        // A cached tree is reused for every later call, so the request only runs again while
        // mGongBuJiGuan is still null.
        if (mGongBuJiGuan != null) {
            if (runnable != null) {
                runnable.run(mGongBuJiGuan);
            }
            return;
        }

        // The callback runs on success and on error alike and receives mGongBuJiGuan. That value
        // stays null when the request fails or returns no authorities.
        loadLeftcluster(showLoading, () -> {
            if (runnable != null) {
                runnable.run(mGongBuJiGuan);
            }
        });
    }

    /**
     * 加载左侧簇
     */
    private void loadLeftcluster(boolean showLoading, Runnable runnable) {
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .build();

        Observable<Root<JudicialInformationFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).leftcluster(requestBody);
        if (showLoading) {
            // The progress transformer is applied only for user-triggered loads, while the
            // lifecycle transformer below is always applied.
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<JudicialInformationFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<JudicialInformationFilterResp> value) {
                        if (value.data != null) {
                            if (EmptyUtils.isNotEmpty(value.data.classsort_fdep)) {
                                // The first tree built is kept. A later response does not replace
                                // it, which preserves the check marks made in that tree.
                                if (mGongBuJiGuan == null) {
                                    // Converts the authority dictionary into tree items and
                                    // pre-checks those already present in the saved gongBuJiGuan
                                    // filters.
                                    mGongBuJiGuan = DataMapUtil.mapToTree(value.data.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
                                }
                            }
                        }

                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String message, Root<JudicialInformationFilterResp> data) {
                        if (showLoading) {
                            // Default error handling runs only for user-triggered loads, so the
                            // silent preload fails without a message.
                            super.onErrorLegacy(code, message, data);
                        }

                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();
    }

    protected void generateJudicialParam(String keyword) {

    }

    protected List<CheckedFilter> generateJudicialAdvanceParam() {
        List<CheckedFilter> param = new ArrayList<>();
        // When the tree was never loaded, no authority entries are produced, even if saved
        // authority filters existed.
        if (EmptyUtils.isNotEmpty(mGongBuJiGuan)) {
            List<TreeItem> items = TreeItem.getCheckedItems(mGongBuJiGuan);
            if (EmptyUtils.isNotEmpty(items)) {
                for (TreeItem item : items) {
                    // Each tree item's tag holds the DictionaryEntity it was built from. Its dh
                    // and sort_name become the first two arguments of the filter entry.
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    param.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.gongBuJiGuan));
                }
            }
        }

        // Both date entries are always appended, holding whatever the text views contain, even
        // when no date was picked. For example, one checked authority and no dates yields three
        // entries.
        param.add(new CheckedFilter(null, mJudicialInfoAdvanceSearchBinding.tvGongBuDateStart.getString(), SearchFilterFieldEnum.gongBuDateStart));
        param.add(new CheckedFilter(null, mJudicialInfoAdvanceSearchBinding.tvGongBuDateEnd.getString(), SearchFilterFieldEnum.gongBuDateEnd));
        return param;
    }
}
