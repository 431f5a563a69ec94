// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Makes the page shrink above the soft keyboard when the window is laid out under the status
 * bar (where adjustResize alone does not), and reports the keyboard height (0 when closed).
 */
public class WindowSoftInputCompat {

    public interface OnHeightChangeListener {
        void onHeightChanged(int height);
    }

    public static void assist(Activity activity) {
        assist(activity, null);
    }

    public static void assist(Activity activity, OnHeightChangeListener listener) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) return;
        View child = content.getChildAt(0);
        int[] last = {-1, -1};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int usable = r.bottom;
            int full = child.getRootView().getHeight();
            if (usable == last[0] || full <= 0) return;
            last[0] = usable;
            int keyboard = full - usable > full / 4 ? full - usable : 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int height = keyboard > 0 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
            if (lp.height != height) {
                lp.height = height;
                child.requestLayout();
            }
            if (listener != null && keyboard != last[1]) {
                last[1] = keyboard;
                listener.onHeightChanged(keyboard);
            }
        });
    }
}
