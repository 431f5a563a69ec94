/*
 * Sort options on fdate and ssrq keys, each direction marked by ↓ with "-" or ↑ with "+" in label
 * and key.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum MoreLocalRegulationsSortEnum {

    PublicTimeDown("公布日期↓", "-fdate"),
    PublicTimeUp("公布日期↑", "+fdate"),
    ExecuteTimeDown("实施日期↓", "-ssrq"),
    ExecuteSSTimeDown("实施日期↑", "+ssrq");

    public final String text;

    public final String value;

    MoreLocalRegulationsSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }


    /**
     * Returns a new list of labels in declaration order, so a picker index maps back through
     * values().
     */
    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }

    /**
     * Unmatched labels throw NoSuchElementException instead of returning null.
     */
    public static MoreLocalRegulationsSortEnum valueTextOf(String text) {

        return Arrays.stream(values()).filter(e -> TextUtils.equals(text, e.text)).findFirst().get();
    }
}
