/*
 * Takes an HTML string, rewrites its in-page anchor links into calls on the FenveMexApp JavaScript
 * object, and serves it to a fixed asset page through a fresh DirJSInterface on each call. Taps on
 * those links come back through aLink to the OnClickALinkListener. Touches stop ancestors from
 * intercepting, so the page can scroll inside scrolling parents.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenvemex.view.fragment.WebFragment;

import com.duxl.baselib.utils.Dispatch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirWebView extends WebView {
    private OnClickALinkListener mOnClickALinkListener;

    public DirWebView(Context context) {
        this(context, null);
    }

    public DirWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public DirWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebFragment.initCommonSettings(this);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Asks every ancestor not to intercept this gesture, and returning false still lets the
        // WebView handle the touch itself.
        setOnTouchListener((v, event) -> {
            requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    public void loadHtml(String htmlStr) {
        String temp = replaceALink(htmlStr);
        // Injected objects appear to JavaScript only after the next page load, so the interface is
        // swapped before loadUrl; removing it first discards the object holding the previous
        // call's HTML.
        removeJavascriptInterface("FenveMexApp");
        addJavascriptInterface(new DirJSInterface(temp), "FenveMexApp");
        // The HTML is never loaded directly; the asset page gets it through FenveMexApp.getHtml().
        loadUrl("file:///android_asset/html/law_regulations_dir.html");
    }

    /**
     * 将锚点链接替换为调用FaXinApp.aLink的javascript链接
     */
    private String replaceALink(String htmlStr) {
        // Only anchors whose target is word characters match. Example: <a href="#s12"> becomes <a
        // href="javascript:FenveMexApp.aLink('s12')">.
        Pattern p = Pattern.compile("<a href=\"#\\w+\">");
        Matcher matcher = p.matcher(htmlStr);
        // The matcher keeps scanning the original string while htmlStr is rewritten; replaceAll
        // changes every copy of an anchor on its first find, so later finds of the same anchor
        // change nothing.
        while (matcher.find()) {
            String aHtml = matcher.group();
            // <a href="#s12"> splits into <a href=" and s12">, and dropping the last two
            // characters leaves s12.
            String[] aArr = aHtml.split("#");
            String aHead = aArr[0];
            String temp = aArr[1];
            String index = temp.substring(0, temp.length() - 2);
            String replace = aHead + "javascript:FenveMexApp.aLink('"
                    + index + "')\">";
            htmlStr = htmlStr.replaceAll(aHtml, replace);
        }
        return htmlStr;
    }

    private class DirJSInterface {
        private String html;

        public DirJSInterface(String html) {
            this.html = html;
        }

        @JavascriptInterface
        public String getHtml() {
            return html;
        }

        @JavascriptInterface
        public void aLink(String position) {
            // The listener field is read when the posted task runs, not when the link is tapped;
            // if none is set then, the tap is dropped.
            Dispatch.I.postUIDelayed(() -> {
                if (mOnClickALinkListener != null) {
                    mOnClickALinkListener.onClickALink(position);
                }
            }, 0L);
        }
    }

    public void setOnClickALinkListener(OnClickALinkListener onClickALinkListener) {
        mOnClickALinkListener = onClickALinkListener;
    }

    public interface OnClickALinkListener {
        void onClickALink(String position);
    }
}
