// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ReplacementSpan;

/**
 * Builds styled text piece by piece: each append starts a piece, and the set* calls style the
 * last piece. Image alignment: 0 bottom, 1 baseline, 2 (or 3) centre.
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;
    private int mEnd;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        mEnd = mBuilder.length();
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        mBuilder.append("\n");
        return this;
    }

    public SpanUtils appendImage(Bitmap bitmap, int align) {
        return appendSpan(new ImageSpan(Utils.getApp(), bitmap, imageAlign(align)));
    }

    public SpanUtils appendImage(int drawableResId, int align) {
        return appendSpan(new ImageSpan(Utils.getApp(), drawableResId, imageAlign(align)));
    }

    /**
     * An empty gap sizePx pixels wide.
     */
    public SpanUtils appendSpace(int sizePx) {
        return appendSpan(new SpaceSpan(sizePx));
    }

    private SpanUtils appendSpan(Object span) {
        append(" ");
        mBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    private static int imageAlign(int align) {
        return align == 0 ? DynamicDrawableSpan.ALIGN_BOTTOM : align == 1 ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_CENTER;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * Makes the last piece tappable (the TextView needs a LinkMovementMethod).
     */
    public SpanUtils setClickSpan(ClickableSpan span) {
        return setSpan(span);
    }

    public SpanUtils setLeadingMargin(int first, int rest) {
        return setSpan(new LeadingMarginSpan.Standard(first, rest));
    }

    public SpanUtils setBullet(int color, int radius, int gapWidth) {
        return setSpan(new BulletSpan(gapWidth, color, radius));
    }

    private SpanUtils setSpan(Object span) {
        mBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int mWidth;

        SpaceSpan(int width) {
            mWidth = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
