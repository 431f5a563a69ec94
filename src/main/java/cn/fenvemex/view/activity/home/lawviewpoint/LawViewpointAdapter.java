/*
 * Binds a two-level expandable list in which each group row shows an HTML title and content plus
 * two tab labels, and each child row shows the value of a KeyValue. The group's expandElement
 * decides which tab looks selected, and isExpand() decides the tab-row margin, the bottom corners
 * and the divider. onBindChildren then sets up the nested child RecyclerView: its margins, plus a
 * timeline decoration and a footer view only for XGGD. Clicks on that footer reach the
 * OnMoreClickListener with the group position. Because every row view is recycled, each bind
 * resets the state it sets in the other branch.
 */
package cn.fenvemex.view.activity.home.lawviewpoint;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterLawViewpointChildBinding;
import cn.fenvemex.databinding.AdapterLawViewpointGroupBinding;
import cn.fenvemex.entity.LawViewpointItem;
import cn.fenvemex.http.resp.KeyValue;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.decoration.TimelineDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

/**
 * Group items are LawViewpointItem and child items are KeyValue.
 */
public class LawViewpointAdapter extends BaseExpandableAdapter<LawViewpointItem, KeyValue> {

    public LawViewpointAdapter() {
        super(R.layout.adapter_law_viewpoint_group, R.layout.adapter_law_viewpoint_child);
        // Registers both tab views as child-click ids, so their clicks come through the adapter's
        // child-click callback.
        addChildClickViewIds(R.id.tv_related, R.id.tv_tab_xgft);
    }

    @Override
    protected void bindGroup(View itemView, LawViewpointItem lawViewpointItem, int groupPosition) {
        AdapterLawViewpointGroupBinding binding = AdapterLawViewpointGroupBinding.bind(itemView);
        binding.tvTitle.setHtml(lawViewpointItem.data.complete_title);
        binding.tvContent.setHtml(lawViewpointItem.data.attr);

        // The XGFT tab is hidden when the item has no xgft data, while tvRelated stays visible.
        binding.tvTabXgft.setVisibility(EmptyUtils.isNotEmpty(lawViewpointItem.data.xgft) ? View.VISIBLE : View.GONE);
        // None leaves both tabs unselected, XGGD selects tvRelated and XGFT selects tvTabXgft, so
        // at most one tab is styled as selected.
        if (lawViewpointItem.expandElement == LawViewpointItem.ExpandElement.None) {
            setTabStyle(binding.tvRelated, false);
            setTabStyle(binding.tvTabXgft, false);
        } else if (lawViewpointItem.expandElement == LawViewpointItem.ExpandElement.XGGD) {
            setTabStyle(binding.tvRelated, true);
            setTabStyle(binding.tvTabXgft, false);
        } else if (lawViewpointItem.expandElement == LawViewpointItem.ExpandElement.XGFT) {
            setTabStyle(binding.tvRelated, false);
            setTabStyle(binding.tvTabXgft, true);
        }

        // When expanded, the tab row gets a 12dp top margin, 13dp bottom corners and no divider.
        // When collapsed, it gets a 1dp margin and square corners so that a recycled row does not
        // keep the expanded look.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.llTab.getLayoutParams();
        if (lawViewpointItem.isExpand()) {
            layoutParams.topMargin = DisplayUtil.dip2px(binding.llTab.getContext(), 12);
            // add corner
            int bottomRadius = DisplayUtil.dip2px(itemView.getContext(), 13);
            binding.getRoot().getDelegate().setCornerRadius_BL(bottomRadius);
            binding.getRoot().getDelegate().setCornerRadius_BR(bottomRadius);
            binding.vLine.setVisibility(View.GONE);
        } else {
            layoutParams.topMargin = DisplayUtil.dip2px(binding.llTab.getContext(), 1);
            // remove corner
            binding.getRoot().getDelegate().setCornerRadius_BL(0);
            binding.getRoot().getDelegate().setCornerRadius_BR(0);
            // Collapsed rows show the divider except at the last position. For example, with
            // getItemCount() of 5, position 4 hides it and positions 0 to 3 show it.
            if (groupPosition != getItemCount() - 1) {
                binding.vLine.setVisibility(View.VISIBLE);
            } else {
                binding.vLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edits the existing layout params object in place: 15dp left margin, medium font and selected
     * state when selected, and 2dp, regular font and not selected otherwise.
     */
    private void setTabStyle(TextView textView, boolean selected) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        if (selected) {
            layoutParams.leftMargin = DisplayUtil.dip2px(textView.getContext(), 15);
            FontUtil.setType(textView, FontUtil.FOUNT_TYPE.PINGFANG_MEDIUM);
            textView.setSelected(true);
        } else {
            layoutParams.leftMargin = DisplayUtil.dip2px(textView.getContext(), 2);
            FontUtil.setType(textView, FontUtil.FOUNT_TYPE.PINGFANG_REGULAR);
            textView.setSelected(false);
        }
    }


    @Override
    protected void onBindChildren(RecyclerView childRecyclerView, LawViewpointItem item, int groupPosition) {
        // The base binding runs first. The footer code below casts the child RecyclerView's
        // adapter to BaseQuickAdapter.
        super.onBindChildren(childRecyclerView, item, groupPosition);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childRecyclerView.getLayoutParams();
        if (item.isExpand()) {
            layoutParams.topMargin = DisplayUtil.dip2px(childRecyclerView.getContext(), 4);
            layoutParams.bottomMargin = DisplayUtil.dip2px(childRecyclerView.getContext(), 4);
            childRecyclerView.setLayoutParams(layoutParams);

            if (item.expandElement == LawViewpointItem.ExpandElement.XGGD) {
                // Adds the decoration only while none is attached, so rebinding the same recycled
                // RecyclerView does not stack timelines. The left inset is the circle radius plus
                // 15dp: if 3.5dp maps to 7px and 15dp to 30px, the inset is 37px.
                int count = childRecyclerView.getItemDecorationCount();
                if (count == 0) {
                    int circleRadius = DisplayUtil.dip2px(childRecyclerView.getContext(), 3.5f);
                    int leftInset = circleRadius + DisplayUtil.dip2px(childRecyclerView.getContext(), 15);
                    TimelineDecoration decoration = new TimelineDecoration(childRecyclerView.getContext(), 0, circleRadius, leftInset);
                    decoration.setExcludeEndCount(1);
                    childRecyclerView.addItemDecoration(decoration);
                }
            } else {
                // Any other expansion removes only the decoration at index 0, which assumes the
                // timeline is the single decoration attached.
                int itemDecorationCount = childRecyclerView.getItemDecorationCount();
                if (itemDecorationCount > 0) {
                    childRecyclerView.removeItemDecorationAt(0);
                }
            }
        } else {
            // Collapsed groups drop the vertical margins around the child list.
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            childRecyclerView.setLayoutParams(layoutParams);
        }

        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) childRecyclerView.getAdapter();
        // The footer is created once with a 40dp height. Later binds reuse it as the first child
        // of the footer layout.
        if (item.expandElement == LawViewpointItem.ExpandElement.XGGD) {
            AppTextView moreView;
            if (baseQuickAdapter.getFooterLayoutCount() == 0) {
                moreView = new AppTextView(childRecyclerView.getContext());
                moreView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(childRecyclerView.getContext(), 40)));
                moreView.setGravity(Gravity.CENTER);
                moreView.setText(R.string.more);
                moreView.setTextSize(14);
                moreView.setTextColor(ContextCompat.getColor(childRecyclerView.getContext(), R.color.text_primary_on));
                moreView.getDelegate().setBackgroundColor(ContextCompat.getColor(childRecyclerView.getContext(), R.color.text_primary_on_a10));
                baseQuickAdapter.addFooterView(moreView);
            } else {
                moreView = (AppTextView) baseQuickAdapter.getFooterLayout().getChildAt(0);
            }

            // The listener is replaced on every bind because the captured groupPosition changes
            // when the row is recycled for another group.
            moreView.setOnClickListener(view -> {
                ViewClickDelayUtil.clickDelay(view);
                // With no listener set, footer clicks do nothing.
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMoreClick(groupPosition);
                }
            });
        } else if (item.expandElement == LawViewpointItem.ExpandElement.XGFT) {
            // XGFT removes the footer. None leaves any existing footer untouched.
            if (baseQuickAdapter.getFooterLayoutCount() > 0) {
                baseQuickAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    protected void bindChild(RecyclerView childRecyclerView, View itemView, LawViewpointItem item, int groupPosition, KeyValue keyValue, int childPosition) {
        // Horizontal padding is reapplied on each bind: 15dp on both sides for XGGD and 0 for
        // XGFT. The top and bottom values are read back from the view.
        AdapterLawViewpointChildBinding binding = AdapterLawViewpointChildBinding.bind(itemView);
        int top = binding.tvText.getPaddingTop();
        int bottom = binding.tvText.getPaddingTop();
        if (item.expandElement == LawViewpointItem.ExpandElement.XGGD) {
            // 相关观点
            int paddingStart = DisplayUtil.dip2px(childRecyclerView.getContext(), 15);
            binding.tvText.setPadding(paddingStart, top, paddingStart, bottom);
        } else if (item.expandElement == LawViewpointItem.ExpandElement.XGFT) {
            // 相关法条
            binding.tvText.setPadding(0, top, 0, bottom);
        }
        binding.tvText.setText(keyValue.value);
    }

    private OnMoreClickListener onMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(int groupPosition);
    }
}
