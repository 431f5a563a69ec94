/*
 * Input dialog with a title, a label, an EditText and two buttons, configured through chainable
 * setters before it is shown. The text setters write into the arguments Bundle made by
 * newInstance, and onViewCreated reads it back. The button listeners and the view-created hook are
 * kept in fields instead. Each button click goes through dispatchOnButtonClickListener, where the
 * listener's return value decides whether the dialog stays open.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogEditBinding;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class EditDialog extends com.duxl.baselib.ui.dialog.BaseDialogFragment {

    private DialogEditBinding mBinding;

    private OnButtonClickListener mLeftButtonClickListener;
    private OnButtonClickListener mRightButtonClickListener;
    private OnViewCreatedListener mOnViewCreatedListener;

    public static EditDialog newInstance() {
        Bundle args = new Bundle();
        EditDialog fragment = new EditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_edit;
    }

    @Override
    public int getWidth() {
        // Keeps a 60dp total margin; on a 1080px screen at density 3 this is 900px.
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 60);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false blocks both the back key and outside touches, so only the buttons close
        // the dialog.
        setCancelable(getCancelOutside());
        mBinding = DialogEditBinding.bind(view);

        // Keys never set come back null from the Bundle, leaving that text empty.
        mBinding.tvTitle.setText(getArguments().getString("title"));
        mBinding.tvLabel.setText(getArguments().getString("label"));
        mBinding.etInput.setHint(getArguments().getString("hint"));
        mBinding.etInput.setText(getArguments().getString("content"));
        // Puts the cursor after any prefilled content.
        mBinding.etInput.setSelection(mBinding.etInput.length());

        mBinding.vCancel.setText(getArguments().getString("leftBtnText"));
        mBinding.vCancel.setOnClickListener(view1 -> dispatchOnButtonClickListener(view1, mLeftButtonClickListener));

        mBinding.vConfirm.setText(getArguments().getString("rightBtnText"));
        mBinding.vConfirm.setOnClickListener(view1 -> dispatchOnButtonClickListener(view1, mRightButtonClickListener));

        // Runs last, after the text and listeners are in place, so the hook can change any bound
        // view; what it returns is not read here.
        if (mOnViewCreatedListener != null) {
            mOnViewCreatedListener.onViewCreated(mBinding);
        }
    }

    private void dispatchOnButtonClickListener(View view, OnButtonClickListener listener) {
        ViewClickDelayUtil.clickDelay(view);

        // A listener returning true keeps the dialog open, for example to reject bad input. False,
        // or no listener at all, dismisses the dialog.
        if (listener == null || !listener.onButtonClick(this, mBinding.etInput)) {
            dismissDialog();
        }
    }

    /**
     * Resource overloads resolve the text at once through baselib's Utils.getString and store only
     * the string.
     */
    public EditDialog setTitle(int titleResId) {
        return setTitle(Utils.getString(titleResId));
    }

    public EditDialog setTitle(String title) {
        // Needs the Bundle made by newInstance, so the setters must be called on an instance from
        // newInstance and before its view is created to take effect.
        getArguments().putString("title", title);
        return this;
    }

    public EditDialog setInputLabel(int labelResId) {
        return setInputLabel(Utils.getString(labelResId));
    }

    public EditDialog setInputLabel(String label) {
        getArguments().putString("label", label);
        return this;
    }

    public EditDialog setInputHint(int hintResId) {
        return setInputHint(Utils.getString(hintResId));
    }

    public EditDialog setInputHint(String hint) {
        getArguments().putString("hint", hint);
        return this;
    }

    public EditDialog setInputContent(int contentResId) {
        return setInputContent(Utils.getString(contentResId));
    }

    public EditDialog setInputContent(String content) {
        getArguments().putString("content", content);
        return this;
    }

    public EditDialog setOnButtonClickListener(int leftBtnTextResId, OnButtonClickListener leftBtnListener, int rightBtnTextResId, OnButtonClickListener rightBtnListener) {
        return setOnButtonClickListener(Utils.getString(leftBtnTextResId), leftBtnListener, Utils.getString(rightBtnTextResId), rightBtnListener);
    }

    /**
     * Button texts go into the Bundle, but the listeners only live in fields, so they are not in
     * the arguments.
     */
    public EditDialog setOnButtonClickListener(String leftBtnText, OnButtonClickListener leftBtnListener, String rightBtnText, OnButtonClickListener rightBtnListener) {
        getArguments().putString("leftBtnText", leftBtnText);
        getArguments().putString("rightBtnText", rightBtnText);
        mLeftButtonClickListener = leftBtnListener;
        mRightButtonClickListener = rightBtnListener;
        return this;
    }

    /**
     * Not chainable, unlike the other setters; it must be set before the view is created to run.
     */
    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        mOnViewCreatedListener = listener;
    }

    public interface OnButtonClickListener {
        boolean onButtonClick(EditDialog dialog, EditText input);
    }

    /**
     * Gets the binding so callers can change views that have no setter, such as input type or
     * length limits.
     */
    public interface OnViewCreatedListener {
        EditDialog onViewCreated(DialogEditBinding binding);
    }
}
