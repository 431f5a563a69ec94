/*
 * Shows saved invoice templates with their title and creation date. The edit and delete buttons
 * are registered as child-click views, so the child-click listener set by the owner gets taps on
 * them together with the row position.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterInvoiceTemplateItemBinding;
import cn.fenvemex.entity.InvoiceTemplateItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InvoiceTemplateAdapter extends BaseQuickAdapter<InvoiceTemplateItem, BaseViewHolder> {

    public InvoiceTemplateAdapter() {
        super(R.layout.adapter_invoice_template_item);
        addChildClickViewIds(R.id.v_edit,R.id.v_del);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvoiceTemplateItem itemEntity) {
        AdapterInvoiceTemplateItemBinding binding = AdapterInvoiceTemplateItemBinding.bind(baseViewHolder.getView(R.id.root));
        binding.tvTime.setText(itemEntity.create_date);
        binding.tvTitle.setText(itemEntity.invoice_title);
    }


}
