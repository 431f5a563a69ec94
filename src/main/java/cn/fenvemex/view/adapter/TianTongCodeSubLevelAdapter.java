/*
 * Builds a collapsible catalog tree in which each row shows an item and, when the item is
 * expanded, a nested RecyclerView with its children. Children of a level 1 row go into a
 * two-column grid of TianTongCodeLastLevelAdapter rows. Rows at every other level nest a new
 * instance of this adapter at level + 1 and hand it the same listener. This adapter never changes
 * isExpand itself, so the listener must toggle it and refresh the list.
 */
package cn.fenvemex.view.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterTtmSubLevelItemBinding;
import cn.fenvemex.entity.TianTongCatalogItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.flyco.roundview.RoundViewDelegate;

public class TianTongCodeSubLevelAdapter extends BaseQuickAdapter<TianTongCatalogItem, BaseViewHolder> {

    private final int maxLevel = 2;

    /**
     * onItemClick fires for "view all" rows and grid leaves, onItemExpand for ordinary rows whose
     * children should toggle.
     */
    public interface OnItemClickListener {
        void onItemClick(TianTongCatalogItem item);

        void onItemExpand(TianTongCatalogItem item);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Nesting depth: 0 for the top list and one more for each nested adapter; it sets the
     * indentation, the background and the kind of child list.
     */
    private int level = 0;

    public TianTongCodeSubLevelAdapter(int level) {
        super(R.layout.adapter_ttm_sub_level_item);
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TianTongCatalogItem item) {
        int position = getItemPosition(item);
        int lastItemPosition = getItemCount() - 1;
        AdapterTtmSubLevelItemBinding binding = AdapterTtmSubLevelItemBinding.bind(baseViewHolder.getView(R.id.root));

        RoundViewDelegate delegate = binding.getRoot().getDelegate();
        // Only top-level rows get a rounded bg_color card; nested rows stay transparent inside
        // their parent's card.
        delegate.setCornerRadius(level == 0 ? 8 : 0);
        delegate.setBackgroundColor(ContextCompat.getColor(getContext(), level == 0 ? R.color.bg_color : android.R.color.transparent));

        // The first top-level row is the "view all" entry: it shows the icon, hides the arrow and
        // the divider, and clears any nested list left over from a recycled row.
        if (position == 0 && level == 0) {
            binding.tvText.setText("查看" + item.getName() + "全部案例");
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.tvText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.contact_us_text));
            binding.ivExpand.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
            binding.recyclerviewSub.setAdapter(null);
            binding.llItem.setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                // There is no null check here, so a listener must be set before any row is
                // clicked.
                mOnItemClickListener.onItemClick(item);
            });
        } else {
            binding.ivIcon.setVisibility(View.GONE);
            // At nested levels row 0 is also "view all": it is drawn in the highlight color with
            // the arrow unrotated, and a tap opens the item.
            if (position == 0) {
                binding.tvText.setText("查看" + item.getName() + "全部案例");
                binding.tvText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_primary_on));
                binding.ivExpand.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_primary_on)));
                binding.ivExpand.setRotation(0);
                binding.llItem.setOnClickListener(v -> {
                    ViewClickDelayUtil.clickDelay(v);
                    mOnItemClickListener.onItemClick(item);
                });
            } else {
                binding.tvText.setText(item.getName());
                binding.tvText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_primary));
                binding.ivExpand.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_primary)));
                // The arrow turns -90 degrees when the item is expanded and 90 when it is
                // collapsed.
                if (item.isExpand()) binding.ivExpand.setRotation(-90);
                else binding.ivExpand.setRotation(90);
                binding.llItem.setOnClickListener(v -> {
                    ViewClickDelayUtil.clickDelay(v);
                    mOnItemClickListener.onItemExpand(item);
                });
            }
            binding.ivExpand.setVisibility(View.VISIBLE);
            // The divider is hidden on the last row, on collapsed top-level rows and on expanded
            // level-1 rows; a non-last expanded level-0 row keeps it.
            if (lastItemPosition == position || (level == 0 && !item.isExpand()) || (level == 1 && item.isExpand())) binding.vLine.setVisibility(View.GONE);
            else binding.vLine.setVisibility(View.VISIBLE);
        }
        // Each level indents by 15dp: at level 1 the text starts at 15dp and the divider at 30dp.
        int cW = dip2px(15);
        ((ViewGroup.MarginLayoutParams) binding.tvText.getLayoutParams()).leftMargin = cW * level;
        ((ViewGroup.MarginLayoutParams) binding.vLine.getLayoutParams()).leftMargin = cW * (level + 1);
        // Runs for every row, so an expanded first top-level row gets a nested list again despite
        // the earlier setAdapter(null).
        expandChildren(binding.recyclerviewSub, item);
    }

    private int dip2px(int n) {
        return DisplayUtil.dip2px(getContext(), n);
    }

    protected void expandChildren(RecyclerView recyclerView, TianTongCatalogItem item) {
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++)
            recyclerView.removeItemDecorationAt(i);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Expanded children wrap their content; collapsed ones get height 0 and no adapter, so
        // nothing nested is laid out.
        if (item.isExpand()) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            // Children of a level 1 row are the last level: a two-column grid whose first cell
            // spans both columns to hold the "view all" row.
            if (level == 1) {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                recyclerView.setLayoutManager(layoutManager);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 2 : 1;
                    }
                });
                TianTongCodeLastLevelAdapter adapter = new TianTongCodeLastLevelAdapter();
                adapter.setNewInstance(item.children);
                adapter.setOnItemClickListener(((adapter12, view, position) -> {
                    ViewClickDelayUtil.clickDelay(view);
                    mOnItemClickListener.onItemClick(adapter.getItem(position));
                }));
                recyclerView.setAdapter(adapter);
                recyclerView.setPadding(dip2px(25), 0, dip2px(15), dip2px(10));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // The listener is copied when the nested adapter is built, so a listener set later
                // reaches nested lists only after they are rebound.
                TianTongCodeSubLevelAdapter adapter = new TianTongCodeSubLevelAdapter(level + 1);
                adapter.setOnItemClickListener(mOnItemClickListener);
                adapter.setNewInstance(item.children);
                recyclerView.setAdapter(adapter);
            }
        } else {
            layoutParams.height = 0;
            recyclerView.setAdapter(null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
