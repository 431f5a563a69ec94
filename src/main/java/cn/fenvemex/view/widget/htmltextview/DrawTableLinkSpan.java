/*
 * Replaces a range of text with one fixed link text, measured and drawn with a copy of the line's
 * paint that is recolored and optionally resized, so the line is laid out around that text instead
 * of the covered characters.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws a link text in place of a table that was collapsed into a ClickableTableSpan.
 */
public class DrawTableLinkSpan extends ReplacementSpan {

    protected String mTableLinkText = "[表格]";
    /**
     * Zero or below, like the default -1, keeps the TextView's own text size.
     */
    protected float mTextSize = -1;
    protected int mTextColor = Color.BLUE;

    /**
     * Each collapsed table gets its own span with the same look.
     */
    public DrawTableLinkSpan newInstance() {
        DrawTableLinkSpan span = new DrawTableLinkSpan();
        span.mTableLinkText = mTableLinkText;
        span.mTextSize = mTextSize;
        span.mTextColor = mTextColor;
        return span;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Filling fm from the adjusted paint lets a larger link size raise the line height; the
        // width is always the link text's, whatever range it covers.
        Paint p = textPaint(paint);
        if (fm != null) {
            p.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(p.measureText(mTableLinkText));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Drawn from the span's start x on the line's baseline y.
        canvas.drawText(mTableLinkText, x, y, textPaint(paint));
    }

    private Paint textPaint(Paint paint) {
        // A copy, so the TextView's shared paint keeps its color and size for the rest of the
        // text.
        Paint p = new Paint(paint);
        p.setColor(mTextColor);
        if (mTextSize > 0) {
            p.setTextSize(mTextSize);
        }
        return p;
    }

    public String getTableLinkText() {
        return mTableLinkText;
    }

    public void setTableLinkText(String tableLinkText) {
        mTableLinkText = tableLinkText;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }
}
