/*
 * Tests the membership screens reached from the Me tab: the permissions page with its expiry
 * times, buying a personal plan whose payment never completes, and applying for an institution
 * plan. The application passes captcha and SMS checks and is followed by the contact dialog.
 * Powers are granted and orders are read back through TestBackend and the app's own Retrofit API,
 * while the UI is driven through Me and Ui. powers() is also used by the invite test to check what
 * a redemption granted.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.http.RetrofitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.fenvemex.Form;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.entity.UserPowerItem;
import cn.fenvemex.http.api.user.permission.UserPowerResp;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.permission.UserPermissionActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyInstitutionFragment;
import cn.fenvemex.view.activity.me.permission.VIPBuyPersonalFragment;
import cn.fenvemex.view.fragment.dialog.ContactUsDialog;
import cn.fenvemex.view.fragment.dialog.PayDialog;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @After
    public void settle() {
        Me.settle();
    }


    /**
     * First page of 20 orders with the state left empty; the personal-plan test shows both of its
     * unpaid orders here, newest first.
     */
    static List<OrderInfo> orders() {
        return RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.order.Api.class)
                .orderList(new RequestBodyBuilder().addParam("pagenum", 1).addParam("pagesize", 20).addParam("state", "").build())
                .blockingFirst().data.list;
    }

    /** The libraries the logged-in user has power over. */
    static int powers() {
        // Counts the entries of the logged-in user's power list.
        return RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.permission.Api.class).userPower().blockingFirst().data.list.size();
    }

    @Test
    public void m18_myPermissionsWithExpiry() throws Exception {
        // Grants the demo account the level 个人VIP for 365 over zyfl, dffl and ttm, so the page has
        // rows in both groups.
        TestBackend.get().grantPower("demo", "个人VIP", 365, "zyfl", "dffl", "ttm");
        MainActivity main = Me.openMe("demo", "demo123");
        Activity screen = Me.row(main, R.id.v_user_permission);
        assertEquals(UserPermissionActivity.class, screen.getClass());
        // Waits until the level field, found by its caption, shows the granted level, which marks
        // the page as loaded.
        Ui.waitFor(() -> "个人VIP".equals(((TextView) Form.field(screen.getWindow().getDecorView(), "权限等级：")).getText().toString()));
        LinearLayout lawRules = screen.findViewById(R.id.ll_law_rule_powers);
        LinearLayout others = screen.findViewById(R.id.ll_power);
        assertTrue(lawRules.getChildCount() > 0);
        assertTrue(others.getChildCount() > 0);
        UserPowerResp power = RetrofitManager.getInstance().create(cn.fenvemex.http.api.user.permission.Api.class).userPower().blockingFirst().data;
        // Every power becomes one row in exactly one of the two layouts, so their child counts add
        // up to the list size.
        assertEquals(power.list.size(), lawRules.getChildCount() + others.getChildCount());
        UserPowerItem zyfl = power.list.stream().filter(p -> "zyfl".equals(p.lib)).findFirst().get();
        // The zyfl row is found by its display name, and its sibling tv_time shows the API's
        // end_time unchanged.
        View zyflRow = Ui.findText(lawRules, zyfl.name);
        assertNotNull(zyflRow);
        assertEquals(zyfl.end_time, Me.text((View) zyflRow.getParent(), R.id.tv_time));
        // ttm, shown as 天同码 (the name the invite test's toast also gives it), goes to the other
        // group, not the law-rule one.
        assertNull(Ui.findText(lawRules, "天同码"));
        assertNotNull(Ui.findText(others, "天同码"));
        // The online count shows num from the same response followed by 人.
        assertEquals(power.num + "人", ((TextView) Form.field(screen.getWindow().getDecorView(), "在线人数：")).getText().toString());

        assertEquals(VIPBuyActivity.class, Me.tap(screen, R.id.v_account_extension).getClass());
    }

    @Test
    public void m19_buyPersonalVipStaysUnpaid() throws Exception {
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity buy = Me.row(main, R.id.v_buy_goods);
        assertEquals(VIPBuyActivity.class, buy.getClass());
        View page = Me.fragment(buy, VIPBuyPersonalFragment.class).getView();
        // The price arrives asynchronously; for 1 year it is 1980.00, and 1980 / 12 = 165 per
        // month, as the description says.
        Ui.waitFor(() -> "1980.00".equals(Me.text(page, R.id.tv_price)));
        assertEquals("立即开通¥1980.00", Me.text(page, R.id.tv_pay));
        assertEquals("低至165元/月，包含7项权益", Me.text(page, R.id.tv_goods_desc));
        assertEquals(7, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("1", Me.text(page, R.id.tv_year));
        Ui.tap(page.findViewById(R.id.v_plus));
        assertEquals("2", Me.text(page, R.id.tv_year));
        // Two years cost 2 × 1980 = 3960, and the pay button then shows no decimals, unlike the
        // 1-year label.
        assertEquals("立即开通¥3960", Me.text(page, R.id.tv_pay));

        // WeChat Pay: the order is placed, then the app finds no WeChat installed.
        Ui.tap(page.findViewById(R.id.tv_pay));
        PayDialog pay = Me.fragment(buy, PayDialog.class);
        View sheet = Me.dialog(pay);
        // The wx option is preselected in the PayDialog sheet.
        assertTrue(sheet.findViewById(R.id.ll_pay_wx).isSelected());
        Ui.click(sheet, "支付");
        Ui.waitFor(() -> "您尚未安装微信".equals(Me.toast()));
        // One order exists after the first attempt, because the order is placed before the app
        // finds the client missing.
        assertEquals(1, orders().size());

        // Alipay: the stand-in answers "cancelled"; the order stays unpaid.
        Ui.tap(page.findViewById(R.id.tv_pay));
        View sheet2 = Me.dialog(Me.fragment(buy, PayDialog.class));
        Ui.click(sheet2, "支付宝支付");
        Ui.click(sheet2, "支付");
        // The sheet closes before the payment result is logged under PayUtils, so the two are
        // awaited in turn.
        Ui.waitFor(() -> Me.fragment(buy, PayDialog.class) == null);
        Ui.waitFor(() -> ShadowLog.getLogsForTag("PayUtils").stream().anyMatch(l -> l.msg.contains("resultStatus={6001}")));

        List<OrderInfo> orders = orders();
        // Newest first: the alipay order is at 0 and the wechat one at 1, both stay in state "0"
        // at the 2-year total, and no power is granted.
        assertEquals("alipay", orders.get(0).pay_mode);
        assertEquals("wechat", orders.get(1).pay_mode);
        for (OrderInfo o : orders) {
            assertEquals("0", o.state);
            assertEquals("3960.00", o.total_price);
        }
        assertEquals(0, powers());
        // the page's own back button leaves it
        Ui.tap(buy.findViewById(R.id.iv_back));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void m20_applyForInstitutionMembershipAndContactSales() throws Exception {
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity buy = Me.row(main, R.id.v_buy_database);
        // The institution form sits on the second tab, which is selected by its title.
        Ui.click(buy.findViewById(R.id.indicator), "机构用户");
        VIPBuyInstitutionFragment form = Me.fragment(buy, VIPBuyInstitutionFragment.class);
        View page = form.getView();
        ImageView captcha = page.findViewById(R.id.iv_img_code);
        // Waits for the image captcha to load as a bitmap and for the form's list to get an
        // adapter before anything is pressed.
        Ui.waitFor(() -> captcha.getDrawable() instanceof BitmapDrawable);
        Ui.waitFor(() -> ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter() != null);

        // Validation follows form order: company name first, and the SMS button then needs a phone
        // and after that an image code.
        page.findViewById(R.id.v_commit).performClick();
        Ui.idle(300);
        assertEquals("请输入单位名称", Me.toast());
        Me.type(page, R.id.et_company_name, "某律师事务所");
        Me.type(page, R.id.et_tryout_user, "钱七");
        Me.type(page, R.id.et_email, "q7@example.com");
        page.findViewById(R.id.v_get_mobile_code).performClick();
        Ui.idle(300);
        assertEquals("请输入手机号", Me.toast());
        Me.type(page, R.id.et_phone, "13700003333");
        Ui.idle(1000);
        page.findViewById(R.id.v_get_mobile_code).performClick();
        Ui.idle(300);
        assertEquals("请输入图形验证码", Me.toast());

        // A wrong image code is rejected only after a request, so that toast is awaited rather
        // than read.
        Me.type(page, R.id.et_img_code, "0000");
        page.findViewById(R.id.v_get_mobile_code).performClick();
        Ui.waitFor(() -> "图形验证码错误".equals(Me.toast()));

        // Tapping the captcha fetches a new one; the key is read from the fragment's private
        // mCaptchaKey and watched until it changes, and the new key's answer comes from
        // TestBackend.
        captcha.performClick();
        String key = ReflectionHelpers.getField(form, "mCaptchaKey");
        Ui.waitFor(() -> !key.equals(ReflectionHelpers.getField(form, "mCaptchaKey")));
        String newKey = ReflectionHelpers.getField(form, "mCaptchaKey");
        Me.type(page, R.id.et_img_code, TestBackend.get().captchaCode(newKey));
        page.findViewById(R.id.v_get_mobile_code).performClick();
        Ui.waitFor(() -> "验证码已发送".equals(Me.toast()));
        // The SMS code sent to the typed phone is read back from TestBackend.
        Me.type(page, R.id.et_verify_code, TestBackend.get().sentCode("13700003333"));
        page.findViewById(R.id.v_commit).performClick();
        Ui.waitFor(() -> Ui.findText(Ui.dialogView(), "提交成功") != null);
        // Confirming the success dialog finishes the buy screen.
        Ui.click(Ui.dialogView(), "确定");
        assertTrue(buy.isFinishing());

        Activity buy2 = Me.row(main, R.id.v_buy_database);
        Ui.click(buy2.findViewById(R.id.indicator), "机构用户");
        // A fresh buy screen, again on the institution tab, opens the contact dialog.
        Me.fragment(buy2, VIPBuyInstitutionFragment.class).getView().findViewById(R.id.v_contact_us).performClick();
        Ui.idle(300);
        View contact = Me.dialog(Me.fragment(buy2, ContactUsDialog.class));
        // The dialog shows two fixed service numbers in its two labels.
        assertEquals("客服热线：010-00000000", Me.text(contact, R.id.tv_tel400));
        assertEquals("专属客服：400-000-0000", Me.text(contact, R.id.tv_exclusive_customer));
    }
}
