/*
 * Renders a tree of TreeItem nodes as nested lists, with each node drawn as one row indented by
 * its depth. A node whose children are loaded becomes the only group of its own TreeAdapter, one
 * level deeper, nested inside the parent's child row. A leaf is bound directly as a child row. All
 * levels share the checked style and the click listener. A click either toggles an expanded node
 * or passes the item to the listener.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterTreeItemBinding;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.AnimUtils;
import com.duxl.baselib.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 自定义树结构适配器
 */
public class TreeAdapter extends BaseExpandableAdapter<TreeItem, TreeItem> {
    /**
     * Repeated once per level to build the indent text in front of each row.
     */
    private final String UNIT_INDENT = "\u3000";  //全角空格
    private CheckedStyleEnum mCheckedStyle;
    /**
     * Depth of this adapter's group rows; child rows are drawn at level + 1, and each nested
     * adapter is created with the next depth.
     */
    private int level;
    private OnItemClickListener mOnItemClickListener;

    public TreeAdapter(CheckedStyleEnum checkedStyle, int level) {
        super(R.layout.adapter_tree_item, R.layout.adapter_tree_item);
        mCheckedStyle = checkedStyle;
        this.level = level;
    }

    @Override
    protected void bindGroup(View view, TreeItem item, int position) {
        AdapterTreeItemBinding binding = AdapterTreeItemBinding.bind(view.findViewById(R.id.root));
        bindItem(binding, this, item, position, level);
    }

    @Override
    protected void onBindChildren(RecyclerView recyclerView, TreeItem group, int groupPosition) {
        super.onBindChildren(recyclerView, group, groupPosition);
        // Child lists can change height when nested nodes expand or collapse, so the fixed-size
        // setting is turned off for them.
        recyclerView.setHasFixedSize(false);
    }

    @Override
    protected void bindChild(RecyclerView recyclerView, View view, TreeItem group, int groupPosition, TreeItem child, int childPosition) {
        AdapterTreeItemBinding binding = AdapterTreeItemBinding.bind(view.findViewById(R.id.root));
        //无子列表时直接显示本节点，有子列表时嵌套一个下一级的适配器
        if (EmptyUtils.isEmpty(child.getChildren())) {
            binding.llInfo.setVisibility(View.VISIBLE);
            // Notifications go to the child list's adapter, because the row lives in that list and
            // childPosition is its position there.
            bindItem(binding, recyclerView.getAdapter(), child, childPosition, level + 1);
            // Clears any nested adapter left on this recycled row from an earlier bind to a node
            // with children.
            binding.recyclerview.setAdapter(null);
        } else {
            binding.llInfo.setVisibility(View.GONE);
            // The nested adapter holds only this child as its single group, so the child's own
            // children become that adapter's children, and the same split repeats at the next
            // depth.
            TreeAdapter adapter = new TreeAdapter(mCheckedStyle, level + 1);
            // The listener is copied at creation, so a listener set later on this adapter reaches
            // nested adapters only when they are created again on rebind.
            adapter.setOnItemClickListener(mOnItemClickListener);
            List<TreeItem> list = new ArrayList<>();
            list.add(child);
            adapter.setNewInstance(list);
            binding.recyclerview.setAdapter(adapter);
        }
    }

    private void bindItem(AdapterTreeItemBinding binding, RecyclerView.Adapter adapter, TreeItem item, int position, int level) {
        binding.ivTriangle.clearAnimation();
        binding.ivTriangle.setImageResource(item.isLoading ? R.mipmap.ic_loading : R.mipmap.ic_triangle_down2);
        // The arrow points down when expanded and is turned -90 degrees when collapsed; INVISIBLE
        // rather than GONE keeps its space, so the text column stays in line.
        binding.ivTriangle.setRotation(item.isExpand ? 0 : -90);
        binding.ivTriangle.setVisibility(item.hasNextLevel() ? View.VISIBLE : View.INVISIBLE);
        // The clearAnimation call above stops a spinner left over from a recycled row before a new
        // one may start.
        if (item.isLoading) {
            AnimUtils.startAnimation(binding.ivTriangle, R.anim.loading);
        }

        String indent = "";
        // Level 2 gives two full-width spaces; level 0 leaves the indent empty.
        for (int i = 0; i < level; i++) {
            indent = indent + UNIT_INDENT;
        }
        binding.tvIndent.setText(indent);
        binding.tvText.setText(item.text);
        binding.tvText.setTextColor(ContextCompat.getColor(getContext(), item.isChecked ? R.color.text_primary_on : R.color.text_primary));
        // The icon comes from the checked style, and its selected state carries the checked flag.
        binding.ivCheck.setImageResource(mCheckedStyle.resId);
        binding.ivCheck.setSelected(item.isChecked);
        // A node with loaded children toggles expansion and redraws its row. A node with a further
        // level but no loaded children goes to onTriangle. A leaf goes to onItemClick. The last
        // two cases do nothing when no listener is set.
        binding.tvText.setOnClickListener(v -> {
            if (EmptyUtils.isNotEmpty(item.getChildren())) {
                item.isExpand = !item.isExpand;
                adapter.notifyItemChanged(position);
            } else if (item.hasNextLevel) {
                if (EmptyUtils.isNotNull(mOnItemClickListener)) {
                    mOnItemClickListener.onTriangle(item);
                }
            } else {
                if (EmptyUtils.isNotNull(mOnItemClickListener)) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        // The check icon always reports onItemClick, even for nodes that could expand.
        binding.ivCheck.setOnClickListener(v -> {
            if (EmptyUtils.isNotNull(mOnItemClickListener)) {
                mOnItemClickListener.onItemClick(item);
            }
        });
        // Same three-way branch as the text click, so the arrow and the text act alike.
        binding.ivTriangle.setOnClickListener(v -> {
            if (EmptyUtils.isNotEmpty(item.getChildren())) {
                item.isExpand = !item.isExpand;
                adapter.notifyItemChanged(position);
            } else if (item.hasNextLevel) {
                if (EmptyUtils.isNotNull(mOnItemClickListener)) {
                    mOnItemClickListener.onTriangle(item);
                }
            } else {
                if (EmptyUtils.isNotNull(mOnItemClickListener)) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick gets leaf taps and check-icon taps; onTriangle gets taps on nodes that have a
     * further level but no loaded children yet.
     */
    public interface OnItemClickListener {
        void onItemClick(TreeItem item);

        void onTriangle(TreeItem item);
    }
}
