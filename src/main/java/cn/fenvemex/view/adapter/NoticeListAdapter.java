/*
 * Shows a plain list of notice strings, one row per string, with each string set as that row's
 * description text.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterNoticeItemBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NoticeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.adapter_notice_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        AdapterNoticeItemBinding binding = AdapterNoticeItemBinding.bind(holder.getView(R.id.root));
        binding.tvDesc.setText(item);
    }
}
