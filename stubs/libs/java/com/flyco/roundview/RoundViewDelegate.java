// Stand-in for FlycoRoundView (com.flyco.roundview, not served by any registry).
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a view's background from the rv_* attributes and setters: a GradientDrawable with solid colour
 * (or a left-to-right gradient), corner radii and stroke, plus a pressed state when a press colour is set.
 * Sizes given to the setters are in px. A per-corner radius, once set, overrides the overall radius for
 * that corner; setCornerRadius clears the per-corner values. A view that gets no rv_* attribute and no
 * setter call keeps its own android:background.
 */
public class RoundViewDelegate {

    private static final int UNSET = Integer.MAX_VALUE;

    private final View view;
    private int backgroundColor;
    private int backgroundPressColor = UNSET;
    private int backgroundStartColor = UNSET;
    private int backgroundEndColor = UNSET;
    private int cornerRadius;
    private int cornerRadius_TL = -1, cornerRadius_TR = -1, cornerRadius_BL = -1, cornerRadius_BR = -1;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor = UNSET;
    private int textPressColor = UNSET;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;
    private boolean enabled;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        enabled = ta.getIndexCount() > 0;
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        backgroundPressColor = ta.getColor(R.styleable.RoundView_rv_backgroundPressColor, UNSET);
        backgroundStartColor = ta.getColor(R.styleable.RoundView_rv_backgroundStartColor, UNSET);
        backgroundEndColor = ta.getColor(R.styleable.RoundView_rv_backgroundEndColor, UNSET);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        cornerRadius_TL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TL, -1);
        cornerRadius_TR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TR, -1);
        cornerRadius_BL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BL, -1);
        cornerRadius_BR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BR, -1);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        strokePressColor = ta.getColor(R.styleable.RoundView_rv_strokePressColor, UNSET);
        textPressColor = ta.getColor(R.styleable.RoundView_rv_textPressColor, UNSET);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = ta.getBoolean(R.styleable.RoundView_rv_isWidthHeightEqual, false);
        ta.recycle();
        if (enabled) setBgSelector();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundStartColor = backgroundEndColor = UNSET;
        setBgSelector();
    }

    public void setBackgroundPressColor(int color) {
        backgroundPressColor = color;
        setBgSelector();
    }

    public void setBackgroundStartColor(int color) {
        backgroundStartColor = color;
        setBgSelector();
    }

    public void setBackgroundEndColor(int color) {
        backgroundEndColor = color;
        setBgSelector();
    }

    /**
     * Takes the radius in px and stores it unchanged, unlike FlycoRoundView, whose delegate
     * converts the value from dp to px.
     */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        cornerRadius_TL = cornerRadius_TR = cornerRadius_BL = cornerRadius_BR = -1;
        setBgSelector();
    }

    public void setCornerRadius_TL(int radius) {
        cornerRadius_TL = radius;
        setBgSelector();
    }

    public void setCornerRadius_TR(int radius) {
        cornerRadius_TR = radius;
        setBgSelector();
    }

    public void setCornerRadius_BL(int radius) {
        cornerRadius_BL = radius;
        setBgSelector();
    }

    public void setCornerRadius_BR(int radius) {
        cornerRadius_BR = radius;
        setBgSelector();
    }

    /**
     * Takes the width in px and stores it unchanged, unlike FlycoRoundView, whose delegate
     * converts the value from dp to px.
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        setBgSelector();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        setBgSelector();
    }

    public void setStrokePressColor(int color) {
        strokePressColor = color;
        setBgSelector();
    }

    public void setTextPressColor(int color) {
        textPressColor = color;
        setBgSelector();
    }

    public void setIsRadiusHalfHeight(boolean value) {
        isRadiusHalfHeight = value;
        setBgSelector();
    }

    public void setIsWidthHeightEqual(boolean value) {
        isWidthHeightEqual = value;
        view.requestLayout();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    float[] getCornerRadii() {
        int r = isRadiusHalfHeight ? view.getHeight() / 2 : cornerRadius;
        int tl = cornerRadius_TL >= 0 ? cornerRadius_TL : r, tr = cornerRadius_TR >= 0 ? cornerRadius_TR : r;
        int bl = cornerRadius_BL >= 0 ? cornerRadius_BL : r, br = cornerRadius_BR >= 0 ? cornerRadius_BR : r;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    private Drawable createDrawable(boolean normal, int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        if (normal && backgroundStartColor != UNSET && backgroundEndColor != UNSET) {
            gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gd.setColors(new int[]{backgroundStartColor, backgroundEndColor});
        } else {
            gd.setColor(color);
        }
        gd.setCornerRadii(getCornerRadii());
        if (strokeWidth > 0) gd.setStroke(strokeWidth, stroke);
        return gd;
    }

    /** Rebuilds and sets the background (called by the setters and on layout). */
    public void setBgSelector() {
        enabled = true;
        Drawable normal = createDrawable(true, backgroundColor, strokeColor);
        if (backgroundPressColor == UNSET && strokePressColor == UNSET) {
            view.setBackground(normal);
        } else {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, createDrawable(false,
                    backgroundPressColor == UNSET ? backgroundColor : backgroundPressColor,
                    strokePressColor == UNSET ? strokeColor : strokePressColor));
            bg.addState(new int[]{}, normal);
            view.setBackground(bg);
        }
        view.invalidateOutline();
        if (view instanceof TextView && textPressColor != UNSET) {
            TextView tv = (TextView) view;
            int normalText = tv.getTextColors().getDefaultColor();
            tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{textPressColor, normalText}));
        }
    }

    /** Called by the views from onLayout: a half-height radius depends on the laid-out height. */
    void onLayout() {
        // In FlycoRoundView the views rebuild the background on every layout. This stub rebuilds
        // it only for a delegate already in use whose radius is half the height.
        if (enabled && isRadiusHalfHeight) setBgSelector();
    }

    /** Called by the views from onMeasure: returns a square spec when rv_isWidthHeightEqual is set. */
    int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isWidthHeightEqual || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        int size = View.MeasureSpec.makeMeasureSpec(Math.max(view.getWidth(), view.getHeight()), View.MeasureSpec.EXACTLY);
        return new int[]{size, size};
    }
}
