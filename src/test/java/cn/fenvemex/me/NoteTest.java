/*
 * Seeds notes through the note API, then drives My notes from the Me tab end to end: a keyword
 * search, the note list of one document, editing and deleting a note there, and deleting one from
 * the notes list. Each change is checked both on screen and against the backend through noteInfo.
 * The row count right after the search, found, is the base for the counts expected after each
 * delete.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.NoteDetailItem;
import cn.fenvemex.entity.NoteItem;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.api.other.NoteReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.note.MyNoteDetailActivity;
import cn.fenvemex.view.activity.me.note.MyNoteDetailListActivity;

/** M3: my notes, from the Me tab: list, search, the notes of one document, edit a note, delete a note, delete from the list. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    private static final String TITLE = "股东有限责任与公司人格否认";

    @Test
    public void myNotesSearchOpenEditDelete() throws Exception {
        // openMeTab logs in as demo, so the notes below are added after the login.
        MainActivity main = Me.openMeTab();
        addNote("flsy004", TITLE, "人格否认的第一条笔记");
        addNote("flsy004", TITLE, "人格否认的第二条笔记");
        addNote("flsy003", "罪刑法定原则的立法表述", "罪刑法定的笔记");

        Activity notes = Me.openFromMe(main, R.id.v_my_note);
        Me.loaded(notes);
        Me.search(notes, "公司人格否认");
        // Once the flsy003 note has left the list, the search result has replaced the full list.
        Ui.waitFor(() -> Me.<NoteItem>rows(notes).stream().noneMatch(n -> n.gid.equals("flsy003")));
        int found = Me.rows(notes).size();
        // The two seeded flsy004 notes must match, but other flsy004 notes may already exist. For
        // that reason the later counts are derived from found rather than fixed.
        assertTrue(found >= 2);
        assertTrue(Me.<NoteItem>rows(notes).stream().allMatch(n -> n.gid.equals("flsy004")));
        assertEquals(TITLE, ((TextView) Me.rowView(notes, 0, R.id.tv_content)).getText().toString());

        // the notes of the document
        Me.tapRow(notes, 0);
        Activity list = Ui.next(notes);
        assertEquals(MyNoteDetailListActivity.class, list.getClass());
        Ui.waitFor(() -> opinions(Me.rows(list)).containsAll(List.of("人格否认的第一条笔记", "人格否认的第二条笔记")));
        // The test does not fix the order of a document's notes, so rows are located by their
        // text.
        int first = opinions(Me.rows(list)).indexOf("人格否认的第一条笔记");

        // edit one
        Me.rowView(list, first, R.id.v_edit).performClick();
        Ui.idle(300);
        Activity edit = Ui.next(list);
        assertEquals(MyNoteDetailActivity.class, edit.getClass());
        EditText note = edit.findViewById(R.id.et_note);
        assertEquals("人格否认的第一条笔记", note.getText().toString());
        note.setText("改过的笔记");
        Ui.tap(edit.findViewById(R.id.v_confirm));
        Ui.waitFor(edit::isFinishing);
        assertEquals("修改成功", Me.toast());
        Me.returnTo(list, edit);
        Ui.waitFor(() -> opinions(Me.rows(list)).contains("改过的笔记"));
        assertEquals("改过的笔记", ((TextView) Me.rowView(list, opinions(Me.rows(list)).indexOf("改过的笔记"), R.id.tv_note_content)).getText().toString());

        // delete one: the screen closes and the note list reloads
        Me.rowView(list, opinions(Me.rows(list)).indexOf("人格否认的第二条笔记"), R.id.v_del).performClick();
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(list::isFinishing);
        Me.returnTo(notes, list);
        // The notes list has one row per note, so deleting one note leaves found - 1 rows.
        Ui.waitFor(() -> Me.rows(notes).size() == found - 1);
        assertFalse(opinions(noteInfo("flsy004")).contains("人格否认的第二条笔记"));

        // delete from the note list
        Me.deleteRow(notes, Me.<NoteItem>rows(notes).stream().map(n -> n.user_opinion).collect(Collectors.toList()).indexOf("改过的笔记"));
        Ui.waitFor(() -> Me.rows(notes).size() == found - 2);
        assertEquals("删除成功", Me.toast());
        assertFalse(opinions(noteInfo("flsy004")).contains("改过的笔记"));
        assertTrue(opinions(noteInfo("flsy003")).contains("罪刑法定的笔记"));
    }

    static void addNote(String gid, String title, String opinion) {
        NoteReq req = new NoteReq();
        req.gid = gid;
        req.notes_title = title;
        req.notes_content = "引用的原文";
        req.user_opinion = opinion;
        req.table_name = "flsy";
        // blockingFirst waits for the response, so the note exists before any screen loads. The
        // response itself is not checked.
        Me.api(Api.class).addUserNotes(req).blockingFirst();
    }

    static List<NoteDetailItem> noteInfo(String gid) {
        RequestBody body = new RequestBodyBuilder().addParam("gid", gid).build();
        // This fully qualified Api is the note API of the user package. The imported Api is the
        // one from the other package, used by addNote.
        return Me.api(cn.fenvemex.http.api.user.note.Api.class).noteInfoList(body).blockingFirst().data;
    }

    static List<String> opinions(List<NoteDetailItem> items) {
        return items.stream().map(n -> n.userOpinion).collect(Collectors.toList());
    }
}
