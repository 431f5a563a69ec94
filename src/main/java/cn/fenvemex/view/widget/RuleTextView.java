/*
 * A text view whose touches can stop the ancestors of an outer ScrollView from intercepting,
 * switched on and off by setInterceptTouchEvent.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 规则说明页面内容
 */
public class RuleTextView extends AppTextView {
    public RuleTextView(Context context) {
        this(context, null);
    }

    public RuleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouchEvent(ScrollView sv, boolean intercept) {
        if (intercept) {
            setOnTouchListener((v, event) -> {
                // The request goes to the ScrollView's parent and upward, not to the ScrollView
                // itself, so the ScrollView can still intercept; returning false keeps the text
                // view's own touch handling.
                sv.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
        } else {
            setOnTouchListener(null);
        }
    }
}
