// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A bottom dialog: a bar with cancel / title / submit over a row of wheels (NumberPickers).
 * Submit reports the choice through the listener and closes; cancel just closes.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout wheelsLayout;
    private final LinearLayout contentView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(15 * density);

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel, pad);
        cancel.setTag("btnCancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(options.textContentTitle, options.textColorTitle, options.textSizeTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel, pad);
        submit.setTag("btnSubmit");
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentView.addView(bar);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setGravity(Gravity.CENTER);
        contentView.addView(wheelsLayout);
    }

    private TextView barText(String text, int color, int sizeSp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Reports the current choice to the listener (submit pressed). */
    protected abstract void returnData(View submitView);

    /** Adds a wheel to the row and returns it. */
    protected NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setTag(cyclic);
        // NumberPicker.setTextSize exists only from API 29, so on older devices these wheels keep
        // the platform text size; Android-PickerView's own wheels apply textSizeContent on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows texts on a wheel (an empty list shows one blank entry) and selects an index. */
    protected static void setWheel(NumberPicker wheel, String[] texts, int selected) {
        if (texts.length == 0) texts = new String[]{""};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }

    /** Shows the numbers min..max on a wheel and selects value (clamped). */
    protected static void setWheel(NumberPicker wheel, int min, int max, int value) {
        wheel.setDisplayedValues(null);
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }

    public void show() {
        if (dialog == null) {
            // In this stub every picker opens in a Dialog pinned to the bottom of the window and
            // built on the first show; by default Android-PickerView adds its view to the
            // activity's decor view and uses a dialog only when asked to.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void show(boolean withAnim) {
        // withAnim is ignored in this stub, so the picker never animates in, while
        // Android-PickerView animates it in when withAnim is true.
        show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
