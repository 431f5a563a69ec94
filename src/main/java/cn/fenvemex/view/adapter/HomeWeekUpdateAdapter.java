/*
 * Shows each InfoEntity in the weekly-update row layout, filling only the title and time views
 * from inform_title and add_time as they are.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.InfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeWeekUpdateAdapter extends BaseQuickAdapter<InfoEntity, BaseViewHolder> {

    public HomeWeekUpdateAdapter() {
        super(R.layout.adapter_home_week_update_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoEntity itemEntity) {
        baseViewHolder.setText(R.id.tv_title, itemEntity.inform_title);
        baseViewHolder.setText(R.id.tv_time, itemEntity.add_time);

    }
}
