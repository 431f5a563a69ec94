/*
 * Runs a three-step newbie guide over the main screen: a circle around the more-library view, a
 * rectangle around the info view, then a circle around the Me tab's icon and label. Each step
 * builds its own NewbieGuideManager, attaches an inflated guide layout, sizes its highlight image
 * to the target plus a margin per side, and shows it. Tapping that layout's tvOpt calls missing()
 * and starts the next step. The only shared state is the optional dismiss listener, fired after
 * the last step.
 */
package cn.fenvemex.utils;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenvemex.databinding.LayoutNewbieInfoBinding;
import cn.fenvemex.databinding.LayoutNewbieMeTabBinding;
import cn.fenvemex.databinding.LayoutNewbieMoreLibBinding;
import cn.fenvemex.view.activity.MainActivity;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.newbie.NewbieGuideManager;
import com.duxl.newbie.NewbieGuideManager.Position;
import com.duxl.newbie.NewbieGuideManager.Positions;
import com.duxl.newbie.NewbieGuideView;

/**
 * <pre>
 * desc  : 新手指引功能
 * </pre>
 */
public class HomeNewbieShower {

    /**
     * Optional; null-checked and invoked only when the Me-tab step's button is tapped.
     */
    private OnDismissListener mOnDismissListener;

    /**
     * moreLib must already be measured, since its measured size sizes the circle; itemCount only
     * picks which side the guide layout hugs.
     */
    public void show(final MainActivity activity, View moreLib, View infoView, final int itemCount) {
        final NewbieGuideManager manager = new NewbieGuideManager(activity, moreLib);
        manager.style(NewbieGuideView.Style.CIRCLE);

        /**
         * 数量除以4余1或余2时，指引布局靠左对齐
         */
        int n = itemCount % 4;
        // Remainder 1 or 2 aligns left, 0 or 3 right: 5 items gives 1 (left), 7 gives 3 (right), 8
        // gives 0 (right).
        final boolean alignLeft = n < 3 && n > 0;

        LayoutNewbieMoreLibBinding moreBind = LayoutNewbieMoreLibBinding.inflate(LayoutInflater.from(activity));
        Positions positions = Positions.build(Position.AlignBottom, alignLeft ? Position.AlignLeft : Position.AlignRight);
        float marginDp = 6.0F;
        int margin = DisplayUtil.dip2px(activity, marginDp);
        // The horizontal offset is negated on the left side, mirroring the right-aligned case.
        manager.addView(moreBind.getRoot(), positions, alignLeft ? -margin : margin, margin);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moreBind.ivCircle.getLayoutParams();
        // The ring covers the target plus a margin on each side: a 48 px target with an 18 px
        // margin gives 84 px.
        params.width = moreLib.getMeasuredWidth() + margin * 2;
        params.height = moreLib.getMeasuredHeight() + margin * 2;
        if (alignLeft) {
            params.gravity = Gravity.LEFT; // 这里就是区别，真正改变图标偏移位置
        }
        moreBind.ivCircle.setLayoutParams(params);

        manager.show();
        // Calls missing() on this step's manager, then starts the info step.
        moreBind.tvOpt.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            manager.missing();
            showInfo(activity, infoView);
        });
    }

    /**
     * 信息按钮指引
     */
    private void showInfo(final MainActivity activity, View infoView) {
        Rect rect = new Rect();
        // Uses the on-screen visible rectangle, not the measured size, so a partly clipped info
        // view gets a smaller highlight.
        infoView.getGlobalVisibleRect(rect);

        final NewbieGuideManager manager = new NewbieGuideManager(activity, infoView);
        manager.style(NewbieGuideView.Style.RECT);

        LayoutNewbieInfoBinding infoBind = LayoutNewbieInfoBinding.inflate(LayoutInflater.from(activity));
        Positions positions = Positions.build(Position.AlignBottom, Position.AlignLeft); //底部对齐，靠左
        final float marginDp = 6.0F;
        int margin = DisplayUtil.dip2px(activity, marginDp);
        manager.addView(infoBind.getRoot(), positions, -margin, margin);

        ViewGroup.LayoutParams params = infoBind.ivRect.getLayoutParams();
        params.width = rect.width() + margin * 2;
        params.height = rect.height() + margin * 2;
        infoBind.ivRect.setLayoutParams(params);

        manager.show();
        infoBind.tvOpt.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            manager.missing();
            showMeTab(activity);
        });
    }

    private void showMeTab(final MainActivity activity) {
        // Looks up the Material navigation item's icon and small label inside the Me tab; both
        // must be found or the rect calls below fail.
        View iconView = activity.getMeTabView().findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
        View textView = activity.getMeTabView().findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);

        Rect rect_icon = new Rect();
        iconView.getGlobalVisibleRect(rect_icon);
        Rect rect_text = new Rect();
        textView.getGlobalVisibleRect(rect_text);

        /* 做一个正圆，包含图标和文字：取图标宽、文字宽及两者总高度中的最大值为直径 */
        int circleMax = Math.max(Math.max(rect_icon.width(), rect_text.width()), rect_text.bottom - rect_icon.top);

        // Both views are passed so the highlight spans icon and label together.
        final NewbieGuideManager guideManager = new NewbieGuideManager(activity, iconView, textView);
        guideManager.style(NewbieGuideView.Style.CIRCLE);

        /* "我的"tab指引布局 */
        LayoutNewbieMeTabBinding meBind = LayoutNewbieMeTabBinding.inflate(LayoutInflater.from(activity));
        //靠右，底部对齐
        Positions positions = Positions.build(Position.AlignRight, Position.AlignBottom);
        float marginDp = 1.5F;
        // A smaller margin than the earlier steps, used for the offsets and to pad the circle.
        final int margin = DisplayUtil.dip2px(activity, marginDp);
        guideManager.addView(meBind.getRoot(), positions, margin, margin);

        /** 正圆layout */
        ViewGroup.LayoutParams circleParams = meBind.ivCircle.getLayoutParams();
        //正圆横向和纵向直径相同
        circleParams.height = circleParams.width = circleMax + margin * 2;
        // Diameter is circleMax plus a margin per side; an icon 72 px wide, a label 90 px wide and
        // 120 px from icon top to label bottom give circleMax 120.
        meBind.ivCircle.setLayoutParams(circleParams);

        guideManager.show();
        meBind.tvOpt.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            guideManager.missing();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
