package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterPopSingleChoiceItemBinding;
import cn.fenvemex.utils.FontUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.DisplayUtil;

import java.util.List;

/**
 * Popup list where only one row is highlighted, by color, background and font weight.
 */
public class SingleChoicePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is checked.
     */
    private int checkedPosition = -1;

    public SingleChoicePopAdapter(List<String> list) {
        super(R.layout.adapter_pop_single_choice_item, list);
        // Clicks on the text view reach the child-click listener when one is set, else the row's item-click listener.
        addChildClickViewIds(R.id.tv_text);
    }

    /**
     * Only stores the index; the caller must refresh the list for the new highlight to show.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String t) {
        AdapterPopSingleChoiceItemBinding binding = AdapterPopSingleChoiceItemBinding.bind(holder.getView(R.id.root));
        binding.tvText.setText(t);

        boolean checked = getItemPosition(t) == checkedPosition;
        binding.tvText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                checked ? R.color.text_primary_on : R.color.text_primary));
        binding.tvText.getDelegate().setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(),
                checked ? R.color.text_primary_on_a10 : android.R.color.transparent));
        FontUtil.setType(binding.tvText, checked ? FontUtil.FOUNT_TYPE.PINGFANG_MEDIUM : FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);

        int position = getItemPosition(t);
        // The top divider is hidden on the first row and on the checked row.
        if (checkedPosition == position || position == 0) binding.vLineTop.setVisibility(View.GONE);
        else {
            // It is also hidden on the row right after a checked row at index 1 or higher, so the
            // highlight is not cut by a line.
            boolean preChecked = position - 1 > 0 && position - 1 == checkedPosition;
            if (preChecked) binding.vLineTop.setVisibility(View.GONE);
            else binding.vLineTop.setVisibility(View.VISIBLE);
        }
        // The first row gets rounded top corners, the last row gets rounded bottom corners, and
        // the rows between get none. With a single row, only the top branch runs.
        if (getItemPosition(t) == 0) {
            binding.tvText.getDelegate().setCornerRadius_TL(DisplayUtil.dip2px(binding.tvText.getContext(), 8));
            binding.tvText.getDelegate().setCornerRadius_TR(DisplayUtil.dip2px(binding.tvText.getContext(), 8));
        } else if (getItemPosition(t) == getItemCount() - 1) {
            binding.tvText.getDelegate().setCornerRadius_BL(DisplayUtil.dip2px(binding.tvText.getContext(), 8));
            binding.tvText.getDelegate().setCornerRadius_BR(DisplayUtil.dip2px(binding.tvText.getContext(), 8));
        } else binding.tvText.getDelegate().setCornerRadius(0);
    }
}
