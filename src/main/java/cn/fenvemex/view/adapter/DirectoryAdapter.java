/*
 * Directory list shown as a tree. Each name is rendered as HTML, indented in steps of 20dp per
 * level, and coloured by its checked flag.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterDirectoryItemBinding;
import cn.fenvemex.entity.BookDirectoryItem;
import cn.fenvemex.view.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.DisplayUtil;

public class DirectoryAdapter extends BaseQuickAdapter<BookDirectoryItem, BaseViewHolder> {

    public DirectoryAdapter() {
        super(R.layout.adapter_directory_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookDirectoryItem directoryItem) {
        AdapterDirectoryItemBinding binding = AdapterDirectoryItemBinding.bind(holder.getView(R.id.root));
        binding.root.setHtml(directoryItem.name);

        // One indent step. For example, level 2 gives 40dp of left padding and level 0 gives none.
        int paddingLeft = DisplayUtil.dip2px(binding.root.getContext(), 20);
        // Both branches set a colour because holders are recycled. Setting it only for checked
        // rows would leave the highlight on reused rows.
        if (directoryItem.isChecked) {
            binding.root.setTextColor(ContextCompat.getColor(binding.root.getContext(), R.color.text_primary_on));
        } else {
            binding.root.setTextColor(ContextCompat.getColor(binding.root.getContext(), R.color.text_primary));
        }
        // Only the left padding changes. Top, right and bottom are read back from the view, so the
        // layout's values are kept.
        binding.root.setPadding(paddingLeft * directoryItem.getLevel(), binding.root.getPaddingTop(), binding.root.getPaddingRight(), binding.root.getPaddingBottom());
    }
}
