/*
 * Shows the search categories of a popup. The entry whose position equals the checked position
 * given at construction is highlighted with the "on" colour and a medium font weight, and every
 * other entry uses the regular colour and font.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterPopSearchClassifyItemBinding;
import cn.fenvemex.utils.FontUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchClassifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This value is set only in the constructor and has no setter, so changing the selection means
     * building a new adapter.
     */
    private int checkedPosition;

    public SearchClassifyAdapter(List<String> list, int checkedPosition) {
        super(R.layout.adapter_pop_search_classify_item, list);
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        AdapterPopSearchClassifyItemBinding binding = AdapterPopSearchClassifyItemBinding.bind(holder.getView(R.id.root));
        binding.tvText.setText(s);
        // The row's position is looked up from the string itself. This local name shadows the
        // field, which is reached through this on the next line.
        int checkedPosition = getItemPosition(s);
        boolean checked = checkedPosition == this.checkedPosition;

        binding.tvText.setTextColor(ContextCompat.getColor(binding.root.getContext(), checked ? R.color.text_primary_on : R.color.text_primary));
        FontUtil.setType(binding.tvText, checked ? FontUtil.FOUNT_TYPE.PINGFANG_MEDIUM : FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
        // The top divider is hidden only on the first row.
        binding.vLineTop.setVisibility(getItemPosition(s) == 0 ? View.GONE : View.VISIBLE);
    }
}
