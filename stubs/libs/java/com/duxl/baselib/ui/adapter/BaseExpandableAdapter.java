// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A list of groups. Each row is the group view followed by a nested list (its adapter is a
 * BaseQuickAdapter) of the group's children, shown only while the group is expanded
 * (GroupItemEntity.isExpand()). Group clicks go through the usual BaseQuickAdapter listeners;
 * child clicks go to the OnChildItem* listeners with (childPosition, groupPosition).
 */
public abstract class BaseExpandableAdapter<G extends BaseExpandableAdapter.GroupItemEntity<C>, C> extends BaseQuickAdapter<G, BaseViewHolder> {

    private final int mGroupLayoutResId;
    private final int mChildLayoutResId;
    private final LinkedHashSet<Integer> mChildItemChildClickViewIds = new LinkedHashSet<>();
    private OnChildItemClickListener mOnChildItemClickListener;
    private OnChildItemChildClickListener mOnChildItemChildClickListener;

    public BaseExpandableAdapter(int groupLayoutResId, int childLayoutResId) {
        super(groupLayoutResId);
        mGroupLayoutResId = groupLayoutResId;
        mChildLayoutResId = childLayoutResId;
    }

    protected abstract void bindGroup(View itemView, G item, int position);

    protected abstract void bindChild(RecyclerView recyclerView, View itemView, G group, int groupPosition, C child, int childPosition);

    protected View onCreateGroupView(ViewGroup parent, int groupLayoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(groupLayoutResId, parent, false);
    }

    protected View onCreateChildView(ViewGroup parent, int childLayoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(childLayoutResId, parent, false);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(onCreateGroupView(root, mGroupLayoutResId));
        RecyclerView children = new RecyclerView(parent.getContext());
        children.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        children.setNestedScrollingEnabled(false);
        children.setAdapter(new ChildAdapter(children));
        root.addView(children, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW) return;
        int groupPosition = position - getHeaderLayoutCount();
        G item = getItem(groupPosition);
        ViewGroup root = (ViewGroup) holder.itemView;
        bindGroup(root.getChildAt(0), item, groupPosition);
        onBindChildren((RecyclerView) root.getChildAt(1), item, groupPosition);
    }

    @Override
    protected void convert(BaseViewHolder holder, G item) {
        // Rows are bound in onBindViewHolder, which knows the group's position.
    }

    /**
     * Shows the children list while the group is expanded and fills it with the group's
     * children.
     */
    @SuppressWarnings("unchecked")
    protected void onBindChildren(RecyclerView recyclerView, G item, int groupPosition) {
        List<C> children = item.getChildren();
        boolean show = item.isExpand() && children != null && !children.isEmpty();
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        ChildAdapter adapter = (ChildAdapter) recyclerView.getAdapter();
        adapter.mGroup = item;
        adapter.mGroupPosition = groupPosition;
        adapter.setNewInstance(show ? children : new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    public void addChildItemChildClickViewIds(int... viewIds) {
        for (int id : viewIds) mChildItemChildClickViewIds.add(id);
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        mOnChildItemClickListener = listener;
    }

    public void setOnChildItemChildClickListener(OnChildItemChildClickListener listener) {
        mOnChildItemChildClickListener = listener;
    }

    /**
     * The adapter of one group's children list.
     */
    private class ChildAdapter extends BaseQuickAdapter<C, BaseViewHolder> {
        private final RecyclerView mRecyclerView;
        private G mGroup;
        private int mGroupPosition;

        ChildAdapter(RecyclerView recyclerView) {
            super(mChildLayoutResId);
            mRecyclerView = recyclerView;
            for (int id : mChildItemChildClickViewIds) addChildClickViewIds(id);
            setOnItemClickListener((adapter, view, position) -> {
                if (mOnChildItemClickListener != null) {
                    mOnChildItemClickListener.onItemClick(BaseExpandableAdapter.this, view, position, mGroupPosition);
                }
            });
            setOnItemChildClickListener((adapter, view, position) -> {
                if (mOnChildItemChildClickListener != null) {
                    mOnChildItemChildClickListener.onItemChildClick(BaseExpandableAdapter.this, view, position, mGroupPosition);
                }
            });
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(onCreateChildView(parent, mChildLayoutResId));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type == HEADER_VIEW || type == FOOTER_VIEW) return;
            int childPosition = position - getHeaderLayoutCount();
            bindChild(mRecyclerView, holder.itemView, mGroup, mGroupPosition, getItem(childPosition), childPosition);
        }

        @Override
        protected void convert(BaseViewHolder holder, C item) {
            // Children are bound in onBindViewHolder, which knows the child's position.
        }
    }

    /**
     * A group row's data: its children and whether they are shown.
     */
    public interface GroupItemEntity<C> {
        List<C> getChildren();

        boolean isExpand();
    }

    public interface OnChildItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int childPosition, int groupPosition);
    }

    public interface OnChildItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int childPosition, int groupPosition);
    }
}
