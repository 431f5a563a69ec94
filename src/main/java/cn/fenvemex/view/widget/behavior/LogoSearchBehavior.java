/*
 * A collapsing-header behavior for a FrameLayout whose first child sits above its second. As the
 * AppBarLayout scrolls up, it moves the container up and shifts the first child from horizontally
 * centered to the left edge, while the second child slides up beside it. layoutDependsOn records
 * both starting rectangles once the container has a width. onDependentViewChanged then
 * interpolates the margins between those rectangles and fixed end values by a collapse rate. The
 * rectangles and a positive total scroll range must both exist before the bar first moves.
 */
package cn.fenvemex.view.widget.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.duxl.baselib.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 折叠视图-头部样式
 */
public class LogoSearchBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    private final String TAG = "LogoSearchBehavior";
    private Rect topViewInitRect;
    private Rect bottomViewInitRect;
    /**
     * Starting values only; initRect replaces both end margins with 15dp in pixels.
     */
    private int targetTopViewMarginLeft = 30;//终点
    private int targetBottomViewMarginHorizontal = 30;
    /**
     * Scroll distance at which the collapse rate reaches 1.
     */
    private int mTotalScrollRange;

    public LogoSearchBehavior(){}

    public LogoSearchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalScrollRange(int totalScrollRange){
        mTotalScrollRange = totalScrollRange;
    }

    /*
       * 暂时记录初始状态，
       * 计算过程: 状态已定，计算中间状态
       */
    private void initRect(FrameLayout child){
        targetTopViewMarginLeft = DisplayUtil.dip2px(child.getContext(), 15);
        targetBottomViewMarginHorizontal = DisplayUtil.dip2px(child.getContext(), 15);
        //topView初始坐标及尺寸
        View topView = child.getChildAt(0);
        ViewGroup.MarginLayoutParams topViewLayoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        topViewInitRect = new Rect();
        // Example: a container 1080 px wide with a top view 300 px wide gives left 390, the
        // centered position.
        topViewInitRect.left = (child.getWidth() - topView.getWidth()) / 2;
        topViewInitRect.top = topViewLayoutParams.topMargin;
        topViewInitRect.right = topViewInitRect.left + topView.getWidth();
        topViewInitRect.bottom = topViewInitRect.top + topView.getHeight();
        log("topViewInitRect=" + topViewInitRect);

        //bottomView初始坐标及尺寸
        View bottomView = child.getChildAt(1);
        ViewGroup.MarginLayoutParams bottomViewLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        bottomViewInitRect = new Rect();
        bottomViewInitRect.left = bottomViewLayoutParams.leftMargin;
        // The bottom view starts stacked below the top view, with its own top margin counted from
        // the top view's bottom.
        bottomViewInitRect.top = topViewInitRect.bottom + bottomViewLayoutParams.topMargin;
        bottomViewInitRect.right = bottomViewInitRect.left + bottomView.getWidth();
        bottomViewInitRect.bottom = bottomViewInitRect.top + bottomView.getHeight();
        log("bottomViewInitRect=" + bottomViewInitRect);
    }

    /*
     * 需要在xml中
     * app:layout_behavior="@xxx.LogoSearchBehavior"
     * 的资源，都会调用
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child, @NonNull View dependency) {
        if(dependency instanceof AppBarLayout){
            log("layoutDependsOn");
            // The rectangles are recorded only once, and only after layout has given the container
            // a width, so they hold the uncollapsed positions that every later frame interpolates
            // from.
            if(child.getWidth() > 0 && topViewInitRect == null){
                initRect(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child, @NonNull View dependency) {
        if(dependency instanceof AppBarLayout){
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            // Example: a bar at y = -150 with a range of 300 gives 0.5; scrolling beyond the range
            // is clamped to 1.
            float transformRate = Math.min(Math.abs(dependency.getY()) / mTotalScrollRange, 1.0f);
            log("onDependentViewChanged: transformRate=" + transformRate);

            //topView
            View topView = child.getChildAt(0);
            //bottomView
            View bottomView = child.getChildAt(1);

            //topView 从上下左右居中 -> 到靠左
            //bottomView 右侧往左侧渐远
            //AppBarLayout往上滚动时，将其向上折叠至状态栏进入
            //如果toolbar往上滚动时将其固定不动，则通过滑动距离让其缓慢向上进入
            int barHeight = DisplayUtil.getBarHeight(parent.getContext());
            ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Example: a top margin of 200, a bar height of 60 and a rate of 0.5 move the
            // container up 70 px; at rate 1 its top sits at the bar height.
            child.setTranslationY(-(int)((containerLayoutParams.topMargin - barHeight) * transformRate));

            ViewGroup.MarginLayoutParams topViewLayoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            // Interpolating from the recorded start instead of the current margin keeps repeated
            // calls from compounding. Example: start 390, target 45 and rate 0.5 give 390 +
            // (int)(-172.5) = 218.
            topViewLayoutParams.leftMargin = getTargetValue(topViewInitRect.left, targetTopViewMarginLeft, transformRate);
            topView.setLayoutParams(topViewLayoutParams);
            logMargin("topViewLayoutParams", topViewLayoutParams);

            // The end left margin places the bottom view one gap to the right of the top view's
            // final position, e.g. 45 + 300 + 45 = 390. The end top margin is the top view's
            // starting top, offset by getTargetTop.
            ViewGroup.MarginLayoutParams bottomViewLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            //向右移动，移动的坐标为topViewWidth + targetTopViewMarginLeft(结束位置) + targetBottomViewMarginHorizontal
            bottomViewLayoutParams.leftMargin = getTargetValue(bottomViewInitRect.left, targetTopViewMarginLeft + topView.getWidth() + targetBottomViewMarginHorizontal, transformRate);
            //顶部关联顶部标题，标题居中概念，向上移动(如果标题自适应高度，不合适)
            bottomViewLayoutParams.topMargin = getTargetValue(bottomViewInitRect.top, getTargetTop(bottomViewInitRect.height(), topViewInitRect.height()) + topViewInitRect.top, transformRate);
            System.out.println("bottomViewLayoutParamsTopMargin=" + bottomViewInitRect.top + ", " + getTargetTop(bottomViewInitRect.height(), topViewInitRect.height()) + ", transformRate=" + transformRate);
            //右边距过渡到目标值
            bottomViewLayoutParams.rightMargin = getTargetValue(child.getWidth() - bottomViewInitRect.right, targetBottomViewMarginHorizontal, transformRate);
            // setLayoutParams requests a new layout, so the changed margins take effect on the
            // next pass.
            bottomView.setLayoutParams(bottomViewLayoutParams);
            logMargin("bottomViewLayoutParams", bottomViewLayoutParams);

            return true;
        }else{
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }

    /*
     * 获取顶部坐标
     */
    private int getTargetTop(int currentHeight, int otherHeight){
        log("getTargetTop: currentHeight=" + currentHeight + ", otherHeight=" + otherHeight);
        // Example: a bottom height of 60 beside a top height of 100 gives (100 - 60) / 2 = 20,
        // centering it vertically; a taller bottom view gets 0 and aligns to the top.
        if(currentHeight > otherHeight){
            return 0;
        }else{
            return (otherHeight - currentHeight) / 2;
        }
    }
    /*
       * 打印margin结果
       */
    private void logMargin(String tag, ViewGroup.MarginLayoutParams marginLayoutParams){
        log(tag + "# leftMargin=" + marginLayoutParams.leftMargin
                + ", topMargin=" + marginLayoutParams.topMargin
                + ", rightMargin" + marginLayoutParams.rightMargin
                + ", bottomMargin=" + marginLayoutParams.bottomMargin);
    }

    private void log(String msg){
        Log.d(TAG, msg);
    }

    /*
     * 获取缩放百分比的中间状态值
     * @param start 起始值,该值不变
     * @param target 目标值
     * @param transformRate 折叠率
     */
    private int getTargetValue(int start, int target, float transformRate){
        // The cast truncates toward zero, so intermediate values may fall a pixel short; rate 0
        // returns start and rate 1 returns target exactly.
        return start + (int)(transformRate * (target - start));
    }
}
