/*
 * Builds list item views with a swipe-to-reveal delete view. The content is wrapped by SmartSwipe,
 * a sliding consumer opens a delete drawer on the right, and each wrapper joins a caller-supplied
 * exclusive group. The layout-ID overloads inflate the row first, and createHolderWrapper puts the
 * result in a BaseViewHolder.
 */
package cn.fenvemex.view.widget.swipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import cn.fenvemex.R;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.billy.android.swipe.consumer.SlidingConsumer;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SwipeViewHolder {

    public static View createViewWrapper(SwipeConsumerExclusiveGroup exclusiveGroup, ViewGroup parent,View content){
        // Fixed IDs give the content and the delete view known lookups, whatever layout was
        // inflated.
        content.setId(R.id.swipeContentView);
        View delView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_del_view,null,false);
        delView.setId(R.id.swipeDelView);
        SmartSwipeWrapper wrapper = SmartSwipe.wrap(content);
        SlidingConsumer consumer = new SlidingConsumer();
        // Settling is capped at the platform's short animation time, and the content moves with
        // the drawer at a relative factor of 1.0 with linear pacing.
        consumer.setMaxSettleDuration(parent.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
        consumer.setRelativeMoveFactor(1.0f);
        consumer.setInterpolator(new LinearInterpolator());
        return wrapper
                .addConsumer(consumer)
                .setRightDrawerView(delView)
                .addToExclusiveGroup(exclusiveGroup)
                .getWrapper();
    }

    public static View createViewWrapper(SwipeConsumerExclusiveGroup exclusiveGroup, ViewGroup parent,int layoutID){
        // Inflates against parent for layout params without attaching the view to it.
        return createViewWrapper(exclusiveGroup, parent, LayoutInflater.from(parent.getContext()).inflate(layoutID, parent,false));
    }
    public static BaseViewHolder createHolderWrapper(SwipeConsumerExclusiveGroup exclusiveGroup, ViewGroup parent,int layoutID){
        return new BaseViewHolder(createViewWrapper(exclusiveGroup, parent, LayoutInflater.from(parent.getContext()).inflate(layoutID, parent,false)));
    }
}
