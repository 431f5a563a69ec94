// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

import android.text.TextUtils;

import com.duxl.baselib.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services from the application's GlobalHttpConfig (Gson bodies, RxJava3
 * calls). Every request gets the config's token (header "token"). A request to any
 * host other than the base URL's (absolute URLs in the Api interfaces) is sent to the base URL's
 * scheme, host and port with its path kept and the original host in header "X-Orig-Host".
 */
public class RetrofitManager {

    private static volatile RetrofitManager sInstance;

    private Retrofit mRetrofit;
    private String mBaseUrl;

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) sInstance = new RetrofitManager();
            }
        }
        return sInstance;
    }

    public synchronized <T> T create(Class<T> service) {
        String baseUrl = getConfig().getBaseUrl();
        if (mRetrofit == null || !TextUtils.equals(baseUrl, mBaseUrl)) {
            mBaseUrl = baseUrl;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }

    private static GlobalHttpConfig getConfig() {
        return Utils.getApp().getGlobalHttpConfig();
    }

    /**
     * A client that sends its requests as the services' are sent (base URL, "X-Orig-Host", token).
     */
    public static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    GlobalHttpConfig config = getConfig();
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    HttpUrl base = HttpUrl.get(config.getBaseUrl());
                    HttpUrl url = request.url();
                    if (!url.host().equalsIgnoreCase(base.host())) {
                        builder.url(url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
                        builder.header("X-Orig-Host", url.host());
                    }
                    String token = config.getToken();
                    if (!TextUtils.isEmpty(token)) builder.header("token", token);
                    return chain.proceed(builder.build());
                })
                .build();
    }
}
