/*
 * Bottom-sheet picker that shows a title and a list of ChooseItem rows through ChooseAdapter, with
 * cancel and confirm actions. newInstance keeps the title and items in fields, not in the argument
 * Bundle, and onViewCreated builds the adapter from them. The checked style is read once when the
 * adapter is built, so setCheckedStyle must be called before the view is created. The click
 * listeners are looked up at click time, so they can be set later.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogChooseBinding;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;
import cn.fenvemex.view.adapter.ChooseAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class ChooseDialog extends BaseBottomSheetDialogFragment {

    private DialogChooseBinding mBinding;

    private String mTitle;

    private List<ChooseItem> mItems;

    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mCancelClickListener;

    private View.OnClickListener mConfirmClickListener;

    private ChooseAdapter mAdapter;

    private CheckedStyleEnum mCheckedStyle = CheckedStyleEnum.CheckBox;

    @Override
    public int getResId() {
        return R.layout.dialog_choose;
    }

    public static ChooseDialog newInstance(String title, List<ChooseItem> items) {
        ChooseDialog fragment = new ChooseDialog();
        Bundle args = new Bundle();
        fragment.mTitle = title;
        fragment.mItems = items;
        fragment.setArguments(args);
        return fragment;
    }

    public ChooseDialog setCheckedStyle(CheckedStyleEnum checkedStyle) {
        mCheckedStyle = checkedStyle;
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without items there is nothing to show, so the sheet closes itself at once, as when
        // newInstance was given a null list.
        if (mItems == null) {
            dismissDialog();
            return;
        }
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));
        BottomSheetBehavior behavior = getBehavior();
        // Skipping the collapsed state and forcing expanded opens the sheet at its full content
        // height instead of a peek height.
        if (behavior != null) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        mBinding = DialogChooseBinding.bind(view);
        mBinding.tvTitle.setText(mTitle);
        // Both actions dismiss first and then notify, so the listener does not need to close the
        // sheet itself.
        mBinding.tvCancel.setOnClickListener(v -> {
            dismissDialog();
            if (mCancelClickListener != null) mCancelClickListener.onClick(v);
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismissDialog();
            if (mConfirmClickListener != null) mConfirmClickListener.onClick(v);
        });
        mAdapter = new ChooseAdapter(mCheckedStyle);
        mAdapter.setNewInstance(mItems);
        // Passes the tapped item, looked up from the adapter by position, together with the
        // adapter itself.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAdapter, mAdapter.getItem(position), position);
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
    }

    public ChooseDialog setOnCancelClickListener(View.OnClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public ChooseDialog setOnConfirmClickListener(View.OnClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public ChooseDialog setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(ChooseAdapter adapter, ChooseItem data, int position);
    }

}
