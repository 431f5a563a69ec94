/*
 * Base for list screens: initView binds the SmartRecyclerView from the shared layout, sets its
 * status view, adapter and refresh/load-more listener, then loads page 1. Subclasses supply
 * getAdapter and loadData, and mPageNum holds the page last requested.
 */
package cn.fenvemex.view.activity;

import android.view.View;

import cn.fenvemex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SimpleOnLoadListener;
import com.duxl.baselib.widget.SmartRecyclerView;

public abstract class BaseRecyclerViewActivity extends BaseActivity {
    protected SmartRecyclerView mSmartRecyclerView;
    protected int mPageNum = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.srecyclerview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mSmartRecyclerView = rootView.findViewById(R.id.smartRecyclerView);
        initRecyclerView();
        firstLoadData();
    }

    protected void initRecyclerView() {
        resetRecyclerStatusView(mSmartRecyclerView);
        mSmartRecyclerView.getContentView().setAdapter(getAdapter());
        mSmartRecyclerView.getRefreshLayout().setOnLoadListener(new SimpleOnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, while load more increments before loading; for
                // example, after two load-mores the request is for page 3, and a refresh sets it
                // back to 1.
                mPageNum = 1;
                loadData(mPageNum);
            }

            @Override
            public void onLoadMore() {
                mPageNum++;
                loadData(mPageNum);
            }
        });
    }

    protected void firstLoadData() {
        loadData(mPageNum);
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void loadData(int pageNum);
}
