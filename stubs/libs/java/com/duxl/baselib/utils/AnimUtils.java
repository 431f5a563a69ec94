// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Plays a view animation resource on a view.
 */
public class AnimUtils {

    public static void startAnimation(View view, int animResId) {
        startAnimation(view, animResId, null);
    }

    public static void startAnimation(View view, int animResId, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animResId);
        if (listener != null) animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
