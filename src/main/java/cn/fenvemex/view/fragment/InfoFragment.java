/*
 * Shows the paged news list under a collapsing header, with a transparent action bar floating over
 * the header image. The base class drives the list through getAdapter and loadData(pageNum), and
 * the observer fills mAdapter and the refresh view. As the app bar collapses, the header image
 * fades out and the action bar and status bar take on a growing share of the theme color. Tapping
 * an article opens its detail page in a web view.
 */
package cn.fenvemex.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentInfoBinding;
import cn.fenvemex.entity.InfoEntity;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.info.Api;
import cn.fenvemex.http.api.info.InfoSearchReq;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.ColorUtils;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.adapter.InfoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class InfoFragment extends BaseRecyclerViewFragment implements OnItemClickListener {
    private FragmentInfoBinding mBinding;
    /**
     * Scroll distance over which the header fades. It stays 0 until first computed during
     * scrolling.
     */
    private int mListTitleDistance = 0;
    private InfoAdapter mAdapter;

    public InfoFragment() {
    }

    public static InfoFragment newInstance(){
        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = FragmentInfoBinding.bind(view);
        showActionBar();
        showStateBar();
        getActionBarView().getIvBack().setVisibility(View.GONE);
        getActionBarView().setTitleColor(getColor(R.color.text_primary_inverse));
        getActionBarView().getRlBar().setBackgroundColor(Color.TRANSPARENT);
        getStateBar().setBackgroundColor(Color.TRANSPARENT);
        setActionBarFloat(true);
        setTitle(R.string.info);

        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            // Computed lazily because the total scroll range is only known after layout. It is
            // recomputed while the result is still not positive.
            if (mListTitleDistance <= 0) {
                computeListTitleDistance();
            }

            // E.g. a distance of 400 and an offset of -200 give 0.5: the header is half
            // transparent and the bar color has half its alpha. The value is clamped at 1.
            float progress = Math.min(-verticalOffset / 1.f / mListTitleDistance, 1);
            mBinding.ivTopBg.setAlpha(1 - progress);
            int color = ColorUtils.changeAlpha(getColor(R.color.text_primary_on), progress);
            getActionBarView().getRlBar().setBackgroundColor(color);
            getStateBar().setBackgroundColor(color);
        });
    }

    private void computeListTitleDistance() {
        // Total scroll range minus 24dp, the status bar height and the action bar height, so the
        // fade ends where the list title meets the bar.
        mListTitleDistance = mBinding.appbarLayout.getTotalScrollRange()
                - dip2px(24)
                - DisplayUtil.getBarHeight(requireContext())
                - getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused, so the click listener is registered only one time.
        if(mAdapter == null) {
            mAdapter = new InfoAdapter();
            mAdapter.setOnItemClickListener(this);
        }
        return mAdapter;
    }

    /**
     * 点击最新资讯文章事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        WebViewActivity.open(requireContext(),
                getString(R.string.info_detail),
                "https://m-v2.legalportal.example/" +
                        "pages/index/informationContent?app=1&id=" +
                        mAdapter.getItem(position).id);
    }

    @Override
    protected void loadData(int pageNum) {
        InfoSearchReq req = new InfoSearchReq();
        // Only the page number is set; the page size stays at the request's own default, which
        // hasMoreData compares against.
        req.pagenum = pageNum;
        RetrofitManager.getInstance().create(Api.class).list(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<InfoEntity>>, InfoEntity>(this,
                        mAdapter,
                        mSmartRecyclerView,
                        mSmartRecyclerView) {
                    @Override
                    public List<InfoEntity> getListData(Root<List<InfoEntity>> response) {
                        return response.data;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return pageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<List<InfoEntity>> response) {
                        // A full page means more may follow. An empty or short page ends paging;
                        // e.g. with a page size of 10, receiving 7 items stops load more.
                        return EmptyUtils.isNotEmpty(response.data) && response.data.size() == req.pagesize;
                    }
                });
    }
}
