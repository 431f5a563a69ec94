// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.ui.status.IRefreshContainer;
import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.ui.status.IStatusViewContainer;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A RecyclerView (vertical LinearLayoutManager by default) inside a pull-to-refresh layout with
 * load-more, plus an optional status view laid over the list.
 */
public class SmartRecyclerView extends FrameLayout implements IRefreshContainer, IStatusViewContainer {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private IStatusView mStatusView;
    private SimpleOnLoadListener mOnLoadListener;

    public SmartRecyclerView(Context context) {
        this(context, null);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout = new SmartRefreshLayout(context);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setRefreshContent(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(layout -> {
            if (mOnLoadListener != null) mOnLoadListener.onRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            if (mOnLoadListener != null) mOnLoadListener.onLoadMore();
        });
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getContentView() {
        return mRecyclerView;
    }

    /**
     * The refresh side of this view (this view itself).
     */
    public IRefreshContainer getRefreshLayout() {
        return this;
    }

    /**
     * Lays the status view over the list, replacing any earlier one. Retry from its error state
     * shows loading and calls onRefresh of the load listener.
     */
    public void setStatusView(IStatusView statusView) {
        if (mStatusView != null) {
            removeView(mStatusView.getView());
        }
        mStatusView = statusView;
        if (statusView == null) return;
        View view = statusView.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView.setOnRetryListener(v -> {
            statusView.showLoading();
            if (mOnLoadListener != null) mOnLoadListener.onRefresh();
        });
    }

    @Override
    public IStatusView getStatusView() {
        return mStatusView;
    }

    @Override
    public void setOnLoadListener(SimpleOnLoadListener listener) {
        mOnLoadListener = listener;
    }

    @Override
    public SimpleOnLoadListener getOnLoadListener() {
        return mOnLoadListener;
    }

    public void setEnableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void resetNoMoreData() {
        mRefreshLayout.resetNoMoreData();
    }
}
