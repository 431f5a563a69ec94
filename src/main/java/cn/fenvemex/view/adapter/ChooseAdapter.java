/*
 * Option list where each row shows text and a check icon. The icon drawable comes from the style
 * enum given at construction. Its selected state follows the item's isChecked, so the drawable's
 * selected state is what marks a checked row.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterChooseItemBinding;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChooseAdapter extends BaseQuickAdapter<ChooseItem, BaseViewHolder> {
    private CheckedStyleEnum mCheckedStyle;

    public ChooseAdapter(CheckedStyleEnum checkedStyle) {
        super(R.layout.adapter_choose_item);
        mCheckedStyle = checkedStyle;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChooseItem item) {
        // A binding is created on every bind call from the row's root view.
        AdapterChooseItemBinding binding = AdapterChooseItemBinding.bind(holder.getView(R.id.root));
        binding.tvText.setText(item.text);
        binding.ivCheck.setImageResource(mCheckedStyle.resId);
        // Set on every bind, so a recycled row cannot keep the checked state of an earlier item.
        binding.ivCheck.setSelected(item.isChecked);
    }
}
