/*
 * Feedback form dialog: the user types a description, picks a category from a dropdown and may
 * attach up to three images before submitting. Each image slot opens the system document picker.
 * The chosen file is copied into app storage, compressed and uploaded, and the returned URL is
 * kept as the slot ImageView's tag. confirm() later collects those tags into the feedback request.
 * mCurrentImgBinding links the tapped slot to the upload that finishes later. gid and lib are read
 * from the arguments in onCreate, so instances must be created through newInstance.
 */
package cn.fenvemex.view.fragment.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogSuggestionsBinding;
import cn.fenvemex.databinding.LayoutSuggestionsImgBinding;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SuggestionsTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.Api;
import cn.fenvemex.http.api.foreignkey.UploadPicResp;
import cn.fenvemex.http.api.other.SuggestionsReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈弹框
 */
public class SuggestionsDialog extends BaseDialogFragment {

    private final String TAG = "SuggestionsDialog";

    /**
     * Both values come from the fragment arguments and are sent with the feedback request.
     */
    private String gid;
    private LibEnum libEnum;
    private DialogSuggestionsBinding mBinding;

    /**
     * Set when a slot is tapped and read when that slot's upload succeeds, so the result lands in
     * whichever slot was tapped last.
     */
    private LayoutSuggestionsImgBinding mCurrentImgBinding;
    /**
     * The maximum number of image slots, counting the empty trailing slot that invites another
     * pick.
     */
    private final int mMaxImgCount = 3;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. A null uri means the user cancelled; that is only logged.
     */
    private ActivityResultLauncher<String[]> mOpenDocumentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {

        String msg;
        if (uri == null) {
            msg = "没有选择任何文件";
        } else {
            msg = "选择文件地址uri=" + uri;
            onDocumentOpen(uri);
        }
        log(msg);
    });

    /**
     * Storing the values in the arguments Bundle lets them survive fragment recreation, where
     * plain fields would be lost.
     */
    public static SuggestionsDialog newInstance(String gid, LibEnum libEnum) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putSerializable("lib", libEnum);
        SuggestionsDialog fragment = new SuggestionsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gid = getArguments().getString("gid");
        libEnum = (LibEnum) getArguments().getSerializable("lib");
    }

    @Override
    public int getResId() {
        return R.layout.dialog_suggestions;
    }

    @Override
    protected boolean autoNightMode() {
        return true;
    }

    /**
     * The width is the screen width minus a 33dp margin on each side. For example, a 720px-wide
     * screen at density 2 gives 720 - 132 = 588px.
     */
    @Override
    public int getWidth() {
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 33 * 2);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Because getCancelOutside() returns false, both back presses and outside touches are
        // prevented from closing the form; only vClose or the success dialog close it.
        setCancelable(getCancelOutside());

        mBinding = DialogSuggestionsBinding.bind(view);

        mBinding.vClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });

        mBinding.tvSuggestionType.setOnClickListener(this::showTypeDialog);

        mBinding.vConfirm.setOnClickListener(this::confirm);

        mBinding.etSuggestionContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);

                // 内容达到3行时缩小上下内边距
                int vMargin;
                // With three or more lines the top and bottom padding drops from 12dp to 2dp. Left
                // and right padding are kept as they are.
                if (mBinding.etSuggestionContent.getLayout().getLineCount() >= 3) {
                    vMargin = DisplayUtil.dip2px(mBinding.etSuggestionContent.getContext(), 2);
                } else {
                    vMargin = DisplayUtil.dip2px(mBinding.etSuggestionContent.getContext(), 12);
                }
                mBinding.etSuggestionContent.setPadding(mBinding.etSuggestionContent.getPaddingLeft(), vMargin, mBinding.etSuggestionContent.getPaddingRight(), vMargin);
            }
        });

        // The form always starts with exactly one empty image slot.
        mBinding.llImgs.removeAllViews();
        addImgView();
    }

    private void showTypeDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        DisplayUtil.hideKeyboard(v, v.getContext());
        List<String> typeList = SuggestionsTypeEnum.getTexts();
        // The current type is preselected by its ordinal, or -1 when none has been chosen yet.
        int index = mTypeEnum == null ? -1 : mTypeEnum.ordinal();
        // The negative offsets pull the popup back by its shadow width so its visible edge lines
        // up with the anchor.
        int maginX = -SingleChoicePopWindow.getShadowWidth();
        int marginY = -SingleChoicePopWindow.getShadowWidth();
        SingleChoicePopWindow.newInstance(requireModeNightContext(), typeList)
                .setDefaultCheckedPosition(index)
                .setOnItemClickListener((p, t) -> {
                    // The clicked position indexes values() directly, so
                    // SuggestionsTypeEnum.getTexts() must list the items in declaration order.
                    mTypeEnum = SuggestionsTypeEnum.values()[p];
                    mBinding.tvSuggestionType.setText(mTypeEnum.text);
                    return false;
                })
                .showAsDropDown(v, maginX, marginY);
    }

    /**
     * Appends an empty slot only while there are fewer than three slots, and only if there are
     * none or the last one already holds an uploaded image. This keeps at most one empty slot, and
     * always at the end. Example: two filled slots get a third, empty one; three filled slots get
     * none; deleting one of three filled slots brings back an empty third slot.
     */
    private void autoAddImgView() {
        if (mBinding.llImgs.getChildCount() < mMaxImgCount) {
            if (mBinding.llImgs.getChildCount() == 0) {
                addImgView();
            } else {
                LayoutSuggestionsImgBinding lastImgBinding = LayoutSuggestionsImgBinding.bind(mBinding.llImgs.getChildAt(mBinding.llImgs.getChildCount() - 1));
                if (lastImgBinding.ivImg.getTag() != null) {
                    addImgView();
                }
            }
        }
    }

    /**
     * Creates a slot whose image click starts a pick for that slot, and whose delete button
     * removes it and then calls autoAddImgView so an empty slot reappears.
     */
    private void addImgView() {
        LayoutSuggestionsImgBinding imgBinding = LayoutSuggestionsImgBinding.inflate(LayoutInflater.from(requireContext()));
        imgBinding.ivImg.setOnClickListener(v -> {
            mCurrentImgBinding = imgBinding;
            ViewClickDelayUtil.clickDelay(v);
            openImage();
        });
        imgBinding.vDel.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            mBinding.llImgs.removeView(imgBinding.getRoot());
            autoAddImgView();
        });
        mBinding.llImgs.addView(imgBinding.getRoot());
    }

    private void openImage() {
        // The picker is limited to image MIME types.
        mOpenDocumentLauncher.launch(new String[]{"image/*"});
    }

    /**
     * Copies the picked content in 512-byte chunks into a fixed file name in the app's external
     * pictures directory, so each pick overwrites the previous copy. Any exception is only
     * printed, and that image is not uploaded.
     */
    private void onDocumentOpen(Uri uri) {
        Log.i("duxl.log", "通过Uri拿到文件: " + uri);
        try {
            InputStream inputStream = requireContext().getContentResolver().openInputStream(uri);
            File file = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "suggestions.jpg");
            OutputStream outputStream = new FileOutputStream(file);
            int len;
            byte[] bytes = new byte[512];
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // The upload starts only after both streams are closed, so the file on disk is
            // complete.
            preUploadImg(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If compression yields null, the uncompressed copy is uploaded instead.
     */
    private void preUploadImg(File file) {
        log("上传前对对图片处理: file=" + file.getPath() + ", size=" + file.length());
        Utils.zipImage(requireContext(), file, file1 -> {
            if (file1 != null) {
                log("图片压缩后：" + file1.getPath() + ", size=" + file1.length());
                uploadImg(file1);
            } else {
                log("图片压缩失败，上传原图: " + file.getPath() + ", size=" + file.length());
                uploadImg(file);
            }
        });
    }


    /**
     * Sends the file as a multipart form part named "file". A non-cancellable "uploading" progress
     * dialog is shown while it runs, and LifecycleTransformer ties the request to this fragment's
     * lifecycle.
     */
    private void uploadImg(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("file", "suggestions.jpg", requestFile)
                .setType(MultipartBody.FORM)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .uploadPic(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext(), "上传中", false, false))
                .subscribe(new FxHttpObserver<Root<UploadPicResp>>(this) {
                    @Override
                    public void onSuccess(Root<UploadPicResp> data) {
                        // The tag doubles as the "uploaded" marker that autoAddImgView and confirm
                        // check. The preview is shown from the local file rather than the returned
                        // URL.
                        mCurrentImgBinding.ivImg.setTag(data.data.imgUrl);
                        mCurrentImgBinding.ivImg.setImageURI(Uri.fromFile(file));
                        mCurrentImgBinding.vDel.setVisibility(View.VISIBLE);

                        autoAddImgView();
                    }
                });
    }


    /**
     * Null until a type is picked; it is reset to null when the user chooses to submit another
     * entry.
     */
    private SuggestionsTypeEnum mTypeEnum;

    /**
     * Validation checks the content first, then the type, and shows the missing field's hint as a
     * toast.
     */
    private void confirm(View v) {
        ViewClickDelayUtil.clickDelay(v);

        String suggestionContent = mBinding.etSuggestionContent.getString();
        if (EmptyUtils.isEmpty(suggestionContent)) {
            Toast.show(mBinding.etSuggestionContent.getHint());
            mBinding.etSuggestionContent.requestFocus();
            return;
        }
        if (mTypeEnum == null) {
            Toast.show(mBinding.tvSuggestionType.getHint());
            return;
        }

        SuggestionsReq req = new SuggestionsReq();
        req.errorDesc = suggestionContent;
        List<String> imgList = new ArrayList<>();
        // Uploaded URLs are joined in slot order. For example, tags a and b give "a,b". Empty
        // slots are skipped, and with no images errorPrintscreen is left unset.
        for (int i = 0; i < mBinding.llImgs.getChildCount(); i++) {
            LayoutSuggestionsImgBinding imgBinding = LayoutSuggestionsImgBinding.bind(mBinding.llImgs.getChildAt(i));
            if (imgBinding.ivImg.getTag() != null) {
                imgList.add(imgBinding.ivImg.getTag().toString());
            }
        }
        if (!imgList.isEmpty()) {
            req.errorPrintscreen = imgList.stream().collect(Collectors.joining(","));
        }
        req.errorType = mTypeEnum.value;
        UserInfo userInfo = UserUtils.getUserInfo();
        // Contact fields are filled only when a user is logged in; otherwise the feedback is sent
        // without them.
        if (userInfo != null) {
            req.userEmail = userInfo.email;
            req.userName = userInfo.userName;
            req.userTel = userInfo.contactTel;
        }
        req.gid = gid;
        req.articlelib = libEnum.value;

        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.other.Api.class)
                .feedback(req)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root>(SuggestionsDialog.this) {
                    @Override
                    public void onSuccess(Root data) {
                        showSuccessDialog();
                    }
                });
    }

    /**
     * Asks whether to continue. The cancel button clears the form back to one empty slot and no
     * type so another entry can be sent, while confirm closes both this alert and the feedback
     * dialog. The alert is shown on the child FragmentManager.
     */
    private void showSuccessDialog() {
        AlertDialog.newInstance()
                .setTitle(R.string.hint)
                .setMessage(R.string.commit_suggestions_success_msg)
                .setOnButtonClickListener(R.string.cancel, d -> {
                    d.dismissDialog();
                    mBinding.etSuggestionContent.getText().clear();
                    mBinding.llImgs.removeAllViews();
                    addImgView();
                    mBinding.tvSuggestionType.setText("");
                    mTypeEnum = null;
                }, R.string.confirm, d -> {
                    d.dismissDialog();
                    dismissDialog();
                })
                .showDialog(getChildFragmentManager());
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }

}
