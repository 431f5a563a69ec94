/*
 * Shows the invoice templates in a paged list fetched 20 at a time, with a create button and an
 * edit and a delete action on each row. The base recycler activity drives getAdapter and loadData.
 * loadData builds the page request and passes the response to FxRecyclerViewHttpObserver, which
 * fills mAdapter and mSmartRecyclerView. Create and edit both open InvoiceCreateTemplateActivity,
 * each under its own request code, and an OK result from either resets mPageNum to 1 and reloads.
 * Delete goes through a confirm dialog, then the delete request, then a local row removal and a
 * reload.
 */
package cn.fenvemex.view.activity.me.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityInvoiceTemplateListBinding;
import cn.fenvemex.entity.InvoiceTemplateItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.invoice.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.InvoiceTemplateAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 发票模板列表
 */
public class InvoiceTemplateListActivity extends BaseRecyclerViewActivity {
    /**
     * Request codes passed to goActivity and matched in onActivityResult: 1 marks a create launch
     * and 2 an edit launch.
     */
    private final int mRequestCodeForAdd = 1;
    private final int mRequestCodeForUpdate = 2;

    private ActivityInvoiceTemplateListBinding mBinding;
    private InvoiceTemplateAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_template_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityInvoiceTemplateListBinding.bind(view);

        setTitle(R.string.invoice_template);

        // These dp sizes are converted to pixels for the screen density before they reach
        // CommonItemDecoration. The last argument is 100dp here, where the note list uses 30dp.
        int r5 = dip2px(5);
        int r10 = dip2px(10);
        int r15 = dip2px(15);

        int bottom = dip2px(100);

        CommonItemDecoration decoration = new CommonItemDecoration(r15, r10, r15, r5, r15, bottom);
        mSmartRecyclerView.getContentView().addItemDecoration(decoration);

        // The create screen's result comes back through onActivityResult under mRequestCodeForAdd.
        findViewById(R.id.v_create).setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(InvoiceCreateTemplateActivity.class, mRequestCodeForAdd);
        });
    }

    /**
     * The adapter is built once and then reused. loadData hands mAdapter straight to its observer
     * instead of calling this method, so it depends on this method having run first.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new InvoiceTemplateAdapter();

            // The handler branches on the id of the tapped child view. v_edit sends the row's
            // invoice_templet_id under "templateId" to the create screen with the update request
            // code. v_del only opens the confirmation.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                InvoiceTemplateItem item = mAdapter.getItem(position);
                if (view.getId() == R.id.v_edit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("templateId", item.invoice_templet_id);
                    goActivity(InvoiceCreateTemplateActivity.class, bundle, mRequestCodeForUpdate);
                } else if (view.getId() == R.id.v_del) {
                    showDeleteDialog(position);
                }
            });
        }
        return mAdapter;
    }

    /**
     * The item is looked up by position only when confirm is pressed. The cancel button is given a
     * null listener.
     */
    private void showDeleteDialog(int position) {
        AlertDialog.newInstance().setTitle(R.string.tips)
                .setMessage(R.string.del_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        InvoiceTemplateItem item = mAdapter.getItem(position);
                        del(item, position);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    /**
     * The request asks for page pageNum with a page size of 20. LifecycleTransformer ties the call
     * to this activity. Only page 1 adds ProgressTransformer, so loading later pages runs without
     * the progress indicator.
     */
    @Override
    protected void loadData(int pageNum) {
        RequestBody body = new RequestBodyBuilder().addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .build();
        Observable<Root<CommonListResp<InvoiceTemplateItem>>> observable = RetrofitManager.getInstance().create(Api.class)
                .invoiceTemplateList(body)
                .compose(new LifecycleTransformer<>(InvoiceTemplateListActivity.this));
        if(pageNum == 1){
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonListResp<InvoiceTemplateItem>>, InvoiceTemplateItem>(this,
                        mAdapter,
                        mSmartRecyclerView,
                        mSmartRecyclerView) {
                    @Override
                    public List<InvoiceTemplateItem> getListData(Root<CommonListResp<InvoiceTemplateItem>> root) {
                        // If root.data or its list is null, the resulting exception is caught and
                        // null is returned in place of a list.
                        try {
                            return root.data.list;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    public boolean isFirstPage() {
                        // This reads the mPageNum field, not the pageNum argument, so callers must
                        // set mPageNum before calling loadData, as del and onActivityResult do.
                        return mPageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<CommonListResp<InvoiceTemplateItem>> root) {
                        try {
                            // Only a full page of 20 counts as "more". Example: 20 rows lead to a
                            // request for the next page, while 7 rows end paging. With exactly 40
                            // templates, page 3 is requested and comes back empty.
                            return root.data.list.size() == 20;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                });
    }

    /**
     * The template id is sent in the body under "invoiceTempletId". The progress indicator always
     * shows for a delete.
     */
    private void del(InvoiceTemplateItem item, int position) {
        RequestBody body = new RequestBodyBuilder().addParam("invoiceTempletId", item.invoice_templet_id)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .deleteInvoiceTemplate(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Toast.show(R.string.del_success);

                        // The row is removed locally at once, then the list is reloaded from page 1
                        // so later pages line up with the server's shifted offsets.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        // Setting mPageNum before the reload keeps isFirstPage true for this
                        // response.
                        mPageNum = 1;
                        loadData(mPageNum);
                    }
                });
    }

    /**
     * Both request codes are handled the same way: only RESULT_OK triggers a reload from page 1,
     * and any other result leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodeForAdd) {
            if (resultCode == Activity.RESULT_OK) {
                mPageNum = 1;
                loadData(mPageNum);
            }
        } else if (requestCode == mRequestCodeForUpdate) {
            if (resultCode == Activity.RESULT_OK) {
                mPageNum = 1;
                loadData(mPageNum);
            }
        }
    }
}
