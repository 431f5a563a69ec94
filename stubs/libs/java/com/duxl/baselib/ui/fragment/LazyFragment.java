// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.duxl.baselib.R;
import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.ui.status.IStatusViewContainer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.widget.ActionBarView;
import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * Fragment base with the same frame as BaseActivity (state bar and action bar, both hidden until
 * shown, over the content and its status view). initParams(arguments) runs when the view is
 * created; the content (getLayoutResId, then initView) is inflated the first time the fragment is
 * visible, or at once after inflateLayout(). Every change of visibility after that is reported to
 * onLazyHiddenChanged(visible, firstTime).
 */
public class LazyFragment extends RxFragment implements IStatusViewContainer {

    protected ActionBarView mActionBarView;
    private View mStateBar;
    private LinearLayout mHeader;
    private FrameLayout mContentContainer;
    private IStatusView mStatusView;
    private boolean mInflateNow;
    private boolean mInflated;
    private boolean mVisible;
    private boolean mEverVisible;
    private boolean mResumed;

    /**
     * Inflates the content as soon as the view is created instead of when first visible.
     */
    public LazyFragment inflateLayout() {
        mInflateNow = true;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initParams(getArguments());
        Context context = requireContext();
        RelativeLayout root = new RelativeLayout(context);
        mContentContainer = new FrameLayout(context);
        mHeader = new LinearLayout(context);
        mHeader.setId(View.generateViewId());
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mStateBar = new View(context);
        mStateBar.setBackgroundColor(context.getColor(R.color.action_bar_bg_color));
        mStateBar.setVisibility(View.GONE);
        mHeader.addView(mStateBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getBarHeight(context)));
        mActionBarView = new ActionBarView(context);
        mActionBarView.setVisibility(View.GONE);
        mActionBarView.setActionListener(this::onActionClick);
        mHeader.addView(mActionBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLp.addRule(RelativeLayout.BELOW, mHeader.getId());
        root.addView(mContentContainer, contentLp);
        root.addView(mHeader, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mInflated = false;
        mVisible = false;
        mEverVisible = false;
        if (mInflateNow) inflateContent();
        return root;
    }

    private void inflateContent() {
        if (mInflated) return;
        mInflated = true;
        View content = getLayoutResId() == 0 ? new FrameLayout(requireContext())
                : LayoutInflater.from(requireContext()).inflate(getLayoutResId(), mContentContainer, false);
        mContentContainer.addView(content);
        mStatusView = initStatusView();
        if (mStatusView != null && mStatusView.getView() != null) {
            mContentContainer.addView(mStatusView.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mStatusView.showContent();
        }
        initView(content);
    }

    /**
     * The content layout; 0 for an empty page.
     */
    protected int getLayoutResId() {
        return 0;
    }

    @CallSuper
    protected void initParams(Bundle args) {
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

    /**
     * @param visible   whether the fragment is now visible to the user
     * @param firstTime whether this is its first time visible
     */
    protected void onLazyHiddenChanged(boolean visible, boolean firstTime) {
    }

    private void checkVisible() {
        if (mContentContainer == null) return;
        Fragment parent = getParentFragment();
        boolean parentVisible = parent == null || (parent instanceof LazyFragment ? ((LazyFragment) parent).mVisible
                : parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
        boolean visible = mResumed && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == mVisible) return;
        mVisible = visible;
        boolean firstTime = visible && !mEverVisible;
        if (visible) {
            mEverVisible = true;
            inflateContent();
        }
        if (mInflated) onLazyHiddenChanged(visible, firstTime);
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof LazyFragment) ((LazyFragment) child).checkVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    private void onActionClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_action_back) {
            onClickActionBack(v);
        } else if (id == R.id.iv_action_close) {
            requireActivity().finish();
        }
    }

    protected void onClickActionBack(View v) {
        requireActivity().onBackPressed();
    }

    public void setTitle(CharSequence title) {
        mActionBarView.setTitle(title);
    }

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    public ActionBarView getActionBarView() {
        return mActionBarView;
    }

    public void showActionBar() {
        mActionBarView.setVisibility(View.VISIBLE);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentContainer = null;
        mInflated = false;
        mVisible = false;
    }
}
