/*
 * Shows journal thesis search results, each with an HTML title, an attribute line and two optional
 * tabs that expand either the summary or the keywords below the row. The open tab is stored in the
 * item's expandElement field. convert reads that field to underline the chosen tab and fill the
 * sub text, and each tab's click handler changes the field and rebinds the row. A tab hides when
 * its content is empty, and the whole tab bar hides when both tabs are empty.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.DrawableRes;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterPeriodicalThesisItemBinding;
import cn.fenvemex.http.api.periodical_thesis.PeriodicalThesisSearchResp;
import cn.fenvemex.view.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class PeriodicalThesisAdapter extends BaseQuickAdapter<PeriodicalThesisSearchResp.ResultItem, BaseViewHolder> {

    public PeriodicalThesisAdapter() {
        super(R.layout.adapter_periodical_thesis_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PeriodicalThesisSearchResp.ResultItem item) {
        AdapterPeriodicalThesisItemBinding binding = AdapterPeriodicalThesisItemBinding.bind(holder.getView(R.id.root));
        binding.tvTitle.setHtml(item.title);
        binding.tvContent.setText(item.attr);

        // Maps the expanded element to an index into vTabs below. None keeps -1, so no tab is
        // underlined; Summary is 0 and Keyword is 1.
        int selectIndex = -1;
        switch (item.expandElement) {
            case None:
                break;
            case Summary:
                selectIndex = 0;
                break;
            case Keyword:
                selectIndex = 1;
                break;
        }
        AppTextView[] vTabs = new AppTextView[]{binding.vTabSummary, binding.vTabKeyword};
        for (int i = 0; i < vTabs.length; i++) {
            // For example, with Keyword expanded selectIndex is 1, so the summary tab gets the
            // empty indicator and the keyword tab gets the line.
            @DrawableRes int resId = i == selectIndex ? R.drawable.indicator_h_line : R.drawable.indicator_h_line_none;
            vTabs[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
        }
        binding.vTabSummary.setVisibility(EmptyUtils.isNotEmpty(item.zhaiyao) ? View.VISIBLE : View.GONE);
        binding.vTabKeyword.setVisibility(EmptyUtils.isNotEmpty(item.keyword_cn) ? View.VISIBLE : View.GONE);
        // Visibility is read back from the two tabs just set, so the bar shows whenever at least
        // one of them has content.
        if (binding.vTabSummary.getVisibility() == View.VISIBLE || binding.vTabKeyword.getVisibility() == View.VISIBLE) {
            binding.llTab.setVisibility(View.VISIBLE);
        } else {
            binding.llTab.setVisibility(View.GONE);
        }

        // Sub text appears only for the expanded element. The keyword text is prefixed with a
        // Chinese label, and None hides the view entirely.
        if (item.expandElement == PeriodicalThesisSearchResp.ResultItem.ExpandElement.Summary) {
            binding.tvSubText.setVisibility(View.VISIBLE);
            binding.tvSubText.setText(item.zhaiyao);
        } else if (item.expandElement == PeriodicalThesisSearchResp.ResultItem.ExpandElement.Keyword) {
            binding.tvSubText.setVisibility(View.VISIBLE);
            binding.tvSubText.setText("中文：" + item.getFormatKeyword());
        } else {
            binding.tvSubText.setVisibility(View.GONE);
        }

        binding.vTabSummary.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Tapping the open tab closes it back to None, while tapping the other tab switches
            // straight to this one.
            if (item.expandElement != PeriodicalThesisSearchResp.ResultItem.ExpandElement.Summary) {
                item.expandElement = PeriodicalThesisSearchResp.ResultItem.ExpandElement.Summary;
            } else {
                item.expandElement = PeriodicalThesisSearchResp.ResultItem.ExpandElement.None;
            }
            // The position is looked up at click time rather than captured during binding, so it
            // reflects where the item sits in the data now.
            notifyItemChanged(getItemPosition(item));
        });

        binding.vTabKeyword.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (item.expandElement != PeriodicalThesisSearchResp.ResultItem.ExpandElement.Keyword) {
                item.expandElement = PeriodicalThesisSearchResp.ResultItem.ExpandElement.Keyword;
            } else {
                item.expandElement = PeriodicalThesisSearchResp.ResultItem.ExpandElement.None;
            }
            notifyItemChanged(getItemPosition(item));
        });
    }

}
