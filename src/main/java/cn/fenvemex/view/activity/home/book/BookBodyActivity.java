/*
 * Shared reading screen for a book. It reads the book id, name and starting page from the intent,
 * forces the light theme, and starts loading the directory through loadMulu right after creation.
 * The directory, jump-to-top, previous-page and next-page buttons are each debounced and routed to
 * abstract methods that a subclass implements.
 */
package cn.fenvemex.view.activity.home.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityBookBodyBinding;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.utils.ViewClickDelayUtil;

/**
 * 图书正文（公共）
 */
public abstract class BookBodyActivity extends BaseActivity {

    /**
     * 图书id
     */
    protected String mBookId;
    /**
     * 图书名称
     */
    protected String mBookName;
    /**
     * 当前页码
     */
    protected int mCurrentPage;

    protected ActivityBookBodyBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_body;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mBookId = intent.getStringExtra("bookId");
        mBookName = intent.getStringExtra("bookName");
        // Integer.MIN_VALUE means that no page was passed. A subclass replaces it with its own
        // default once the directory has loaded.
        mCurrentPage = intent.getIntExtra("pageNo", Integer.MIN_VALUE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local night mode is set to off, so this screen always shows the light theme,
        // whatever the app-wide setting is.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        loadMulu();
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(mBookName);

        mBinding = ActivityBookBodyBinding.bind(root);

        mBinding.vDirectory.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            showDirectory();
        });

        mBinding.vFastTop.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            fastTop();
        });

        mBinding.layoutPageChange.vPrePage.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            prePage();
        });

        mBinding.layoutPageChange.vNextPage.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            nextPage();
        });
    }

    /**
     * 快速到顶部
     */
    protected abstract void fastTop();

    /**
     * 上一页
     */
    protected abstract void prePage();

    /**
     * 下一页
     */
    protected abstract void nextPage();

    /**
     * 加载目录
     */
    protected abstract void loadMulu();

    /**
     * 查看目录
     */
    protected abstract void showDirectory();
}
