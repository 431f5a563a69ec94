/*
 * Binds outline-zone results: title, intro and a tag that is shown only when non-empty. The book
 * name and content title appear only when the public outlineZone field equals books. That field
 * should be set before rows are bound.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterFxOutlineZoneItemBinding;
import cn.fenvemex.enumeration.FxOutlineZoneEnum;
import cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.EmptyUtils;

public class FxOutlineZoneAdapter extends BaseQuickAdapter<GetKeyWordDetailLinkFileListResp.Item, BaseViewHolder> {
    public FxOutlineZoneEnum outlineZone;//用于判断是否为书籍

    public FxOutlineZoneAdapter() {
        super(R.layout.adapter_fx_outline_zone_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetKeyWordDetailLinkFileListResp.Item item) {
        AdapterFxOutlineZoneItemBinding binding = AdapterFxOutlineZoneItemBinding.bind(holder.getView(R.id.root));
        binding.tvTitle.setText(item.title);
        binding.tvContent.setText(item.intro);
        binding.tvTag.setText(item.stroreingkey);
        // Hidden when empty so the row leaves no blank tag space.
        binding.tvTag.setVisibility(EmptyUtils.isNotEmpty(item.stroreingkey) ? View.VISIBLE : View.GONE);
        // A null outlineZone, or any value other than books, takes the else branch and hides the
        // book fields.
        if (outlineZone == FxOutlineZoneEnum.books) {
            binding.tvBookName.setText(item.bookName);
            binding.tvFltsNeiRongTitle.setText(item.fltsNeiRongTitle);
            binding.tvBookName.setVisibility(View.VISIBLE);
            binding.tvFltsNeiRongTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvBookName.setVisibility(View.GONE);
            binding.tvFltsNeiRongTitle.setVisibility(View.GONE);
        }
    }
}
