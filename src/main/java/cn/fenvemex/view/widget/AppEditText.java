/*
 * Rounded EditText with two helpers: one sets text and moves the cursor to its end, the other
 * reads trimmed text.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duxl.baselib.utils.NullUtils;
import com.flyco.roundview.RoundEditView;

public class AppEditText extends RoundEditView {

    public AppEditText(Context context) {
        super(context);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAndSelectionEnd(String text) {
        // Both the new text and the read-back pass through NullUtils.format, and the selection is
        // placed at the length read back, so the cursor ends after the last character.
        setText(NullUtils.format(text));
        setSelection(NullUtils.format(getText()).length());
    }

    public String getString() {
        // Trimmed, so a value padded with spaces still meets length checks such as the 11-digit
        // phone rule.
        return NullUtils.format(getText()).toString().trim();
    }
}
