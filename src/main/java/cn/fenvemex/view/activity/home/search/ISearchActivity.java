/*
 * A base search screen that fills its keyword field with default keywords from the launching
 * Intent and asks GetIndexKeywordHelper for suggestions on every edit. Suggestions appear in a
 * drop-down popup under the keyword field. History keywords are read from, added to and cleared in
 * CacheManger under a key each subclass supplies, and are shown as tappable chips whose count
 * decides whether the history section is visible. Submitting a search returns the keywords to the
 * caller as a RESULT_OK result under KEY_KEYWORDS, which parseResult reads back. initView relies
 * on initParams having already stored mDefaultKeywords.
 */
package cn.fenvemex.view.activity.home.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivitySearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.AssociationalWordsGroup;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.other.GetIndexKeywordHelper;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.TTSUtils;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.pop.AssociationalWordsPopWindow;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class ISearchActivity extends BaseActivity {
    protected final String TAG = "SearchActivity";
    protected void log(String text) {
        Log.d(TAG, text);
    }

    /**
     * Extra key used both for the default keywords passed in and for the chosen keywords returned
     * in the result Intent.
     */
    protected static final String KEY_KEYWORDS = "key_keywords";
    protected ActivitySearchBinding mSearchBinding;
    /**
     * One helper per activity, reused for every suggestion request.
     */
    protected GetIndexKeywordHelper mGetIndexKeywordHelper = new GetIndexKeywordHelper();
    /**
     * Created lazily when suggestions are first shown and set back to null on hide, so each hide
     * means a fresh popup next time.
     */
    protected AssociationalWordsPopWindow mAssociationalWordsPopWindow;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    /**
     * Set in initParams and may be null when the Intent lacks the extra.
     */
    private String mDefaultKeywords;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mDefaultKeywords = parseResult(intent);
    }

    /**
     * Static so a caller's result handler can read the chosen keywords; gives null for a null
     * Intent or a missing extra.
     */
    public static String parseResult(Intent data) {
        return data != null ? data.getStringExtra(KEY_KEYWORDS) : null;
    }

    @Override
    protected void initView(View layoutView) {
        super.initView(layoutView);
        hideActionBar();
        setStateBarDarkMode();
        mSearchBinding = ActivitySearchBinding.bind(layoutView);
        // The field is filled before the watcher below is attached, so the prefilled text does not
        // itself start a suggestion lookup.
        mSearchBinding
                .searchView
                .binding
                .etKeywords
                .setTextAndSelectionEnd(mDefaultKeywords);
        mSearchBinding
                .searchView
                .binding
                .etKeywords
                .addTextChangedListener(
                        new SimpleTextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                super.afterTextChanged(s);
                                // Trimming makes whitespace-only input count as empty, which hides
                                // the popup instead of querying.
                                loadAssociationalWords(s.toString().trim());
                            }
                        });
        // Subclass hook; with the default true the field takes focus and the soft keyboard opens.
        if (defaultShowKeywords()) {
            mSearchBinding.searchView.binding.etKeywords.requestFocus();
            DisplayUtil.showSoftInputFromWindow(
                    this, mSearchBinding.searchView.binding.etKeywords);
        }
        mSearchBinding.searchView.binding.ivActionBack.setOnClickListener(v -> onClickActionBack(v));
        mSearchBinding
                .searchView
                .binding
                .ivVoice
                .setOnClickListener(
                        _v -> {
                            ViewClickDelayUtil.clickDelay(_v);
                            DisplayUtil.hideKeyboard(this);
                            mSearchBinding.searchView.binding.etKeywords.clearFocus();
                            // The keyboard is hidden and focus cleared before voice input; text
                            // handed to the callback goes into the field, and the watcher then
                            // looks up suggestions for it.
                            TTSUtils.show(this, text -> mSearchBinding.searchView.binding.etKeywords.setTextAndSelectionEnd(text));
                        });
        // The camera button stays hidden; its handler only shows a toast.
        mSearchBinding.searchView.binding.ivCamera.setVisibility(View.GONE);
        mSearchBinding
                .searchView
                .binding
                .ivCamera
                .setOnClickListener(
                        _v -> {
                            ViewClickDelayUtil.clickDelay(_v);
                            Toast.show("相机");
                        });
        // Emptied before the cached history is added below.
        mSearchBinding.layoutSearchHistory.cgHistory.removeAllViews();
        mSearchBinding
                .searchView
                .setOnSearchListener(
                        (actionId, text) -> {
                            // actionId is ignored; only the submitted text is used.
                            doSearch(text);
                        });
        mSearchBinding
                .layoutSearchHistory
                .ivDelHistory
                .setOnClickListener(
                        _v -> {
                            ViewClickDelayUtil.clickDelay(_v);
                            // Chips are removed first so doHistoryVisible counts zero children and
                            // hides the section, then the cache is cleared.
                            mSearchBinding.layoutSearchHistory.cgHistory.removeAllViews();
                            doHistoryVisible();
                            clearHistoryKeywords();
                        });
        // One chip per cached keyword, added in list order.
        List<String> history = getHistoryKeywords();
        if (EmptyUtils.isNotEmpty(history)) {
            history.forEach(h -> addHistoryView(h));
        }
        doHistoryVisible();
    }

    protected List<String> getHistoryKeywords() {
        return CacheManger.getHistoryKeywords(getHistoryCacheKey());
    }

    protected void clearHistoryKeywords() {
        CacheManger.removeCache(getHistoryCacheKey());
    }

    /**
     * Storing is skipped when no cache key is given; reading and clearing above have no such
     * check.
     */
    protected void addHistoryKeywords(String keywords) {
        if (EmptyUtils.isNotEmpty(getHistoryCacheKey())) {
            CacheManger.addHistoryKeywords(getHistoryCacheKey(), keywords);
        }
    }

    protected void loadAssociationalWords(String keywords) {
        if (getLib() == null || "TODO".equals(getLib().text) || EmptyUtils.isEmpty(keywords)) {
            hideAssociationalWordsPopWindow();
        } else {
            mGetIndexKeywordHelper.load(
                    this,
                    getLib(),
                    keywords,
                    list -> {
                        showAssociationalWordsPopWindow(list);
                    });
        }
    }

    /**
     * Clearing the field fires the watcher with empty text, which hides the popup before the
     * result is set and the screen finishes.
     */
    protected void doSearch(String keywords) {
        addHistoryKeywords(keywords);
        mSearchBinding.searchView.binding.etKeywords.getText().clear();
        Intent intent = new Intent();
        intent.putExtra(KEY_KEYWORDS, keywords);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Key used for every history read, add and clear.
     */
    protected abstract String getHistoryCacheKey();

    /**
     * The chip is inflated without a parent. Tapping it only fills the field, which then triggers
     * a suggestion lookup through the watcher; it does not search.
     */
    protected void addHistoryView(String keywords) {
        AppTextView appTextView =
                (AppTextView)
                        getLayoutInflater()
                                .inflate(R.layout.layout_search_history_keywords, null);
        appTextView.setText(keywords);
        appTextView.setOnClickListener(
                _v -> {
                    ViewClickDelayUtil.clickDelay(_v);
                    mSearchBinding
                            .searchView
                            .binding
                            .etKeywords
                            .setTextAndSelectionEnd(keywords);
                });
        mSearchBinding.layoutSearchHistory.cgHistory.addView(appTextView);
    }

    protected void doHistoryVisible() {
        if (this.mSearchBinding.layoutSearchHistory.cgHistory.getChildCount() > 0) {
            this.mSearchBinding.layoutSearchHistory.getRoot().setVisibility(View.VISIBLE);
        } else {
            this.mSearchBinding.layoutSearchHistory.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Each suggestion becomes one group. An empty or null list still shows the popup with null
     * items rather than hiding it.
     */
    protected void showAssociationalWordsPopWindow(List<AssociationalWords> list) {
        if (EmptyUtils.isEmpty(list)) {
            showAssociationalWordsGroupPopWindow(null);
            return;
        }
        List<AssociationalWordsGroup> groups = new ArrayList<>();
        list.stream()
                .forEach(words -> groups.add(new AssociationalWordsGroup(words)));
        showAssociationalWordsGroupPopWindow(groups);
    }

    /**
     * The item listener is attached only when the popup is created, which
     * hideAssociationalWordsPopWindow forces to happen again after each hide.
     */
    protected void showAssociationalWordsGroupPopWindow(List<AssociationalWordsGroup> list) {
        if (this.mAssociationalWordsPopWindow == null) {
            this.mAssociationalWordsPopWindow = new AssociationalWordsPopWindow(this);
            this.mAssociationalWordsPopWindow.setOnItemClickListener(
                    words -> {
                        onClickAssociationalWords(words);
                    });
        }
        this.mAssociationalWordsPopWindow.setItems(list);
        this.mAssociationalWordsPopWindow.showAsDropDown(
                this.mSearchBinding.searchView.binding.llKeywords);
    }

    /**
     * Dismissed if showing, then dropped so the next show builds a new popup.
     */
    protected void hideAssociationalWordsPopWindow() {
        if (this.mAssociationalWordsPopWindow != null) {
            if (this.mAssociationalWordsPopWindow.isShowing()) {
                this.mAssociationalWordsPopWindow.dismiss();
            }
            this.mAssociationalWordsPopWindow = null;
        }
    }

    /**
     * Default null disables suggestion lookups.
     */
    protected LibEnum getLib() {
        return null;
    }

    /**
     * Picking a suggestion records it and appends a chip without searching or closing the popup.
     */
    protected void onClickAssociationalWords(AssociationalWords words) {
        addHistoryKeywords(words.keyword);
        addHistoryView(words.keyword);
        doHistoryVisible();
    }

    protected boolean defaultShowKeywords() {
        return true;
    }
}
