/*
 * Provides the advanced-search screen for periodical theses on top of BaseAdvanceSearchActivity,
 * adding journal name, author, author unit, keyword, year, issue and subject-category conditions.
 * One zipped call to leftcluster fetches five option lists at once and caches three of them:
 * journal names and years as ChooseItem lists, and subjects as a TreeItem tree. Options already
 * chosen in mSearchParam.checkedFilters are pre-selected when the caches are built. Views are
 * refilled from mSearchParam on bind, option dialogs open on tap and trigger a load first when
 * their cache is still empty, and generateAdvanceParam turns the checked options and typed text
 * into CheckedFilter objects.
 */
package cn.fenvemex.view.activity.home.periodical;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutPeriodicalThesisAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.PeriodicalThesisLeftFlagEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.periodical_thesis.Api;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisFilterResp;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.rx.SimpleObserver;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ToastUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 类名：PeriodicalThesisAdvanceSearchActivity
 * 说明：期刊论文 高级搜索 activity
 */
public class PeriodicalThesisAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    /**
     * Starts this screen for a result, replacing a null param with an empty SearchParam so that
     * the "key_advance_param" extra is never null.
     */
    public static void open(BaseActivity activity,SearchParam param, int requestCode) {
        Intent intent = new Intent(activity, PeriodicalThesisAdvanceSearchActivity.class);
        intent.putExtra("key_advance_param", param == null ? new SearchParam() : param);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null until initOtherConditionView binds the extra-conditions layout; clearAllEditFocus and
     * generateAdvanceParam read it.
     */
    private LayoutPeriodicalThesisAdvanceSearchBinding mBinding;
    /**
     * These option caches stay null until a leftcluster response carries a non-empty list for
     * them; once set they are not rebuilt, so every later dialog receives the same list objects.
     */
    private List<ChooseItem> mQiKanName;
    private List<ChooseItem> mQiKanNianFen;
    private List<TreeItem> mXueKeFenLei;


    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.layout_periodical_thesis_advance_search;
    }

    @Override
    protected void clearAllEditFocus() {
        // Keeps the base behaviour, then also clears focus from the four edit fields that belong
        // to this layout.
        super.clearAllEditFocus();
        mBinding.etZuoZhe.clearFocus();
        mBinding.etZuoZheDanWei.clearFocus();
        mBinding.etGuanJianCi.clearFocus();
        mBinding.etQiHao.clearFocus();
    }

    @Override
    protected void initView(View rootView) {
        // After the base setup, preloads the options with forceLoad false, which shows no progress
        // indicator and no failure toast, and passes a null callback because nothing waits for the
        // result.
        super.initView(rootView);
        loadQiKanName(false, null);
    }

    @Override
    protected void initOtherConditionView(View rootView) {
        // Each setFilterValue call refills one view from the mSearchParam filters for its field,
        // so reopening the screen with an earlier param shows the earlier choices; the three text
        // views open dialogs instead of taking typed input.
        mBinding = LayoutPeriodicalThesisAdvanceSearchBinding.bind(rootView);
        mBinding.tvQiKanName.setOnClickListener(this::showQiKanNameDialog);
        setFilterValue(mBinding.tvQiKanName, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.qiKanName));
        setFilterValue(mBinding.etZuoZhe, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.zuoZhe));
        setFilterValue(mBinding.etZuoZheDanWei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.zuoZheDanWei));
        setFilterValue(mBinding.etGuanJianCi, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.guanJianCi));
        mBinding.tvQiKanNianFen.setOnClickListener(this::showNianFenDialog);
        setFilterValue(mBinding.tvQiKanNianFen, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.qiKanNianFen));
        setFilterValue(mBinding.etQiHao, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.qiHao));
        mBinding.tvXueKeFenLei.setOnClickListener(this::showXueKeFenLeiDialog);
        setFilterValue(mBinding.tvXueKeFenLei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xueKeFenLei));
    }


    private void showQiKanNameDialog(View view) {
        // clickDelay guards against repeated taps; the load is forced, so a progress indicator and
        // error toast can appear, and the dialog opens only once a name list exists.
        ViewClickDelayUtil.clickDelay(view);
        loadQiKanName(true, list -> showChooseDialog(mBinding.tvQiKanName, list, "期刊名称", true));
    }

    private void showNianFenDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        loadQiKanNianFen(true, list -> showChooseDialog(mBinding.tvQiKanNianFen, list, "期刊年份", true));
    }

    private void showXueKeFenLeiDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        loadXueKeFenLei(true, list -> showTreeDialog(mBinding.tvXueKeFenLei, list, "学科分类", true));
    }

    /**
     * Hands over the cache at once when it exists; otherwise runs the shared load and calls back
     * only if that load filled this cache, so an error or an empty server list leaves the dialog
     * unopened.
     */
    private void loadQiKanName(boolean forceLoad, DataRunnable<List<ChooseItem>> runnable) {
        if (mQiKanName != null) {
            runnable.run(mQiKanName);
        } else {
            loadLeftcluster(forceLoad, () -> {
                if (mQiKanName != null && runnable != null) {
                    runnable.run(mQiKanName);
                }
            });
        }

    }

    /**
     * Same pattern as loadQiKanName for the year list; because an empty response leaves the cache
     * null, the next tap requests the data again.
     */
    private void loadQiKanNianFen(boolean forceLoad, DataRunnable<List<ChooseItem>> runnable) {
        if (mQiKanNianFen != null) {
            runnable.run(mQiKanNianFen);
        } else {
            loadLeftcluster(forceLoad, () -> {
                if (mQiKanNianFen != null) {
                    runnable.run(mQiKanNianFen);
                }
            });
        }
    }

    /**
     * Same pattern for the subject tree, which comes from the WENJIAN list rather than a year or
     * name list.
     */
    private void loadXueKeFenLei(boolean forceLoad, DataRunnable<List<TreeItem>> runnable) {
        if (mXueKeFenLei != null) {
            runnable.run(mXueKeFenLei);
        } else {
            loadLeftcluster(forceLoad, () -> {
                if (mXueKeFenLei != null) {
                    runnable.run(mXueKeFenLei);
                }
            });
        }
    }


    /**
     * Builds five leftcluster requests that differ only in their flag value, reusing one params
     * map and overwriting "flag" before each build. zip waits for all five responses, and a
     * failure in any one of them goes to onError instead of onNext.
     */
    private void loadLeftcluster(boolean forceLoad, Runnable runnable) {
        Api api = RetrofitManager.getInstance().create(Api.class);
        Map params = new HashMap<>();
        params.put("flag", PeriodicalThesisLeftFlagEnum.WENJIAN.value);
        Observable<? extends Root> observable1 = api.leftcluster(RequestBodyBuilder.build(params));
        params.put("flag", PeriodicalThesisLeftFlagEnum.QK.value);
        Observable<? extends Root> observable2 = api.leftcluster(RequestBodyBuilder.build(params));
        params.put("flag", PeriodicalThesisLeftFlagEnum.NIANFEN.value);
        Observable<? extends Root> observable3 = api.leftcluster(RequestBodyBuilder.build(params));
        params.put("flag", PeriodicalThesisLeftFlagEnum.AUTHOR.value);
        Observable<? extends Root> observable4 = api.leftcluster(RequestBodyBuilder.build(params));
        params.put("flag", PeriodicalThesisLeftFlagEnum.KEYWORD.value);
        Observable<? extends Root> observable5 = api.leftcluster(RequestBodyBuilder.build(params));
        Observable<Root<PeriodicalThesisFilterResp>> observable;
        if (forceLoad) {
            // Maps responses by position: root1 (WENJIAN) fills the subject list, root2 (QK) the
            // journal names and root3 (NIANFEN) the years; the author and keyword lists are
            // stored, but onNext here does not read them.
            observable = Observable.zip(observable1, observable2, observable3, observable4, observable5,
                    (root1, root2, root3, root4, root5) -> {
                        Root<PeriodicalThesisFilterResp> root = new Root<>();
                        root.data = new PeriodicalThesisFilterResp();
                        root.data.classsort_flqk_wenjian_sort = (List) root1.data;
                        root.data.classsort_kanming = (List) root2.data;
                        root.data.classsort_nianfen = (List) root3.data;
                        root.data.classsort_author = (List) root4.data;
                        root.data.classsort_keyword = (List) root5.data;
                        return root;
                    }).compose(new ProgressTransformer<>(this));
        } else {
            observable = Observable.zip(observable1, observable2, observable3, observable4, observable5,
                    (root1, root2, root3, root4, root5) -> {
                        Root<PeriodicalThesisFilterResp> root = new Root<>();
                        root.data = new PeriodicalThesisFilterResp();
                        root.data.classsort_flqk_wenjian_sort = (List) root1.data;
                        root.data.classsort_kanming = (List) root2.data;
                        root.data.classsort_nianfen = (List) root3.data;
                        root.data.classsort_author = (List) root4.data;
                        root.data.classsort_keyword = (List) root5.data;
                        return root;
                    });
        }
        // The stream is composed with LifecycleTransformer for this activity before subscribing.
        observable.compose(new LifecycleTransformer<>(this))
                .subscribe(new SimpleObserver<Root<PeriodicalThesisFilterResp>>() {
                    @Override
                    public void onNext(Root<PeriodicalThesisFilterResp> root) {
                        super.onNext(root);
                        if(root.data!=null){
                            // Each cache is filled only when its incoming list is non-empty and
                            // the cache is still null, so a forced load after a successful preload
                            // leaves the existing lists and their selections in place; the filters
                            // for that field from mSearchParam are passed along to be
                            // pre-selected.
                            if (EmptyUtils.isNotEmpty(root.data.classsort_kanming) && mQiKanName == null) {
                                mQiKanName = DataMapUtil.mapToChoose(root.data.classsort_kanming,
                                        CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.qiKanName));
                            }
                            if (EmptyUtils.isNotEmpty(root.data.classsort_nianfen) && mQiKanNianFen == null) {
                                mQiKanNianFen = DataMapUtil.mapToChoose(root.data.classsort_nianfen,
                                        CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters,SearchFilterFieldEnum.qiKanNianFen));
                            }

                            if (EmptyUtils.isNotEmpty(root.data.classsort_flqk_wenjian_sort) && mXueKeFenLei == null) {
                                mXueKeFenLei = DataMapUtil.mapToTree(root.data.classsort_flqk_wenjian_sort,
                                        CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.xueKeFenLei));
                            }
                        }
                        // The callback runs whether or not any cache was filled; the loadXxx
                        // lambdas re-check their own cache before using it.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only user-triggered loads show the error text; the callback still runs,
                        // but its cache check stops the dialog from opening.
                        if (forceLoad) {
                            ToastUtils.show(e.getMessage());
                        }
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        List<CheckedFilter> filters = new ArrayList<>();
        //1.期刊名称
        if (EmptyUtils.isNotEmpty(mQiKanName)) {
            List<ChooseItem> collect = mQiKanName.stream()
                    .filter(item -> item.isChecked)
                    .collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(collect)) {
                for (ChooseItem item : collect) {
                    // The cast expects each item's tag to hold a DictionaryEntity.
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    filters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.qiKanName));
                }
            }
        }

        //2.作者
        filters.add(new CheckedFilter(null
                , mBinding.etZuoZhe.getString()
                , SearchFilterFieldEnum.zuoZhe));

        //3.作者单位
        filters.add(new CheckedFilter(null
                , mBinding.etZuoZheDanWei.getString()
                , SearchFilterFieldEnum.zuoZheDanWei));

        //4.关键词
        filters.add(new CheckedFilter(null
                , mBinding.etGuanJianCi.getString()
                , SearchFilterFieldEnum.guanJianCi));

        //5.期刊年份
        if (EmptyUtils.isNotEmpty(mQiKanNianFen)) {
            List<ChooseItem> collect = mQiKanNianFen.stream()
                    .filter(item -> item.isChecked)
                    .collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(collect)) {
                for (ChooseItem item : collect) {
                    DictionaryEntity entity = (DictionaryEntity) item.tag;
                    filters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.qiKanNianFen));
                }
            }
        }
        //6.期号
        filters.add(new CheckedFilter(null
                , mBinding.etQiHao.getString()
                , SearchFilterFieldEnum.qiHao));

        //7.学科分类
        if (EmptyUtils.isNotEmpty(mXueKeFenLei)) {
            // TreeItem.getCheckedItems collects the checked nodes from the subject tree, and each
            // one becomes its own filter.
            List<TreeItem> treeItems = TreeItem.getCheckedItems(mXueKeFenLei);
            if (EmptyUtils.isNotEmpty(treeItems)) {
                for (TreeItem treeItem : treeItems) {
                    DictionaryEntity entity = (DictionaryEntity) treeItem.tag;
                    filters.add(new CheckedFilter(entity.dh, entity.sort_name, SearchFilterFieldEnum.xueKeFenLei));
                }
            }
        }
        return filters;
    }

    /**
     * Left empty, so this screen adds nothing here for a keyword.
     */
    @Override
    protected void generateParam(String key) {
    }

    @Override
    protected LibEnum getLib() {
        // Tells the base class which library this screen searches.
        return LibEnum.qklw;
    }

    @Override
    protected String getHistoryCacheKey() {
        // Fixed key handed to the base class for this screen's history cache.
        return "key_history_keywords_PeriodicalThesis";
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords words) {
        // After the base handling, opens the journal-article web page with the word's dh appended
        // as the id query value, passing dh again together with the qklw library.
        super.onClickAssociationalWords(words);
        MainBodyWebActivity.openH5(this, null, "https://m.periodicals.example/page_journalArticle/journalArticle/journalArticleContent?app=1&id=" +
                words.dh, words.dh, LibEnum.qklw);
    }
}
