/*
 * Shows every note detail entry in one note group, identified by a "gid" extra, loaded with a
 * single unpaged request while load-more is disabled. A row can be edited in MyNoteDetailActivity,
 * and an OK result from that screen reloads the list. A row can also be deleted after
 * confirmation. A successful delete does not refresh this screen: it returns RESULT_OK with
 * "isDel" true and finishes, and MyNoteActivity then reloads its own list.
 */
package cn.fenvemex.view.activity.me.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.entity.NoteDetailItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.note.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.MyNoteDetailListAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 笔记详情列表
 */
public class MyNoteDetailListActivity extends BaseRecyclerViewActivity {
    /**
     * Group id read in initParams. It is the only parameter of the list request.
     */
    private String gid;
    private MyNoteDetailListAdapter mAdapter;

    /**
     * Request code for MyNoteDetailActivity, matched in onActivityResult.
     */
    private final int mRequestCodeForModify = 10;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        gid = intent.getStringExtra("gid");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.note_detail);
        mSmartRecyclerView.setBackgroundColor(getColor(R.color.space_color));

        int r10 = dip2px(10);
        int r15 = dip2px(15);
        // Uses 15dp on four sides and 10dp on the other two, with no enlarged bottom gap.
        CommonItemDecoration decoration = new CommonItemDecoration(r15, r10, r15, r10, r15, r15);
        mSmartRecyclerView.getContentView().addItemDecoration(decoration);

        //不加载更多
        mSmartRecyclerView.setEnableLoadMore(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyNoteDetailListAdapter();

            // v_del opens the confirmation. v_edit passes the whole item, serialized under "data",
            // which MyNoteDetailActivity reads for its title, quote, opinion and id.
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.v_del) {
                        showDeleteDialog(position);
                    } else if (view.getId() == R.id.v_edit) {
                        NoteDetailItem item = mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", item);
                        goActivity(MyNoteDetailActivity.class, bundle, mRequestCodeForModify);
                    }
                }
            });
        }
        return mAdapter;
    }

    private void showDeleteDialog(int position) {
        AlertDialog.newInstance().setTitle(R.string.tips)
                .setMessage(R.string.del_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        // The item is looked up by position only after confirm is pressed. The
                        // cancel button has a null listener.
                        NoteDetailItem item = mAdapter.getItem(position);
                        del(item, position);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    private void del(NoteDetailItem item, int position) {
        // Deletion is by the entry's id. On success this screen closes instead of reloading and
        // hands the refresh to the caller through "isDel".
        RetrofitManager.getInstance().create(Api.class)
                .delNoteInfoItem(item.id)
                .compose(new LifecycleTransformer<>(MyNoteDetailListActivity.this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(MyNoteDetailListActivity.this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Intent intent = new Intent();
                        intent.putExtra("isDel", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }


    @Override
    protected void loadData(int pageNum) {
        // Only gid is sent, with no page fields, so the pageNum argument does not affect the
        // request.
        RequestBody body = new RequestBodyBuilder().addParam("gid", gid)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .noteInfoList(body)
                .compose(new LifecycleTransformer<>(MyNoteDetailListActivity.this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<NoteDetailItem>>, NoteDetailItem>(this, mAdapter,
                        mSmartRecyclerView,
                        mSmartRecyclerView) {
                    @Override
                    public List<NoteDetailItem> getListData(Root<List<NoteDetailItem>> root) {
                        return root.data;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return mPageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<List<NoteDetailItem>> root) {
                        // Always false, which matches the disabled load-more: the single response
                        // holds the whole group.
                        return false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor, which it sends after a successful modify, triggers a
        // reload. mPageNum is set to 1 first so that isFirstPage holds.
        if (requestCode == mRequestCodeForModify) {
            if (resultCode == Activity.RESULT_OK) {
                mPageNum = 1;
                loadData(mPageNum);
            }
        }
    }
}
