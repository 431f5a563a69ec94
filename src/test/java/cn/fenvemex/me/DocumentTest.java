/*
 * Robolectric tests of the my-documents list and of the document editor. The list test checks the
 * two expected documents in order, opens the second one's body, and deletes the first through its
 * row. It then clears everything through a confirm dialog and checks through the backend API that
 * the first page is empty. The editor test starts the editor directly and checks that its bottom
 * button moves the caret to the end of the text.
 */
package cn.fenvemex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.MyDocumentItem;
import cn.fenvemex.http.api.user.flws.Api;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.me.doc.EditDocumentActivity;

/** M4: my documents, from the Me tab: list, open, delete one, delete all. M5: the document editor, started by intent. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    @Test
    public void myDocumentsOpenDeleteOneDeleteAll() throws Exception {
        Activity docs = Me.openFromMe(Me.openMeTab(), R.id.v_my_document);
        List<MyDocumentItem> rows = Me.loaded(docs);
        // The list must hold exactly these two documents in this order; the later steps address
        // them by position.
        assertEquals(List.of("民事起诉状（合同纠纷）", "民事答辩状（借款纠纷）"), rows.stream().map(d -> d.flws_title).collect(Collectors.toList()));
        assertEquals("民事起诉状（合同纠纷）", Ui.findText(Me.rowView(docs, 0, 0), "民事起诉状（合同纠纷）").getText().toString());

        Me.tapRow(docs, 1);
        Intent body = Ui.next(docs).getIntent();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("flws002", body.getStringExtra("gid"));
        assertEquals("民事答辩状（借款纠纷）", body.getStringExtra("title"));
        // The second row opens the web body with gid flws002 and its title, through a url ending
        // in the document's id.
        assertTrue(body.getStringExtra("url").endsWith("legalInstrumentContent?app=1&id=flws002"));

        Me.deleteRow(docs, 0);
        Ui.waitFor(() -> Me.rows(docs).size() == 1);
        assertEquals("删除成功", Me.toast());
        // After deleting row 0, the remaining row must be the former second document.
        assertEquals("民事答辩状（借款纠纷）", Me.<MyDocumentItem>rows(docs).get(0).flws_title);

        docs.findViewById(R.id.v_clear).performClick();
        Ui.idle(300);
        // The clear button only shows a confirm dialog, and nothing is deleted until its confirm
        // button is clicked.
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(() -> Me.rows(docs).isEmpty());
        // The server's first page, of size 20, must be empty, which shows the clear-all reached
        // the backend.
        assertTrue(Me.api(Api.class).myDocList(new RequestBodyBuilder().addParam("pagenum", 1).addParam("pagesize", 20).build())
                .blockingFirst().data.isEmpty());
    }

    @Test
    public void editDocumentJumpsToTheEndOfTheText() {
        // The editor starts with an empty intent and no login step.
        EditDocumentActivity edit = Ui.start(EditDocumentActivity.class, new Intent());
        EditText content = edit.findViewById(R.id.et_content);
        content.setText("原告：张三\n被告：李四\n诉讼请求：……");
        // The caret starts at position 0, so the check after the tap shows the button moved it to
        // the text's length.
        content.setSelection(0);
        Ui.tap(edit.findViewById(R.id.v_fast_bottom));
        assertEquals(content.length(), content.getSelectionStart());
        assertNotNull(Ui.findText(edit.getWindow().getDecorView(), "编辑文档"));
    }
}
