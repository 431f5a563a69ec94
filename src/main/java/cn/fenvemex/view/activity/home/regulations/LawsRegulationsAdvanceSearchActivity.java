/*
 * Runs the advance search for laws and regulations. open() starts it for a result, preset to a
 * LawsRegulationsTypeEnum type. One condition panel per type is stacked in flOtherConditions, and
 * only the panel whose index equals mType.ordinal() is shown. The drop-down on the search bar
 * changes mType and refreshes that view. generateParam, generateAdvanceParam and getLib each
 * switch on mType to feed the parent's search, and resultData sends the parameters and the type
 * back with RESULT_OK. Clicking an associational word opens a detail web page for the current type
 * instead.
 */
package cn.fenvemex.view.activity.home.regulations;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LawsRegulationsAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.CountryLawAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.utils.WindowSoftInputCompat;

import java.util.ArrayList;
import java.util.List;

public class LawsRegulationsAdvanceSearchActivity
        extends CountryLawAdvanceSearchActivity {

    private LawsRegulationsAdvanceSearchBinding mBinding;

    /**
     * Current search type. It picks the visible panel, the parameter builders, the lib and the web
     * page, and it is sent back in the result.
     */
    private LawsRegulationsTypeEnum mType = LawsRegulationsTypeEnum.COUNTRY;
    /**
     * Extra key under which the type travels into this page through open() and back out through
     * resultData.
     */
    public static final String PAGE_TYPE = "sub_page_type";

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mType = parsePageType(intent);
        // A missing type extra falls back to COUNTRY, so mType is not null after this.
        if (mType == null) {
            mType = LawsRegulationsTypeEnum.COUNTRY;
        }
    }

    /**
     * Returns null when the intent is null or lacks PAGE_TYPE; initParams replaces that null with
     * COUNTRY.
     */
    public static LawsRegulationsTypeEnum parsePageType(final Intent intent){
        if(intent != null && intent.hasExtra(PAGE_TYPE)){
            return (LawsRegulationsTypeEnum) intent.getSerializableExtra(
                    PAGE_TYPE);
        }
        return null;
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.laws_regulations_advance_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.advance_search);
        WindowSoftInputCompat.assist(this);
        showActionBar();
        // The back arrow in the search view is hidden and the type drop-down is shown; the
        // keywords area then gets a 15 dp left margin.
        mSearchBinding.searchView.binding.ivActionBack.setVisibility(View.GONE);
        mBaseAdvanceBinding.searchView.binding.tvDrop.setVisibility(View.VISIBLE);
        mBaseAdvanceBinding.searchView.binding.ivDrop.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBaseAdvanceBinding.searchView.binding.llKeywords.getLayoutParams();
        marginLayoutParams.leftMargin = dip2px(15);

        // 搜索点击事件覆盖父类方法
        mBaseAdvanceBinding.searchView.setOnSearchListener((isHistoryKeywords, keywords) -> doSearch(keywords));
        // The drop-down label starts at the type taken from the intent.
        mBaseAdvanceBinding.searchView.binding.tvDrop.setText(mType.textResId);
        mBaseAdvanceBinding.searchView.binding.tvDrop.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Focus is cleared and the keyboard hidden before the pop-up shows, so the keyboard is
            // closed while a type is chosen.
            mBaseAdvanceBinding.searchView.binding.etKeywords.clearFocus();
            DisplayUtil.hideSoftInputForced(this, mBaseAdvanceBinding.searchView.binding.etKeywords);
            // Vertical offset is 10 dp minus the pop-up's shadow width. At 3x density with a 4 px
            // shadow, that gives 30 - 4 = 26 px.
            int yOff =  DisplayUtil.dip2px(this, 10) - SingleChoicePopWindow.getShadowWidth();
            SingleChoicePopWindow.newInstance(this, LawsRegulationsTypeEnum.getTexts(this))
                    .setDefaultCheckedPosition(mType.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // The position maps straight to values()[position], which relies on
                        // getTexts listing the enum values in declaration order. The default
                        // checked item uses ordinal() for the same reason.
                        mType = LawsRegulationsTypeEnum.values()[position];
                        showConditionView();
                        return false;
                    }).showAsDropDown(mBaseAdvanceBinding.searchView.binding.getRoot(), 0, yOff);
        });
    }

    @Override
    protected void initOtherConditionView(View otherConditionView) {
        // Panels are added in the order COUNTRY, LOCAL, LEGISLATIVE, JUDICIAL, HK, MACAU, TW,
        // INTERNATIONAL. showConditionView matches each child index against mType.ordinal(), so
        // this order has to follow the enum's declaration order.
        mBinding = LawsRegulationsAdvanceSearchBinding.bind(otherConditionView);
        mBinding.flOtherConditions.addView(generateCountryLawAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateLocalRegulationsAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateLegislativeAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateJudicialAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateHkAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateMacauAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateTwAdvanceSearchView());
        mBinding.flOtherConditions.addView(generateInternationalityAdvanceSearchView());
        // Applies the initial mType once all eight panels exist.
        showConditionView();
    }

    private void showConditionView(){
        mBaseAdvanceBinding.searchView.binding.tvDrop.setText(mType.textResId);
        // ALL hides the whole advance-condition area, while the label text is still updated above.
        if(mType == LawsRegulationsTypeEnum.ALL){
            mBaseAdvanceBinding.llAdvanceSearch.setVisibility(View.GONE);
        }else{
            mBaseAdvanceBinding.llAdvanceSearch.setVisibility(View.VISIBLE);
        }

        int childCount = mBinding.flOtherConditions.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int visibility;
            // Exactly one child is visible when the ordinal falls within the child count;
            // otherwise every panel is hidden.
            if (i == mType.ordinal()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            View view = mBinding.flOtherConditions.getChildAt(i);
            view.setVisibility(visibility);
        }
    }

    /**
     * Puts advanceParam and type under the same keys resultData uses, then starts this page for a
     * result with the caller's request code. LawsRegulationsActivity passes null as advanceParam.
     */
    public static void open(
            final BaseActivity activity,
            final LawsRegulationsTypeEnum type,
            final BaseAdvanceSearchActivity.SearchParam advanceParam, final int requestCode) {
        Intent intent = new Intent(activity, LawsRegulationsAdvanceSearchActivity.class);
        intent.putExtra("key_advance_param", advanceParam);
        intent.putExtra(PAGE_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void generateParam(final String keywords) {
        // ALL builds no keyword parameter; every other type calls its own builder.
        switch(mType){
            case ALL:
                break;
            case COUNTRY:
                generateCountryParam(keywords);
                break;
            case LOCAL:
                generateLocalParam(keywords);
                break;
            case LEGISLATIVE:
                generateLegislativeParam(keywords);
                break;
            case JUDICIAL:
                generateJudicialParam(keywords);
                break;
            case HK:
                generateHkParam(keywords);
                break;
            case MACAU:
                generateMacauParam(keywords);
                break;
            case TW:
                generateTwParam(keywords);
                break;
            case INTERNATIONAL:
                generateInternationalityParam(keywords);
                break;
        }
    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        // ALL yields an empty filter list. The trailing return null is reached only for a type not
        // listed in the switch.
        switch(mType){
            case ALL:
                return new ArrayList<>();
            case COUNTRY:
                return generateCountryAdvanceParam();
            case LOCAL:
                return generateLocalAdvanceParam();
            case LEGISLATIVE:
                return generateLegislativeAdvanceParam();
            case JUDICIAL:
                return generateJudicialAdvanceParam();
            case HK:
                return generateHkAdvanceParam();
            case MACAU:
                return generateMacauAdvanceParam();
            case TW:
                return generateTwAdvanceParam();
            case INTERNATIONAL:
                return generateInternationalityAdvanceParam();
        }
        return null;
    }

    @Override
    protected void resultData(final BaseAdvanceSearchActivity.SearchParam searchParam) {
        // The result holds the search parameters and the type selected at search time, which can
        // differ from the type this page was opened with. The caller reads them back through
        // parsePageType and key_advance_param.
        Intent intent = new Intent();
        intent.putExtra("key_advance_param", searchParam);
        intent.putExtra(PAGE_TYPE, mType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected LibEnum getLib() {
        // ALL breaks out to the trailing return null, so it has no lib.
        switch(mType){
            case ALL:
                break;
            case COUNTRY:
                return LibEnum.zyfl;
            case LOCAL:
                return LibEnum.dffl;
            case LEGISLATIVE:
                return LibEnum.lf;
            case JUDICIAL:
                return LibEnum.sf;
            case HK:
                return LibEnum.xgk;
            case MACAU:
                return LibEnum.amk;
            case TW:
                return LibEnum.twk;
            case INTERNATIONAL:
                return LibEnum.gjty;
        }
        return null;
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords associationalWords) {
        // The parent's handling runs first. Then a detail page address is built from the type's
        // flfgType value (1 for COUNTRY up to 8 for INTERNATIONAL) and the word's dh, and paired
        // with that type's LibEnum.
        super.onClickAssociationalWords(associationalWords);
        String url = null;
        LibEnum libEnum = null;
        switch(mType){
            case ALL:
                break;
            case COUNTRY:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + associationalWords.dh;
                libEnum = LibEnum.zyfl;
                break;
            }
            case LOCAL:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=2&id=" + associationalWords.dh;
                libEnum = LibEnum.dffl;
                break;
            }
            case LEGISLATIVE:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=3&id=" + associationalWords.dh;
                libEnum = LibEnum.lf;
                break;
            }
            case JUDICIAL:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=4&id=" + associationalWords.dh;
                libEnum = LibEnum.sf;
                break;
            }
            case HK:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=5&id=" + associationalWords.dh;
                libEnum = LibEnum.xgk;
                break;
            }
            case MACAU:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=6&id=" + associationalWords.dh;
                libEnum = LibEnum.amk;
                break;
            }
            case TW:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=7&id=" + associationalWords.dh;
                libEnum = LibEnum.twk;
                break;
            }
            case INTERNATIONAL:{
                url = "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=8&id=" + associationalWords.dh;
                libEnum = LibEnum.gjty;
                break;
            }
        }
        // url stays null for ALL, so no page opens in that case.
        if(EmptyUtils.isNotEmpty(url)){
            MainBodyWebActivity.openH5(this, null, url, associationalWords.dh, libEnum);
        }
    }

    @Override
    protected String getHistoryCacheKey() {
        // Fixed key for this page's keyword history, returned to the parent.
        return "key_history_keywords_LawsRegulations";
    }
}
