/*
 * Text reader that first fetches the directory entries for mBookId and keeps them in mMuLuList. It
 * then fetches the HTML body of the entry at index mCurrentPage and shows it in a WebView. The
 * previous, next and directory actions change mCurrentPage and call loadBody again. loadBody
 * disposes any body request still in flight, so only the newest page request can render. The
 * progress bar is shown while a request runs or the WebView is loading, and each page shown is
 * recorded with CacheManger.saveBookReadPage.
 */
package cn.fenvemex.view.activity.home.book;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.fenvemex.databinding.LaoutBookBodyWenbenBinding;
import cn.fenvemex.entity.BookDirectoryItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.book.Api;
import cn.fenvemex.http.api.book.BookBodyWenBenResp;
import cn.fenvemex.http.api.book.BookMuLuWenBenResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.fragment.dialog.DirectoryDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 图书文本阅读
 */
public class BookBodyWenBenActivity extends BookBodyActivity {

    /**
     * 目录数据
     */
    private BookMuLuWenBenResp mBookMuLuResp;
    /**
     * The list position doubles as the page number. mCurrentPage indexes into it, and each
     * successful directory load rebuilds it.
     */
    private List<BookDirectoryItem> mMuLuList = new ArrayList<>();

    /**
     * 正文部分
     */
    private LaoutBookBodyWenbenBinding mBodyBinding;
    /**
     * This holds the body request in flight, so loadBody can cancel it before starting the next
     * one.
     */
    private Disposable mBodyDisposable;

    /**
     * 是否跳过第一页
     */
    private final boolean mSkipPage0 = false;

    @Override
    protected void initView(View root) {
        super.initView(root);

        mBodyBinding = LaoutBookBodyWenbenBinding.inflate(getLayoutInflater(), mBinding.llBody);

        // The bar is hidden only when the WebView reports 100 percent, and is shown again for any
        // lower value.
        mBodyBinding.webBody.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mBodyBinding.progressBar.setVisibility(View.GONE);
                } else {
                    mBodyBinding.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Tapping an entry closes the dialog, ticks that entry, sets mCurrentPage to its index and
     * loads that body.
     */
    @Override
    protected void showDirectory() {
        DirectoryDialog.newInstance(mMuLuList).setOnItemClickListener((dialog, bookDirectoryItem, index) -> {
            dialog.dismissDialog();

            bookDirectoryItem.isChecked = true;
            mCurrentPage = index;

            loadBody();
        }).showDialog(getSupportFragmentManager());
    }

    @Override
    protected void fastTop() {
        mBodyBinding.webBody.scrollTo(0, 0);
    }

    /**
     * Nothing happens until the directory has loaded. At index 0 a toast is shown and the page
     * stays the same.
     */
    @Override
    protected void prePage() {
        if (EmptyUtils.isEmpty(mMuLuList)) {
            return;
        }

        if (mCurrentPage == 0) {
            Toast.show("已是第一页");
            return;
        }

        mCurrentPage--;
        setMuLuChecked();
        loadBody();
    }

    /**
     * The last valid index is size minus one. With 12 entries, the toast appears at index 11.
     */
    @Override
    protected void nextPage() {
        if (EmptyUtils.isEmpty(mMuLuList)) {
            return;
        }

        if (mCurrentPage == mMuLuList.size() - 1) {
            Toast.show("已是最后一页");

            return;
        }

        mCurrentPage++;
        setMuLuChecked();
        loadBody();
    }

    /**
     * Every tick is cleared first, so exactly one entry is ticked afterwards when mCurrentPage is
     * in range, and none otherwise.
     */
    private void setMuLuChecked() {
        // 清除所有
        mMuLuList.stream().forEach(item -> item.isChecked = false);
        if (mCurrentPage >= 0 && mCurrentPage < mMuLuList.size()) {
            BookDirectoryItem item = mMuLuList.get(mCurrentPage);
            item.isChecked = true;
        }
    }

    /**
     * The request posts only book_id. On success the directory is rebuilt and the body for
     * mCurrentPage is loaded. Errors only hide the progress bar.
     */
    @Override
    protected void loadMulu() {
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("book_id", mBookId)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .wenBenMuLu(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<BookMuLuWenBenResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        mBodyBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Root<BookMuLuWenBenResp> root) {
                        try {
                            mBookMuLuResp = root.data;
                            mMuLuList.clear();
                            if (mBookMuLuResp != null && EmptyUtils.isNotEmpty(mBookMuLuResp.fltsmuluinfo)) {
                                for (int i = 0; i < mBookMuLuResp.fltsmuluinfo.size(); i++) {
                                    BookMuLuWenBenResp.MuLuItem muLuItem = mBookMuLuResp.fltsmuluinfo.get(i);
                                    if (mSkipPage0 && 0 == i) {
                                        continue;
                                    }
                                    // The title_level value is shifted down by one, so a level 1
                                    // entry gets depth 0.
                                    BookDirectoryItem item = new BookDirectoryItem(muLuItem.title, muLuItem.title_level - 1, muLuItem);
                                    item.isChecked = i == mCurrentPage;
                                    mMuLuList.add(item);
                                }
                            }

                            // This fills in the default page only when the intent carried no page
                            // number.
                            if (mCurrentPage == Integer.MIN_VALUE) {
                                mCurrentPage = mSkipPage0 ? 1 : 0;
                            }

                            // If the directory is empty, loadBody's mMuLuList.get throws
                            // IndexOutOfBoundsException. The catch below turns that into a toast.
                            loadBody();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.show("错误：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 加载正文
     */
    private void loadBody() {
        // A pending body request is disposed first, so a slow earlier response cannot replace the
        // page the user just moved to.
        if (mBodyDisposable != null) {
            if (!mBodyDisposable.isDisposed()) {
                mBodyDisposable.dispose();
                mBodyDisposable = null;
            }
        }

        // The request carries the gid of the entry at mCurrentPage, which must be a valid index
        // into mMuLuList.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("book_id", mBookId)
                .addParam("gid", ((BookMuLuWenBenResp.MuLuItem) mMuLuList.get(mCurrentPage).tag).gid)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .wenBenBody(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<BookBodyWenBenResp>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        // The disposable is stored here so the next loadBody call can cancel this
                        // request.
                        mBodyDisposable = d;

                        mBodyBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Root<BookBodyWenBenResp> root) {
                        // A null data field leaves the page as it was.
                        if (EmptyUtils.isNotNull(root.data)) {
                            showBody(root.data.fltscontentinfo);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        mBodyBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * The page is recorded as read before rendering. The WebView is then cleared and fed the
     * fulltext of every item, joined in order. An empty body leaves the view blank.
     */
    private void showBody(List<BookBodyWenBenResp.Item> body) {
        CacheManger.saveBookReadPage(mBookId, mCurrentPage, true);

        mBodyBinding.webBody.loadHtml("");
        if (EmptyUtils.isNotEmpty(body)) {
            StringBuilder builder = new StringBuilder();
            for (BookBodyWenBenResp.Item item : body) {
                builder.append(item.fulltext);
            }
            mBodyBinding.webBody.loadHtml(builder.toString());
        }
    }
}
