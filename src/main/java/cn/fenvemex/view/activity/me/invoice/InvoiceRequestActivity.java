/*
 * Lets the user pick orders and request an invoice for them. loadData pages through orders
 * filtered by isInvoice "0" and state "1", 20 at a time. The commit button takes the adapter's
 * checked orders and opens InvoiceRequestDialog to choose a template. applyInvoice then posts the
 * order ids with that template's id. On success the dialog closes and the list reloads from page
 * 1, which also clears the checked set in getListData.
 */
package cn.fenvemex.view.activity.me.invoice;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityInvoiceRequestBinding;
import cn.fenvemex.entity.InvoiceTemplateDetail;
import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.order.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.InvoiceRequestAdapter;
import cn.fenvemex.view.fragment.dialog.InvoiceRequestDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * 申请开票
 */
public class InvoiceRequestActivity extends BaseRecyclerViewActivity {
    private ActivityInvoiceRequestBinding mBinding;

    private InvoiceRequestAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_request;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.request_invoice);

        mBinding = ActivityInvoiceRequestBinding.bind(view);

        int nLeft = dip2px(10.0F);
        int nOffset = dip2px(15.0F);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(nOffset, nLeft, nOffset, nLeft, nOffset, nOffset);
        mSmartRecyclerView.getContentView().addItemDecoration(commonItemDecoration);
        mSmartRecyclerView.setBackgroundColor(getColor(R.color.space_color));

        mBinding.vCommit.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            // The adapter tracks which orders are checked. An empty selection stops here with a
            // prompt, and no dialog opens.
            List<OrderInfo> list = mAdapter.getCheckedItems();
            if (EmptyUtils.isEmpty(list)) {
                Toast.show(R.string.please_select_order);
                return;
            }

            // The dialog gets the same list that applyInvoice later submits, so the ids sent match
            // the orders the dialog showed.
            InvoiceRequestDialog dialog = InvoiceRequestDialog.newInstance(list);
            dialog.setOnButtonClickListener(null, new InvoiceRequestDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(InvoiceRequestDialog dialog, InvoiceTemplateDetail selTemplate) {

                            // Runs only after the server accepts the request, so a failed submit
                            // leaves the dialog open. On success it closes the dialog and reloads
                            // from page 1, with mPageNum reset to 1.
                            applyInvoice(list, selTemplate, () -> {
                                dialog.dismissDialog();

                                // 提交成功刷新页面
                                loadData(mPageNum = 1);
                            });
                        }
                    })
                    .showDialog(getSupportFragmentManager());
        });

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new InvoiceRequestAdapter();
        }

        return mAdapter;
    }

    @Override
    protected void loadData(int pageNum) {
        RequestBody body = new RequestBodyBuilder()
                .addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .addParam("isInvoice", "0")
                .addParam("state", "1")
                .build();

        io.reactivex.rxjava3.core.Observable<Root<CommonListResp<OrderInfo>>> observable = RetrofitManager.getInstance()
                .create(Api.class)
                .orderList(body)
                .compose(new LifecycleTransformer<>(this));
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonListResp<OrderInfo>>, OrderInfo>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<OrderInfo> getListData(Root<CommonListResp<OrderInfo>> data) {
                        if (data.data!=null) {
                            // Clears previous checks on a first-page load, judged by the mPageNum
                            // field rather than the pageNum parameter. The reload after a submit
                            // sets that field to 1, so the orders just sent are no longer checked.
                            if (mPageNum == 1)
                                mAdapter.clearChecked();

                            return data.data.list;
                        }
                        // A missing data wrapper yields a null list and leaves the checked set
                        // untouched.
                        return null;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return pageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<CommonListResp<OrderInfo>> response) {
                        try {
                            // Same rule as the invoice list: exactly 20 items means more may
                            // follow, while fewer items or a failed read means the end.
                            return response.data.list.size() == 20;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                });
    }

    /**
     * Posts one request for all chosen orders, joining their order_info_id values with commas; for
     * example, ids "12", "15" and "31" give "12,15,31". The request also carries the selected
     * template's invoiceTempletId. successRunnable runs after the success toast and may be null.
     */
    private void applyInvoice(List<OrderInfo> list, InvoiceTemplateDetail selTemplate, Runnable successRunnable) {
        RequestBody body = new RequestBodyBuilder()
                .addParam("orderIdStr", list.stream().map(item -> {
                    return item.order_info_id;
                }).collect(Collectors.joining(",")))
                .addParam("templateId", selTemplate.invoiceTempletId)
                .build();
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.invoice.Api.class).applyInvoice(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        Toast.show(R.string.commit_success);
                        if (successRunnable != null)
                            successRunnable.run();
                    }
                });
    }
}
