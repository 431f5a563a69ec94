/*
 * Shows an update prompt built from a VersionInfo. The prompt gives the version name, the change
 * notes and a close control that is hidden for forced updates. Tapping upgrade downloads the APK
 * into an apks folder under the download manager's external directory. Progress is shown as a
 * percentage, and the finished file is passed to the system installer. Tapping outside never
 * closes the dialog. If the download fails, the button text and close control are put back so the
 * user can retry.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogVersionBinding;
import cn.fenvemex.entity.VersionInfo;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.download.DownLoadManager;
import com.duxl.baselib.utils.APKManager;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import java.io.File;

/**
 * 版本更新
 */
public class VersionDialog extends BaseDialogFragment {

    private DialogVersionBinding mBinding;
    private VersionInfo mVersionInfo;

    public static VersionDialog newInstance(VersionInfo versionInfo) {
        Bundle bundle = new Bundle();
        VersionDialog fragment = new VersionDialog();
        fragment.mVersionInfo = versionInfo;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_version;
    }

    /**
     * Keeps 42dp free on each side, so the width is the screen width minus 84dp. For example, on a
     * 1080 px screen at density 3, 84dp is 252 px, leaving 828 px.
     */
    @Override
    public int getWidth() {
        // 左右各留42dp
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 84f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable2(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mVersionInfo == null) {
            dismissDialog();
            return;
        }
        mBinding = DialogVersionBinding.bind(view);
        mBinding.tvVersion.setText("v" + mVersionInfo.versionName);
        // The notes hold the literal characters backslash-r-backslash-n rather than real line
        // breaks. Here they are turned into actual CRLF breaks so the TextView wraps lines.
        String desc = mVersionInfo.modifyContent.replace("\\r\\n", "\r\n");
        mBinding.tvDesc.setText(desc);
        // A forcedUpdate of 0 makes the update optional and shows close. Any other value hides it.
        // INVISIBLE keeps its layout space, so the dialog does not shift.
        mBinding.vClose.setVisibility(mVersionInfo.forcedUpdate == 0 ? View.VISIBLE : View.INVISIBLE);

        mBinding.vClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });
        mBinding.vUpgrade.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            mBinding.tvUpgrade.setText("正在更新");
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // Close is hidden while the download runs, even for optional updates. Only the error
            // path shows it again.
            mBinding.vClose.setVisibility(View.INVISIBLE);
            String apksRootDir = DownLoadManager.EXTERNAL_FILE_DIR + File.separator + "apks" + File.separator;
            // The version name and current milliseconds are joined with no separator. For example,
            // "1.2.0" at 1700000000000 gives "fenvemex-1.2.01700000000000.apk". This gives each
            // attempt its own file name.
            String filePath = apksRootDir + "fenvemex-" + mVersionInfo.versionName + System.currentTimeMillis() + ".apk";
            DownLoadManager.getInstance().downloadApk(mVersionInfo.downloadUrl, filePath, new FileDownloadLargeFileListener() {
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    Log.i("duxl.log", "apk下载pending");
                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    Log.i("duxl.log", "apk下载进度progress：" + "soFarBytes=" + soFarBytes + " soFarBytes =" + totalBytes);
                    // Percentage uses float division, then truncates. For example, 512 of 2048
                    // bytes gives 25.0 and shows "(25%)".
                    mBinding.tvProgress.setText("(" + (int) ((soFarBytes * 100f / totalBytes)) + "%)");
                    mBinding.tvProgress.setVisibility(View.VISIBLE);
                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    Log.i("duxl.log", "apk下载paused");
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Installation uses the path the download task actually wrote to, not the
                    // locally built filePath.
                    APKManager.installApk(Utils.getApp(), task.getTargetFilePath());
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    Log.i("duxl.log", "apk下载error");
                    Toast.show("下载安装包失败");
                    mBinding.tvUpgrade.setText("立即更新");
                    mBinding.progressBar.setVisibility(View.GONE);
                    mBinding.tvProgress.setVisibility(View.GONE);
                    // As in the initial setup, close returns only for optional updates. A forced
                    // update stays on screen with just the retry button.
                    if (mVersionInfo.forcedUpdate == 0) {
                        mBinding.vClose.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    Log.i("duxl.log", "apk下载warn");
                }
            });
        });
    }

    /**
     * 重写此方法控制点击外部是否可关闭
     */
    @Override
    public boolean getCancelOutside() {
        // Returning false keeps taps outside the dialog from dismissing it.
        return false;
    }
}
