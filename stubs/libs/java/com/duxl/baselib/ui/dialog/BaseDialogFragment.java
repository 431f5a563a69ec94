// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle4.components.support.RxDialogFragment;

/**
 * Dialog without a title showing the layout getResId(), getWidth() wide (wrap content by
 * default), placed by getGravity() over a dim of getDimAmount(). A touch outside closes it when
 * getCancelOutside() is true and it is cancelable.
 */
public abstract class BaseDialogFragment extends RxDialogFragment {

    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss(BaseDialogFragment dialog);
    }

    public abstract int getResId();

    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public boolean getCancelOutside() {
        return true;
    }

    /**
     * Whether back and a touch outside may close the dialog.
     */
    public void setCancelable2(boolean cancelable) {
        setCancelable(cancelable);
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancelable && getCancelOutside());
    }

    public void showDialog(FragmentManager manager) {
        if (isAdded() || manager.isStateSaved()) return;
        show(manager, getClass().getName());
    }

    public void dismissDialog() {
        if (isAdded()) dismissAllowingStateLoss();
    }

    public BaseDialogFragment setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) return;
        getDialog().setCanceledOnTouchOutside(isCancelable() && getCancelOutside());
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = getGravity();
        lp.dimAmount = getDimAmount();
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(this);
    }
}
