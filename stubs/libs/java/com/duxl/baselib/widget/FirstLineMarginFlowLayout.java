// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.duxl.baselib.R;

/**
 * Flow layout whose first line leaves room for a fixed left view and a fixed right view. The
 * first child declared in XML is the left view, the second (if any) the right view; both sit on
 * the first line, vertically centred. All other children (usually added in code) are items that
 * flow from after the left view, wrapping to new lines that use the full width.
 * Attributes: flml_horizontalSpacing, flml_verticalSpacing (default 8dp each).
 */
public class FirstLineMarginFlowLayout extends ViewGroup {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private View mLeftView;
    private View mRightView;

    public FirstLineMarginFlowLayout(Context context) {
        this(context, null);
    }

    public FirstLineMarginFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstLineMarginFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int def = Math.round(8 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FirstLineMarginFlowLayout);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FirstLineMarginFlowLayout_flml_horizontalSpacing, def);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FirstLineMarginFlowLayout_flml_verticalSpacing, def);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftView = getChildCount() > 0 ? getChildAt(0) : null;
        mRightView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void setOnLeftViewClickListener(View.OnClickListener listener) {
        if (mLeftView != null) mLeftView.setOnClickListener(listener);
    }

    public void setOnRightViewClickListener(View.OnClickListener listener) {
        if (mRightView != null) mRightView.setOnClickListener(listener);
    }

    /**
     * Removes every item view, keeping the left and right views.
     */
    public void removeAllItemViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mLeftView && child != mRightView) removeViewAt(i);
        }
    }

    private boolean isFixed(View child) {
        return child == mLeftView || child == mRightView;
    }

    private static int outerWidth(View v) {
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View v) {
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private boolean shown(View v) {
        return v != null && v.getVisibility() != GONE;
    }

    /**
     * Lays the children out for the given width; places them only when layout is true. Returns
     * the content height (without padding).
     */
    private int flow(int width, boolean layout) {
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int firstStart = left + (shown(mLeftView) ? outerWidth(mLeftView) + mHorizontalSpacing : 0);
        int firstEnd = right - (shown(mRightView) ? outerWidth(mRightView) + mHorizontalSpacing : 0);
        int firstLineHeight = Math.max(shown(mLeftView) ? outerHeight(mLeftView) : 0, shown(mRightView) ? outerHeight(mRightView) : 0);
        int x = firstStart;
        int end = firstEnd;
        int lineTop = 0;
        int lineHeight = firstLineHeight;
        boolean lineEmpty = true;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isFixed(child) || child.getVisibility() == GONE) continue;
            int w = outerWidth(child);
            int h = outerHeight(child);
            if (x + w > end && (!lineEmpty || firstLine && x > left)) {
                if (firstLine) firstLineHeight = lineHeight;
                lineTop += lineHeight + mVerticalSpacing;
                x = left;
                end = right;
                lineHeight = 0;
                firstLine = false;
            }
            if (layout) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int top = getPaddingTop() + lineTop + lp.topMargin;
                child.layout(x + lp.leftMargin, top, x + lp.leftMargin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
            lineEmpty = false;
        }
        if (firstLine) firstLineHeight = lineHeight;
        if (layout) {
            if (shown(mLeftView)) placeFixed(mLeftView, left, firstLineHeight);
            if (shown(mRightView)) placeFixed(mRightView, right - outerWidth(mRightView), firstLineHeight);
        }
        return lineTop + lineHeight;
    }

    private void placeFixed(View v, int x, int lineHeight) {
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        int top = getPaddingTop() + (lineHeight - outerHeight(v)) / 2 + lp.topMargin;
        v.layout(x + lp.leftMargin, top, x + lp.leftMargin + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            int used = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) used += outerWidth(child) + mHorizontalSpacing;
            }
            width = Math.min(width, used);
        }
        int height = flow(width, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
