// Stand-in for SmartSwipe (com.billy.android.swipe, not served by any registry).
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds a content view and lets its consumer slide the content to reveal a drawer view. */
public class SmartSwipeWrapper extends FrameLayout {

    private View contentView;
    private SwipeConsumer consumer;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    void setContentView(View view) {
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        // Only one consumer is kept here, so a second addConsumer replaces the first, while
        // SmartSwipe's wrapper keeps a list of consumers.
        this.consumer = consumer;
        consumer.onAttachToWrapper(this);
        return consumer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return consumer != null && consumer.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (consumer != null && consumer.onTouchEvent(event)) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (consumer != null) consumer.onLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (consumer != null) consumer.close(false);
    }
}
