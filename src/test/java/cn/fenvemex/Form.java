/*
 * Test helper that locates a form field the way a person would. It first looks for a shown
 * TextView whose hint matches, otherwise the first shown view after the matching label in a
 * horizontal row, and fails the test when neither is found.
 */
package cn.fenvemex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Finds a form's field as a user does: by the hint it shows, or by the label beside it. */
public final class Form {
    /**
     * Only static helpers, so no instances.
     */
    private Form() {
    }

    /** The shown input field whose hint is {@code name}, else the shown view right after the label {@code name} in its row. */
    public static View field(View root, String name) {
        TextView hinted = byHint(root, name);
        if (hinted != null) {
            return hinted;
        }
        TextView label = Ui.findText(root, name);
        // Only a label inside a horizontal LinearLayout counts, since the field must sit beside
        // it.
        if (label != null && label.getParent() instanceof LinearLayout
                && ((LinearLayout) label.getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
            ViewGroup row = (ViewGroup) label.getParent();
            // Views after the label are tried in order, and hidden ones are skipped.
            for (int i = row.indexOfChild(label) + 1; i < row.getChildCount(); i++) {
                if (row.getChildAt(i).isShown()) {
                    return row.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no field is named \"" + name + "\" by a hint or a label beside it");
    }

    /**
     * The field found must be a TextView, such as an EditText, or the cast fails.
     */
    public static void type(View root, String name, String text) {
        ((TextView) field(root, name)).setText(text);
    }

    private static TextView byHint(View view, String hint) {
        // A hidden view hides its whole subtree, so nothing under it is searched.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the hint's characters even when the hint is styled text.
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.contentEquals(((TextView) view).getHint())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = byHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
