/*
 * Callers start work through startDownload, which packs a FileInfo into an Intent; onStartCommand
 * drops requests with no URL, turns away a URL that is already running and otherwise builds a
 * FileDownloader task. The static mDownloadTasks map is shared by that start path and the listener
 * callbacks: an entry is put just before the task starts and removed on completion, pause or
 * error, after which stopIfIdle ends the service once the map is empty. FileDownloader is set up
 * in onCreate, which runs before the first onStartCommand, so tasks can always be created.
 */
package cn.fenvemex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.utils.APKManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads files (documents, reports, the new APK) with FileDownloader into the app's external
 * Download folder. A toast reports the start and the end; a finished APK is handed to the installer.
 * The service stops when no download is left.
 */
public class DownloadService extends Service {

    private static final String EXTRA_FILE_INFO = "fileInfo";

    /**
     * Running downloads by FileDownloader task id.
     */
    public static final Map<Integer, FileInfo> mDownloadTasks = new ConcurrentHashMap<>();

    /**
     * FileInfo travels as an Intent extra and is read back with getSerializableExtra, so it must
     * be Serializable.
     */
    public static void startDownload(Context context, FileInfo fileInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_FILE_INFO, fileInfo);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra is treated the same as a request with no URL.
        FileInfo info = intent == null ? null : (FileInfo) intent.getSerializableExtra(EXTRA_FILE_INFO);
        // Even an empty request calls stopIfIdle, so a service started only for it does not keep
        // running while no download is active.
        if (info == null || info.downloadUrl == null || info.downloadUrl.isEmpty()) {
            stopIfIdle();
        } else if (mDownloadTasks.values().stream().anyMatch(v -> info.downloadUrl.equals(v.downloadUrl))) {
            Toast.show("文件正在下载中…");
        } else {
            download(info);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver the intent.
        return START_NOT_STICKY;
    }

    private void download(FileInfo info) {
        // getExternalFilesDir returns null when external storage is unavailable; the fallback is a
        // Download folder under internal files.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Without a fileType the bare fileName is used, otherwise getFullName() supplies the name.
        String name = info.fileType == null ? info.fileName : info.getFullName();
        // A null name becomes the current time in milliseconds; slashes become underscores so the
        // name cannot point into a subfolder, e.g. "a/b.pdf" is saved as "a_b.pdf".
        String path = new File(dir, name == null ? String.valueOf(System.currentTimeMillis()) : name.replace('/', '_')).getAbsolutePath();
        // setForceReDownload(true) makes FileDownloader fetch the file again even when a finished
        // file already exists at the path.
        BaseDownloadTask task = FileDownloader.getImpl().create(info.downloadUrl)
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The entry is removed first so that stopIfIdle below sees the map without
                        // this task; info and name are captured from download, so each callback
                        // knows its own file.
                        mDownloadTasks.remove(task.getId());
                        if (info.fileType == FileTypeEnum.APK) {
                            APKManager.installApk(DownloadService.this, task.getTargetFilePath());
                        } else {
                            Toast.show("下载完成：" + task.getTargetFilePath());
                        }
                        stopIfIdle();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A paused task also leaves the map, so a pause counts as finished and the
                        // same URL can be started again.
                        mDownloadTasks.remove(task.getId());
                        stopIfIdle();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        mDownloadTasks.remove(task.getId());
                        Toast.show("下载失败：" + (name == null ? "" : name));
                        stopIfIdle();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        // The header is added before start, so the request carries it; no header is sent when no
        // token is stored.
        String token = CacheManger.getToken();
        if (token != null && !token.isEmpty()) {
            task.addHeader("token", token);
        }
        // The id is known once the task is created; the entry is put before start so it exists by
        // the time any callback removes it.
        mDownloadTasks.put(task.getId(), info);
        task.start();
        Toast.show("开始下载：" + (name == null ? "" : name));
    }

    /**
     * Called on every path that may end work; it stops only when no task is left, so one finished
     * download never ends another that is still running.
     */
    private void stopIfIdle() {
        if (mDownloadTasks.isEmpty()) {
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not offered.
        return null;
    }
}
