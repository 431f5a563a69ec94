/*
 * Lists notes in swipeable rows, each showing when it was added and its title.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.NoteItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyNoteAdapter extends BaseSwipeQuickAdapter<NoteItem> {

    public MyNoteAdapter() {
        super(R.layout.adapter_my_note_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoteItem item) {
        holder.setText(R.id.tv_time, item.add_time);
        holder.setText(R.id.tv_content, item.notes_title);
    }

}
