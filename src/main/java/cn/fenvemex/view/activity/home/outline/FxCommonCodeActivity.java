/*
 * Lists codes in one of two modes, chosen by whether a bookId extra is present. Without a bookId
 * it fetches the outline index and shows the codelist at tabIndex, with load-more disabled. With a
 * bookId it pages through codes related to that book, 30 per page. Both modes feed the same
 * FxCodeAdapter through FxRecyclerViewHttpObserver, and tapping a row opens FxOutlineZoneActivity
 * with the row's id.
 */
package cn.fenvemex.view.activity.home.outline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.book.BookRelatedFxCodeResp;
import cn.fenvemex.http.api.outline.Api;
import cn.fenvemex.http.api.outline.FxOutlineIndexResp;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.FxCodeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 法信代码通用列表
 */
public class FxCommonCodeActivity extends BaseRecyclerViewActivity {
    private String mTitle;
    private int mTabIndex;
    private String mBookId;

    private FxCodeAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fx_common_code;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mTitle = intent.getStringExtra("title");
        // Defaults to the first listmap entry when no tabIndex extra is given.
        mTabIndex = intent.getIntExtra("tabIndex", 0);
        mBookId = intent.getStringExtra("bookId");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(mTitle);

        // Index mode returns everything in a single response, so there are no further pages to
        // load.
        if(EmptyUtils.isEmpty(mBookId)) {
            mSmartRecyclerView.setEnableLoadMore(false);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new FxCodeAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
        }

        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.fx_outline));
        bundle.putString("keywordid", ((IdValue) mAdapter.getItem(position)).id);
        goActivity(FxOutlineZoneActivity.class, bundle);
    }

    @Override
    protected void loadData(int pageNum) {
        // A non-empty bookId switches every load, including the first, to the paged book request.
        if(EmptyUtils.isNotEmpty(mBookId)) {
            loadBookRelatedFxCode(pageNum);
            return;
        }
        // The index request sends an empty body, so pageNum has no effect in this mode.
        RequestBody body = RequestBodyBuilder.empty();
        RetrofitManager.getInstance().create(Api.class)
                .index(body)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<FxOutlineIndexResp>, IdValue>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<IdValue> getListData(Root<FxOutlineIndexResp> resp) {
                        // An out-of-range tab returns null. For example, with 2 listmap entries
                        // and mTabIndex 2, the check 2 > 2 fails.
                        if (resp.data != null && EmptyUtils.isNotEmpty(resp.data.listmap)
                                && resp.data.listmap.size() > mTabIndex) {
                            return resp.data.listmap.get(mTabIndex).codelist;
                        }
                        return null;
                    }

                    @Override
                    public boolean isFirstPage() {
                        // Every index response is handled as a first page, because the whole list
                        // arrives at once.
                        return true;
                    }

                    @Override
                    public boolean hasMoreData(Root<FxOutlineIndexResp> resp) {
                        return false;
                    }
                });
    }

    private void loadBookRelatedFxCode(int pageNum) {
        // The page size of 30 here must match the 30 checked in hasMoreData, or paging stops early
        // or keeps going.
        RequestBody body = new RequestBodyBuilder()
                .addParam("bookid", mBookId)
                .addParam("pagenum", pageNum)
                .addParam("pagesize", 30)
                .build();

        Observable<Root<BookRelatedFxCodeResp>> observable = RetrofitManager.getInstance().create(cn.fenvemex.http.api.book.Api.class)
                .loadBookRelatedFxCode(body)
                .compose(new LifecycleTransformer<>(this));
        // As in the search screen, only the first page shows the progress dialog.
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable.subscribe(new FxRecyclerViewHttpObserver<Root<BookRelatedFxCodeResp>, IdValue>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<IdValue> getListData(Root<BookRelatedFxCodeResp> resp) {
                if (resp.data != null && EmptyUtils.isNotEmpty(resp.data.resulList)) {
                    List<IdValue> dataList = new ArrayList<>();
                    // Each book-related entry is converted to IdValue for the adapter. An empty or
                    // missing list yields null.
                    resp.data.resulList.forEach(ite -> dataList.add(ite.asIdValue()));

                    return dataList;
                }
                return null;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<BookRelatedFxCodeResp> resp) {
                try {
                    // A full page of 30 is taken to mean more may follow, while 12 items ends
                    // paging. If data or resulList is null, the exception gives false.
                    return resp.data.resulList.size() == 30;
                } catch (Exception e) {
                }
                return false;
            }
        });
    }
}
