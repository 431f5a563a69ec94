// Stand-in for FlycoRoundView (com.flyco.roundview, not served by any registry).
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** AppCompatTextView whose background comes from a RoundViewDelegate (rv_* attributes). */
public class RoundTextView extends AppCompatTextView {

    private RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] square = delegate == null ? null : delegate.measure(widthMeasureSpec, heightMeasureSpec);
        if (square != null) super.onMeasure(square[0], square[1]);
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FlycoRoundView rebuilds the background here on every layout. This stub leaves that to
        // delegate.onLayout, which rebuilds it only for a half-height radius.
        delegate.onLayout();
    }
}
