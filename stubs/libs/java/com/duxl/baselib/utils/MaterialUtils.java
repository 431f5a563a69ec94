// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Backgrounds drawn with Material shapes.
 */
public class MaterialUtils {

    /**
     * A fill of bgColor with a shadow of shadowColor spread over shadowRadius pixels and corners of
     * cornerRadius pixels.
     */
    public static Drawable getShadowDrawable(Context context, int bgColor, int shadowColor, int shadowRadius, int cornerRadius) {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build());
        drawable.initializeElevationOverlay(context);
        drawable.setFillColor(ColorStateList.valueOf(bgColor));
        drawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
        drawable.setShadowColor(shadowColor);
        drawable.setElevation(shadowRadius);
        return drawable;
    }
}
