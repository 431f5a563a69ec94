/*
 * Shows home search results for one keyword across seven result types under a collapsing header
 * with a floating action bar. initView binds the layout, pushes the keyword into each type, wires
 * the type tabs and selects the first. The current type is held in mCurrentType. Tapping the title
 * reopens HomeSearchActivity. When it returns RESULT_OK, the new keyword is applied to every type
 * and refreshList reloads them, giving data only to the current type.
 */
package cn.fenvemex.view.activity.home.search;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityHomeSearchResultBinding;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.home.search.sub.FaLvSearchResultActivity;
import cn.fenvemex.view.widget.SearchResultTypeItem;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.ActionBarView;
import com.google.android.material.appbar.AppBarLayout;

public class HomeSearchResultActivity extends FaLvSearchResultActivity {

    /**
     * Same key_keywords extra that HomeSearchActivity.open writes, so either screen can read the
     * keyword the other passes.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";

    private ActivityHomeSearchResultBinding mBinding;

    private String mKeywords;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_search_result;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mKeywords = intent.getStringExtra(PARAM_KEYWORDS);
    }

    @Override
    public ActivityHomeSearchResultBinding getBinding() {
        return mBinding;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Because setTitle is overridden as empty, this call does not change the action bar title.
        setTitle(mKeywords);
        mBinding = ActivityHomeSearchResultBinding.bind(rootView);
        resetRecyclerStatusView(mBinding.smartRecyclerView);
        {
            setActionBarFloat(true);
            setStateBarColor(Color.TRANSPARENT);
            setStateBarLightMode();
            getActionBarView().getTvTitle().setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                HomeSearchActivity.open(this, mKeywords, mRequestCodeForSearch);
            });
            {
                // The first header child gets a minimum height equal to the action bar's bottom,
                // so the collapsed header keeps room for the floating bar.
                mBinding.appbarLayout.getChildAt(0).setMinimumHeight(getActionBarBottomY(true));
                mBinding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The offset runs from 0 down to minus the scroll range. The bar becomes
                        // fully opaque after 40% of the collapse: with a range of 400, an offset
                        // of -80 gives alpha 0.5 and -160 gives 1.
                        float appBarAlpha = Math.min(Math.abs(2.5f * verticalOffset / appBarLayout.getTotalScrollRange()), 1f);//幅度超出后持续显示top
                        {
                            setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), appBarAlpha));
                        }
                    }
                });
            }
        }

        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout2.removeAllItemViews();
        resetKeywords();
        {
            SearchResultTypeItem[] typeItem = getTypeItems();
            // Each tab is numbered by its index in getTypeItems, which must match the branches of
            // showData. Only index 0 is given true on first load.
            for (int i = 0; i < typeItem.length; i++) {
                final int index = i;
                typeItem[i].setOnClickListener(v -> {
                    ViewClickDelayUtil.clickDelay(v);
                    checkedType(index);
                    showData(index, true);
                });
                showData(index, i == 0);
            }
        }
        checkedType(0);
    }

    private void resetKeywords() {
        // Passes the current keyword to each of the seven result types; onActivityResult calls
        // this again after a new search.
        resetKeywordsFaLv(mKeywords);
        resetKeywordsCaiPan(mKeywords);
        resetKeywordsGuanDian(mKeywords);
        resetKeywordsTuShu(mKeywords);
        resetKeywordsQiKan(mKeywords);
        resetKeywordsShiYi(mKeywords);
        resetKeywordsMaXinMa(mKeywords);
    }

    /**
     * Left empty on purpose: title changes, including calls made by superclasses, leave the action
     * bar title as it is.
     */
    @Override
    public void setTitle(CharSequence title) {

    }

    @Override
    public ActionBarView getActionBarView() {
        ActionBarView actionBarView = super.getActionBarView();
        // The tag marks that the custom layout is already set, so the layout is replaced only on
        // the first call.
        if (actionBarView.getTag() == null) {
            actionBarView.setTag("has reset layout");
            actionBarView.setLayout(R.layout.layout_search_result_actionbar);
        }
        return actionBarView;
    }

    private SearchResultTypeItem[] getTypeItems() {
        return new SearchResultTypeItem[]{
                mBinding.vFaLv,
                mBinding.vCaiPan,
                mBinding.vGuanDian,
                mBinding.vTuShu,
                mBinding.vQiKan,
                mBinding.vShiYi,
                mBinding.vFenveMexMa,
        };
    }

    private int mCurrentType;

    /**
     * Besides the highlight, it records the index in mCurrentType, which refreshList uses.
     */
    private void checkedType(int checkedType) {
        mCurrentType = checkedType;
        SearchResultTypeItem[] typeItem = getTypeItems();
        for (int i = 0; i < typeItem.length; i++) {
            // Only the chosen tab is selected and bold; all others get the regular font.
            typeItem[i].setSelected(i == checkedType);
            if (i == checkedType) {
                typeItem[i].setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_BOLD);
            } else {
                typeItem[i].setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
            }
        }
    }

    private void refreshList() {
        for (int i = 0; i < getTypeItems().length; i++) {
            // Every type receives the new keyword, but only the current one is asked to show data.
            showData(i, i == mCurrentType);
        }
    }

    private void showData(int position, boolean showData) {
        // Positions 0 to 6 follow the order of getTypeItems; any other position does nothing.
        if (position == 0) {
            showFaLv(showData);
        } else if (position == 1) {
            showCaiPan(showData);
        } else if (position == 2) {
            showGuanDian(showData);
        } else if (position == 3) {
            showTuShu(showData);
        } else if (position == 4) {
            showQiKan(showData);
        } else if (position == 5) {
            showShiYi(showData);
        } else if (position == 6) {
            showFenveMexMa(showData);
        }
    }

    private final int mRequestCodeForSearch = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search screen with RESULT_OK are handled; a cancelled search keeps
        // the current keyword and lists.
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            mKeywords = ISearchActivity.parseResult(data);
            setTitle(mKeywords);
            resetKeywords();
            refreshList();
        }
    }
}
