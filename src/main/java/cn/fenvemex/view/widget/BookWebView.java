/*
 * WebView that shows an HTML body by loading a fixed page from the app's assets, and that page
 * reads the body through a JavaScript bridge. Shared settings come from
 * WebFragment.initCommonSettings; each loadHtml call replaces the bridge object before the page
 * loads.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenvemex.view.fragment.WebFragment;

public class BookWebView extends WebView {
    public BookWebView(Context context) {
        this(context, null);
    }

    public BookWebView(Context context, AttributeSet attrs) {
        // Passes the platform's default WebView style attribute, so the one- and two-argument
        // constructors style the view as a WebView inflated from XML would be.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public BookWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        WebFragment.initCommonSettings(this);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default, which returns false, so links load inside this view.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }


    /**
     * 加载网页内容
     *
     * @param htmlBody
     */
    public void loadHtml(String htmlBody) {
        htmlBody = replaceHtml(htmlBody);
        // Replaced on every call so the asset page, which reloads right after, reads the latest
        // body through getHtml under the name FenveMexApp.
        removeJavascriptInterface("FenveMexApp");
        addJavascriptInterface(new Interface(htmlBody), "FenveMexApp");
        loadUrl("file:///android_asset/html/book_body_wenben.html");
    }

    private String replaceHtml(String html) {
        return html;
    }

    private class Interface {
        /**
         * Holds the body from a single loadHtml call; each call makes a new instance instead of
         * changing this one.
         */
        private String html;

        public Interface(String html) {
            this.html = html;
        }

        @JavascriptInterface
        public String getHtml() {
            return html;
        }
    }


}
