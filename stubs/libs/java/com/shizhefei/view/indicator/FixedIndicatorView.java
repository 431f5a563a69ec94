// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator, not served by any registry).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Tabs in a horizontal row, centred. When the view's own width is not wrap_content the tabs without a
 * fixed width share it equally; otherwise (and tabs with a fixed width) each keeps its own width.
 * Clicking a tab selects it (unless the click listener returns true).
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private int current;
    private int preSelect = -1;
    private OnItemSelectedListener onItemSelectedListener;
    private OnIndicatorItemClickListener onItemClickListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int pagePosition = -1;
    private float pageOffset;
    /** Set by ScrollIndicatorView: tabs keep their width and share any spare room. */
    boolean fillWeight;
    /** Set by ScrollIndicatorView: run after the current tab changed. */
    Runnable onSelectChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) adapter.registerDataSetObserver(observer);
        updateTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void updateTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        ViewGroup.LayoutParams own = getLayoutParams();
        boolean split = !fillWeight && own != null && own.width != ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getView(i, old, this);
            if (tab != old) {
                if (old != null) removeViewAt(i);
                if (tab.getParent() instanceof ViewGroup) ((ViewGroup) tab.getParent()).removeView(tab);
                addView(tab, i, tabParams(tab, split));
            }
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(v, position));
        }
        while (getChildCount() > count) removeViewAt(count);
        if (count > 0 && current >= count) current = count - 1;
        refreshStates();
    }

    private LayoutParams tabParams(View tab, boolean split) {
        ViewGroup.LayoutParams p = tab.getLayoutParams();
        LayoutParams lp = p instanceof LayoutParams ? (LayoutParams) p
                : p != null ? new LayoutParams(p) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (lp.width >= 0) return lp; // a tab with a fixed width keeps it
        if (split) {
            lp.width = 0;
            lp.weight = 1;
        } else if (fillWeight) {
            lp.weight = 1;
        }
        return lp;
    }

    private void onTabClick(View v, int position) {
        if (onItemClickListener != null && onItemClickListener.onItemClick(v, position)) return;
        setCurrentItem(position, true);
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == current);
            if (onTransitionListener != null) onTransitionListener.onTransition(tab, i, i == current ? 1f : 0f);
        }
        invalidate();
        if (onSelectChanged != null) onSelectChanged.run();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The anim flag is ignored here, so the bar jumps straight to the new tab. The library
     * animates the bar when anim is true.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (count > 0) item = Math.max(0, Math.min(item, count - 1));
        if (item == current) {
            refreshStates();
            return;
        }
        preSelect = current;
        current = item;
        pagePosition = -1;
        refreshStates();
        if (onItemSelectedListener != null && count > 0) onItemSelectedListener.onItemSelected(getChildAt(item), item, preSelect);
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    public int getPreSelectItem() {
        return preSelect;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < getChildCount() ? getChildAt(item) : null;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return onItemSelectedListener;
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        refreshStates();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the bar follows the scroll in this stub, and the tabs get no in-between transition
        // value. In the library the transition listener sees fractional percents while pages
        // slide.
        pagePosition = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean background = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (background) drawBar(canvas);
        super.dispatchDraw(canvas);
        if (!background) drawBar(canvas);
    }

    private void drawBar(Canvas canvas) {
        int count = getChildCount();
        if (scrollBar == null || count == 0) return;
        float pos = pagePosition >= 0 ? pagePosition + pageOffset : current;
        int i = Math.max(0, Math.min((int) Math.floor(pos), count - 1));
        float f = Math.max(0f, Math.min(pos - i, 1f));
        View a = getChildAt(i), b = getChildAt(Math.min(i + 1, count - 1));
        float centerX = center(a) + (center(b) - center(a)) * f;
        int tabWidth = Math.round(a.getWidth() + (b.getWidth() - a.getWidth()) * f);
        int w = scrollBar.getWidth(tabWidth), h = scrollBar.getHeight(getHeight());
        int top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (getHeight() - h) / 2;
                break;
            default:
                top = getHeight() - h;
        }
        int left = Math.round(centerX - w / 2f);
        scrollBar.draw(canvas, left, top, left + w, top + h);
    }

    private static float center(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }
}
