/*
 * Shows first-level catalog entries with an icon and a name, and highlights one checked row.
 * setCheckPosition records the new index and redraws the old and new rows. convert then marks the
 * matching row selected and tints its icon and text with the highlight color, while other rows use
 * the plain text color.
 */
package cn.fenvemex.view.adapter;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterTtmLevel01ItemBinding;
import cn.fenvemex.entity.TianTongCatalogItem;
import cn.fenvemex.enumeration.TianTongCatalogEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TianTongCodeLevel01Adapter extends BaseQuickAdapter<TianTongCatalogItem, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted before any call.
     */
    private int mCheckPosition;

    public TianTongCodeLevel01Adapter() {
        super(R.layout.adapter_ttm_level01_item);
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    public void setCheckPosition(int checkPosition) {
        // The previous index is kept so its row can redraw unhighlighted; setting the same index
        // redraws that row twice.
        int p = mCheckPosition;
        mCheckPosition = checkPosition;
        notifyItemChanged(p);
        notifyItemChanged(mCheckPosition);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TianTongCatalogItem item) {
        AdapterTtmLevel01ItemBinding binding = AdapterTtmLevel01ItemBinding.bind(baseViewHolder.getView(R.id.root));

        binding.ivIcon.setImageResource(TianTongCatalogEnum.valueOfId(item.id).icon);
        binding.tvText.setText(item.getName());

        int position = getItemPosition(item);
        // Both branches set every property, so a recycled row never keeps the highlight of an
        // earlier item.
        if (mCheckPosition == position) {
            binding.getRoot().setSelected(true);
            binding.ivIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.text_primary_on)));
            binding.tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary_on));
        } else {
            binding.getRoot().setSelected(false);
            binding.ivIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.text_primary)));
            binding.tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
        }
    }
}
