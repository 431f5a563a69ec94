/*
 * Implements every Animation.AnimationListener method as a no-op, so an anonymous subclass can
 * override just the one event it needs, such as the end.
 */
package cn.fenvemex.view.widget;

import android.view.animation.Animation;

/**
 * Animation listener with empty defaults, so subclasses override only what they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
