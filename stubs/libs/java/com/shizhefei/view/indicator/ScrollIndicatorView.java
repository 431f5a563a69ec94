// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator, not served by any registry).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Tabs in a horizontally scrolling row (a FixedIndicatorView inside); the current tab is scrolled into
 * the middle. When the tabs are narrower than the view they share the spare room.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView strip;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new FixedIndicatorView(context);
        strip.fillWeight = true;
        strip.onSelectChanged = () -> post(this::scrollToCurrent);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void scrollToCurrent() {
        View tab = strip.getItemView(strip.getCurrentItem());
        if (tab == null || getWidth() == 0) return;
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) scrollToCurrent();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        strip.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return strip.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int item) {
        strip.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        strip.setCurrentItem(item, anim);
    }

    @Override
    public int getCurrentItem() {
        return strip.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return strip.getPreSelectItem();
    }

    @Override
    public View getItemView(int item) {
        return strip.getItemView(item);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        strip.setOnItemSelectListener(listener);
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return strip.getOnItemSelectListener();
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        strip.setOnIndicatorItemClickListener(listener);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        strip.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        strip.setScrollBar(scrollBar);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
