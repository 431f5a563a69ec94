// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator, not served by any registry).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A drawable as slide bar, at its intrinsic size (tab width when it has none; tab height for the centre
 * gravities, else 2dp, when it has no intrinsic height). Gravity BOTTOM by default.
 */
public class DrawableBar implements ScrollBar {

    protected final Drawable drawable;
    protected Gravity gravity;
    private final float density;

    public DrawableBar(Context context, int drawableId) {
        this(context, drawableId, Gravity.BOTTOM);
    }

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this(context, ContextCompat.getDrawable(context, drawableId), gravity);
    }

    public DrawableBar(Context context, Drawable drawable, Gravity gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public DrawableBar setGravity(Gravity gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getWidth(int tabWidth) {
        int w = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return w > 0 ? w : tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable == null ? -1 : drawable.getIntrinsicHeight();
        if (h > 0) return h;
        return gravity == Gravity.CENTENT || gravity == Gravity.CENTENT_BACKGROUND ? tabHeight : Math.round(2 * density);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        if (drawable == null) return;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
