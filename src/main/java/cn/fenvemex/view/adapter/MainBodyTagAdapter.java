/*
 * Shows a list of tag strings with at most one highlighted. An item is drawn checked when its
 * position in the data equals the stored check position, which switches its background and text
 * colors; the start value of -1 highlights none.
 */
package cn.fenvemex.view.adapter;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMainBodyTagItemBinding;
import cn.fenvemex.view.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MainBodyTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int mCheckPosition = -1;

    public MainBodyTagAdapter() {
        super(R.layout.adapter_main_body_tag_item);
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    public void setCheckPosition(int checkPosition) {
        // Only stores the value; rows keep their old colors until the caller notifies the adapter.
        this.mCheckPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        AdapterMainBodyTagItemBinding binding = AdapterMainBodyTagItemBinding.bind(holder.getView(R.id.root));
        AppTextView root = binding.root;
        root.setText(item);
        // The check is made on the item's position in the data list, not on the string itself.
        boolean checked = getItemPosition(item) == mCheckPosition;
        binding.root.getDelegate().setBackgroundColor(ContextCompat.getColor(root.getContext(), checked ? R.color.main_body_tag_item_on_bg : R.color.main_body_tag_item_bg));
        root.setTextColor(ContextCompat.getColor(root.getContext(), checked ? R.color.main_body_tag_item_on : R.color.main_body_tag_item));
    }

}
