/*
 * A CoordinatorLayout whose own touch handling can be switched off: while mScrollDisabled is true
 * it neither intercepts nor consumes touch events, so it stops dragging and scrolling, but its
 * children still get their touches.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 设置CoordinatorLayout是否可以滚动
 */
public class DisabledCoordinatorLayout extends CoordinatorLayout {
    public void setScrollDisabled(boolean b) {
        mScrollDisabled = b;
    }

    /**
     * Public and also set through setScrollDisabled; it is read on every touch event, so a change
     * applies from the next event on.
     */
    public boolean mScrollDisabled;

    public DisabledCoordinatorLayout(Context context) {
        super(context);
    }

    public DisabledCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisabledCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
