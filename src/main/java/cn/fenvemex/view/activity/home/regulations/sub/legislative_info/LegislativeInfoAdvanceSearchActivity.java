/*
 * Adds a legislative section to the advanced search form of JudicialInfoAdvanceSearchActivity: a
 * tree picker for gongBuJiGuan and a pair of start and end dates.
 * generateLegislativeAdvanceSearchView builds the view, restores each field from
 * mSearchParam.checkedFilters, and starts a quiet preload of the gongBuJiGuan tree. The tree is
 * fetched through leftcluster and cached in mGongBuJiGuan, so a later tap either reuses it or
 * loads it with a progress indicator. generateLegislativeAdvanceParam reads the picks back as
 * CheckedFilter items. The binding is created only in generateLegislativeAdvanceSearchView, so
 * that method must run before the pickers or generateLegislativeAdvanceParam are used.
 */
package cn.fenvemex.view.activity.home.regulations.sub.legislative_info;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.databinding.LayoutLegislativeInfoAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.lfzl.Api;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.JudicialInfoAdvanceSearchActivity;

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

public abstract class LegislativeInfoAdvanceSearchActivity extends JudicialInfoAdvanceSearchActivity {
    protected LayoutLegislativeInfoAdvanceSearchBinding mLegislativeInfoAdvanceSearchBinding;

    private List<TreeItem> mGongBuJiGuan;// 公布机关

    /**
     * Reads the SearchParam stored under "key_advance_param". Intent.getSerializableExtra returns
     * null when that extra is absent, so callers get null in that case.
     */
    public static SearchParam parseLegislativeParam(Intent intent) {
        return (SearchParam) intent.getSerializableExtra("key_advance_param");
    }

    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();
    }

    /**
     * The preload starts first, then each of the three fields shows the checked filters of its own
     * field from mSearchParam.
     */
    public View generateLegislativeAdvanceSearchView() {
        initData();

        mLegislativeInfoAdvanceSearchBinding = LayoutLegislativeInfoAdvanceSearchBinding.inflate(getLayoutInflater());
        mLegislativeInfoAdvanceSearchBinding.tvGongBuJiGuan.setOnClickListener(this::showGongBuJiGuanDialog);// 发布机关
        setFilterValue(mLegislativeInfoAdvanceSearchBinding.tvGongBuJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
        mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart.setOnClickListener(this::showGongBuDataStartDialog);// 公布日期_起始
        setFilterValue(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateStart));
        mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd.setOnClickListener(this::showGongBuDataEndDialog);// 公布日期_结束
        setFilterValue(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));

        return mLegislativeInfoAdvanceSearchBinding.getRoot();
    }

    /**
     * Loads with no progress and no callback, only to fill the cache before the user taps the
     * field.
     */
    private void initData() {
        loadGongBuJiGuan(false, null);
    }

    private void showGongBuJiGuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // If the tree is cached, the dialog opens at once. Otherwise it opens after the request
        // ends, whether it succeeded or failed.
        loadGongBuJiGuan(true, list -> showTreeDialog(mLegislativeInfoAdvanceSearchBinding.tvGongBuJiGuan, list, "公布机关",true));
    }

    private void showGongBuDataStartDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The range runs from 1900-01-01 to the chosen end date, or to today when no end date is
        // set, so a start date later than the end cannot be picked. For example, with an end of
        // 2020-05-01, the latest selectable start is 2020-05-01.
        Calendar start = Calendar.getInstance();
        start.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));

        Calendar end = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd.getString()))
            end.setTime(TimeUtils.parse("yyyy-MM-dd", mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd.getString()));

        // The picker opens on the current start value, or on today when the field is empty.
        Calendar select = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart.getString()))
            select.setTime(TimeUtils.parse("yyyy-MM-dd", mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart.getString()));

        showDataDialog(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart, "公布开始日期", start, end, select);
    }

    private void showGongBuDataEndDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The lower bound is the chosen start date, or 1900-01-01 if none is set; the upper bound
        // is always today.
        Calendar start = Calendar.getInstance();
        start.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        if (EmptyUtils.isNotEmpty(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart.getString()))
            start.setTime(TimeUtils.parse("yyyy-MM-dd", mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart.getString()));

        Calendar end = Calendar.getInstance();

        // The picker opens on the current end value, or on today when the field is empty.
        Calendar select = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd.getString()))
            select.setTime(TimeUtils.parse("yyyy-MM-dd", mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd.getString()));

        showDataDialog(mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd, "公布结束日期", start, end, select);
    }

    /**
     * Cache first: when mGongBuJiGuan is set, the callback runs right away and no request is sent.
     * Two calls made before the first response arrives each send a request.
     */
    private void loadGongBuJiGuan(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (mGongBuJiGuan != null) {
            if (dataRunnable != null)
                dataRunnable.run(mGongBuJiGuan);
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (dataRunnable != null)
                dataRunnable.run(mGongBuJiGuan);
        });
    }

    // 加载法规法律，为了拿公布机关
    private void loadLeftcluster(boolean showProgress, Runnable runnable) {
        // Both search parameters are "1". The progress transformer is added only for loads the
        // user triggered.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .build();
        Observable<Root<LegislativeInformationFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).leftcluster(requestBody);
        (showProgress ? observable.compose(new ProgressTransformer<>(this)) : observable)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<LegislativeInformationFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<LegislativeInformationFilterResp> resp) {
                        // The tree is built only from a non-empty classsort_fdep and only while
                        // the cache is still empty. A second response in flight therefore does not
                        // replace the first tree and the checks made on it.
                        if ((resp.data != null && EmptyUtils.isNotEmpty(resp.data.classsort_fdep)) && mGongBuJiGuan == null) {
                            mGongBuJiGuan = DataMapUtil.mapToTree(resp.data.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
                        }
                        // The runnable also runs on empty data, in which case the callback
                        // receives a null list.
                        if (runnable != null) runnable.run();
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<LegislativeInformationFilterResp> resp) {
                        // Errors reach the base handler only for user-triggered loads, so a failed
                        // preload stays silent. Because the cache stays null, the next tap retries
                        // the request.
                        if (showProgress) super.onErrorLegacy(code, msg, resp);
                        if (runnable != null) runnable.run();
                    }
                });
    }

    /**
     * If the tree was never loaded, no gongBuJiGuan filters are added. Each checked item's tag is
     * cast to DictionaryEntity, and that cast throws for any other type. For example, two checked
     * items plus the two dates give four filters.
     */
    protected List<CheckedFilter> generateLegislativeAdvanceParam() {
        List<CheckedFilter> params = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(mGongBuJiGuan)) {
            List<TreeItem> items = TreeItem.getCheckedItems(mGongBuJiGuan);
            if (EmptyUtils.isNotEmpty(items)) {
                for (TreeItem it : items) {
                    DictionaryEntity t = (DictionaryEntity) it.tag;
                    params.add(new CheckedFilter(t.dh, t.sort_name, SearchFilterFieldEnum.gongBuJiGuan));
                }
            }
        }
        // Both date filters are always added, even when their text is empty, and both have a null
        // code.
        params.add(new CheckedFilter(null, mLegislativeInfoAdvanceSearchBinding.tvGongBuDateStart.getString(), SearchFilterFieldEnum.gongBuDateStart));
        params.add(new CheckedFilter(null, mLegislativeInfoAdvanceSearchBinding.tvGongBuDateEnd.getString(), SearchFilterFieldEnum.gongBuDateEnd));
        return params;
    }

    protected void generateLegislativeParam(String keyword){
    }

    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_LegislativeInfo";
    }
}
