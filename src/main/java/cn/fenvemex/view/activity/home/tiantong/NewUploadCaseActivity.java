/*
 * Lists recently uploaded cases from one unpaged request, separated by themed dividers. Tapping a
 * row opens its content page by id. Tapping a label opens the search result list with that label
 * under "key_label".
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.tiantong.Api;
import cn.fenvemex.http.api.tiantong.CatalogListResp;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.TianTongListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import java.util.List;

public class NewUploadCaseActivity extends BaseRecyclerViewActivity {

    /**
     * Made on first request in getAdapter and reused by loadData's observer, which writes the
     * fetched rows into it.
     */
    protected TianTongListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_upload_case;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.tiantong_code_new_upload_case);
        // Vertical dividers, tinted with the app line colour, sit between the rows.
        MaterialDividerItemDecoration divider = new MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDividerColor(getColor(R.color.line_color));
        mSmartRecyclerView.getContentView().addItemDecoration(divider);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if(mAdapter == null){
            mAdapter = new TianTongListAdapter();
            // Only the label text goes into the bundle; the clicked row itself is not passed on.
            mAdapter.setOnClickLabelListener((position, label) -> {
                CatalogListResp.CaseItem item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("key_label", label);
                goActivity(TianTongSearchListActivity.class, bundle);
            });
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                CatalogListResp.CaseItem item = mAdapter.getItem(position);
                // The case id is used both in the page URL and as the id given to openH5 under the
                // ttm library.
                MainBodyWebActivity.openH5(this, item.title, "https://mobile.site.example/page_identicalCode/identicalCode/identicalCodeContent?app=1&id=" + item.id, item.id, LibEnum.ttm);
            });
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        RetrofitManager.getInstance()
                .create(Api.class)
                .getNew(20)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<CatalogListResp.CaseItem>>, CatalogListResp.CaseItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView){
                    @Override
                    public List<CatalogListResp.CaseItem> getListData(Root<List<CatalogListResp.CaseItem>> result) {
                        // Any exception while reading the reply is printed and the observer
                        // receives null as the list.
                        try {
                            return result.result;
                        }catch (Exception e){
                            e.printStackTrace();
                            return null;
                        }

                    }

                    @Override
                    public boolean hasMoreData(Root<List<CatalogListResp.CaseItem>> result) {
                        // There is never a second page, so every load replaces the list from
                        // scratch, whatever page number is requested.
                        return false;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return true;
                    }
                });
    }
}
