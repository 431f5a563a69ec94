// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator, not served by any registry).
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/** The bar an indicator draws under (or over) the current tab. */
public interface ScrollBar {

    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    Gravity getGravity();

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
