/*
 * Maps the sort labels of the statute-interpretation list under regulation details to sort
 * strings; getTexts gives the labels in order and valueTextOf maps one back or throws
 * NoSuchElementException.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 法规详情 -> 法条解读
 *
 */
public enum LawParaphraseSortEnum {
    /**
     * Default leaves the value empty, and the two date entries differ only in the minus or plus
     * before fdate.
     */
    Default("默认排序", ""),
    TimeDown("公布日期↓", "-fdate"),
    TimeUp("公布日期↑", "+fdate");

    public final String text;
    public final String value;

    LawParaphraseSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(LawParaphraseSortEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    public static LawParaphraseSortEnum valueTextOf(String text) {
        return Arrays.stream(LawParaphraseSortEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }
}
