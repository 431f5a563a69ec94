/*
 * Collects a feedback form (a type chosen from a picker, a text description and an optional
 * screenshot) and submits it together with the user's contact details. The chosen image arrives
 * through onDocumentOpen from the parent class. It is copied to a cache file, compressed, and
 * uploaded, and the returned URL is kept as the tag of ivImg until confirm reads it into the
 * request. mTypeEnum holds the chosen type between the picker and confirm. The success dialog
 * either resets all form fields and that state, or closes the screen.
 */
package cn.fenvemex.view.activity.me;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivitySuggestionsBinding;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.enumeration.SuggestionsTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.UploadPicResp;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.api.other.SuggestionsReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.OpenDocumentActivity;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.PickerDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.utils.WindowSoftInputCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈
 */
public class SuggestionsActivity extends OpenDocumentActivity {
    private final String TAG = "SuggestionsActivity";
    private ActivitySuggestionsBinding mBinding;
    private SuggestionsTypeEnum mTypeEnum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_suggestions;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.suggestions);
        WindowSoftInputCompat.assist(this);
        mBinding = ActivitySuggestionsBinding.bind(view);
        mBinding.tvType.setOnClickListener(this::showTypeDialog);
        mBinding.vConfirm.setOnClickListener(this::confirm);
        mBinding.ivImg.setOnClickListener(this::openImage);
    }

    private void showTypeDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        DisplayUtil.hideKeyboard(this);
        List<String> list = SuggestionsTypeEnum.getTexts();
        // With no type chosen yet the picker opens at index 0; otherwise it opens at the chosen
        // type's ordinal. The selected index is mapped back through values()[index], so the list
        // from getTexts must follow the enum's declaration order.
        int position = 0;
        if (mTypeEnum != null) {
            position = mTypeEnum.ordinal();
        }
        PickerDialog.getInstance()
                .showOption(this, getString(R.string.suggestions_type), list, position, index -> {
                    mTypeEnum = SuggestionsTypeEnum.values()[index];
                    mBinding.tvType.setText(mTypeEnum.text);
                });
    }

    private void confirm(View v) {
        ViewClickDelayUtil.clickDelay(v);
        // Validation runs description first, then type. An empty description shows the field's
        // hint as a toast and moves focus to it.
        String content = mBinding.etContent.getString();
        if (EmptyUtils.isEmpty(content)) {
            Toast.show(mBinding.etContent.getHint());
            mBinding.etContent.requestFocus();
            return;
        }
        if (mTypeEnum == null) {
            Toast.show(mBinding.tvType.getHint());
            return;
        }
        SuggestionsReq req = new SuggestionsReq();
        req.errorDesc = content;
        // The screenshot is optional; the tag only holds a URL after a successful upload.
        if (mBinding.ivImg.getTag() != null) {
            req.errorPrintscreen = mBinding.ivImg.getTag().toString();
        }
        req.errorType = mTypeEnum.value;
        // Contact fields are copied from the stored user info, which is read without a check and
        // so must be present when the form is sent.
        UserInfo userInfo = UserUtils.getUserInfo();
        req.userEmail = userInfo.email;
        req.userName = userInfo.userName;
        req.userTel = userInfo.contactTel;
        RetrofitManager.getInstance()
                .create(Api.class)
                .feedback(req)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root>(this) {
                    @Override
                    public void onSuccess(Root data) {
                        showSuccessDialog();
                    }
                });
    }

    private void openImage(View v) {
        ViewClickDelayUtil.clickDelay(v);
        // The parent's openImage starts the picker; the chosen document comes back through
        // onDocumentOpen.
        super.openImage();
    }

    @Override
    protected void onDocumentOpen(Uri uri) {
        Log.i("dev.log", "通过Uri拿到文件: " + uri);
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            // The fixed file name means each new pick overwrites the previous copy in the external
            // cache directory.
            File desFile = new File(getExternalCacheDir(), "suggestions.jpg");
            OutputStream outputStream = new FileOutputStream(desFile);
            // The copy runs in 512-byte chunks until read returns -1 at end of stream, writing
            // only the len bytes actually read each time.
            byte[] buffer = new byte[512];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            preUploadImg(desFile);
        } catch (Exception e) {
            // Any failure while opening or copying is only printed, and no upload takes place.
            e.printStackTrace();
        }
    }

    private void preUploadImg(File originalFile) {
        log("上传前对对图片处理: file=" + originalFile.getPath() + ", size=" + originalFile.length());
        showProgressDialog("图片处理中");
        // The callback hides the progress dialog before branching. A null file means compression
        // failed, and the original copy is uploaded instead.
        Utils.zipImage(this, originalFile, file -> {
            hideProgressDialog();
            if (file != null) {
                log("图片压缩后：" + file.getPath() + ", size=" + file.length());
                uploadImg(file);
            } else {
                log("图片压缩失败，上传原图: " + originalFile.getPath() + ", size=" + originalFile.length());
                uploadImg(originalFile);
            }
        });
    }

    private void uploadImg(File file) {
        // The part is sent under the field name "file" with the name suggestions.jpg, while the
        // body declares image/png whatever the actual format is.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody =
                new MultipartBody.Builder()
                        .addFormDataPart("file", "suggestions.jpg", imageBody)
                        .setType(MultipartBody.FORM)
                        .build();
        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.foreignkey.Api.class)
                .uploadPic(multipartBody)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this, "上传中", false, false))
                .subscribe(new FxHttpObserver<Root<UploadPicResp>>(this) {
                    @Override
                    public void onSuccess(Root<UploadPicResp> model) {
                        // The server URL goes into the tag for confirm to read. The view is then
                        // cleared with resource 0 and set from the local file, so the uploaded
                        // picture replaces the placeholder.
                        mBinding.ivImg.setTag(model.data.imgUrl);
                        mBinding.ivImg.setImageResource(0);
                        mBinding.ivImg.setImageURI(Uri.fromFile(file));
                    }
                });
    }

    private void showSuccessDialog() {
        AlertDialog
                .newInstance()
                .setTitle(R.string.hint)
                .setMessage(R.string.commit_suggestions_success_msg)
                .setOnButtonClickListener(R.string.cancel, dialog -> {
                    dialog.dismissDialog();
                    mBinding.etContent.getText().clear();
                    mBinding.ivImg.setImageResource(R.drawable.add);
                    mBinding.ivImg.setTag(null);
                    mBinding.tvType.setText("");
                    // Clearing mTypeEnum makes the next submission require choosing a type again.
                    mTypeEnum = null;
                }, R.string.confirm, dialog -> {
                    // The confirm button leaves the screen.
                    dialog.dismissDialog();
                    finish();
                })
                .showDialog(getSupportFragmentManager());
    }


    private void log(String msg) {
        Log.i(TAG, msg);
    }
}
