/*
 * Shows a book as one server-supplied page image at a time, with a directory dialog and
 * previous/next paging. loadMulu fetches the directory and its minPage/maxPage bounds, moves
 * mCurrentPage into range, rebuilds mMuLuList and then calls loadBody. loadBody asks for the
 * current page's image URL, and showBody records the reading position and draws the image with
 * Glide. prePage and nextPage share mCurrentPage with the directory list and do nothing until the
 * directory has arrived; they skip page 0.
 */
package cn.fenvemex.view.activity.home.book;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.fenvemex.databinding.LaoutBookBodyYuanbanBinding;
import cn.fenvemex.entity.BookDirectoryItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.book.Api;
import cn.fenvemex.http.api.book.BookBodyYuanBanResp;
import cn.fenvemex.http.api.book.BookMuLuYuanBanResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.fragment.dialog.DirectoryDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 原版书
 */
public class BookBodyYuanBanActivity extends BookBodyActivity {
    /**
     * Layout inflated into the parent's body container; its progress bar and image view are shared
     * by both requests and the image load.
     */
    private LaoutBookBodyYuanbanBinding mBodyBinding;
    private final boolean mSkipPage0 = true;
    /**
     * Null until loadMulu succeeds, and prePage and nextPage return early while it is null.
     */
    private BookMuLuYuanBanResp mBookMuLuResp;
    /**
     * List index and page number are the same thing: entry i is checked when i equals
     * mCurrentPage, and a tapped position becomes the new page.
     */
    private List<BookDirectoryItem> mMuLuList = new ArrayList<>();
    /**
     * Kept so that each new page request cancels the one still running, which stops a slow earlier
     * response from replacing a newer page.
     */
    private Disposable mBodyDisposable;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Passing the container as parent attaches the inflated layout beneath the views set up by
        // super.initView.
        mBodyBinding = LaoutBookBodyYuanbanBinding.inflate(getLayoutInflater(), mBinding.llBody);
    }

    @Override
    protected void showDirectory() {
        DirectoryDialog.newInstance(mMuLuList).setOnItemClickListener((dialog, item, position) -> {
            // Position 0 maps to page 0, which is never shown, so tapping it neither closes the
            // dialog nor loads anything.
            if (position == 0) {
                return;
            }
            dialog.dismissDialog();
            item.isChecked = true;
            mCurrentPage = position;
            loadBody();
        }).showDialog(getSupportFragmentManager());
    }


    @Override
    protected void prePage() {
        if (mBookMuLuResp == null) {
            return;
        }
        // The bound is checked before stepping, so mCurrentPage never goes below minPage.
        if (mCurrentPage == mBookMuLuResp.minPage) {
            Toast.show("已是第一页");
            return;
        }
        mCurrentPage--;
        // The recursive call checks the bound again and steps once more, so page 0 is skipped:
        // from page 1 with minPage -3 it lands on -1.
        if (mCurrentPage == 0) {
            prePage();
            return;
        }
        setMuLuChecked();
        loadBody();
    }

    @Override
    protected void nextPage() {
        if (mBookMuLuResp == null) {
            return;
        }
        if (mCurrentPage == mBookMuLuResp.maxPage) {
            Toast.show("已是最后一页");
            return;
        }
        mCurrentPage++;
        // The same skip going forward: from page -1 with maxPage 5, the second call lands on 1.
        if (mCurrentPage == 0) {
            nextPage();
            return;
        }
        setMuLuChecked();
        loadBody();
    }

    private void setMuLuChecked() {
        if (EmptyUtils.isEmpty(mMuLuList)) {
            return;
        }
        mMuLuList.stream().forEach(item -> item.isChecked = false);
        // Only pages from 1 to size-1 have a directory entry to tick, so for page 0 or a negative
        // page every entry is left unchecked.
        if (mCurrentPage >= 1 && mCurrentPage < mMuLuList.size()) {
            mMuLuList.get(mCurrentPage).isChecked = true;
        }
    }

    @Override
    protected void loadMulu() {
        RequestBody body = new RequestBodyBuilder()
                .addParam("book_id", mBookId)
                .build();
        RetrofitManager.getInstance()
                .create(Api.class)
                .yuanBanMuLu(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<BookMuLuYuanBanResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mBodyBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Root<BookMuLuYuanBanResp> root) {
                        try {
                            mBookMuLuResp = root.data;
                            // Integer.MIN_VALUE is taken to mean no page chosen yet; that value,
                            // or any page outside the bounds (say page 40 when maxPage is 30), is
                            // replaced by minPage.
                            if (mCurrentPage == Integer.MIN_VALUE || mCurrentPage < mBookMuLuResp.minPage || mCurrentPage > mBookMuLuResp.maxPage) {
                                mCurrentPage = mBookMuLuResp.minPage;
                            }

                            // The list is cleared and refilled in place, so it never holds entries
                            // from an earlier response.
                            mMuLuList.clear();
                            if (mBookMuLuResp != null && EmptyUtils.isNotEmpty(mBookMuLuResp.fltsyuanbanmuluinfo)) {
                                for (int i = 0; i < mBookMuLuResp.fltsyuanbanmuluinfo.size(); i++) {
                                    BookMuLuYuanBanResp.MuLuItem item = mBookMuLuResp.fltsyuanbanmuluinfo.get(i);
                                    BookDirectoryItem directoryItem = new BookDirectoryItem(item.title, item);
                                    directoryItem.isChecked = (i == mCurrentPage);
                                    mMuLuList.add(directoryItem);
                                }
                            }
                            // The body is requested only after mCurrentPage has been moved into
                            // range above.
                            loadBody();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.show("错误：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void loadBody() {
        // The previous page request is cancelled first, so at most one body request is ever
        // running.
        if (mBodyDisposable != null && !mBodyDisposable.isDisposed()) {
            mBodyDisposable.dispose();
            mBodyDisposable = null;
        }
        RequestBody body = new RequestBodyBuilder()
                .addParam("b", mBookId)
                .addParam("p", mCurrentPage)
                .build();
        RetrofitManager.getInstance()
                .create(Api.class)
                .yuanBanBody(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<BookBodyYuanBanResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The handle is saved as soon as the request starts, so the next loadBody
                        // call can cancel it.
                        mBodyDisposable = disposable;
                        mBodyBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Root<BookBodyYuanBanResp> root) {
                        // When the response carries no data, nothing is drawn and the previous
                        // image stays on screen.
                        if (EmptyUtils.isNotNull(root.data)) {
                            showBody(root.data.imgurl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void showBody(String imgurl) {
        // The page is saved as read once its URL has arrived, before the image itself has loaded.
        CacheManger.saveBookReadPage(mBookId, mCurrentPage, false);

        // The spinner stays visible for the image download, and the listener below hides it
        // whether the load succeeds or fails.
        mBodyBinding.progressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(imgurl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mBodyBinding.progressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide to carry on with its default failure
                        // handling on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mBodyBinding.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the drawable into ivBody itself.
                        return false;
                    }
                })
                .into(mBodyBinding.ivBody);
    }

    @Override
    protected void fastTop() {

    }
}
