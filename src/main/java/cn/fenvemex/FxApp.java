/*
 * Sets up the app's process-wide services. It holds the HTTP configuration handed out through
 * getGlobalHttpConfig and starts FileDownloader only once the agreement flag is set. It also acts
 * as a ViewModelStoreOwner, so ViewModels obtained against the application live in one store for
 * the whole process. Downloads reuse one OkHttpClient built by RetrofitManager, so every
 * DownloadConnection shares that client's connection pool and interceptors.
 */
package cn.fenvemex;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.duxl.baselib.BaseApplication;
import com.duxl.baselib.http.RetrofitManager;
import com.liulishuo.filedownloader.FileDownloader;

import cn.fenvemex.http.DownloadConnection;
import cn.fenvemex.http.GlobalHttpConfig;
import cn.fenvemex.utils.CacheManger;

import okhttp3.OkHttpClient;

/**
 * The application: its HTTP configuration, and one ViewModelStore for the whole app so that every
 * screen shares the same MainViewModel.
 */
public class FxApp extends BaseApplication implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    /**
     * Created with the application and returned unchanged by every getGlobalHttpConfig call, so
     * all callers share one instance.
     */
    private final GlobalHttpConfig mGlobalHttpConfig = new GlobalHttpConfig();
    private final ViewModelStore mViewModelStore = new ViewModelStore();
    private ViewModelProvider.Factory mFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDKs start only once the agreement is accepted; on later runs SplashActivity skips the dialog.
        if (CacheManger.isProtocolAgree()) {
            initSDKAfterAgreeAgreement();
        }
    }

    /**
     * Starts the SDKs that may only run after the user accepted the privacy and user agreement.
     */
    public void initSDKAfterAgreeAgreement() {
        // Built once here and captured by the lambda below, so every download connection reuses
        // this single client rather than making its own.
        OkHttpClient client = RetrofitManager.buildClient();
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(url -> new DownloadConnection(client, url))
                .commit();
    }

    @Override
    public GlobalHttpConfig getGlobalHttpConfig() {
        return mGlobalHttpConfig;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (mFactory == null) {
            mFactory = new ViewModelProvider.AndroidViewModelFactory(this);
        }
        return mFactory;
    }
}
