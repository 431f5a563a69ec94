/*
 * Pairs the radio-style and checkbox-style selection looks each with the drawable selector
 * resource that renders it.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

public enum CheckedStyleEnum {
    RadioBox(R.drawable.radiobox_selector, "单选框样式"),
    CheckBox(R.drawable.checkbox2_selector, "多选框样式");

    public final int resId;
    public final String desc;

    CheckedStyleEnum(int resId, String desc) {
        this.resId = resId;
        this.desc = desc;
    }
}
