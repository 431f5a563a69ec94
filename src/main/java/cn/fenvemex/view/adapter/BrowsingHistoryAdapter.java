/*
 * Swipe-enabled browsing history rows showing a title and a submit time. Holder creation and the
 * click-listener wrapping come from BaseSwipeQuickAdapter, so any listener set here must be a
 * swipe wrapper type.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.entity.BrowseHistoryItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BrowsingHistoryAdapter extends BaseSwipeQuickAdapter<BrowseHistoryItem> {

    public BrowsingHistoryAdapter() {
        super(R.layout.adapter_browsing_history);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BrowseHistoryItem item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_time, item.submitdate);
    }
}
