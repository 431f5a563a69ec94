/*
 * Does the same wrapping as the child-view variant, but for clicks on a whole child row of an
 * expandable list. onItemClick forwards the group and child positions to onItemWrapClick. Only on
 * a true result does it call markNoCurrent on the group given through setExclusiveGroup, which
 * must already be set.
 */
package cn.fenvemex.view.widget.swipe;

import android.view.View;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

public abstract class OnExpandItemClickSwipeWrapListener implements BaseExpandableAdapter.OnChildItemClickListener{
    private SwipeConsumerExclusiveGroup mExclusiveGroup;
    public void setExclusiveGroup(SwipeConsumerExclusiveGroup exclusiveGroup){
        mExclusiveGroup = exclusiveGroup;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int groupPosition, int childPosition) {
        boolean result = onItemWrapClick(adapter,view,groupPosition,childPosition);
        if (result){
            mExclusiveGroup.markNoCurrent();
        }
    }
    public abstract boolean onItemWrapClick(BaseQuickAdapter adapter, View view,int groupPosition,int childPosition);

}
