package cn.fenvemex.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;
import cn.fenvemex.service.DownloadService;
import cn.fenvemex.view.activity.home.administrative_penalties.AdministrativePenaltiesActivity;
import cn.fenvemex.view.activity.home.administrative_penalties.AdministrativePenaltiesAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

@RunWith(RobolectricTestRunner.class)
public class PenaltiesTest {

    static List<String> ids(Activity a) {
        RecyclerView rv = ((SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) out.add(((AdministrativePenaltiesSearchResp.Item) ad.getItem(i)).encId);
        return out;
    }

    /** Scrolls the dialog's list as a user's swipe would, until the view is on the screen. */
    private static void scrollTo(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Ui.idle(300);
    }

    private static Activity list() throws Exception {
        Activity list = Go.homeModule("行政处罚");
        assertEquals(AdministrativePenaltiesActivity.class, list.getClass());
        Ui.waitFor(() -> ids(list).size() == 5);
        return list;
    }

    @Test
    public void x1ListSortFilterByLevelAndSubDistrictSave() throws Exception {
        Activity list = list();
        View root = Go.root(list);
        // newest decision first, then oldest first
        assertEquals("xzcf003", ids(list).get(0));
        list.findViewById(R.id.tv_sort).performClick();
        Ui.idle(300);
        Go.row(Go.popup(), "处罚日期↑");
        Ui.waitFor(() -> ids(list).get(0).equals("xzcf004"));

        // filter by level
        Ui.click(root, "筛选");
        Ui.click(Ui.dialogView(), "市级");
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(() -> ids(list).size() == 2);
        assertNotNull(Ui.findText(root, "市级"));

        // then by a city: the province's sub-districts come from the backend
        Ui.click(root, "筛选");
        scrollTo(Ui.findText(Ui.dialogView(), "所属地区"));
        Ui.click(Ui.dialogView(), "所属地区");
        scrollTo(Ui.findText(Ui.dialogView(), "广东省"));
        Ui.click(Ui.dialogView(), "广东省");
        View row = Go.waitText(Ui.dialogView(), "深圳市");
        while (row.findViewById(R.id.iv_check) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_check).performClick();
        Ui.idle(200);
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(() -> ids(list).size() == 1 && ids(list).get(0).equals("xzcf005"));
        assertNotNull(Ui.findText(root, "深圳市"));

        Ui.click(root, "保存");
        Ui.waitFor(() -> "保存筛选条件成功".equals(Go.toast()));

        // X4: the statistics report page gets the current filters
        list.findViewById(R.id.v_report_download).performClick();
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.startsWith("https://m-v2.lawlib.example/html/local.html?str="));
        assertTrue(URLDecoder.decode(url.substring(url.indexOf("str=") + 4), "utf-8").contains("44.03"));
    }

    @Test
    public void x2AdvancedSearchX3DownloadX5OpenDecision() throws Exception {
        Activity list = list();
        list.findViewById(R.id.layout_search_textview).performClick();
        Intent request = shadowOf(list).peekNextStartedActivity();
        Activity adv = Ui.next(list);
        assertEquals(AdministrativePenaltiesAdvanceSearchActivity.class, adv.getClass());
        ((EditText) adv.findViewById(R.id.et_dang_shi_ren_ming_cheng)).setText("北京某超市");
        adv.findViewById(R.id.v_advance_search).performClick();
        Ui.idle(300);
        assertTrue(adv.isFinishing());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(adv).getResultIntent());
        Ui.waitFor(() -> ids(list).size() == 1 && ids(list).get(0).equals("xzcf001"));

        // X5 open the decision
        Go.row(Go.root(list), Go.waitText(Go.root(list), "某超市价格欺诈案").getText().toString());
        Intent body = shadowOf(list).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("xzcf001", body.getStringExtra("gid"));
        assertEquals(LibEnum.xzcf, body.getSerializableExtra("lib"));

        // X3 download it as Word (the first type) through DownloadService
        Ui.tap(list.findViewById(R.id.v_more));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "确定");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        FileInfo file = (FileInfo) service.getSerializableExtra("fileInfo");
        assertEquals("https://xzcf.lawlib.example/api/www/case/exportCase2Word?ids=xzcf001", file.downloadUrl);
    }
}
