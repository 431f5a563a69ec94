/*
 * Shared helpers for the Robolectric tests of the Me screens. They open the Me tab of
 * MainActivity, open the screen that a row starts, and read or tap the rows of a screen's
 * SmartRecyclerView through its BaseQuickAdapter. A test usually calls openMeTab, then openFromMe,
 * then loaded to wait for rows, and then rowView, tapRow or deleteRow to act on them. A screen
 * started for a result hands it back only through returnTo, and search relies on this as well.
 */
package cn.fenvemex.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.MainActivity;

/** Test helpers of the Me lists: the Me tab of the main screen, the screens its rows open, the rows of a list. */
final class Me {
    private Me() {
    }

    /**
     * Builds a Retrofit service so a test can call the backend directly. TestBackend.get() is
     * called only for its side effect, and it runs before the service is created.
     */
    static <T> T api(Class<T> api) {
        TestBackend.get();
        return RetrofitManager.getInstance().create(api);
    }

    /** Logs in as demo, starts the main screen and opens its Me tab. */
    static MainActivity openMeTab() {
        Ui.login("demo", "demo123");
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_tab_me);
        Ui.idle(500);
        return main;
    }

    /** Taps a row of the Me tab and starts the screen it opened. */
    static Activity openFromMe(MainActivity main, int rowId) throws Exception {
        main.findViewById(rowId).performClick();
        Ui.idle(300);
        return Ui.next(main);
    }

    static RecyclerView list(Activity activity) {
        return ((SmartRecyclerView) activity.findViewById(R.id.smartRecyclerView)).getContentView();
    }

    /**
     * The cast is unchecked, so T is never verified. A wrong element type fails only where a
     * caller uses an element. The screen's adapter must be a BaseQuickAdapter, or this line throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity activity) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData();
    }

    /** Waits until the list of the screen shows at least one row, and returns its rows. */
    static <T> List<T> loaded(Activity activity) {
        Ui.waitFor(() -> rows(activity).size() > 0);
        return rows(activity);
    }

    /** The view {@code id} inside the row at {@code position} (the row itself for 0), laid out. */
    static View rowView(Activity activity, int position, int id) {
        // A RecyclerView creates and binds view holders only during layout, so the list is
        // measured and laid out at 1080 by 5000 pixels first. A row that does not fit in that
        // height gets no holder and ends in the AssertionError below.
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        // If the row has no view with that id, findViewById returns null here and does not fail.
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** Taps the row's content (the part a swipe uncovers the delete button beside). */
    static void tapRow(Activity activity, int position) {
        rowView(activity, position, R.id.swipeContentView).performClick();
        Ui.idle(300);
    }

    /** Taps the row's swipe delete button (it says 删除) and confirms the dialog. */
    static void deleteRow(Activity activity, int position) {
        View del = rowView(activity, position, R.id.swipeDelView);
        if (Ui.findText(del, "删除") == null) {
            throw new AssertionError("the row's delete button says nothing");
        }
        del.performClick();
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "确定");
    }

    /** Taps the search box, types the keywords on the search screen and brings its result back. */
    static void search(Activity activity, String keywords) throws Exception {
        Ui.tap(Form.field(activity.getWindow().getDecorView(), "请输入关键词"));
        // The tap starts the search screen, which is fetched here so the keywords can be typed
        // into it.
        Activity search = Ui.next(activity);
        ((EditText) search.findViewById(R.id.et_keywords)).setText(keywords);
        search.findViewById(R.id.v_search).performClick();
        Ui.idle(300);
        // The search screen finishes on v_search, and its result reaches activity only through
        // returnTo.
        returnTo(activity, search);
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    static void returnTo(Activity caller, Activity finished) {
        // Only a finishing screen has a final result code and result intent to hand over.
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        ShadowActivity done = shadowOf(finished);
        // Robolectric does not deliver activity results by itself. receiveResult matches
        // finished.getIntent() to the request the caller made with startActivityForResult, then
        // calls the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        Ui.idle(300);
    }

    /** The text of the latest toast: the app's Toast keeps one toast and changes the text of its own view. */
    static String toast() {
        return Ui.toast();
    }
}
