// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of text or a string resource, shown on the main thread.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text) || Utils.getApp() == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(Utils.getString(resId));
    }
}
