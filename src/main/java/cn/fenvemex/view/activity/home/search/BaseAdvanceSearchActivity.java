/*
 * Hosts an advanced search screen: a keyword bar, title and full-text fields, and a block of extra
 * conditions whose layout, setup and filters come from the subclass. initParams restores the
 * incoming SearchParam (or starts an empty one), and initView fills the fields from it. A plain
 * keyword search and the advanced button each build a fresh SearchParam. resultData returns that
 * SearchParam to the caller under KEY_ADVANCE_PARAM and finishes the activity. Shared helpers open
 * tree, choice and date pickers and load dictionary lists, writing the chosen values as text into
 * the given views.
 */
package cn.fenvemex.view.activity.home.search;

import android.content.Intent;
import android.view.View;

import androidx.annotation.LayoutRes;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityBaseAdvanceSearchBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.Api;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.view.fragment.dialog.ChooseDialog;
import cn.fenvemex.view.fragment.dialog.TreeDialog;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.PickerDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.core.Observable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public abstract class BaseAdvanceSearchActivity extends ISearchActivity {

    public static final String KEY_ADVANCE_PARAM = "key_advance_param";

    protected ActivityBaseAdvanceSearchBinding mBaseAdvanceBinding;

    protected SearchParam mSearchParam;

    /**
     * Serializable so it can travel as an intent extra in both directions. isAdvance tells the
     * caller which of the two searches produced the filters.
     */
    public static class SearchParam implements Serializable {

        public boolean isAdvance;
        public List<CheckedFilter> checkedFilters = new UniqueList<>();

        /**
         * Removal is delegated to CheckedFilter.delCheckedFilter, so its matching rule decides
         * which entry goes.
         */
        public void delParam(CheckedFilter del) {
            CheckedFilter.delCheckedFilter(checkedFilters, del);
        }

        /**
         * Drops the filters of the given fields that kept lacks, as a filter dialog that showed
         * them checked hands back only what is still checked.
         */
        public void dropUnchecked(List<CheckedFilter> kept, SearchFilterFieldEnum... fields) {
            // Only filters whose filed is one of the given fields can be removed; filters of other
            // fields are never touched.
            List<SearchFilterFieldEnum> facets = Arrays.asList(fields);
            // Iterates over a copy because delParam removes from checkedFilters itself, and
            // removing from the list being iterated would break the loop. Example: fields {A},
            // checkedFilters [a1, a2, b1], kept [a1] drops a2 and keeps b1.
            for (CheckedFilter f : new ArrayList<>(checkedFilters)) {
                if (facets.contains(f.filed) && !kept.contains(f)) {
                    delParam(f);
                }
            }
        }
    }

    /**
     * Returns null when the intent carries no such extra; initParams relies on that to fall back
     * to an empty SearchParam.
     */
    public static SearchParam parseParam(Intent data) {
        return (SearchParam) data.getSerializableExtra(KEY_ADVANCE_PARAM);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_advance_search;
    }

    @Override
    protected void initParams(Intent intent) {
        {
            // mSearchParam must be set before super.initParams and initView, because initView
            // reads its filters to refill the title and full-text fields.
            mSearchParam = parseParam(intent);
            if (mSearchParam == null) {
                mSearchParam = new SearchParam();
            }
            // The first keywords filter's text goes into the same key_keywords extra that
            // HomeSearchActivity.open sets. It is written before super.initParams runs, so the
            // base class reads it along with the rest of the intent.
            if (EmptyUtils.isNotEmpty(mSearchParam.checkedFilters)) {
                List<CheckedFilter> keywordsList = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.keywords);
                if (EmptyUtils.isNotEmpty(keywordsList)) {
                    intent.putExtra("key_keywords", keywordsList.get(0).text);
                }
            }
        }
        super.initParams(intent);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.advance_search);
        hideActionBar();
        mBaseAdvanceBinding = ActivityBaseAdvanceSearchBinding.bind(rootView);
        // When the keyword box loses focus, its text overwrites both the title and the full-text
        // fields. Typing a keyword therefore seeds the advanced fields, and any text typed there
        // earlier is replaced.
        mBaseAdvanceBinding.searchView.binding.etKeywords.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String keywords = mBaseAdvanceBinding.searchView.binding.etKeywords.getString();
                mBaseAdvanceBinding.etTitle.setTextAndSelectionEnd(keywords);
                mBaseAdvanceBinding.etFullText.setTextAndSelectionEnd(keywords);
            }
        });

        // Inflated with no parent, then added to flOtherCondition. initOtherConditionView runs
        // before the view is attached.
        View otherConditionView = getLayoutInflater().inflate(getOtherConditionLayoutResId(), null);
        initOtherConditionView(otherConditionView);
        mBaseAdvanceBinding.flOtherCondition.addView(otherConditionView);
        mBaseAdvanceBinding.vAdvanceSearch.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The subclass's filters are gathered first and appended after the title and full-text
            // filters.
            List<CheckedFilter> otherConditionFilters = generateAdvanceParam();
            {
                SearchParam searchParam = new SearchParam();
                searchParam.isAdvance = true;
                {
                    // The title and full-text filters are added even when their text is empty.
                    // Callers must therefore treat an empty text as "no condition".
                    searchParam.checkedFilters.add(new CheckedFilter(null, mBaseAdvanceBinding.etTitle.getString(), SearchFilterFieldEnum.title));
                    searchParam.checkedFilters.add(new CheckedFilter(null, mBaseAdvanceBinding.etFullText.getString(), SearchFilterFieldEnum.fullText));

                    searchParam.checkedFilters.addAll(otherConditionFilters);
                }
                doAdvanceSearch(searchParam);
            }
        });

        {
            // Only the first filter of each field is restored; later ones with the same field are
            // ignored.
            List<CheckedFilter> titleList = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.title);
            if (EmptyUtils.isNotEmpty(titleList)) {
                mBaseAdvanceBinding.etTitle.setTextAndSelectionEnd(titleList.get(0).text);
            }
        }
        {
            List<CheckedFilter> fullTextList = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.fullText);
            if (EmptyUtils.isNotEmpty(fullTextList)) {
                mBaseAdvanceBinding.etFullText.setTextAndSelectionEnd(fullTextList.get(0).text);
            }
        }
    }

    /**
     * Clearing focus on the keyword box fires its focus listener. If that box held focus, its text
     * is copied into the title and full-text fields.
     */
    protected void clearAllEditFocus() {
        DisplayUtil.hideKeyboard(this);
        mBaseAdvanceBinding.searchView.binding.etKeywords.clearFocus();
        mBaseAdvanceBinding.etTitle.clearFocus();
        mBaseAdvanceBinding.etFullText.clearFocus();
    }

    /**
     * 默认不显示keywords控件
     */
    @Override
    protected boolean defaultShowKeywords() {
        return false;
    }

    protected abstract @LayoutRes
    int getOtherConditionLayoutResId();

    protected abstract void initOtherConditionView(View view);

    /**
     * 生成普通搜索的参数
     *
     * @param keyWord 普通搜索的keyword
     */
    protected abstract void generateParam(String keyWord);

    /**
     * 生成高级搜索的参数
     */
    protected abstract List<CheckedFilter> generateAdvanceParam();

    @Override
    protected void doSearch(final String keyWord) {
        // The keyword is stored in history and handed to generateParam before the result is built.
        // The returned param holds exactly one keywords filter, with isAdvance false.
        addHistoryKeywords(keyWord);
        generateParam(keyWord);
        {
            SearchParam searchParam = new SearchParam();
            searchParam.isAdvance = false;
            CheckedFilter checkedFilter = new CheckedFilter(null, keyWord, SearchFilterFieldEnum.keywords);
            searchParam.checkedFilters.add(checkedFilter);
            resultData(searchParam);
        }
    }

    protected void doAdvanceSearch(SearchParam advanceParam) {
        resultData(advanceParam);
    }

    /**
     * Sets RESULT_OK and finishes, so each search closes this screen. The caller reads the result
     * back with parseParam.
     */
    protected void resultData(SearchParam advanceParam) {
        Intent data = new Intent();
        data.putExtra(KEY_ADVANCE_PARAM, advanceParam);
        setResult(RESULT_OK, data);
        finish();
    }

    @Deprecated
    protected void setFilterValue(AppEditText editText, CheckedFilter filter) {
        // Leaves the field unchanged when the filter is null or its text is empty, instead of
        // clearing it.
        if (EmptyUtils.isNotNull(filter)
                && EmptyUtils.isNotEmpty(filter.text)
        ) {
            editText.setTextAndSelectionEnd(filter.text);
        }
    }

    /**
     * Joins the texts of all filters with commas, for example ["a","b"] gives "a,b". An empty or
     * null list leaves the field as it was.
     */
    protected void setFilterValue(AppEditText editText, List<CheckedFilter> filters) {
        if (EmptyUtils.isNotEmpty(filters)) {
            editText.setTextAndSelectionEnd(
                    filters
                            .stream()
                            .map(item -> item.text)
                            .collect(Collectors.joining(","))
            );
        }
    }

    /**
     * Same comma joining as the edit-text overload, but it calls setText on a text view.
     */
    protected void setFilterValue(AppTextView textView, List<CheckedFilter> filters) {
        if (EmptyUtils.isNotEmpty(filters)) {
            textView.setText(
                    filters
                            .stream()
                            .map(item -> item.text)
                            .collect(Collectors.joining(","))
            );
        }
    }

    protected void showTreeDialog(
            final AppTextView tvView,
            final List<TreeItem> treeItems, final String dialogTitle,
            final boolean isCheckedStylBoolean
    ) {
        // Nothing is shown for an empty list. The dialog edits isChecked on the caller's own
        // items, so the choices remain when the same list is opened again.
        if (EmptyUtils.isNotEmpty(treeItems)) {
            TreeDialog treeDialog = TreeDialog.newInstance(dialogTitle, treeItems);
            treeDialog
                    .setCheckedStyle(
                            isCheckedStylBoolean ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox
                    )
                    .setOnItemClickListener((adapter, item) -> {
                        // Checkbox mode toggles the tapped item. Radio mode clears every item
                        // first, so tapping the item that is already checked keeps it checked.
                        if (isCheckedStylBoolean) {
                            item.isChecked = !item.isChecked;
                        } else {
                            TreeItem.clearAllChecked(treeItems);
                            item.isChecked = true;
                        }
                        adapter.notifyDataSetChanged();
                    })
                    .setOnConfirmClickListener(v -> {
                        final List<TreeItem> checkedItems
                                = TreeItem.getCheckedItems(treeItems);
                        // Shows the checked texts joined by commas, or an empty string when
                        // nothing is checked, so confirming with no choice clears the view.
                        tvView.setText(
                                EmptyUtils.isNotEmpty(checkedItems)
                                        ? checkedItems.stream().map(item -> item.text).collect(Collectors.joining(","))
                                        : ""
                        );
                    })
                    .showDialog(getSupportFragmentManager());
        }
    }

    protected void showChooseDialog(
            final AppTextView tvView,
            final List<ChooseItem> sameLevelItems, final String dialogTitle,
            final boolean isCheckedStylBoolean
    ) {
        if (EmptyUtils.isNotEmpty(sameLevelItems)) {
            ChooseDialog chooseDialog = ChooseDialog.newInstance(dialogTitle, sameLevelItems);
            chooseDialog
                    .setCheckedStyle(
                            isCheckedStylBoolean ? CheckedStyleEnum.CheckBox : CheckedStyleEnum.RadioBox
                    )
                    .setOnItemClickListener((adapter, item, position) -> {
                        if (isCheckedStylBoolean) {
                            item.isChecked = !item.isChecked;
                        } else {
                            ChooseItem.clearAllChecked(sameLevelItems);
                            item.isChecked = true;
                        }
                        adapter.notifyDataSetChanged();
                    })
                    .setOnConfirmClickListener(v -> {
                        // Joins only the checked items; with none checked the joining yields "",
                        // so the view is cleared.
                        String value = sameLevelItems
                                .stream()
                                .filter(item -> item.isChecked)
                                .map(item -> item.text)
                                .collect(Collectors.joining(","));
                        tvView.setText(value);
                    }).showDialog(getSupportFragmentManager());
        }
    }

    protected void showDataDialog(final AppTextView tvView, final String title, final Calendar initDate, final Calendar startDate, final Calendar endDate) {
        PickerDialog.getInstance().showDateOption(
                tvView.getContext(),
                title, initDate, startDate, endDate, new PickerDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(Date date) {
                        // Writes the picked date as a four-digit year, two-digit month and
                        // two-digit day separated by hyphens.
                        final String DATE_FORMAT = "yyyy-MM-dd";
                        CharSequence dateStr = TimeUtils.format(DATE_FORMAT, date);
                        tvView.setText(dateStr);
                    }
                });
    }

    /**
     * Sends xmlName as the xmlname field of the request body. The lifecycle transformer ties the
     * request to this activity. A progress indicator is added only when showLoadProgress is set.
     */
    protected void loadForeignKeyGetData(boolean showLoadProgress, String xmlName, final DataRunnable<List<DictionaryEntity>> runnable) {
        Api api = RetrofitManager.getInstance().create(Api.class);
        Observable<Root<GetDataResp>> observable = api
                .getdata(new RequestBodyBuilder("xmlname", xmlName).build())
                .compose(new LifecycleTransformer<>(this));
        {
            Observable<Root<GetDataResp>> progressObservable;
            if (showLoadProgress) {
                progressObservable = observable.compose(new ProgressTransformer<>(this));
            } else {
                progressObservable = observable;
            }
            progressObservable.subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
                @Override
                public void onSuccess(Root<GetDataResp> root) {
                    // Missing data and an empty list both reach the callback as null, so callers
                    // cannot tell them apart.
                    if (root.data != null
                            && EmptyUtils.isNotEmpty(root.data.foreignkeylist)) {
                        if (runnable != null) {
                            runnable.run(root.data.foreignkeylist);
                        }
                    } else {
                        if (runnable != null) {
                            runnable.run(null);
                        }
                    }
                }

                @Override
                public void onErrorLegacy(int errorCode, String errorMessage, Root<GetDataResp> response) {
                    // The base error handling runs only when a progress indicator was requested;
                    // otherwise the failure is silent. In both cases the callback gets null. A
                    // null runnable is allowed and simply skipped.
                    if (showLoadProgress) {
                        super.onErrorLegacy(errorCode, errorMessage, response);
                    }
                    if (runnable != null) {
                        runnable.run(null);
                    }
                }
            });
        }
    }
}
