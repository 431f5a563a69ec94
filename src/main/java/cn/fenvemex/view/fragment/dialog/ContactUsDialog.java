/*
 * Shows a contact dialog that fills two text rows from the customer-service value held by a
 * MainViewModel and loads a QR image from Utils.getServiceUrl(). The view model is handed in
 * through newInstance and kept in a field, not in the arguments Bundle. onViewCreated binds the
 * layout, writes each label and then appends the matching number. The close view dismisses the
 * dialog.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogContactUsBinding;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.utils.glide.GlideUtils;
import cn.fenvemex.viewmodel.MainViewModel;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class ContactUsDialog extends com.duxl.baselib.ui.dialog.BaseDialogFragment {

    /**
     * Set in onViewCreated; null before the view exists.
     */
    private DialogContactUsBinding mBinding;

    /**
     * Can be null, and each lookup below falls back to an empty string in that case.
     */
    private MainViewModel mMainViewModel;

    public static ContactUsDialog newInstance(MainViewModel mainViewModel) {
        Bundle args = new Bundle();
        ContactUsDialog fragment = new ContactUsDialog();
        fragment.mMainViewModel = mainViewModel;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_contact_us;
    }

    @Override
    public int getWidth() {
        // Leaves a 46dp margin across both sides; on a 1080px-wide screen at density 3 this is
        // 1080 - 138 = 942px.
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 46);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = DialogContactUsBinding.bind(view);

        // Empty when there is no view model or its customer-server LiveData holds no value yet, so
        // the row then shows only its label.
        String tel400 = mMainViewModel != null && mMainViewModel.getCustomerServer().getValue() != null ? mMainViewModel.getCustomerServer().getValue().telephone : "";
        mBinding.tvTel400.setText(R.string.tel400_label);
        // Appended after the label, so the label resource needs no placeholder for the number.
        mBinding.tvTel400.append(tel400);

        String exclusiveCustomer = mMainViewModel != null && mMainViewModel.getCustomerServer().getValue() != null ? mMainViewModel.getCustomerServer().getValue().mobile : "";
        mBinding.tvExclusiveCustomer.setText(R.string.exclusive_customer_label);
        mBinding.tvExclusiveCustomer.append(exclusiveCustomer);

        mBinding.vClose.setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            dismissDialog();
        });

        // 加载二维码
        GlideUtils.showImageView(getContext(), Utils.getServiceUrl(), mBinding.ivQr);
    }


}
