/*
 * Builds the Hong Kong category section of the advance search screen, loads its category tree from
 * the xgkLeftcluster endpoint, and turns the checked tree items into CheckedFilter entries tagged
 * fenLei_hk. generateHkAdvanceSearchView starts a silent prefetch, inflates the layout and shows
 * any filters already held in mSearchParam. Tapping the field reuses the cached tree, or fetches
 * it with progress shown, and then opens the tree dialog. generateHkAdvanceParam later reads the
 * checked state back from that same cached tree.
 */
package cn.fenvemex.view.activity.home.regulations.sub.gat.sub;

import android.view.View;

import cn.fenvemex.databinding.LayoutHkAdvanceSearchBinding;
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
 * 高级检索-香港
 */
public abstract class HKAdvanceSearchActivity extends MacauAdvanceSearchActivity {
    /**
     * Null until generateHkAdvanceSearchView inflates it; the dialog callback reads it, so the
     * view must be generated before the field can be tapped.
     */
    protected LayoutHkAdvanceSearchBinding mHkAdvanceSearchBinding;

    /**
     * Cached tree, set only when a response carries a non-empty classsort_sort, so a failed or
     * empty load leaves it null and the next tap retries. Being private, it is separate from the
     * Macau class's field of the same name.
     */
    private List<TreeItem> mFenLei;

    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();

    }

    public View generateHkAdvanceSearchView() {
        initData();

        mHkAdvanceSearchBinding = LayoutHkAdvanceSearchBinding.inflate(getLayoutInflater());

        mHkAdvanceSearchBinding.tvFenLei.setOnClickListener(this::showFenLeiDialog);

        // Shows the fenLei_hk filters already in the search parameters, so a restored search
        // displays its categories before any tree has loaded.
        setFilterValue(mHkAdvanceSearchBinding.tvFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.fenLei_hk));

        return mHkAdvanceSearchBinding.getRoot();
    }

    private void initData() {
        loadFenLei(false, null);
    }

    private void showFenLeiDialog(View view){
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The callback receives whatever loadFenLei hands back, which is still null if the load
        // failed or returned no categories.
        loadFenLei(true, list -> showTreeDialog(mHkAdvanceSearchBinding.tvFenLei, list, "分类", true));
    }

    /**
     * With a cached tree, the callback runs at once. Otherwise the callback runs once the request
     * ends, on success or failure, and gets mFenLei as it then stands.
     */
    private void loadFenLei(boolean progress, DataRunnable<List<TreeItem>> callback){
        if (mFenLei != null){
            if (callback != null){
                callback.run(mFenLei);
            }
            return;
        }
        loadLeftcluster(progress, () -> {
            if (callback != null){
                callback.run(mFenLei);
            }
        });
    }

    /**
     * Posts fixed searchtype and usersearchtype values. The progress transformer is added only for
     * tap-triggered loads, while the lifecycle transformer is applied in both cases.
     */
    private void loadLeftcluster(boolean progress, Runnable runnable){
        RequestBody requestBody = new RequestBodyBuilder().addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .build();
        Observable<Root<HongkongMacauTaiwanFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).xgkLeftcluster(requestBody);
        if (progress){
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<HongkongMacauTaiwanFilterResp>>(this){
                    @Override
                    public void onSuccess(Root<HongkongMacauTaiwanFilterResp> root) {
                        if (root.data != null){
                            if (EmptyUtils.isNotEmpty(root.data.classsort_sort)){
                                // Only the first response to arrive builds the tree; if the silent
                                // prefetch and a tap-triggered load overlap, the later response
                                // leaves the existing tree and its checked state in place.
                                if (mFenLei == null){
                                    // The tree is built once against the fenLei_hk filters present
                                    // at this moment; later changes to mSearchParam do not rebuild
                                    // it.
                                    mFenLei = DataMapUtil.mapToTree(root.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.fenLei_hk));
                                }
                            }
                        }
                        if (runnable != null){
                            runnable.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<HongkongMacauTaiwanFilterResp> root) {
                        // Errors are reported only for tap-triggered loads; the silent prefetch
                        // fails quietly.
                        if (progress){
                            super.onErrorLegacy(code, msg, root);
                        }
                        // Runs on failure too, so a tap's callback is never left waiting.
                        if (runnable != null){
                            runnable.run();
                        }
                    }
                });

    }

    /**
     * Returns an empty list when the tree never loaded or nothing is checked. Otherwise it returns
     * one fenLei_hk filter per checked item, so two checked categories give two filters.
     */
    protected List<CheckedFilter> generateHkAdvanceParam(){
        List<CheckedFilter> checkedFilters = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(mFenLei)){
            List<TreeItem> treeItems = TreeItem.getCheckedItems(mFenLei);
            if (EmptyUtils.isNotEmpty(treeItems)){
                for (TreeItem item : treeItems) {
                    // Assumes the tag is the DictionaryEntity the item was built from; any other
                    // tag throws ClassCastException here.
                    DictionaryEntity dictionaryEntity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(dictionaryEntity.dh, dictionaryEntity.sort_name, SearchFilterFieldEnum.fenLei_hk));
                }
            }
        }
        return checkedFilters;
    }

    protected void generateHkParam(String param){

    }

    @Override
    protected String getHistoryCacheKey() {
        // The most-derived override wins, so a concrete subclass of this class stores keyword
        // history under this key, not the Macau or Taiwan one.
        return "key_history_keywords_hk";
    }
}
