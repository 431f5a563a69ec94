/*
 * RadioButton subclass whose three constructors all call init, which is empty, so it behaves like
 * a plain RadioButton.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AppRadioButton extends RadioButton {
    public AppRadioButton(Context context) {
        super(context);
        init(context);
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

}
