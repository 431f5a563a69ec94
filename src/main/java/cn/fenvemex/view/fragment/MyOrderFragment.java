/*
 * Shows a paged list of orders filtered by one order state. newInstance stores the state in the
 * arguments, initParams reads it back, and loadData sends it with the page number and page size in
 * each request. FxRecyclerViewHttpObserver passes each page's list into the shared adapter and the
 * refreshing list view, using the overrides here to extract the list, to tell whether it is the
 * first page, and to decide whether more pages remain.
 */
package cn.fenvemex.view.fragment;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.enumeration.OrderStateEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.order.Api;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.view.adapter.MyOrderAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseRecyclerViewFragment {

    private MyOrderAdapter mAdapter;
    /**
     * Must be supplied through newInstance, because loadData reads mOrderState.state on every
     * request.
     */
    private OrderStateEnum mOrderState;

    public static MyOrderFragment newInstance(OrderStateEnum orderState) {
        Bundle args = new Bundle();
        args.putSerializable("orderState", orderState);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams(Bundle args) {
        super.initParams(args);
        mOrderState = (OrderStateEnum) args.getSerializable("orderState");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        int spacingSmall = dip2px(10);
        int spacingLarge = dip2px(15);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(spacingLarge, spacingSmall
                , spacingLarge, spacingSmall, spacingLarge, spacingLarge);
        mSmartRecyclerView.getContentView().addItemDecoration(itemDecoration);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created lazily so the base class and the observer in loadData share one adapter
        // instance.
        if (mAdapter == null)
            mAdapter = new MyOrderAdapter();
        return mAdapter;
    }

    /**
     * 加载数据
     *
     * @param pageNum 页码
     */
    @Override
    protected void loadData(int pageNum) {
        // The page size of 20 must match the count that hasMoreData compares against.
        RequestBody requestBody = new RequestBodyBuilder().addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .addParam("state", mOrderState.state)
                .build();

        Observable<Root<CommonListResp<OrderInfo>>> observable = RetrofitManager.getInstance()
                .create(Api.class)
                .orderList(requestBody)
                .compose(new LifecycleTransformer<>(this));

        //添加ProgressDialog
        if (pageNum == 1) {
            // Only the first page shows a blocking progress dialog; later pages load without it.
            observable = observable.compose(new ProgressTransformer<>(requireContext()));
        }

        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonListResp<OrderInfo>>, OrderInfo>(this
                , mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<OrderInfo> getListData(Root<CommonListResp<OrderInfo>> root) {
                // A response without data yields a null list.
                if (root.data != null) {
                    return root.data.list;
                }
                return null;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CommonListResp<OrderInfo>> root) {
                try {
                    int recordCount = root.data.list.size();
                    // A page of exactly 20 means more may follow. When the last page also holds 20
                    // items, one extra request returns fewer and ends paging. A null data or list
                    // throws here and is treated as no more data.
                    return recordCount == 20;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

}
