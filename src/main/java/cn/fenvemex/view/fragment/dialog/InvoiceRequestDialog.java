/*
 * Shows the selected orders with their summed amount and lets the user choose an invoice template,
 * whose details are fetched and shown before confirming. The template list is fetched once and
 * cached in mTemplateList. Both the initial load and the selector button go through
 * loadTemplateList, and the first template's details load automatically. Choosing a template
 * fetches its detail into mTemplateDetailInfo and refreshes the labels. The confirm button passes
 * that detail to the right listener only once it is set.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterInvoiceRequestOrderItemBinding;
import cn.fenvemex.databinding.DialogInvoiceRequestBinding;
import cn.fenvemex.entity.InvoiceTemplateDetail;
import cn.fenvemex.entity.InvoiceTemplateItem;
import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.invoice.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.ArithmeticUtils;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * 开具发票申请dialog
 */
public class InvoiceRequestDialog extends com.duxl.baselib.ui.dialog.BaseDialogFragment {
    private DialogInvoiceRequestBinding mBinding;
    /**
     * Set through setOnButtonClickListener; either may be null, in which case its button just
     * dismisses the dialog.
     */
    private OnButtonClickListener mOnButtonLeftClickListener, mOnButtonRightClickListener;

    /**
     * 已选订单列表
     */
    private List<OrderInfo> mOrderList;

    /**
     * 票据模板
     */
    private List<InvoiceTemplateItem> mTemplateList;
    /**
     * 选中的票据模板详情
     */
    private InvoiceTemplateDetail mTemplateDetailInfo;

    public static InvoiceRequestDialog newInstance(List<OrderInfo> orderList) {
        Bundle args = new Bundle();

        InvoiceRequestDialog fragment = new InvoiceRequestDialog();
        fragment.mOrderList = orderList;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_invoice_request;
    }

    @Override
    public int getWidth() {
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 60);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null order list means the newInstance values never reached this instance, so the
        // dialog closes before binding; an empty list still shows, just without a total.
        if (mOrderList == null) {
            dismissDialog();
            return;
        }

        mBinding = DialogInvoiceRequestBinding.bind(view);

        mBinding.tvSelectInvoiceTemplate.setOnClickListener(this::selectInvoiceTemplate);

        mBinding.tvOptLeft.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            if (mOnButtonLeftClickListener != null) {
                mOnButtonLeftClickListener.onClick(InvoiceRequestDialog.this, null);
            } else {
                dismissDialog();
            }
        });

        mBinding.tvOptRight.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            if (EmptyUtils.isNull(mTemplateDetailInfo)) {
                Toast.show(R.string.please_select_invoice_template);
                return;
            }

            if (mOnButtonRightClickListener != null) {
                mOnButtonRightClickListener.onClick(InvoiceRequestDialog.this, mTemplateDetailInfo);
            } else {
                dismissDialog();
            }
        });

        // Only the first template's detail loads automatically. With no templates, or after a
        // failed fetch, no detail is set and confirming shows the select-template toast.
        loadTemplateList(list -> {
            if (EmptyUtils.isNotEmpty(list)) {
                loadTemplateDetail(list.get(0));
            }
        });

        mBinding.recyclerviewOrder.setAdapter(new OrderAdapter(mOrderList));
        mBinding.recyclerviewOrder.setHasFixedSize(true);

        if (EmptyUtils.isNotEmpty(mOrderList)) {
            // Each total_price becomes a BigDecimal and the values are summed exactly, e.g. 10.5
            // and 3.25 give 13.75. The sum is then formatted by convertNum with 2 and HALF_DOWN
            // and shown after a ¥ sign.
            BigDecimal totalPrice = new BigDecimal(0);
            for (OrderInfo orderInfo : mOrderList) {
                totalPrice = totalPrice.add(ArithmeticUtils.newBigDecimal(orderInfo.total_price));
            }

            String price = ArithmeticUtils.convertNum(totalPrice, 2, 0, false, RoundingMode.HALF_DOWN);
            mBinding.tvTotalAmount.setText(getLableString("¥" + price));
        }
    }

    /**
     * Does nothing until a detail has loaded. issueType "0" shows the person label and any other
     * value the enterprise label; invoiceType "1" shows the added-tax electronic invoice label and
     * any other value the general label.
     */
    private void showDetail() {
        if (mTemplateDetailInfo != null) {
            if ("0".equals(mTemplateDetailInfo.issueType)) {
                mBinding.tvBillingType.setText(getLableString(R.string.person));

            } else {
                mBinding.tvBillingType.setText(getLableString(R.string.enterprise));
            }

            mBinding.tvInvoiceType.setText(getLableString("1".equals(mTemplateDetailInfo.invoiceType) ? R.string.added_tax_electronic_invoice: R.string.general));

            mBinding.tvInvoiceTitle.setText(getLableString(mTemplateDetailInfo.invoiceTitle));

            mBinding.tvEmail.setText(getLableString(mTemplateDetailInfo.registerEmail));
        }
    }

    private String getLableString(int id) {
        return getLableString(getString(id));
    }

    /**
     * Prefixes a colon to every label value, e.g. "¥13.75" becomes ":¥13.75"; a null value becomes
     * ":null" through string concatenation.
     */
    private String getLableString(String value) {
        return ":" + value;
    }

    private void selectInvoiceTemplate(View view) {
        ViewClickDelayUtil.clickDelay(view);

        loadTemplateList(list -> {
            if (EmptyUtils.isNotEmpty(list)) {
                // Titles are built from the same list in the same order, so a clicked position
                // indexes straight into mTemplateList.
                List<String> invoiceTitleList = list.stream().map(item -> item.invoice_title).collect(Collectors.toList());

                SingleChoicePopWindow.newInstance(requireContext(), invoiceTitleList)
                        .setWidth(getWidth() -  DisplayUtil.dip2px(requireContext(), 50))
                        .setHeight(DisplayUtil.dip2px(requireContext(), 260))
                        .setOnItemClickListener((position, text) -> {
                            // The list passed in here is the cached mTemplateList itself, because
                            // loadTemplateList always runs its callback with that field.
                            if (EmptyUtils.isNotEmpty(mTemplateList)) {
                                loadTemplateDetail(mTemplateList.get(position));
                            }
                            return false;
                        }).showAsDropDown(view, -SingleChoicePopWindow.getShadowWidth() + DisplayUtil.dip2px(requireContext(), 2), -SingleChoicePopWindow.getShadowWidth());

            }
        });
    }

    /**
     * 获取票据模板列表
     */
    private void loadTemplateList(DataRunnable<List<InvoiceTemplateItem>> runnable) {
        // Serves the cached list without a request once a non-empty list is held. An empty or null
        // cache fetches again, so a tap on the selector retries after an empty or failed load.
        if (EmptyUtils.isNotEmpty(mTemplateList)) {
            if (runnable != null) {
                runnable.run(mTemplateList);
            }
            return;
        }

        // Only the first page, of up to 20 templates, is requested.
        RequestBody body = new RequestBodyBuilder()
                .addParam("pagenum", 1)
                .addParam("pagesize", 20)
                .build();

        RetrofitManager.getInstance().create(Api.class).invoiceTemplateList(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<CommonListResp<InvoiceTemplateItem>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonListResp<InvoiceTemplateItem>> root) {
                        // A response without data leaves the cache unchanged, and the callback
                        // still runs with whatever is cached.
                        if (root.data != null) {
                            mTemplateList = root.data.list;
                        }

                        if (runnable != null) {
                            runnable.run(mTemplateList);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int errorCode, String errorMsg, Root<CommonListResp<InvoiceTemplateItem>> root) {
                        super.onErrorLegacy(errorCode, errorMsg, root);

                        // The callback also runs on error, with the cached list, which may be null
                        // or empty, so every caller checks for emptiness itself.
                        if (runnable != null) {
                            runnable.run(mTemplateList);
                        }
                    }
                });
    }

    /**
     * 根据票据模板，获取票据模板详情
     * @param invoiceTemplateItem 票据模板
     */
    private void loadTemplateDetail(InvoiceTemplateItem invoiceTemplateItem) {

        // Each call issues a fresh request; nothing is cached per template.
        RequestBody body = new RequestBodyBuilder()
            .addParam("invoiceTempletId", invoiceTemplateItem.invoice_templet_id)
                .build();

        RetrofitManager.getInstance().create(Api.class).invoiceTemplateDetails(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<InvoiceTemplateDetail>>(this) {
                    @Override
                    public void onSuccess(Root<InvoiceTemplateDetail> root) {
                        // If data is null, no detail is held, so showDetail skips and confirming
                        // shows the select-template toast, but the selector still shows this
                        // template's title.
                        mTemplateDetailInfo = root.data;
                        mBinding.tvSelectInvoiceTemplate.setText(invoiceTemplateItem.invoice_title);

                        showDetail();
                    }
                });
    }

    /**
     * Returns this for chaining; the left listener receives a null detail and the right one
     * receives the loaded detail.
     */
    public InvoiceRequestDialog setOnButtonClickListener(OnButtonClickListener leftClickListener, OnButtonClickListener rightClickListener) {
        mOnButtonLeftClickListener = leftClickListener;
        mOnButtonRightClickListener = rightClickListener;

        return this;
    }

    public interface OnButtonClickListener {
        void onClick(InvoiceRequestDialog dialog, InvoiceTemplateDetail templateDetailInfo);
    }

    private static class OrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

        public OrderAdapter(@Nullable List<OrderInfo> data) {
            super(R.layout.adapter_invoice_request_order_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderInfo item) {
            // The row layout is bound through its root view on each bind; the amount shows
            // total_price as given after a ¥ sign, without the formatting used for the summed
            // total.
            AdapterInvoiceRequestOrderItemBinding binding = AdapterInvoiceRequestOrderItemBinding.bind(helper.getView(R.id.root));

            binding.tvTitle.setText(item.subject);
            binding.tvAmount.setText("¥" + item.total_price);
        }
    }
}
