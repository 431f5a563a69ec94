// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: horizontalSpace / verticalSpace between neighbouring items (along
 * the list's orientation), and left / top / right / bottom around the whole list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    /**
     * The same edge space on all four sides.
     */
    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int edgeSpace) {
        this(horizontalSpace, verticalSpace, edgeSpace, edgeSpace, edgeSpace, edgeSpace);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(first ? mLeft : mHorizontalSpace, mTop, last ? mRight : 0, mBottom);
        } else {
            outRect.set(mLeft, first ? mTop : mVerticalSpace, mRight, last ? mBottom : 0);
        }
    }
}
