/*
 * Timeline rows that show each item's time as plain text and its content as HTML through
 * AppTextView.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterEvolutionItemBinding;
import cn.fenvemex.entity.EvolutionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EvolutionAdapter extends BaseQuickAdapter<EvolutionItem, BaseViewHolder> {

    public EvolutionAdapter() {
        super(R.layout.adapter_evolution_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EvolutionItem evolutionItem) {
        AdapterEvolutionItemBinding binding = AdapterEvolutionItemBinding.bind(holder.getView(R.id.root));
        binding.tvTime.setText(evolutionItem.time);
        // Content goes through setHtml, so markup in the content is rendered rather than shown as
        // text.
        binding.tvContent.setHtml(evolutionItem.content);
    }
}
