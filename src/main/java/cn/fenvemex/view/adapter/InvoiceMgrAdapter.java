/*
 * Renders invoice records as rows showing state text, template title, total fee and creation date.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.InvoiceItem;
import cn.fenvemex.enumeration.InvoiceStateEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InvoiceMgrAdapter extends BaseQuickAdapter<InvoiceItem, BaseViewHolder> {

    public InvoiceMgrAdapter() {
        super(R.layout.adapter_invoice_mgr_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvoiceItem itemEntity) {
        // The address view is cleared on every bind, so a recycled row never keeps an earlier
        // value.
        baseViewHolder.setText(R.id.tv_address, "");
        // The numeric state is mapped through InvoiceStateEnum to that entry's textId, which
        // becomes the displayed text.
        baseViewHolder.setText(R.id.tv_invoice_state, InvoiceStateEnum.valueOfState(itemEntity.state).textId);
        baseViewHolder.setText(R.id.tv_header_name, itemEntity.getTempletItem().invoice_title);
        baseViewHolder.setText(R.id.tv_invoice_price, itemEntity.invoice_total_fee);
        baseViewHolder.setText(R.id.tv_time, itemEntity.create_date);

    }
}
