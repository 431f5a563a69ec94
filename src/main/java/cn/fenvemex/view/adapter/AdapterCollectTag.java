/*
 * Renders a tag list whose content depends only on each row's position: the bound item is used
 * just to look up its index, which then sets the label text, the top divider and the selection.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterCollectTagItemBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AdapterCollectTag extends BaseQuickAdapter<Object, BaseViewHolder> {

    public AdapterCollectTag() {super(R.layout.adapter_collect_tag_item);}

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        int position = getItemPosition(o);

        AdapterCollectTagItemBinding binding = AdapterCollectTagItemBinding.bind(holder.getView(R.id.root));

        // Row 0 is the only row without a divider above it, and the only row marked selected.
        binding.vLineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        binding.tvText.setText("标签标签" +position);

        binding.root.setSelected(position == 0);

    }
}
