/*
 * Shows swipeable search history rows, each with a tag naming the searched library, the keyword
 * and the search time. The tag background is a translucent version of the highlight colour.
 */
package cn.fenvemex.view.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.entity.SearchHistoryItem;
import cn.fenvemex.utils.ColorUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;

public class SearchHistoryAdapter extends BaseSwipeQuickAdapter<SearchHistoryItem> {

    private int mTagBgColor;

    public SearchHistoryAdapter() {
        super(R.layout.adapter_search_history);
    }

    private void ensureTagBgColor(Context context) {
        mTagBgColor = ContextCompat.getColor(context, R.color.text_primary_on);
        // Keeps the highlight colour's hue but sets its alpha to 0.2, which gives a pale tint
        // behind the tag text.
        mTagBgColor = ColorUtils.changeAlpha(mTagBgColor, 0.2f);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistoryItem item) {
        RoundTextView tvTag = holder.getView(R.id.tv_tag);
        // The colour is recomputed on every bind from the tag's context; the field only carries it
        // from this call to the next line.
        ensureTagBgColor(tvTag.getContext());
        tvTag.getDelegate().setBackgroundColor(mTagBgColor);

        holder.setText(R.id.tv_tag, item.search_lib);
        holder.setText(R.id.tv_title, item.keyword);
        holder.setText(R.id.tv_time, item.search_time);
    }
}
