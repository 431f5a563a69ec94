/*
 * Lists the entries of a note, each showing a time, a title, the quoted content and the user's
 * opinion. The delete and edit buttons are registered so that taps on them reach the host's
 * child-click listener.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMyNoteDetailListItemBinding;
import cn.fenvemex.entity.NoteDetailItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyNoteDetailListAdapter extends BaseQuickAdapter<NoteDetailItem, BaseViewHolder> {

    public MyNoteDetailListAdapter() {
        super(R.layout.adapter_my_note_detail_list_item);
        addChildClickViewIds(R.id.v_del, R.id.v_edit);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoteDetailItem item) {
        // The binding is rooted at the root view, so all four text views must sit inside it.
        AdapterMyNoteDetailListItemBinding binding = AdapterMyNoteDetailListItemBinding.bind(holder.getView(R.id.root));
        binding.tvTime.setText(item.addTime);
        binding.tvTitle.setText(item.notesTitle);
        binding.tvQuoteContent.setText(item.notesContent);
        binding.tvNoteContent.setText(item.userOpinion);
    }
}
