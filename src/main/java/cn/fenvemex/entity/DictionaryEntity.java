/*
 * A dictionary tree node for dropdown filters, with checked state exposed through ICheck, plus
 * static helpers over a list. The single-item applyCheckedChange makes one item the only checked
 * one. The list form copies checked flags from another list matched by dh. Both return whether
 * anything changed.
 */
package cn.fenvemex.entity;

import android.text.TextUtils;

import com.duxl.baselib.utils.EmptyUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

//通用的分类下拉筛选
public class DictionaryEntity implements ICheck, Serializable {
    public String dh; //编号、id
    public String p_dh;
    public String sort_name; //name
    public String count; //数量
    public String ishavechield;
    public boolean isChecked; //是否选中
    public List<DictionaryEntity> chieldList; //下一层级

    public DictionaryEntity() {
    }

    public DictionaryEntity(String dh, String sort_name) {
        this.dh = dh;
        this.sort_name = sort_name;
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
     * Copies only dh, p_dh, sort_name, count and isChecked; ishavechield and chieldList stay null
     * in the copy.
     */
    @Override
    public DictionaryEntity clone() {
        DictionaryEntity entity = new DictionaryEntity();
        entity.dh = this.dh;
        entity.p_dh = this.p_dh;
        entity.sort_name = this.sort_name;
        entity.count = this.count;
        entity.isChecked = this.isChecked;
        return entity;
    }

    /**
     * Comma-joined dh of the checked items; an empty string when none are checked, null for an
     * empty list.
     */
    public static String getCheckedIds(List<DictionaryEntity> sortItems) {
        if (EmptyUtils.isNotEmpty(sortItems)) {
            return sortItems.stream().filter(v -> v.isChecked).map(v -> v.dh).collect(Collectors.joining(","));
        }
        return null;
    }

    //有效返回true ; 无效或不变化返回 false
    public static boolean applyCheckedChange(List<DictionaryEntity> lastItems, DictionaryEntity currentItem) {
        if (EmptyUtils.isEmpty(lastItems)) {
            return false;
        }

        boolean valid = false;
        // Set only when currentItem is null: it records whether anything was checked before the
        // loop clears it, so clearing a selection counts as a change.
        boolean has = currentItem == null && lastItems.stream().filter(v -> v.isChecked).findAny().isPresent();
        for (DictionaryEntity item : lastItems) {
            if (!valid && item == currentItem && !item.isChecked) {
                valid = true;
            }

            // Example: with A checked and currentItem B, valid becomes true and only B ends
            // checked, while picking A again leaves valid false. A non-null currentItem not in the
            // list unchecks everything and returns false.
            item.isChecked = item == currentItem;
        }

        if (!valid && currentItem == null) {
            return has;
        }

        return valid;
    }

    public static boolean applyCheckedChange(List<DictionaryEntity> lastItems, List<DictionaryEntity> currentItem) {
        if (EmptyUtils.isEmpty(lastItems) || EmptyUtils.isEmpty(currentItem)) {
            return false;
        }

        boolean change = false;
        for (DictionaryEntity item : lastItems) {
            // Items with no dh match in currentItem keep their flag; only the first match is used.
            Optional<DictionaryEntity> optional = currentItem.stream().filter(v -> TextUtils.equals(v.dh, item.dh)).findFirst();
            if (optional.isPresent()) {
                DictionaryEntity item2 = optional.get();
                if (item.isChecked != item2.isChecked) {
                    item.isChecked = item2.isChecked;
                    change = true;
                }
            }
        }

        return change;
    }
}
