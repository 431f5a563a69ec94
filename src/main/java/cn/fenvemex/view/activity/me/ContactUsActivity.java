/*
 * Shows the contact details screen, where tapping the address, phone, email or fax row copies that
 * row's value to the clipboard and confirms with a toast. All four rows share one listener, which
 * reads the text from the tapped row's own binding.
 */
package cn.fenvemex.view.activity.me;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityContactUsBinding;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.widget.ContactUsItemView;

import com.duxl.baselib.utils.Utils;

/**
 * 联系我们
 */
@Deprecated
public class ContactUsActivity extends BaseActivity {

    private ActivityContactUsBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle(R.string.contact_us);

        mBinding = ActivityContactUsBinding.bind(view);

        mBinding.vAddress.setOnClickListener(copyClickListener);
        mBinding.vTel.setOnClickListener(copyClickListener);
        mBinding.vEmail.setOnClickListener(copyClickListener);
        mBinding.vFax.setOnClickListener(copyClickListener);

    }


    /**
     * Field initializers run at construction, so the listener exists before initView attaches it.
     * It casts the clicked view, so it may only be set on ContactUsItemView rows, and copies the
     * tvValue text as shown on screen.
     */
    private View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ContactUsItemView itemView = (ContactUsItemView) v;
            String value = itemView.getBinding().tvValue.getText().toString();
            Utils.copyToClipboard(value);
            Toast.show(R.string.copied_to_clipboard);
        }
    };
}
