/*
 * Shows the detail page for one book, opened with a book id and title. At startup it fires three
 * independent requests: the book's details, whether the user has collected it, and the first page
 * of four related items. Each fills its part of the page when it returns. The detail response
 * fills the header, the reading and buy buttons and the first tab. The related-items response
 * decides whether a third tab exists and then builds the tab strip. All tabs share one
 * RecyclerView, and each tab switch replaces its adapter, orientation and spacing decoration.
 * onResume relabels the reading buttons from cached page positions.
 */
package cn.fenvemex.view.activity.home.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityBookDetailBinding;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.book.Api;
import cn.fenvemex.http.api.book.BookDetailResp;
import cn.fenvemex.http.api.book.BookRelatedFxCodeResp;
import cn.fenvemex.http.api.book.BookSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.CollectionReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.http.resp.KeyValue;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.glide.GlideUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.outline.FxCommonCodeActivity;
import cn.fenvemex.view.adapter.BookListAdapter;
import cn.fenvemex.view.adapter.FxCodeAdapter;
import cn.fenvemex.view.adapter.SimpleIndicatorAdapter;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

public class BookDetailActivity extends BaseActivity {

    /** =========================== 参数 ========================== */
    private String mBookId;
    /**
     * Used as the screen title, as the book name passed to the reader screens and as the name
     * stored with a collection entry.
     */
    private String mBookTitle;
    /** =========================== 其他 ========================== */
    private ActivityBookDetailBinding mBinding;

    /**
     * Null until loadDetail succeeds; the click handlers, the tab builders and showDetail all
     * check for null, so they behave before the response arrives.
     */
    private BookDetailResp mBookDetail;
    /**
     * Filled only by loadBookRelatedFxCode. Whether it is empty when setupIndicator runs decides
     * if the third tab exists, and showRelatedFxCode hands this same list to its adapter.
     */
    private List<IdValue> mFxCodeList = new ArrayList<>();

    /**
     * 打开图书详情
     */
    public static void open(Context context, String bookId, String bookTitle) {
        // The extra keys "bookId" and "bookTitle" must match the ones initParams reads back.
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookTitle", bookTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // getStringExtra yields null for a missing extra, so an activity started without open()
        // gets null id and title.
        mBookId = intent.getStringExtra("bookId");
        mBookTitle = intent.getStringExtra("bookTitle");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityBookDetailBinding.bind(view);
        setTitle(mBookTitle);

        mBinding.tvMore.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            //相关法规列表
            Bundle bundle = new Bundle();
            // tvMore is only visible while the related tab is shown, so this opens the separate
            // list screen for the related items of this book.
            bundle.putString("title", getString(R.string.related_fx_code));
            bundle.putString("bookId", mBookId);
            goActivity(FxCommonCodeActivity.class, bundle);
        });

        //立即购买
        mBinding.vBuy.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Does nothing until details have loaded with a non-empty buy link; showDetail also
            // hides the button when the link is empty.
            if (null != mBookDetail && null != mBookDetail.fileinfo && EmptyUtils.isNotEmpty(mBookDetail.fileinfo.buy_link)) {
                WebViewActivity.open(this, mBookDetail.fileinfo.buy_link);
            }
        });

        //收藏
        mBinding.vCollect.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The selected state is set only from the server answer in loadCollectState, so this
            // click toggles the state; both requests re-query on success instead of flipping the
            // state locally.
            if (mBinding.vCollect.isSelected()) {
                delCollection();
            } else {
                addUserCollection();
            }
        });

        //原版阅读
        mBinding.vOriginalReading.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // false selects the saved position for original-layout reading and true the one for
            // text reading, matching onResume; Integer.MIN_VALUE means no saved page and is passed
            // on unchanged.
            readBook(BookBodyYuanBanActivity.class, CacheManger.getBookReadPageNo(mBookId, false));
        });
        //文本阅读
        mBinding.vTextReading.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            readBook(BookBodyWenBenActivity.class, CacheManger.getBookReadPageNo(mBookId, true));
        });

        // The three requests are not chained, so they can finish in any order; showDetail and
        // setupIndicator each run whenever their own response arrives.
        loadDetail();
        loadCollectState();
        loadBookRelatedFxCode();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Integer.MIN_VALUE is the "never read" value; any other cached page switches the label to
        // continue reading. Running this on every resume updates the labels after returning from a
        // reader.
        if (CacheManger.getBookReadPageNo(mBookId, false) == Integer.MIN_VALUE) {
            mBinding.vOriginalReading.setText(R.string.original_reading);
        } else {
            mBinding.vOriginalReading.setText(R.string.goon_reading);
        }

        if (CacheManger.getBookReadPageNo(mBookId, true) == Integer.MIN_VALUE) {
            mBinding.vTextReading.setText(R.string.text_reading);
        } else {
            mBinding.vTextReading.setText(R.string.goon_reading);
        }
    }

    /**
     * pageNo is forwarded verbatim, including the Integer.MIN_VALUE no-position value.
     */
    private void readBook(Class clazz, int pageNo) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", mBookId);
        bundle.putString("bookName", mBookTitle);
        bundle.putInt("pageNo", pageNo);
        goActivity(clazz, bundle);
    }

    //标签布局
    private void setupIndicator() {
        DrawableBar scrollBarView = new DrawableBar(this, R.drawable.indicator_bar);
        mBinding.indicator.setScrollBar(scrollBarView);

        // The tab order fixes the mapping in the click listener below: 0 is the author's other
        // books, 1 is same-type books, and 2 is related items, which exists only when mFxCodeList
        // is non-empty.
        final List<String> tags = new ArrayList<>();
        tags.add(getString(R.string.other_books_of_the_author));
        tags.add(getString(R.string.same_type_of_books));
        // Because the list is read here, this method must run after loadBookRelatedFxCode has
        // filled it, which is why both its success and error paths call setupIndicator.
        if (!mFxCodeList.isEmpty()) {
            tags.add(getString(R.string.related_fx_code));
        }

        mBinding.indicator.setAdapter(new SimpleIndicatorAdapter(this, tags));
        mBinding.indicator.setOnIndicatorItemClickListener((clickItemView, position) -> {
            if (position == 0) {
                showOtherBooks();
            } else if (position == 1) {
                showSameTypeBooks();
            } else if (position == 2) {
                showRelatedFxCode();
            }
            return false;
        });
        mBinding.indicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // The current tab's text gets the bold typeface and the others the regular one;
                // requestLayout is needed because a font change alters the text width.
                TextView textView = super.getTextView(tabItemView, position);
                if (position == mBinding.indicator.getCurrentItem()) {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                }
                textView.requestLayout();
                return textView;
            }
        }.setColor(ContextCompat.getColor(this, R.color.text_primary_on), ContextCompat.getColor(this, R.color.text_primary)).setSize(15, 15));
    }

    private void showOtherBooks() {
        // Each FileInfo is converted to the shared list-item type; before details load the list
        // stays empty, so the tab shows no items.
        List<BookSearchResp.ResultItem> otherBooks = new ArrayList<>();
        if (EmptyUtils.isNotNull(mBookDetail) && EmptyUtils.isNotEmpty(mBookDetail.authorotherbook)) {
            for (BookDetailResp.FileInfo fileInfo : mBookDetail.authorotherbook) {
                otherBooks.add(fileInfo.asAdapterItem());
            }
        }

        // Each tab adds at most one decoration, so removing index 0 first keeps the spacing from
        // stacking on repeated tab switches.
        if (mBinding.recyclerview.getItemDecorationCount() > 0) {
            mBinding.recyclerview.removeItemDecorationAt(0);
        }
        int space = dip2px(10);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(space, 0, space);
        mBinding.recyclerview.addItemDecoration(itemDecoration);
        ((LinearLayoutManager) mBinding.recyclerview.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new adapter is built on every switch, so the previous tab's adapter and click listener
        // are dropped.
        BookListAdapter bookListAdapter = new BookListAdapter(R.layout.adapter_other_book_item);
        bookListAdapter.setNewInstance(otherBooks);
        bookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookSearchResp.ResultItem resultItem = ((BookListAdapter) adapter).getItem(position);
            // Opens another instance of this same activity for the tapped book, stacking detail
            // screens.
            BookDetailActivity.open(this, resultItem.book_id, resultItem.book_title);
        });
        mBinding.recyclerview.setAdapter(bookListAdapter);
        mBinding.recyclerview.setHasFixedSize(true);

        //隐藏查看更多
        mBinding.tvMore.setVisibility(View.GONE);
    }

    /**
     * Same steps as showOtherBooks except that the source is sametypebook; setting the listener
     * before the data makes no difference here.
     */
    private void showSameTypeBooks() {
        List<BookSearchResp.ResultItem> sameTypeBooks = new ArrayList<>();
        if (EmptyUtils.isNotNull(mBookDetail) && EmptyUtils.isNotEmpty(mBookDetail.sametypebook)) {
            for (BookDetailResp.FileInfo fileInfo : mBookDetail.sametypebook) {
                sameTypeBooks.add(fileInfo.asAdapterItem());
            }
        }

        if (mBinding.recyclerview.getItemDecorationCount() > 0) {
            mBinding.recyclerview.removeItemDecorationAt(0);
        }
        int space = dip2px(10);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(space, 0, space);
        mBinding.recyclerview.addItemDecoration(itemDecoration);
        ((LinearLayoutManager) mBinding.recyclerview.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        BookListAdapter bookListAdapter = new BookListAdapter(R.layout.adapter_other_book_item);
        bookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookSearchResp.ResultItem resultItem = ((BookListAdapter) adapter).getItem(position);
            BookDetailActivity.open(this, resultItem.book_id, resultItem.book_title);
        });
        bookListAdapter.setNewInstance(sameTypeBooks);
        mBinding.recyclerview.setAdapter(bookListAdapter);
        mBinding.recyclerview.setHasFixedSize(true);

        //隐藏查看更多
        mBinding.tvMore.setVisibility(View.GONE);
    }

    /**
     * No decoration is added back, so the vertical list has no extra spacing; the adapter gets the
     * field list itself, not a copy.
     */
    private void showRelatedFxCode() {
        if (mBinding.recyclerview.getItemDecorationCount() > 0) {
            mBinding.recyclerview.removeItemDecorationAt(0);
        }

        ((LinearLayoutManager) mBinding.recyclerview.getLayoutManager()).setOrientation(LinearLayoutManager.VERTICAL);
        FxCodeAdapter fxCodeAdapter = new FxCodeAdapter();
        fxCodeAdapter.setNewInstance(mFxCodeList);
        mBinding.recyclerview.setAdapter(fxCodeAdapter);
        mBinding.recyclerview.setHasFixedSize(true);

        //展示查看更多
        mBinding.tvMore.setVisibility(View.VISIBLE);
    }

    //获取图书详情
    private void loadDetail() {
        RequestBody requestBody = new RequestBodyBuilder().addParam("book_id", mBookId).build();
        RetrofitManager.getInstance().create(Api.class)
                .fltscontent(requestBody)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<BookDetailResp>>(this) {
                    @Override
                    public void onSuccess(Root<BookDetailResp> root) {
                        // root.data may be null; showDetail then returns early and the page keeps
                        // its default views.
                        mBookDetail = root.data;
                        showDetail();
                    }
                });
    }

    private void showDetail() {
        if (null == mBookDetail) {
            return;
        }

        if (null != mBookDetail.fileinfo) {
            GlideUtils.showImageView(this, mBookDetail.fileinfo.fengmian_pic_path, mBinding.ivCover);

            mBinding.tvBookName.setText(mBookDetail.fileinfo.book_title);
            mBinding.tvAuthor.setText(getString(R.string.author) + "：" + NullUtils.format(mBookDetail.fileinfo.book_author));

            // Joins the publisher values with "、": values A and B give "A、B"; a missing or empty
            // list leaves only the label and the colon.
            StringBuilder sb = new StringBuilder();
            if (EmptyUtils.isNotEmpty(mBookDetail.fileinfo.publish_dh)) {
                for (KeyValue keyValue : mBookDetail.fileinfo.publish_dh) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(keyValue.value);
                }
            }
            mBinding.tvPress.setText(getString(R.string.press) + "：" + sb);
            mBinding.tvBookIsbn.setText("ISBN：" + NullUtils.format(mBookDetail.fileinfo.isbn));

            try {
                // publish_date must match "yyyy-MM-dd HH:mm:ss" and is shown as the date part
                // only; a parse failure is caught and logged, and the date view keeps its previous
                // text.
                Date date = TimeUtils.parse("yyyy-MM-dd HH:mm:ss", mBookDetail.fileinfo.publish_date);
                mBinding.tvPublicationDateValue.setText(TimeUtils.format("yyyy-MM-dd", date));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBinding.tvBookPagesNumberValue.setText(NullUtils.format(mBookDetail.fileinfo.page_all_num));
            mBinding.tvBookClassificationValue.setText("其它");
            mBinding.tvIntroduction.setText(NullUtils.format(mBookDetail.fileinfo.tushu_miaoshu, "空"));

            // Both reading buttons appear only when state is exactly "3" and read_power is exactly
            // "|01|"; any other pair, including nulls, hides them.
            if ("3".equals(mBookDetail.fileinfo.state) && "|01|".equals(mBookDetail.fileinfo.read_power)) {
                mBinding.vOriginalReading.setVisibility(View.VISIBLE);
                mBinding.vTextReading.setVisibility(View.VISIBLE);
            } else {
                mBinding.vOriginalReading.setVisibility(View.GONE);
                mBinding.vTextReading.setVisibility(View.GONE);
            }

            mBinding.vBuy.setVisibility(EmptyUtils.isNotEmpty(mBookDetail.fileinfo.buy_link) ? View.VISIBLE : View.GONE);
        }

        // Fills the first tab's list as soon as details arrive, whether or not the tab strip has
        // been built yet.
        showOtherBooks();
    }

    //加载是否收藏
    private void loadCollectState() {
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class)
                .checkCollection(mBookId)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Boolean>>(this) {
                    @Override
                    public void onSuccess(Root<Boolean> root) {
                        // A null answer counts as not collected; the selected flag and the star
                        // icon are set from the same test, so the toggle in the click handler
                        // matches what is drawn.
                        int drawableId = root.data == Boolean.TRUE ? R.mipmap.ic_star_full : R.mipmap.ic_star_empty;
                        mBinding.vCollect.setSelected(root.data == Boolean.TRUE);
                        mBinding.vCollect.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
                    }
                });
    }

    //添加收藏
    private void addUserCollection() {
        // The replace removes the leading host part, so the stored link is a relative path with
        // the book id appended.
        String link = "https://m.h5-site.example/page_book/book/bookDetail?app=1&id=".replace("https://m.h5-site.example/", "") + mBookId;
        CollectionReq req = new CollectionReq(mBookTitle, link, LibEnum.flts, mBookId);
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class)
                .addUserCollection(req)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        // Re-queries the server instead of marking the book collected locally, so
                        // the star reflects the stored state.
                        loadCollectState();
                    }
                });
    }

    //取消收藏
    private void delCollection() {
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class)
                .delCollection(mBookId)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        loadCollectState();
                    }
                });
    }

    /**
     * 加载图书相关法规
     */
    private void loadBookRelatedFxCode() {
        // Requests only page 1 with four items; the full list is reached through tvMore.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("bookid", mBookId)
                .addParam("pagenum", 1)
                .addParam("pagesize", 4)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .loadBookRelatedFxCode(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<BookRelatedFxCodeResp>>(this) {
                    @Override
                    public void onSuccess(Root<BookRelatedFxCodeResp> root) {
                        if (null != root.data && EmptyUtils.isNotEmpty(root.data.resulList)) {
                            // Items are appended to the field rather than replacing it; this
                            // request is made only from initView.
                            root.data.resulList.forEach(item -> mFxCodeList.add(item.asIdValue()));
                        }
                        setupIndicator();
                    }

                    @Override
                    public void onError(int code, String message, Root<BookRelatedFxCodeResp> root) {
                        // On failure the tabs are still built, with just the two book tabs because
                        // mFxCodeList stays empty.
                        super.onError(code, message, root);
                        setupIndicator();
                    }
                });
    }

}
