// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Typefaces from font resources.
 */
public class FontUtil {

    /**
     * The font resource's typeface, or the default one when it cannot be loaded.
     */
    public static Typeface getTypeFace(Context context, int fontResId) {
        try {
            Typeface typeface = ResourcesCompat.getFont(context, fontResId);
            return typeface != null ? typeface : Typeface.DEFAULT;
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    public static void setType(TextView view, int fontResId) {
        view.setTypeface(getTypeFace(view.getContext(), fontResId));
    }
}
