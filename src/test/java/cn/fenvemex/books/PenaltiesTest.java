/*
 * Robolectric tests that drive the administrative-penalties module against the test backend. They
 * cover the list opened from the home grid, its sort, stacked filters and saved filters, the
 * statistics report link, the advanced search that hands its result back, opening a decision and
 * exporting it through DownloadService. Each test starts from list(), which waits for the five
 * seeded items. ids() reads the adapter so that assertions see what the list holds. The @Before
 * hook marks the agreement and starts the SDKs before any activity opens, and the @After hook
 * stops downloads so that none carry into the next test.
 */
package cn.fenvemex.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.fenvemex.FxApp;
import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;
import cn.fenvemex.service.DownloadService;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.home.administrative_penalties.AdministrativePenaltiesActivity;
import cn.fenvemex.view.activity.home.administrative_penalties.AdministrativePenaltiesAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

@RunWith(RobolectricTestRunner.class)
public class PenaltiesTest {

    /**
     * Reads the encId of every item held by the BaseQuickAdapter behind the SmartRecyclerView's
     * content view, not the rendered rows, so items scrolled out of view still count. The cast to
     * AdministrativePenaltiesSearchResp.Item assumes the adapter holds only that type. An empty
     * adapter gives an empty list.
     */
    static List<String> ids(Activity a) {
        RecyclerView rv = ((SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) out.add(((AdministrativePenaltiesSearchResp.Item) ad.getItem(i)).encId);
        return out;
    }

    /**
     * The class check catches a home tile that opens some other screen. Waiting for all five
     * seeded items means later waits compare against a fully loaded first page, not a half-filled
     * one.
     */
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
        // The sort control opens a popup, so the short idle lets it attach before Go.popup() looks
        // for it.
        list.findViewById(R.id.tv_sort).performClick();
        Ui.idle(300);
        // Ascending decision date moves xzcf004 to the top, the reverse of the default order
        // checked just above.
        Go.row(Go.popup(), "处罚日期↑");
        Ui.waitFor(() -> ids(list).get(0).equals("xzcf004"));

        // filter by level
        Ui.click(root, "筛选");
        // Each tap re-reads Ui.dialogView(), because every "筛选" tap opens a new filter dialog.
        Ui.click(Ui.dialogView(), "市级");
        Ui.click(Ui.dialogView(), "确定");
        // The filters stack. The level cuts the five items to two, the amount range leaves only
        // xzcf005, and the city filter must keep that same single item.
        Ui.waitFor(() -> ids(list).size() == 2);
        assertNotNull(Ui.findText(root, "市级"));

        // then by an amount range (万元)
        Ui.click(root, "筛选");
        Ui.click(Ui.dialogView(), "处罚金额");
        Ui.click(Ui.dialogView(), "1-10万元");
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(() -> ids(list).size() == 1 && ids(list).get(0).equals("xzcf005"));

        // then by a city: the province's sub-districts come from the backend
        Ui.click(root, "筛选");
        Ui.click(Ui.dialogView(), "所属地区");
        Ui.click(Ui.dialogView(), "广东省");
        // The province's sub-districts load only after the province tap, so this waits for the
        // city text instead of looking it up once.
        View row = Go.waitText(Ui.dialogView(), "深圳市");
        while (row.findViewById(R.id.iv_check) == null) row = (View) row.getParent();
        // The walk up from the city label stops at the row that owns the checkbox, and only the
        // checkbox is tapped to select the city.
        row.findViewById(R.id.iv_check).performClick();
        Ui.idle(200);
        Ui.click(Ui.dialogView(), "确定");
        Ui.waitFor(() -> ids(list).size() == 1 && ids(list).get(0).equals("xzcf005"));
        assertNotNull(Ui.findText(root, "深圳市"));

        // Saving acts on the filters now shown (level, amount and city), and success is seen only
        // through the toast.
        Ui.click(root, "保存");
        Ui.waitFor(() -> "保存筛选条件成功".equals(Go.toast()));

        // X4: the statistics report page gets the current filters
        Ui.tap(list.findViewById(R.id.v_report_download));
        // getNextStartedActivity removes the report intent from the queue, and its url extra
        // carries the filters.
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.startsWith("https://m-v2.lawlib.example/html/local.html?str="));
        // The part after "str=" is URL-encoded. Decoding it must reveal the chosen city's code,
        // which shows the current filters travel into the report.
        assertTrue(URLDecoder.decode(url.substring(url.indexOf("str=") + 4), "utf-8").contains("44.03"));
        // The report page is fetched from the test backend. It must count exactly one decision,
        // matching the single item left in the filtered list.
        String report = TestBackend.body(url, null);
        assertTrue(report, report.contains("共1件行政处罚决定") && report.contains("某企业未落实安全生产责任案"));
    }

    /** The user has accepted the agreement, so the app has started its SDKs (the downloader among them). */
    @Before
    public void agreed() {
        CacheManger.setProtocolAgreed();
        ((FxApp) RuntimeEnvironment.getApplication()).initSDKAfterAgreeAgreement();
    }

    @After
    public void stopDownloads() {
        // Runs even after a failed assertion, so background downloads started by one test cannot
        // finish during the next.
        Ui.stopDownloads();
    }

    @Test
    public void x2AdvancedSearchX3DownloadX5OpenDecision() throws Exception {
        Activity list = list();
        Ui.tap(list.findViewById(R.id.layout_search_textview));
        // Peeking leaves the intent queued for Ui.next to start, and keeps it as the request that
        // receiveResult must match later.
        Intent request = shadowOf(list).peekNextStartedActivity();
        Activity adv = Ui.next(list);
        assertEquals(AdministrativePenaltiesAdvanceSearchActivity.class, adv.getClass());
        ((EditText) adv.findViewById(R.id.et_dang_shi_ren_ming_cheng)).setText("北京某超市");
        // amounts in 万元; the object as the app names it
        ((EditText) adv.findViewById(R.id.et_fa_mo_zong_jin_e_start)).setText("1");
        ((EditText) adv.findViewById(R.id.et_fa_mo_zong_jin_e_end)).setText("10");
        // The penalty-object field opens a picker dialog; the idle lets it appear before its "机构"
        // option is tapped.
        Ui.tap(adv.findViewById(R.id.tv_xing_Zheng_chu_fa_dui_xiang));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "机构");
        Ui.click(Ui.dialogView(), "确定");
        Ui.tap(adv.findViewById(R.id.v_advance_search));
        Ui.idle(300);
        // The search finishes the advanced screen with a result. Robolectric does not carry that
        // result back by itself, so the next line hands it to the list's shadow under the peeked
        // request.
        assertTrue(adv.isFinishing());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(adv).getResultIntent());
        // Party name, amount range and object together leave only xzcf001.
        Ui.waitFor(() -> ids(list).size() == 1 && ids(list).get(0).equals("xzcf001"));

        // X5 open the decision
        Go.row(Go.root(list), Go.waitText(Go.root(list), "某超市价格欺诈案").getText().toString());
        // The row tap starts MainBodyWebActivity. The gid and lib extras must name this decision
        // and the penalties library.
        Intent body = shadowOf(list).getNextStartedActivity();
        assertEquals(MainBodyWebActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("xzcf001", body.getStringExtra("gid"));
        assertEquals(LibEnum.xzcf, body.getSerializableExtra("lib"));

        // X3 download it as Word (the first type) through DownloadService: the export is for a user with the library's power
        TestBackend.get().grantPower("demo", "个人VIP", 30, "xzcf");
        // The more button opens a dialog whose confirm chooses the first export type, and the app
        // then starts DownloadService.
        Ui.tap(list.findViewById(R.id.v_more));
        Ui.idle(300);
        Ui.click(Ui.dialogView(), "确定");
        // The service intent is only recorded on the application's shadow, not run, so the service
        // is built and started by hand a few lines below.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        FileInfo file = (FileInfo) service.getSerializableExtra("fileInfo");
        assertEquals("https://xzcf.lawlib.example/api/www/case/exportCase2Word?ids=xzcf001", file.downloadUrl);
        // Download serving is switched on before the service starts, so that the service's request
        // gets a reply.
        Ui.serveDownloads();
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The file is expected under the app's external Downloads directory, named by the
        // FileInfo's full name.
        File saved = new File(list.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file.getFullName());
        // The completion toast shows the absolute path, so matching it also confirms where the
        // file was written.
        Ui.waitFor(() -> ("下载完成：" + saved.getAbsolutePath()).equals(Ui.toast()));
        // The exported body starts with the case title and a newline, which shows this decision's
        // content was written.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("某超市价格欺诈案\n"));
    }
}
