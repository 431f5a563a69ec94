/*
 * Shows a body of text with a reading toolbar and styles the page from the cached night-mode and
 * font-size settings. initParams must run before initView, because initView reads the book flag,
 * theme and font size that initParams stores. The book flag from the launching Intent chooses
 * between a selection menu (collect, share, download and more) and page-turn controls. Scrolling
 * the text hides the right-side menu with a scale animation, and a delayed runnable brings it back
 * once scrolling stops, with a state field keeping the two animations from restarting each other.
 * A horizontal tag strip keeps at most one tag checked and opens an expanded tag list, which
 * disables the directory and top buttons while it is open.
 */
package cn.fenvemex.view.activity.home.mainbody;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMainBodyBinding;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.MainBodyTagAdapter;
import cn.fenvemex.view.fragment.dialog.CollectDialog;
import cn.fenvemex.view.fragment.dialog.DownloadDialog;
import cn.fenvemex.view.fragment.dialog.ShareDialog;
import cn.fenvemex.view.widget.SimpleActionModelCallback;
import cn.fenvemex.view.widget.SimpleAnimationListener;

import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.CenterLayoutManager;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

@Deprecated
public class MainBodyActivity extends BaseActivity {
    /**
     * Intent extra key for the book flag; when it is true, showSelectionMenu receives false, so
     * the page-turn bar is shown instead of the selection menu.
     */
    public static final String KEY_IS_BOOK_MAIN_BODY = "key_is_book_main_body";
    private final String TAG = MainBodyActivity.class.getSimpleName();
    private ActivityMainBodyBinding mBinding;
    private boolean mIsBookMainBody;
    /**
     * The night mode and font size are read from CacheManger only in initParams and applied once
     * in initView, so a later change to the cache does not reach an activity that is already
     * showing.
     */
    private boolean mIsNightMode;
    private float mFontSize;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_body;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // A missing extra defaults to false, so the selection menu is shown.
        mIsBookMainBody = intent.getBooleanExtra(KEY_IS_BOOK_MAIN_BODY, false);
        mIsNightMode = CacheManger.isMainBodyNightModel();
        mFontSize = CacheManger.getMainBodyFontSize();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.main_body);
        mBinding = ActivityMainBodyBinding.bind(rootView);
        // 主题
        if (mIsNightMode) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setStateBarLightMode();
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setStateBarDarkMode();
        }

        // 字号
        mBinding.tvMainBody.setTextSize(mFontSize);
        // 背景
        setActionBarBackgroundColor(getColor(R.color.main_body_bg));
        getActionBarView().getTvTitle().setTextColor(getColor(R.color.main_body_text_color));
        DisplayUtil.setNavBarColor(this, getColor(R.color.main_body_bottom_opt_bg));

        initTags();
        initListener();
        // The argument is inverted: book text gets the page-turn controls, and any other text gets
        // the selection menu.
        showSelectionMenu(!mIsBookMainBody);
        if (!UserUtils.isLogin()) {
            MainLoginLayer.show(this, mActionBarView);
        }

        test();
    }

    private void test() {
        mBookTagAdapter.setNewInstance(Utils.asList("属性标签", "相关法信码", "2属性标签", "3相关法信码", "4属性标签", "5相关法信码", "6属性标签", "7相关法信码", "8属性标签", "9相关法信码"));
    }

    private void initListener() {
        // Each scroll event hides the menu at once and restarts the timer rather than adding a
        // second one, so the menu comes back 1500 ms after the last scroll event. For example,
        // events at 0 s and 1.0 s bring it back at about 2.5 s.
        mBinding.nestedScrollViewContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideRightMenuLayers(true);
                Dispatch.I.removeUICallbacks(mShowRightMenuLayerRunnable);
                Dispatch.I.postUIDelayed(mShowRightMenuLayerRunnable, 1500);
            }
        });
        mBinding.tvMainBody.setCustomSelectionActionModeCallback(new SimpleActionModelCallback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // The system's selection items are cleared and replaced with the entries of
                // read_menu, so only those entries appear in the floating menu.
                menu.clear();
                getMenuInflater().inflate(R.menu.read_menu, menu);
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Returning false for copy and select-all leaves those actions to the TextView's
                // default handling. Every other id returns true and counts as handled here.
                if (item.getItemId() == android.R.id.copy) {
                    return false;
                } else if (item.getItemId() == android.R.id.selectAll) {
                    return false;
                } else if (item.getItemId() == R.id.write_note) {
                    // Finishing the action mode closes the selection menu after write_note is
                    // chosen.
                    mode.finish();
                } else if (item.getItemId() == R.id.suggestions) {
                } else if (item.getItemId() == R.id.cut_share) {
                    // The share dialog opens while the action mode stays open, so the text remains
                    // selected behind it.
                    ShareDialog.newInstance().showDialog(getSupportFragmentManager());
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        mBinding.layoutPageChange.vPrePage.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            Toast.show("上一页");
        });
        mBinding.layoutPageChange.vNextPage.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            Toast.show("下一页");
        });
        mBinding.vFastTop.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            Toast.show("置顶");
        });
        mBinding.vDirectory.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
        });
        // 收藏
        mBinding.layoutSelectionMenu.vCollect.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            CollectDialog.newInstance().showDialog(getSupportFragmentManager());
        });
        // 分享
        mBinding.layoutSelectionMenu.vShare.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            ShareDialog.newInstance().showDialog(getSupportFragmentManager());
        });
        // 下载
        mBinding.layoutSelectionMenu.vDownload.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            DownloadDialog.newInstance(null, true).showDialog(getSupportFragmentManager());
        });
        // 写笔记
        mBinding.layoutSelectionMenu.vWriteNote.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
        });
        // 字与背景设置
        mBinding.layoutSelectionMenu.vSetting.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
        });
        // 报错与意见
        mBinding.layoutSelectionMenu.vFeedback.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
        });
    }

    /**
     * Assigned in initTags, which initView calls before test() and before any tag click can
     * arrive.
     */
    private MainBodyTagAdapter mBookTagAdapter;

    private void initTags() {
        // All six CommonItemDecoration arguments receive the same 10 dp spacing, converted to
        // pixels.
        int space = dip2px(10);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(space, space, space, space, space, space);
        mBinding.recyclerviewTags.addItemDecoration(itemDecoration);
        // The strip is laid out horizontally and not reversed; CenterLayoutManager supplies
        // smoothScrollToPositionCenter, which the click handler uses.
        CenterLayoutManager layoutManager = new CenterLayoutManager(mBinding.recyclerviewTags, RecyclerView.HORIZONTAL, false);
        mBinding.recyclerviewTags.setLayoutManager(layoutManager);
        mBookTagAdapter = new MainBodyTagAdapter();
        mBinding.recyclerviewTags.setAdapter(mBookTagAdapter);
        // A tag click scrolls that tag to the center over the platform's medium animation time,
        // then toggles the check. Example: with tag 2 checked, tapping tag 5 checks 5, refreshes
        // rows 5 and 2, and opens the list; tapping 5 again sets -1, refreshes row 5 and closes
        // the list.
        mBookTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            layoutManager.smoothScrollToPositionCenter(position, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            int pos = mBookTagAdapter.getCheckPosition();
            if (pos == position) {
                mBookTagAdapter.setCheckPosition(-1);
                mBookTagAdapter.notifyItemChanged(position);
                showTagList(false);
            } else {
                mBookTagAdapter.setCheckPosition(position);
                mBookTagAdapter.notifyItemChanged(position);
                // A previous position of -1 means no tag was checked, so there is no old row to
                // refresh.
                if (pos >= 0) {
                    mBookTagAdapter.notifyItemChanged(pos);
                }
                showTagList(true);
            }
        });
        // The fold button closes the expanded list and clears the checked tag, so the strip
        // returns to the state it has at start.
        mBinding.vFold.setOnClickListener(v -> {
            showTagList(false);
            int pos = mBookTagAdapter.getCheckPosition();
            mBookTagAdapter.setCheckPosition(-1);
            mBookTagAdapter.notifyItemChanged(pos);
        });
        // The screen starts with the tag list collapsed and the directory and top buttons enabled.
        showTagList(false);
    }

    private void showTagList(boolean isShow) {
        // The list and the bottom mask always appear and disappear together.
        mBinding.llTagExpandList.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBinding.vBottomMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // While the list is open, both buttons are tinted black with alpha changed by .5 and are
        // disabled. A null tint removes the tint again when the list closes.
        mBinding.vDirectory.setImageTintList(isShow ? ColorStateList.valueOf(DisplayUtil.changeAlpha(Color.BLACK, .5f)) : null);
        mBinding.vFastTop.setImageTintList(isShow ? ColorStateList.valueOf(DisplayUtil.changeAlpha(Color.BLACK, .5f)) : null);
        mBinding.vDirectory.setEnabled(!isShow);
        mBinding.vFastTop.setEnabled(!isShow);
    }

    /**
     * 主要包含文字选择菜单
     * 翻页菜单
     */
    private void showSelectionMenu(boolean isShowSelectionMenu) {
        // Exactly one of the two bars is visible after each call.
        if (isShowSelectionMenu) {
            mBinding.layoutSelectionMenu.getRoot().setVisibility(View.VISIBLE);
            mBinding.layoutPageChange.getRoot().setVisibility(View.GONE);
        } else {
            // The text view loses focus before the selection menu is hidden and the page-turn bar
            // takes its place.
            mBinding.tvMainBody.clearFocus();
            mBinding.layoutSelectionMenu.getRoot().setVisibility(View.GONE);
            mBinding.layoutPageChange.getRoot().setVisibility(View.VISIBLE);
        }
    }

    // 0: 显示, 1: 隐藏动画中, 2: 已隐藏, 3: 显示动画中
    private volatile int mRightMenuLayerHideAnimState = 0;
    /**
     * Shows the menu again; the scroll listener posts it with a delay and removes any earlier
     * pending copy first.
     */
    private Runnable mShowRightMenuLayerRunnable = () -> hideRightMenuLayers(false);

    /**
     * 隐藏右侧分享、背景功能选择区域
     */
    private void hideRightMenuLayers(boolean isHide) {
        if (mBinding.llRightMenu == null) {
            return;
        }
        if (isHide) {
            // 隐藏
            if (mRightMenuLayerHideAnimState == 0 || mRightMenuLayerHideAnimState == 3) {
                mBinding.llRightMenu.clearAnimation();
                mRightMenuLayerHideAnimState = 1;
                Animation scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out);
                // Fill-after keeps the view in its scaled-out end state, so it stays hidden after
                // the animation ends until scale_in runs.
                scaleOutAnimation.setFillAfter(true);
                scaleOutAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Reaching 2 means the menu is fully hidden; the show branch accepts both
                        // 1 and 2, so a show can interrupt a hide that is still running.
                        mRightMenuLayerHideAnimState = 2;
                    }
                });
                mBinding.llRightMenu.startAnimation(scaleOutAnimation);
            }
        } else {
            // 显示
            if (mRightMenuLayerHideAnimState == 1 || mRightMenuLayerHideAnimState == 2) {
                mBinding.llRightMenu.clearAnimation();
                mRightMenuLayerHideAnimState = 3;
                Animation scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in);
                scaleInAnimation.setFillAfter(true);
                scaleInAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Back to 0, which lets the next scroll event start a new hide.
                        mRightMenuLayerHideAnimState = 0;
                    }
                });
                mBinding.llRightMenu.startAnimation(scaleInAnimation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any scale animation still running on the right menu is stopped when the activity is
        // destroyed.
        mBinding.llRightMenu.clearAnimation();
    }
}
