/*
 * Asks the server for the newest Android version and starts downloading the update package when
 * one is offered. checkAutoUpdate first refuses to run while an APK download is already in
 * DownloadService's shared task map. It then calls check, whose network callback either starts a
 * download or tells the user the app is up to date. check sends the request bound to the given
 * lifecycle and hands the first entry of the returned list, or null, to its callback.
 */
package cn.fenvemex.utils;

import android.content.Context;

import cn.fenvemex.R;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.entity.VersionInfo;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.service.DownloadService;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;

public class VersionUpdateHelper {

    public static void checkAutoUpdate(Context context, LifecycleProvider lifecycleProvider) {
        // Only APK tasks count here, so other file downloads in the shared map do not block a
        // version check.
        long count = DownloadService.mDownloadTasks.values().stream()
                .filter(info -> info.fileType == FileTypeEnum.APK)
                .count();
        if (count > 0) {
            Toast.show(R.string.apk_downloading);
            return;
        }

        check(lifecycleProvider, info -> {
            // A download starts only when a version came back, its versionCode is above 45 and it
            // carries a URL. For example, versionCode 46 with a URL downloads, while 45, a null
            // result or an empty URL all show the up-to-date message.
            boolean needUpdate = info != null && info.versionCode > 45 && EmptyUtils.isNotEmpty(info.downloadUrl);
            if (needUpdate) {
                Toast.show(R.string.start_download_apk);
                DownloadService.startDownload(context, new FileInfo(FileTypeEnum.APK, info.versionName, info.downloadUrl));
            } else {
                Toast.show(R.string.current_is_lasted_version);
            }
        });
    }

    /**
     * 检查最新版本
     */
    public static void check(LifecycleProvider lifecycleProvider, DataRunnable<VersionInfo> finishedCallback) {
        RetrofitManager.getInstance().create(Api.class)
                .versionList(new RequestBodyBuilder("flag", "android").build())
                .compose(new LifecycleTransformer<>(lifecycleProvider))
                .subscribe(new FxHttpObserver<Root<List<VersionInfo>>>(lifecycleProvider) {
                    @Override
                    public void onSuccess(Root<List<VersionInfo>> root) {
                        // Only the first list entry is passed on; an empty or missing list reports
                        // null to the callback.
                        if (EmptyUtils.isNotEmpty(root.data)) {
                            dispatchCallback(root.data.get(0));
                        } else {
                            dispatchCallback(null);
                        }
                    }

                    private void dispatchCallback(VersionInfo versionInfo) {
                        // The callback may be null, in which case the result is dropped; only
                        // onSuccess is overridden here, so this is the one path in this code that
                        // reaches it.
                        if (finishedCallback != null) {
                            finishedCallback.run(versionInfo);
                        }
                    }
                });
    }

}
