/*
 * Shows search suggestions as one flat list that mixes group headers and keyword rows; each item's
 * type picks both the layout and the field that supplies the text.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterAssociationalWordItemBinding;
import cn.fenvemex.databinding.AdapterAssociationalWordItemGroupBinding;
import cn.fenvemex.entity.AssociationalWordsGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AssociationalWordsAdapter extends BaseMultiItemQuickAdapter<AssociationalWordsGroup, BaseViewHolder> {

    public AssociationalWordsAdapter() {
        // 0: group header, 1: word item
        addItemType(0, R.layout.adapter_associational_word_item_group);
        addItemType(1, R.layout.adapter_associational_word_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssociationalWordsGroup item) {
        // Type 0 reads its text from item.group and type 1 from item.words, while other types
        // leave the view unbound. Both layouts are bound from their tv_text view.
        if (item.getItemType() == 0) {
            AdapterAssociationalWordItemGroupBinding binding = AdapterAssociationalWordItemGroupBinding.bind(helper.getView(R.id.tv_text));
            binding.tvText.setText(item.group.text);
        } else if (item.getItemType() == 1) {
            AdapterAssociationalWordItemBinding binding = AdapterAssociationalWordItemBinding.bind(helper.getView(R.id.tv_text));
            binding.tvText.setText(item.words.keyword);
        }
    }
}
