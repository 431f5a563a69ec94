/*
 * Expandable adapter whose rows can be wrapped in swipe views that share one exclusive group. View
 * creation picks wrapped or plain inflation for each level. Binding unwraps the swipe content view
 * before handing it to subclasses. Each listener setter accepts only the swipe wrapper types and
 * hands them the same group before registering; by default only child rows are wrapped.
 */
package cn.fenvemex.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.swipe.OnExpandItemChildClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.OnExpandItemClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.OnItemClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.SwipeViewHolder;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

public abstract class BaseSwipeExpandableAdapter<G extends BaseExpandableAdapter.GroupItemEntity<C>, C> extends BaseExpandableAdapter<G, C> {

    /**
     * One group shared by every wrapper created here and by every listener registered, so swipe
     * state across all rows is coordinated through it.
     */
    private SwipeConsumerExclusiveGroup exclusiveGroup = new SwipeConsumerExclusiveGroup(true);

    public BaseSwipeExpandableAdapter(int groupLayoutResId, int childLayoutResId) {
        super(groupLayoutResId, childLayoutResId);
        // Registers the content and delete areas as clickable in both group rows and child rows,
        // so taps on them reach the child click listeners.
        addChildClickViewIds(R.id.swipeContentView, R.id.swipeDelView);
        addChildItemChildClickViewIds(R.id.swipeContentView, R.id.swipeDelView);
    }

    /**
     * Subclasses override this and isChildSupportSwipe to choose which level is wrapped; the
     * defaults give plain groups and swipeable children.
     */
    protected boolean isGroupSupportSwipe() {
        return false;
    }

    protected boolean isChildSupportSwipe() {
        return true;
    }

    @Override
    protected View onCreateGroupView(ViewGroup parent, int groupLayoutResId) {
        if (isGroupSupportSwipe()) {
            return SwipeViewHolder.createViewWrapper(exclusiveGroup, parent, groupLayoutResId);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(groupLayoutResId, parent, false);
        }
    }

    @Override
    protected View onCreateChildView(ViewGroup parent, int childLayoutResId) {
        if (isChildSupportSwipe()) {
            return SwipeViewHolder.createViewWrapper(exclusiveGroup, parent, childLayoutResId);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(childLayoutResId, parent, false);
        }
    }

    /**
     * A wrapped row holds the layout under swipeContentView, while a plain inflated row lacks that
     * id and is used as is, so subclasses bind against their own layout's views either way.
     */
    @Override
    protected void bindGroup(final View itemView, G item, int position) {

        View content = itemView.findViewById(R.id.swipeContentView);
        View root = itemView;
        if (content != null) {
            root = content;
        }

        bindGroupWithoutSwipe(root, item, position);
    }

    /**
     * Receives the swipe content view when the group is wrapped, and the whole row otherwise.
     */
    protected abstract void bindGroupWithoutSwipe(final View itemView, G item, int position);

    @Override
    protected void bindChild(RecyclerView recyclerView, View itemView, G parent, int groupPosition, C item, int childPosition) {
        View content = itemView.findViewById(R.id.swipeContentView);
        View root = itemView;
        if (content != null) {
            root = content;
        }
        bindChildWithoutSwipe(recyclerView, root, parent, groupPosition, item, childPosition);
    }

    protected abstract void bindChildWithoutSwipe(RecyclerView recyclerView, View itemView, G parent, int groupPosition, C item, int childPosition);

    /**
     * A listener of any other type, null included, throws IllegalArgumentException; the shared
     * group is set on the listener before the base class registers it. The other three setters
     * follow the same rule.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (!(listener instanceof OnItemClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnItemClickSwipeWrapListener类型的listener");
        }
        ((OnItemClickSwipeWrapListener) listener).setExclusiveGroup(exclusiveGroup);
        super.setOnItemClickListener(listener);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        if (!(listener instanceof OnItemChildClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnItemChildClickSwipeWrapListener类型的listener");
        }
        ((OnItemChildClickSwipeWrapListener) listener).setExclusiveGroup(exclusiveGroup);
        super.setOnItemChildClickListener(listener);
    }

    @Override
    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        if (!(listener instanceof OnExpandItemClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnExpandItemClickSwipeWrapListener类型的listener");
        }
        ((OnExpandItemClickSwipeWrapListener) listener).setExclusiveGroup(exclusiveGroup);
        super.setOnChildItemClickListener(listener);
    }

    @Override
    public void setOnChildItemChildClickListener(OnChildItemChildClickListener listener) {
        if (!(listener instanceof OnExpandItemChildClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnExpandItemChildClickSwipeWrapListener类型的listener");
        }
        ((OnExpandItemChildClickSwipeWrapListener) listener).setExclusiveGroup(exclusiveGroup);
        super.setOnChildItemChildClickListener(listener);
    }
}
