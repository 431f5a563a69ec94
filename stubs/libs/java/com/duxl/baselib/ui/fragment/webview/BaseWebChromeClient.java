// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.fragment.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Moves the progress bar with the page's load progress and, when useH5Title() is true, shows the
 * page's title in the fragment's action bar.
 */
public class BaseWebChromeClient extends WebChromeClient {

    protected final BaseWebFragment mFragment;
    protected final ProgressBar mProgressBar;

    public BaseWebChromeClient(BaseWebFragment fragment, ProgressBar progressBar) {
        mFragment = fragment;
        mProgressBar = progressBar;
    }

    protected boolean useH5Title() {
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
            mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (useH5Title()) mFragment.setTitle(title);
    }
}
