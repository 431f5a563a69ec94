/*
 * Dialog-fragment base that removes the dialog title bar, applies the outside-touch setting and
 * inflates the layout from getResId. Subclasses can opt into autoNightMode, which inflates through
 * a context whose night mode follows CacheManger instead of the system.
 */
package cn.fenvemex.view.fragment.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.fenvemex.utils.CacheManger;

import java.util.Objects;

public abstract class BaseDialogFragment extends com.duxl.baselib.ui.dialog.BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog window gets its content,
        // which is why it happens here ahead of inflation.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        return createView(inflater, container);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (autoNightMode()) return LayoutInflater.from(requireModeNightContext()).inflate(getResId(), container, false);
        return inflater.inflate(getResId(), container, false);
    }

    protected boolean autoNightMode() {
        return false;
    }

    protected Context requireModeNightContext() {
        Configuration configuration = getResources().getConfiguration();
        // Clears the night bits of uiMode and then sets exactly one of YES or NO, so the created
        // context follows the app's own setting regardless of the system one.
        configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        if (CacheManger.isMainBodyNightModel())
            configuration.uiMode |= Configuration.UI_MODE_NIGHT_YES;
        else
            configuration.uiMode |= Configuration.UI_MODE_NIGHT_NO;
        return requireContext().createConfigurationContext(configuration);
    }
}
