/*
 * Exercises invoice management from the Me tab: the state tabs of issued invoices, the template
 * list with delete, creating and editing a template, and requesting an invoice for chosen paid
 * orders. Setup goes straight through the app's Retrofit API, with orders from OrdersTest.order,
 * payment marked in TestBackend and templates added with addInvoiceTemplate. Each test then drives
 * the screens through Me and Ui. Results are checked twice, once in the views and once by reading
 * the same lists back from the API. Every helper blocks on the first emission and acts for
 * whichever user is logged in, so Ui.login or Me.openMe must come first.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.http.RetrofitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.InvoiceItem;
import cn.fenvemex.entity.InvoiceTemplateDetail;
import cn.fenvemex.entity.InvoiceTemplateItem;
import cn.fenvemex.http.api.user.invoice.Api;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.invoice.InvoiceCreateTemplateActivity;
import cn.fenvemex.view.activity.me.invoice.InvoiceMgrActivity;
import cn.fenvemex.view.activity.me.invoice.InvoiceMgrFragment;
import cn.fenvemex.view.activity.me.invoice.InvoiceRequestActivity;
import cn.fenvemex.view.activity.me.invoice.InvoiceTemplateListActivity;
import cn.fenvemex.view.fragment.dialog.InvoiceRequestDialog;

@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    @After
    public void settle() {
        Me.settle();
    }


    /**
     * Builds the invoice API from the same RetrofitManager instance the app's screens use.
     */
    private static Api api() {
        return RetrofitManager.getInstance().create(Api.class);
    }

    /** A paid order of the logged-in user; returns its trade number. */
    private static String paidOrder(int years) {
        // Places the order through OrdersTest and marks it paid in TestBackend; the test fails at
        // once if markPaid reports false.
        String no = OrdersTest.order("wxpay", years);
        assertTrue(TestBackend.get().markPaid(no));
        return no;
    }

    private static void template(String title, String issueType) {
        InvoiceTemplateDetail t = new InvoiceTemplateDetail();
        t.invoiceTitle = title;
        t.issueType = issueType;
        // Every template has invoice type "1"; issueType decides the kind shown later, where "0"
        // appears as personal and "1" as enterprise in the request dialog.
        t.invoiceType = "1";
        t.registerEmail = "fp@example.com";
        // Code "0" is the success code these tests expect from every API call.
        assertEquals("0", api().addInvoiceTemplate(t).blockingFirst().code);
    }

    private static List<InvoiceTemplateItem> templates() {
        // Only the first page of 20 is read, which covers the few templates any test adds.
        return api().invoiceTemplateList(new RequestBodyBuilder().addParam("pagenum", 1).addParam("pagesize", 20).build())
                .blockingFirst().data.list;
    }

    private static List<InvoiceItem> invoices() {
        // Reads the first 20 invoices with the state filter left empty; the request test expects
        // this to return its one new invoice.
        return api().list(new RequestBodyBuilder().addParam("pagenum", 1).addParam("pagesize", 20).addParam("state", "").build())
                .blockingFirst().data.list;
    }

    @Test
    public void m12_invoicesByState() throws Exception {
        String user = Me.freshUser();
        Ui.login(user, "pass123");
        paidOrder(1);
        template("甲公司", "1");
        List<String> ids = new java.util.ArrayList<>();
        // Collects the ids of the user's orders listed under state "1", where the paid order
        // appears, and joins them with commas for orderIdStr.
        for (cn.fenvemex.entity.OrderInfo o : RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.order.Api.class)
                .orderList(new RequestBodyBuilder().addParam("pagenum", 1).addParam("pagesize", 20).addParam("state", "1").build())
                .blockingFirst().data.list) {
            ids.add(o.order_info_id);
        }
        // Applies with the only template, so one invoice in the invoicing state exists before the
        // UI opens.
        assertEquals("0", api().applyInvoice(new RequestBodyBuilder().addParam("orderIdStr", String.join(",", ids))
                .addParam("templateId", templates().get(0).invoice_templet_id).build()).blockingFirst().code);

        MainActivity main = Me.openMe(user, "pass123");
        Activity mgr = Me.row(main, R.id.v_invoice_mgr);
        assertEquals(InvoiceMgrActivity.class, mgr.getClass());
        View tabs = mgr.findViewById(R.id.indicator);
        // Page 0 is the all tab, and its list must hold the single invoice with the template
        // title, the 1-year amount 1980.00 and the invoicing status.
        RecyclerView all = Me.list(Me.pages(mgr, InvoiceMgrFragment.class).get(0).getView(), 1);
        assertNotNull(Ui.findText(all, "甲公司"));
        assertNotNull(Ui.findText(all, "1980.00"));
        assertNotNull(Ui.findText(all, "开票中"));
        // Switching tabs loads the matching page: the invoicing page also lists the one invoice,
        // while the mailed page ends up empty.
        Ui.click(tabs, "开票中");
        Me.list(Me.pages(mgr, InvoiceMgrFragment.class).get(1).getView(), 1);
        Ui.click(tabs, "已邮寄");
        // Lets pending requests finish so the mailed page's load has completed before its count of
        // 0 is read.
        Me.settle();
        assertEquals(0, Me.list(Me.pages(mgr, InvoiceMgrFragment.class).get(2).getView(), 0).getAdapter().getItemCount());
    }

    @Test
    public void m13_templatesListAndDelete() throws Exception {
        String user = Me.freshUser();
        Ui.login(user, "pass123");
        // The personal template 张三 is added last.
        template("甲公司", "1");
        template("张三", "0");

        MainActivity main = Me.openMe(user, "pass123");
        Activity mgr = Me.row(main, R.id.v_invoice_mgr);
        Activity list = Me.tap(mgr, R.id.v_create_template);
        assertEquals(InvoiceTemplateListActivity.class, list.getClass());
        RecyclerView rows = Me.list(list.getWindow().getDecorView(), 2);
        View first = Me.row(rows, 0);
        // The newer template is listed first, so row 0 is 张三.
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        Ui.tap(first.findViewById(R.id.v_del));
        // Deleting asks for confirmation; afterwards the list reloads to one row, and the
        // remaining template, checked through the API, is the older one.
        Ui.click(Ui.dialogView(), "确定");
        Me.list(list.getWindow().getDecorView(), 1);
        assertEquals("删除成功", Me.toast());
        assertEquals(1, templates().size());
        assertEquals("甲公司", templates().get(0).invoice_title);
    }

    @Test
    public void m14_createAndEditTemplate() throws Exception {
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity list = Me.tap(Me.row(main, R.id.v_invoice_mgr), R.id.v_create_template);
        // Lets the template list's first load finish before the create entry is tapped.
        Me.settle();

        // The create screen is opened for a result, so the list can reload once it returns.
        InvoiceCreateTemplateActivity create = (InvoiceCreateTemplateActivity) Me.tapForResult(list, Ui.findText(list.getWindow().getDecorView(), "新建发票模板"));
        View taxRow = create.findViewById(R.id.ll_tax_registration_number);
        // The tax-number row stays hidden for a personal title and appears only after the
        // enterprise radio is tapped.
        assertFalse(taxRow.isShown());
        Ui.tap(create.findViewById(R.id.radio_enterprise));
        assertTrue(taxRow.isShown());
        View form = create.getWindow().getDecorView();
        // Fields are located by their label or hint text through Form.
        Form.type(form, "发票抬头", "乙公司");
        Form.type(form, "请输入纳税人识别号", "91110000XXXX");
        Form.type(form, "接收邮箱", "b@example.com");
        // Tapping the invoice-type field is the only choice made here, and the saved template then
        // reads invoiceType "1".
        Ui.tap(Form.field(form, "发票类型"));
        Ui.tap(create.findViewById(R.id.v_save));
        // Saving finishes the screen, and Me.back then delivers its result to the list, which
        // reloads to one row.
        Ui.waitFor(create::isFinishing);
        Me.back(list, create);
        RecyclerView rows = Me.list(list.getWindow().getDecorView(), 1);
        Ui.idle(100);
        assertNotNull(Ui.findText(rows, "乙公司"));

        // Reads the stored template by id to check what the form sent: issueType "1" for the
        // enterprise radio, invoiceType "1" and the tax number.
        InvoiceTemplateDetail saved = api().invoiceTemplateDetails(new RequestBodyBuilder()
                .addParam("invoiceTempletId", templates().get(0).invoice_templet_id).build()).blockingFirst().data;
        assertEquals("1", saved.issueType);
        assertEquals("1", saved.invoiceType);
        assertEquals("91110000XXXX", saved.taxRegisterNumber);

        // Editing reuses the same activity, opened with the template's id in the extra templateId.
        InvoiceCreateTemplateActivity edit = (InvoiceCreateTemplateActivity) Me.tapForResult(list,
                Me.row(rows, 0).findViewById(R.id.v_edit));
        assertEquals(saved.invoiceTempletId, Me.opened.getStringExtra("templateId"));
        TextView title = edit.findViewById(R.id.et_invoice_title);
        // The edit screen fills its fields after loading the template, so the title is awaited
        // before it is changed.
        Ui.waitFor(() -> "乙公司".contentEquals(title.getText()));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.radio_enterprise)).isChecked());
        assertEquals("b@example.com", ((TextView) edit.findViewById(R.id.et_register_email)).getText().toString());
        title.setText("乙公司北京分公司");
        Ui.tap(edit.findViewById(R.id.v_save));
        Ui.waitFor(edit::isFinishing);
        Me.back(list, edit);
        // Saving an edit updates the template in place: the list shows the new title and the API
        // still holds one template.
        Ui.waitFor(() -> Ui.findText(rows, "乙公司北京分公司") != null);
        assertEquals(1, templates().size());
    }

    @Test
    public void m15_requestInvoiceForSelectedOrders() throws Exception {
        String user = Me.freshUser();
        Ui.login(user, "pass123");
        String first = paidOrder(1);
        String second = paidOrder(2);
        // An unpaid 3-year order, left out of the request list, which shows only the two paid
        // orders.
        OrdersTest.order("wxpay", 3);
        template("甲公司", "1");
        template("张三", "0");

        MainActivity main = Me.openMe(user, "pass123");
        Activity request = Me.tap(Me.row(main, R.id.v_invoice_mgr), R.id.v_request_invoice);
        assertEquals(InvoiceRequestActivity.class, request.getClass());
        RecyclerView rows = Me.list(request.getWindow().getDecorView(), 2);
        Ui.idle(100);
        assertNotNull(Ui.findText(rows, first));
        assertNotNull(Ui.findText(rows, second));

        // Committing with nothing selected is refused with a toast.
        request.findViewById(R.id.v_commit).performClick();
        Ui.idle(300);
        assertEquals("请选择订单", Me.toast());

        // Row 1 is the 1-year order, since the dialog total below is 1980, one year's price; the
        // list therefore puts the newer 2-year order first.
        Ui.tap(Me.row(rows, 1).findViewById(R.id.iv_checked));
        ImageView checked = Me.row(rows, 1).findViewById(R.id.iv_checked);
        ImageView unchecked = Me.row(rows, 0).findViewById(R.id.iv_checked);
        assertTrue(checked.isSelected());
        // the selected order's mark looks other than an unselected one's
        assertNotEquals(unchecked.getDrawable().getCurrent().getConstantState(), checked.getDrawable().getCurrent().getConstantState());
        request.findViewById(R.id.v_commit).performClick();
        Ui.idle(300);
        // InvoiceRequestDialog is a top-level fragment of the request screen, and its dialog
        // window holds the summary.
        View dialog = ((InvoiceRequestDialog) Me.pages(request, InvoiceRequestDialog.class).get(0)).getDialog().getWindow().getDecorView();
        // The dialog opens on 张三, the newest template, shown as personal because its issueType is
        // "0".
        Ui.waitFor(() -> Ui.findText(dialog, ":张三") != null);
        TextView total = dialog.findViewById(R.id.tv_total_amount);
        assertTrue(total.getText().toString(), total.getText().toString().contains("1980"));
        assertNotNull(Ui.findText(dialog, ":个人"));

        // Another template from the drop-down list.
        dialog.findViewById(R.id.tv_select_invoice_template).performClick();
        Ui.idle(300);
        // The template choice appears in a popup window, and Robolectric's shadow application
        // keeps the latest one.
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.waitFor(() -> Ui.findText(popup, "甲公司") != null);
        Ui.click(popup, "甲公司");
        Ui.waitFor(() -> Ui.findText(dialog, ":甲公司") != null);
        assertNotNull(Ui.findText(dialog, ":企业"));
        assertEquals("甲公司", Me.text(dialog, R.id.tv_select_invoice_template));
        // tv_opt_right submits; after success the request list reloads to one row, because the
        // invoiced order leaves it.
        dialog.findViewById(R.id.tv_opt_right).performClick();
        Ui.waitFor(() -> "提交成功".equals(Me.toast()));
        Me.list(request.getWindow().getDecorView(), 1);

        // The API confirms one invoice of 1980.00 using the template chosen in the popup.
        List<InvoiceItem> invoices = invoices();
        assertEquals(1, invoices.size());
        assertEquals("1980.00", invoices.get(0).invoice_total_fee);
        assertEquals("甲公司", invoices.get(0).getTempletItem().invoice_title);
    }
}
