/*
 * Shows a privacy-consent prompt whose message contains tappable links that open the policy,
 * agreement and website pages in WebViewActivity, and reports the user's choice through
 * OnResultListener. Agreeing stores the consent with CacheManger.setProtocolAgreed() and reports
 * true. Declining does not finish the flow: it opens a second, shorter dialog from confirmExit,
 * where the user can still agree or choose to exit, which reports false. Both dialogs are shown on
 * the FragmentManager given to the constructor. The listener should be set before a button is
 * pressed; if none is set, consent is still stored but nothing is notified.
 */
package cn.fenvemex.view.fragment.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.fenvemex.R;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.widget.SimpleClickableSpan;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.SpanUtils;

public class SplashProDialog {

    /**
     * Host for both the first prompt and the follow-up exit confirmation.
     */
    private FragmentManager fragmentManager;
    /**
     * Optional; every callback checks it for null before reporting a result.
     */
    private OnResultListener mOnResultListener;

    public SplashProDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The context is captured by the link click handlers and used for the dp-to-pixel conversion,
     * so it must stay valid while the dialog is open.
     */
    public void show(Context context) {

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("欢迎来到示例应用!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读");
        // Each linked document opens in WebViewActivity with the link's visible text as the page
        // title.
        spanUtils.append("《隐私政策》").setClickSpan(new SimpleClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.open(context, "《隐私政策》", "https://m.company.example/legal/PrivacyAgreementAndroid.htm");
            }
        });
        spanUtils.append("和");
        spanUtils.append("《用户协议》").setClickSpan(new SimpleClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.open(context, "《用户协议》", "https://m.company.example/legal/UseAgreement.html");
            }
        });
        spanUtils.append("内的所有条款。如您对以上协议有任何疑问，可通过");
        // The website link uses the WebViewActivity.open overload that takes no title.
        spanUtils.append("www.company.example").setClickSpan(new SimpleClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.open(context, "https://www.company.example");
            }
        });
        spanUtils.append("官网与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务点击“同意并继续”按钮，表示您已知情并同意以上协议和以下约定。");
        // The numbered permission notes are added with appendLine, separate from the running
        // paragraph above.
        spanUtils.appendLine("1．为了保障软件的安全运行和账户安全，我们会申请收集您的设备信息、IP地址、WLAN MAC地址。");
        spanUtils.appendLine("2．上传头像功能，需要使用您的媒体影音、图片、相机权限。");
        spanUtils.appendLine("3．语音转文字功能，需要使用您的麦克风权限。");
        spanUtils.appendLine("4．我们尊重您的选择权，您可以访问、修改、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道。");

        AlertDialog
                .newInstance()
                .setTitle(R.string.tips)
                .setMessage(spanUtils.create())
                .setOnViewCreateListener(binding -> {
                    // Smaller, start-aligned text keeps the long notice readable, and the 400dp
                    // cap on the scroll view makes long text scroll instead of stretching the
                    // dialog.
                    binding.tvMsg.setTextSize(13);
                    binding.tvMsg.setLineSpacing(0, 1.1f);
                    binding.tvMsg.setGravity(Gravity.START);
                    binding.scrollView.setMaxHeight(DisplayUtil.dip2px(context, 400));
                })
                .setOnButtonClickListener("暂不同意", dialog -> {
                    dialog.dismissDialog();
                    confirmExit(context);
                }, "同意并接受", dialog -> {
                    dialog.dismissDialog();
                    // Consent is stored before the listener runs, so the listener can rely on it
                    // already being saved.
                    CacheManger.setProtocolAgreed();
                    if (mOnResultListener != null) {
                        mOnResultListener.onResult(true);
                    }
                })
                .showDialog(fragmentManager);
    }

    /**
     * Offers a last chance after a refusal, using a shorter message with the same two document
     * links. "Exit" reports false without storing anything. "Agree and continue" behaves exactly
     * like agreeing in the first dialog.
     */
    private void confirmExit(Context context) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("进入应用前，你需要先同意");
        spanUtils.append("《隐私政策》").setClickSpan(new SimpleClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.open(context, "《隐私政策》", "https://m.company.example/legal/PrivacyAgreementAndroid.htm");
            }
        });
        spanUtils.append("和");
        spanUtils.append("《用户协议》").setClickSpan(new SimpleClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.open(context, "《用户协议》", "https://m.company.example/legal/UseAgreement.html");
            }
        });
        spanUtils.append("，否则将退出应用。");
        AlertDialog
                .newInstance()
                .setTitle(R.string.tips)
                .setMessage(spanUtils.create())
                .setOnViewCreateListener(binding -> {
                    binding.tvMsg.setTextSize(13);
                    binding.tvMsg.setLineSpacing(0, 1.1f);
                    binding.tvMsg.setGravity(Gravity.START);
                    binding.scrollView.setMaxHeight(DisplayUtil.dip2px(context, 400));
                })
                .setOnButtonClickListener("退出应用", dialog -> {
                    dialog.dismissDialog();
                    if (mOnResultListener != null) {
                        mOnResultListener.onResult(false);
                    }
                }, "同意并继续", dialog -> {
                    dialog.dismissDialog();
                    CacheManger.setProtocolAgreed();
                    if (mOnResultListener != null) {
                        mOnResultListener.onResult(true);
                    }
                })
                .showDialog(fragmentManager);
    }


    /**
     * Returns this so the call can be chained between the constructor and show().
     */
    public SplashProDialog setOnResultListener(OnResultListener onResultListener) {
        this.mOnResultListener = onResultListener;
        return this;
    }

    public interface OnResultListener {
        /**
         * agree is true only after consent has been stored, and false only from the exit button of
         * the second dialog.
         */
        void onResult(boolean agree);
    }

}
