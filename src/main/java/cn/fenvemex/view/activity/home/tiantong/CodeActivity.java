/*
 * Shows the catalog as a three-column grid filled by one unpaged request, with a tap opening that
 * entry's tab list. The search bar opens the advanced search for a result; when it returns OK, the
 * parsed parameters are kept and passed to the result list. The action bar floats over a
 * collapsing header and fades in as the header scrolls away.
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityCodeBinding;
import cn.fenvemex.entity.TianTongCatalogItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.tiantong.Api;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.TianTongCodeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class CodeActivity extends BaseRecyclerViewActivity implements OnItemClickListener {

    public static final String PARAM_KEYWORDS = "key_keywords";

    private ActivityCodeBinding mBinding;
    private BaseAdvanceSearchActivity.SearchParam mParam;
    private TianTongCodeAdapter mAdapter;
    /**
     * Request code sent with the advanced search and checked again in onActivityResult.
     */
    private final int mRequestCodeForSearch = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.tools_ttmzk);
        mBinding = ActivityCodeBinding.bind(rootView);

        setActionBarFloat(true);
        setWhiteActionBar();

        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // mParam is passed back in, so a repeat search opens with the last accepted filters.
            TianTongAdvanceSearchActivity.open(this, mParam, mRequestCodeForSearch);
        });

        mBinding.vNewUploadCase.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(NewUploadCaseActivity.class);
        });

        // Keeps the collapsed header at least as tall as the action bar's bottom edge, so its
        // content does not slide under the floating bar.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));

        //渐变
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // verticalOffset is zero or negative while the app bar collapses, so negating it gives
            // the distance scrolled.
            int scrollRange = -verticalOffset;
            if(scrollRange > 10){
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            }else {
                // The colour fades in over the first 10 px. For example, an offset of -4 gives
                // scrollRange 4 and alpha 0.4, while 0 gives a fully transparent bar.
                float alpha = (scrollRange / (float) 1) / 10;
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), alpha));
            }
        });

        // Load-more is off because the catalog arrives in one response.
        mSmartRecyclerView.setEnableLoadMore(false);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mSmartRecyclerView.getContentView().setLayoutManager(manager);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once; loadData passes mAdapter to its observer, so this must have run before the
        // first load.
        if(mAdapter == null){
            mAdapter = new TianTongCodeAdapter();
            mAdapter.setOnItemClickListener(this);
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        RetrofitManager.getInstance()
                .create(Api.class)
                .catalogTree()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<TianTongCatalogItem>>, TianTongCatalogItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<TianTongCatalogItem> getListData(Root<List<TianTongCatalogItem>> result) {
                        return result.result;
                    }

                    @Override
                    public boolean hasMoreData(Root<List<TianTongCatalogItem>> result) {
                        // With no more data and every reply treated as a first page, each load
                        // replaces the whole grid and ignores the page number.
                        return false;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return true;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TianTongTabListActivity.open(this, mAdapter.getItem(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches and other request codes are ignored, keeping the previous mParam.
        if(requestCode == mRequestCodeForSearch && resultCode == RESULT_OK){
            mParam = TianTongAdvanceSearchActivity.parseParam(data);
            TianTongSearchListActivity.open(this, mParam);
        }
    }

}
