/*
 * Shows a bottom sheet with a title, a tree list and cancel and confirm buttons. The title and
 * items are stored straight into fields by newInstance, and the arguments bundle stays empty. The
 * chainable setters only store values. onViewCreated reads the checked style once when it builds
 * the adapter, so setCheckedStyle must be called before the view is created. The cancel, confirm
 * and item listeners are read at click time, so they can be set later. getAdapter returns null
 * until onViewCreated has run with a non-null item list.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogTreeBinding;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;
import cn.fenvemex.view.adapter.TreeAdapter;

import com.duxl.baselib.utils.DisplayUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class TreeDialog extends BaseBottomSheetDialogFragment {

    private TreeAdapter         mAdapter;
    private DialogTreeBinding   mBinding;
    private String              mTitle;
    private List<TreeItem>      mItems;
    private CheckedStyleEnum    mCheckedStyle = CheckedStyleEnum.CheckBox;
    private View.OnClickListener mCancelClickListener;
    private View.OnClickListener mConfirmClickListener;
    private OnItemClickListener mOnItemClickListener;

    public static TreeDialog newInstance(String title, List<TreeItem> items) {
        Bundle  bundle     = new Bundle();
        TreeDialog fragment = new TreeDialog();
        fragment.mTitle = title;
        fragment.mItems = items;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_tree;
    }

    public TreeDialog setCheckedStyle(CheckedStyleEnum checkedStyle) {
        mCheckedStyle = checkedStyle;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no item list there is nothing to show, so the dialog closes and the rest of the
        // setup is skipped. mBinding and mAdapter then stay null.
        if (mItems == null) {
            dismissDialog();
            return;
        }
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));
        BottomSheetBehavior behavior = getBehavior();
        if (behavior != null) {
            behavior.setSkipCollapsed(true);//跳过折叠状态
            // Opens the sheet fully expanded at once, instead of letting it rest at its peek
            // height first.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        mBinding = DialogTreeBinding.bind(view);
        mBinding.tvTitle.setText(mTitle);
        // The dialog is dismissed before the caller's listener runs, so the listener sees a dialog
        // that is already closing. The confirm button below follows the same order.
        mBinding.tvCancel.setOnClickListener(v -> {
            dismissDialog();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(v);
            }
        });

        mBinding.tvConfirm.setOnClickListener(v -> {
            dismissDialog();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(v);
            }
        });

        ViewGroup.LayoutParams params = mBinding.recyclerview.getLayoutParams();
        // Fixes the list at two thirds of the screen height whatever the item count. For example,
        // a 1920 px screen gives 1280 px.
        params.height = DisplayUtil.getScreenHeight(requireContext()) * 2 / 3;
        mBinding.recyclerview.setLayoutParams(params);
        mAdapter = new TreeAdapter(mCheckedStyle,0);
        mAdapter.setNewInstance(mItems);
        // Bridges the adapter's callbacks to this dialog's listener and adds the adapter, so the
        // caller can update items or expand nodes through it.
        mAdapter.setOnItemClickListener(new TreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TreeItem item) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mAdapter, item);
                }
            }

            @Override
            public void onTriangle(TreeItem item) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTriangle(mAdapter, item);
                }
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
    }

    public TreeAdapter getAdapter() {
        return mAdapter;
    }

    public TreeDialog setOnCancelClickListener(View.OnClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
        return this;
    }

    public TreeDialog setOnConfirmClickListener(View.OnClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
        return this;
    }

    public TreeDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * onTriangle has an empty default, so callers that only care about item clicks need to
     * implement just onItemClick.
     */
    public interface OnItemClickListener {
        /**
         * @param adapter  TreeAdapter
         * @param treeItem 当前点击项
         */
        void onItemClick(TreeAdapter adapter, TreeItem treeItem);

        /**
         * @param adapter  TreeAdapter
         * @param treeItem 当前点击项
         */
        default void onTriangle(TreeAdapter adapter, TreeItem treeItem) {
        }
    }
}
