/*
 * Base adapter for rows that can be swiped, built on BaseQuickAdapter. Row holders are created by
 * SwipeViewHolder around the layout passed in, and every holder gets the same
 * SwipeConsumerExclusiveGroup. Click listeners must be the swipe wrapper types. Each wrapper
 * receives that same group before it is registered, so holders and listeners share one group
 * object per adapter. The constructor registers the delete and content view ids for child clicks.
 */
package cn.fenvemex.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.OnItemClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.SwipeViewHolder;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSwipeQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Kept because onCreateDefViewHolder builds the holder itself and needs the layout id to do
     * so.
     */
    private int mLayoutResId;
    /**
     * Created once per adapter instance. The same object is passed to every holder and to both
     * listener wrappers.
     */
    private SwipeConsumerExclusiveGroup exclusiveGroup = new SwipeConsumerExclusiveGroup(true);

    public BaseSwipeQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        mLayoutResId = layoutResId;
        // Registering these ids makes the child-click listener fire for taps on the delete view
        // and the content view of a swiped row.
        addChildClickViewIds(R.id.swipeDelView);
        addChildClickViewIds(R.id.swipeContentView);
    }


    public BaseSwipeQuickAdapter(int layoutResId) {
        this(layoutResId, null);
        mLayoutResId = layoutResId;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Replaces the library's default inflation, so every row is wrapped by SwipeViewHolder
        // with the shared group.
        return SwipeViewHolder.createHolderWrapper(exclusiveGroup, parent, mLayoutResId);
    }

    @Override
    public void setOnItemChildClickListener(@NonNull OnItemChildClickListener listener) {
        // Any plain OnItemChildClickListener is rejected with IllegalArgumentException, because
        // only the wrapper type can be given the group.
        if (!(listener instanceof OnItemChildClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnItemChildClickSwipeWrapListener类型的listener");
        }
        OnItemChildClickSwipeWrapListener swipeWrapListener = (OnItemChildClickSwipeWrapListener) listener;
        // The group is injected before registration, so the listener works with the same group the
        // holders were built with.
        swipeWrapListener.setExclusiveGroup(exclusiveGroup);
        super.setOnItemChildClickListener(swipeWrapListener);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Same rule as for child clicks: a listener of any other type throws
        // IllegalArgumentException.
        if (!(listener instanceof OnItemClickSwipeWrapListener)) {
            throw new IllegalArgumentException("需要使用OnItemClickSwipeWrapListener类型的listener");
        }
        OnItemClickSwipeWrapListener swipeWrapListener = (OnItemClickSwipeWrapListener) listener;
        swipeWrapListener.setExclusiveGroup(exclusiveGroup);
        super.setOnItemClickListener(swipeWrapListener);
    }
}
