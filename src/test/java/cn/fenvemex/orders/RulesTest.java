/*
 * Covers the edge cases behind ordering, invoices, addresses, membership and invite codes. Each
 * test logs in a freshly made user, so that user's orders and powers start empty. It then drives
 * one screen through clicks and waits, and checks the toast, the list size or whether a dialog
 * fragment is still attached. Orders come from OrdersTest.order and counts from MembershipTest,
 * and Me.settle runs after each test.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.widget.SmartRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.view.activity.me.MyOrderActivity;
import cn.fenvemex.view.activity.me.invite.UseInviteCodeActivity;
import cn.fenvemex.view.activity.me.invoice.InvoiceRequestActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyPersonalFragment;
import cn.fenvemex.view.activity.me.post.CreateAddressActivity;
import cn.fenvemex.view.fragment.dialog.InvoiceRequestDialog;
import cn.fenvemex.view.fragment.dialog.PayDialog;

/** Rules, branches and error paths the orders, invoices, addresses and membership jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void settle() {
        Me.settle();
    }


    /** Lists load 20 rows a page and ask for the next page only after a full one; each row shows its pay mode. */
    @Test
    public void ordersPageByTwentyAndShowTheirPayMode() {
        // A fresh user has no other orders, so the row counts below are exact.
        Ui.login(Me.freshUser(), "pass123");
        // The alipay order is placed first and 20 wxpay orders after it. Because the rows assert
        // wxpay at index 0 and alipay at index 20, the list runs newest first, and the alipay
        // order only arrives with page two.
        OrdersTest.order("alipay", 1);
        for (int i = 0; i < 20; i++) {
            OrdersTest.order("wxpay", 1);
        }
        MyOrderActivity orders = Ui.start(MyOrderActivity.class, new Intent());
        View page = Me.pages(orders, cn.fenvemex.view.fragment.MyOrderFragment.class).get(0).getView();
        // The test waits for 20 rows, exactly one full page, which is what allows a next page to
        // be asked for.
        RecyclerView rows = Me.list(page, 20);
        assertEquals("微信支付", Me.text(Me.row(rows, 0), R.id.tv_pay_type));
        // The load-more listener is called directly instead of scrolling the list.
        Me.find(page, SmartRecyclerView.class).getOnLoadListener().onLoadMore();
        Me.list(page, 21);
        assertEquals("支付宝支付", Me.text(Me.row(rows, 20), R.id.tv_pay_type));
        // Page two held only one row, fewer than 20, so this second call must add nothing: after
        // the wait the count is still 21.
        Me.find(page, SmartRecyclerView.class).getOnLoadListener().onLoadMore();
        Ui.idle(1000);
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    /** Without an invoice template the request is not sent; cancel closes the dialog. */
    @Test
    public void invoiceRequestNeedsATemplate() {
        Ui.login(Me.freshUser(), "pass123");
        // One paid order gives the invoice screen exactly one row to pick.
        TestBackend.get().markPaid(OrdersTest.order("wxpay", 1));
        InvoiceRequestActivity request = Ui.start(InvoiceRequestActivity.class, new Intent());
        RecyclerView rows = Me.list(request.getWindow().getDecorView(), 1);
        // The row is selected before commit is pressed.
        Me.row(rows, 0).performClick();
        Ui.idle(300);
        request.findViewById(R.id.v_commit).performClick();
        Ui.idle(1000);
        InvoiceRequestDialog dialog = Me.fragment(request, InvoiceRequestDialog.class);
        View view = Me.dialog(dialog);
        // The right button confirms; with no template chosen, it shows a toast instead of sending
        // the request.
        view.findViewById(R.id.tv_opt_right).performClick();
        Ui.idle(300);
        assertEquals("请选择发票模板", Me.toast());
        view.findViewById(R.id.tv_opt_left).performClick();
        Ui.idle(300);
        // The left button cancels: the dialog fragment is gone and the list keeps its one row.
        assertNull(Me.fragment(request, InvoiceRequestDialog.class));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** The server refuses an address without name, phone and street; the form stays open with its message. */
    @Test
    public void incompleteAddressIsRefused() {
        Ui.login(Me.freshUser(), "pass123");
        CreateAddressActivity create = Ui.start(CreateAddressActivity.class, new Intent());
        // Only the name is filled in, leaving phone and street empty.
        Me.type(create, R.id.et_mail_user_name, "孙八");
        create.findViewById(R.id.v_save).performClick();
        // waitFor polls until the server's refusal arrives as a toast.
        Ui.waitFor(() -> "请填写收件人、手机号和详细地址".equals(Me.toast()));
        assertFalse(create.isFinishing());
    }

    /** The year count stays at 1 or more; closing the pay sheet asks first, and giving up places no order. */
    @Test
    public void closingThePaySheetPlacesNoOrder() {
        Ui.login(Me.freshUser(), "pass123");
        VIPBuyActivity buy = Ui.start(VIPBuyActivity.class, new Intent());
        View page = Me.fragment(buy, VIPBuyPersonalFragment.class).getView();
        // The price of one year must load before the year controls are touched.
        Ui.waitFor(() -> "1980.00".equals(Me.text(page, R.id.tv_price)));
        // Pressing minus at one year must leave the count at 1.
        Ui.tap(page.findViewById(R.id.v_minus));
        assertEquals("1", Me.text(page, R.id.tv_year));

        page.findViewById(R.id.tv_pay).performClick();
        Ui.idle(500);
        View sheet = Me.dialog(Me.fragment(buy, PayDialog.class));
        // On the first close the confirm dialog appears, and choosing to continue keeps the pay
        // sheet attached.
        Ui.tap(sheet.findViewById(R.id.v_close));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "继续支付");
        assertNotNull(Me.fragment(buy, PayDialog.class));
        Ui.idle(1000);
        // On the second close the user gives up: the sheet is removed and MembershipTest finds no
        // order for this user.
        Ui.tap(sheet.findViewById(R.id.v_close));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "取消");
        assertNull(Me.fragment(buy, PayDialog.class));
        assertTrue(MembershipTest.orders().isEmpty());
    }

    /** An unknown invite code is refused and stays in the field. */
    @Test
    public void unknownInviteCodeIsRefused() {
        Ui.login(Me.freshUser(), "pass123");
        UseInviteCodeActivity screen = Ui.start(UseInviteCodeActivity.class, new Intent());
        // NOPE is a code the backend does not know.
        Me.type(screen, R.id.et_code, "NOPE");
        screen.findViewById(R.id.v_confirm).performClick();
        Ui.waitFor(() -> "邀请码无效".equals(Me.toast()));
        // The field keeps the refused code, and the user's power count stays at 0.
        assertEquals("NOPE", Me.text(screen.getWindow().getDecorView(), R.id.et_code));
        assertEquals(0, MembershipTest.powers());
    }
}
