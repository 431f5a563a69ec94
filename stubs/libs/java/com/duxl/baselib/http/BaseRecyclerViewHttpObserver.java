// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.ui.status.IRefreshContainer;
import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.ui.status.IStatusViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer of one page of a list. The first page replaces the adapter's data, later pages are
 * appended. It ends refresh / load-more on the refresh container, marks "no more data" when
 * hasMoreData is false (asked after the page was added), and shows the empty state for an empty
 * first page. On error the first page shows the error state; a later page just ends load-more.
 */
public abstract class BaseRecyclerViewHttpObserver<R extends BaseRoot, T> extends BaseHttpObserver<R> {

    private final BaseQuickAdapter mAdapter;
    private final IRefreshContainer mRefreshContainer;
    private final IStatusViewContainer mStatusViewContainer;

    public BaseRecyclerViewHttpObserver(BaseQuickAdapter adapter) {
        this(adapter, null, null);
    }

    public BaseRecyclerViewHttpObserver(BaseQuickAdapter adapter, IRefreshContainer refreshContainer, IStatusViewContainer statusViewContainer) {
        mAdapter = adapter;
        mRefreshContainer = refreshContainer;
        mStatusViewContainer = statusViewContainer;
    }

    public abstract List<T> getListData(R root);

    public abstract boolean hasMoreData(R root);

    public abstract boolean isFirstPage();

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(R root) {
        List<T> list = getListData(root);
        boolean firstPage = isFirstPage();
        if (firstPage) {
            mAdapter.setNewInstance(list == null ? new ArrayList<T>() : new ArrayList<>(list));
        } else if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
        }
        boolean hasMore = hasMoreData(root);
        if (mRefreshContainer != null) {
            if (firstPage) mRefreshContainer.finishRefresh();
            if (!hasMore) {
                mRefreshContainer.finishLoadMoreWithNoMoreData();
            } else if (firstPage) {
                mRefreshContainer.resetNoMoreData();
            } else {
                mRefreshContainer.finishLoadMore();
            }
        }
        IStatusView statusView = getStatusView();
        if (firstPage && statusView != null) {
            if (mAdapter.getData().isEmpty()) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
        }
    }

    @Override
    public void onError(int code, String message, R model) {
        if (isFirstPage()) {
            if (mRefreshContainer != null) mRefreshContainer.finishRefresh();
            IStatusView statusView = getStatusView();
            if (statusView != null) statusView.showError();
        } else if (mRefreshContainer != null) {
            mRefreshContainer.finishLoadMore();
        }
    }

    private IStatusView getStatusView() {
        return mStatusViewContainer == null ? null : mStatusViewContainer.getStatusView();
    }
}
