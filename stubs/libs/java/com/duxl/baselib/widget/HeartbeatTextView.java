// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

/**
 * A TextView that beats at a fixed interval (1 second by default) while it is attached to a
 * window, calling its OnHeartbeatListener on every beat (e.g. to count down a send-code button).
 */
public class HeartbeatTextView extends AppCompatTextView {

    private long mIntervalMillis = 1000;
    private OnHeartbeatListener mOnHeartbeatListener;
    private boolean mBeating;

    private final Runnable mBeat = new Runnable() {
        @Override
        public void run() {
            if (!mBeating) return;
            if (mOnHeartbeatListener != null) mOnHeartbeatListener.onHeartbeat(HeartbeatTextView.this);
            postDelayed(this, mIntervalMillis);
        }
    };

    public HeartbeatTextView(Context context) {
        super(context);
    }

    public HeartbeatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartbeatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterval(long interval, TimeUnit unit) {
        mIntervalMillis = Math.max(1, unit.toMillis(interval));
        if (mBeating) {
            removeCallbacks(mBeat);
            postDelayed(mBeat, mIntervalMillis);
        }
    }

    public void setOnHeartbeatListener(OnHeartbeatListener listener) {
        mOnHeartbeatListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mBeating = true;
        removeCallbacks(mBeat);
        postDelayed(mBeat, mIntervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        mBeating = false;
        removeCallbacks(mBeat);
        super.onDetachedFromWindow();
    }

    public interface OnHeartbeatListener {
        void onHeartbeat(HeartbeatTextView view);
    }
}
