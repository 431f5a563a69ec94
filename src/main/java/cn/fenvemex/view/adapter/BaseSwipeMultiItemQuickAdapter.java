/*
 * Multi-type quick adapter that wraps rows in swipe views for each view type whose subclass
 * supplies a swipe layout, keeping all of them in one exclusive group. The content and delete
 * areas report child clicks. Both click listener setters demand the swipe wrapper listener types
 * and hand each the shared group.
 */
package cn.fenvemex.view.adapter;

import android.view.ViewGroup;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.OnItemClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.SwipeViewHolder;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseSwipeMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    private SwipeConsumerExclusiveGroup exclusiveGroup = new SwipeConsumerExclusiveGroup(true);

    public BaseSwipeMultiItemQuickAdapter() {
        addChildClickViewIds(R.id.swipeDelView);
        addChildClickViewIds(R.id.swipeContentView);
    }

    /**
     * Package-private, so only subclasses in this package can implement it; returning zero or a
     * negative value keeps the base holder creation for that view type.
     */
    abstract int getSwipeItemLayoutResId(int viewType);

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int swipeItemLayoutResId = getSwipeItemLayoutResId(viewType);
        if (swipeItemLayoutResId <= 0) {
            return super.onCreateDefViewHolder(parent, viewType);
        } else {
            return SwipeViewHolder.createHolderWrapper(exclusiveGroup, parent, swipeItemLayoutResId);
        }
    }

    /**
     * Null or any other listener type throws IllegalArgumentException; the shared group is
     * injected before the base class stores the listener, and setOnItemClickListener follows the
     * same rule.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        if (!(listener instanceof OnItemChildClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnItemChildClickSwipeWrapListener类型的listener");
        }
        ((OnItemChildClickSwipeWrapListener) listener).setExclusiveGroup(exclusiveGroup);
        super.setOnItemChildClickListener(listener);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (!(listener instanceof OnItemClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnItemClickSwipeWrapListener类型的listener");
        }
        ((OnItemClickSwipeWrapListener) listener).setExclusiveGroup(exclusiveGroup);
        super.setOnItemClickListener(listener);
    }

}
