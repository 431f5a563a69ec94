/*
 * Lists the deepest catalog level: the first row links to all of the parent's cases, and every
 * later row shows a child together with its case count.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterTtmLastLevelItemBinding;
import cn.fenvemex.entity.TianTongCatalogItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TianTongCodeLastLevelAdapter extends BaseQuickAdapter<TianTongCatalogItem, BaseViewHolder> {

    public TianTongCodeLastLevelAdapter() {
        super(R.layout.adapter_ttm_last_level_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TianTongCatalogItem item) {
        AdapterTtmLastLevelItemBinding binding = AdapterTtmLastLevelItemBinding.bind(baseViewHolder.getView(R.id.root));

        // Row 0 reads 查看<name>全部案例 (view all cases); a later row named A with count 12 reads
        // A(12).
        if (getItemPosition(item) == 0) {
            binding.tvText.setText("查看" + item.getName() + "全部案例");
        } else {
            binding.tvText.setText(item.getName() + "(" + item.count + ")");
        }

    }

}
