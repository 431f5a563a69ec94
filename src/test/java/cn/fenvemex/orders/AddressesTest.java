/*
 * Tests the postal address screens reached from Me. In the first test, addresses are seeded for a
 * new user through the address API, and the manager list is checked for names, region text and
 * detail, newest first. One address is then set as default and another is deleted. In the second
 * test, the create form is filled, a region is picked from a three-wheel dialog and saved, and the
 * same address is then edited. That test checks that the picker reopens at the saved county and
 * that editing adds no second address. addresses() reads the backend back to confirm each change.
 */
package cn.fenvemex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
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
import cn.fenvemex.Ui;
import cn.fenvemex.entity.PostAddressItem;
import cn.fenvemex.http.api.user.address.Api;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.me.post.CreateAddressActivity;
import cn.fenvemex.view.activity.me.post.PostAddressMgrActivity;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * Runs after every test, including the ones that fail.
     */
    @After
    public void settle() {
        Me.settle();
    }


    private static Api api() {
        return RetrofitManager.getInstance().create(Api.class);
    }

    /**
     * Reads only page 1 with up to 20 addresses, which is enough for the one or two each test
     * creates.
     */
    private static List<PostAddressItem> addresses() {
        return api().list(new RequestBodyBuilder().addParam("pagenum", 1).addParam("pagesize", 20).build()).blockingFirst().data.list;
    }

    private static void address(String name, String province, String city, String county) {
        PostAddressItem a = new PostAddressItem();
        a.mailUserName = name;
        a.mobilePhone = "13900001111";
        a.address = "某路1号";
        a.postCode = "100000";
        a.province = province;
        a.city = city;
        a.county = county;
        // The test stops at once unless the backend answers with code "0".
        assertEquals("0", api().addAddress(a).blockingFirst().code);
    }

    private static View row(RecyclerView rows, int position) {
        return Me.row(rows, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void m16_addressesListAndDelete() throws Exception {
        String user = Me.freshUser();
        Ui.login(user, "pass123");
        // The list shows regions as names built from these codes. The test expects the address
        // added last, 王五, in row 0 as 广东省-深圳市-南山区.
        address("李四", "310000", "310100", "310115");
        address("王五", "440000", "440300", "440305");

        MainActivity main = Me.openMe(user, "pass123");
        Activity mgr = Me.row(main, R.id.v_post_address_mgr);
        assertEquals(PostAddressMgrActivity.class, mgr.getClass());
        RecyclerView rows = Me.list(mgr.getWindow().getDecorView(), 2);
        Ui.idle(100);
        // 王五 was added last but is in row 0, so the list puts the newest address first.
        assertEquals("王五", text(row(rows, 0), R.id.tv_name));
        assertEquals("广东省-深圳市-南山区", text(row(rows, 0), R.id.tv_address));
        assertEquals("上海市-上海市-浦东新区", text(row(rows, 1), R.id.tv_address));
        assertEquals("某路1号", text(row(rows, 1), R.id.tv_address_detail));

        Ui.tap(row(rows, 0).findViewById(R.id.v_default));
        assertEquals("设置为默认", Me.toast());
        // The idle lets the default change finish before the delete tap lands on the same row.
        Ui.idle(1000);
        Ui.tap(row(rows, 0).findViewById(R.id.v_del));
        Ui.click(Ui.dialogView(), "确定");
        Me.list(mgr.getWindow().getDecorView(), 1);
        assertEquals("删除成功", Me.toast());
        // Row 0 held 王五, so only 李四 should remain.
        List<PostAddressItem> left = addresses();
        assertEquals(1, left.size());
        assertEquals("李四", left.get(0).mail_user_name);
    }

    @Test
    public void m17_createAndEditAddressWithRegionPicker() throws Exception {
        String user = Me.freshUser();
        MainActivity main = Me.openMe(user, "pass123");
        Activity mgr = Me.row(main, R.id.v_post_address_mgr);
        Me.settle();

        CreateAddressActivity create = (CreateAddressActivity) Me.tapForResult(mgr, Ui.findText(mgr.getWindow().getDecorView(), "新增邮寄地址"));
        // The agreement line tv_pro shows while creating, and the edit check below expects it
        // hidden while editing.
        assertTrue(create.findViewById(R.id.tv_pro).isShown());
        assertEquals("我已阅读《隐私政策》和《用户协议》", Me.text(create.getWindow().getDecorView(), R.id.tv_pro));
        View form = create.getWindow().getDecorView();
        Form.type(form, "联系人", "赵六");
        Form.type(form, "联系电话", "13900002222");
        Form.type(form, "邮政编码", "100020");
        Form.type(form, "详细地址", "建国路8号");
        TextView region = (TextView) Form.field(form, "所在地区");
        Ui.tap(region);
        Ui.idle(300);
        View picker = Ui.dialogView();
        // The region dialog is expected to hold three wheels in view order: province, city, then
        // county.
        List<NumberPicker> wheels = wheels(picker);
        assertEquals(3, wheels.size());
        assertEquals("北京市", wheels.get(0).getDisplayedValues()[0]);
        assertEquals(4, wheels.get(2).getDisplayedValues().length);
        // With 北京市 on the first wheels, value 2 of the four county entries is shown as 朝阳区 and
        // saved as county 110105.
        wheels.get(2).setValue(2);
        Ui.click(picker, "确定");
        assertEquals("北京市-北京市-朝阳区", region.getText().toString());
        Ui.tap(create.findViewById(R.id.v_save));
        Ui.waitFor(create::isFinishing);
        assertEquals("提交成功", Me.toast());
        Me.back(mgr, create);
        RecyclerView rows = Me.list(mgr.getWindow().getDecorView(), 1);
        Ui.idle(100);
        assertEquals("北京市-北京市-朝阳区", text(row(rows, 0), R.id.tv_address));
        PostAddressItem saved = addresses().get(0);
        assertEquals("110105", saved.county);
        assertEquals("100020", saved.post_code);

        CreateAddressActivity edit = (CreateAddressActivity) Me.tapForResult(mgr, row(rows, 0).findViewById(R.id.v_edit));
        assertFalse(edit.findViewById(R.id.tv_pro).isShown());
        TextView name = edit.findViewById(R.id.et_mail_user_name);
        // The edit fields are waited for because the form may be filled only after the screen
        // starts.
        Ui.waitFor(() -> "赵六".contentEquals(name.getText()));
        TextView editRegion = edit.findViewById(R.id.tv_province_city_post);
        Ui.waitFor(() -> "北京市-北京市-朝阳区".contentEquals(editRegion.getText()));
        editRegion.performClick();
        Ui.idle(300);
        // The picker opens at the saved county.
        assertEquals(2, wheels(Ui.dialogView()).get(2).getValue());
        // Cancelling leaves the region as it was saved, so only the name changes.
        Ui.click(Ui.dialogView(), "取消");
        name.setText("赵六六");
        Ui.tap(edit.findViewById(R.id.v_save));
        Ui.waitFor(edit::isFinishing);
        Me.back(mgr, edit);
        Ui.waitFor(() -> Ui.findText(rows, "赵六六") != null);
        // There is still one address, because saving from the edit screen updates the existing
        // address.
        assertEquals(1, addresses().size());
        assertEquals("110105", addresses().get(0).county);
    }

    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Walks the views depth-first in child order. A NumberPicker is itself a ViewGroup, but it is
     * taken whole and not searched, so its inner views never count as wheels.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
