package cn.fenvemex.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duxl.baselib.widget.SmartRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.home.book.BookListActivity;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    private static List<String> titles(Activity a) {
        RecyclerView rv = ((SmartRecyclerView) a.findViewById(R.id.smartRecyclerView)).getContentView();
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.valueOf(((cn.fenvemex.http.api.book.BookSearchResp.ResultItem)
                    ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(i)).book_title));
        }
        return out;
    }

    @Test
    public void b1BrowseByTypeSortSwitchLayoutAndSave() throws Exception {
        Activity list = Go.homeModule("法律图书");
        assertEquals(BookListActivity.class, list.getClass());
        View root = Go.root(list);
        Ui.waitFor(() -> titles(list).size() == 4);
        Go.waitText(root, "民法典合同编理解与适用");

        Ui.click(root, "刑事");
        Ui.waitFor(() -> titles(list).size() == 1);
        assertEquals("中华人民共和国刑法释义", titles(list).get(0));

        Ui.click(root, "全部");
        Ui.waitFor(() -> titles(list).size() == 4);
        list.findViewById(R.id.tv_sort_fen_lei).performClick();
        Ui.idle(300);
        Go.row(Go.popup(), "出版时间↓");
        Ui.waitFor(() -> titles(list).get(0).equals("公司法实务精要"));
        assertEquals("民法典合同编理解与适用", titles(list).get(3));

        boolean grid = CacheManger.isGridBookList();
        list.findViewById(R.id.iv_change_layout).performClick();
        Ui.idle(500);
        assertEquals(!grid, CacheManger.isGridBookList());
        RecyclerView rv = ((SmartRecyclerView) list.findViewById(R.id.smartRecyclerView)).getContentView();
        assertEquals(!grid, rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(4, rv.getAdapter().getItemCount());

        Ui.click(root, "保存");
        Ui.waitFor(() -> "保存筛选条件成功".equals(Go.toast()));
    }
}
