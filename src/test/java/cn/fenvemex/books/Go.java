/*
 * Shared steps for the book and outline tests. homeModule logs in as demo, starts MainActivity,
 * waits for the module's label in the home grid and taps it through row, then returns the activity
 * that opens. row climbs from a label to the nearest clickable ancestor. popup reads the window
 * manager's root views by reflection and returns the newest shown one that is not an activity
 * window. waitText, toast and root are thin wrappers the tests share.
 */
package cn.fenvemex.books;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.MainActivity;

/** Helpers of this package: reach a home module as a user does, tap list rows, read shown texts. */
final class Go {
    private Go() {
    }

    /** Logs in as demo, opens the main screen and taps the home-grid module with the given name. */
    static Activity homeModule(String name) throws Exception {
        Ui.login("demo", "demo123");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        View grid = main.findViewById(R.id.recyclerview_fx_tools);
        Ui.waitFor(() -> Ui.findText(grid, name) != null);
        // Tapped through row, because the grid label itself need not be the clickable view.
        row(grid, name);
        return Ui.next(main);
    }

    /** Taps the list row (item view of a RecyclerView, or its clickable part) that shows the text. */
    static void row(View root, String text) {
        TextView tv = Ui.findText(root, text);
        if (tv == null) throw new AssertionError("no row shows \"" + text + "\"");
        View v = tv;
        while (!(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Ui.idle(500);
    }

    /** Waits until a shown view has exactly this text. */
    static TextView waitText(View root, String text) {
        Ui.waitFor(() -> Ui.findText(root, text) != null);
        // Looks the view up again after the wait, since the lambda cannot hand back what it found.
        return Ui.findText(root, text);
    }

    /** The newest window that is not an activity's (a popup), or null. */
    @SuppressWarnings("unchecked")
    static View popup() {
        try {
            // WindowManagerGlobal is a hidden platform class, so its instance and its mViews list
            // of window roots are reached by reflection.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = (List<View>) f.get(global);
            // mViews keeps roots in the order they were added, so walking from the end yields the
            // newest window first.
            for (int i = views.size() - 1; i >= 0; i--) {
                // A DecorView whose context is an Activity counts as an activity window and is
                // skipped; any other shown root, such as a popup window's, is returned.
                if (views.get(i).isShown() && !(views.get(i).getContext() instanceof Activity && views.get(i).getClass().getSimpleName().equals("DecorView"))) return views.get(i);
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Text of the app's latest toast (its own view). */
    static String toast() {
        return Ui.toast();
    }

    static View root(Activity a) {
        // The decor view covers the whole window, so text searches also reach the toolbar and the
        // title.
        return a.getWindow().getDecorView();
    }
}
