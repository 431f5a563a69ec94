/*
 * Base for advance-search screens that adds two choice fields to the search form.
 * generateInternationalityAdvanceSearchView starts a silent preload and builds the view. Tapping a
 * field loads the options, with a progress indicator if they are not cached, and then opens a
 * choose dialog. A single leftcluster request fills both option lists, and
 * generateInternationalityAdvanceParam turns the checked options back into CheckedFilter objects
 * for the search.
 */
package cn.fenvemex.view.activity.home.regulations.sub.internationality;

import android.view.View;

import cn.fenvemex.databinding.LayoutInternationalityAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gjf.Api;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalityFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * 国际公约 高级搜索界面
 */
public abstract class InternationalityAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    protected LayoutInternationalityAdvanceSearchBinding mInternationalityAdvanceSearchBinding;

    /**
     * Both lists stay null until a leftcluster response with nonempty data arrives; once set,
     * later responses do not replace them, so the user's checks survive.
     */
    private List<ChooseItem> mTiaoYueLeiBie;
    private List<ChooseItem> mTiaoYueLingYu;

    /**
     * 子类继承实现国际公约高级搜索， 要求先继承BaseAdvanceSearchActivity
     */
    public View generateInternationalityAdvanceSearchView(){
        // The preload fills both lists, because loadLeftcluster sets each one it finds data for.
        initData();
        mInternationalityAdvanceSearchBinding = LayoutInternationalityAdvanceSearchBinding.inflate(getLayoutInflater());

        mInternationalityAdvanceSearchBinding.tvTiaoYueLeiBie.setOnClickListener(this::showTiaoYueLeiBieDialog);
        // The labels show the selections from mSearchParam right away, before any option list has
        // loaded.
        setFilterValue(mInternationalityAdvanceSearchBinding.tvTiaoYueLeiBie,
                CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tiaoYueLeiBie));
        mInternationalityAdvanceSearchBinding.tvTiaoYueLingYu.setOnClickListener(this::showTiaoYueLingYuDialog);
        setFilterValue(mInternationalityAdvanceSearchBinding.tvTiaoYueLingYu,
                CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tiaoYueLingYu));

        return mInternationalityAdvanceSearchBinding.getRoot();
    }

    private void initData() {
        // 静默预加载筛选数据
        loadTiaoYueLeiBie(false, null);
    }

    @Override
    protected void clearAllEditFocus(){
        super.clearAllEditFocus();
    }

    private void showTiaoYueLeiBieDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Runs after a cache hit or after the request ends; after an error the list passed to
        // showChooseDialog can still be null.
        loadTiaoYueLeiBie(true, list -> {
            showChooseDialog(mInternationalityAdvanceSearchBinding.tvTiaoYueLeiBie, list, "条约类别", true);
        });

    }

    private void showTiaoYueLingYuDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadTiaoYueLingYu(true, list -> {
            showChooseDialog(mInternationalityAdvanceSearchBinding.tvTiaoYueLingYu, list, "条约领域", true);
        });
    }

    /**
     * Returns the cached list at once; otherwise it requests leftcluster, which also fills
     * mTiaoYueLingYu, so a later loadTiaoYueLingYu call can answer without a request.
     */
    private void loadTiaoYueLeiBie(boolean showProgress, DataRunnable<List<ChooseItem>> runnable){
        if (mTiaoYueLeiBie != null){
            if (runnable != null){
                runnable.run(mTiaoYueLeiBie);
            }
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (runnable != null){
                runnable.run(mTiaoYueLeiBie);
            }
        });
    }

    /**
     * Mirrors loadTiaoYueLeiBie for the other list, sharing the same leftcluster request.
     */
    private void loadTiaoYueLingYu(boolean showProgress, DataRunnable<List<ChooseItem>> runnable) {
        if (mTiaoYueLingYu != null) {
            if (runnable != null) {
                runnable.run(mTiaoYueLingYu);
            }
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (runnable != null) {
                runnable.run(mTiaoYueLingYu);
            }
        });
    }

    /**
     * The progress transformer is added only for user-triggered loads, so the silent preload shows
     * no dialog; the runnable runs both on success and in onErrorLegacy.
     */
    private void loadLeftcluster(boolean showProgress, Runnable runnable){
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .build();
        Observable<Root<InternationalityFilterResp>> ob = RetrofitManager.getInstance().create(Api.class).leftcluster(requestBody);
        if (showProgress){
            ob = ob.compose(new ProgressTransformer<>(InternationalityAdvanceSearchActivity.this));
        }
        ob.compose(new LifecycleTransformer<>(InternationalityAdvanceSearchActivity.this))
                .subscribe(new FxHttpObserver<Root<InternationalityFilterResp>>(this){
                    @Override
                    public void onSuccess(Root<InternationalityFilterResp> root) {
                        if (root.data != null){
                            // The null check keeps the first loaded list, so an overlapping second
                            // response, such as the preload and a tap, cannot discard the user's
                            // checks; an empty field leaves the list null, so the next tap
                            // requests again.
                            if (EmptyUtils.isNotEmpty(root.data.classsort_zhonglei) && mTiaoYueLeiBie == null){
                                mTiaoYueLeiBie = DataMapUtil.mapToChoose(
                                        root.data.classsort_zhonglei,
                                        CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tiaoYueLeiBie));
                            }

                            if (EmptyUtils.isNotEmpty(root.data.classsort_sort) && mTiaoYueLingYu == null) {
                                mTiaoYueLingYu = DataMapUtil.mapToChoose(
                                        root.data.classsort_sort,
                                        CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tiaoYueLingYu));
                            }
                        }

                        if (runnable != null){
                            runnable.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<InternationalityFilterResp> root) {
                        // The base error handling runs only for visible loads, so a failed silent
                        // preload stays quiet and the next tap retries.
                        if (showProgress){
                            super.onErrorLegacy(code, msg, root);
                        }

                        if (runnable != null){
                            runnable.run();
                        }
                    }
                });
    }

    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_Internationality";
    }

    /**
     * A list that was never loaded contributes nothing. Each checked item's tag must be a
     * DictionaryEntity, whose dh and sort_name become the filter; for example, two checked
     * tiaoYueLeiBie items and one checked tiaoYueLingYu item yield three filters, with the
     * tiaoYueLeiBie ones first.
     */
    protected List<CheckedFilter> generateInternationalityAdvanceParam(){
        List<CheckedFilter> list = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(mTiaoYueLeiBie)){
            List<ChooseItem> dictionaryList = mTiaoYueLeiBie.stream()
                    .filter(h -> h.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(dictionaryList)){
                for (ChooseItem dictionary : dictionaryList){
                    DictionaryEntity entity = ((DictionaryEntity) dictionary.tag);
                    CheckedFilter checkedFilter = new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.tiaoYueLeiBie);
                    list.add(checkedFilter);
                }
            }
        }

        if (EmptyUtils.isNotEmpty(mTiaoYueLingYu)){
            List<ChooseItem> dictionaryList = mTiaoYueLingYu.stream()
                    .filter(h -> h.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(dictionaryList)){
                for (ChooseItem dictionary : dictionaryList){
                    DictionaryEntity entity = ((DictionaryEntity) dictionary.tag);
                    CheckedFilter checkedFilter = new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.tiaoYueLingYu);
                    list.add(checkedFilter);
                }
            }
        }

        return list;
    }

    protected void generateInternationalityParam(String keywords){

    }
}
