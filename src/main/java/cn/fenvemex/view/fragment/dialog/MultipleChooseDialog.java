/*
 * Shows a bottom sheet at full height listing dictionary items, with their check state held by
 * MultipleChooseAdapter. Confirm calls applyCheckedChange on the adapter, dismisses the sheet and
 * then passes the returned flag to the listener. Closing with the close icon dismisses without
 * calling applyCheckedChange or the listener.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogMultipleChooseBinding;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.view.adapter.MultipleChooseAdapter;

import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class MultipleChooseDialog extends BaseBottomSheetDialogFragment {
    private DialogMultipleChooseBinding mBinding;

    private String mTitle;
    private List<DictionaryEntity> mItems;

    private OnConfirmClickListener onConfirmClickListener;

    public static MultipleChooseDialog newInstance(String title, List<DictionaryEntity> items) {
        Bundle args = new Bundle();
        MultipleChooseDialog fragment = new MultipleChooseDialog();
        fragment.mTitle = title;
        fragment.mItems = items;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_multiple_choose;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null item list means the newInstance values never reached this instance, so the sheet
        // closes before binding.
        if (mItems == null) {
            dismissDialog();
            return;
        }

        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));

        // Skipping the collapsed state and expanding at once makes the sheet open at full height
        // instead of peeking; when there is no behavior, the default state is kept.
        BottomSheetBehavior behavior = getBehavior();
        if (behavior != null) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        mBinding = DialogMultipleChooseBinding.bind(view);

        mBinding.tvTitle.setText(mTitle);

        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });

        MultipleChooseAdapter adapter = new MultipleChooseAdapter();
        adapter.setItems(mItems);
        mBinding.recyclerview.setAdapter(adapter);

        // applyCheckedChange runs before dismissal and the listener runs last, so the adapter's
        // result is taken while the sheet is still showing.
        mBinding.vConfirm.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);

            boolean hasChecked = adapter.applyCheckedChange();

            dismissDialog();

            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(hasChecked);
            }
        });
    }

    public MultipleChooseDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(boolean hasChecked);
    }
}
