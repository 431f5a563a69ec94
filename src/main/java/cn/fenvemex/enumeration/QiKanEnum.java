/*
 * Journal categories pairing a Chinese label in text with a six-digit code in value, listed in the
 * order getTexts returns them.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum QiKanEnum {

    Rule1("核心期刊", "040101"),

    Rule6("非核心期刊", "040106"),

    Rule2("实务期刊", "040102"),

    Rule3("法学期刊", "040103"),

    Rule4("大学学报", "040104"),

    Rule7("学位论文", "040107"),

    Rule5("英文期刊", "040105");


    public final String text;

    public final String value;


    QiKanEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }


    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }


    /**
     * Finds the constant by label, so a code is read as valueTextOf(label).value; an unknown label
     * throws NoSuchElementException.
     */
    public static QiKanEnum valueTextOf(String text) {
        return Arrays.stream(values()).filter(e -> TextUtils.equals(text, e.text)).findFirst().get();
    }

}
