/*
 * Lets the user pick one file format from up to four option views (Word, PDF, TXT, Excel) and
 * starts DownloadService for the chosen FileInfo. onViewCreated hides every option and then shows
 * and tags the view for each file. setupSwitchFile keeps the selection single. On confirm,
 * getCheckedFile reads the FileInfo back from the selected view's tag. The file list and the
 * night-mode flag are held in fields set by newInstance.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogDownloadBinding;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.service.DownloadService;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.List;

public class DownloadDialog extends BaseDialogFragment {

    private DialogDownloadBinding mBinding;

    private List<FileInfo> mFileInfoList;

    /**
     * Returned by autoNightMode(), so the caller chooses per instance whether the dialog follows
     * night mode.
     */
    private boolean autoNightMode;

    public static DownloadDialog newInstance(List<FileInfo> fileInfoList, boolean autoNightMode) {
        Bundle args = new Bundle();
        DownloadDialog dialog = new DownloadDialog();
        dialog.mFileInfoList = fileInfoList;
        dialog.autoNightMode = autoNightMode;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean autoNightMode() {
        return autoNightMode;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_download;
    }

    @Override
    public int getWidth() {
        // 62dp narrower than the screen; on a 1080px screen at density 3 this is 1080 - 186 =
        // 894px.
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 62);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false makes the dialog non-cancelable, so neither the back key nor an outside
        // touch closes it; only the two buttons do.
        setCancelable(getCancelOutside());

        mBinding = DialogDownloadBinding.bind(view);

        // 配置可下载的文件，设置第一个类型选中
        for (View child : getAllFileTypeView()) {
            child.setSelected(false);
            child.setVisibility(View.GONE);
        }
        // Only views that match a file's type become visible; an empty or null list leaves all
        // options hidden.
        if (EmptyUtils.isNotEmpty(mFileInfoList)) {
            for (int i = 0; i < mFileInfoList.size(); i++) {
                FileInfo info = mFileInfoList.get(i);
                View child = null;
                // A type outside these four gets no view; if that happens to the first file,
                // nothing starts selected and confirm will only close the dialog.
                if (info.fileType == FileTypeEnum.WORD) child = mBinding.llTypeWord;
                else if (info.fileType == FileTypeEnum.PDF) child = mBinding.llTypePdf;
                else if (info.fileType == FileTypeEnum.TXT) child = mBinding.llTypeTxt;
                else if  (info.fileType == FileTypeEnum.EXCEL) child = mBinding.llTypeExcel;
                if (child != null) {
                    child.setVisibility(View.VISIBLE);
                    // If two files share a type, the later one overwrites the tag, so the view
                    // downloads the last file of that type.
                    child.setTag(info);
                    // The first file's option is the default selection.
                    if (i == 0) {
                        child.setSelected(true);
                    }
                }
            }
        }
        setupSwitchFile();


        mBinding.vCancel.setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            dismissDialog();
        });
        mBinding.vConfirm.setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            // Dismisses first and then starts the download when an option is selected; with no
            // selection it just closes.
            dismissDialog();

            FileInfo file = getCheckedFile();
            if (file != null) {
                DownloadService.startDownload(requireContext(), file);
            }
        });

    }

    /**
     * Builds a new array on each call, always in the same order, which also sets the order
     * getCheckedFile checks.
     */
    private View[] getAllFileTypeView() {
        return new View[] {mBinding.llTypeWord, mBinding.llTypePdf, mBinding.llTypeTxt, mBinding.llTypeExcel};
    }
    private FileInfo getCheckedFile() {
        for (View child : getAllFileTypeView()) {
            if (child.isSelected()) {
                // Only visible views are tagged, and hidden ones cannot be clicked to become
                // selected, so a selected view always carries a FileInfo.
                return (FileInfo) child.getTag();
            }
        }
        return null;
    }
    private void setupSwitchFile() {
        for (int i = 0; i < getAllFileTypeView().length; i++) {
            // Every click clears all four views and then selects the clicked one, so at most one
            // option is selected at a time.
            getAllFileTypeView()[i].setOnClickListener(view -> {
                for (View child : getAllFileTypeView()) {
                    child.setSelected(false);
                }
                view.setSelected(true);
            });
        }
    }
}
