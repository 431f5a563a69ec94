/*
 * Drives the app under Robolectric as the system and a user would. start and next build activities
 * only after the backend is up and earlier network work has drained. idle and waitFor advance the
 * main looper's clock while real HTTP threads run, and settle decides that traffic has stopped
 * from the backend's isIdle and the client's own call count. findText, click and tap find shown
 * views by their text and deliver real touch events to them. serveDownloads and stopDownloads bind
 * and unbind FileDownloader's service by hand, and login stores a token and user info as a real
 * login would.
 */
package cn.fenvemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duxl.baselib.http.RetrofitManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.utils.CacheManger;

/** Test helpers: start screens as Android would, let time pass, find and tap views by their text. */
public final class Ui {
    private Ui() {
    }

    /**
     * Order matters here. The backend and its property come first, and FileProvider's cache is
     * emptied before the new activity can use it. settle drains replies left over from earlier
     * work before the activity exists, so they cannot land on it. After setup, 1 s of looper time
     * and a second settle let the screen's first requests finish before the caller looks at it.
     */
    public static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        TestBackend.get();
        forgetFileProviderRoots();
        settle();
        T activity = Robolectric.buildActivity(clazz, intent).setup().get();
        idle(1000);
        settle();
        return activity;
    }

    /**
     * FileProvider keeps the folders of the first application it served in a static cache; each test
     * has a new application with other folders, so the cache is emptied as a new process would have it.
     */
    private static void forgetFileProviderRoots() {
        try {
            // sCache is a private static field read by reflection, hence the null target; if the
            // field cannot be found, the test fails with an AssertionError.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileDownloader runs its service in a separate process, which Robolectric does not start: its
     * binder is handed to the app's bindService here, as the system would after starting that process.
     * Here both sides share FileDownloader's one message flow, which the service points at itself, so it
     * is pointed back at the app's side, as the app's process has it.
     */
    public static void serveDownloads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        // This must follow the service's creation, which points the flow at the service, and
        // onBind's binder is then registered for this exact intent.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    /** Unbinds FileDownloader's service: it keeps its service connection in a singleton that outlives the test. */
    public static void stopDownloads() {
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
    }

    /** Logs in as the app does after a password login: the token and the user info are saved. */
    public static UserInfo login(String userName, String password) {
        TestBackend.get();
        settle();
        Api api = RetrofitManager.getInstance().create(Api.class);
        // blockingFirst waits on the calling thread, so no looper time is needed. The token is
        // saved before getUserInfo is called, as after a real login, and a login reply without
        // data throws here.
        CacheManger.saveToken(api.login(userName, password).blockingFirst().data.token);
        UserInfo userInfo = api.getUserInfo().blockingFirst().data;
        CacheManger.saveUserInfo(userInfo);
        return userInfo;
    }

    public static void idle(long millis) {
        // Only the looper's clock moves: tasks due within millis run at once, with no real
        // waiting, so work on other threads may still be under way afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that {@code from} opened last, as the system would. */
    public static Activity next(Activity from) throws Exception {
        // The intent is consumed, so a second call for the same screen sees the next started
        // intent or fails. The intent itself is passed on, so its extras reach the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Lets the requests under way finish and their answers reach the screen (an earlier test's too):
     * the app's HTTP client and the backend have been idle for three checks in a row (10 s at most).
     */
    public static void settle() {
        // quiet counts consecutive checks in which the backend reports idle and the client has no
        // call queued or running; any busy check resets it to 0. For example, busy, quiet, quiet,
        // quiet ends the loop after four checks. The 10 s limit is looper time, 200 × 50 ms, while
        // the real sleeping is at most 200 × 20 ms = 4 s. Reaching the limit simply returns.
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 3; i++) {
            try {
                // The real sleep lets IO threads progress, and the idle that follows runs the
                // callbacks they posted to the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
            quiet = TestBackend.get().isIdle() && callsUnderWay() == 0 ? quiet + 1 : 0;
        }
    }

    /** The calls of the app's shared HTTP client that are queued or running. */
    private static int callsUnderWay() {
        try {
            java.lang.reflect.Field f = RetrofitManager.class.getDeclaredField("mRetrofit");
            f.setAccessible(true);
            // mRetrofit is private, so it is read by reflection. null means no client has been
            // built yet, so no calls can be under way.
            retrofit2.Retrofit retrofit = (retrofit2.Retrofit) f.get(RetrofitManager.getInstance());
            if (retrofit == null) {
                return 0;
            }
            // The cast expects the call factory to be an OkHttpClient; its dispatcher counts both
            // queued and running calls.
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper, with the real IO threads of HTTP calls, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before each sleep, so one that already holds returns at once
        // without any idling. After 200 rounds it is checked one last time and then fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /**
     * The text of the latest toast. The app's Toast keeps one toast and changes the text of its own
     * view, so the text is read from that view.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_msg);
        // Robolectric's recorded text is used when the toast has no view or its view has no
        // R.id.tv_msg; null means no toast has been shown.
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when there is no dialog or the latest one was dismissed. findText then returns
        // null, and click fails naming the text.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /**
     * The shown view whose text is exactly {@code text}, or a law row's title behind its validity
     * label (an image and a gap); null if none.
     */
    public static TextView findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView) {
            CharSequence t = ((TextView) root).getText();
            // getSpans(0, 1, …) finds image spans overlapping the first character. With exactly
            // one there, the text is also compared after trim, which strips characters up to
            // U+0020 at both ends. An exact match uses contentEquals, so surrounding spaces count
            // there.
            boolean labelled = t instanceof android.text.Spanned
                    && ((android.text.Spanned) t).getSpans(0, 1, android.text.style.ImageSpan.class).length == 1;
            if (text.contentEquals(t) || labelled && t.toString().trim().equals(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first in child order, and the first match wins.
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        TextView view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        tap(view);
    }

    /**
     * Taps the view as a finger would: a touch down and up at its centre, sent through its window, so
     * a view of no size, or one lying under another, is not tapped.
     */
    public static void tap(View view) {
        // as a user scrolls a list or form to bring the view on the screen
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // 100 ms lets any scroll caused by the request apply before the position is read.
        idle(100);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates because the events go to the root: a 200 × 80 view
        // at (40, 600) is tapped at (140, 640).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // A centre outside the root, or a zero size, fails here instead of sending a touch nothing
        // would receive.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(view + " can't be tapped: not on the screen or of no size");
        }
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share down time t, and the up comes 50 ms later in event time, well short of
        // a long press.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching through the root lets parents intercept and lets an overlapping view take
        // the touch, unlike performClick.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // View posts its click after the up event, so looper time is needed before the click's
        // effects show.
        idle(500);
    }

    /** Draws the view's window as the screen would, so a view that throws when drawn fails the test. */
    public static void draw(View view) {
        View root = view.getRootView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1),
                Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        // Nothing is kept: the bitmap exists only so that drawing runs, and its size is clamped to
        // at least 1 as createBitmap requires.
        root.draw(new android.graphics.Canvas(bitmap));
    }
}
