// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.duxl.baselib.R;

/**
 * Back twice within two seconds to leave: the first press shows a hint.
 */
public class DoubleClickExit {

    private final Activity mActivity;
    private long mLastPress;

    public DoubleClickExit(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param finishAll true: close every open page; false: close only this activity
     */
    public void exit(boolean finishAll) {
        long now = SystemClock.uptimeMillis();
        if (mLastPress > 0 && now - mLastPress < 2000) {
            if (finishAll) AppManager.getAppManager().killAll(null);
            mActivity.finish();
        } else {
            mLastPress = now;
            ToastUtils.show(mActivity.getString(R.string.double_click_exit_msg));
        }
    }
}
