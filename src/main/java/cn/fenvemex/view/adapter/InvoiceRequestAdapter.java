/*
 * Lists orders for an invoice request, where tapping a row ticks it and tapping the v_expand arrow
 * shows its business details. Checked and expanded flags live in two maps keyed by adapter
 * position, not by item. The click listeners flip a flag and rebind that row, and convert reads
 * the flags back. getCheckedItems collects the ticked orders, and clearChecked resets both maps.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterInvoiceRequestItemBinding;
import cn.fenvemex.entity.OrderInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceRequestAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    /**
     * Maps a position to its checked flag; a missing key means unchecked, so only rows that were
     * tapped have entries.
     */
    private Map<Integer, Boolean> mCheckedMap = new HashMap<>();
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    public InvoiceRequestAdapter() {
        super(R.layout.adapter_invoice_request_item);
        addChildClickViewIds(R.id.v_expand);
        setOnItemClickListener((adapter, view, pos) -> {
            // A missing key counts as false: the first tap on row 2 stores true and a second tap
            // stores false.
            boolean isChecked = (mCheckedMap.containsKey(pos) && mCheckedMap.get(pos));
            mCheckedMap.put(pos, !isChecked);
            notifyItemChanged(pos);
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int pos) {
                boolean isExpand= mExpandMap.containsKey(pos) && mExpandMap.get(pos);
                mExpandMap.put(pos,!isExpand);
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderInfo itemEntity) {
        AdapterInvoiceRequestItemBinding binding = AdapterInvoiceRequestItemBinding.bind(baseViewHolder.getView(R.id.root));
        // convert gets no position, so the item's index in the data list is looked up to reach its
        // flags.
        int pos = getItemPosition(itemEntity);
        binding.ivChecked.setSelected(mCheckedMap.containsKey(pos) && mCheckedMap.get(pos));
        baseViewHolder.setText(R.id.tv_no, itemEntity.out_trade_no);
        baseViewHolder.setText(R.id.tv_header_name, itemEntity.subject);
        baseViewHolder.setText(R.id.tv_invoice_price, itemEntity.total_price);
        baseViewHolder.setText(R.id.tv_time, itemEntity.success_date);

        boolean isExpanded= mExpandMap.containsKey(pos) && mExpandMap.get(pos);

        // -180 flips the arrow while the row is expanded, and 0 restores it.
        binding.vExpand.setRotation(isExpanded?-180:0);
        binding.tvBusinessDetails.setText(itemEntity.order_description);
        binding.tvBusinessDetails.setVisibility(isExpanded? View.VISIBLE:View.GONE);

    }

    /**
     * Besides unticking, this collapses every row, then redraws all of them.
     */
    public void clearChecked() {
        mCheckedMap.clear();
        mExpandMap.clear();
        notifyDataSetChanged();
    }

    public List<OrderInfo> getCheckedItems() {
        List<OrderInfo> items = new ArrayList<>();
        // For example, flags {0:true, 1:false, 3:true} over four rows return items 0 and 3, in
        // list order.
        for (int i = 0; i < getItemCount(); i++) {
            if (mCheckedMap.containsKey(i) && mCheckedMap.get(i)) {
                items.add(getItem(i));
            }
        }
        return items;
    }
}
