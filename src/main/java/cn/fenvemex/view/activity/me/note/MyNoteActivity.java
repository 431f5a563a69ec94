/*
 * Lists the user's notes in pages of 20, filtered by a keyword that comes from the launching
 * intent and can be changed through SearchActivity. mKeywords is shared by the search bar text and
 * every loadData request, so a new search result updates both and restarts at page 1. Rows are
 * swipeable: tapping the content opens MyNoteDetailListActivity for the note's gid, and the delete
 * view asks for confirmation, deletes by id and reloads. A return from the detail list reloads
 * only when it reports a deletion through the "isDel" extra.
 */
package cn.fenvemex.view.activity.me.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyNoteBinding;
import cn.fenvemex.entity.NoteItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.note.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.search.ISearchActivity;
import cn.fenvemex.view.activity.home.search.SearchActivity;
import cn.fenvemex.view.adapter.MyNoteAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.FxStatusView;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的笔记
 */
public class MyNoteActivity extends BaseRecyclerViewActivity {
    /**
     * Intent extra key for the starting keyword, read in initParams. When the extra is absent,
     * mKeywords is null.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";

    private ActivityMyNoteBinding mBinding;
    private MyNoteAdapter mAdapter;
    private String mKeywords;

    /**
     * Request codes matched in onActivityResult: 1 for the search screen and 2 for the note's
     * detail list.
     */
    private final int mRequestCodeForSearch = 1;
    private final int mRequestCodeForDetail = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_note;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mKeywords = intent.getStringExtra(PARAM_KEYWORDS);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.my_note);

        mBinding = ActivityMyNoteBinding.bind(view);

        int r5 = dip2px(5);
        int r10 = dip2px(10);
        int r15 = dip2px(15);
        int bottom = dip2px(30);
        CommonItemDecoration decoration = new CommonItemDecoration(r15, r10, r15, r5, r15, bottom);
        mSmartRecyclerView.getContentView().addItemDecoration(decoration);

        // mKeywords may be null, so it goes through NullUtils.format before being shown in the
        // search bar.
        mBinding.tvSearch.setText(NullUtils.format(mKeywords));

        mBinding.tvSearch.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The current keyword is passed to SearchActivity, and the new one is read back in
            // onActivityResult under mRequestCodeForSearch.
            SearchActivity.open(this, mKeywords, mRequestCodeForSearch);
        });
    }

    /**
     * Keeps the base class's status view and changes only its background, to space_color.
     */
    @Override
    protected FxStatusView resetRecyclerStatusView(SmartRecyclerView view) {
        FxStatusView statusView = super.resetRecyclerStatusView(view);
        statusView.getView().setBackgroundColor(getColor(R.color.space_color));
        return statusView;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyNoteAdapter();

            // A tap on swipeContentView opens the group's detail list and returns true. A tap on
            // swipeDelView opens the confirmation and, like any other id, returns false.
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.swipeContentView) {
                        NoteItem item = mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("gid", item.gid);
                        goActivity(MyNoteDetailListActivity.class, bundle, mRequestCodeForDetail);
                        return true;
                    } else if (view.getId() == R.id.swipeDelView) {
                        showDeleteDialog(position);
                    }
                    return false;
                }
            });
        }
        return mAdapter;
    }

    /**
     * The item is fetched by position only after confirm is pressed. The cancel button gets a null
     * listener.
     */
    private void showDeleteDialog(int position) {
        AlertDialog.newInstance().setTitle(R.string.tips)
                .setMessage(R.string.del_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        NoteItem item = mAdapter.getItem(position);
                        del(item, position);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    private void del(NoteItem item, int position) {
        // The note's id is passed as a direct argument to del rather than in a request body.
        // Unlike the invoice list, no row is removed locally before the reload.
        RetrofitManager.getInstance().create(Api.class)
                .del(item.id)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Toast.show(R.string.del_success);

                        // The list is reloaded from page 1, so later pages stay in step with the
                        // server.
                        mPageNum = 1;
                        loadData(mPageNum);
                    }
                });
    }

    @Override
    protected void loadData(int pageNum) {
        // Every page request carries the current mKeywords, so results always match the keyword
        // shown in the search bar.
        RequestBody body = new RequestBodyBuilder().addParam("keyword", mKeywords)
                .addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .build();

        Observable<Root<List<NoteItem>>> observable = RetrofitManager.getInstance().create(Api.class).list(body)
                .compose(new LifecycleTransformer<>(MyNoteActivity.this));

        // Only the first page shows ProgressTransformer's indicator. Later pages load without it.
        if(pageNum == 1){
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable.subscribe(new FxRecyclerViewHttpObserver<Root<List<NoteItem>>, NoteItem>(this, mAdapter,
                mSmartRecyclerView,
                mSmartRecyclerView) {

            @Override
            public List<NoteItem> getListData(Root<List<NoteItem>> root) {
                // Here the response's data is the list itself, not a wrapper with a list field.
                return root.data;
            }

            @Override
            public boolean isFirstPage() {
                return mPageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<List<NoteItem>> root) {
                try {
                    // A full page of 20 means the next page may hold more. A shorter page, or a
                    // null list (caught as an exception), ends paging.
                    return root.data.size() == 20;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodeForSearch) {
            if (resultCode == Activity.RESULT_OK) {
                // The keyword returned by ISearchActivity.parseResult replaces the filter and the
                // search bar text. The list restarts at page 1 because earlier pages belong to the
                // old filter.
                mKeywords = ISearchActivity.parseResult(data);
                mBinding.tvSearch.setText(NullUtils.format(mKeywords));

                mPageNum = 1;
                loadData(mPageNum);
            }
        } else if (requestCode == mRequestCodeForDetail) {
            if (resultCode == Activity.RESULT_OK) {
                // data can be null, so it is checked first. MyNoteDetailListActivity sets "isDel"
                // true only after a successful delete, so an OK result without it causes no
                // reload.
                if (data != null && data.getBooleanExtra("isDel", false)) {
                    mPageNum = 1;
                    loadData(mPageNum);
                }
            }
        }
    }
}
