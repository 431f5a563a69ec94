/*
 * Emails one of several files to an address the user types. newInstance stores the file list,
 * library type and id directly in fields. onViewCreated shows one selectable row per supported
 * file type, tags each row with its FileInfo and selects the first file's row. Row clicks keep at
 * most one row selected. The send button reads the selected row's tag, validates the email, maps
 * the library to a path and posts the share request, and the dialog closes here only on success.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogShareEmailBinding;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.RegexUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.List;

/**
 * 邮件分享dialog
 */
public class EmailShareDialog extends BaseDialogFragment {
    private DialogShareEmailBinding mBinding;

    /**
     * 要分享的文件列表
     */
    private List<FileInfo> mFileInfoList;
    /**
     * 要分享的文件库类型
     */
    private LibEnum mLib;
    /**
     * 要分享的文件 id
     */
    private String mGid;

    public static EmailShareDialog newInstance(List<FileInfo> fileInfoList, LibEnum lib, String gid) {
        Bundle args = new Bundle();

        EmailShareDialog fragment = new EmailShareDialog();
        fragment.mFileInfoList = fileInfoList;
        fragment.mLib = lib;
        fragment.mGid = gid;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_share_email;
    }

    @Override
    public int getWidth() {
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 62);
    }

    @Override
    protected boolean autoNightMode() {
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null list means the newInstance values never reached this instance, so the dialog
        // closes before any view is bound.
        if (mFileInfoList == null) {
            dismissDialog();
            return;
        }

        // Passing false stops cancellation by both the back key and outside touches, so only the
        // cancel button closes the dialog.
        setCancelable(getCancelOutside());

        mBinding = DialogShareEmailBinding.bind(view);

        // Every type row starts hidden and unselected, and only rows that match a file become
        // visible below.
        for (View v : getAllFileTypeView()) {
            v.setSelected(false);
            v.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(mFileInfoList)) {
            for (int i = 0; i < mFileInfoList.size(); i++) {
                FileInfo fileInfo = mFileInfoList.get(i);

                View view1 = null;

                if (fileInfo.fileType == FileTypeEnum.WORD) {
                    view1 = mBinding.llTypeWord;
                } else if (fileInfo.fileType == FileTypeEnum.PDF) {
                    view1 = mBinding.llTypePdf;
                } else if (fileInfo.fileType == FileTypeEnum.TXT) {
                    view1 = mBinding.llTypeTxt;
                } else if (fileInfo.fileType == FileTypeEnum.EXCEL) {
                    view1 = mBinding.llTypeExcel;
                }

                if (view1 != null) {
                    view1.setVisibility(View.VISIBLE);
                    // A second file of the same type overwrites this tag, so that row then sends
                    // the last such file.
                    view1.setTag(fileInfo);

                    // Only the first file's row is preselected. With [PDF, WORD], the PDF row is
                    // shown and selected and the WORD row is only shown. If the first file's type
                    // has no row, nothing starts selected and sending asks the user to pick a
                    // type.
                    if (i == 0) {
                        view1.setSelected(true);
                    }
                }
            }
        }

        setupSwitchFile();

        mBinding.vCancel.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });

        mBinding.vSend.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            sendEmail();
        });
    }

    private View[] getAllFileTypeView() {
        return new View[]{mBinding.llTypeWord, mBinding.llTypePdf, mBinding.llTypeTxt, mBinding.llTypeExcel };
    }

    /**
     * Returns the tag of the first selected row, or null when none is selected; the click handlers
     * keep at most one row selected.
     */
    private FileInfo getCheckedFile() {
        for (View view : getAllFileTypeView()) {
            if (view.isSelected()) {
                return (FileInfo) view.getTag();
            }
        }

        return null;
    }

    private void setupSwitchFile() {

        for (int i = 0; i < getAllFileTypeView().length; i++) {
            // Each click clears all four rows and then selects the clicked one, so the rows act
            // like radio buttons.
            getAllFileTypeView()[i].setOnClickListener(v -> {
                for (View view : getAllFileTypeView()) {
                    view.setSelected(false);
                }

                v.setSelected(true);
            });
        }
    }

    /**
     * 根据分享的文件库获取分享的path
     */
    private String getPath() {
        // Maps each library value to its server path segment; any value not listed yields null,
        // which sendEmail reports as a parameter error.
        switch (mLib) {
            case zyfl:
                return "fl/zyfl";
            case dffl:
                return "fl/dffl";
            case lf:
                return "fl/lf";
            case sf:
                return "fl/sf";
            case xgk:
                return "fl/xgk";
            case amk:
                return "fl/amk";
            case twk:
                return "fl/twk";
            case gjty:
                return "jr/gjty";
            case flws:
                return "flws";
            case qklw:
                return "jrflqk";
            case flsy:
                return "jrflsy";
            case ftsy:
                return "ftsy";
            case alyz:
                return "alyz";
        }

        return null;
    }

    private void sendEmail() {
        // The checks run in order (file, email, path), and each stops with a toast, so no request
        // goes out until all three pass.
        FileInfo fileInfo = getCheckedFile();
        if (fileInfo == null) {
            Toast.show("请选中文件类型");
            return;
        }

        String email = mBinding.etEmail.getString();
        if (!RegexUtils.verify(email, RegexUtils.RegexConstants.EMAIL)) {
            // The field's hint text doubles as the validation message, and focus moves to the
            // field so it can be corrected.
            Toast.show(mBinding.etEmail.getHint());
            mBinding.etEmail.requestFocus();
            return;
        }

        String path = getPath();
        if (EmptyUtils.isEmpty(path)) {
            Toast.show("参数错误");
            return;
        }

        // Only WORD, PDF and TXT get a type string; any other type leaves it null.
        String fileType = null;
        if (fileInfo.fileType == FileTypeEnum.WORD) {
            fileType = "word";

        } else if (fileInfo.fileType == FileTypeEnum.PDF) {
            fileType = "pdf";

        } else if (fileInfo.fileType == FileTypeEnum.TXT) {
            fileType = "txt";

        }

        // The call is bound to this fragment's lifecycle and shows a progress indicator while it
        // runs; only onSuccess below closes the dialog.
        RetrofitManager.getInstance().create(Api.class).shareEmail(path, mGid, fileType, email, false, false)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Toast.show("邮件已发送");
                        EmailShareDialog.this.dismissDialog();
                    }
                });
    }
}
