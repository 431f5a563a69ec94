// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that can smoothly scroll an item to the middle of the list.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    private final Context mContext;

    public CenterLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        mContext = recyclerView.getContext();
    }

    /**
     * Scrolls so the item at position is centred, taking about durationMillis for the distance.
     */
    public void smoothScrollToPositionCenter(int position, int durationMillis) {
        if (position < 0 || position >= getItemCount()) return;
        LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                int size = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
                return (float) Math.max(durationMillis, 1) / Math.max(size, 1);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
