/*
 * Runs one shared check on two screens started directly, MyCollectActivity and
 * MyRetrievalActivity, which differ only in the toast a child row shows. The check expects two tag
 * groups. It expects the 新建标签 dialog to refuse an empty name and to trim the spaces from a filled
 * one. It also expects each group to show its three children only after its header is tapped.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.me.collect.MyCollectActivity;
import cn.fenvemex.view.activity.me.retrieval.MyRetrievalActivity;

/** The older local screens of my collections and my retrievals (no caller; started by intent): tag groups, new tag, rows. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionsTest {

    @Test
    public void olderCollectionsAndRetrievalsShowLocalTagGroups() {
        check(Ui.start(MyCollectActivity.class, new Intent()), "点击了收藏");
        check(Ui.start(MyRetrievalActivity.class, new Intent()), "点击了检索");
    }

    private static void check(Activity screen, String rowToast) {
        assertEquals(2, Me.rows(screen).size());
        assertNotNull(Ui.findText(Me.rowView(screen, 1, 0), "汽车相关"));

        screen.findViewById(R.id.v_new_tag).performClick();
        Ui.idle(300);
        View dialog = Ui.dialogView();
        assertNotNull(Ui.findText(dialog, "新建标签"));
        dialog.findViewById(R.id.v_confirm).performClick();
        Ui.idle(300);
        assertEquals("请输入标签名称", Me.toast());
        // After the empty name, the dialog must still be open so the same dialog can be filled in.
        assertTrue(Ui.dialogView() != null);
        ((EditText) dialog.findViewById(R.id.et_input)).setText(" 判例 ");
        dialog.findViewById(R.id.v_confirm).performClick();
        Ui.idle(300);
        assertEquals("新建标签：判例", Me.toast());

        // a group opens on a tap and shows its rows
        View group = Me.rowView(screen, 0, 0);
        RecyclerView children = (RecyclerView) ((ViewGroup) group).getChildAt(1);
        assertFalse(children.isShown());
        ((ViewGroup) group).getChildAt(0).performClick();
        Ui.idle(300);
        // The group is looked up again after the tap because the list may rebind the row.
        group = Me.rowView(screen, 0, 0);
        children = (RecyclerView) ((ViewGroup) group).getChildAt(1);
        // An AT_MOST height lets the inner list wrap its rows. The list must then be laid out so
        // that its holder for position 0 exists.
        children.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        children.layout(0, 0, 1080, children.getMeasuredHeight());
        assertEquals(3, children.getAdapter().getItemCount());
        children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipeContentView).performClick();
        Ui.idle(300);
        assertEquals(rowToast, Me.toast());
    }
}
