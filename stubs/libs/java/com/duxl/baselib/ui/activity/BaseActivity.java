// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import com.duxl.baselib.R;
import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.ui.status.IStatusViewContainer;
import com.duxl.baselib.utils.AppManager;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.widget.ActionBarView;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Page base. The window is laid out under a transparent status bar; on top of the page sit a
 * status-bar-high "state bar" view and the ActionBarView, below them (or under them when the
 * action bar floats) the content inflated from getLayoutResId(), covered by the status view from
 * initStatusView(). onCreate calls initParams(intent), builds that layout, then initView(content).
 */
public class BaseActivity extends RxAppCompatActivity implements IStatusViewContainer {

    protected ActionBarView mActionBarView;
    private View mStateBar;
    private LinearLayout mHeader;
    private FrameLayout mContentContainer;
    private IStatusView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        initParams(getIntent());

        RelativeLayout root = new RelativeLayout(this);
        mContentContainer = new FrameLayout(this);
        mHeader = new LinearLayout(this);
        mHeader.setId(View.generateViewId());
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mStateBar = new View(this);
        mStateBar.setBackgroundColor(getColor(R.color.action_bar_bg_color));
        mHeader.addView(mStateBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getBarHeight(this)));
        mActionBarView = new ActionBarView(this);
        mActionBarView.setActionListener(this::onActionClick);
        mActionBarView.setTitle(getTitle());
        mHeader.addView(mActionBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLp.addRule(RelativeLayout.BELOW, mHeader.getId());
        root.addView(mContentContainer, contentLp);
        root.addView(mHeader, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View content = getLayoutResId() == 0 ? new FrameLayout(this)
                : LayoutInflater.from(this).inflate(getLayoutResId(), mContentContainer, false);
        mContentContainer.addView(content);
        mStatusView = initStatusView();
        if (mStatusView != null && mStatusView.getView() != null) {
            mContentContainer.addView(mStatusView.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mStatusView.showContent();
        }
        setContentView(root);
        // The state bar takes the status bar's place, so the frame around the content must not
        // add the status bar inset again.
        View contentParent = (View) findViewById(android.R.id.content).getParent();
        if (contentParent != null) contentParent.setFitsSystemWindows(false);
        initView(content);
    }

    /**
     * The content layout; 0 for an empty page.
     */
    protected int getLayoutResId() {
        return 0;
    }

    @CallSuper
    protected void initParams(Intent intent) {
    }

    @CallSuper
    protected void initView(View rootView) {
    }

    /**
     * The status view laid over the content; null for none.
     */
    protected IStatusView initStatusView() {
        return null;
    }

    @Override
    public IStatusView getStatusView() {
        return mStatusView;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void onActionClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_action_back) {
            onClickActionBack(v);
        } else if (id == R.id.iv_action_close) {
            finish();
        } else if (id == R.id.tv_action_right) {
            onClickActionTvRight(v);
        }
    }

    protected void onClickActionBack(View v) {
        onBackPressed();
    }

    protected void onClickActionTvRight(View v) {
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mActionBarView != null) mActionBarView.setTitle(title);
    }

    public ActionBarView getActionBarView() {
        return mActionBarView;
    }

    public void showActionBar() {
        mActionBarView.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        mActionBarView.setVisibility(View.GONE);
    }

    /**
     * true: the state bar and action bar lie over the top of the content; false: the content
     * starts below them.
     */
    public void setActionBarFloat(boolean isFloat) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContentContainer.getLayoutParams();
        if (isFloat) lp.removeRule(RelativeLayout.BELOW);
        else lp.addRule(RelativeLayout.BELOW, mHeader.getId());
        mContentContainer.setLayoutParams(lp);
    }

    public View getStateBar() {
        return mStateBar;
    }

    public void showStateBar() {
        mStateBar.setVisibility(View.VISIBLE);
    }

    public void hideStateBar() {
        mStateBar.setVisibility(View.GONE);
    }

    public void setStateBarColor(int color) {
        mStateBar.setBackgroundColor(color);
    }

    /**
     * Dark status-bar icons (for a light bar).
     */
    public void setStateBarDarkMode() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status-bar icons (for a dark or coloured bar).
     */
    public void setStateBarLightMode() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
