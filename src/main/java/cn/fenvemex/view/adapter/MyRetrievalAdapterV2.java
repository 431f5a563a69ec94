/*
 * Binds a single-type, swipeable retrieval history list in which each row shows the search time
 * and the record title.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMyRetrieval2Binding;
import cn.fenvemex.entity.RetrievalItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyRetrievalAdapterV2 extends BaseSwipeQuickAdapter<RetrievalItem> {

    public MyRetrievalAdapterV2() {
        super(R.layout.adapter_my_retrieval2);
    }

    @Override
    protected void convert(BaseViewHolder holder, RetrievalItem item) {
        // The binding is rooted at the view with id swipeContentView, and the row's text views are
        // looked up under it.
        AdapterMyRetrieval2Binding binding = AdapterMyRetrieval2Binding.bind(holder.getView(R.id.swipeContentView));
        binding.tvTime.setText(item.search_time);
        binding.tvTitle.setText(item.search_record_title);
    }

}
