/*
 * Advanced-search screen for the ftsy library that adds three filter pickers (dingZhiJiGuan,
 * zhuTiFenLei, shiXiaoXing) to the base search form. A single leftcluster request fills all three
 * option lists, each pre-checked from the filters already in mSearchParam. The lists are kept in
 * fields so later taps reuse them instead of fetching again. initView starts that request
 * silently, and each picker loads its list on demand with a progress indicator before opening a
 * tree or choice dialog. When the base class asks for advanced parameters, the checked entries of
 * whichever lists were loaded are turned back into CheckedFilter objects.
 */
package cn.fenvemex.view.activity.home.law_paraphrase;

import static cn.fenvemex.enumeration.SearchFilterFieldEnum.dingZhiJiGuan;
import static cn.fenvemex.enumeration.SearchFilterFieldEnum.shiXiaoXing;
import static cn.fenvemex.enumeration.SearchFilterFieldEnum.zhuTiFenLei;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutLawParaphraseAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_paraphrase.Api;
import cn.fenvemex.http.api.law_paraphrase.LawParaphraseFilterResp;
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
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LawParaphraseAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    /**
     * Option lists built from the leftcluster response; null means not yet loaded, and once set
     * they are never replaced, so check marks made in a dialog survive later loads.
     */
    private List<ChooseItem> mShiXiaoXing;
    private List<TreeItem> mDingZhiJiGuan;
    private List<TreeItem> mZhuTiFenLei;
    private LayoutLawParaphraseAdvanceSearchBinding mBinding;

    /**
     * Starts this screen for a result; a null searchParam is replaced by an empty SearchParam, so
     * the extra under "key_advance_param" is always present.
     */
    public static void open(BaseActivity activity, SearchParam searchParam, int requestCode){
        Intent intent = new Intent(activity, LawParaphraseAdvanceSearchActivity.class);
        intent.putExtra("key_advance_param", searchParam == null ? new SearchParam(): searchParam);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.layout_law_paraphrase_advance_search;
    }

    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_LawParaphrase";
    }

    @Override
    protected void initView(View otherConditionView) {
        super.initView(otherConditionView);
        // Prefetches the filter options with no progress indicator and no callback, so an error
        // here is not reported, because onErrorLegacy only defers to the base handler when
        // showProgress is true.
        loadLeftcluster(false,null);
    }

    @Override
    protected void initOtherConditionView(View otherConditionView) {
        mBinding = LayoutLawParaphraseAdvanceSearchBinding.bind(otherConditionView);
        mBinding.tvDingZhiJiGuan.setOnClickListener(this::showDingZhiJiGuanDialog);
        // Each label is filled from the incoming mSearchParam filters of its own field, so the
        // form shows the filters that were passed to open().
        setFilterValue(mBinding.tvDingZhiJiGuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, dingZhiJiGuan));
        mBinding.tvZhuTiFenLei.setOnClickListener(this::showZhuTiFenLeiDialog);
        setFilterValue(mBinding.tvZhuTiFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, zhuTiFenLei));
        mBinding.tvShiXiaoXing.setOnClickListener(this::showShiXiaoXingDialog);
        setFilterValue(mBinding.tvShiXiaoXing, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, shiXiaoXing));
    }

    private void showDingZhiJiGuanDialog(View view){
        ViewClickDelayUtil.clickDelay(view);
        // Edit focus is cleared before the dialog opens; the list comes from the cache or, on
        // first use, from a request shown with progress.
        clearAllEditFocus();
        loadDingZhiJiGuan(true,list -> {showTreeDialog(mBinding.tvDingZhiJiGuan,list,"定制机关",true);});
    }

    private void showZhuTiFenLeiDialog(View view){
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadZhuTiFenLei(true,list -> {showTreeDialog(mBinding.tvZhuTiFenLei,list,"主题分类",true);});
    }

    private void showShiXiaoXingDialog(View view){
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // shiXiaoXing uses the flat choice dialog rather than a tree, matching its options being
        // built with mapToChoose instead of mapToTree.
        loadShiXiaoXin(true,list -> {showChooseDialog(mBinding.tvShiXiaoXing,list,"时效性",false);});
    }

    /**
     * Returns the cached dingZhiJiGuan tree at once when present; otherwise issues the shared
     * leftcluster request and runs onLoaded afterward, on success or error, with whatever the
     * field then holds, which stays null if the response had no fdep data or the request failed.
     */
    private void loadDingZhiJiGuan(boolean showProgress , DataRunnable<List<TreeItem>> onLoaded){
        if(mDingZhiJiGuan != null){
            if(onLoaded != null){
                onLoaded.run(mDingZhiJiGuan);
            }
            return;
        }
        loadLeftcluster(showProgress,() -> {
            if(onLoaded != null){
                onLoaded.run(mDingZhiJiGuan);
            }
        });
    }

    /**
     * Same cache-then-fetch pattern as loadDingZhiJiGuan, for the zhuTiFenLei tree built from
     * classsort_sort.
     */
    private void loadZhuTiFenLei(boolean showProgress , DataRunnable<List<TreeItem>> onLoaded){
        if(mZhuTiFenLei != null){
            if(onLoaded != null){
                onLoaded.run(mZhuTiFenLei);
            }
            return;
        }
        loadLeftcluster(showProgress,() -> {
            if(onLoaded != null){
                onLoaded.run(mZhuTiFenLei);
            }
        });
    }

    /**
     * Same cache-then-fetch pattern, for the shiXiaoXing choice list built from classsort_shixiao.
     */
    private void loadShiXiaoXin(boolean showProgress , DataRunnable<List<ChooseItem>> onLoaded){
        if(mShiXiaoXing != null){
            if(onLoaded != null){
                onLoaded.run(mShiXiaoXing);
            }
            return;
        }
        loadLeftcluster(showProgress,() -> {
            if(onLoaded != null){
                onLoaded.run(mShiXiaoXing);
            }
        });
    }

    /**
     * Fetches all three filter dictionaries in one call, fills whichever cached lists are still
     * null, then runs runnable. Example: if the silent prefetch filled mDingZhiJiGuan and the user
     * then checked some nodes, a later call made for another picker leaves that tree untouched and
     * only fills lists that are still null.
     */
    private void loadLeftcluster(boolean showProgress, Runnable runnable){
        Observable<Root<LawParaphraseFilterResp>>  observable = RetrofitManager.getInstance().create(Api.class).leftcluster(RequestBodyBuilder.empty());
        if(showProgress){
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<LawParaphraseFilterResp>>(this) {
                    @Override
                    public void onSuccess(Root<LawParaphraseFilterResp> respRoot) {
                        if(respRoot.data != null) {
                            // A list is built only when its part of the response is non-empty, so
                            // an empty or absent dictionary leaves the field null and the next tap
                            // on that picker requests again.
                            if(EmptyUtils.isNotEmpty(respRoot.data.classsort_fdep) && mDingZhiJiGuan == null){
                                mDingZhiJiGuan = DataMapUtil.mapToTree(respRoot.data.classsort_fdep, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,dingZhiJiGuan));
                            }
                            if(EmptyUtils.isNotEmpty(respRoot.data.classsort_sort) && mZhuTiFenLei == null){
                                mZhuTiFenLei = DataMapUtil.mapToTree(respRoot.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,zhuTiFenLei));
                            }
                            if(EmptyUtils.isNotEmpty(respRoot.data.classsort_shixiao) && mShiXiaoXing == null){
                                mShiXiaoXing = DataMapUtil.mapToChoose(respRoot.data.classsort_shixiao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,shiXiaoXing));
                            }
                        }
                        if(runnable != null){
                            runnable.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<LawParaphraseFilterResp> root) {
                        // Silent loads swallow the error while user-triggered loads let the base
                        // observer report it; either way runnable still runs, so the waiting
                        // picker callback is not left pending.
                        if(showProgress){
                            super.onErrorLegacy(code, msg, root);
                        }
                        if(runnable != null){
                            runnable.run();
                        }
                    }
                });
    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        List<CheckedFilter> filters = new ArrayList<>();
        if(EmptyUtils.isNotEmpty(mDingZhiJiGuan)){
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mDingZhiJiGuan);
            if(EmptyUtils.isNotEmpty(checkedItems)){
                for (TreeItem checkedItem : checkedItems) {
                    DictionaryEntity entity = (DictionaryEntity)checkedItem.tag;
                    filters.add(new CheckedFilter(entity.dh,entity.sort_name,dingZhiJiGuan));
                }
            }
        }
        if(EmptyUtils.isNotEmpty(mZhuTiFenLei)){
            List<TreeItem> checkedItems = TreeItem.getCheckedItems(mZhuTiFenLei);
            if(EmptyUtils.isNotEmpty(checkedItems)){
                for (TreeItem checkedItem : checkedItems) {
                    DictionaryEntity entity = (DictionaryEntity)checkedItem.tag;
                    filters.add(new CheckedFilter(entity.dh,entity.sort_name,zhuTiFenLei));
                }
            }
        }
        if(EmptyUtils.isNotEmpty(mShiXiaoXing)){
            // Choice items carry a flat isChecked flag, so they are filtered directly instead of
            // through TreeItem.getCheckedItems.
            List<ChooseItem> chooseItems = mShiXiaoXing.stream().filter(item -> item.isChecked).collect(Collectors.toList());
            if(EmptyUtils.isNotEmpty(chooseItems)){
                for (ChooseItem checkedItem : chooseItems) {
                    DictionaryEntity entity = (DictionaryEntity)checkedItem.tag;
                    filters.add(new CheckedFilter(entity.dh,entity.sort_name,shiXiaoXing));
                }
            }
        }
        return filters;
    }

    @Override
    protected void generateParam(String text) {

    }

    @Override
    protected LibEnum getLib() {
        return LibEnum.ftsy;
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords words) {
        super.onClickAssociationalWords(words);
        // 点击联想词打开内页面
        String url = "https://m-v2.legal-app.example/page_legalExplanation/legalExplanation/legalExplanationContent?app=1&id={id}&type={type}"
                .replace("{id}", words.dh).replace("{type}", "");
        LibEnum libEnum = LibEnum.ftsy;
        MainBodyWebActivity.openH5(this,null,url,words.dh,libEnum);
    }
}
