/*
 * Shows a list of GoodsListItem.Permission entries, one adapter_services_item2 row each: convert
 * loads the entry's img_url into the image view through GlideUtils and puts its name in the text
 * view.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterServicesItem2Binding;
import cn.fenvemex.http.api.goods.GoodsListItem;
import cn.fenvemex.utils.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ServicesAdapter2 extends BaseQuickAdapter<GoodsListItem.Permission, BaseViewHolder> {

    public ServicesAdapter2(List<GoodsListItem.Permission> data) {
        super(R.layout.adapter_services_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsListItem.Permission item) {
        // The binding is rebuilt from the holder's root view on every bind rather than kept on the
        // holder.
        AdapterServicesItem2Binding binding = AdapterServicesItem2Binding.bind(baseViewHolder.getView(R.id.root));

        GlideUtils.showImageView(binding.getRoot().getContext(), item.img_url, binding.iv);
        binding.text.setText(item.name);

    }
}
