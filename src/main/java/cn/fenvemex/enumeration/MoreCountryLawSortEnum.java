/*
 * Sort options for a result list, where text is the label shown to the user and value is the sort
 * key; in every entry a leading "-" pairs with ↓ and a "+" with ↑.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum MoreCountryLawSortEnum {

    PublicTimeDown("公布日期↓", "-fdate"),
    PublicTimeUp("公布日期↑", "+fdate"),
    ExecuteTimeDown("实施日期↓", "-ssrq"),
    ExecuteSSTimeDown("实施日期↑", "+ssrq"),
    Relevance("相关性↑", "+RELEVANCE");

    public final String text;

    public final String value;

    MoreCountryLawSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }


    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }

    /**
     * Reverse lookup from a label; an unknown or null label makes Optional.get throw
     * NoSuchElementException.
     */
    public static MoreCountryLawSortEnum valueTextOf(String text) {

        return Arrays.stream(values()).filter(e -> TextUtils.equals(text, e.text)).findFirst().get();
    }
}
