/*
 * CheckBox subclass whose three constructors all call init, which is empty, so it behaves like a
 * plain CheckBox.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AppCheckBox extends CheckBox {
    public AppCheckBox(Context context) {
        super(context);
        init(context);
    }

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

}
