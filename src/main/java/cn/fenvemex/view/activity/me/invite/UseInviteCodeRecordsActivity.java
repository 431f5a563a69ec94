/*
 * Paged list of past invite-code uses, built on the base recycler-view activity. getAdapter
 * supplies a lazily created adapter, and loadData fetches pages of 20 through
 * FxRecyclerViewHttpObserver. The response wraps its items in a CommonListResp, so the rows are
 * read from data.list rather than data. Rows are separated by a vertical divider inset 15dp at
 * both ends.
 */
package cn.fenvemex.view.activity.me.invite;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityUseInviteCodeRecordsBinding;
import cn.fenvemex.entity.InviteCodeItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.invite_code.Api;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.UseInviteCodeRecordsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <p>
 * 说明： 使用邀请码 的记录
 */
public class UseInviteCodeRecordsActivity extends BaseRecyclerViewActivity {

  private UseInviteCodeRecordsAdapter mAdapter;
  private ActivityUseInviteCodeRecordsBinding mBinding;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_use_invite_code_records;
  }

  @Override
  protected void initView(@NonNull View rootView) {
    super.initView(rootView);
    setTitle(R.string.invite_code_records);
    mBinding = ActivityUseInviteCodeRecordsBinding.bind(rootView);
    // The divider uses line_color, and the same 15dp inset is applied at start and end, so lines
    // stop short of both edges.
    MaterialDividerItemDecoration dividerItemDecoration = new MaterialDividerItemDecoration(this, RecyclerView.VERTICAL);
    dividerItemDecoration.setDividerColor(getColor(R.color.line_color));
    int left = dip2px(15);
    dividerItemDecoration.setDividerInsetStart(left);
    dividerItemDecoration.setDividerInsetEnd(left);
    mSmartRecyclerView.getContentView().addItemDecoration(dividerItemDecoration);
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    // Created only once. loadData hands this same instance to the observer through mAdapter.
    if (mAdapter == null) {
      mAdapter = new UseInviteCodeRecordsAdapter();
    }
    return mAdapter;
  }

  @Override
  protected void loadData(int pageNum) {
    // The page size of 20 must stay equal to the 20 checked in hasMoreData.
    RequestBody body = new RequestBodyBuilder()
        .addParam("pagenum", pageNum)
        .addParam("pagesize", 20)
        .build();
    Observable<Root<CommonListResp<InviteCodeItem>>> observable = RetrofitManager.getInstance().create(Api.class).list(body);
    observable = observable.compose(new LifecycleTransformer<>(this));
    // Only the first page request is composed with the progress transformer.
    if (pageNum == 1) {
      observable = observable.compose(new ProgressTransformer<>(this));
    }
    observable.subscribe(new FxRecyclerViewHttpObserver<Root<CommonListResp<InviteCodeItem>>, InviteCodeItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
      @Nullable
      @Override
      public List<InviteCodeItem> getListData(@NonNull Root<CommonListResp<InviteCodeItem>> root) {
        // When data is missing this returns null instead of an empty list, which the @Nullable
        // return type allows.
        if (root.data != null) {
          return root.data.list;
        }
        return null;
      }

      @Override
      public boolean isFirstPage() {
        // Reads the activity's mPageNum field when called, not the pageNum argument of loadData.
        return mPageNum == 1;
      }

      @Override
      public boolean hasMoreData(@NonNull Root<CommonListResp<InviteCodeItem>> root) {
        try {
          // Only a full page of 20 reports more data: 20 gives true, 7 gives false. A null data or
          // list throws inside the try, is caught, and gives false.
          return root.data.list.size() == 20;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
    });
  }
}
