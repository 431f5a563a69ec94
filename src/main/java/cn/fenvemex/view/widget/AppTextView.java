/*
 * Rounded TextView, configured from XML, with three optional behaviours. A required flag reserves
 * space for a star and draws it at the top-left. Justify mode sets the width to the measured width
 * of a placeholder text and draws through JustifyTextView. setHtml renders formatted HTML with
 * images and link clicks. The flags are read once in init, and onMeasure and onDraw use them on
 * every pass.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.htmltextview.HtmlFormatter;
import cn.fenvemex.view.widget.htmltextview.HtmlFormatterBuilder;
import cn.fenvemex.view.widget.htmltextview.HtmlHttpImageGetter;
import cn.fenvemex.view.widget.htmltextview.OnClickATagListener;
import cn.fenvemex.view.widget.htmltextview.RemoveSelectionLinkMovementMethod;

import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.widget.JustifyTextView;
import com.flyco.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 美化过的TextView
 */
public class AppTextView extends RoundTextView {

    /**
     * Read from the JustifyTextView styleable; enableJustify and a non-empty placeWidthText
     * together fix the width in onMeasure.
     */
    protected String placeWidthText;//占位文本
    protected boolean disableLastChar;//最后一行不自动两端对齐，只左对齐
    protected boolean enableJustify;//是否需要两端对齐
    protected boolean required;//是否必填

    private Map<String, Drawable> mDrawableMap = new HashMap<>();
    private OnClickATagListener mOnClickATagListener;
    private Paint mPaint;

    public AppTextView(Context context) {
        super(context);
        init(context, null);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor; every flag then keeps its default of
        // false, or null for placeWidthText.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTextView);
        if (mTypedArray != null) {
            required = mTypedArray.getBoolean(R.styleable.AppTextView_atv_required, false);
            if (required) {
                // Measured with the paint in effect at construction, so the reserved start padding
                // fits the star's width and the text begins after it; a text size set later does
                // not resize this gap.
                int requiredWidth = (int) getPaint().measureText("*");
                setPadding(getPaddingStart() + requiredWidth, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            }
            setSelected(mTypedArray.getBoolean(R.styleable.AppTextView_isSelected, false));
            mTypedArray.recycle();
        }
        //初始化JustifyTextView属性
        TypedArray mTypedArray2 = context.obtainStyledAttributes(attrs, com.duxl.baselib.R.styleable.JustifyTextView);
        if (mTypedArray2 != null) {
            placeWidthText = mTypedArray2.getString(com.duxl.baselib.R.styleable.JustifyTextView_jtv_placeWidthText);
            disableLastChar = mTypedArray2.getBoolean(com.duxl.baselib.R.styleable.JustifyTextView_jtv_disableLastChar, false);
            enableJustify = mTypedArray2.getBoolean(com.duxl.baselib.R.styleable.JustifyTextView_jtv_enableJustify, false);
            mTypedArray2.recycle();
        }
    }

    public void setText(String text) {
        super.setText(NullUtils.format(text));
    }

    public String getString() {
        return getText().toString();
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (TextUtils.isEmpty(placeWidthText) || !enableJustify) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            // Any width from the parent is ignored: the view is exactly as wide as the placeholder
            // text in the current paint, so labels that share a placeholder such as four
            // characters get equal widths and justify inside them. heightSpec passes through
            // unchanged.
            int placeWidth = (int) StaticLayout.getDesiredWidth(placeWidthText, getPaint());
            // 宽度模式固定为精确值
            int widthSpecMode = MeasureSpec.EXACTLY;

            // 最终的宽度
            int finalrWidthSpecSize = MeasureSpec.makeMeasureSpec(placeWidth, widthSpecMode);
            super.onMeasure(finalrWidthSpecSize, heightSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // justifyDraw returns true when it has drawn the text itself; otherwise normal TextView
        // drawing runs, so justify mode falls back to plain drawing.
        if (enableJustify && JustifyTextView.justifyDraw(canvas, this, disableLastChar)) {
            //justifyTextView
        } else {
            super.onDraw(canvas);
        }
        if (required) {
            // Built on first draw as a copy of the text paint, so the star keeps its size and
            // typeface; only the color changes, and later changes to the text paint are not
            // copied.
            if (mPaint == null) {
                int color = getContext().getColor(R.color.required);
                mPaint = new Paint(getPaint());
                mPaint.setColor(color);
            }
            // FontMetricsInt.top is negative, so a baseline of -top puts the top of the star at
            // the view's top edge; x = 0 places it in the start padding reserved in init.
            canvas.drawText("*", 0, -mPaint.getFontMetricsInt().top, mPaint);
        }
    }

    //---------------------------start get,set ---------------------------

    public String getPlaceWidthText() {
        return placeWidthText;
    }

    public void setPlaceWidthText(String placeWidthText) {
        this.placeWidthText = placeWidthText;
    }

    public boolean isDisableLastChar() {
        return disableLastChar;
    }

    public void setDisableLastChar(boolean disableLastChar) {
        this.disableLastChar = disableLastChar;
    }

    public boolean isEnableJustify() {
        return enableJustify;
    }

    public void setEnableJustify(boolean enableJustify) {
        this.enableJustify = enableJustify;
    }

    //---------------------------end get,set ---------------------------


    //--------------------------- start HtmlTextView -----------------------------
    public void setHtml(String html) {
        HtmlFormatterBuilder htmlFormatterBuilder = new HtmlFormatterBuilder()
                .setHtml(html)
                .setImageGetter(new HtmlHttpImageGetter(this, true))
                .setOnClickATagListener((widget, spannedText, href, attrs) -> {
                    // The field is read when a link is clicked, not when setHtml runs, so a
                    // listener set after setHtml still receives clicks; with none set, false is
                    // returned.
                    if (mOnClickATagListener != null) {
                        return mOnClickATagListener.onClick(widget, spannedText, href, attrs);
                    }
                    return false;
                });
        setText(HtmlFormatter.formatHtml(htmlFormatterBuilder));
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
        mOnClickATagListener = onClickATagListener;
        // The movement method is installed only for a non-null listener; passing null later keeps
        // the one already installed.
        if (onClickATagListener != null) {
            setMovementMethod(RemoveSelectionLinkMovementMethod.getInstance());
        }
    }

    //--------------------------- end HtmlTextView -----------------------------
}
