// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.status;

import com.duxl.baselib.widget.SimpleOnLoadListener;

/**
 * Something with pull-to-refresh and load-more (SmartRecyclerView).
 */
public interface IRefreshContainer {

    void setOnLoadListener(SimpleOnLoadListener listener);

    SimpleOnLoadListener getOnLoadListener();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();
}
