/*
 * Shows up to six codes from one entry of an outline index response in a fully expanded,
 * non-scrolling list, and opens FxOutlineZoneActivity when one is tapped. The response arrives
 * through refreshCodeList and the entry index through setType, and either call rebuilds the list
 * from the latest pair. loadData does nothing, so content comes only from those two calls. After
 * items are added, the parent container is resized to the list's measured height.
 */
package cn.fenvemex.view.activity.home.outline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.fenvemex.R;
import cn.fenvemex.http.api.outline.FxOutlineIndexResp;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.view.adapter.FxCodeAdapter;
import cn.fenvemex.view.fragment.BaseRecyclerViewFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 法信代码列表
 */
public class FxCodeFragment extends BaseRecyclerViewFragment {
    private FrameLayout mParentContainer;
    private int mType;
    private FxOutlineIndexResp mFxCodeResp;
    private FxCodeAdapter mAdapter;

    public static FxCodeFragment newInstance(FrameLayout parentContainer) {
        Bundle args = new Bundle();
        FxCodeFragment fragment = new FxCodeFragment();
        fragment.setArguments(args);
        // Held directly so that resetContentHeight can resize this container to fit the list.
        fragment.mParentContainer = parentContainer;
        return fragment;
    }

    /**
     * Picks which listmap entry is shown. Because showList dereferences mAdapter, this must be
     * called only after getAdapter has created it.
     */
    public void setType(int type) {
        mType = type;
        showList();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        //设置布局高度，使其展开
        ViewGroup.LayoutParams layoutParams = mSmartRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSmartRecyclerView.setLayoutParams(layoutParams);
        // Refresh, load-more and nested scrolling are switched off so that the wrap-content list
        // lays out every row and leaves scrolling to the enclosing view.
        mSmartRecyclerView.getContentView().setHasFixedSize(true);
        mSmartRecyclerView.setNestedScrollingEnabled(false);
        mSmartRecyclerView.setEnableRefresh(false);
        mSmartRecyclerView.setEnableLoadMore(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new FxCodeAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
        }

        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.fx_outline));
        // The tapped code's id is passed on as keywordid, with the outline title.
        bundle.putString("keywordid", ((IdValue) mAdapter.getItem(position)).id);
        goActivity(FxOutlineZoneActivity.class, bundle);
    }

    @Override
    protected void loadData(int pageNum) {

    }

    public void refreshCodeList(FxOutlineIndexResp fxOutlineIndexResp) {
        this.mFxCodeResp = fxOutlineIndexResp;
        showList();
    }

    /**
     * The list is cleared first, so a missing response, an empty listmap or an out-of-range type
     * leaves it empty. For example, with 3 listmap entries and mType 3, the check 3 > 3 fails,
     * nothing is added and the container height is left as it was.
     */
    private void showList() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        if (mFxCodeResp != null && EmptyUtils.isNotEmpty(mFxCodeResp.listmap)
                && mFxCodeResp.listmap.size() > mType) {

            List<IdValue> dataList = mFxCodeResp.listmap.get(mType).codelist;
            if (EmptyUtils.isNotEmpty(dataList)) {
                // Only the first six codes are shown. A codelist of 10 shows items 0 to 5.
                mAdapter.addData(dataList.stream().limit(6).collect(Collectors.toList()));
                resetContentHeight();
            }
        }
    }

    private void resetContentHeight() {
        // The list is measured with its new rows and that height is copied to the parent container
        // so the rows are not clipped.
        DisplayUtil.measureView(mSmartRecyclerView);
        mParentContainer.getLayoutParams().height = mSmartRecyclerView.getMeasuredHeight();
    }
}
