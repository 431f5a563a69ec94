// Stand-in for SmartSwipe (com.billy.android.swipe, not served by any registry).
package com.billy.android.swipe;

import android.view.View;
import android.view.ViewGroup;

public class SmartSwipe {

    /** Wraps the view in a SmartSwipeWrapper (taking the view's place in its parent, if any). */
    public static SmartSwipeWrapper wrap(View view) {
        if (view.getParent() instanceof SmartSwipeWrapper) return (SmartSwipeWrapper) view.getParent();
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        int index = parent == null ? -1 : parent.indexOfChild(view);
        if (parent != null) parent.removeView(view);
        wrapper.setContentView(view);
        if (lp != null) wrapper.setLayoutParams(lp);
        if (parent != null) parent.addView(wrapper, index);
        return wrapper;
    }
}
