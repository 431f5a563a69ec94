/*
 * Checks that the my-orders screen splits a user's orders into all, paid and unpaid tabs. The test
 * places two orders through the same Api the buy screen calls, marks one of them paid on
 * TestBackend, then opens the screen from the me page and reads each tab's RecyclerView. Me.settle
 * runs after every test. The order helper is also used by RulesTest, and every caller logs in with
 * Ui.login before calling it.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.duxl.baselib.http.RetrofitManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.http.api.goods.Api;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.MyOrderActivity;
import cn.fenvemex.view.adapter.MyOrderAdapter;
import cn.fenvemex.view.fragment.MyOrderFragment;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @After
    public void settle() {
        Me.settle();
    }


    /** An order placed as the buy screen places it (the stand-in leaves it unpaid); returns its trade number. */
    static String order(String type, int years) {
        // The Api is built from the shared RetrofitManager, so each request goes out under the
        // login set up earlier in the test.
        Api api = RetrofitManager.getInstance().create(Api.class);
        // Product id 5 is fixed and number is the year count, so order("wxpay", 2) asks for two
        // years.
        okhttp3.RequestBody body = new RequestBodyBuilder("clientType", "app").addParam("id", "5")
                .addParam("number", String.valueOf(years)).addParam("type", type).build();
        if ("alipay".equals(type)) {
            // For alipay the data is an order string, and the regex keeps only the value between
            // out_trade_no= and the next &, so "a=1&out_trade_no=T9&b=2" gives "T9". If the string
            // has no out_trade_no, replaceAll leaves it unchanged.
            return api.orderAlipay(body).blockingFirst().data.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        }
        // For wxpay the prepayid serves as the trade number, and the test later compares it with
        // the out_trade_no of the list rows.
        return api.orderWxPay(body).blockingFirst().data.prepayid;
    }

    @Test
    public void m11_ordersByState() throws Exception {
        String user = Me.freshUser();
        Ui.login(user, "pass123");
        // Two years against one year lets the tabs be told apart by amount: 3960.00 for the paid
        // order and 1980.00 for the unpaid one.
        String paid = order("wxpay", 2);
        String unpaid = order("wxpay", 1);
        // Only the backend marks the order paid, after both orders exist, so the screen opened
        // below is the first place that shows the two states.
        TestBackend.get().markPaid(paid);

        MainActivity main = Me.openMe(user, "pass123");
        Activity orders = Me.row(main, R.id.v_my_order);
        assertEquals(MyOrderActivity.class, orders.getClass());
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // There are three pages, one for each tab label checked below.
        assertEquals(3, pager.getAdapter().getCount());
        View tabs = orders.findViewById(R.id.indicator);
        assertNotNull(Ui.findText(tabs, "全部"));
        assertNotNull(Ui.findText(tabs, "已支付"));
        assertNotNull(Ui.findText(tabs, "未支付"));

        List<Fragment> pages = Me.pages(orders, MyOrderFragment.class);
        assertEquals(3, pages.size());
        // Me.list is given the number of rows to expect, and the all tab holds both orders.
        RecyclerView all = Me.list(pages.get(0).getView(), 2);
        assertNotNull(Ui.findText(all, unpaid));
        assertNotNull(Ui.findText(all, "1980.00"));
        assertNotNull(Ui.findText(all, "未支付"));
        // Each filtered page is read only after its tab has been clicked.
        Ui.click(tabs, "已支付");
        RecyclerView paidList = Me.list(pages.get(1).getView(), 1);
        // The single paid row must be the two-year order, matched by trade number and not by its
        // place in the list.
        assertEquals(paid, ((MyOrderAdapter) paidList.getAdapter()).getItem(0).out_trade_no);
        assertNotNull(Ui.findText(paidList, "3960.00"));
        assertNotNull(Ui.findText(paidList, "已支付"));
        Ui.click(tabs, "未支付");
        RecyclerView unpaidList = Me.list(pages.get(2).getView(), 1);
        assertEquals(unpaid, ((MyOrderAdapter) unpaidList.getAdapter()).getItem(0).out_trade_no);
    }
}
