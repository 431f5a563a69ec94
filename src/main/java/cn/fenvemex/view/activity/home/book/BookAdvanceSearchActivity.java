/*
 * Builds the extra, book-only part of an advanced search form on top of BaseAdvanceSearchActivity,
 * and turns it back into a list of CheckedFilter entries when the base class asks.
 * initOtherConditionView binds the extra layout and refills each field from the checked filters
 * already in mSearchParam. The two choice lists, mChuBanShe and mTuShuLeiBie, are built once and
 * kept in fields. Later dialog opens and generateAdvanceParam therefore see the same ChooseItem
 * objects and their isChecked ticks. The two date pickers limit each other: the start date cannot
 * pass the chosen end date, and the end date cannot precede the chosen start date.
 */
package cn.fenvemex.view.activity.home.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutBookAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.BookTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Callers start this screen through open() and read the outcome in onActivityResult under the
 * request code they passed.
 */
public class BookAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    private LayoutBookAdvanceSearchBinding mBinding;
    private List<ChooseItem> mChuBanShe;
    private List<ChooseItem> mTuShuLeiBie;

    /**
     * The param goes into the intent under "key_advance_param". A null param is replaced by an
     * empty SearchParam, so the extra is always present.
     */
    public static void open(BaseActivity activity, SearchParam param, int requestCode) {
        Intent intent = new Intent(activity, BookAdvanceSearchActivity.class);
        intent.putExtra("key_advance_param", param == null ? new SearchParam() : param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.layout_book_advance_search;
    }


    /**
     * Besides the base fields, this removes focus from the three text inputs of the book layout.
     * Each picker handler below calls it before it opens its dialog.
     */
    @Override
    protected void clearAllEditFocus() {
        super.clearAllEditFocus();
        mBinding.etZuoZhe.clearFocus();
        mBinding.etIsbn.clearFocus();
        mBinding.etCongShu.clearFocus();
    }

    /**
     * Both choice lists are requested here with no loading indicator and no consumer, only to warm
     * their caches. If the lookup for mChuBanShe came back empty, the cache stays null and the
     * first tap on tvChuBanShe fetches again.
     */
    @Override
    protected void initView(View root) {
        super.initView(root);

        loadChuBanShe(false, null);
        loadTuShuLeiBie(false, null);
    }

    /**
     * Each field is restored from the filters whose field matches its SearchFilterFieldEnum value.
     * The four pickers also get click handlers that open their dialogs.
     */
    @Override
    protected void initOtherConditionView(View root) {
        mBinding = LayoutBookAdvanceSearchBinding.bind(root);

        setFilterValue(mBinding.etZuoZhe, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.zuoZhe));
        setFilterValue(mBinding.etIsbn, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.isbn));
        setFilterValue(mBinding.etCongShu, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.congShu));

        mBinding.tvChuBanShe.setOnClickListener(this::showChuBanSheDialog);
        setFilterValue(mBinding.tvChuBanShe, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuBanShe));

        mBinding.tvTuShuLeiBie.setOnClickListener(this::showTuShuLeiBieDialog);
        setFilterValue(mBinding.tvTuShuLeiBie, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tuShuLeiBie));

        mBinding.tvChuBanDateStart.setOnClickListener(this::showDataStartDialog);
        setFilterValue(mBinding.tvChuBanDateStart, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuBanDateStart));

        mBinding.tvChuBanDateEnd.setOnClickListener(this::showDataEndDialog);
        setFilterValue(mBinding.tvChuBanDateEnd, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuBanDateEnd));
    }

    /**
     * The list comes from the cache, or else is fetched with a loading indicator. The dialog
     * receives true as its last argument; the tvTuShuLeiBie dialog receives false. If the fetch
     * yields an empty list, mChuBanShe is still null and the dialog is handed null.
     */
    private void showChuBanSheDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();

        loadChuBanShe(true, chuBanShes -> showChooseDialog(mBinding.tvChuBanShe, chuBanShes,
                "出版社", true));
    }

    private void showTuShuLeiBieDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();

        loadTuShuLeiBie(true, tuShuLeiBies -> showChooseDialog(mBinding.tvTuShuLeiBie, tuShuLeiBies,
                "图书类别", false));
    }

    /**
     * The lower bound is always 1900-01-01. The upper bound is the chosen end date if one is set,
     * otherwise the current moment. The preselected day is the current start value, or today.
     */
    private void showDataStartDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();

        Calendar minDate = Calendar.getInstance();
        minDate.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));

        Calendar maxDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateEnd.getString())) {
            maxDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateEnd.getString()));
        }

        Calendar selectedDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateStart.getString())) {
            selectedDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateStart.getString()));
        }

        showDataDialog(mBinding.tvChuBanDateStart, "出版开始日期",
                minDate, maxDate, selectedDate);
    }

    /**
     * The lower bound is the chosen start date, or 1900-01-01 when none is set. The upper bound is
     * always now. For example, with a start of 2010-05-01, days before it cannot be picked here.
     */
    private void showDataEndDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        clearAllEditFocus();

        Calendar minDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateStart.getString())) {
            minDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateStart.getString()));
        } else {
            minDate.setTime(TimeUtils.parse("yyyy-MM-dd", "1900-01-01"));
        }

        Calendar maxDate = Calendar.getInstance();

        Calendar selectedDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mBinding.tvChuBanDateEnd.getString())) {
            selectedDate.setTime(TimeUtils.parse("yyyy-MM-dd", mBinding.tvChuBanDateEnd.getString()));
        }

        showDataDialog(mBinding.tvChuBanDateEnd, "出版结束日期",
                minDate, maxDate, selectedDate);
    }

    /**
     * A non-null cache is handed straight to the consumer with no request. Otherwise
     * loadForeignKeyGetData is called with the key "flts_publisher". DataMapUtil.mapToChoose then
     * pre-ticks the entries matched by the saved chuBanShe filters. The cache is set only when the
     * result is non-empty, so an empty result leaves it null and is fetched again next time.
     */
    private void loadChuBanShe(boolean isShowLoading, DataRunnable<List<ChooseItem>> consumer) {
        if (mChuBanShe != null) {
            if (consumer != null) {
                consumer.run(mChuBanShe);
            }
            return;
        }

        loadForeignKeyGetData(isShowLoading, "flts_publisher", chuBanSheList -> {
            if (EmptyUtils.isNotEmpty(chuBanSheList)) {
                mChuBanShe = DataMapUtil.mapToChoose(chuBanSheList,
                        CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.chuBanShe));
            }

            if (consumer != null) {
                consumer.run(mChuBanShe);
            }
        });
    }

    /**
     * The list is built locally from every BookTypeEnum constant, with no request, so
     * isShowLoading has no effect on it.
     */
    private void loadTuShuLeiBie(boolean isShowLoading, DataRunnable<List<ChooseItem>> consumer) {
        if (mTuShuLeiBie != null) {
            if (consumer != null) {
                consumer.run(mTuShuLeiBie);
            }

            return;
        }
        // The cache is set before filling, so a later call returns these same items.
        mTuShuLeiBie = new ArrayList<>();

        List<CheckedFilter> filters = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tuShuLeiBie);
        for (BookTypeEnum value : BookTypeEnum.values()) {
            ChooseItem item = new ChooseItem(value.text, false, value);
            // An item starts ticked when any saved tuShuLeiBie filter has an id equal to the enum
            // id. TextUtils.equals treats two nulls as equal.
            item.isChecked = EmptyUtils.isNotEmpty(filters)
                    && filters.stream().filter(f -> TextUtils.equals(f.id, value.id)).findAny().isPresent();
            mTuShuLeiBie.add(item);
        }

        if (consumer != null) {
            consumer.run(mTuShuLeiBie);
        }
    }

    @Override
    protected void generateParam(String keyword) {

    }

    /**
     * The three text inputs and the two dates always add one filter each, with a null id, even
     * when their text is empty. The two choice lists add one filter per ticked item. A list that
     * was never loaded adds nothing.
     */
    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        List<CheckedFilter> list = new ArrayList<>();
        list.add(new CheckedFilter(null, mBinding.etZuoZhe.getString(), SearchFilterFieldEnum.zuoZhe));
        list.add(new CheckedFilter(null, mBinding.etIsbn.getString(), SearchFilterFieldEnum.isbn));
        list.add(new CheckedFilter(null, mBinding.etCongShu.getString(), SearchFilterFieldEnum.congShu));

        if (EmptyUtils.isNotEmpty(mChuBanShe)) {
            List<ChooseItem> items = mChuBanShe.stream().filter(item -> item.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(items)) {
                for (ChooseItem item : items) {
                    // The cast assumes every tag in mChuBanShe is a DictionaryEntity. Its dh
                    // becomes the filter id and its sort_name becomes the filter text.
                    DictionaryEntity chuBanShe = (DictionaryEntity) item.tag;
                    list.add(new CheckedFilter(chuBanShe.dh, chuBanShe.sort_name, SearchFilterFieldEnum.chuBanShe));
                }
            }
        }

        if (EmptyUtils.isNotEmpty(mTuShuLeiBie)) {
            List<ChooseItem> items = mTuShuLeiBie.stream().filter(item -> item.isChecked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(items)) {
                for (ChooseItem item : items) {
                    // The tags here are the BookTypeEnum constants stored in loadTuShuLeiBie, so
                    // this cast matches how the list was built.
                    BookTypeEnum bookTypeEnum = (BookTypeEnum) item.tag;
                    list.add(new CheckedFilter(bookTypeEnum.id, bookTypeEnum.text, SearchFilterFieldEnum.tuShuLeiBie));
                }
            }
        }

        list.add(new CheckedFilter(null, mBinding.tvChuBanDateStart.getString(), SearchFilterFieldEnum.chuBanDateStart));
        list.add(new CheckedFilter(null, mBinding.tvChuBanDateEnd.getString(), SearchFilterFieldEnum.chuBanDateEnd));

        return list;
    }

    /**
     * The key keeps this screen's keyword history separate from other search screens.
     */
    @Override
    protected String getHistoryCacheKey() {
        return "key_history_keywords_book";
    }

    @Override
    protected LibEnum getLib() {
        return LibEnum.flts;
    }

    /**
     * After the base handling, a tapped suggestion opens BookDetailActivity with the suggestion's
     * dh and keyword.
     */
    @Override
    protected void onClickAssociationalWords(AssociationalWords item) {
        super.onClickAssociationalWords(item);
        BookDetailActivity.open(this, item.dh, item.keyword);
    }
}
