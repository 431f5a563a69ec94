/*
 * Shows an outline home screen: a search bar, eight outline entry tiles with item counts, and a
 * three-tab code list hosted in FxCodeFragment. initView builds the views, wires the click
 * handlers, shows zero counts and then starts loadData; when the response arrives it is kept in
 * mFxOutlineIndexResp, which refreshes the tile counts and is handed to the fragment. Scrolling
 * the page fades the action bar background in over the first 10 pixels. Tab selection, the "more"
 * tile and the tiles each forward a title and identifiers in a Bundle to other activities.
 */
package cn.fenvemex.view.activity.home.outline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityFxOutlineBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.outline.Api;
import cn.fenvemex.http.api.outline.FxOutlineIndexResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.search.ISearchActivity;
import cn.fenvemex.view.adapter.SimpleIndicatorAdapter;
import cn.fenvemex.view.widget.FxOutlineItemView;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 法信提纲
 */
public class FxOutlineActivity extends BaseActivity {
    /**
     * Intent extra key for the initial search keywords, read in initParams and shown in the search
     * bar.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";
    /**
     * Request code matched in onActivityResult; only a result carrying this code updates the
     * keywords.
     */
    private final int mRequestCodeForSearch = 1;
    private String mKeywords;
    private ActivityFxOutlineBinding mBinding;
    /**
     * Last successful index response; stays null until loadData succeeds, and setupCount falls
     * back to zeros while it is null.
     */
    private FxOutlineIndexResp mFxOutlineIndexResp;
    private FxCodeFragment mFxCodeFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fx_outline;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mKeywords = intent.getStringExtra(PARAM_KEYWORDS);
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        // initParams runs before this, so mKeywords is already set; NullUtils.format is applied
        // because the extra may be absent.
        mBinding = ActivityFxOutlineBinding.bind(convertView);
        setTitle(R.string.fx_outline);
        setWhiteActionBar();
        setActionBarFloat(true);
        mBinding.layoutSearchTextview.tvSearch.setText(NullUtils.format(mKeywords));
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(FxCodeSearchActivity.class);
        });
        setupIndicator();
        // The fragment is added with commitNow so that it is attached before loadData can deliver
        // a response to refreshCodeList.
        mFxCodeFragment = FxCodeFragment.newInstance(mBinding.container);
        getSupportFragmentManager().beginTransaction().add(R.id.container, mFxCodeFragment).commitNow();

        mBinding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 10 pixels the bar is fully opaque. Below that the alpha fraction is scrollY
                // / 10, so a scrollY of 5 passes 0.5 and a scrollY of 0 passes 0, which leaves the
                // bar transparent at the top.
                if (scrollY > 10) {
                    setActionBarBackgroundColor(getColor(R.color.text_primary_on));
                } else {
                    setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), scrollY / 1.0f / 10
                    ));
                }
            }
        });

        // Each tile passes its own fixed keyword id and code pair; both go unchanged into the
        // Bundle sent to FxOutlineZoneActivity.
        mBinding.vFxOutlineXfxgf.setOnClickListener(view -> goOutlineZone(view, "12239", "06"));
        mBinding.vFxOutlineXf.setOnClickListener(view -> goOutlineZone(view, "4139", "02"));
        mBinding.vFxOutlineMfsf.setOnClickListener(view -> goOutlineZone(view, "1", "01"));
        mBinding.vFxOutlineXzf.setOnClickListener(view -> goOutlineZone(view, "4447", "03"));
        mBinding.vFxOutlineJjf.setOnClickListener(view -> goOutlineZone(view, "12237", "04"));
        mBinding.vFxOutlineShf.setOnClickListener(view -> goOutlineZone(view, "12238", "05"));
        mBinding.vFxOutlineCxf.setOnClickListener(view -> goOutlineZone(view, "12240", "07"));
        mBinding.vFxOutlineWdfxm.setOnClickListener(view -> goOutlineZone(view, "12769", "08"));

        mBinding.vMore.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            Bundle bundle = new Bundle();
            // Sends the currently selected tab's index together with its adapter title, so
            // FxCommonCodeActivity gets both the position and its label.
            int tabIndex = mBinding.indicator.getCurrentItem();
            bundle.putInt("tabIndex", tabIndex);
            bundle.putString("title", ((SimpleIndicatorAdapter) mBinding.indicator.getIndicatorAdapter()).getTitle(tabIndex));
            goActivity(FxCommonCodeActivity.class, bundle);
        });

        // Shows zeros before the request starts, because mFxOutlineIndexResp is still null at this
        // point.
        setupCount();
        loadData();
    }

    /**
     * The title is taken from the tile's own name text. A view that is not an FxOutlineItemView
     * only gets the click delay and opens nothing.
     */
    private void goOutlineZone(View view, String keywordid, String dh) {
        ViewClickDelayUtil.clickDelay(view);
        if (view instanceof FxOutlineItemView) {
            FxOutlineItemView fxOutlineItemView = (FxOutlineItemView) view;
            Bundle bundle = new Bundle();
            bundle.putString("title", fxOutlineItemView.getBinding().tvName.getText().toString());
            bundle.putString("keywordid", keywordid);
            bundle.putString("dh", dh);
            goActivity(FxOutlineZoneActivity.class, bundle);
        }
    }

    /**
     * Zeros are shown when either the response or its totalinfo is null; otherwise divKeyword1_num
     * to divKeyword8_num fill the eight tiles in order through TotalInfo.getNum.
     */
    private void setupCount() {
        if (null == mFxOutlineIndexResp || null == mFxOutlineIndexResp.totalinfo) {
            setCount(mBinding.vFxOutlineXfxgf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineXf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineMfsf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineXzf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineJjf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineShf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineCxf.getBinding().tvValue, "0");
            setCount(mBinding.vFxOutlineWdfxm.getBinding().tvValue, "0");
        } else {
            setCount(mBinding.vFxOutlineXfxgf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword1_num));
            setCount(mBinding.vFxOutlineXf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword2_num));
            setCount(mBinding.vFxOutlineMfsf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword3_num));
            setCount(mBinding.vFxOutlineXzf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword4_num));
            setCount(mBinding.vFxOutlineJjf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword5_num));
            setCount(mBinding.vFxOutlineShf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword6_num));
            setCount(mBinding.vFxOutlineCxf.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword7_num));
            setCount(mBinding.vFxOutlineWdfxm.getBinding().tvValue, FxOutlineIndexResp.TotalInfo.getNum(mFxOutlineIndexResp.totalinfo.divKeyword8_num));
        }
    }

    private void setCount(TextView tv, String count) {
        // Formats the count through the total_count_format string resource rather than showing the
        // raw number.
        tv.setText(getString(R.string.total_count_format, count));
    }

    private void setupIndicator() {
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.indicator_bar);
        mBinding.indicator.setScrollBar(drawableBar);
        // The tab order gives the positions: 0 common, 1 hot, 2 new. FxCodeFragment.setType and
        // the "more" tile's tabIndex depend on these positions.
        List<String> datas = new ArrayList<>();
        datas.add(getString(R.string.common_fx_code));
        datas.add(getString(R.string.hot_fx_code));
        datas.add(getString(R.string.new_fx_code));
        mBinding.indicator.setAdapter(new SimpleIndicatorAdapter(this, datas));
        mBinding.indicator.setOnIndicatorItemClickListener((clickView, position) -> {
            // Switches the fragment's list type to the clicked tab's position before the indicator
            // finishes its own handling.
            mFxCodeFragment.setType(position);
            return false;
        });
        mBinding.indicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // Bold is applied to the tab at the current item and regular to every other tab;
                // requestLayout is called because changing the typeface can change the text width.
                TextView textView = super.getTextView(tabItemView, position);
                if (position == mBinding.indicator.getCurrentItem()) {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                }
                textView.requestLayout();
                return textView;
            }
        }.setColor(
                ContextCompat.getColor(this, R.color.text_primary_on),
                ContextCompat.getColor(this, R.color.text_primary)
        ).setSize(16, 15));
    }

    private void loadData() {
        // The index request carries an empty body. LifecycleTransformer ties the subscription to
        // this activity's lifecycle.
        RequestBody requestBody = RequestBodyBuilder.empty();
        RetrofitManager.getInstance().create(Api.class).index(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<FxOutlineIndexResp>>(this) {
                    @Override
                    public void onSuccess(Root<FxOutlineIndexResp> root) {
                        // Stores the response before calling setupCount, which reads the field
                        // rather than taking a parameter.
                        mFxOutlineIndexResp = root.data;
                        setupCount();
                        mFxCodeFragment.refreshCodeList(mFxOutlineIndexResp);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keywords change only for the search request code and RESULT_OK. The bar text is
        // reformatted because the parsed result may be null.
        if (requestCode == mRequestCodeForSearch) {
            if (RESULT_OK == resultCode) {
                mKeywords = ISearchActivity.parseResult(data);
                mBinding.layoutSearchTextview.tvSearch.setText(NullUtils.format(mKeywords));
            }
        }
    }
}
