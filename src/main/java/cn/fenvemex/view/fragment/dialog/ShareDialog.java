/*
 * Bottom sheet offering five share targets. onViewCreated binds the layout and wires each target
 * view to the listener set through setOnItemClickListener, passing a fixed position. The taps do
 * not dismiss the sheet themselves; the listener receives the dialog so it can do so.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogShareBinding;

import com.duxl.baselib.utils.ViewClickDelayUtil;

/**
 * 分享弹框
 */
public class ShareDialog extends BaseBottomSheetDialogFragment {
    private DialogShareBinding mBinding;
    private OnItemClickListener mOnItemClickListener;

    public static ShareDialog newInstance() {
        Bundle args = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_share;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));

        mBinding = DialogShareBinding.bind(view);
        // Positions are fixed per view: vQq 0, vWx 1, vLink 2, vCut 3, vEmail 4.
        mBinding.vQq.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // With no listener registered a tap does nothing; the field is read at tap time, so
            // the listener may be set before or after the view is created.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, 0);
            }
        });
        mBinding.vWx.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, 1);
            }
        });
        mBinding.vLink.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, 2);
            }
        });
        mBinding.vCut.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, 3);
            }
        });
        mBinding.vEmail.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, 4);
            }
        });
    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ShareDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected boolean autoNightMode() {
        return true;
    }

    @Override
    protected boolean useHalfHeight() {
        return false;
    }


    public interface OnItemClickListener {
        void onItemClick(ShareDialog dialog, int position);
    }

}
