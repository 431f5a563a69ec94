/*
 * Selectable option with display text, a checked flag and an arbitrary tag, exposed through ICheck
 * so generic selection code can toggle it.
 */
package cn.fenvemex.entity;

import com.duxl.baselib.utils.EmptyUtils;

import java.io.Serializable;
import java.util.List;

public class ChooseItem implements ICheck, Serializable {
    public String text;
    public boolean isChecked;
    public Object tag;
    public ChooseItem(String text, boolean isChecked, Object tag) {
        this.text = text;
        this.isChecked = isChecked;
        this.tag = tag;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Unchecks every item in place; a null or empty list is ignored.
     */
    public static void clearAllChecked(List<ChooseItem> items) {
        if (EmptyUtils.isNotEmpty(items)) {
            items.stream().forEach(v -> v.isChecked = false);
        }
    }
}
