/*
 * Maps five viewpoint-type labels to six-digit codes; getTexts gives the labels in declaration
 * order for display and valueTextOf converts a chosen label back to its constant.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum GuanDianTypeEnum {
    GD1("立法观点", "030101"),
    GD2("司法观点", "030102"),
    GD3("学术观点", "030103"),
    GD4("实务观点", "030104"),
    GD5("域外观点", "030106");


    public final String text;
    public final String value;

    GuanDianTypeEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(GuanDianTypeEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    /**
     * Requires an exact label match, so any other text, null included, makes get() throw
     * NoSuchElementException.
     */
    public static GuanDianTypeEnum valueTextOf(String text) {
        return Arrays.stream(GuanDianTypeEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }

}
