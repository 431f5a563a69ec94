/*
 * Shared helpers for the home, search and news tests: starting MainActivity past first-run
 * screens, finding and tapping views by their shown text, collecting the visible texts of a view
 * tree, and reading toasts and started intents. Text lookup goes through Ui.findText. The tap
 * helpers climb from the matched text to a clickable ancestor and then idle so the app can react.
 * When a text is missing, the error lists the visible texts to make the failure readable.
 */
package cn.fenvemex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;

/** Helpers of the home, search and news tests. */
final class H {
    private H() {
    }

    /** Starts the main tabs as a later run of the app does (agreement, guide and coach marks seen). */
    static MainActivity main() {
        // All three flags are set before the activity starts, so the agreement, guide and
        // coach-mark screens never cover the main tabs.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        CacheManger.setNewbieShowed();
        return Ui.start(MainActivity.class, new Intent());
    }

    /** Taps the row or cell of a list that shows {@code text}, as a finger on it would. */
    static void clickItem(View root, String text) {
        // The climb below stops at the item view whose parent is the RecyclerView, which is where
        // row clicks land. The text must lie inside a RecyclerView row; otherwise the climb leaves
        // the view tree.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no item shows \"" + text + "\"");
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // The half-second idle lets the click's handling and any screen launch or request finish
        // before the caller checks the outcome.
        v.performClick();
        Ui.idle(500);
    }

    /** Taps the view showing {@code text}, or the nearest of its parents that reacts to taps. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        // The climb stops at the first ancestor with a click listener. When none has one, the
        // topmost view is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.idle(500);
    }

    /** The text of the last toast shown in this test, also when the app's toast reuses its view. */
    static String toast() {
        return Ui.toast();
    }

    /** Waits until a view under {@code root} shows {@code text}. */
    static void waitShows(View root, String text) {
        try {
            // Ui.waitFor signals a timeout as an AssertionError; it is replaced by one listing the
            // visible texts, so the failure shows what was on screen.
            Ui.waitFor(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
    }

    /** The first shown TextView whose text starts with {@code prefix}, or null. */
    static String startingWith(View root, String prefix) {
        // Texts come in depth-first order from collect, so "first" means the earliest in that
        // walk.
        for (String t : texts(root)) {
            if (t.startsWith(prefix)) {
                return t;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under {@code root}. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown fails when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        // TextViews with empty text are left out, so blank labels never appear in lists or prefix
        // matches.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown view whose text is {@code text}, or a law row's title behind its validity label (an image and a gap). */
    static TextView find(View v, String text) {
        return Ui.findText(v, text);
    }

    static Intent nextIntent(Activity a) {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // launch or null.
        return shadowOf(a).getNextStartedActivity();
    }
}
