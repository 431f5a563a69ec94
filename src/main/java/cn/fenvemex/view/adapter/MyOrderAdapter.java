/*
 * Binds each order record onto one row of the order list. The base adapter inflates the row
 * layout, and convert copies the order number, subject, price and expiry date straight into text
 * views. The state and payment mode codes are first resolved through their enums, which supply the
 * label, colour and icon resources for the row.
 */
package cn.fenvemex.view.adapter;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMyOrderItemBinding;
import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.enumeration.OrderStateEnum;
import cn.fenvemex.enumeration.PayModeEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyOrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public MyOrderAdapter() {
        super(R.layout.adapter_my_order_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo item) {
        AdapterMyOrderItemBinding binding = AdapterMyOrderItemBinding.bind(holder.getView(R.id.root));
        binding.tvOrderNo.setText(item.out_trade_no);
        // The raw state code is turned into an enum so the row shows that enum's string resource
        // instead of the bare value.
        OrderStateEnum stateEnum = OrderStateEnum.valueOfState(item.state);
        binding.tvOrderState.setText(stateEnum.textId);
        binding.tvGoodsName.setText(item.subject);
        binding.tvOrderPrice.setText(item.total_price);
        PayModeEnum payModeEnum = PayModeEnum.valueOfMode(item.pay_mode);
        binding.tvPayType.setText(payModeEnum.textId);
        // The enum holds a colour resource id, so it is resolved to an actual colour through the
        // adapter's context before it is applied.
        binding.tvPayType.setTextColor(ContextCompat.getColor(getContext(), payModeEnum.color_2));
        binding.ivPayType.setImageResource(payModeEnum.icon);
        binding.tvTime.setText(item.expiry_date);
    }

}
