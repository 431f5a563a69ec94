/*
 * Binds InfoEntity items into the info list row, copying inform_title and add_time into the title
 * and time views, with no extra state or click handling.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.InfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InfoAdapter extends BaseQuickAdapter<InfoEntity, BaseViewHolder> {

    public InfoAdapter() {
        super(R.layout.adapter_info_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoEntity itemEntity) {
        baseViewHolder.setText(R.id.tv_title, itemEntity.inform_title);
        baseViewHolder.setText(R.id.tv_time,itemEntity.add_time);

    }
}
