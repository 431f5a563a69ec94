/*
 * Represents one selected search filter value, an id and display text under a
 * SearchFilterFieldEnum field. It also offers static helpers over a list of selections: test
 * whether an id is selected, remove a given instance, and collect the selections, texts or ids for
 * one field. The text and id helpers join values with commas and return null in place of an empty
 * string.
 */
package cn.fenvemex.entity;

import android.text.TextUtils;

import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.duxl.baselib.utils.EmptyUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class CheckedFilter implements Serializable {
    public String id;
    public String text;
    public SearchFilterFieldEnum filed;

    public CheckedFilter(String id, String text, SearchFilterFieldEnum filed) {
        this.id = id;
        this.text = text;
        this.filed = filed;
    }

    /**
     * Two filters are equal when id, text and field all match, with null matching null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof CheckedFilter) {
            CheckedFilter filter = (CheckedFilter) obj;
            if ((id == null && filter.id == null) || TextUtils.equals(id, filter.id)) {
                if ((text == null && filter.text == null) || TextUtils.equals(text, filter.text)) {
                    if (filed == filter.filed) {
                        equals = true;
                    }
                }
            }
        }

        return equals;
    }

    /**
     * Matches on id only, ignoring text and field; returns false for a null or empty list or an
     * empty id.
     */
    public static boolean isChecked(List<CheckedFilter> checkedList, String id) {
        if (EmptyUtils.isNotEmpty(checkedList) && EmptyUtils.isNotEmpty(id)) {
            return checkedList.stream().filter(v -> v != null && TextUtils.equals(v.id, id)).findAny().isPresent();
        }else {
            return false;
        }
    }

    /**
     * Compares by reference, not equals, so only the exact instance is removed; every occurrence
     * of it goes, and true is returned if any did.
     */
    public static boolean delCheckedFilter(List<CheckedFilter> checkedList, CheckedFilter filter) {
        boolean del = false;
        if (EmptyUtils.isNotEmpty(checkedList) && EmptyUtils.isNotNull(filter)) {
            Iterator<CheckedFilter> iterator = checkedList.iterator();
            while (iterator.hasNext()) {
                CheckedFilter _filter = iterator.next();
                if (_filter == filter) {
                    iterator.remove();
                    del = true;
                }
            }
        }
        return del;
    }

    //根据类型获取选中
    public static List<CheckedFilter> getCheckedFiltersByField(List<CheckedFilter> checkedFilters,SearchFilterFieldEnum fieldEnum) {
        // Null for a null or empty list; otherwise a new list, possibly empty, in input order.
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            return checkedFilters.stream().filter(v -> v.filed == fieldEnum).collect(Collectors.toList());
        }
        return null;
    }

    //根据类型获取选中Text
    public static String getCheckedFiltersTextByField(List<CheckedFilter> checkedFilters,SearchFilterFieldEnum fieldEnum) {
        String text = null;
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            // For example, texts "A" and "B" under the field give "A,B"; when nothing matches, the
            // join yields an empty string, which becomes null.
            text = checkedFilters.stream().filter(v -> v.filed == fieldEnum).map(v -> v.text).collect(Collectors.joining(","));
            if (EmptyUtils.isEmpty(text)) {
                text = null;
            }
        }

        return text;
    }

    //根据类型获取选中Id
    public static String getCheckedFiltersIdByField(List<CheckedFilter> checkedFilters, SearchFilterFieldEnum fieldEnum) {
        String ids = null;
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            ids = checkedFilters.stream().filter(v -> v.filed == fieldEnum).map(v -> v.id).collect(Collectors.joining(","));
            if (EmptyUtils.isEmpty(ids)) {
                ids = null;
            }
        }

        return ids;
    }
}
