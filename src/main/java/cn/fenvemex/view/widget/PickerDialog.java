/*
 * Builds and shows option pickers and a date picker from the pickerview library, all with one
 * shared look: cancel and confirm labels and colors, title and text sizes, no wrap-around
 * scrolling and wide line spacing. Each show call builds a new picker, so no state is kept between
 * calls. The chosen positions or date reach the caller only through the listener passed in.
 */
package cn.fenvemex.view.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择弹窗
 */
public class PickerDialog {

    /**
     * Returns a new object on every call; the class has no fields, so any instance works the same
     * as another.
     */
    public static PickerDialog getInstance() {
        return new PickerDialog();
    }

    private PickerDialog() {
    }

    /**
     * 单选
     *
     * @param context          上下文
     * @param title            标题
     * @param options          选项
     * @param checkedPosition  默认选择的位置
     * @param clickConfirmCall 点击确定的回调
     */
    public void showOption(Context context, String title, List<String> options, int checkedPosition,
                           OnClickConfirmListener clickConfirmCall) {
        // Only the first column index reaches the listener; with a null listener, confirm reports
        // nothing.
        OptionsPickerBuilder builder = initPicker(context, new OptionsPickerBuilder(context, (op1, op2, op3, v) -> {
            if (clickConfirmCall != null) {
                clickConfirmCall.onClickConfirm(op1);
            }
        }));

        OptionsPickerView pickerView = builder.setTitleText(title).build();
        // With a single list the picker shows one column, and checkedPosition is its preselected
        // index.
        pickerView.setPicker(options);
        pickerView.setSelectOptions(checkedPosition);
        pickerView.show(true);
    }

    /**
     * 三级联动
     *
     * @param context          上下文
     * @param title            标题
     * @param options          选项
     * @param clickConfirmCall 点击确定的回调
     */
    public <T extends IPickerViewData> void showOption(Context context, String title,
                                                       List<T> options,
                                                       List<List<T>> options2,
                                                       List<List<List<T>>> options3,
                                                       int[] checkedPositions,
                                                       OnClickConfirm3Listener clickConfirmCall) {
        // The listener gets one index per column, for example 2, 0, 1 for the third top item, its
        // first child and that child's second child.
        OptionsPickerBuilder builder = initPicker(context, new OptionsPickerBuilder(context, (op1, op2, op3, v) -> {
            if (clickConfirmCall != null) {
                clickConfirmCall.onClickConfirm(op1, op2, op3);
            }
        }));

        OptionsPickerView pickerView = builder.setTitleText(title).build();
        // options2.get(i) holds the children of options.get(i), and options3.get(i).get(j) holds
        // those of options2.get(i).get(j); item text comes from IPickerViewData.
        pickerView.setPicker(options, options2, options3);
        // checkedPositions needs at least three entries, one per column; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        pickerView.setSelectOptions(checkedPositions[0], checkedPositions[1], checkedPositions[2]);
        pickerView.show(true);
    }

    /**
     * 日期选择器
     */
    public void showDateOption(Context context, String title, Calendar startDate, Calendar endDate, Calendar selectDate,
                               OnSelectDateListener listener) {
        // The listener receives the confirmed value as a Date; the view argument is ignored.
        TimePickerBuilder builder = initPicker(context, new TimePickerBuilder(context, (date, v1) -> {
            if (listener != null) {
                listener.onSelectDate(date);
            }
        }));
        // startDate and endDate bound the scrollable range, and selectDate is the date shown
        // first.
        builder.setTitleText(title)
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .build()
                .show(true);
    }

    /**
     * The two overloads give the two builder types the same styling; here wrap-around is turned
     * off for each column, while the date builder turns it off with a single flag.
     */
    private OptionsPickerBuilder initPicker(Context context, OptionsPickerBuilder builder) {
        return builder.setCancelText(context.getString(R.string.cancel))
                .setCancelColor(ContextCompat.getColor(context, R.color.text_secondary))
                .setSubmitText(context.getString(R.string.confirm))
                .setSubmitColor(ContextCompat.getColor(context, R.color.text_primary_on))
                .setTitleSize(18)
                .setTitleColor(ContextCompat.getColor(context, R.color.text_primary))
                .setContentTextSize(16)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.5f);
    }

    private TimePickerBuilder initPicker(Context context, TimePickerBuilder builder) {
        return builder.setCancelText(context.getString(R.string.cancel))
                .setCancelColor(ContextCompat.getColor(context, R.color.text_secondary))
                .setSubmitText(context.getString(R.string.confirm))
                .setSubmitColor(ContextCompat.getColor(context, R.color.text_primary_on))
                .setTitleSize(18)
                .setTitleColor(ContextCompat.getColor(context, R.color.text_primary))
                .setContentTextSize(16)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.5f);
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(int pos1);
    }

    public interface OnClickConfirm2Listener {
        void onClickConfirm(int pos1, int pos2);
    }

    public interface OnClickConfirm3Listener {
        void onClickConfirm(int pos1, int pos2, int pos3);
    }

    public interface OnSelectDateListener {
        void onSelectDate(Date date);
    }
}
