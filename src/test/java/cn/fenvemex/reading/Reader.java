/*
 * Drives the app's document reader under Robolectric for the reading tests. open starts
 * MainBodyWebActivity through its own openH5 entry from a bare Activity that has been set up,
 * takes the activity that Ui.next returns, and waits until no dialog is shown. webView reaches the
 * page's WebView through its fragment, and page and body ask TestBackend for what the page would
 * load. Selection runs in a fixed order: select starts the floating mode, pick runs one of its
 * items, and answer hands the page's reply to the callback of the script that item evaluated.
 * bridge calls the page's JS interface by reflection, as page scripts would.
 */
package cn.fenvemex.reading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.io.IOException;

import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

/** Helpers of the reading tests: open a document as its callers do, fetch what a page loads, drive the page's text selection. */
final class Reader {
    /**
     * Tests compare this exact string with the WebView's last loaded URL, the copied link and the
     * decoded poster QR code.
     */
    static final String CIVIL_CODE_URL = "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=zyfl001";

    private Reader() {
    }

    /** Opens the document the way every list does (MainBodyWebActivity.openH5) and starts the reader it asked for. */
    static MainBodyWebActivity open(String title, String url, String gid, LibEnum lib) throws Exception {
        // A plain Activity built through setup() is the caller that openH5 starts from.
        // Ui.next(caller) must return the reader, or the cast below fails with ClassCastException.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainBodyWebActivity.openH5(caller, title, url, gid, lib);
        MainBodyWebActivity reader = (MainBodyWebActivity) Ui.next(caller);
        // The reader shows a loading dialog until its token request (a real HTTP call) answers.
        Ui.waitFor(() -> Ui.dialogView() == null);
        return reader;
    }

    static MainBodyWebActivity openCivilCode() throws Exception {
        return open("中华人民共和国民法典", CIVIL_CODE_URL, "zyfl001", LibEnum.zyfl);
    }

    /** Opens a web page the way the app's links do (WebViewActivity.open). */
    static cn.fenvemex.view.activity.WebViewActivity openWeb(String title, String url) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Unlike open, this does not wait for a loading dialog to close.
        cn.fenvemex.view.activity.WebViewActivity.open(caller, title, url);
        return (cn.fenvemex.view.activity.WebViewActivity) Ui.next(caller);
    }

    static WebView webView(Activity activity) {
        // Assumes a FragmentActivity whose R.id.container holds a WebFragment. Another activity
        // fails the cast, and an empty container gives a NullPointerException.
        return ((cn.fenvemex.view.fragment.WebFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(cn.fenvemex.R.id.container)).getWebView();
    }

    /**
     * Java picks this overload over the Activity one whenever the argument's static type is
     * MainBodyWebActivity.
     */
    static WebView webView(MainBodyWebActivity activity) {
        return activity.getWebFragment().getWebView();
    }

    /** What the stand-in backend answers for a URL of any host, asked without a token. */
    static String body(String url) throws IOException {
        // A null token asks as a guest would.
        return TestBackend.body(url, null);
    }

    /** What the reader's page shows: it loads its address and, holding the app's token (from the bridge), asks again with it. */
    static String page(MainBodyWebActivity reader) throws Exception {
        // The address is the one the shadow WebView last recorded as loaded. The token is whatever
        // the bridge's getToken returns when page is called, null included.
        return TestBackend.body(shadowOf(webView(reader)).getLastLoadedUrl(), (String) bridge(reader, "getToken"));
    }

    /** The user long-presses text in the page: the WebView starts its floating selection menu. */
    static ActionMode select(MainBodyWebActivity activity) {
        // The callback lets the mode start, because onCreateActionMode returns true, but it adds
        // no items and handles none. So every item a later pick finds was put into the menu by the
        // app.
        ActionMode mode = webView(activity).startActionMode(new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode m, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode m) {
            }
        }, ActionMode.TYPE_FLOATING);
        Ui.idle(100);
        return mode;
    }

    static void pick(ActionMode mode, int itemId) {
        // Runs the item as if it were tapped. The tests pick from the same mode again after
        // answering.
        mode.getMenu().performIdentifierAction(itemId, 0);
        Ui.idle(100);
    }

    /** The page answers the last script the app ran with this value (JSON encoded, as WebView does). */
    static void answer(WebView webView, String value) {
        // Gson encodes the value as a JSON string literal, so abc arrives as "abc" with its
        // quotes, the form evaluateJavascript hands to its callback. Only the callback of the
        // latest evaluateJavascript call is answered, so this must follow the pick whose script it
        // answers. With no script evaluated, that callback is null and this throws.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(value));
        Ui.idle(300);
    }

    static String lastScript(MainBodyWebActivity activity) {
        // Text of the latest evaluateJavascript call, used to check which script an action ran.
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }

    /** Text of the last toast (the app's Toast keeps one toast and changes the text of its view). */
    static String toast() {
        return Ui.toast();
    }

    /** Calls a method of the page's JS bridge as the page would. */
    static Object bridge(MainBodyWebActivity activity, String method, Object... args) throws Exception {
        return bridge(webView(activity), method, args);
    }

    static Object bridge(WebView webView, String method, Object... args) throws Exception {
        // FenveMexApp is the name the page scripts call. If no interface is registered under it,
        // bridge is null and getClass throws.
        Object bridge = shadowOf(webView).getJavascriptInterface("FenveMexApp");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // Methods are matched by name and argument count only, over getMethods (public
            // methods, inherited ones included). Of two overloads with the same count, the first
            // in that unspecified order wins, and argument types are checked only by invoke.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // WebView exposes only methods annotated with @JavascriptInterface to page
                // scripts, so an unannotated match fails here as it would in a page.
                if (m.getAnnotation(android.webkit.JavascriptInterface.class) == null) {
                    throw new AssertionError(method + " is not visible to the page");
                }
                // Needed when the bridge is a non-public or anonymous class, whose public methods
                // reflection cannot otherwise invoke from this package.
                m.setAccessible(true);
                Object result = m.invoke(bridge, args);
                Ui.idle(300);
                return result;
            }
        }
        throw new AssertionError("the bridge has no " + method);
    }

    static View dialog(int id) {
        View root = Ui.dialogView();
        // Throws instead of returning null, so a missing dialog or view fails with a message that
        // names it.
        if (root == null) {
            throw new AssertionError("no dialog shown");
        }
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("the dialog has no view " + id);
        }
        return view;
    }

    static void tap(View view) {
        Ui.tap(view);
    }

    /** Taps the text as a finger would: the nearest view around it that listens for taps takes the tap. */
    static void tapText(View root, String text) {
        View v = Ui.findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        // Walks up until it finds a view with a click listener, or until the parent is no longer a
        // View; in that case the outermost view takes the tap.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }
}
