// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.duxl.baselib.http.GlobalHttpConfig;
import com.duxl.baselib.utils.Utils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Application base: registers itself with Utils, logs Rx errors nobody can receive, and names
 * the HTTP configuration RetrofitManager uses.
 */
public abstract class BaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Utils.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Errors that arrive after a request was disposed (page closed) are only logged.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(e -> Log.w("BaseApplication", "undeliverable rx error", e));
        }
    }

    public abstract GlobalHttpConfig getGlobalHttpConfig();
}
