// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

/**
 * Pull-to-refresh and load-more callbacks; both do nothing unless overridden.
 */
public class SimpleOnLoadListener {

    public void onRefresh() {
    }

    public void onLoadMore() {
    }
}
