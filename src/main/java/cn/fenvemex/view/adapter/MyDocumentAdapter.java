/*
 * Lists the user's documents in swipeable rows, each showing its creation time and title.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.MyDocumentItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyDocumentAdapter extends BaseSwipeQuickAdapter<MyDocumentItem> {

    public MyDocumentAdapter() {
        super(R.layout.adapter_my_document_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyDocumentItem item) {
        holder.setText(R.id.tv_time, item.create_time);
        holder.setText(R.id.tv_content, item.flws_title);
    }
}
