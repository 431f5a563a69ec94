/*
 * Shows the same styled line for every row, whatever the item is, because the item is never read.
 * The line is built from a dot image, a fixed code string, a link icon and a fixed title, with 7dp
 * gaps between them.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.SpanUtils;

public class BookDetailCodeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BookDetailCodeAdapter() {
        super(R.layout.adapter_book_detail_code_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        AppTextView tvText = holder.getView(R.id.tv_text);

        // Each gap is converted from 7dp to pixels using the text view's context. The span is
        // rebuilt on every bind.
        SpanUtils spanUtils = new SpanUtils()
                .appendImage(R.drawable.dot_7dp, 2)
                .appendSpace(DisplayUtil.dip2px(tvText.getContext(), 7))
                .append("WA6.H18922")
                .appendSpace(DisplayUtil.dip2px(tvText.getContext(), 7))
                .appendImage(R.mipmap.ic_link, 2)
                .appendSpace(DisplayUtil.dip2px(tvText.getContext(), 7))
                .append("劳动合同（劳动合同纠纷）");
        holder.setText(R.id.tv_text, spanUtils.create());

    }
}
