/*
 * Shared helpers for the library and Me tests, built on Robolectric shadows. Screens start either
 * through MainActivity after the first-run flags are set, or directly by intent after a login.
 * Lists are found by walking the view tree for shown RecyclerViews with a BaseQuickAdapter. Taps
 * climb from a matching text view to the view that handles the click. Started activities are taken
 * one at a time from a screen's shadow queue. forResult and body consume that queue, so every
 * start has to be checked in the order it happened. Saved searches are checked against the backend
 * through the app's own Retrofit API.
 */
package cn.fenvemex.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.widget.SmartRecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

/** Helpers of the library-screen tests: the home screen of a logged-in user, lists and texts on screen. */
final class Lib {
    private Lib() {
    }

    /** The home tab of the main screen, after the first-run pages, logged in as demo when {@code login}. */
    static MainActivity home(boolean login) {
        // All three first-run flags are set before MainActivity starts; a missing one would put
        // the protocol, guide or newbie page in front of the home tab.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        CacheManger.setNewbieShowed();
        if (login) {
            Ui.login("demo", "demo123");
        }
        return Ui.start(MainActivity.class, new Intent());
    }

    /** The token the stand-in hands out for another host to the logged-in demo user (uid 1). */
    static String hostToken(String host) {
        // Builds the host, then "-1-", then the hex form of the cached token's String hashCode;
        // for example, host "a" and a hash of 255 give "a-1-ff".
        return host + "-1-" + Integer.toHexString(CacheManger.getToken().hashCode());
    }

    /** Logs in as demo and starts a screen by intent, as its caller would. */
    static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        // Unlike home, open sets no newbie flag and never passes through MainActivity, and it
        // always logs in.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        Ui.login("demo", "demo123");
        // setClass with the application context forces the component to clazz, so callers can pass
        // a bare new Intent() or one carrying only extras.
        return Ui.start(clazz, intent.setClass(RuntimeEnvironment.getApplication(), clazz));
    }

    /** Starts the screen {@code from} opened for a result, lets {@code act} run on it, then hands its result back. */
    static <T extends Activity> void forResult(Activity from, Class<T> expected, java.util.function.Consumer<T> act) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start can be
        // checked only once, in the order it happened.
        Intent request = shadowOf(from).getNextStartedActivity();
        // The null test comes first so that an empty queue becomes an assertion message instead of
        // a NullPointerException on getComponent.
        if (request == null || !expected.getName().equals(request.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " opened, got " + request);
        }
        // The screen starts with the very request intent, so the extras the caller put in reach it
        // unchanged.
        T screen = Ui.start(expected, request);
        act.accept(screen);
        // The lambda must finish the screen, normally by tapping its search button; a screen left
        // open would give no result to hand back.
        if (!screen.isFinishing()) {
            throw new AssertionError(expected.getSimpleName() + " did not close");
        }
        // receiveResult matches the result to the original request, so the caller's
        // onActivityResult sees the same request code with the screen's result code and intent.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The idle lets the caller reload its list from the returned conditions before any
        // waitItems check.
        Ui.idle(500);
    }

    /** The body screen {@code from} opened last: checks its document id and library. */
    static Intent body(Activity from, String gid, LibEnum lib) {
        // The intent is consumed here as well, so a suggestion tap checked on the advance screen
        // does not disturb the list screen's own queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !MainBodyWebActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no body screen opened: " + intent);
        }
        // The library is compared with != because enum constants stay the same instances even
        // after serialization; a different or missing library fails.
        if (!gid.equals(intent.getStringExtra("gid")) || lib != intent.getSerializableExtra("lib")) {
            throw new AssertionError("body of " + intent.getStringExtra("gid") + "/" + intent.getSerializableExtra("lib"));
        }
        return intent;
    }

    /** The shown text view under root whose text holds a link. */
    static TextView textWithLink(View root) {
        // The search is depth-first in child order and returns the first match; the text needs at
        // least one ClickableSpan over its full length.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText() instanceof Spanned
                && ((Spanned) ((TextView) root).getText()).getSpans(0, ((TextView) root).length(), ClickableSpan.class).length > 0) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textWithLink(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a picker field of an advance search until its dialog shows {@code text}, and returns the dialog's view.
     * A tap while the field's list is still loading only loads it, so the user taps again.
     */
    static View picker(Activity screen, int field, String text) {
        // The loop makes up to 100 rounds and taps the field only at rounds 0, 20, 40, 60 and 80,
        // which is five taps at most. Each round also sleeps 20 ms, so a slow list gets several
        // chances before the assertion fails.
        for (int i = 0; i < 100; i++) {
            if (i % 20 == 0) {
                screen.findViewById(field).performClick();
            }
            View dialog = Ui.dialogView();
            if (dialog != null && Ui.findText(dialog, text) != null) {
                return dialog;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure rather than a silently shortened wait.
                throw new AssertionError(e);
            }
            Ui.idle(50);
        }
        throw new AssertionError("no picker shows \"" + text + "\"");
    }

    /** Types into a search box and presses the keyboard's search key. */
    static void search(EditText box, String text) {
        box.setText(text);
        // onEditorAction delivers the search action to the box's editor action listener, the same
        // path the keyboard's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.idle(500);
    }

    /** The searches the logged-in user has saved, newest first, as the backend keeps them. */
    static List<RetrievalItem> savedSearches() {
        // The backend is queried directly with an empty body, and blockingFirst waits for the
        // response, so no screen is involved.
        return RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.retrieval.Api.class)
                .list(RequestBodyBuilder.empty()).blockingFirst().data;
    }

    /** Taps the save view of the screen's condition row and checks the app's answer. */
    static RetrievalItem save(Activity activity, String lib) {
        // The count is read before the tap, so the check needs exactly one new entry; for example,
        // 3 saved searches before means 4 after.
        int before = savedSearches().size();
        Ui.click(activity.getWindow().getDecorView(), "保存");
        Ui.waitFor(() -> "保存筛选条件成功".equals(Ui.toast()));
        List<RetrievalItem> saved = savedSearches();
        // The newest entry comes first, so get(0) must be the one just saved and must carry the
        // expected library string.
        if (saved.size() != before + 1 || !lib.equals(saved.get(0).search_lib)) {
            throw new AssertionError("search not saved for " + lib);
        }
        return saved.get(0);
    }

    /** Opens the screen's filter dialog (its data may load first) and returns its view. */
    static View filterDialog(Activity activity) {
        Ui.click(activity.getWindow().getDecorView(), "筛选");
        // The dialog may show before its data loads, so the wait also requires its confirm button
        // to be present.
        Ui.waitFor(() -> Ui.dialogView() != null && Ui.findText(Ui.dialogView(), "确定") != null);
        return Ui.dialogView();
    }

    /** Taps {@code texts} in the filter dialog (a group's label opens the group) and confirms it. */
    static void filter(Activity activity, String... texts) {
        View dialog = filterDialog(activity);
        for (String text : texts) {
            // Texts are tapped in the given order, so a group label has to come before the item it
            // reveals; a missing text throws from tap.
            tap(dialog, text);
        }
        Ui.click(dialog, "确定");
    }

    /** The window added last (a popup shown over the screen), as the window manager holds it. */
    @SuppressWarnings("unchecked")
    static View popupView() {
        try {
            // WindowManagerGlobal.mViews lists the root views of all windows in the order they
            // were added, so the last one is the newest popup. Reflection failures become
            // assertion errors, and an empty list throws IndexOutOfBoundsException.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
            return roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown RecyclerView under root whose adapter is a BaseQuickAdapter. */
    static RecyclerView list(View root) {
        // A RecyclerView that is hidden or has another adapter type does not match, and the search
        // carries on into its children.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() instanceof BaseQuickAdapter) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The adapter of the screen's main list (its SmartRecyclerView, else the first list). */
    static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        View smart = activity.findViewById(R.id.smartRecyclerView);
        // The SmartRecyclerView's content view is preferred; without that id the first matching
        // list in the window is used, and null means no list was found.
        RecyclerView rv = smart instanceof SmartRecyclerView ? ((SmartRecyclerView) smart).getContentView() : list(activity.getWindow().getDecorView());
        return rv == null ? null : (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** Waits until the screen's list holds {@code count} items. */
    static BaseQuickAdapter<?, ?> waitItems(Activity activity, int count) {
        // The adapter is fetched again on every check, and the count must match exactly, so a list
        // that holds more rows than expected also times out.
        Ui.waitFor(() -> adapter(activity) != null && adapter(activity).getData().size() == count);
        return adapter(activity);
    }

    /** All shown texts under root containing {@code part}. */
    static List<String> texts(View root, String part) {
        List<String> out = new ArrayList<>();
        collect(root, part, out);
        return out;
    }

    private static void collect(View root, String part, List<String> out) {
        // isShown is false for a view whose ancestor is hidden, so a whole hidden subtree is
        // skipped here.
        if (root == null || !root.isShown()) {
            return;
        }
        // A containing match is enough, and a parent's text is added before its children's texts,
        // in depth-first order.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), part, out);
            }
        }
    }

    /** The shown view whose text is {@code text}, or a law row's title behind its validity label (an image and a gap). */
    static TextView find(View v, String text) {
        return Ui.findText(v, text);
    }

    /** Taps {@code text} as a finger would: the nearest view around it that listens for taps, the list row at most. */
    static void tap(View root, String text) {
        // A text that is not shown fails at once, so callers wait for it first when it loads late.
        View v = Ui.findText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        // The climb stops at the first view with a click listener, or at a direct child of a
        // RecyclerView, which is the list row itself.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The idle gives the click's work time to reach the screen before the caller checks its
        // result.
        Ui.idle(500);
    }
}
