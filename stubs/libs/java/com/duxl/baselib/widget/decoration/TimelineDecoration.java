// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical timeline drawn at the left of a vertical list: a dot per item joined by a line.
 * leftOffset is extra space added at the left of every item, dotRadius the radius of the default
 * dot, centerX the x of the line and dots (from the list's left edge), and dotY the y of a dot
 * from its item's top (negative: the item's vertical middle). The last excludeEndCount items get
 * no dot.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {

    private final int mLeftOffset;
    private final int mDotRadius;
    private final int mCenterX;
    private final int mDotY;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDotColor = Color.GRAY;
    private boolean mShowLine = true;
    private int mExcludeEndCount;

    public TimelineDecoration(Context context, int leftOffset, int dotRadius, int centerX, int dotY) {
        mLeftOffset = leftOffset;
        mDotRadius = dotRadius;
        mCenterX = centerX;
        mDotY = dotY;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setDotColor(int color) {
        mDotColor = color;
    }

    public void setLineColor(int color) {
        mLinePaint.setColor(color);
    }

    public void setShowLine(boolean showLine) {
        mShowLine = showLine;
    }

    public void setExcludeEndCount(int excludeEndCount) {
        mExcludeEndCount = excludeEndCount;
    }

    /**
     * The dot drawn for the item at position; by default a filled circle in the dot colour.
     */
    public Drawable getDot(int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(mDotColor);
        dot.setSize(mDotRadius * 2, mDotRadius * 2);
        return dot;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mLeftOffset, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount() - mExcludeEndCount;
        if (count <= 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count) continue;
            int top = (int) (lm.getDecoratedTop(child) + child.getTranslationY());
            int bottom = (int) (lm.getDecoratedBottom(child) + child.getTranslationY());
            int itemTop = (int) (child.getTop() + child.getTranslationY());
            int cy = mDotY < 0 ? itemTop + child.getHeight() / 2 : itemTop + mDotY;
            if (mShowLine && count > 1) {
                int lineTop = position == 0 ? cy : top;
                int lineBottom = position == count - 1 ? cy : bottom;
                c.drawLine(mCenterX, lineTop, mCenterX, lineBottom, mLinePaint);
            }
            Drawable dot = getDot(position);
            if (dot == null) continue;
            int w = dot.getIntrinsicWidth() > 0 ? dot.getIntrinsicWidth() : mDotRadius * 2;
            int h = dot.getIntrinsicHeight() > 0 ? dot.getIntrinsicHeight() : mDotRadius * 2;
            dot.setBounds(mCenterX - w / 2, cy - h / 2, mCenterX - w / 2 + w, cy - h / 2 + h);
            dot.draw(c);
        }
    }
}
