/*
 * Shows the user's search history as a paged list loaded from the server, with swipe-to-delete for
 * single items and a clear-all button. The base recycler view activity works through getAdapter
 * and loadData(pageIndex): loadData posts the page number and size, and its observer decides
 * whether the response is the first page and whether more pages follow. Deleting one item or all
 * items each goes through a confirmation dialog and then a server call. On success, the inherited
 * mPageNum is reset to 1 and the list is reloaded from the first page, so mPageNum drives both
 * isFirstPage and every reload.
 */
package cn.fenvemex.view.activity.me;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivitySearchHistoryBinding;
import cn.fenvemex.entity.SearchHistoryItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.search_history.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.SearchHistoryAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class SearchHistoryActivity extends BaseRecyclerViewActivity {

    private ActivitySearchHistoryBinding mBinding;//视图绑定器
    private SearchHistoryAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.search_record);
        mBinding = ActivitySearchHistoryBinding.bind(view);
        //设置列表样式
        int top = dip2px(5F);
        int bottom = dip2px(10F);
        int horizontal = dip2px(15F);
        final CommonItemDecoration decoration = new CommonItemDecoration(horizontal, bottom, horizontal, top, horizontal, 0);
        mSmartRecyclerView.getContentView().addItemDecoration(decoration);

        // Clearing sends no request here; the clear-all call runs only after the user confirms in
        // the dialog.
        findViewById(R.id.v_clear).setOnClickListener(v ->{
            ViewClickDelayUtil.clickDelay(v);
            showDelAllDialog();
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and its listener attached once, so repeated calls return the
        // same instance. loadData hands mAdapter to its observer, so it relies on this method
        // having created the adapter first.
        if (mAdapter == null) {
            mAdapter = new SearchHistoryAdapter();
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.swipeContentView) {
                        SearchHistoryItem item = (SearchHistoryItem) mAdapter.getItem(position);
                        return true;
                    } else if (view.getId() == R.id.swipeDelView) {
                        showDeleteDialog(position);
                    }
                    return false;
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int pageIndex) {
        // The same page size is sent to the server and used by hasMoreData. A full page of 20
        // means another page may follow, while, say, 13 items marks the last page.
        int pagesize = 20;
        RequestBody body = new RequestBodyBuilder()
                .addParam("pagenum", pageIndex)
                .addParam("pagesize", pagesize)
                .build();
        final Observable<Root<List<SearchHistoryItem>>> observable = RetrofitManager.getInstance()
                .create(Api.class)
                .list(body)
                .compose(new LifecycleTransformer<>(this));
        //如果是第一页需要加上加载中样式
        (pageIndex == 1 ? observable.compose(new ProgressTransformer<>(this)) : observable)
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<SearchHistoryItem>>,SearchHistoryItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public List<SearchHistoryItem> getListData(Root<List<SearchHistoryItem>> data) {
                        return data.data;
                    }

                    @Override
                    public boolean isFirstPage() {
                        // This checks the inherited mPageNum rather than the pageIndex argument,
                        // so the two must agree when loadData is called.
                        return mPageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<List<SearchHistoryItem>> data) {
                        // A missing list throws inside the try, and the catch treats that as
                        // having no more data instead of failing.
                        try {
                            return data.data.size() == pagesize;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                });
    }

    private void showDeleteDialog(final int position) {
        AlertDialog
                .newInstance()
                .setTitle(R.string.tips)
                .setMessage(R.string.del_search_history_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        // The item is read at confirmation time using the position captured when
                        // the dialog was opened.
                        SearchHistoryItem item = (SearchHistoryItem) mAdapter.getItem(position);
                        del(item, position);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    private void showDelAllDialog() {
        AlertDialog
                .newInstance()
                .setTitle(R.string.tips)
                .setMessage(R.string.del_all_search_history_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        delAll();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    private void del(SearchHistoryItem item, final int position) {
        RetrofitManager.getInstance()
                .create(Api.class)
                .del(item.id)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        Toast.show(R.string.del_success);
                        // The row is removed and animated locally first. Paging then restarts at
                        // page 1 so the list follows the server again.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        mPageNum = 1;
                        loadData(mPageNum);
                    }
                });
    }

    private void delAll() {
        RetrofitManager.getInstance()
                .create(Api.class)
                .delAll()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        Toast.show(R.string.del_success);
                        // The assignment inside the argument sets mPageNum to 1 before loadData
                        // runs, so isFirstPage sees the new value.
                        loadData(mPageNum = 1);
                    }
                });
    }
}
