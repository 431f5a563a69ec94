// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.fragment.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Loads every link in the same WebView and shows the progress bar while a page loads.
 * shouldOverrideUrlLoading(view, request) hands over to shouldOverrideUrlLoading(view, url).
 */
public class BaseWebViewClient extends WebViewClient {

    protected final BaseWebFragment mFragment;
    protected final ProgressBar mProgressBar;

    public BaseWebViewClient(BaseWebFragment fragment, ProgressBar progressBar) {
        mFragment = fragment;
        mProgressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }
}
