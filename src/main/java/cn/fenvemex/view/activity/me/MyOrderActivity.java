/*
 * Builds the order screen as a tab strip over a view pager, with one tab and one MyOrderFragment
 * for each OrderStateEnum constant, in declaration order. initView binds the layout first, then
 * calls initTab and showTab in that order, because showTab hands its adapter to the
 * IndicatorViewPager that initTab creates. While the pager moves, the tab text listener sets a
 * bold font on the selected tab and a regular font on the others.
 */
package cn.fenvemex.view.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyOrderBinding;
import cn.fenvemex.enumeration.OrderStateEnum;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.PageIndicatorAdapter;
import cn.fenvemex.view.fragment.MyOrderFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    private ActivityMyOrderBinding mBinding;
    private IndicatorViewPager mIndicatorViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle(R.string.my_order);
        mBinding = ActivityMyOrderBinding.bind(v);
        initTab();
        showTab();
    }

    protected void initTab() {
        // Ties the indicator strip to the pager; mBinding must already be bound, which is why this
        // only runs after bind in initView.
        mIndicatorViewPager = new IndicatorViewPager(mBinding.indicator, mBinding.viewPager);
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.indicator_bar);
        mBinding.indicator.setScrollBar(drawableBar);
        // setColor and setSize each take a pair of values (the text_primary_on/text_primary colors
        // and sizes 16/15) that the listener applies between the selected and unselected tabs.
        mBinding.indicator.setOnTransitionListener((OnTransitionTextListener) new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = super.getTextView(tabItemView, position);
                // Only the tab at getCurrentItem gets the bold face; requestLayout below
                // remeasures the tab because a typeface change can alter the text width.
                if (position == mBinding.indicator.getCurrentItem()) { // 当前选中
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                }
                textView.requestLayout();
                return textView;
            }
        }.setColor(ContextCompat.getColor(this, R.color.text_primary_on), ContextCompat.getColor(this, R.color.text_primary)).setSize(16f, 15f));
    }

    protected void showTab() {
        // Every enum constant becomes one tab, so titles and fragments share index i; for example,
        // three constants give titles[0..2] and fragments 0..2 in the same order.
        int length = OrderStateEnum.values().length;
        String[] titles = new String[length];
        List fragments = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            OrderStateEnum orderStateEnum = OrderStateEnum.values()[i];
            titles[i] = getString(orderStateEnum.textId);
            fragments.add(MyOrderFragment.newInstance(orderStateEnum));
        }
        PageIndicatorAdapter adapter = new PageIndicatorAdapter(getSupportFragmentManager(), this, fragments, titles);
        mIndicatorViewPager.setAdapter(adapter);
        // The limit equals the fragment count, so the pager keeps every tab's fragment alive once
        // it is created instead of destroying it when the user swipes away.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
    }
}
