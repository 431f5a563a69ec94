// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main thread (the callers touch views from them).
 */
public class Dispatch {

    public static final Dispatch I = new Dispatch();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Dispatch() {
    }

    public void postUIDelayed(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    public void removeUICallbacks(Runnable r) {
        mHandler.removeCallbacks(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        mHandler.removeCallbacks(r);
    }
}
