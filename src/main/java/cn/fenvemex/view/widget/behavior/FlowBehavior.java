/*
 * A behavior that makes its child depend on any AppBarLayout. Whenever that bar moves or resizes,
 * it shifts the child down to the bottom edge of the child's anchor view, looked up inside the
 * bar.
 */
package cn.fenvemex.view.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 浮动
 */
public class FlowBehavior extends CoordinatorLayout.Behavior {
    public FlowBehavior() {
    }

    public FlowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置依赖关系
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if(dependency instanceof AppBarLayout){
            //依赖于AppBarLayout
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The anchor is the child's layout_anchor. It must be the bar itself or a view inside it
        // for the lookup to succeed; otherwise the translation keeps its last value.
        int anchorId = lp.getAnchorId();
        View anchorView = dependency.findViewById(anchorId);
        if(anchorView != null){
            child.setTranslationY(anchorView.getBottom());
        }
        return true;
    }

    private void log(String message){
        System.out.println("FlowBehavior# " + message);
    }
}
