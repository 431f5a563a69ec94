/*
 * Fills each swipeable row with the collected item's time and title.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMyCollect2Binding;
import cn.fenvemex.entity.CollectItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyCollectAdapterV2 extends BaseSwipeQuickAdapter<CollectItem> {

    public MyCollectAdapterV2() {
        super(R.layout.adapter_my_collect2);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectItem item) {
        // The binding is rooted at swipeContentView, so the layout needs a view with that id
        // holding both text views.
        AdapterMyCollect2Binding binding = AdapterMyCollect2Binding.bind(holder.getView(R.id.swipeContentView));
        binding.tvTime.setText(item.collection_time);
        binding.tvTitle.setText(item.collection_title);
    }
}
