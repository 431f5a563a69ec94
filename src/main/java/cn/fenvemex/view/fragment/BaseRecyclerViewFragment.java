/*
 * Base for fragments that show one paged list. It uses a SmartRecyclerView layout, attaches the
 * subclass's adapter and a status view, and then asks the subclass for page 1. Pull-to-refresh
 * resets the page counter to 1, and load-more moves it forward. Each time, loadData is called with
 * the new number.
 */
package cn.fenvemex.view.fragment;

import android.view.View;

import cn.fenvemex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SimpleOnLoadListener;
import com.duxl.baselib.widget.SmartRecyclerView;

/**
 * @description 使用RecyclerView的Fragment的基类
 */

public abstract class BaseRecyclerViewFragment extends BaseFragment {

    protected SmartRecyclerView mSmartRecyclerView;
    /**
     * Page counter starting at 1; after two load-more events it reads 3, and a refresh sets it
     * back to 1.
     */
    protected int mPageNum = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.srecyclerview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSmartRecyclerView = view.findViewById(R.id.smartRecyclerView);
        // The adapter and listeners are in place before the first request, so its results have a
        // list to fill.
        initRecyclerView();
        loadData(mPageNum);
    }

    /**
     * @description 初始化RecyclerView
     */
    protected void initRecyclerView() {
        resetRecyclerStatusView(mSmartRecyclerView);
        mSmartRecyclerView.getContentView().setAdapter(getAdapter());
        mSmartRecyclerView.getRefreshLayout().setOnLoadListener(new SimpleOnLoadListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                loadData(mPageNum);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, so loadData is passed the page it should
                // fetch.
                mPageNum++;
                loadData(mPageNum);
            }
        });
    }

    /**
     * @description 加载数据请求
     */
    protected abstract void loadData(int pageNum);

    /**
     * @description 获取适配器
     */
    protected abstract BaseQuickAdapter getAdapter();

}
