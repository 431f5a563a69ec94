// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served by any registry): no QQ here, sharing reports an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * QQ entry point. isSupportShareToQQ tells whether a QQ app is installed; shareToQQ does not hand anything
 * to QQ (not rebuilt here) and answers the listener's onError on the main thread, as when QQ is missing.
 */
public class Tencent {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.tim"};

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static boolean isSupportShareToQQ(Activity activity) {
        for (String pkg : QQ_PACKAGES) {
            try {
                activity.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Unlike the QQ SDK, which opens QQ's share screen, this ignores activity and params and
     * always posts onError, even when isSupportShareToQQ finds QQ installed.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装手机QQ", "QQ sharing is not available")));
    }
}
