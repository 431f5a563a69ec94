// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Settings gathered by the builders for the picker views. Text sizes are in sp. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    /**
     * No view in this stub reads this value, while Android-PickerView uses it for wheel row
     * spacing.
     */
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic1, cyclic2, cyclic3;
    public Calendar startDate, endDate, date;
}
