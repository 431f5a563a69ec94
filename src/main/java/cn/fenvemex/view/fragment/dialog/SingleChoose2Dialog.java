/*
 * Bottom sheet that shows a titled list of ChooseItem entries in a SingleChoose2Adapter, with
 * Cancel and Confirm buttons. newInstance stores the title and items in fields, and the optional
 * setters store button texts and callbacks. onViewCreated then applies all of these. Confirm hands
 * the adapter's chosen item and position to the callback, and both buttons dismiss the sheet
 * before calling back.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogChoose2Binding;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.view.adapter.SingleChoose2Adapter;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Objects;

public class SingleChoose2Dialog extends BaseBottomSheetDialogFragment {
    private String mTitle;
    private List<ChooseItem> mItems;
    private DialogChoose2Binding mBinding;
    private SingleChoose2Adapter mAdapter;

    private String mCancel;
    private View.OnClickListener mCancelClickListener;
    private String mConfirm;
    private OnConfirmClickListener mConfirmClickListener;


    @Override
    public int getResId() {
        return R.layout.dialog_choose2;
    }

    /**
     * Title and items go into plain fields, not the arguments Bundle, so they exist only on the
     * instance built here.
     */
    public static SingleChoose2Dialog newInstance(String title, List<ChooseItem> items) {
        SingleChoose2Dialog dialog = new SingleChoose2Dialog();
        dialog.mTitle = title;
        dialog.mItems = items;
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without items, as on an instance not built by newInstance, the sheet closes at once and
        // nothing is bound.
        if (mItems == null) {
            dismissDialog();
            return;
        }
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));
        BottomSheetBehavior behavior = getBehavior();
        // Opens fully expanded and skips the collapsed state when hidden.
        if (behavior != null) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        mBinding = DialogChoose2Binding.bind(view);
        mBinding.tvTitle.setText(mTitle);

        // A null or empty text leaves the label from the layout.
        if (EmptyUtils.isNotEmpty(mCancel)) {
            mBinding.tvCancel.setText(mCancel);
        }
        mBinding.tvCancel.setOnClickListener(v -> {
            dismissDialog();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(v);
            }
        });

        if (EmptyUtils.isNotEmpty(mConfirm)) {
            mBinding.tvConfirm.setText(mConfirm);
        }
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismissDialog();
            if (mConfirmClickListener != null) {
                // mAdapter is assigned further down in onViewCreated, before any tap can reach
                // this handler.
                mConfirmClickListener.onItemClick(mAdapter, mAdapter.getChooseItem(), mAdapter.getChoosePosition());
            }
        });
        mAdapter = new SingleChoose2Adapter();
        mAdapter.setNewInstance(mItems);
        mBinding.recyclerview.setAdapter(mAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the h_line drawable cannot be loaded.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.h_line)));
        mBinding.recyclerview.addItemDecoration(itemDecoration);
    }

    /**
     * 设置取消按钮监听
     */
    public SingleChoose2Dialog setOnCancelClickListener(String title, View.OnClickListener clickListener) {
        // Must be called before the view is created, because onViewCreated reads the text once;
        // the listener itself is read at tap time.
        this.mCancel = title;
        this.mCancelClickListener = clickListener;
        return this;
    }

    /**
     * 设置确认按钮监听
     */
    public SingleChoose2Dialog setOnConfirmClickListener(String title, OnConfirmClickListener clickListener) {
        this.mConfirm = title;
        this.mConfirmClickListener = clickListener;
        return this;
    }


    public interface OnConfirmClickListener {
        void onItemClick(SingleChoose2Adapter adapter, ChooseItem item, int position);
    }
}
