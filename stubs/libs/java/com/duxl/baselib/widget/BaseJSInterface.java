// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.duxl.baselib.ui.activity.BaseActivity;
import com.duxl.baselib.ui.fragment.webview.BaseWebFragment;

/**
 * Base of the object a web page reaches through addJavascriptInterface. Its methods are called
 * on a background thread, so UI work goes through runOnUiThread.
 */
public abstract class BaseJSInterface {

    protected abstract BaseActivity getWebActivity();

    protected abstract BaseWebFragment getWebFragment();

    /**
     * Hook for loading a picture from url into imageView; does nothing here.
     */
    protected void loadImage(ImageView imageView, String url) {
    }

    /**
     * Runs action on the main thread: at once when already there, else posted.
     */
    protected void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
