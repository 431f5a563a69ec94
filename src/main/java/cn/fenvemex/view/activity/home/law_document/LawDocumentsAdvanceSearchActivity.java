/*
 * Adds law-document conditions to the shared advance-search screen: two tree pickers, one flat
 * list picker, two date pickers and two text fields. One leftcluster request supplies all three
 * picker lists, and the result is cached in fields. Each loadXxx method either returns its cached
 * list or triggers that request, and calls back once the list exists. Starting values and checked
 * states come from mSearchParam.checkedFilters. generateAdvanceParam turns the widgets and cached
 * lists back into CheckedFilter entries. initOtherConditionView must bind mBinding before any
 * click handler or generateAdvanceParam runs.
 */
package cn.fenvemex.view.activity.home.law_document;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.databinding.LayoutLawDocumentsAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_document.Api;
import cn.fenvemex.http.api.law_document.LawDocumentFilterResp;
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

public class LawDocumentsAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    private LayoutLawDocumentsAdvanceSearchBinding mBinding;

    /**
     * Filled only by loadLeftcluster, and null until a response carries non-empty data for them.
     * Once set, they are reused by every later picker dialog and by generateAdvanceParam.
     */
    private List<TreeItem> mWenShuLeiBie;
    private List<TreeItem> mGongBuJiGuan;
    private List<ChooseItem> mAnJianLeiBie;

    public static void open(BaseActivity activity, SearchParam searchParam, int requestCode) {
        Intent intent = new Intent(activity, LawDocumentsAdvanceSearchActivity.class);
        // A null param is replaced by an empty SearchParam, so the screen always receives one
        // under key_advance_param.
        intent.putExtra("key_advance_param", searchParam == null ? new SearchParam() : searchParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return cn.fenvemex.R.layout.layout_law_documents_advance_search;
    }

    @Override
    protected void clearAllEditFocus() {
        // Besides the base fields, the two free-text inputs here also lose focus before a picker
        // opens.
        super.clearAllEditFocus();
        mBinding.etWenShuBianHao.clearFocus();
        mBinding.etGongBuWenJian.clearFocus();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Background prefetch with no spinner and no callback. The cache is still null at this
        // point, so the call goes to the request, whose completion checks the callback for null.
        loadWenShuLeiBie(false, null);
    }

    @Override
    protected void initOtherConditionView(View view) {
        mBinding = LayoutLawDocumentsAdvanceSearchBinding.bind(view);

        mBinding.tvWenShuLeiBie.setOnClickListener(this::showWenShuLeiBieDialog);
        setFilterValue(mBinding.tvWenShuLeiBie, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.wenShuLeiBie));
        setFilterValue(mBinding.etWenShuBianHao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.wenShuBianHao));
        mBinding.tvGongBuDateStart.setOnClickListener(this::showDataStartDialog);
        setFilterValue(mBinding.tvGongBuDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateStart));
        mBinding.tvGongBuDateEnd.setOnClickListener(this::showDataEndDialog);
        setFilterValue(mBinding.tvGongBuDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuDateEnd));
        mBinding.tvGongBuJiGuan.setOnClickListener(this::showGongBuJiGuanDialog);
        setFilterValue(mBinding.tvGongBuJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));
        setFilterValue(mBinding.etGongBuWenJian, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuWenJian));
        mBinding.tvAnJianLeiBie.setOnClickListener(this::showAnJianLeiBieDialog);
        // tvAnJianLeiBie is filled from the shiXiaoXing filters. generateAdvanceParam writes
        // mAnJianLeiBie back under that same field, so the value survives a round trip.
        setFilterValue(mBinding.tvAnJianLeiBie, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
    }

    // 文书类别
    private void showWenShuLeiBieDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // Loads with a spinner here. If the request fails or returns no classsort_sort, the
        // callback never runs and no dialog appears, so a later tap retries.
        loadWenShuLeiBie(true, list -> showTreeDialog(mBinding.tvWenShuLeiBie, list, "文书类别", true));
    }

    // 公布开始日期
    private void showDataStartDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The start picker runs from 1900-01-01 to the chosen end date, or to today when no end is
        // set. For example, with an end of 2021-03-10 it offers 1900-01-01 to 2021-03-10.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        Calendar endDate = Calendar.getInstance();

        if (EmptyUtils.isNotEmpty(mBinding.tvGongBuDateEnd.getString()))
            endDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvGongBuDateEnd.getString()));

        // Defaults to now unless a start date is already shown, so reopening the picker lands on
        // the current choice.
        Calendar selectedDate = Calendar.getInstance();

        if (EmptyUtils.isNotEmpty(mBinding.tvGongBuDateStart.getString()))
            selectedDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvGongBuDateStart.getString()));

        showDataDialog(mBinding.tvGongBuDateStart, "公布开始日期", startDate, endDate, selectedDate);
    }

    // 公布结束日期
    private void showDataEndDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The end picker runs from the chosen start date to today. For example, with a start of
        // 2020-05-01 it offers 2020-05-01 to today. With no start set, it runs from 1900-01-01.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));

        if (EmptyUtils.isNotEmpty(mBinding.tvGongBuDateStart.getString()))
            startDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvGongBuDateStart.getString()));

        Calendar endDate = Calendar.getInstance();

        // Preselects the current end date when there is one, otherwise today.
        Calendar selectedDate = Calendar.getInstance();

        if (EmptyUtils.isNotEmpty(mBinding.tvGongBuDateEnd.getString()))
            selectedDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvGongBuDateEnd.getString()));

        showDataDialog(mBinding.tvGongBuDateEnd, "公布结束日期", startDate, endDate, selectedDate);
    }

    // 公布机关
    private void showGongBuJiGuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        loadGongBuJiGuan(true, list -> showTreeDialog(mBinding.tvGongBuJiGuan, list, "公布机关", true));
    }

    // 案件类别
    private void showAnJianLeiBieDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // Unlike the two tree pickers, this one shows a flat ChooseItem list built from
        // classsort_shixiao.
        loadAnJianLeiBie(true, list -> showChooseDialog(mBinding.tvAnJianLeiBie, list, "案件类别", false));
    }

    @Override
    protected void generateParam(String keyword) {

    }

    /**
     * Returns the cached tree synchronously when it is present. Otherwise the shared request fills
     * it, and the callback runs only if the tree was filled.
     */
    private void loadWenShuLeiBie(boolean isShowProgress, DataRunnable<List<TreeItem>> callback) {
        if (mWenShuLeiBie != null) {
            callback.run(mWenShuLeiBie);
            return;
        }

        loadLeftcluster(isShowProgress, () -> {
            if (mWenShuLeiBie != null && callback != null)
                callback.run(mWenShuLeiBie);
        });
    }

    /**
     * Same pattern as loadWenShuLeiBie. A successful request also fills the other two caches, so
     * later picker taps need no network call.
     */
    private void loadGongBuJiGuan(boolean isShowProgress, DataRunnable<List<TreeItem>> callback) {
        if (mGongBuJiGuan != null) {
            callback.run(mGongBuJiGuan);
            return;
        }

        loadLeftcluster(isShowProgress, () -> {
            if (mGongBuJiGuan != null)
                callback.run(mGongBuJiGuan);
        });
    }

    private void loadAnJianLeiBie(boolean isShowProgress, DataRunnable<List<ChooseItem>> callback) {
        if (mAnJianLeiBie != null) {
            callback.run(mAnJianLeiBie);
            return;
        }

        loadLeftcluster(isShowProgress, () -> {
            if (mAnJianLeiBie != null)
                callback.run(mAnJianLeiBie);
        });
    }

    /**
     * Fetches every filter list in one request with an empty body. isShowProgress decides both
     * whether a spinner shows and whether errors are reported. runnable runs after success or
     * failure, so callers can check their cache.
     */
    private void loadLeftcluster(boolean isShowProgress, Runnable runnable) {
        Observable<Root<LawDocumentFilterResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .leftcluster(RequestBodyBuilder.empty());

        if (isShowProgress)
            observable = observable.compose(new ProgressTransformer<>(this));

        // The lifecycle transformer ties the subscription to this activity.
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<LawDocumentFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<LawDocumentFilterResp> result) {
                        if (result.data != null) {
                            // Each cache is filled only while it is still null. A second response,
                            // such as the prefetch finishing after a tap-triggered load, therefore
                            // does not replace trees the user has already checked.
                            if (EmptyUtils.isNotEmpty(result.data.classsort_sort) && mWenShuLeiBie == null)
                                mWenShuLeiBie = DataMapUtil.mapToTree(result.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.wenShuLeiBie));

                            if (EmptyUtils.isNotEmpty(result.data.classsort_fdep) && mGongBuJiGuan == null)
                                mGongBuJiGuan = DataMapUtil.mapToTree(result.data.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.gongBuJiGuan));

                            if (EmptyUtils.isNotEmpty(result.data.classsort_shixiao) && mAnJianLeiBie == null)
                                mAnJianLeiBie = DataMapUtil.mapToChoose(result.data.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.shiXiaoXing));
                        }

                        if (runnable != null)
                            runnable.run();
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<LawDocumentFilterResp> rsp) {
                        // Silent background loads skip the base error handling, so a failed
                        // prefetch shows nothing.
                        if (isShowProgress)
                            super.onErrorLegacy(code, msg, rsp);

                        // Runs even on failure. The loadXxx callbacks then find a null cache and
                        // do nothing.
                        if (runnable != null)
                            runnable.run();
                    }
                });
    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        // Entries follow the form order. Each picker group adds one filter per checked item,
        // taking dh and sort_name from the DictionaryEntity in tag. A group whose list never
        // loaded adds nothing.
        List<CheckedFilter> list = new ArrayList<>();

        // 文书类别
        if (EmptyUtils.isNotEmpty(mWenShuLeiBie)) {
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mWenShuLeiBie);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem item : checkedItems) {
                    DictionaryEntity dictionary = (DictionaryEntity) item.tag;
                    list.add(new CheckedFilter(dictionary.dh, dictionary.sort_name, SearchFilterFieldEnum.wenShuLeiBie));
                }
            }
        }

        // Text and date values are added unconditionally, each with a null id, even when the
        // widget is empty.
        list.add(new CheckedFilter(null, mBinding.etWenShuBianHao.getString(), SearchFilterFieldEnum.wenShuBianHao));
        list.add(new CheckedFilter(null, mBinding.tvGongBuDateStart.getString(), SearchFilterFieldEnum.gongBuDateStart));
        list.add(new CheckedFilter(null, mBinding.tvGongBuDateEnd.getString(), SearchFilterFieldEnum.gongBuDateEnd));

        // 公布机关
        if (EmptyUtils.isNotEmpty(mGongBuJiGuan)) {
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mGongBuJiGuan);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                for (TreeItem item : checkedItems) {
                    DictionaryEntity dictionary = (DictionaryEntity) item.tag;
                    list.add(new CheckedFilter(dictionary.dh, dictionary.sort_name, SearchFilterFieldEnum.gongBuJiGuan));
                }
            }
        }

        list.add(new CheckedFilter(null, mBinding.etGongBuWenJian.getString(), SearchFilterFieldEnum.gongBuWenJian));

        // 案件类别
        if (EmptyUtils.isNotEmpty(mAnJianLeiBie)) {
            // Keeps only entries with isChecked set; the result may be empty.
            List<ChooseItem> chooseItems = mAnJianLeiBie.stream()
                    .filter(it -> it.isChecked)
                    .collect(Collectors.toList());

            if (EmptyUtils.isNotEmpty(chooseItems)) {
                for (ChooseItem item : chooseItems) {
                    DictionaryEntity dictionary = (DictionaryEntity) item.tag;
                    list.add(new CheckedFilter(dictionary.dh, dictionary.sort_name, SearchFilterFieldEnum.shiXiaoXing));
                }
            }
        }

        return list;
    }

    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_LawDocuments";
    }

    @Override
    protected LibEnum getLib() {
        return LibEnum.flws;
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords words) {
        // After the base handling, opens the document's web page with words.dh as the id query
        // value, also passing dh and the flws library.
        super.onClickAssociationalWords(words);
        MainBodyWebActivity.openH5(this, null, "https://m-v2.legal-search.example/page_legalInstrument/legalInstrument/legalInstrumentContent?app=1&id=" + words.dh, words.dh, LibEnum.flws);
    }
}
