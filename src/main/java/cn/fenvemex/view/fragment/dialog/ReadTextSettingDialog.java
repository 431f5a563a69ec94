/*
 * Dialog that adjusts the reading font size and a night-mode flag, applying each change live. Both
 * values are stored in CacheManger. When the host is MainBodyWebActivity, they are also pushed to
 * that activity and to its web page as a JavaScript call carrying JSON. Cancel restores the values
 * read when the view was created. Confirm only closes, since every change has already been saved.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogReadTextSettingBinding;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.gson.Gson;

/**
 * 主体设置弹框
 */
public class ReadTextSettingDialog extends BaseDialogFragment {


    public static ReadTextSettingDialog newInstance() {
        Bundle args = new Bundle();
        ReadTextSettingDialog fragment = new ReadTextSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_read_text_setting;
    }

    private DialogReadTextSettingBinding mBinding;

    @Override
    public int getWidth() {
        // Width is the screen width less 62 dp: with a 1080 px screen and dip2px returning 186,
        // the dialog is 894 px wide.
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 62);
    }

    /**
     * Values read at setup, kept so Cancel can restore them.
     */
    private int mDefaultFontSize;
    private boolean mDefaultIsLight;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelable is tied to getCancelOutside, which returns false here.
        setCancelable(getCancelOutside());

        mBinding = DialogReadTextSettingBinding.bind(view);

        // Applies the colors once at setup; the switch handler repeats this after each toggle.
        resetModelNight();//日间/夜间模式

        mDefaultFontSize = CacheManger.getMainBodyFontSize();
        mBinding.slider.setValue(mDefaultFontSize);

        mDefaultIsLight = CacheManger.isMainBodyNightModel();
        mBinding.vSwitch.setChecked(mDefaultIsLight);

        mBinding.slider.addOnChangeListener((slider, value, fromUser) -> {
            // Every slider value change is saved and dispatched at once, paired with the currently
            // stored night flag.
            dispatchSettingChange((int) value, CacheManger.isMainBodyNightModel());
        });

        mBinding.vSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dispatchSettingChange(CacheManger.getMainBodyFontSize(), isChecked);
            // Recoloring runs after the new flag has been saved.
            resetModelNight();
        });

        mBinding.vCancel.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
            // Reverts by dispatching the values captured at setup, which saves them again and
            // updates the page.
            dispatchSettingChange(mDefaultFontSize, mDefaultIsLight);
        });

        mBinding.vConfirm.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });
    }


    /**
     * Saves before notifying, so the activity and page see values already stored. The page
     * receives the inverse of isLight: fontSize 18 and isLight true give
     * javascript:window.appSetting({"fontSize":18,"isLight":false}). With any other host only the
     * stored values change.
     */
    private void dispatchSettingChange(int fontSize, boolean isLight) {
        CacheManger.saveMainBodyFontSize(fontSize);
        CacheManger.saveMainBodyNightModel(isLight);
        if (requireActivity() instanceof MainBodyWebActivity) {
            MainBodyWebActivity activity = (MainBodyWebActivity) requireActivity();
            activity.onSettingChanged(fontSize, isLight);
            String js = "javascript:window.appSetting(" + new AppSetting(fontSize, !isLight) + ")";
            System.out.println("duxl.log: js=" + js);
            activity.getWebFragment().evaluateJavascript(js);
        }
    }

    private int getColor(@ColorRes int colorId) {
        // Colors come from the base class's night-mode context rather than the fragment's own
        // context.
        return requireModeNightContext().getColor(colorId);
    }

    /**
     * 切换日间/夜间模式
     */
    private void resetModelNight() {
        mBinding.root.getDelegate().setBackgroundColor(getColor(R.color.main_body_dialog_bg));
        mBinding.tvTitle.setTextColor(getColor(R.color.main_body_dialog_title));
        mBinding.tvFontSize.setTextColor(getColor(R.color.main_body_dialog_text));
        mBinding.tvModeNight.setTextColor(getColor(R.color.main_body_dialog_text));

        mBinding.vCancel.getDelegate().setBackgroundColor(getColor(R.color.main_body_dialog_stroke_button_bg));
        mBinding.vCancel.getDelegate().setStrokeColor(getColor(R.color.main_body_dialog_stroke_button_border));
        mBinding.vCancel.setTextColor(getColor(R.color.main_body_dialog_stroke_button_text));

        mBinding.vConfirm.getDelegate().setBackgroundStartColor(getColor(R.color.main_body_dialog_fill_button_start_color));
        mBinding.vConfirm.getDelegate().setBackgroundEndColor(getColor(R.color.main_body_dialog_fill_button_end_color));
        mBinding.vConfirm.setTextColor(getColor(R.color.main_body_dialog_fill_button_text));
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    private static class AppSetting {
        public int fontSize;
        public boolean isLight;

        public AppSetting(int fontSize, boolean isLight) {
            this.fontSize = fontSize;
            this.isLight = isLight;
        }

        @Override
        public String toString() {
            // Gson serializes both public fields by name, producing the JSON object embedded in
            // the script.
            return new Gson().toJson(this);
        }
    }

    public interface OnSettingChangedListener {
        void onSettingChanged(int fontSize, boolean isLight);
    }
}
