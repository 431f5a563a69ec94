// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator, not served by any registry).
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/** Colours (and sizes, in sp) a tab's text by how selected the tab is. */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private boolean hasColor, hasSize;
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        hasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        hasSize = true;
        return this;
    }

    /** The tab itself when it is a TextView, else its first TextView descendant. */
    public TextView getTextView(View tabItemView, int position) {
        // This stub searches the tab's children for a TextView. The library's default only casts
        // the tab view itself to TextView.
        return findTextView(tabItemView);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) return tv;
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView tv = getTextView(view, position);
        if (tv == null) return;
        if (hasColor) tv.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (hasSize) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
