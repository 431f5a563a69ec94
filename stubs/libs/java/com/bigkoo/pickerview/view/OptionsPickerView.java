// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * One to three linked wheels: the second lists options2.get(first), the third options3.get(first).get(second);
 * changing a wheel resets the ones after it to their first entry. Submit reports the three indices (0 for
 * wheels not shown).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    /**
     * Each wheel here is a platform NumberPicker, whereas the library draws its own WheelView
     * widgets, so the wheels look and scroll differently.
     */
    private NumberPicker wheel1, wheel2, wheel3;
    private int sel1, sel2, sel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? Collections.emptyList() : options1Items;
        options2 = options2Items;
        options3 = options2Items == null ? null : options3Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel(mPickerOptions.cyclic1);
        wheel2 = options2 == null ? null : addWheel(mPickerOptions.cyclic2);
        wheel3 = options3 == null ? null : addWheel(mPickerOptions.cyclic3);
        wheel1.setOnValueChangedListener((p, o, n) -> {
            sel1 = n;
            // Here the later wheels always return to their first entry. By default the library
            // keeps their old index, clamped to the last entry of the new list, and starts again
            // from the top only when restoring items is switched on.
            sel2 = sel3 = 0;
            refresh();
        });
        if (wheel2 != null) wheel2.setOnValueChangedListener((p, o, n) -> {
            sel2 = n;
            sel3 = 0;
            refresh();
        });
        if (wheel3 != null) wheel3.setOnValueChangedListener((p, o, n) -> sel3 = n);
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        sel1 = option1;
        sel2 = option2;
        sel3 = option3;
        if (wheel1 != null) refresh();
    }

    private void refresh() {
        sel1 = fill(wheel1, options1, sel1);
        List<T> list2 = options2 == null ? null : at(options2, sel1);
        if (wheel2 != null) sel2 = fill(wheel2, list2, sel2);
        List<List<T>> lists3 = options3 == null ? null : at(options3, sel1);
        if (wheel3 != null) sel3 = fill(wheel3, lists3 == null ? null : at(lists3, sel2), sel3);
    }

    private static <E> E at(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private int fill(NumberPicker wheel, List<T> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[n];
        for (int i = 0; i < n; i++) texts[i] = textOf(items.get(i));
        setWheel(wheel, texts, selected);
        return n == 0 ? 0 : wheel.getValue();
    }

    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), submitView);
        }
    }
}
