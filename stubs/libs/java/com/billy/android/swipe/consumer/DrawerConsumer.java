// Stand-in for SmartSwipe (com.billy.android.swipe, not served by any registry).
package com.billy.android.swipe.consumer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

/** A drawer view at the right edge, revealed when the content is swiped left. */
public class DrawerConsumer extends SwipeConsumer {

    protected View rightDrawerView;
    /** 0: the drawer stays put under the content; 1: it moves along with the content. */
    protected float relativeMoveFactor;

    public DrawerConsumer setRightDrawerView(View drawerView) {
        if (rightDrawerView != null && mWrapper != null) mWrapper.removeView(rightDrawerView);
        rightDrawerView = drawerView;
        addDrawer();
        return this;
    }

    @Override
    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        super.onAttachToWrapper(wrapper);
        addDrawer();
    }

    private void addDrawer() {
        if (mWrapper == null || rightDrawerView == null || rightDrawerView.getParent() == mWrapper) return;
        if (rightDrawerView.getParent() instanceof ViewGroup) ((ViewGroup) rightDrawerView.getParent()).removeView(rightDrawerView);
        // Index 0 puts the drawer under the content, which always moves here; SmartSwipe's
        // DrawerConsumer instead slides the drawer over content that stays put.
        mWrapper.addView(rightDrawerView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        applyOffset(0);
    }

    @Override
    protected int getMaxOffset() {
        return rightDrawerView == null ? 0 : rightDrawerView.getWidth();
    }

    @Override
    protected void applyOffset(int offset) {
        if (mWrapper == null) return;
        View content = mWrapper.getContentView();
        if (content != null) content.setTranslationX(-offset);
        if (rightDrawerView != null) rightDrawerView.setTranslationX((rightDrawerView.getWidth() - offset) * relativeMoveFactor);
    }
}
