// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.status;

import android.view.View;

/**
 * A view laid over some content that shows one of four states: loading, the content itself
 * (the status view hides), empty, or error. The container adds getView() to its own layout; a
 * status view never adds itself.
 */
public interface IStatusView {

    View getView();

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    /**
     * The listener runs when the user asks to load again from the error state.
     */
    void setOnRetryListener(View.OnClickListener listener);
}
