// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.fragment.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.duxl.baselib.R;
import com.duxl.baselib.ui.fragment.LazyFragment;

/**
 * A fragment with a WebView (layout fragment_web: ids web_view and progress_bar) under the
 * action bar. Arguments: "title" (action bar title), "url" (loaded) or, without a url,
 * "content" (HTML loaded as the page). The action bar's back goes back in the page history,
 * then closes the activity.
 */
public class BaseWebFragment extends LazyFragment {

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    protected String mTitle;
    protected String mUrl;
    protected String mContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("title");
            mUrl = args.getString("url");
            mContent = args.getString("content");
        }
        showStateBar();
        showActionBar();
        setTitle(mTitle == null ? "" : mTitle);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mWebView = view.findViewById(R.id.web_view);
        initWebView(mWebView);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        } else if (!TextUtils.isEmpty(mContent)) {
            mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onClickActionBack(View view) {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            requireActivity().finish();
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Applies the common settings and user agent, the clients and the JavaScript interface.
     */
    protected WebSettings initWebView(WebView webView) {
        WebSettings settings = initCommonSettings(webView);
        settings.setUserAgentString(getUserAgentString(settings));
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(getWebChromeClient());
        setJavascriptInterface(webView);
        return settings;
    }

    /**
     * Settings shared by every WebView of the app: JavaScript and DOM storage on, pages fit the
     * width, UTF-8, file access and mixed content allowed.
     */
    public static WebSettings initCommonSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        return settings;
    }

    protected String getUserAgentString(WebSettings settings) {
        return settings.getUserAgentString();
    }

    protected WebViewClient getWebViewClient() {
        return new BaseWebViewClient(this, mProgressBar);
    }

    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChromeClient(this, mProgressBar);
    }

    /**
     * Hook for webView.addJavascriptInterface; adds nothing here.
     */
    protected void setJavascriptInterface(WebView webView) {
    }
}
