/*
 * Wraps a flat list's item click listener so that the subclass decides, through the boolean from
 * onItemWrapClick, whether the shared swipe exclusive group is told markNoCurrent.
 * setExclusiveGroup must be called before the first click that returns true, since that is when
 * the group is used.
 */
package cn.fenvemex.view.widget.swipe;

import android.view.View;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public abstract class OnItemClickSwipeWrapListener implements OnItemClickListener {
    private SwipeConsumerExclusiveGroup mExclusiveGroup;
    public void setExclusiveGroup(SwipeConsumerExclusiveGroup exclusiveGroup){
        mExclusiveGroup = exclusiveGroup;
    }
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        boolean result = onItemWrapClick(adapter,view,position);
        if (result){
            mExclusiveGroup.markNoCurrent();
        }
    }
    public abstract boolean onItemWrapClick(BaseQuickAdapter adapter, View view,int position);

}
