/*
 * A FrameLayout that caps the height its parent offers at mMaxHeight and keeps the measure mode; a
 * value of 0 or below leaves measuring unchanged.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 最大高度FrameLayout
 */

public class MaxHeightFrameLayout extends FrameLayout {
    private int mMaxHeight;

    public MaxHeightFrameLayout(Context context) {
        super(context);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Example: an AT_MOST 800 spec with a max of 500 becomes AT_MOST 500, while a 300 spec
        // stays 300.
        if (mMaxHeight > 0 && size > mMaxHeight) {
            size = mMaxHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
    }
}
