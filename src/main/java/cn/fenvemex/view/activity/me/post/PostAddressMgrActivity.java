/*
 * Lists the user's postal addresses page by page and lets them be added, edited or deleted.
 * loadData requests pages of 20 and hands each result to FxRecyclerViewHttpObserver, which fills
 * mAdapter and the list view. Add and edit open CreateAddressActivity with separate request codes,
 * and edit passes the chosen item under the "data" extra. onActivityResult reloads from page 1
 * when that screen returns RESULT_OK. Delete asks for confirmation, removes the address on the
 * server, then drops the row and reloads page 1.
 */
package cn.fenvemex.view.activity.me.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityPostAddressMgrBinding;
import cn.fenvemex.entity.PostAddressItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.address.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.PostAddressAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 邮寄地址管理
 */
public class PostAddressMgrActivity extends BaseRecyclerViewActivity implements OnItemChildClickListener {

	/**
	 * Request codes that let onActivityResult tell a return from edit apart from a return from
	 * add.
	 */
	private final int mRequestCodeForEdit = 10;
	private final int mRequestCodeForAdd = 11;
	private PostAddressAdapter mAdapter;
	private ActivityPostAddressMgrBinding mBinding;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_post_address_mgr;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		setTitle(R.string.post_address);
		mBinding = ActivityPostAddressMgrBinding.bind(rootView);

		// Spacings in dp converted to pixels for the item decoration.
		int space5 = dip2px(5),
				space10 = dip2px(10),
				space15 = dip2px(15),
				space30 = dip2px(30);
		CommonItemDecoration itemDecoration = new CommonItemDecoration(space15, space10, space15, space5, space15, space30);
		mSmartRecyclerView.getContentView().addItemDecoration(itemDecoration);

		mBinding.vCreate.setOnClickListener(view -> {
			ViewClickDelayUtil.clickDelay(view);
			goActivity(CreateAddressActivity.class, mRequestCodeForAdd);
		});
	}

	@Override
	protected BaseQuickAdapter getAdapter() {
		// Created once and cached, so every call returns the same adapter, with this activity as
		// its child-click listener.
		if (mAdapter == null) {
			mAdapter = new PostAddressAdapter(this);
			mAdapter.setOnItemChildClickListener(this);
		}
		return mAdapter;
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		ViewClickDelayUtil.clickDelay(view);
		if (view.getId() == R.id.v_default) {
			// The default button only shows a toast; no request is sent.
			Toast.show("设置为默认");
		} else if (view.getId() == R.id.v_edit) {
			// The item goes to CreateAddressActivity under the "data" key, where it is read back
			// as the address to edit.
			PostAddressItem item = (PostAddressItem) mAdapter.getItem(position);
			Bundle args = new Bundle();
			args.putSerializable("data", item);
			goActivity(CreateAddressActivity.class, args, mRequestCodeForEdit);
		} else if (view.getId() == R.id.v_del) {
			showDeleteDialog(position);
		}
	}

	private void showDeleteDialog(int position) {
		AlertDialog.newInstance()
				.setTitle(R.string.tips)
				.setMessage(R.string.del_address_confirm)
				.setOnButtonClickListener(R.string.cancel, null, R.string.confirm, dialog -> {
					dialog.dismissDialog();
					// The item is looked up by position when confirm is pressed, not when the
					// dialog opens.
					PostAddressItem item = mAdapter.getItem(position);
					del(item, position);
				})
				.showDialog(getSupportFragmentManager());
	}

	private void del(PostAddressItem item, int position) {
		// The server identifies the address by its address_id, sent as addressId.
		RequestBody requestBody = new RequestBodyBuilder()
				.addParam("addressId", item.address_id)
				.build();
		RetrofitManager.getInstance().create(Api.class).deleteAddress(requestBody)
				.compose(new LifecycleTransformer<>(this))
				.compose(new ProgressTransformer<>(this))
				.subscribe(new FxHttpObserver<Root<Object>>(this) {
					@Override
					public void onSuccess(Root<Object> root) {
						Toast.show(R.string.del_success);
						// After the server deletes the address, the row is removed locally, then the
						// list is reloaded from page 1 so later pages line up with the server.
						mAdapter.getData().remove(position);
						mAdapter.notifyItemRemoved(position);
						mPageNum = 1;
						loadData(mPageNum);
					}
				});
	}

	@Override
	protected void loadData(final int pagenum) {
		RequestBody requestBody = new RequestBodyBuilder()
				.addParam("pagenum", pagenum)
				.addParam("pagesize", 20)
				.build();
		Observable<Root<CommonListResp<PostAddressItem>>> observable = RetrofitManager.getInstance().create(Api.class).list(requestBody)
				.compose(new LifecycleTransformer<>(this));
		// The progress indicator is shown only for page 1; later pages load without it.
		if (pagenum == 1) {
			observable = observable.compose(new ProgressTransformer<>(this));
		}
		observable.subscribe(
				new FxRecyclerViewHttpObserver<Root<CommonListResp<PostAddressItem>>, PostAddressItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
					@Override
					public List<PostAddressItem> getListData(Root<CommonListResp<PostAddressItem>> root) {
						try {
							// Any failure reading the list, such as a null data, yields null
							// instead of throwing.
							return root.data.list;
						} catch (Exception e) {
							e.printStackTrace();
							return null;
						}
					}

					@Override
					public boolean isFirstPage() {
						// Reads mPageNum, not the pagenum argument, so the result depends on the
						// page counter at callback time.
						return mPageNum == 1;
					}

					@Override
					public boolean hasMoreData(Root<CommonListResp<PostAddressItem>> root) {
						try {
							// A full page of the requested 20 means more may follow: 20 items asks
							// for another page, 7 ends paging. If the total is a multiple of 20,
							// one more request returns the short page.
							return root.data.list.size() == 20;
						} catch (Exception e) {
							e.printStackTrace();
							return false;
						}
					}
				}
		);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Add and edit both reset to page 1 and reload only when the child returned RESULT_OK; a
		// cancelled child leaves the list unchanged.
		if (requestCode == mRequestCodeForAdd) {
			if (resultCode == RESULT_OK) {
				mPageNum = 1;
				loadData(1);
			}
		} else if (requestCode == mRequestCodeForEdit) {
			if (resultCode == RESULT_OK) {
				mPageNum = 1;
				loadData(1);
			}
		}
	}
}
