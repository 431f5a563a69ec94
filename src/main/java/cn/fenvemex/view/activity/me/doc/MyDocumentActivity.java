/*
 * Paged list of the user's documents, built on the base recycler-view activity, which calls
 * getAdapter and loadData. Each page is requested with a fixed size of 20 and passed to
 * FxRecyclerViewHttpObserver, which takes the item list, the first-page flag and the more-data
 * flag from the overrides here. Tapping an item's content opens it in a web page. Tapping its
 * delete view, or the clear button, asks for confirmation first. A successful single or full
 * delete resets mPageNum to 1 and reloads from the first page.
 */
package cn.fenvemex.view.activity.me.doc;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.entity.MyDocumentItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.flws.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.MyDocumentAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.FxStatusView;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <p>
 * 说明： 我的文档
 */
public class MyDocumentActivity extends BaseRecyclerViewActivity {

  private MyDocumentAdapter mAdapter;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_my_document;
  }

  @Override
  protected void initView(@NonNull View rootView) {
    super.initView(rootView);
    setTitle(R.string.my_document);

    // Spacing values are given in dp and converted to pixels, so the gaps scale with screen
    // density.
    int top = dip2px(5);
    int space = dip2px(10);
    int left = dip2px(15);
    int right = dip2px(15);
    int bottom = dip2px(30);

    CommonItemDecoration decoration = new CommonItemDecoration(left, space, right, top, left, bottom);
    mSmartRecyclerView.getContentView().addItemDecoration(decoration);
    findViewById(R.id.v_clear).setOnClickListener(v -> {
      ViewClickDelayUtil.clickDelay(v);
      showDelAllDialog();
    });
  }

  @Override
  protected FxStatusView resetRecyclerStatusView(@NonNull SmartRecyclerView view) {
    // Keeps the status view built by the base class and only recolors its background.
    FxStatusView statusView = super.resetRecyclerStatusView(view);
    View statusViewView = statusView.getView();
    statusViewView.setBackgroundColor(getColor(R.color.space_color));
    return statusView;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    // The adapter is created and its click listener attached only on the first call. Later calls
    // return the same instance, which loadData and the delete handlers also reach through
    // mAdapter.
    if (mAdapter == null) {
      mAdapter = new MyDocumentAdapter();
      mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
        @Override
        public boolean onItemChildSwipeClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
          if (view.getId() == R.id.swipeContentView) {
            MyDocumentItem item = mAdapter.getItem(position);
            String title = item.flws_title;
            // The item's gid goes into the id query parameter and is also passed to openH5.
            // Deleting uses item.id instead.
            String url = "https://m-v2.docs-portal.example/page_legalInstrument/legalInstrument/legalInstrumentContent?app=1&id="+item.gid;
            MainBodyWebActivity.openH5(MyDocumentActivity.this, title, url, item.gid, LibEnum.flws);
            return true;
          } else if (view.getId() == R.id.swipeDelView) {
            // The delete branch does not return true, so it and any other view id fall through to
            // return false.
            showDeleteDialog(position);
          }
          return false;
        }
      });
    }
    return mAdapter;
  }

  @Override
  protected void loadData(int pageNum) {
    // The page size of 20 must match the 20 in hasMoreData, which treats a full page as the sign
    // that another page may follow.
    RequestBody body = new RequestBodyBuilder()
        .addParam("pagenum", pageNum)
        .addParam("pagesize", 20)
        .build();
    Observable<Root<List<MyDocumentItem>>> observable = RetrofitManager.getInstance().create(Api.class).myDocList(body);
    observable = observable.compose(new LifecycleTransformer<>(this));
    // The progress transformer is composed only for page 1. Later pages are fetched without it.
    if (pageNum == 1) {
      observable = observable.compose(new ProgressTransformer<>(this));
    }
    observable.subscribe(new FxRecyclerViewHttpObserver<Root<List<MyDocumentItem>>, MyDocumentItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
      @NonNull
      @Override
      public List<MyDocumentItem> getListData(@NonNull Root<List<MyDocumentItem>> root) {
        return root.data;
      }

      @Override
      public boolean isFirstPage() {
        // Reads the activity's mPageNum field when called, not the pageNum argument given to
        // loadData.
        return mPageNum == 1;
      }

      @Override
      public boolean hasMoreData(@NonNull Root<List<MyDocumentItem>> root) {
        // Only a page of exactly 20 items reports more data: 20 gives true, 13 gives false. If
        // root.data is null, size() throws, the exception is caught and false is returned.
        try {
          return root.data.size() == 20;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
    });
  }

  private void showDeleteDialog(int position) {
    AlertDialog.newInstance()
        .setTitle(R.string.tips)
        .setMessage(R.string.del_document_confirm)
        .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
          @Override
          public void onClick(@NonNull AlertDialog dialog) {
            dialog.dismissDialog();
            // The item is looked up when the user confirms, at the position captured when the
            // dialog was opened.
            MyDocumentItem item = mAdapter.getItem(position);
            del(item, position);
          }
        }).showDialog(getSupportFragmentManager());
  }

  private void showDelAllDialog() {
    AlertDialog.newInstance()
        .setTitle(R.string.tips)
        .setMessage(R.string.del_all_document_confirm)
        .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
          @Override
          public void onClick(@NonNull AlertDialog dialog) {
            dialog.dismissDialog();
            delAllDoc();
          }
        }).showDialog(getSupportFragmentManager());
  }

  private void del(@NonNull MyDocumentItem item, final int position) {
    Observable<Root<Object>> observable = RetrofitManager.getInstance().create(Api.class).delDoc(item.id);
    observable.compose(new LifecycleTransformer<>(this))
        .compose(new ProgressTransformer<>(this))
        .subscribe(new FxHttpObserver<Root<Object>>(this) {
          @Override
          public void onSuccess(@NonNull Root<Object> root) {
            Toast.show(R.string.del_success);
            // The row is removed from the adapter's data and the removal is notified at that
            // position. Then mPageNum is reset and page 1 is requested again.
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position);
            mPageNum = 1;
            loadData(mPageNum);
          }
        });
  }

  private void delAllDoc() {
    Observable<Root<Object>> observable = RetrofitManager.getInstance().create(Api.class).delAllDoc();
    observable.compose(new LifecycleTransformer<>(this))
        .compose(new ProgressTransformer<>(this))
        .subscribe(new FxHttpObserver<Root<Object>>(this) {
          @Override
          public void onSuccess(@NonNull Root<Object> root) {
            Toast.show(R.string.del_success);
            // Sets mPageNum to 1 and passes that same value, so paging restarts before the reload.
            loadData(mPageNum = 1);
          }
        });
  }
}
