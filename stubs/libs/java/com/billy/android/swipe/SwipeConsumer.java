// Stand-in for SmartSwipe (com.billy.android.swipe, not served by any registry).
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;

/**
 * Horizontal swipe handling of a SmartSwipeWrapper: dragging the content left by up to getMaxOffset() px,
 * settling open or closed on release; a tap on the content of an open row closes it.
 */
public abstract class SwipeConsumer {

    protected SmartSwipeWrapper mWrapper;
    private SwipeConsumerExclusiveGroup group;
    private int maxSettleDuration = 300;
    private Interpolator interpolator;
    private int offset;
    private int touchSlop;
    private float downX, downY;
    private int startOffset;
    private boolean dragging, tapToClose;
    private ValueAnimator animator;

    protected abstract int getMaxOffset();

    /** Moves the views so the content is shifted left by offset px. */
    protected abstract void applyOffset(int offset);

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        touchSlop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
    }

    public SmartSwipeWrapper getWrapper() {
        return mWrapper;
    }

    public SwipeConsumer addToExclusiveGroup(SwipeConsumerExclusiveGroup group) {
        this.group = group;
        return this;
    }

    public SwipeConsumer setMaxSettleDuration(int maxSettleDuration) {
        this.maxSettleDuration = maxSettleDuration;
        return this;
    }

    public SwipeConsumer setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public boolean isOpened() {
        return offset > 0;
    }

    public void open(boolean smooth) {
        if (group != null) group.markCurrent(this);
        moveTo(getMaxOffset(), smooth);
    }

    public void close(boolean smooth) {
        if (offset == 0 && (animator == null || !animator.isRunning())) return;
        moveTo(0, smooth);
    }

    private void moveTo(int target, boolean smooth) {
        if (animator != null) animator.cancel();
        if (!smooth || mWrapper == null || maxSettleDuration <= 0 || getMaxOffset() <= 0) {
            setOffset(target);
            settled(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(Math.max(1, (long) maxSettleDuration * Math.abs(target - offset) / getMaxOffset()));
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settled(target);
            }
        });
        animator.start();
    }

    private void settled(int target) {
        if (group == null) return;
        if (target == 0) group.onClosed(this);
        else group.markCurrent(this);
    }

    private void setOffset(int value) {
        offset = Math.max(0, Math.min(value, getMaxOffset()));
        applyOffset(offset);
    }

    protected void onLayout() {
        setOffset(offset);
    }

    protected boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return false;
        }
    }

    protected boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    // Only a drag that moves the content left is handled in this stub, while
                    // SmartSwipe's consumers follow every direction enabled through
                    // enableDirection, including right, top and bottom.
                    setOffset(startOffset - (int) (ev.getX() - downX));
                    return true;
                }
                return tapToClose;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset > getMaxOffset() / 2) open(true);
                    else close(true);
                    return true;
                }
                if (tapToClose) {
                    tapToClose = false;
                    close(true);
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        if (animator != null) animator.cancel();
        tapToClose = offset > 0 && ev.getX() < mWrapper.getWidth() - offset;
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (dragging) return true;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (getMaxOffset() <= 0 || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        dragging = true;
        tapToClose = false;
        startOffset = offset;
        downX = ev.getX();
        ViewParent parent = mWrapper.getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        if (group != null) group.markCurrent(this);
        return true;
    }
}
