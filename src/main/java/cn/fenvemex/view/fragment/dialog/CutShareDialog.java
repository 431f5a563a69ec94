/*
 * Bottom sheet that either builds a poster from text and a QR code for a link, or displays a
 * ready-made Bitmap, and then shares it to QQ or WeChat through ShareUtil. Both factories pass
 * their text through the arguments Bundle, read in onCreate, while the picture is only set on the
 * fragment instance. onViewCreated sizes the sheet to the full screen, fills the poster and wires
 * the share buttons. A button shares the given picture directly if one exists, and otherwise first
 * takes a snapshot of llContent.
 */
package cn.fenvemex.view.fragment.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogCutShareBinding;
import cn.fenvemex.utils.QRCodeUtil;
import cn.fenvemex.utils.ShareUtil;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet that lays out a poster (text plus a QR code for url) and shares a snapshot of
 * llContent through ShareUtil.shareToQQ or shareWx, or shows and shares a picture given as it is.
 */
public class CutShareDialog extends BaseBottomSheetDialogFragment {

    private DialogCutShareBinding mBinding;

    private String content;
    private String url;
    /**
     * Non-null only when built through newInstance(Bitmap); it switches both the image shown and
     * what the share buttons send.
     */
    private Bitmap picture;

    public static CutShareDialog newInstance(String content, String url) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("url", url);
        CutShareDialog fragment = new CutShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Offers a picture that is already made (a page's) as it is, shown in place of the poster.
     */
    public static CutShareDialog newInstance(Bitmap picture) {
        // Passes empty content and a null url, so onCreate still finds a non-null content string
        // to measure and display.
        CutShareDialog fragment = newInstance("", null);
        fragment.picture = picture;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, which relies on content being non-null.
        content = getArguments().getString("content");
        url = getArguments().getString("url");
    }

    @Override
    public int getResId() {
        return R.layout.dialog_cut_share;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSlideEnabled(false); // 禁止滑动
        setSheetState(BottomSheetBehavior.STATE_EXPANDED); // 设置展开

        // Forces the sheet's root to the full screen height; when the view has no layout params
        // yet, new ones are made with MATCH_PARENT width.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        } else {
            params.height = screenHeight;
        }
        view.setLayoutParams(params);
        mBinding = DialogCutShareBinding.bind(view);


        mBinding.root.setMaxHeight(screenHeight);

        System.out.println("dev.log: 海报文字长度：" + content.length());


                // Scrolling is turned off, and tapping the poster body or the close icon both
                // dismiss through close.
                mBinding.nestedScrollView.setDisableScroll(true);
                mBinding.llContent.setOnClickListener(this::close);
                mBinding.ivClose.setOnClickListener(this::close);
                // Turns literal backslash-n pairs in the text into real line breaks, so "a\nb"
                // written as four characters displays on two lines.
                mBinding.tvContent.setText(content.replace("\\n", "\n"));
                // The QR bitmap is 62dp square, which is 186px at density 3.
                int size = DisplayUtil.dip2px(requireContext(), 62);


                QRCodeUtil.createQRImage(
                        url, // 跳转二维码链接
                        size, size, null, null, // 生成宽高
                        mBinding.ivQr // 加载到这个二维码里边
                );

                // In picture mode the QR view is reused to show the picture, capped at half the
                // screen height (1200px on a 2400px screen).
                if (picture != null) {
                    mBinding.ivQr.setAdjustViewBounds(true);
                    mBinding.ivQr.setMaxHeight(screenHeight / 2);
                    mBinding.ivQr.setImageBitmap(picture);
                }

                mBinding.vQq.setOnClickListener(view1 -> {
                    ViewClickDelayUtil.clickDelay(view1);
                    if (picture != null) {
                        // Sends the picture as given and dismisses once ShareUtil reports back,
                        // whatever isSuccess is.
                        ShareUtil.shareToQQ(requireActivity(), picture, isSuccess -> dismissDialog());
                        return;
                    }
                    ((MainBodyWebActivity) requireActivity()).showProgressDialog("正在生成海报");
                    // The snapshot and share are posted with zero delay rather than run inside the
                    // click handler, after the progress dialog has been asked to show.
                    Dispatch.I.postDelayed(() ->
                            ShareUtil.shareToQQ(requireActivity(), DisplayUtil.cutMeasuredView(mBinding.llContent), isSuccess -> {
                                dismissDialog();
                                ((MainBodyWebActivity) requireActivity()).hideProgressDialog();
                            }), 0);
                });
                mBinding.vWx.setOnClickListener(view1 -> {
                    ViewClickDelayUtil.clickDelay(view1);
                    if (picture != null) {
                        ShareUtil.shareWx(requireContext(), picture, isSuccess -> dismissDialog());
                        return;
                    }
                    ((MainBodyWebActivity) requireActivity()).showProgressDialog("正在生成海报");
                    // Same flow as the QQ button, but for WeChat and using the context instead of
                    // the activity.
                    Dispatch.I.postDelayed(() ->
                            ShareUtil.shareWx(requireContext(), DisplayUtil.cutMeasuredView(mBinding.llContent), isSuccess -> {
                                dismissDialog();
                                ((MainBodyWebActivity) requireActivity()).hideProgressDialog();
                            }), 0);
                });


    }

    /**
     * Shared click handler for the poster body and the close icon.
     */
    private void close(View view) {
        ViewClickDelayUtil.clickDelay(view);
        dismissDialog();
    }

    @Override
    protected boolean autoNightMode() {
        return true;
    }
}
