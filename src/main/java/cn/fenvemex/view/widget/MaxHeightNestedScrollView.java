/*
 * A NestedScrollView whose height spec can be fixed to mMaxHeight and whose touch scrolling can be
 * turned off with setDisableScroll.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 可以设置最大高度和能否滑动的ScrollView
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private boolean mDisableScroll;
    private int mMaxHeight;

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滑动禁止
     */
    public void setDisableScroll(boolean disableScroll) {
        mDisableScroll = disableScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Any positive max replaces the parent's size outright, even when the parent offers less:
        // AT_MOST 300 with a max of 500 becomes AT_MOST 500.
        if (mMaxHeight > 0) {
            size = mMaxHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming every event without passing it on stops drag scrolling; interception is not
        // overridden, and scrolling from code is not affected.
        if (mDisableScroll) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
