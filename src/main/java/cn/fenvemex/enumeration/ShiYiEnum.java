/*
 * Four interpretation categories, mapping a Chinese label in text to a code in value, with a label
 * list and a label-to-constant lookup.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum ShiYiEnum {

    Rule1("法律释义", "1201"),
    Rule2("司法解释释义", "1202"),
    Rule3("行政法规及部门规章释义", "1203"),
    Rule4("其它释义", "1204");


    public final String text;

    public final String value;

    ShiYiEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }


    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }

    /**
     * Compares labels with TextUtils.equals; a miss throws NoSuchElementException from get().
     */
    public static ShiYiEnum valueTextOf(String text) {

        return Arrays.stream(values()).filter(e -> TextUtils.equals(text, e.text)).findFirst().get();
    }


}
