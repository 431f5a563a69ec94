/*
 * Shared helpers for the order-area tests: registering an unused account, logging in and opening
 * the Me tab, following taps to the screens they start, returning results, and finding views,
 * lists, fragments and toasts. Screens are started through Ui rather than by the system, so a
 * caller taps and then asks for the activity that was started. For screens opened for a result,
 * the caller must later call back() to deliver that result. The intent of the last screen opened
 * for a result is held in the static opened, which back() reuses, so each tapForResult pairs with
 * the back() that follows it.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.http.RetrofitManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.RegisterReq;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;

/** Helpers of this package: a fresh account, the Me tab, the screens its rows open. */
final class Me {
    /**
     * Counts the accounts made in this JVM; it keeps each name distinct and shifts the mobile
     * number.
     */
    private static int users;

    private Me() {
    }

    /** Registers a new account through the app's own API (captcha and SMS code read from the stand-in), returns its name. */
    static String freshUser() {
        TestBackend.get();
        Api api = RetrofitManager.getInstance().create(Api.class);
        // Eight digits from the microsecond clock plus the counter, zero-padded: a clock value of
        // 1234567890123 with users at 0 gives 67890123, so the mobile is 13967890123.
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000 + users) % 100000000);
        // The counter is bumped only after the mobile is built, and the name adds the nanosecond
        // clock modulo 10^8 written in base 36.
        String name = "ord" + (++users) + "_" + Long.toString(System.nanoTime() % 100000000L, 36);
        // The captcha is checked for this mobile with purpose register before sentCode reads back
        // the code sent to it, so the two calls must stay in this order.
        String key = api.getImgVerify().blockingFirst().data.captchaKey;
        api.checkCaptcha(key, TestBackend.get().captchaCode(key), mobile, "register", "mobile").blockingFirst();
        RegisterReq req = new RegisterReq();
        req.userName = name;
        req.userPassword = req.userWwPassword = "pass123";
        req.mobile = mobile;
        req.mobileCode = TestBackend.get().sentCode(mobile);
        // Registration must answer code "0"; the new account is registered only, not logged in.
        assertEquals("0", api.register(req).blockingFirst().code);
        return name;
    }

    /** Logs in, starts the main screen as the launcher chain does on a later run and taps the Me tab. */
    static MainActivity openMe(String user, String password) {
        Ui.login(user, password);
        // Stored before Ui.start, so they are already in place when MainActivity is created.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        CacheManger.setNewbieShowed();
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Clicks the Me tab view directly, then checks that the bottom navigation has menu_tab_me
        // selected.
        main.getMeTabView().performClick();
        Ui.idle(500);
        assertEquals(R.id.menu_tab_me, tabs.getSelectedItemId());
        return main;
    }

    /** Taps the row {@code rowId} of the Me tab as a finger would and starts the screen it opens. */
    static Activity row(MainActivity main, int rowId) throws Exception {
        Ui.tap(main.findViewById(rowId));
        return Ui.next(main);
    }

    /** Taps a view as a finger would and starts the screen it opens. */
    static Activity tap(Activity from, int viewId) throws Exception {
        Ui.tap(from.findViewById(viewId));
        return Ui.next(from);
    }

    /** Taps a view as a finger would and starts the screen it opened for a result; the opening intent is kept in {@link #opened}. */
    static Activity tapForResult(Activity from, View view) throws Exception {
        Ui.tap(view);
        // Robolectric records the intent started for a result; null means the tap opened nothing
        // for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        if (sent == null) {
            throw new AssertionError("no screen opened for a result from " + from.getClass().getSimpleName());
        }
        opened = sent.intent;
        // The target class is taken from the intent's component, so the intent must name one.
        return Ui.start(Class.forName(sent.intent.getComponent().getClassName()).asSubclass(Activity.class), sent.intent);
    }

    /**
     * Written by tapForResult and read by back(); it holds only the latest intent, so a second
     * tapForResult replaces it.
     */
    static Intent opened;

    /** Hands the result of a finished screen back to the screen that opened it, as the system does. */
    static void back(Activity parent, Activity child) {
        org.junit.Assert.assertTrue(child.isFinishing());
        // The result is matched to the request by the stored intent and carries the result code
        // and data the child set before finishing.
        shadowOf(parent).receiveResult(opened, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Ui.idle(300);
    }

    /** The text of the latest toast: the app reuses one toast with its own view, so the text is read from that view. */
    static String toast() {
        return Ui.toast();
    }

    /** The laid-out view of one row, scrolled into sight. */
    static View row(RecyclerView rows, int position) {
        // Scrolls first, because the layout manager only has views for laid-out positions, then
        // idles so that layout runs.
        rows.scrollToPosition(position);
        Ui.idle(50);
        View row = rows.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position);
        }
        return row;
    }

    /** What the stand-in backend wrote to its log while {@code action} ran. */
    static String backendLog(Runnable action) {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream();
        // Tees every byte to both the real stdout and the copy; the writes are synchronized
        // because other threads may print at the same time, and autoflush is on.
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                copy.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                copy.write(b, off, len);
            }
        }, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action never leaves System.out redirected.
            System.setOut(out);
        }
        // Decoded as UTF-8, so Chinese text in the log survives.
        return copy.toString(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Lets requests still under way finish while this test's login holds: a reply that came after the
     * next test started would be handled there (an unknown token logs the user out).
     */
    static void settle() {
        Ui.settle();
    }


    /** The list of the first SmartRecyclerView under root, once it holds {@code n} rows. */
    static RecyclerView list(View root, int n) {
        // Searches depth-first for the first SmartRecyclerView and waits until its adapter holds
        // exactly n rows; with n of 0 it waits for an attached, empty adapter, and any other count
        // times out.
        RecyclerView rv = find(root, com.duxl.baselib.widget.SmartRecyclerView.class).getContentView();
        Ui.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /** The first fragment of a type anywhere in the screen, child fragments included. */
    static <T> T fragment(Activity activity, Class<T> type) {
        // Casts to FragmentActivity, so only such screens are accepted.
        return fragment(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched, because a fragment that is not attached has no
            // child fragment manager to ask.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        // Null when nothing matches, which tests use to wait for a dialog to go away.
        return null;
    }

    /** The window content of a dialog fragment. */
    static View dialog(androidx.fragment.app.DialogFragment f) {
        return f.getDialog().getWindow().getDecorView();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    static void type(Activity a, int id, String text) {
        ((android.widget.TextView) a.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The fragments of one type that a screen holds, in the order they were added. */
    static java.util.List<androidx.fragment.app.Fragment> pages(Activity activity, Class<?> type) {
        java.util.List<androidx.fragment.app.Fragment> out = new java.util.ArrayList<>();
        // Only the activity's own fragment manager is read, unlike fragment(), so child fragments
        // are not included.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                out.add(f);
            }
        }
        return out;
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Preorder search: the root itself counts, then its children in index order, depth-first.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
