/*
 * Builds the Taiwan category section of the advance search screen, loads its tree from the
 * twkLeftcluster endpoint, and turns checked items into CheckedFilter entries tagged leiBie_tw.
 * generateTwAdvanceSearchView prefetches quietly, inflates the layout and shows filters already
 * held in mSearchParam. A tap on the field reuses the cached tree or fetches it with progress,
 * then opens the tree dialog. generateTwAdvanceParam reads the checked state from that same tree.
 * This is the lowest of the three region levels and extends InternationalityAdvanceSearchActivity.
 */
package cn.fenvemex.view.activity.home.regulations.sub.gat.sub;

import android.view.View;

import cn.fenvemex.databinding.LayoutTwAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gat.Api;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanFilterResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.InternationalityAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 高级检索-台湾
 */
public abstract class TWAdvanceSearchActivity extends InternationalityAdvanceSearchActivity {
    /**
     * Null until generateTwAdvanceSearchView runs; the tap callback uses it, so the view must be
     * generated first.
     */
    protected LayoutTwAdvanceSearchBinding mTwAdvanceSearchBinding;

    /**
     * Cached tree, null until a response has a non-empty classsort_sort. A failed or empty load
     * keeps it null so a later tap tries again.
     */
    private List<TreeItem> mLeiBie;

    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();

    }

    public View generateTwAdvanceSearchView() {
        initData();

        mTwAdvanceSearchBinding = LayoutTwAdvanceSearchBinding.inflate(getLayoutInflater());

        mTwAdvanceSearchBinding.tvLeiBie.setOnClickListener(this::showLeiBieDialog);

        // Shows the leiBie_tw filters already in the search parameters before the tree is
        // available.
        setFilterValue(mTwAdvanceSearchBinding.tvLeiBie, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.leiBie_tw));

        return mTwAdvanceSearchBinding.getRoot();
    }

    private void initData() {
        loadLeiBie(false, null);
    }

    private void showLeiBieDialog(View view){
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The list may be null if loading failed or returned no categories.
        loadLeiBie(true, list -> showTreeDialog(mTwAdvanceSearchBinding.tvLeiBie, list, "类别", true));
    }

    /**
     * With a cached tree, the callback runs immediately. Otherwise it runs after the request ends
     * on success or failure, with mLeiBie as it is at that point.
     */
    private void loadLeiBie(boolean progress, DataRunnable<List<TreeItem>> callback){
        if (mLeiBie != null){
            if (callback != null){
                callback.run(mLeiBie);
            }
            return;
        }
        loadLeftcluster(progress, () -> {
            if (callback != null){
                callback.run(mLeiBie);
            }
        });
    }

    /**
     * Posts fixed searchtype and usersearchtype values. Progress is shown only for tap-triggered
     * loads, and the lifecycle transformer applies to both kinds of load.
     */
    private void loadLeftcluster(boolean progress, Runnable runnable){
        RequestBody requestBody = new RequestBodyBuilder().addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .build();
        Observable<Root<HongkongMacauTaiwanFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).twkLeftcluster(requestBody);
        if (progress){
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<HongkongMacauTaiwanFilterResp>>(this){
                    @Override
                    public void onSuccess(Root<HongkongMacauTaiwanFilterResp> root) {
                        if (root.data != null){
                            if (EmptyUtils.isNotEmpty(root.data.classsort_sort)){
                                // Only the first response builds the tree, so an overlapping
                                // prefetch and tap load never swap out a tree whose items may
                                // already be checked.
                                if (mLeiBie == null){
                                    // Built against the leiBie_tw filters present now; later edits
                                    // to mSearchParam do not rebuild it.
                                    mLeiBie = DataMapUtil.mapToTree(root.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.leiBie_tw));
                                }
                            }
                        }
                        if (runnable != null){
                            runnable.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<HongkongMacauTaiwanFilterResp> root) {
                        // A silent prefetch swallows the error; only tap-triggered loads report
                        // it.
                        if (progress){
                            super.onErrorLegacy(code, msg, root);
                        }
                        // Runs after failure as well, so the tap callback still completes.
                        if (runnable != null){
                            runnable.run();
                        }
                    }
                });

    }

    /**
     * Returns an empty list when the tree never loaded or nothing is checked. Otherwise it returns
     * one leiBie_tw filter per checked item, so three checked categories give three filters built
     * from dh and sort_name.
     */
    protected List<CheckedFilter> generateTwAdvanceParam(){
        List<CheckedFilter> checkedFilters = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(mLeiBie)){
            List<TreeItem> treeItems = TreeItem.getCheckedItems(mLeiBie);
            if (EmptyUtils.isNotEmpty(treeItems)){
                for (TreeItem item : treeItems) {
                    // Expects each tag to be the DictionaryEntity it was built from; any other tag
                    // throws ClassCastException.
                    DictionaryEntity dictionaryEntity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(dictionaryEntity.dh, dictionaryEntity.sort_name, SearchFilterFieldEnum.leiBie_tw));
                }
            }
        }
        return checkedFilters;
    }

    protected void generateTwParam(String param){

    }


    @Override
    protected String getHistoryCacheKey() {
        // Overridden by the Macau and Hong Kong classes above it, so this key applies only when no
        // subclass overrides it again.
        return "key_history_keywords_tw";
    }

}
