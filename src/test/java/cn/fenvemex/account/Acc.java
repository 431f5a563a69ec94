/*
 * Account-test helpers that make accounts on the one shared backend through the app's Api
 * interface, with names and phones no other test takes. They log in as the app does, find
 * fragments and private fields, and type into, tap and wait on screens through Ui. loginNew chains
 * them: it drains old traffic, registers, sets the start-up flags and logs in.
 */
package cn.fenvemex.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duxl.baselib.http.RetrofitManager;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.http.api.account.Api;
import cn.fenvemex.http.api.account.RegisterReq;
import cn.fenvemex.utils.CacheManger;

/** Helpers of the account tests: fresh accounts on the shared stand-in backend, fragments, fields. */
final class Acc {
    /**
     * One counter feeds both newPhone and newName, so no value repeats within a JVM; starting from
     * nanoTime mod 100000 makes the starting point differ from run to run.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private Acc() {
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        // %07d pads to seven digits: a counter value of 4321 gives 13700004321, eleven digits in
        // all.
        return String.format("1370%07d", SEQ.incrementAndGet());
    }

    static String newName() {
        return "u" + SEQ.incrementAndGet();
    }

    static Api api() {
        TestBackend.get();
        return RetrofitManager.getInstance().create(Api.class);
    }

    /** Registers an account through the backend as the register page would (seed users stay untouched). */
    static void register(String userName, String password, String phone) {
        // sendCode must come first, because the code the backend recorded for the phone is read
        // back with sentCode into the request. userWwPassword gets the same password, and the
        // email is built from the name.
        api().sendCode(phone, "mobile", "register").blockingFirst();
        RegisterReq req = new RegisterReq();
        req.userName = userName;
        req.userPassword = password;
        req.userWwPassword = password;
        req.realName = "测试";
        req.mobile = phone;
        req.mobileCode = TestBackend.get().sentCode(phone);
        req.email = userName + "@example.com";
        req.verifyCode = "x";
        api().register(req).blockingFirst();
    }

    /**
     * A fresh account, logged in as the app does after a password login. Replies to requests an earlier
     * test left under way are handled first: one that came after the login (unknown token) would log it out.
     */
    static String loginNew() {
        settle();
        String name = newName();
        register(name, "abc12345", newPhone());
        // The flags are set so that screens started after the login skip the protocol dialog and
        // the guide.
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        Ui.login(name, "abc12345");
        return name;
    }

    /** Lets time pass until the app's shared HTTP client has had no call under way twice in a row (3 s at most). */
    static void settle() {
        Ui.settle();
    }


    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T f = find(((FragmentActivity) activity).getSupportFragmentManager(), type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getClass().getSimpleName());
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == type) {
                return (T) f;
            }
            // Only added fragments are searched further, since getChildFragmentManager throws for
            // a fragment that is not attached. Classes must match exactly, so a subclass of type
            // is not found.
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        try {
            // The search walks up from the runtime class, so private fields of a base class are
            // found, and a same-named field lower down hides them. A field that holds null returns
            // null, which captchaDialog waits on.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(target);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * setText runs the field's text watchers at once, but no looper time passes, unlike in tap.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        // performClick skips touch dispatch, so it also clicks a view that is covered or
        // off-screen, unlike Ui.tap.
        root.findViewById(id).performClick();
        Ui.idle(500);
    }

    /** The text of the latest toast (the app's Toast keeps one toast and swaps the text of its view). */
    static String toast() {
        return Ui.toast();
    }

    /** Waits until the latest toast reads {@code text}. */
    static void waitToast(String text) {
        Ui.waitFor(() -> text.equals(toast()));
    }

    /** Picks the account {@code userName} in the choose-account dialog and confirms it. */
    static void chooseAccount(String userName) {
        Ui.waitFor(() -> Ui.findText(Ui.dialogView(), userName) != null);
        // The row is looked up again because waitFor returns nothing. The climb goes from the text
        // to the list item, the direct child of the RecyclerView, and that item is clicked rather
        // than the text.
        View row = Ui.findText(Ui.dialogView(), userName);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Ui.idle(200);
        Ui.click(Ui.dialogView(), "确认选择");
    }
}
