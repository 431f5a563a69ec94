/*
 * Builds a full-size overlay in code, a centered column of image, text and retry button, and
 * switches it between hidden and three filled states. Each of showLoading, showEmpty and showError
 * goes through show, which sets the picture, the texts and the per-state visibilities read from
 * integer resources, then makes the overlay visible; showContent hides it. The spinning loading
 * animation is shared state that every switch must stop, so each path clears it first. The retry
 * button forwards its clicks to whatever listener is set at that moment.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvemex.R;

import com.duxl.baselib.ui.status.IStatusView;
import com.duxl.baselib.ui.status.IStatusViewContainer;
import com.duxl.baselib.utils.DisplayUtil;

/**
 * The app's status view: loading, empty and error states (image, text and button) over a page or a
 * SmartRecyclerView, built in code from the app's style_simple_status_* resources. The container adds
 * getView() to its layout; showContent hides it.
 */
public class FxStatusView implements IStatusView {

    private final FrameLayout mRoot;
    private final ImageView mImage;
    private final TextView mText;
    private final TextView mButton;
    /**
     * Read at click time, so it may be set or replaced after construction; while it is null the
     * button does nothing.
     */
    private View.OnClickListener mOnRetryListener;

    /**
     * @param owner     the page (activity or fragment) that shows the status
     * @param container where the status view is laid: the page itself or a SmartRecyclerView in it
     */
    public FxStatusView(IStatusViewContainer owner, IStatusViewContainer container) {
        // Prefers the container's context and falls back to the owner's when the container has
        // none.
        Context context = container.getContext() != null ? container.getContext() : owner.getContext();
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundResource(R.drawable.style_simple_status_view_bg);
        // A clickable root takes the touches, so views under the overlay cannot be tapped while it
        // shows.
        mRoot.setClickable(true);
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The column is centered in the overlay and only as large as its content.
        mRoot.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The four-argument constructor applies the style resource as default attributes.
        mImage = new ImageView(context, null, 0, R.style.style_simple_status_view_image);
        content.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mText = new TextView(context, null, 0, R.style.style_simple_status_view_text);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gaps of 12dp above the text and 16dp above the button are converted to pixels for this
        // screen.
        textParams.topMargin = DisplayUtil.dip2px(context, 12);
        content.addView(mText, textParams);

        mButton = new TextView(context, null, 0, R.style.style_simple_status_view_button);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DisplayUtil.dip2px(context, 16);
        content.addView(mButton, buttonParams);
        mButton.setOnClickListener(v -> {
            if (mOnRetryListener != null) mOnRetryListener.onClick(v);
        });
        // The overlay starts hidden until a state is asked for.
        showContent();
    }

    @Override
    public View getView() {
        return mRoot;
    }

    @Override
    public void showLoading() {
        show(R.mipmap.ic_loading, R.string.style_simple_status_loading_text, R.string.style_simple_status_loading_button_text,
                R.integer.loadingImgVisibility, R.integer.loadingTextVisibility, R.integer.loadingBtnVisibility);
        // Started after show, because show clears any animation on the image.
        mImage.startAnimation(AnimationUtils.loadAnimation(mRoot.getContext(), R.anim.loading));
    }

    @Override
    public void showContent() {
        mImage.clearAnimation();
        // GONE also removes the overlay from layout, not just from sight.
        mRoot.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Empty and error share the picture and differ only in texts and visibility resources.
        show(R.mipmap.empty_pic, R.string.style_simple_status_empty_text, R.string.style_simple_status_empty_button_text,
                R.integer.emptyImgVisibility, R.integer.emptyTextVisibility, R.integer.emptyBtnVisibility);
    }

    @Override
    public void showError() {
        show(R.mipmap.empty_pic, R.string.style_simple_status_error_text, R.string.style_simple_status_error_button_text,
                R.integer.errorImgVisibility, R.integer.errorTextVisibility, R.integer.errorBtnVisibility);
    }

    @Override
    public void setOnRetryListener(View.OnClickListener listener) {
        mOnRetryListener = listener;
    }

    /**
     * The visibilities come from the app's integer resources (0 visible, 8 gone).
     */
    private void show(int imageRes, int textRes, int buttonTextRes, int imageVisibility, int textVisibility, int buttonVisibility) {
        // Stops a running loading spin when switching to empty or error.
        mImage.clearAnimation();
        mImage.setImageResource(imageRes);
        mText.setText(textRes);
        mButton.setText(buttonTextRes);
        mImage.setVisibility(mRoot.getResources().getInteger(imageVisibility));
        mText.setVisibility(mRoot.getResources().getInteger(textVisibility));
        mButton.setVisibility(mRoot.getResources().getInteger(buttonVisibility));
        mRoot.setVisibility(View.VISIBLE);
    }
}
