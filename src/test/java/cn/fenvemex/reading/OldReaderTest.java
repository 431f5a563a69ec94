/*
 * Drives MainBodyActivity, the older native reader, first as a guest and then as a logged-in user.
 * The first test checks that a guest sees the selection menu and a login layer whose second link
 * opens registration. It then logs in and tries share, collect, download and the text-selection
 * menu. The second test starts the reader with the book extra and checks that the page bar shows
 * instead. Taps, dialog lookups and toasts go through the Reader helpers.
 */
package cn.fenvemex.reading;

import static cn.fenvemex.reading.Reader.dialog;
import static cn.fenvemex.reading.Reader.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.home.mainbody.MainBodyActivity;
import cn.fenvemex.view.activity.login.LoginActivity;

/** MainBodyActivity, the older native reader (nothing opens it; started by intent). */
@RunWith(RobolectricTestRunner.class)
public class OldReaderTest {

    @Test
    public void oldReaderShowsItsMenusAndAsksGuestsToLogIn() {
        MainBodyActivity guest = Ui.start(MainBodyActivity.class, new Intent());
        // Without the book extra the selection menu shows and the page bar stays hidden.
        assertTrue(guest.findViewById(R.id.layout_selection_menu).isShown());
        assertFalse(guest.findViewById(R.id.layout_page_change).isShown());

        TextView layer = Ui.findText(guest.getWindow().getDecorView(), "亲爱的用户,您当前的权限无法查看该库内容，点击登录或注册");
        assertNotNull(layer);
        Spanned text = (Spanned) layer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The second clickable span is the register link, and clicking it opens LoginActivity on
        // tab 1.
        links[1].onClick(layer);
        Intent register = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(1, register.getIntExtra("defaultTab", 0));

        // the guest's layer takes every touch below the action bar: a user who has logged in uses the menus
        Ui.login("demo", "demo123");
        // A new instance is started after login, because the guest instance is covered by its
        // layer.
        MainBodyActivity reader = Ui.start(MainBodyActivity.class, new Intent());

        tap(reader.findViewById(R.id.v_share));
        assertTrue(dialog(R.id.v_wx).isShown());
        tap(reader.findViewById(R.id.v_collect));
        // Confirming the collect dialog shows the confirm label as the toast.
        tap(dialog(R.id.v_confirm));
        assertEquals("确认", Reader.toast());
        tap(reader.findViewById(R.id.v_download));
        // The download dialog here shows neither the word type nor the pdf type.
        assertFalse(dialog(R.id.ll_type_word).isShown());
        assertFalse(dialog(R.id.ll_type_pdf).isShown());

        TextView body = reader.findViewById(R.id.tv_main_body);
        ActionMode.Callback selection = body.getCustomSelectionActionModeCallback();
        // The PopupMenu only supplies an empty Menu to pass into the callback; it is never shown.
        Menu menu = new android.widget.PopupMenu(reader, body).getMenu();
        selection.onPrepareActionMode(null, menu);
        assertNotNull(menu.findItem(android.R.id.copy));
        assertNotNull(menu.findItem(R.id.cut_share));
        // Copy returns false, so the TextView's own copy handling still runs.
        assertFalse(selection.onActionItemClicked(null, menu.findItem(android.R.id.copy)));
    }

    @Test
    public void bookBodyShowsThePageBar() {
        Ui.login("demo", "demo123");
        // With KEY_IS_BOOK_MAIN_BODY set to true, the page bar replaces the selection menu.
        MainBodyActivity reader = Ui.start(MainBodyActivity.class, new Intent().putExtra(MainBodyActivity.KEY_IS_BOOK_MAIN_BODY, true));
        assertFalse(reader.findViewById(R.id.layout_selection_menu).isShown());
        assertTrue(reader.findViewById(R.id.layout_page_change).isShown());
        tap(reader.findViewById(R.id.v_next_page));
        assertEquals("下一页", Reader.toast());
    }
}
