// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.download;

import com.duxl.baselib.utils.Utils;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * File downloads through FileDownloader.
 */
public class DownLoadManager {

    /**
     * The app's external files folder (internal files folder when there is no external storage).
     */
    public static final String EXTERNAL_FILE_DIR;

    static {
        File dir = Utils.getApp().getExternalFilesDir(null);
        EXTERNAL_FILE_DIR = (dir != null ? dir : Utils.getApp().getFilesDir()).getAbsolutePath();
    }

    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private boolean mSetup;

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads url to filePath, reporting to listener.
     */
    public synchronized void downloadApk(String url, String filePath, FileDownloadLargeFileListener listener) {
        if (!mSetup) {
            FileDownloader.setup(Utils.getApp());
            mSetup = true;
        }
        FileDownloader.getImpl().create(url).setPath(filePath).setListener(listener).start();
    }
}
