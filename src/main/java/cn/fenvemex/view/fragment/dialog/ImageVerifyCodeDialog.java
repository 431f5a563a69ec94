/*
 * Shows an image captcha fetched from the server and hands the typed code, plus the captcha key,
 * to a callback the caller supplies. The image loads once when the view is created and again on
 * each tap of the image. Each reload first disposes the previous request, so only the latest
 * response fills in the image and key. The left button passes nulls and the right button passes
 * the key and code, and each button falls back to dismissing when its listener is absent.
 */
package cn.fenvemex.view.fragment.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogImageVerifyCodeBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.VerifyResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public class ImageVerifyCodeDialog extends com.duxl.baselib.ui.dialog.BaseDialogFragment {
    private DialogImageVerifyCodeBinding mBinding;
    /**
     * Both listeners come from setOnButtonClickListener and may be null.
     */
    private OnButtonClickListener mOnButtonLeftClickListener, mOnButtonRightClickListener;

    private Disposable mGetImgVerifyDisposable;

    /**
     * Key of the captcha image currently shown, sent back with the typed code; it stays null until
     * the first image decodes.
     */
    private String mCaptchaKey;

    public static ImageVerifyCodeDialog newInstance() {
        Bundle args = new Bundle();

        ImageVerifyCodeDialog fragment = new ImageVerifyCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_image_verify_code;
    }

    @Override
    public int getWidth() {
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 60);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = DialogImageVerifyCodeBinding.bind(view);

        mBinding.tvOptLeft.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            if (mOnButtonLeftClickListener != null) {
                mOnButtonLeftClickListener.onClick(ImageVerifyCodeDialog.this, null, null);
            } else {
                dismissDialog();
            }
        });

        mBinding.tvOptRight.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            // An empty code stops here, with the field's hint as the message, and the listener is
            // not called.
            String code = mBinding.etVerifyCode.getString();
            if (EmptyUtils.isEmpty(code)) {
                Toast.show(mBinding.etVerifyCode.getHint());
                return;
            }

            if (mOnButtonRightClickListener != null) {
                mOnButtonRightClickListener.onClick(ImageVerifyCodeDialog.this, mCaptchaKey, code);
            } else {
                dismissDialog();
            }
        });

        getImgVerify();

        mBinding.ivImgCode.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            getImgVerify();
        });
    }

    private void getImgVerify() {
        // Cancels an earlier fetch that is still running, so a slow older response cannot replace
        // a newer image and key.
        if (mGetImgVerifyDisposable != null && !mGetImgVerifyDisposable.isDisposed()) {
            mGetImgVerifyDisposable.dispose();
        }

        RetrofitManager.getInstance().create(Api.class).getImgVerify()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<VerifyResp>>(this) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);

                        // Keeping this disposable is what lets the next getImgVerify call cancel
                        // this request.
                        mGetImgVerifyDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<VerifyResp> root) {
                        try {
                            // The image string is split on commas and its second part is
                            // Base64-decoded. A string without a comma, or with invalid Base64,
                            // throws, and the catch below swallows it, leaving the old image and
                            // key in place.
                            byte[] decodedBytes = Base64.decode(root.data.captchaImg.split(",")[1], Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                            mBinding.ivImgCode.setImageBitmap(bitmap);

                            // The key is stored only after the bitmap is set, so the key and the
                            // shown image always change together.
                            mCaptchaKey = root.data.captchaKey;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Returns this so it can be chained after newInstance; it must be called before the buttons
     * are tapped to take effect.
     */
    public ImageVerifyCodeDialog setOnButtonClickListener(OnButtonClickListener leftClickListener, OnButtonClickListener rightClickListener) {
        mOnButtonLeftClickListener = leftClickListener;
        mOnButtonRightClickListener = rightClickListener;

        return this;
    }

    public interface OnButtonClickListener {
        void onClick(ImageVerifyCodeDialog dialog, String captchaKey, String verifyCode);
    }
}
