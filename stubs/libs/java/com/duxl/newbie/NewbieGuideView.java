// Stand-in for the newbie-guide library com.duxl.newbie (not served by any registry).
package com.duxl.newbie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coach-mark layer: fills itself with the background colour except over the targets (a
 * circle or a rectangle around them) and lays out the guide views next to the targets. Touches
 * elsewhere are held back from the page.
 */
public class NewbieGuideView extends FrameLayout {

    public enum Style {
        CIRCLE, RECT
    }

    private final View[] mTargets;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Style mStyle = Style.RECT;
    private boolean mPassThrough;
    private View.OnClickListener mShowyListener;
    private final Map<View, Guide> mGuides = new HashMap<>();

    NewbieGuideView(Context context, View[] targets) {
        super(context);
        mTargets = targets;
        mPaint.setColor(0x99000000);
        setWillNotDraw(false);
        setClickable(true);
    }

    void setStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    void setBgColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    void setShowyClick(boolean passThrough, View.OnClickListener listener) {
        mPassThrough = passThrough;
        mShowyListener = listener;
    }

    void addGuide(View view, List<NewbieGuideManager.Position> positions, int offsetX, int offsetY) {
        mGuides.put(view, new Guide(positions, offsetX, offsetY));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static class Guide {
        final List<NewbieGuideManager.Position> positions;
        final int offsetX;
        final int offsetY;

        Guide(List<NewbieGuideManager.Position> positions, int offsetX, int offsetY) {
            this.positions = positions;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    /**
     * The targets' bounds in this view's coordinates.
     */
    private Rect targetRect() {
        Rect rect = new Rect();
        int[] self = new int[2];
        getLocationInWindow(self);
        int[] loc = new int[2];
        for (View target : mTargets) {
            if (target == null) continue;
            target.getLocationInWindow(loc);
            int w = target.getWidth() > 0 ? target.getWidth() : target.getMeasuredWidth();
            int h = target.getHeight() > 0 ? target.getHeight() : target.getMeasuredHeight();
            rect.union(loc[0] - self[0], loc[1] - self[1], loc[0] - self[0] + w, loc[1] - self[1] + h);
        }
        return rect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rect t = targetRect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Guide guide = mGuides.get(child);
            if (guide == null) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = t.centerX() - w / 2;
            int y = t.centerY() - h / 2;
            for (NewbieGuideManager.Position p : guide.positions) {
                switch (p) {
                    case AlignLeft: x = t.left; break;
                    case AlignRight: x = t.right - w; break;
                    case ToLeft: x = t.left - w; break;
                    case ToRight: x = t.right; break;
                    case AlignTop: y = t.top; break;
                    case AlignBottom: y = t.bottom - h; break;
                    case ToTop: y = t.top - h; break;
                    case ToBottom: y = t.bottom; break;
                }
            }
            x += guide.offsetX;
            y += guide.offsetY;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect t = targetRect();
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!t.isEmpty()) {
            if (mStyle == Style.CIRCLE) {
                mPath.addCircle(t.exactCenterX(), t.exactCenterY(), Math.max(t.width(), t.height()) / 2f, Path.Direction.CW);
            } else {
                mPath.addRect(t.left, t.top, t.right, t.bottom, Path.Direction.CW);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (targetRect().contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && mShowyListener != null) mShowyListener.onClick(this);
            if (mPassThrough) return false;
        }
        return true;
    }
}
