// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.view.View;

/**
 * Guards against double taps: the clicked view stops taking clicks for a short time.
 */
public class ViewClickDelayUtil {

    public static void clickDelay(View view) {
        clickDelay(view, 500);
    }

    public static void clickDelay(View view, long delayMillis) {
        if (view == null || !view.isClickable()) return;
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), delayMillis);
    }
}
