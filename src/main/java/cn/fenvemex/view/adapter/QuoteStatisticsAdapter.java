/*
 * Shows quote statistics entries as HTML text, optionally followed by a link carrying a case
 * count. A single listener for link clicks is passed on to every row.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdpaterQuoteStatisticsItemBinding;
import cn.fenvemex.entity.QuoteStatisticsItem;
import cn.fenvemex.view.widget.htmltextview.OnClickATagListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QuoteStatisticsAdapter extends BaseQuickAdapter<QuoteStatisticsItem, BaseViewHolder> {

    /**
     * Prefix of the href placed in the appended link; the count is joined after it.
     */
    public static final String anLiLink = "link.anli.html?count=";
    private String mStatuteGidCount;
    private OnClickATagListener mOnClickATagListener;

    public QuoteStatisticsAdapter(String statuteGidCount) {
        super(R.layout.adpater_quote_statistics_item);
        mStatuteGidCount = statuteGidCount;
    }

    public void setOnClickATagListener(OnClickATagListener listener) {
        mOnClickATagListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuoteStatisticsItem item) {
        AdpaterQuoteStatisticsItemBinding binding = AdpaterQuoteStatisticsItemBinding.bind(holder.getView(R.id.root));
        String text = item.value.fulltext_html;
        // When a count was given at construction, a link is appended after a non-breaking space.
        // For example, a count of 12 gives link text 案例12篇.
        if (mStatuteGidCount != null) {
            text = text + "&nbsp;" + "<a href='" + anLiLink + "=" + mStatuteGidCount + "'>案例" + mStatuteGidCount + "篇</a>";
        }
        binding.tvText.setHtml(text);
        // The top divider is hidden only for the first row.
        binding.vLineTop.setVisibility(getItemPosition(item) == 0 ? View.GONE : View.VISIBLE);

        // The listener is set on every bind, so rows bound after setOnClickATagListener use the
        // new listener, while rows already on screen keep the old one until they are rebound.
        binding.tvText.setOnClickATagListener(mOnClickATagListener);
    }

}
