/*
 * Shows the invoice list for one invoice state as a paged recycler list. newInstance stores the
 * state in the fragment arguments, and initParams reads it back. loadData sends that state code
 * with each page request. The FxRecyclerViewHttpObserver then feeds the items to the adapter, with
 * isFirstPage and hasMoreData telling it which page this is and whether more remain.
 */
package cn.fenvemex.view.activity.me.invoice;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.entity.InvoiceItem;
import cn.fenvemex.enumeration.InvoiceStateEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.invoice.Api;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.view.adapter.InvoiceMgrAdapter;
import cn.fenvemex.view.fragment.BaseRecyclerViewFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.util.List;

import okhttp3.RequestBody;

public class InvoiceMgrFragment extends BaseRecyclerViewFragment{
    private InvoiceStateEnum mInvoiceState;

    private InvoiceMgrAdapter mAdapter;

    public static InvoiceMgrFragment newInstance(InvoiceStateEnum invoiceState){
        Bundle args = new Bundle();
        // Saved under "invoiceState", the key initParams reads; the enum travels as a
        // Serializable.
        args.putSerializable("invoiceState", invoiceState);
        InvoiceMgrFragment fragment = new InvoiceMgrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams(Bundle b) {
        super.initParams(b);
        // Must be set before loadData runs, since every request reads its state field.
        mInvoiceState = (InvoiceStateEnum) b.getSerializable("invoiceState");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        int nLeft = dip2px(10);
        int nOffset = dip2px(15);
        // Item spacing built from 15dp and 10dp, each converted to pixels for the screen density.
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(nOffset, nLeft, nOffset, nLeft, nOffset, nOffset);
        mSmartRecyclerView.getContentView().addItemDecoration(commonItemDecoration);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused, so the adapter given to the base class is the same one loadData
        // passes to the observer.
        if (mAdapter == null){
            mAdapter = new InvoiceMgrAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int pageNum) {

        RequestBody body = new RequestBodyBuilder()
                .addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .addParam("state", mInvoiceState.state)
                .build();

        io.reactivex.rxjava3.core.Observable<Root<CommonListResp<InvoiceItem>>> observable = RetrofitManager.getInstance().create(Api.class).list(body)
                                            .compose(new LifecycleTransformer<>(this));
        // Only the first page request shows the progress indicator.
        if (pageNum == 1){
            observable = observable.compose(new ProgressTransformer<>(requireContext()));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonListResp<InvoiceItem>>, InvoiceItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<InvoiceItem> getListData(Root<CommonListResp<InvoiceItem>> data) {
                try {
                    // A missing data wrapper throws here and is reported as a null list.
                    return data.data.list;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CommonListResp<InvoiceItem>> response) {
                try {
                    // A full page means more may follow: 20 items reports more data, while 7
                    // reports the end. If the last page holds exactly 20, the next request returns
                    // fewer items and ends the list.
                    return response.data.list.size() == 20;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }
}
