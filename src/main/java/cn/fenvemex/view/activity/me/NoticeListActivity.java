/*
 * Shows one non-paged list of notice strings inside the base recycler screen. The base class uses
 * getAdapter and loadData. loadData calls the vipstate endpoint and passes the response to
 * FxRecyclerViewHttpObserver, which gets the list through getListData and updates mAdapter and
 * mSmartRecyclerView. Load-more is switched off and hasMoreData always answers false, so a single
 * request makes up the whole list.
 */
package cn.fenvemex.view.activity.me;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.NoticeListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.util.List;

public class NoticeListActivity extends BaseRecyclerViewActivity {

    private NoticeListAdapter mAdapter;

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle(R.string.notice);
        int padding = dip2px(15);
        int spaceSize = dip2px(10);
        // Converts 15 dp and 10 dp to pixels once and repeats the same padding/spacing pair for
        // each pair of arguments the decoration takes.
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(padding, spaceSize, padding, spaceSize, padding, spaceSize);
        mSmartRecyclerView.getContentView().addItemDecoration(commonItemDecoration);
        mSmartRecyclerView.setBackgroundColor(getColor(R.color.space_color));
        mSmartRecyclerView.setEnableLoadMore(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created lazily and cached, so repeated calls return the same adapter that loadData
        // passes to the observer.
        if (mAdapter == null) {
            mAdapter = new NoticeListAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int pageNum) {
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class)
                .vipstate()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<CommonListResp<String>>, String>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<String> getListData(Root<CommonListResp<String>> data) {
                        // A failure while reading data.data.list, such as a null data field, is
                        // caught and turned into a null list, so no exception escapes into the
                        // observer.
                        try {
                            return data.data.list;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    public boolean isFirstPage() {
                        // Only pageNum 1 counts as the first page.
                        return pageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<CommonListResp<String>> data) {
                        return false;
                    }
                });
    }
}
