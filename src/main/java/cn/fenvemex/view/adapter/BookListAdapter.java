/*
 * Binds book search results. The cover image is loaded with Glide and the title is rendered as
 * HTML. Author and date are filled in only when the layout given to the constructor contains those
 * views, so one adapter can serve layouts with or without them.
 */
package cn.fenvemex.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.http.api.book.BookSearchResp;
import cn.fenvemex.view.widget.AppTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.NullUtils;

public class BookListAdapter extends BaseQuickAdapter<BookSearchResp.ResultItem, BaseViewHolder> {

    public BookListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookSearchResp.ResultItem item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        Glide.with(ivImg.getContext()).load(item.fengmian_pic_path).into(ivImg);
        AppTextView tvName = holder.getView(R.id.tv_name);
        tvName.setHtml(item.book_title);

        // getViewOrNull returns null when the layout lacks the view, so the author is skipped
        // instead of failing.
        TextView tvAuthor = holder.getViewOrNull(R.id.tv_author);
        if (tvAuthor != null) {
            tvAuthor.setText(NullUtils.format(item.book_author));
        }

        TextView tvDate = holder.getViewOrNull(R.id.tv_date);
        if (tvDate != null) {
            // The text "00:00:00" is removed wherever it appears. A value ending in that time
            // keeps only its date part and the space before it. Any other time of day is left as
            // it is.
            String date = NullUtils.format(item.publish_date).toString().replace("00:00:00", "");
            tvDate.setText(date);
        }
    }
}
