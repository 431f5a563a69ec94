// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year / month / day wheels limited to the range date; submit reports the chosen day (00:00:00 local time).
 */
public class TimePickerView extends BasePickerView {

    private final Calendar start, end;
    private final NumberPicker yearWheel, monthWheel, dayWheel;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        // Only year, month and day wheels ever exist here. The library can also show hour, minute
        // and second wheels when its type setting asks for them.
        yearWheel = addWheel(options.cyclic1);
        monthWheel = addWheel(options.cyclic2);
        dayWheel = addWheel(options.cyclic3);
        NumberPicker.OnValueChangeListener listener = (p, o, n) -> update(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
        update(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the wheels to the given day (month 1..12), keeping every wheel within the range. */
    private void update(int year, int month, int day) {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        setWheel(yearWheel, sy, ey, year);
        year = yearWheel.getValue();
        int minMonth = year == sy ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == ey ? end.get(Calendar.MONTH) + 1 : 12;
        setWheel(monthWheel, minMonth, maxMonth, month);
        month = monthWheel.getValue();
        int minDay = year == sy && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == ey && month == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setWheel(dayWheel, minDay, maxDay, day);
    }

    public void setDate(Calendar date) {
        update(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), submitView);
        }
    }
}
