// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.duxl.baselib.R;

/**
 * TextView whose lines are stretched to both edges (jtv_enableJustify). With jtv_placeWidthText
 * the view is exactly as wide as that text, so labels of different lengths line up; with
 * jtv_disableLastChar the last line stays left-aligned.
 */
public class JustifyTextView extends AppCompatTextView {

    protected String placeWidthText;
    protected boolean disableLastChar;
    protected boolean enableJustify;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JustifyTextView);
        placeWidthText = a.getString(R.styleable.JustifyTextView_jtv_placeWidthText);
        disableLastChar = a.getBoolean(R.styleable.JustifyTextView_jtv_disableLastChar, false);
        enableJustify = a.getBoolean(R.styleable.JustifyTextView_jtv_enableJustify, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (enableJustify && !TextUtils.isEmpty(placeWidthText)) {
            int width = (int) Math.ceil(StaticLayout.getDesiredWidth(placeWidthText, getPaint()))
                    + getCompoundPaddingLeft() + getCompoundPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!enableJustify || !justifyDraw(canvas, this, disableLastChar)) {
            super.onDraw(canvas);
        }
    }

    /**
     * Draws the text of textView with every line spread over the full text width: the gap left
     * on a line is shared out between its characters. With disableLastChar the last line of each
     * paragraph is drawn left-aligned instead. Returns false (drawing nothing) when the view has
     * no layout yet.
     */
    public static boolean justifyDraw(Canvas canvas, TextView textView, boolean disableLastChar) {
        Layout layout = textView.getLayout();
        if (layout == null) return false;
        CharSequence text = layout.getText();
        TextPaint paint = textView.getPaint();
        paint.setColor(textView.getCurrentTextColor());
        paint.drawableState = textView.getDrawableState();
        float left = textView.getCompoundPaddingLeft();
        int top = textView.getExtendedPaddingTop();
        float width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            boolean hardBreak = end > start && text.charAt(end - 1) == '\n';
            String line = text.subSequence(start, hardBreak ? end - 1 : end).toString();
            float baseline = top + layout.getLineBaseline(i);
            boolean last = i == lineCount - 1;
            if (line.length() <= 1 || ((last || hardBreak) && disableLastChar)) {
                canvas.drawText(line, left, baseline, paint);
                continue;
            }
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            float x = left;
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
        return true;
    }
}
