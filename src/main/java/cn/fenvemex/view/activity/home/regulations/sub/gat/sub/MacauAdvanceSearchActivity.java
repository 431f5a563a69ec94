/*
 * Builds the Macau category section of the advance search screen, loads its category tree from the
 * amkLeftcluster endpoint, and converts checked tree items into CheckedFilter entries tagged
 * fenLei_am. generateMacauAdvanceSearchView starts a silent prefetch, inflates the layout and
 * shows any filters already in mSearchParam. A tap on the field opens the tree dialog, fetching
 * the tree with progress shown only if none is cached. The class sits between the Hong Kong and
 * Taiwan levels of one inheritance chain, and each level keeps its own private tree and filter
 * field.
 */
package cn.fenvemex.view.activity.home.regulations.sub.gat.sub;

import android.view.View;

import cn.fenvemex.databinding.LayoutMacauAdvanceSearchBinding;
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
 * 高级检索-澳门
 */
public abstract class MacauAdvanceSearchActivity extends TWAdvanceSearchActivity {
    /**
     * Null until generateMacauAdvanceSearchView inflates it, and the tap callback dereferences it,
     * so the view has to exist before any tap.
     */
    protected LayoutMacauAdvanceSearchBinding mMacauAdvanceSearchBinding;

    /**
     * Cached tree, left null after a failed or empty response so that the next tap requests again.
     * Private, so it does not share state with the Hong Kong field of the same name.
     */
    private List<TreeItem> mFenLei;

    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();

    }

    public View generateMacauAdvanceSearchView() {
        initData();

        mMacauAdvanceSearchBinding = LayoutMacauAdvanceSearchBinding.inflate(getLayoutInflater());

        mMacauAdvanceSearchBinding.tvFenLei.setOnClickListener(this::showFenLeiDialog);

        // Displays the fenLei_am filters already in mSearchParam without waiting for the tree.
        setFilterValue(mMacauAdvanceSearchBinding.tvFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.fenLei_am));

        return mMacauAdvanceSearchBinding.getRoot();
    }

    private void initData() {
        loadFenLei(false, null);
    }

    private void showFenLeiDialog(View view){
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();

        // The list passed in is null when no tree could be loaded.
        loadFenLei(true, list -> showTreeDialog(mMacauAdvanceSearchBinding.tvFenLei, list, "分类", true));
    }

    /**
     * Calls back at once with a cached tree. Otherwise it calls back after the request finishes
     * either way, passing mFenLei as it stands then.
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
     * Same fixed searchtype and usersearchtype values as the other regions. Progress display is
     * composed in only for tap-triggered loads.
     */
    private void loadLeftcluster(boolean progress, Runnable runnable){
        RequestBody requestBody = new RequestBodyBuilder().addParam("searchtype", "1")
                .addParam("usersearchtype", "1")
                .build();
        Observable<Root<HongkongMacauTaiwanFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).amkLeftcluster(requestBody);
        if (progress){
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<HongkongMacauTaiwanFilterResp>>(this){
                    @Override
                    public void onSuccess(Root<HongkongMacauTaiwanFilterResp> root) {
                        if (root.data != null){
                            if (EmptyUtils.isNotEmpty(root.data.classsort_sort)){
                                // Keeps the first tree built. A second overlapping request, from a
                                // tap during the prefetch, cannot replace it or reset its checked
                                // state.
                                if (mFenLei == null){
                                    // The fenLei_am filters present at build time go into the
                                    // tree; it is not rebuilt if mSearchParam changes afterwards.
                                    mFenLei = DataMapUtil.mapToTree(root.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.fenLei_am));
                                }
                            }
                        }
                        if (runnable != null){
                            runnable.run();
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<HongkongMacauTaiwanFilterResp> root) {
                        // Only a tap-triggered load reports the error; the prefetch stays silent.
                        if (progress){
                            super.onErrorLegacy(code, msg, root);
                        }
                        // Still runs after an error so the waiting callback completes.
                        if (runnable != null){
                            runnable.run();
                        }
                    }
                });

    }

    /**
     * Returns an empty list if the tree never loaded or nothing is checked; otherwise one
     * fenLei_am filter per checked item, each built from that entry's dh and sort_name.
     */
    protected List<CheckedFilter> generateMacauAdvanceParam(){
        List<CheckedFilter> checkedFilters = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(mFenLei)){
            List<TreeItem> treeItems = TreeItem.getCheckedItems(mFenLei);
            if (EmptyUtils.isNotEmpty(treeItems)){
                for (TreeItem item : treeItems) {
                    // Relies on mapToTree having stored a DictionaryEntity as the tag; any other
                    // tag throws ClassCastException.
                    DictionaryEntity dictionaryEntity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(dictionaryEntity.dh, dictionaryEntity.sort_name, SearchFilterFieldEnum.fenLei_am));
                }
            }
        }
        return checkedFilters;
    }

    protected void generateMacauParam(String param){

    }

    @Override
    protected String getHistoryCacheKey() {
        // Overrides the Taiwan key, and is itself overridden by the Hong Kong class, so the
        // most-derived class decides where history is kept.
        return "key_history_keywords_Macau";
    }
}
