/*
 * Binds an expandable list of rulings where each group row shows HTML titles and four tabs, and
 * the child list shows the HTML text of the active tab. Tapping a tab stores the choice in the
 * item's expand element and rebinds the row. bindGroup then draws the indicator under that tab and
 * sets the card's bottom corners, while bindChild picks the matching field, formats it with link
 * and image support and caps the scroll area height. Taps on links inside the HTML go to an
 * optional listener set from outside.
 */
package cn.fenvemex.view.adapter;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterAdjudgeRuleChildrenBinding;
import cn.fenvemex.databinding.AdapterAdjudgeRuleGroupBinding;
import cn.fenvemex.entity.AdjudgeRuleItem;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.htmltextview.HtmlFormatter;
import cn.fenvemex.view.widget.htmltextview.HtmlFormatterBuilder;
import cn.fenvemex.view.widget.htmltextview.HtmlHttpImageGetter;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.SpanUtils;

import org.xml.sax.Attributes;

public class AdjudgeRuleAdapter extends BaseExpandableAdapter<AdjudgeRuleItem, String> {


    /**
     * Optional receiver for link taps in child HTML; while null, taps are reported as unhandled.
     */
    private OnHtmlLinkClickListener mOnHtmlLinkClickListener;

    public AdjudgeRuleAdapter() {
        super(R.layout.adapter_adjudge_rule_group, R.layout.adapter_adjudge_rule_children);
    }

    @Override
    protected void bindGroup(View itemView, AdjudgeRuleItem item, int position) {
        AdapterAdjudgeRuleGroupBinding binding = AdapterAdjudgeRuleGroupBinding.bind(itemView);

        binding.tvTitle.setHtml(item.data.alyz_title);
        binding.tvContent1.setHtml(item.data.al_title);

        // Drops the midnight time suffix from the intro text; if alyz_intro is null, replace
        // throws and the catch sets the null value as is.
        try {
            binding.tvContent2.setText(item.data.alyz_intro.replace(" 00:00:00", ""));
        } catch (Exception e) {
            binding.tvContent2.setText(item.data.alyz_intro);
        }

        // Each tab's visibility follows whether its source field is non-empty; the case essence
        // tab's visibility is not set here.
        binding.vAdjudgeRule.setVisibility(EmptyUtils.isNotEmpty(item.data.alyz_content) ? View.VISIBLE : View.GONE);
        binding.vAdjudgeRule.setOnClickListener(view -> {
            // Tapping the active tab collapses it back to None, and tapping any other tab makes
            // that tab active; the next three tabs repeat this toggle.
            if (item.getExpandElement() == AdjudgeRuleItem.ExpandElement.AdjudgeRule) {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.None);
            } else {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.AdjudgeRule);
            }
            // Rebinds this row so the indicator, corners and child content follow the new expand
            // element; position is the value captured when this row was bound.
            notifyItemChanged(position);
        });

        binding.vCourtComments.setVisibility(EmptyUtils.isNotEmpty(item.data.fypl) ? View.VISIBLE : View.GONE);
        binding.vCourtComments.setOnClickListener(view -> {
            if (item.getExpandElement() == AdjudgeRuleItem.ExpandElement.CourtComments) {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.None);
            } else {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.CourtComments);
            }
            notifyItemChanged(position);
        });

        binding.vCaseEssence.setOnClickListener(view -> {
            if (item.getExpandElement() == AdjudgeRuleItem.ExpandElement.CaseEssence) {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.None);
            } else {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.CaseEssence);
            }
            notifyItemChanged(position);
        });

        binding.vKeyword.setVisibility(EmptyUtils.isNotEmpty(item.data.keyword) ? View.VISIBLE : View.GONE);
        binding.vKeyword.setOnClickListener(view -> {
            if (item.getExpandElement() == AdjudgeRuleItem.ExpandElement.Keyword) {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.None);
            } else {
                item.setExpandElement(AdjudgeRuleItem.ExpandElement.Keyword);
            }
            notifyItemChanged(position);
        });


        // Maps the active tab to its slot in v_arr below; None keeps -1, so no tab gets the
        // indicator line.
        int index = -1;
        switch (item.getExpandElement()) {
            case AdjudgeRule:
                index = 0;
                break;
            case CourtComments:
                index = 1;
                break;
            case CaseEssence:
                index = 2;
                break;
            case Keyword:
                index = 3;
                break;
        }

        AppTextView[] v_arr = {binding.vAdjudgeRule, binding.vCourtComments, binding.vCaseEssence, binding.vKeyword};
        for (int i = 0; i < v_arr.length; i++) {
            AppTextView view = v_arr[i];
            int res = i == index ? R.drawable.indicator_h_line : R.drawable.indicator_h_line_none;
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, res);
        }


        // Expanded rows get 10dp bottom corners and hide vLine; collapsed rows get a radius of 0
        // and show vLine.
        int radius = 0;
        if (item.isExpand()) {
            //open
            radius = DisplayUtil.dip2px(itemView.getContext(), 10);
            binding.vLine.setVisibility(View.GONE);
        } else {
            binding.vLine.setVisibility(View.VISIBLE);
        }

        //corner
        binding.getRoot().getDelegate().setCornerRadius_BL(radius);
        binding.getRoot().getDelegate().setCornerRadius_BR(radius);


    }

    /**
     * Runs the base binding first, then gives the child list a rounded background and enables
     * nested scrolling; fixed size is off because the child height changes with the selected tab's
     * text.
     */
    @Override
    protected void onBindChildren(RecyclerView rv_child, AdjudgeRuleItem item, int groupPosition) {
        super.onBindChildren(rv_child, item, groupPosition);

        rv_child.setBackgroundResource(R.drawable.shape_corner10_space_bg);


        rv_child.setNestedScrollingEnabled(true);
        rv_child.setHasFixedSize(false);
    }

    /**
     * Picks the HTML source from the group's active tab: None yields an empty string, and case
     * essence gets a fixed placeholder message.
     */
    @Override
    protected void bindChild(RecyclerView rv, View itemView, AdjudgeRuleItem group, int groupPosition, String child, int holderPosition) {
        AdapterAdjudgeRuleChildrenBinding binding = AdapterAdjudgeRuleChildrenBinding.bind(itemView);

        String html = "";

        switch (group.getExpandElement()) {
            case None:
                html = "";
                break;
            case AdjudgeRule:
                html = group.data.alyz_content;
                break;
            case CourtComments:
                html = group.data.fypl;
                break;
            case CaseEssence:
                html = "暂未对接数据";
                break;
            case Keyword:
                html = group.data.keyword;
                break;
        }

        // Null or empty text takes the else branch and shows the empty2 string resource without
        // any formatting.
        if (EmptyUtils.isNotEmpty(html)) {

            // Parses the HTML into spans, loads images into tvText through HtmlHttpImageGetter and
            // routes anchor taps through the lambda below.
            Spanned spanned = HtmlFormatter.formatHtml(
                    new HtmlFormatterBuilder()
                            .setHtml(html)
                            .setImageGetter(new HtmlHttpImageGetter(binding.tvText, true))
                            .setOnClickATagListener((widget, spannedText, href, attrs) -> {

                                // Reads the fid and tiao attributes of the tapped tag for logging;
                                // both stay empty strings when the tag has no attributes.
                                String fid = "";
                                String tiao = "";

                                if (attrs != null) {
                                    fid = attrs.getValue("fid");
                                    tiao = attrs.getValue("tiao");
                                }


                                System.out.println("onclick: spannedText=" + spannedText + ", href=" + href + ", fid=" + fid + ", tiao=" + tiao);

                                if (mOnHtmlLinkClickListener != null) {
                                    // The listener receives the raw attributes, which may be null,
                                    // and its boolean result is returned to the formatter.
                                    return mOnHtmlLinkClickListener.onHtmlLinkClick(href, attrs);
                                }
                                return false;
                            })

            );

            // Wraps the formatted spans with a bullet in the text_primary_on color, sized with
            // 3.5dp and 7dp converted to pixels.
            SpanUtils spanUtils = new SpanUtils()
                    .append(spanned)
                    .setBullet(
                            ContextCompat.getColor(itemView.getContext(), R.color.text_primary_on),
                            DisplayUtil.dip2px(itemView.getContext(), 3.5f),
                            DisplayUtil.dip2px(itemView.getContext(), 7)
                    )
            ;
            binding.tvText.setText(spanUtils.create());
            // LinkMovementMethod lets the anchor spans receive taps.
            binding.tvText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.tvText.setText(R.string.empty2);
        }

        // Runs after the text is set, because the height estimate measures whatever tvText
        // currently holds.
        resetMaxHeight(binding);
    }

    /**
     * Cached pixel values, filled on the first resetMaxHeight call while both are still zero.
     */
    private int mMaxHeight;
    private int mScreenWidth;

    /**
     * Estimates the rendered height as line count times line height, where line count is the
     * measured text width divided by the full screen width, rounded up. For example, 2500px of
     * text on a 1080px screen gives ceil(2.31) = 3 lines, and a 50px line height makes that 150px.
     * Above the 200dp cap the scroll area is fixed at the cap; otherwise it wraps its content.
     */
    private void resetMaxHeight(AdapterAdjudgeRuleChildrenBinding binding) {

        if (mMaxHeight == 0 || mScreenWidth == 0) {
            mMaxHeight = DisplayUtil.dip2px(binding.getRoot().getContext(), 200.0f);
            mScreenWidth = DisplayUtil.getScreenWidth(binding.getRoot().getContext());
        }

        ViewGroup.LayoutParams layoutParams = binding.scrollView.getLayoutParams();


        String str = binding.tvText.getText().toString();


        double v = binding.tvText.getPaint().measureText(str, 0, str.length());
        double lines = Math.ceil(v / mScreenWidth);


        Paint.FontMetrics fontMetrics = binding.tvText.getPaint().getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;


        double current_Height = textHeight * lines;

        if (current_Height > mMaxHeight) {
            //固定最大高度
            //拦截滑动事件
            binding.tvText.setInterceptTouchEvent(binding.scrollView, true);
            layoutParams.height = mMaxHeight;
        } else {

            //不拦截滑动事件
            binding.tvText.setInterceptTouchEvent(binding.scrollView, false);

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public interface OnHtmlLinkClickListener {
        /**
         * 超链接被单击
         *
         * @param href  url
         * @param attrs fid、tiao
         * @return true 处理完调过事件
         */
        boolean onHtmlLinkClick(String href, Attributes attrs);
    }

    /**
     * Replaces any earlier listener; passing null makes link taps report as unhandled.
     */
    public void setOnHtmlLinkClickListener(OnHtmlLinkClickListener onHtmlLinkClickListener) {
        mOnHtmlLinkClickListener = onHtmlLinkClickListener;
    }
}
