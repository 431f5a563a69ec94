/*
 * Drives the first-run tool picker under Robolectric and checks that the picker remembers what was
 * chosen. The two CacheManger flags are set before the activity starts. The test waits for the
 * view model's customer-server value, then taps rows through the tool/tapTool helpers and reads
 * the count in the confirm label. One tool does not join the selection and instead offers a dialog
 * with a dialable number. Confirming opens MainActivity, and a second picker instance must show
 * the confirmed choice again.
 */
package cn.fenvemex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.login.FxToolsGuideActivity;

/** S20 the first-run tool picker (nothing opens it: started by intent). */
@RunWith(RobolectricTestRunner.class)
public class ToolsGuideTest {

    /**
     * Climbs from the matched label up to the RecyclerView's direct child, so clicks and
     * corner-mark lookups work on the whole row rather than on the text alone. A missing label
     * fails the test with the tool name as the message.
     */
    private static View tool(Activity activity, String name) {
        View row = Ui.findText(activity.findViewById(R.id.recyclerview), name);
        assertNotNull(name, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void tapTool(Activity activity, String name) {
        tool(activity, name).performClick();
        Ui.idle(300);
    }

    @Test
    public void aPersonalUserPicksViewpointsAndIsOfferedTheHotlineForOthers() throws Exception {
        CacheManger.setProtocolAgreed();
        CacheManger.setGuideShowed();
        FxToolsGuideActivity guide = Ui.start(FxToolsGuideActivity.class, new Intent());
        // The hotline comes from the backend while the screen opens (a user takes longer than that to tap).
        Ui.waitFor(() -> guide.getMainViewModel().getCustomerServer().getValue() != null);
        TextView confirm = guide.findViewById(R.id.v_confirm);
        assertEquals("确认选择(0)", confirm.getText().toString());

        // Each tap toggles a tool: two different tools give a count of 2, and tapping the second
        // again takes it back to 1.
        tapTool(guide, guide.getString(R.string.tools_flgd));
        tapTool(guide, guide.getString(R.string.tools_qklw));
        assertEquals("确认选择(2)", confirm.getText().toString());
        tapTool(guide, guide.getString(R.string.tools_qklw));
        assertEquals("确认选择(1)", confirm.getText().toString());

        // This tool leaves the count at 1 and opens a dialog whose message ends with the hotline
        // number loaded above.
        tapTool(guide, guide.getString(R.string.tools_flts));
        assertEquals("确认选择(1)", confirm.getText().toString());
        TextView msg = Ui.dialogView().findViewById(R.id.tv_msg);
        Spanned text = (Spanned) msg.getText();
        assertTrue(text.toString(), text.toString().endsWith("010-00000000"));
        // Only the span covering the message's last character is asked for, which is the number's
        // link; index 0 expects exactly such a span to exist.
        text.getSpans(text.length() - 1, text.length(), ClickableSpan.class)[0].onClick(msg);
        // getNextStartedActivity removes the dial intent from Robolectric's queue, so it cannot be
        // mistaken for the activity opened by confirming later.
        Intent dial = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-00000000", dial.getDataString());
        Ui.idle(1000);

        confirm.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class, Ui.next(guide).getClass());

        // the picker opens again with the confirmed choice
        FxToolsGuideActivity again = Ui.start(FxToolsGuideActivity.class, new Intent());
        // A new instance shows count 1 and marks only the kept tool, so the choice outlived the
        // finished activity.
        assertEquals("确认选择(1)", ((TextView) again.findViewById(R.id.v_confirm)).getText().toString());
        assertTrue(tool(again, again.getString(R.string.tools_flgd)).findViewById(R.id.iv_corner_mark).isShown());
        assertFalse(tool(again, again.getString(R.string.tools_qklw)).findViewById(R.id.iv_corner_mark).isShown());
    }
}
