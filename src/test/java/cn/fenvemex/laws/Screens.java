/*
 * Locates text views across every window the app has open by reading the private mViews list of
 * android.view.WindowManagerGlobal through reflection. windows() copies and reverses that list so
 * the newest window, such as a dialog or popup, is searched before the screen beneath it. find,
 * click and waitText build on that order, while texts and collect gather every visible non-empty
 * text for failure messages. Any reflection failure becomes an AssertionError, so a test fails
 * instead of silently finding nothing.
 */
package cn.fenvemex.laws;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.Ui;

/** Finds texts across every window the app shows (screens, dialogs, popups), topmost first. */
final class Screens {
    private Screens() {
    }

    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            // WindowManagerGlobal is a hidden framework class, so it is reached by name and its
            // singleton through getInstance.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The copy keeps the framework's own list in its original order while this one is
            // reversed.
            List<View> list = new ArrayList<>((List<View>) views.get(instance));
            // mViews holds windows in the order they were added. Reversing the list puts the
            // topmost window first.
            java.util.Collections.reverse(list);
            return list;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first match in topmost-first order, or null when no window holds the text. How a
     * text matches is up to Ui.findText.
     */
    static TextView find(String text) {
        for (View w : windows()) {
            TextView v = Ui.findText(w, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static void click(String text) {
        TextView v = find(text);
        if (v == null) {
            // The error lists every visible text so a failure shows what was on screen instead.
            throw new AssertionError("no view shows \"" + text + "\"; shown: " + texts());
        }
        // A row of a list reacts on its item view, a plain view on itself.
        View target = v;
        // Climbs from the text view until some view has a click listener. It stops below a
        // RecyclerView, so a row's item view is the highest target and the list itself is never
        // clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            target = (View) target.getParent();
        }
        // If no ancestor listens, the text view itself receives performClick.
        if (!target.hasOnClickListeners()) {
            target = v;
        }
        target.performClick();
        // Ui.idle runs after the click so its effects settle before the caller checks them.
        Ui.idle(300);
    }

    static void waitText(String text) {
        try {
            // Ui.waitFor signals a timeout with AssertionError. It is rethrown together with the
            // visible texts to make the failure readable.
            Ui.waitFor(() -> find(text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts());
        }
    }

    static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) {
            collect(w, out);
        }
        return out;
    }

    static void collect(View view, List<String> out) {
        // Hidden views are skipped with their whole subtree, so texts() reports only what is
        // shown.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
