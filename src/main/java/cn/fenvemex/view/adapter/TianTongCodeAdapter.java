/*
 * Lists catalog items with an icon and a name; the icon comes from the TianTongCatalogEnum entry
 * found for the item's id, and the name from getName.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.TianTongCatalogItem;
import cn.fenvemex.enumeration.TianTongCatalogEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TianTongCodeAdapter extends BaseQuickAdapter<TianTongCatalogItem, BaseViewHolder> {


    public TianTongCodeAdapter() {
        super(R.layout.adapter_tian_tong_code_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TianTongCatalogItem item) {
        baseViewHolder.setImageResource(R.id.iv_icon, TianTongCatalogEnum.valueOfId(item.id).icon);
        baseViewHolder.setText(R.id.tv_text, item.getName());
    }
}
