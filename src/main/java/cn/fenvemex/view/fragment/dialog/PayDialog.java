/*
 * Bottom sheet for choosing between two payment options and confirming. onViewCreated binds the
 * layout and keeps exactly one of llPayWx and llPayAlipay selected. On a vPay tap it passes the
 * choice to the listener registered through setOnPayClickListener as 0 or 1. vClose does not close
 * the sheet directly; it opens a confirmation alert whose cancel button dismisses both that alert
 * and this sheet.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogPayBinding;

import com.duxl.baselib.utils.ViewClickDelayUtil;

public class PayDialog extends BaseBottomSheetDialogFragment {
    private DialogPayBinding mBinding;
    private OnPayClickListener mOnPayClickListener;

    public static PayDialog newInstance() {
        Bundle args = new Bundle();
        PayDialog fragment = new PayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_pay;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));

        mBinding = DialogPayBinding.bind(view);
        mBinding.vClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            cancelConfirm();
        });
        // llPayWx starts selected, so a tap on vPay with no prior choice reports 0.
        mBinding.llPayWx.setSelected(true);
        // Each handler selects its own option and clears the other, so the two selections stay
        // mutually exclusive.
        mBinding.llPayWx.setOnClickListener(v -> {
            mBinding.llPayWx.setSelected(true);
            mBinding.llPayAlipay.setSelected(false);
        });
        mBinding.llPayAlipay.setOnClickListener(v -> {
            mBinding.llPayAlipay.setSelected(true);
            mBinding.llPayWx.setSelected(false);
        });
        mBinding.vPay.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnPayClickListener != null) {
                // payType is 0 when llPayWx is selected and 1 otherwise; with no listener set the
                // tap does nothing.
                mOnPayClickListener.onPayClick(this, mBinding.llPayWx.isSelected() ? 0 : 1);
            }
        });
    }

    /**
     * 是否取消支付弹框
     */
    private void cancelConfirm() {
        // Confirmation step: the cancel button dismisses the alert and then this sheet, while
        // goon_pay is given no listener.
        AlertDialog.newInstance()
                .setTitle(R.string.tips)
                .setMessage(R.string.cancel_pay_msg)
                .setOnButtonClickListener(R.string.cancel, dialog -> {
                    dialog.dismissDialog();
                    dismissDialog();
                }, R.string.goon_pay, null)
                .showDialog(getChildFragmentManager());
    }

    public PayDialog setOnPayClickListener(OnPayClickListener onPayClickListener) {
        mOnPayClickListener = onPayClickListener;
        return this;
    }


    @Override
    public boolean getCancelOutside() {
        return false;
    }


    @Override
    protected boolean useHalfHeight() {
        return false;
    }


    public interface OnPayClickListener {
        void onPayClick(PayDialog dialog, int payType);
    }
}
