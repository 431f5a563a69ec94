/*
 * Builds an alert dialog whose title, message and button labels are written into the fragment's
 * argument Bundle by chained setters and read back in onViewCreated, while the click and
 * view-created callbacks live only in fields. The setters call getArguments(), so they must follow
 * newInstance, which installs an empty Bundle. At view creation a non-empty single-button label
 * wins over the left/right pair. Each button dismisses the dialog unless a listener is set, and
 * the view-created callback runs last.
 */
package cn.fenvemex.view.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.StringRes;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogAldertBinding;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class AlertDialog extends com.duxl.baselib.ui.dialog.BaseDialogFragment {

    /**
     * Keys for the stored texts; the two setOnButtonClickListener families clear each other's
     * keys, so only the most recently chosen button mode stays in the arguments.
     */
    private final String key_char_sequence_title = "key_char_sequence_title";

    private final String key_char_sequence_msg = "key_char_sequence_msg";

    private final String key_button = "key_button";

    private final String key_button_left = "key_button_left";

    private final String key_button_right = "key_button_right";

    private DialogAldertBinding mBinding;

    private OnViewCreateListener mOnViewCreateListener;

    private OnButtonClickListener mOnButtonClickListener;

    private OnButtonClickListener mOnButtonLeftClickListener;

    private OnButtonClickListener mOnButtonRightClickListener;

    @Override
    public int getResId() {
        return R.layout.dialog_aldert;
    }

    @Override
    public int getWidth() {
        // Width is the screen width less 84dp; for example a 1080px screen at density 3 gives 1080
        // - 252 = 828px.
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 84.0F);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    public static AlertDialog newInstance() {
        Bundle args = new Bundle();
        AlertDialog fragment = new AlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because getCancelOutside returns false, neither back press nor an outside touch cancels
        // the dialog, so only the button handlers or the caller close it.
        setCancelable(getCancelOutside());
        CharSequence title = getArguments().getCharSequence(key_char_sequence_title);
        CharSequence msg = getArguments().getCharSequence(key_char_sequence_msg);
        CharSequence button = getArguments().getCharSequence(key_button);
        CharSequence buttonLeft = getArguments().getCharSequence(key_button_left);
        CharSequence buttonRight = getArguments().getCharSequence(key_button_right);
        mBinding = DialogAldertBinding.bind(view);
        // The title view is touched only for a non-empty title; otherwise it keeps whatever
        // visibility the layout gives it.
        if (EmptyUtils.isNotEmpty(title)) {
            mBinding.tvTitle.setText(title);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }
        // LinkMovementMethod lets clickable spans in a styled message respond to taps, and the
        // transparent highlight hides the colored box drawn behind a pressed link.
        mBinding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvMsg.setHighlightColor(Color.TRANSPARENT);
        mBinding.tvMsg.setText(msg);
        // A non-empty single label takes precedence, so the two-button row is left untouched even
        // if left/right labels are also stored.
        if (EmptyUtils.isNotEmpty(button)) {
            mBinding.tvOpt.setVisibility(View.VISIBLE);
            mBinding.tvOpt.setText(button);
            mBinding.tvOpt.setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                // With a listener set, closing the dialog is the listener's job; without one the
                // click just dismisses.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClick(this);
                } else {
                    dismissDialog();
                }
            });
        } else if (EmptyUtils.isNotEmpty(buttonLeft)) {
            mBinding.llOpt.setVisibility(View.VISIBLE);
            mBinding.tvOptLeft.setText(buttonLeft);
            mBinding.tvOptLeft.setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                if (mOnButtonLeftClickListener != null) {
                    mOnButtonLeftClickListener.onClick(this);
                } else {
                    dismissDialog();
                }
            });

            mBinding.tvOptRight.setText(buttonRight);
            mBinding.tvOptRight.setOnClickListener(v -> {
                ViewClickDelayUtil.clickDelay(v);
                if (mOnButtonRightClickListener != null) {
                    mOnButtonRightClickListener.onClick(this);
                } else {
                    dismissDialog();
                }
            });
        }
        // Runs after all defaults are applied, so the callback can change any text or visibility
        // set above through the binding.
        if (mOnViewCreateListener != null) {
            mOnViewCreateListener.onViewCreated(mBinding);
        }

    }

    public AlertDialog setTitle(@StringRes int msg) {
        return setTitle(Utils.getString(msg));
    }

    /**
     * Only stores the title; it is read in onViewCreated, so a call made after the view exists
     * shows nothing until the view is created again.
     */
    public AlertDialog setTitle(CharSequence msg) {
        getArguments().putCharSequence(key_char_sequence_title, msg);
        return this;
    }

    public AlertDialog setMessage(@StringRes int msg) {
        return setMessage(Utils.getString(msg));
    }

    public AlertDialog setMessage(CharSequence msg) {
        getArguments().putCharSequence(key_char_sequence_msg, msg);
        return this;
    }


    public AlertDialog setOnButtonClickListener(@StringRes int msg,OnButtonClickListener listener) {
        return setOnButtonClickListener(Utils.getString(msg),listener);
    }

    /**
     * Switches to single-button mode by storing the label and clearing both left/right labels and
     * listeners; calling the four-argument form first and this one after leaves only the single
     * button.
     */
    public AlertDialog setOnButtonClickListener(CharSequence msg, OnButtonClickListener listener) {
        getArguments().putCharSequence(key_button, msg);
        this.mOnButtonClickListener = listener;
        getArguments().putCharSequence(key_button_left, null);
        getArguments().putCharSequence(key_button_right, null);
        this.mOnButtonLeftClickListener = null;
        this.mOnButtonRightClickListener = null;
        return this;
    }

    public AlertDialog setOnButtonClickListener(@StringRes int msgLeft, OnButtonClickListener listenerLeft
            , @StringRes int msgRight, OnButtonClickListener listenerRight) {
        return setOnButtonClickListener(Utils.getString(msgLeft), listenerLeft
                , Utils.getString(msgRight),listenerRight);
    }

    /**
     * Mirror of the single-button setter: stores both labels and listeners and clears the single
     * label and its listener.
     */
    public AlertDialog setOnButtonClickListener(CharSequence msgLeft,OnButtonClickListener listenerLeft
            ,CharSequence msgRight, OnButtonClickListener listenerRight) {
        getArguments().putCharSequence(key_button_left, msgLeft);
        getArguments().putCharSequence(key_button_right, msgRight);
        this.mOnButtonLeftClickListener = listenerLeft;
        this.mOnButtonRightClickListener = listenerRight;
        getArguments().putCharSequence(key_button, null);
        this.mOnButtonClickListener = null;
        return this;
    }

    public AlertDialog setOnViewCreateListener(OnViewCreateListener listener) {
        mOnViewCreateListener = listener;
        return this;
    }

    public interface OnViewCreateListener {
        void onViewCreated(DialogAldertBinding binding);
    }

    /**
     * Receives the dialog itself so a handler can dismiss it, or keep it open by not doing so.
     */
    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog);
    }

}
