/*
 * Shows the laws-and-regulations home page with six type tabs, each tied to a content section that
 * the inherited show* methods fill into the shared binding. initParams picks the starting tab.
 * initView wires the tabs, the search bar, the group pop-up and the collapsing app bar, runs
 * showData for every tab, then calls checkedType to mark the starting tab. The search bar opens
 * LawsRegulationsAdvanceSearchActivity for the selected tab. onActivityResult turns the type and
 * parameters that page returns into a launch of the matching More* list page.
 */
package cn.fenvemex.view.activity.home.regulations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.InternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.widget.SearchResultTypeItem;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses InternationalityActivity's show* methods, so all six sections are driven from this one
 * activity and its single binding.
 */
public class LawsRegulationsActivity extends InternationalityActivity {

    public static final String PARAM_KEYWORDS = "key_keywords";
    private ActivityLawsGegulationsBinding mBinding;

    /**
     * Request code passed to every advance-search open() here and checked in onActivityResult;
     * results carrying any other code are ignored.
     */
    private final int mRequestCodeForSearch = 0x01;

    /**
     * Index of the tab selected at start, in the order of getTypeItems(); 0 is the country-law
     * tab.
     */
    private int mInitCheckedType = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_laws_gegulations;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);

        if (intent != null) {
            mInitCheckedType = intent.getIntExtra("checkedType", 0);
            // Only 0 to 5 map to a tab, so an out-of-range extra such as 7 or -1 falls back to the
            // first tab instead of leaving no tab selected.
            if (mInitCheckedType < 0 || mInitCheckedType > 5) {
                mInitCheckedType = 0;
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle(R.string.laws_gegulations);
        // The binding must exist before any getTypeItems() call, since that method reads its
        // views.
        mBinding = ActivityLawsGegulationsBinding.bind(view);

        setActionBarFloat(true);
        setWhiteActionBar();
        resetRecyclerStatusView(mBinding.smartRecyclerView);

        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The selected tab is found from the selected flag set in checkedType, and the search
            // page opens preset to that tab's type. Index 4 opens as HK, although the advance page
            // also offers MACAU and TW. If no tab is selected, nothing opens.
            for (int i = 0; i < getTypeItems().length; i++) {
                if (getTypeItems()[i].isSelected()) {
                    // 点击搜索
                    if (i == 0) {
                        //国家法律
                        LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.COUNTRY, null
                        , mRequestCodeForSearch);
                    }else if(i == 1){
                        //地方法规
                        LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.LOCAL, null
                        , mRequestCodeForSearch);
                    }else if(i == 2){
                        //立法信息
                        LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.LEGISLATIVE, null
                        , mRequestCodeForSearch);
                    }else if(i == 3){
                        //司法信息
                        LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.JUDICIAL, null
                        , mRequestCodeForSearch);
                    }else if(i == 4){
                        //非中
                        LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.HK, null
                        , mRequestCodeForSearch);
                    }else if(i == 5){
                        //国际条约
                        LawsRegulationsAdvanceSearchActivity.open(this, LawsRegulationsTypeEnum.INTERNATIONAL, null
                        , mRequestCodeForSearch);
                    }
                    break;
                }
            }
        });

        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));

        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is expanded and goes negative as it collapses, so
            // offset counts up from 0. Up to 10 px the colour gets alpha offset/10, so offset 4
            // gives 0.4. Past 10 it is set at full strength. Dividing by 1.0f avoids integer
            // division, which would give 0 for every offset below 10.
            final int offset = -verticalOffset;
            if(offset > 10){
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            }else{
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), offset / 1.0f / 10));
            }
        });

        mBinding.tvGroup.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            List<String> sources = new ArrayList<>();
            sources.add(getString(R.string.default_group));
            sources.add(getString(R.string.energy_efficiency));
            sources.add(getString(R.string.timeliness));
            // The same value is used for both x and y, shifting the pop-up left and up by its
            // shadow width plus 10 dp.
            int xOff =  -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            // The options list is fixed and position 1 starts checked. Picking an item only shows
            // its text as a toast.
            SingleChoicePopWindow.newInstance(this, sources)
                    .setDefaultCheckedPosition(1)
                    .setOnItemClickListener((position, text) -> {
                        Toast.show(text);
                        return false;
                    }).showAsDropDown(v, xOff, xOff);
        });
        // Tab index i is captured as position so each listener selects and shows its own section.
        SearchResultTypeItem[] typeItems = getTypeItems();
        for (int i = 0; i < typeItems.length; i++) {
            final int position = i;
            typeItems[i].setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                // 选中当前type
                checkedType(position);
                // 显示数据
                showData(position, true);
            });
            // Every type's content is set up once at start. Only the tab picked by checkedType gets
            // isFirstInitShow true here, while tab clicks always pass true.
            showData(i, i == mInitCheckedType);
        }
        // Runs after every showData call so that the starting tab's selected state and bold font
        // are applied. The search bar click relies on this selected state.
        checkedType(mInitCheckedType);
        mBinding.smartRecyclerView.setEnableLoadMore(false);
        mBinding.smartRecyclerView.setEnableRefresh(false);
    }

    /**
     * 选中某个type的type item
     *
     * @param selectedPosition ： 选中的position
     */
    private void checkedType(final int selectedPosition) {
        SearchResultTypeItem[] typeItems = getTypeItems();
        for (int i = 0; i < typeItems.length; i++) {
            typeItems[i].setSelected(i == selectedPosition);
            if(i == selectedPosition){
                typeItems[i].setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_BOLD);
            }else{
                typeItems[i].setFontFamily(FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
            }
        }
    }

    /**
     * 显示某个type的数据
     *
     * @param position         ： 显示的位置
     * @param isFirstInitShow  ： 该type是否第一次显示，第一次显示则初始化数据，其他则只需要显示即可
     */
    private void showData(final int position, boolean isFirstInitShow) {
        // Each branch passes the shared binding, so the inherited show* method fills its own
        // section of this layout. Positions outside 0 to 5 do nothing.
        if(position == 0){
            //国家法律
            showCountryLaw(mBinding, isFirstInitShow);
        }else if(position == 1){
            //地方法规
            showLocalRegulations(mBinding, isFirstInitShow);
        }else if(position == 2){
            //立法信息
            showLegislativeInformation(mBinding, isFirstInitShow);
        }else if(position == 3){
            //司法信息
            showJudicialInformation(mBinding, isFirstInitShow);
        }else if(position == 4){
            //非中
            showHongkongMacauTaiwan(mBinding, isFirstInitShow);
        }else if(position == 5){
            //国际条约---都存放在InternationalityActivity进行统一管理
            showInternationality(mBinding, isFirstInitShow);
        }
    }

    /**
     * Builds a fresh array on every call. Its order defines the tab index used by
     * mInitCheckedType, checkedType, showData and the search click.
     */
    private SearchResultTypeItem[] getTypeItems() {
        return new SearchResultTypeItem[] {
                mBinding.vCountryLaw,
                mBinding.vLocalRegulations,
                mBinding.vLegislativeInformation,
                mBinding.vJudicialInformation,
                mBinding.vHongkongMacauTaiwan,
                mBinding.vInternationality};
    }

    private void onSearchResult(
            final Class targetActivity, final Intent searchIntent,
            final Bundle goBundle) {
        // key_advance_param is copied from the returned intent, then goBundle entries such as the
        // region type are added on top, so a goBundle key with the same name would replace it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_advance_param",
                searchIntent.getSerializableExtra("key_advance_param"));
        if (goBundle != null) {
            bundle.putAll(goBundle);
        }
        goActivity(targetActivity, bundle, 1);
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The advance page returns the type chosen there, which can differ from the tab that
        // opened it because its drop-down can change the type. Dispatch therefore goes by the
        // returned type, not by the selected tab.
        if (requestCode == mRequestCodeForSearch && resultCode == Activity.RESULT_OK) {
            LawsRegulationsTypeEnum lrte = LawsRegulationsAdvanceSearchActivity.parsePageType(data);
            switch (lrte){
                // ALL has no list page here, so its result is only logged.
                case ALL:
                    Log.i("app.log", "法律法规，收到高级搜索页面返回的参数");
                    break;
                case COUNTRY:
                    onSearchResult(MoreCountryLawActivity.class, data, null);
                    break;
                case LOCAL:
                    onSearchResult(MoreLocalRegulationsActivity.class, data, null);
                    break;
                case LEGISLATIVE:
                    onSearchResult(MoreLegislativeInformationActivity.class, data, null);
                    break;
                case JUDICIAL:
                    onSearchResult(MoreJudicialInformationActivity.class, data, null);
                    break;
                // Hong Kong, Macau and Taiwan all go to MoreHongkongMacauTaiwanActivity. The
                // serializable type extra tells that page which region to list.
                case HK:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", HongkongMacauTaiwanActivity.Type.Hongkong);
                    onSearchResult(MoreHongkongMacauTaiwanActivity.class, data, bundle);
                    break;
                case MACAU:
                    bundle = new Bundle();
                    bundle.putSerializable("type", HongkongMacauTaiwanActivity.Type.Macau);
                    onSearchResult(MoreHongkongMacauTaiwanActivity.class, data, bundle);
                    break;
                case TW:
                    bundle = new Bundle();
                    bundle.putSerializable("type", HongkongMacauTaiwanActivity.Type.Taiwan);
                    onSearchResult(MoreHongkongMacauTaiwanActivity.class, data, bundle);
                    break;
                case INTERNATIONAL:
                    onSearchResult(MoreInternationalityActivity.class, data, null);
                    break;
            }
        }
    }
}
