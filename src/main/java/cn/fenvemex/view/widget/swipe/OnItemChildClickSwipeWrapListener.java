/*
 * Wraps a flat list's child-view click listener. onItemChildClick passes the adapter, view and
 * position to the subclass's onItemChildSwipeClick, and a true return calls markNoCurrent on the
 * exclusive group. A false return leaves the group untouched, and the group must be set before the
 * first true return.
 */
package cn.fenvemex.view.widget.swipe;

import android.view.View;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public abstract class OnItemChildClickSwipeWrapListener implements OnItemChildClickListener {
    private SwipeConsumerExclusiveGroup mExclusiveGroup;
    public void setExclusiveGroup(SwipeConsumerExclusiveGroup exclusiveGroup){
        mExclusiveGroup = exclusiveGroup;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        boolean result = onItemChildSwipeClick(adapter,view,position);
        if (result){
            mExclusiveGroup.markNoCurrent();
        }
    }
    public abstract boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view,int position);
}
