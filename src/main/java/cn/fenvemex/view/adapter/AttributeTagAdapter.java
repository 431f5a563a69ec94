/*
 * Shows name and value pairs as label rows and passes every name view the same longest-name text,
 * taken from the current data.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterAttributeTagItemBinding;
import cn.fenvemex.entity.AttributeTagItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 标签Adapter
 */
public class AttributeTagAdapter extends BaseQuickAdapter<AttributeTagItem, BaseViewHolder> {

    public AttributeTagAdapter() {
        super(R.layout.adapter_attribute_tag_item);
    }

    /**
     * Longest name so far plus a full-width colon. It is never reset, so it only grows across
     * setNewInstance calls. A name replaces it only when the name is longer than the stored text,
     * colon included: 'abc' keeps 'ab：', but 'abcd' replaces it.
     */
    private String mMaxPlaceWidthText = "";


    @Override
    public void setNewInstance(List<AttributeTagItem> data) {
        super.setNewInstance(data);

        for (AttributeTagItem c : data) {
            if (c.name.length() > mMaxPlaceWidthText.length()) {
                mMaxPlaceWidthText = c.name + "：";
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttributeTagItem item) {

        AdapterAttributeTagItemBinding binding = AdapterAttributeTagItemBinding.bind(holder.getView(R.id.root));

        binding.tvName.setText(item.name + "：");
        binding.tvName.setPlaceWidthText(mMaxPlaceWidthText);

        // endsWith throws on a null value; the catch then sets the null value and prints the stack
        // trace.
        try {
            if (item.value.endsWith("00:00:00")) {
                binding.tvValue.setText(item.value.replace("00:00:00", ""));
            } else {
                binding.tvValue.setText(item.value);
            }
        } catch (Exception e) {
            binding.tvValue.setText(item.value);
            e.printStackTrace();
        }

    }
}
