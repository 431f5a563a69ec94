/*
 * Adapts an expandable adapter's child-view click into a boolean hook. Subclasses implement
 * onItemChildSwipeClick, and when it returns true, markNoCurrent is called on the shared swipe
 * exclusive group. setExclusiveGroup must run before any click whose handler returns true, because
 * the group is used at that point.
 */
package cn.fenvemex.view.widget.swipe;

import android.view.View;

import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

public abstract class OnExpandItemChildClickSwipeWrapListener implements BaseExpandableAdapter.OnChildItemChildClickListener{
    private SwipeConsumerExclusiveGroup mExclusiveGroup;
    public void setExclusiveGroup(SwipeConsumerExclusiveGroup exclusiveGroup){
        mExclusiveGroup = exclusiveGroup;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int groupPosition, int childPosition) {
        boolean result = onItemChildSwipeClick(adapter,view,groupPosition,childPosition);
        if (result){
            mExclusiveGroup.markNoCurrent();
        }
    }
    public abstract boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int groupPosition, int childPosition);

}
