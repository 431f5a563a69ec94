/*
 * Link movement method that lets LinkMovementMethod handle touches as usual, then clears the
 * buffer's selection when a touch ends or is cancelled. LinkMovementMethod selects a link's text
 * on press, so this keeps a tapped link from staying highlighted.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class RemoveSelectionLinkMovementMethod extends LinkMovementMethod {
    static RemoveSelectionLinkMovementMethod sInstance;

    /**
     * Shared instance, created lazily on the first call.
     */
    public static RemoveSelectionLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new RemoveSelectionLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The superclass result is kept and returned, so link taps still count as handled after
        // the selection is cleared.
        boolean handled = super.onTouchEvent(widget, buffer, event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Selection.removeSelection(buffer);
        }
        return handled;
    }
}
