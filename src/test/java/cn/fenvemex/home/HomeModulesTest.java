/*
 * Robolectric tests of the home screen's module grid, the module editing screen, web-only modules
 * and the latest-articles list, run against the test backend. Tests that log in read the user's
 * saved module list through the app's own Api first, and the @After hook saves it back so that
 * edits do not leak into later tests. change() reads, edits and saves that list before the home
 * screen opens, so the grid reflects the edit. The tall screen qualifier gives the lists room to
 * lay out every cell, which the drag steps need to find view holders.
 */
package cn.fenvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.http.RetrofitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import cn.fenvemex.R;
import cn.fenvemex.TestBackend;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.HomeLibItem;
import cn.fenvemex.http.api.home.Api;
import cn.fenvemex.http.api.home.HomeLibResp;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.FxToolsActivity;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointActivity;
import cn.fenvemex.view.activity.login.LoginActivity;

/** D1-D3 (home module grid, customising it, web-only modules) and I2 (latest articles on home). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeModulesTest {

    /**
     * Null unless loginKeeping ran, so restore() saves nothing for tests that never logged in.
     */
    private List<HomeLibItem> saved;

    private static Api api() {
        // Built from the app's RetrofitManager, so these calls reach the same backend and carry
        // the same login as the app's own requests.
        return RetrofitManager.getInstance().create(Api.class);
    }

    static List<HomeLibItem> homeLibs() {
        // Sends the same list request the app makes and blocks for the first reply. The libindex
        // holds both added and not-added modules.
        return api().list(new RequestBodyBuilder().addParam("appType", "android").addParam("versionCode", 45).build())
                .blockingFirst().data.libindex;
    }

    /** Logs in and keeps the user's module list, which {@link #restore} puts back for later tests. */
    private void loginKeeping(String user, String pwd) {
        // Logging in comes first because the module list belongs to the logged-in user.
        Ui.login(user, pwd);
        saved = homeLibs();
    }

    /** Changes the logged-in user's saved module list through the app's save call. */
    private static void change(Consumer<List<HomeLibItem>> edit) {
        // A read-modify-write. The caller's edit mutates the fetched items in place, and the whole
        // list is then saved.
        List<HomeLibItem> libs = homeLibs();
        edit.accept(libs);
        HomeLibResp body = new HomeLibResp();
        body.libindex = libs;
        api().save(body).blockingFirst();
    }

    @After
    public void restore() {
        // Puts back the list captured at login, including after a failed test, as long as
        // loginKeeping ran.
        if (saved != null) {
            HomeLibResp body = new HomeLibResp();
            body.libindex = saved;
            api().save(body).blockingFirst();
        }
    }

    private static View homeWithGrid(MainActivity main, String module) {
        View root = main.getWindow().getDecorView();
        // The grid loads from the backend, so the test waits for a module's text before looking up
        // any others.
        Ui.waitFor(() -> Ui.findText(root, module) != null);
        return root;
    }

    @Test
    public void d1GridModuleOpensItsDatabaseScreen() throws Exception {
        loginKeeping("demo", "demo123");
        MainActivity main = H.main();
        View root = homeWithGrid(main, "法律观点");
        // Only added modules (type 2) are on the grid, in sort order, with "more" last.
        List<String> texts = H.texts(root);
        // Text indexes follow on-screen order. "行政处罚" must come after "法律观点", "更多" must come
        // straight after it, and a module not added must be absent.
        assertTrue(texts.indexOf("法律观点") < texts.indexOf("行政处罚"));
        assertEquals(texts.indexOf("行政处罚") + 1, texts.indexOf("更多"));
        assertFalse(texts.contains("民法典"));
        H.clickItem(root, "法律观点");
        Activity viewpoints = Ui.next(main);
        assertEquals(LawViewpointActivity.class, viewpoints.getClass());
    }

    @Test
    public void d1LoggedOutGridGoesToLogin() {
        MainActivity main = H.main();
        View root = homeWithGrid(main, "法律观点");
        H.clickItem(root, "法律观点");
        // A logged-out tap records a LoginActivity launch instead of the module screen, both for a
        // module and for "更多".
        assertEquals(LoginActivity.class.getName(), H.nextIntent(main).getComponent().getClassName());
        H.clickItem(root, "更多");
        assertEquals(LoginActivity.class.getName(), H.nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void d2CustomiseModulesAndSave() throws Exception {
        // Power over the 民法典 library is granted before login, so adding that module is allowed.
        TestBackend.get().grantPower("demo", "个人VIP", 30, "mfd");
        loginKeeping("demo", "demo123");
        MainActivity main = H.main();
        H.clickItem(homeWithGrid(main, "更多"), "更多");
        FxToolsActivity tools = (FxToolsActivity) Ui.next(main);
        View root = tools.getWindow().getDecorView();
        Ui.waitFor(() -> Ui.findText(root, "民法典") != null);
        RecyclerView added = tools.findViewById(R.id.recyclerview_added);
        RecyclerView notAdded = tools.findViewById(R.id.recyclerview_not_add);
        // The added list holds seven modules and the other list five.
        assertEquals(7, added.getAdapter().getItemCount());
        assertEquals(5, notAdded.getAdapter().getItemCount());

        // Outside edit mode taps move nothing.
        H.clickItem(added, "法律观点");
        // Outside edit mode, tapping an added module leaves the count unchanged.
        assertEquals(7, added.getAdapter().getItemCount());

        Ui.click(root, "编辑");
        // A module that needs a newer app stays where it is.
        H.clickItem(notAdded, "刑诉法专库");
        // The module needing a newer app is refused with a toast and stays in the not-added list.
        assertEquals("该功能需升级后使用", H.toast());
        assertNotNull(Ui.findText(notAdded, "刑诉法专库"));
        // Removing one module and adding 民法典 keeps seven added, and the removed one moves to the
        // other list.
        H.clickItem(added, "法律观点");
        H.clickItem(notAdded, "民法典");
        assertEquals(7, added.getAdapter().getItemCount());
        assertNotNull(Ui.findText(notAdded, "法律观点"));
        // Drag 民法典 (last) onto the first cell, as the touch helper does while dragging.
        ItemTouchHelper.Callback drag = dragCallback(added);
        assertTrue(drag.isLongPressDragEnabled());
        // Each onMove swaps neighbouring cells, so walking i from 6 down to 1 carries the cell at
        // position 6 to position 0 in six steps. Both view holders must exist, which needs the
        // cells to be laid out.
        for (int i = 6; i > 0; i--) {
            drag.onMove(added, added.findViewHolderForAdapterPosition(i), added.findViewHolderForAdapterPosition(i - 1));
        }
        // The idle lets the moved order settle before it is saved.
        Ui.idle(500);
        Ui.click(root, "保存");
        Ui.waitFor(() -> "保存成功".equals(H.toast()));
        assertNotNull(Ui.findText(root, "编辑"));
        // Saving leaves edit mode, so the button reads "编辑" again and long-press drag is turned
        // off.
        assertFalse(drag.isLongPressDragEnabled());

        // The saved order is read back from the server, keeping only added modules in list order:
        // 民法典 first, then the other six in their earlier order.
        List<String> order = homeLibs().stream().filter(HomeLibItem::isAdded)
                .map(HomeLibItem::getShowName).collect(Collectors.toList());
        assertEquals(List.of("民法典", "期刊论文", "法条释义", "法律图书", "法律文书", "天同码", "行政处罚"), order);

        // The home grid shows the saved modules in the saved order.
        MainActivity again = H.main();
        // A new MainActivity rebuilds the grid from the saved list, so it must show 民法典 before
        // 期刊论文 and no 法律观点.
        View home = homeWithGrid(again, "民法典");
        List<String> texts = H.texts(home);
        assertFalse(texts.contains("法律观点"));
        assertTrue(texts.indexOf("民法典") < texts.indexOf("期刊论文"));
    }

    @Test
    public void d2ModuleWithoutPowerShowsTheHotline() throws Exception {
        loginKeeping("guest", "guest123");
        MainActivity main = H.main();
        H.clickItem(homeWithGrid(main, "更多"), "更多");
        FxToolsActivity tools = (FxToolsActivity) Ui.next(main);
        View root = tools.getWindow().getDecorView();
        Ui.waitFor(() -> Ui.findText(root, "民法典") != null);
        Ui.click(root, "编辑");
        RecyclerView notAdded = tools.findViewById(R.id.recyclerview_not_add);
        H.clickItem(notAdded, "民法典");
        // A user without the library's power gets a dialog instead of a move. Its texts are joined
        // so the failure message shows them all.
        View dialog = Ui.dialogView();
        assertNotNull(dialog);
        String message = String.join("|", H.texts(dialog));
        assertTrue(message, message.contains("您暂无该工具的使用权限") && message.contains("010-00000000"));
        assertNotNull(Ui.findText(notAdded, "民法典"));
        Ui.click(dialog, "关闭");
        // "关闭" dismisses the dialog, and the module stays in the not-added list.
        assertTrue(Ui.dialogView() == null);
    }

    @Test
    public void d3WebOnlyModulesOpenTheWebView() throws Exception {
        loginKeeping("demo", "demo123");
        // Setting type 2 marks both web-only modules as added, so they appear on the home grid.
        change(libs -> libs.forEach(l -> {
            if (l.getShowName().equals("民法典") || l.getShowName().equals("民诉法专库")) {
                l.type = 2;
            }
        }));
        MainActivity main = H.main();
        View root = homeWithGrid(main, "民诉法专库");
        H.clickItem(root, "民法典");
        Intent web = H.nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("民法典", web.getStringExtra("title"));
        // A web-only module opens WebViewActivity with its name as the title and its site as the
        // url.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("https://mfd."));
        H.clickItem(root, "民诉法专库");
        web = H.nextIntent(main);
        assertEquals("https://m.app.example/page_special/msf?app=1", web.getStringExtra("url"));
    }

    @Test
    public void i2LatestArticlesOnHome() {
        MainActivity main = H.main();
        View root = main.getWindow().getDecorView();
        // Waiting for the last expected article means the list has loaded before its order is
        // checked.
        Ui.waitFor(() -> Ui.findText(root, "系统维护通知") != null);
        // Only articles of type 1 are listed, newest first.
        List<String> texts = H.texts(root);
        // An article of another type must be left out, and the newer notice must come before the
        // older one.
        assertFalse(texts.contains("天同码专库上线新案例"));
        assertTrue(texts.indexOf("关于数据库内容更新的公告") < texts.indexOf("系统维护通知"));
        H.clickItem(root, "新修订的公司法施行满一年实务观察");
        Intent web = H.nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // An article opens in WebViewActivity, and the url ends with that article's id.
        assertTrue(web.getStringExtra("url").endsWith("informationContent?app=1&id=2"));
    }

    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        // An attached ItemTouchHelper registers itself as one of the list's item decorations, so
        // the loop finds it there. Its Callback is read from the private mCallback field by
        // reflection, because ItemTouchHelper offers no getter.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                return (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
            }
        }
        // Reached only when no decoration is an ItemTouchHelper, meaning the list has no drag
        // support.
        throw new AssertionError("no touch helper on the list");
    }
}
