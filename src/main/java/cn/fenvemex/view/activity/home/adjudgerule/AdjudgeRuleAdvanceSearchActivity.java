/*
 * Backs the advanced-search screen for the LibEnum.alyz library by adding extra filter controls to
 * the base search layout. Each control's option list is fetched lazily, built with the picks
 * already in mSearchParam.checkedFilters marked checked, and cached in a field. Clicking a control
 * loads its list (from the cache, from a keyed dictionary request, or from the shared leftcluster
 * request) and then shows a tree or choose dialog. initView preloads some lists silently so later
 * clicks can show from the cache. generateAdvanceParam walks the cached lists and turns every
 * checked item back into a CheckedFilter.
 */
package cn.fenvemex.view.activity.home.adjudgerule;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutAdjudgeAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.adjudge_rule.AdjudgeRuleFilterResp;
import cn.fenvemex.http.api.adjudge_rule.Api;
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

public class AdjudgeRuleAdvanceSearchActivity extends BaseAdvanceSearchActivity {
    private LayoutAdjudgeAdvanceSearchBinding mBinding;
    /**
     * Each option list below stays null until data for it arrives non-empty, and once set it is
     * reused for the life of the activity. Its items' checked flags hold the user's current picks,
     * and generateAdvanceParam reads those flags. A list left null by an empty reply or a failed
     * request triggers a new fetch on the next load call.
     */
    private List<ChooseItem> mAnJianLeiBie;
    private List<TreeItem> mAnYouTree;
    private List<TreeItem> mBuLiYinSuTree;
    private List<TreeItem> mGongSuJiGuan;
    private List<TreeItem> mLaiYuan;
    private List<TreeItem> mShenLiChengXu;
    private List<TreeItem> mXingFa;

    /**
     * A null searchParam is replaced by a fresh SearchParam, so the started activity always finds
     * an extra under "key_advance_param". The result comes back to the caller under requestCode.
     */
    public static void open(BaseActivity baseActivity, BaseAdvanceSearchActivity.SearchParam searchParam, int requestCode) {
        Intent intent = new Intent(baseActivity, AdjudgeRuleAdvanceSearchActivity.class);
        intent.putExtra("key_advance_param", searchParam == null ? new BaseAdvanceSearchActivity.SearchParam() : searchParam);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.layout_adjudge_advance_search;
    }

    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();
        this.mBinding.etDangShiRen.clearFocus();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadBuLiYinSu(false, null);
        loadAnYou(false, null);
        loadAnJianLeiBie(false, null);
        loadGongSuJiGuan(false, null);
    }

    @Override
    protected void initOtherConditionView(View view) {
        this.mBinding = LayoutAdjudgeAdvanceSearchBinding.bind(view);
        this.mBinding.tvBuLiYinSu.setOnClickListener(this::showBuLiYinSuDialog);
        setFilterValue(this.mBinding.tvBuLiYinSu, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.buLiYinShu));
        this.mBinding.tvAnYou.setOnClickListener(this::showAnYouDialog);
        setFilterValue(this.mBinding.tvAnYou, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.anYou));
        this.mBinding.tvLaiYuan.setOnClickListener(this::showLaiYuanDialog);
        setFilterValue(this.mBinding.tvLaiYuan, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.laiYuan));
        this.mBinding.tvAnJianLeiBie.setOnClickListener(this::showAnJianLeiBieDialog);
        setFilterValue(this.mBinding.tvAnJianLeiBie, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.anJianLeiBie));
        this.mBinding.tvShenLiChengXu.setOnClickListener(this::showShenLiChengXuDialog);
        setFilterValue(this.mBinding.tvShenLiChengXu, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.shenLiChenXu));
        this.mBinding.tvXingFa.setOnClickListener(this::showXingFaDialog);
        setFilterValue(this.mBinding.tvXingFa, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.xingFa));

        // Any stored fuDaiMinShiPeiChang filter, whatever its text, selects radio_yes; otherwise
        // the radio group keeps its layout default.
        List<CheckedFilter> fuDaiFilter = CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.fuDaiMinShiPeiChang);
        if (EmptyUtils.isNotEmpty(fuDaiFilter)) {
            this.mBinding.radioGroup.check(R.id.radio_yes);
        }

        this.mBinding.tvGongSuJiGuan.setOnClickListener(this::showGongSuJiGuanDialog);
        setFilterValue(this.mBinding.tvGongSuJiGuan, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.gongSuJiGuan));
        // The party field is filled from the dangShiRen filter, which generateAdvanceParam always
        // writes back, even when it is empty.
        setFilterValue(this.mBinding.etDangShiRen, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.dangShiRen));
    }

    /**
     * Every dialog opener follows the same order: clickDelay, clear edit focus, then load with
     * progress and show the dialog from the callback. Of these dialogs, only 案件类别 and 审理程序 pass
     * false as the last argument, and they are also the two fields for which generateAdvanceParam
     * keeps only the first checked item.
     */
    private void showBuLiYinSuDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadBuLiYinSu(true, treeItems -> {
            showTreeDialog(this.mBinding.tvBuLiYinSu, treeItems, "不利因素", true);
        });
    }

    private void showAnYouDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadAnYou(true, treeItems -> {
            showTreeDialog(this.mBinding.tvAnYou, treeItems, "案由", true);
        });
    }

    private void showLaiYuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadLaiYuan(true, treeItems -> {
            showTreeDialog(this.mBinding.tvLaiYuan, treeItems, "来源", true);
        });
    }

    private void showAnJianLeiBieDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadAnJianLeiBie(true, chooseItems -> {
            showChooseDialog(this.mBinding.tvAnJianLeiBie, chooseItems, "案件类别", false);
        });
    }

    private void showShenLiChengXuDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadShenLiChengXu(true, treeItems -> {
            showTreeDialog(this.mBinding.tvShenLiChengXu, treeItems, "审理程序", false);
        });

    }

    private void showXingFaDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadXingFa(true, treeItems -> {
            showTreeDialog(this.mBinding.tvXingFa, treeItems, "刑罚", true);
        });
    }

    private void showGongSuJiGuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        loadGongSuJiGuan(true, (treeItems) -> {
            showTreeDialog(this.mBinding.tvGongSuJiGuan, treeItems, "公诉机关", true);
        });
    }

    /**
     * Returns the cached tree at once if there is one. Otherwise it fetches the dictionary keyed
     * "cpal_badfactor_id". The callback still runs with null when the reply is empty, so the
     * dialog code receives null in that case.
     */
    private void loadBuLiYinSu(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (this.mBuLiYinSuTree != null) {
            if (dataRunnable != null) {
                dataRunnable.run(this.mBuLiYinSuTree);
                return;
            }
            return;
        }
        // Building the tree with the stored buLiYinShu filters pre-checks the user's earlier
        // picks.
        loadForeignKeyGetData(showProgress, "cpal_badfactor_id", (list) -> {
            if (EmptyUtils.isNotEmpty(list)) {
                this.mBuLiYinSuTree = DataMapUtil.mapListToTree(list, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.buLiYinShu));
            }
            if (dataRunnable != null) {
                dataRunnable.run(this.mBuLiYinSuTree);
            }
        });
    }

    /**
     * Unlike the tree loaders, this builds a flat ChooseItem list through mapToChoose. The caching
     * and null-callback rules are the same as in loadBuLiYinSu.
     */
    private void loadAnJianLeiBie(boolean showProgress, DataRunnable<List<ChooseItem>> dataRunnable) {
        if (this.mAnJianLeiBie != null) {
            if (dataRunnable != null) {
                dataRunnable.run(this.mAnJianLeiBie);
                return;
            }
            return;
        }
        loadForeignKeyGetData(showProgress, "cpal_casesort_id", (list) -> {
            if (EmptyUtils.isNotEmpty(list)) {
                this.mAnJianLeiBie = DataMapUtil.mapToChoose(list, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.anJianLeiBie));
            }
            if (dataRunnable != null) {
                dataRunnable.run(this.mAnJianLeiBie);
            }
        });
    }

    /**
     * This loader makes no request of its own. It relies on loadLeftcluster to set mAnYouTree,
     * then passes on whatever is cached, which is null if the request failed or carried no
     * classsort_sort.
     */
    private void loadAnYou(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (this.mAnYouTree != null) {
            if (dataRunnable != null) {
                dataRunnable.run(this.mAnYouTree);
                return;
            }
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (dataRunnable != null) {
                dataRunnable.run(this.mAnYouTree);
            }
        });
    }

    /**
     * Unlike the sibling loaders, the callback here runs after the request only when mLaiYuan
     * ended up non-null. If the reply is empty or the request fails, no dialog appears.
     */
    private void loadLaiYuan(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (this.mLaiYuan != null) {
            dataRunnable.run(this.mLaiYuan);
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (this.mLaiYuan != null) {
                dataRunnable.run(this.mLaiYuan);
            }
        });
    }

    /**
     * Filled only through loadLeftcluster, from classsort_slcx. The callback may receive null
     * after a failure.
     */
    private void loadShenLiChengXu(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (this.mShenLiChengXu != null) {
            if (dataRunnable != null) {
                dataRunnable.run(this.mShenLiChengXu);
                return;
            }
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (dataRunnable != null) {
                dataRunnable.run(this.mShenLiChengXu);
            }
        });
    }

    /**
     * Filled only through loadLeftcluster, from classsort_xingfa. The callback may receive null
     * after a failure.
     */
    private void loadXingFa(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (this.mXingFa != null) {
            if (dataRunnable != null) {
                dataRunnable.run(this.mXingFa);
                return;
            }
            return;
        }
        loadLeftcluster(showProgress, () -> {
            if (dataRunnable != null) {
                dataRunnable.run(this.mXingFa);
            }
        });
    }

    /**
     * A dictionary keyed "cpal_organ_id" is built as a tree with the stored gongSuJiGuan filters
     * pre-checked, following the same rules as loadBuLiYinSu.
     */
    private void loadGongSuJiGuan(boolean showProgress, DataRunnable<List<TreeItem>> dataRunnable) {
        if (this.mGongSuJiGuan != null) {
            if (dataRunnable != null) {
                dataRunnable.run(this.mGongSuJiGuan);
                return;
            }
            return;
        }
        loadForeignKeyGetData(showProgress, "cpal_organ_id", (list) -> {
            if (EmptyUtils.isNotEmpty(list)) {
                this.mGongSuJiGuan = DataMapUtil.mapListToTree(list, CheckedFilter.getCheckedFiltersByField(this.mSearchParam.checkedFilters, SearchFilterFieldEnum.gongSuJiGuan));
            }
            if (dataRunnable != null) {
                dataRunnable.run(this.mGongSuJiGuan);
            }
        });
    }


    // One request fills the 案由, 来源, 审理程序 and 刑罚 trees; trees already built are kept.
    private void loadLeftcluster(boolean showProgress, Runnable runnable) {

        // The request body is empty; the reply carries all four category lists at once.
        Observable<Root<AdjudgeRuleFilterResp>> observable = RetrofitManager.getInstance().create(Api.class).leftcluster(
                RequestBodyBuilder.empty());
        // The progress transformer is added only for click-triggered loads, so the silent preload
        // from initView shows nothing.
        if (showProgress) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<AdjudgeRuleFilterResp>>(this) {
            @Override
            public void onSuccess(Root<AdjudgeRuleFilterResp> baseResponse) {
                if (baseResponse.data != null) {
                    // Each tree is built only while its field is still null. A later call, for
                    // example clicking 来源 after the preload returned no classsort_comefrom,
                    // therefore does not rebuild trees the user has already checked items in.
                    // Those picks would otherwise be lost.
                    if (EmptyUtils.isNotEmpty(baseResponse.data.classsort_sort) && AdjudgeRuleAdvanceSearchActivity.this.mAnYouTree == null) {
                        AdjudgeRuleAdvanceSearchActivity.this.mAnYouTree = DataMapUtil.mapToTree(baseResponse.data.classsort_sort, CheckedFilter.getCheckedFiltersByField(AdjudgeRuleAdvanceSearchActivity.this.mSearchParam.checkedFilters, SearchFilterFieldEnum.anYou));
                    }
                    if (EmptyUtils.isNotEmpty(baseResponse.data.classsort_comefrom) && AdjudgeRuleAdvanceSearchActivity.this.mLaiYuan == null) {
                        AdjudgeRuleAdvanceSearchActivity.this.mLaiYuan = DataMapUtil.mapToTree(baseResponse.data.classsort_comefrom, CheckedFilter.getCheckedFiltersByField(AdjudgeRuleAdvanceSearchActivity.this.mSearchParam.checkedFilters, SearchFilterFieldEnum.laiYuan));
                    }
                    if (EmptyUtils.isNotEmpty(baseResponse.data.classsort_slcx) && AdjudgeRuleAdvanceSearchActivity.this.mShenLiChengXu == null) {
                        AdjudgeRuleAdvanceSearchActivity.this.mShenLiChengXu = DataMapUtil.mapToTree(baseResponse.data.classsort_slcx, CheckedFilter.getCheckedFiltersByField(AdjudgeRuleAdvanceSearchActivity.this.mSearchParam.checkedFilters, SearchFilterFieldEnum.shenLiChenXu));
                    }
                    if (EmptyUtils.isNotEmpty(baseResponse.data.classsort_xingfa) && AdjudgeRuleAdvanceSearchActivity.this.mXingFa == null) {
                        AdjudgeRuleAdvanceSearchActivity.this.mXingFa = DataMapUtil.mapToTree(baseResponse.data.classsort_xingfa, CheckedFilter.getCheckedFiltersByField(AdjudgeRuleAdvanceSearchActivity.this.mSearchParam.checkedFilters, SearchFilterFieldEnum.xingFa));
                    }
                }
                // The runnable runs even when data is null; each loader then decides from its own
                // field whether there is anything to show.
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onErrorLegacy(int errorCode, String msg, Root<AdjudgeRuleFilterResp> root) {
                // Base error handling runs only for click-triggered loads, so a failed silent
                // preload is not reported. The runnable still runs so the waiting loader can go on
                // with whatever is cached.
                if (showProgress) {
                    super.onErrorLegacy(errorCode, msg, root);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    protected String getHistoryCacheKey() {
        // Key under which the base class stores this screen's keyword history.
        return "key_history_keywords_AdjudgeRule";
    }

    @Override
    protected void generateParam(String s) {

    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        List<TreeItem> checkedTreeItems;
        if (EmptyUtils.isNotEmpty(this.mBuLiYinSuTree)) {
            checkedTreeItems = TreeItem.getCheckedItems(this.mBuLiYinSuTree);
            if (EmptyUtils.isNotEmpty(checkedTreeItems)) {
                for (TreeItem item : checkedTreeItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.buLiYinShu));
                }
            }
        }
        if (EmptyUtils.isNotEmpty(this.mAnYouTree)) {
            checkedTreeItems = TreeItem.getCheckedItems(this.mAnYouTree);
            if (EmptyUtils.isNotEmpty(checkedTreeItems)) {
                for (TreeItem item : checkedTreeItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.anYou));
                }
            }
        }
        if (EmptyUtils.isNotEmpty(this.mLaiYuan)) {
            checkedTreeItems = TreeItem.getCheckedItems(this.mLaiYuan);
            if (EmptyUtils.isNotEmpty(checkedTreeItems)) {
                for (TreeItem item : checkedTreeItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.laiYuan));
                }
            }
        }
        if (EmptyUtils.isNotEmpty(this.mAnJianLeiBie)) {
            // Checked state for the choose list lives on each ChooseItem's isChecked flag, so this
            // filters the cached list rather than asking the dialog.
            List<ChooseItem> checkedChooseItems = mAnJianLeiBie.stream().filter(chooseItem -> chooseItem.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(checkedChooseItems)) {
                DictionaryEntity entity = (DictionaryEntity) checkedChooseItems.get(0).tag;
                checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.anJianLeiBie));
            }
        }
        if (EmptyUtils.isNotEmpty(this.mShenLiChengXu)) {
            List<TreeItem> checkedItems= TreeItem.getCheckedItems(this.mShenLiChengXu);
            if (EmptyUtils.isNotEmpty(checkedItems)) {
                DictionaryEntity entity = (DictionaryEntity) checkedItems.get(0).tag;
                checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.shenLiChenXu));
            }
        }
        if (EmptyUtils.isNotEmpty(this.mXingFa)) {
            checkedTreeItems = TreeItem.getCheckedItems(this.mXingFa);
            if (EmptyUtils.isNotEmpty(checkedTreeItems)) {
                for (TreeItem item : checkedTreeItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.xingFa));
                }
            }
        }

        // This filter carries no id; its presence alone marks the radio choice, matching how
        // initOtherConditionView only checks that it exists.
        if (this.mBinding.radioYes.isChecked()) {
            checkedFilters.add(new CheckedFilter(null, "附带民事赔偿", SearchFilterFieldEnum.fuDaiMinShiPeiChang));
        }

        if (EmptyUtils.isNotEmpty(this.mGongSuJiGuan)) {
            checkedTreeItems = TreeItem.getCheckedItems(this.mGongSuJiGuan);
            if (EmptyUtils.isNotEmpty(checkedTreeItems)) {
                for (TreeItem item : checkedTreeItems) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    checkedFilters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.gongSuJiGuan));
                }
            }
        }
        // Always appended, even with empty text, so the returned list is never empty.
        checkedFilters.add(new CheckedFilter(null, this.mBinding.etDangShiRen.getString(), SearchFilterFieldEnum.dangShiRen));
        return checkedFilters;
    }

    @Override
    protected LibEnum getLib() {
        return LibEnum.alyz;
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords words) {
        // After the base handling, this opens a web page for the suggestion by appending words.dh
        // as the id parameter, passing the same dh and the alyz library.
        super.onClickAssociationalWords(words);
        MainBodyWebActivity.openH5(this, null, "https://m-v2.app-host.example/page_judicialRules/judicialRules/judicialRulesContent?app=1&id=" + words.dh, words.dh, LibEnum.alyz);
    }
}
