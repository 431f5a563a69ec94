/*
 * Maps legal-document sort labels to sort strings, with getTexts listing the labels for display
 * and valueTextOf resolving a chosen one, throwing NoSuchElementException on unknown text.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 法律文书排序
 *
 */
public enum LawDocumentSortEnum {
    /**
     * Default sends an empty value; TimeDown prefixes fdate with a minus, while TimeUp sends the
     * bare field name.
     */
    Default("默认排序", ""),
    TimeDown("公布日期↓", "-fdate"),
    TimeUp("公布日期↑", "fdate");

    public final String text;
    public final String value;

    LawDocumentSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(LawDocumentSortEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    public static LawDocumentSortEnum valueTextOf(String text) {
        return Arrays.stream(LawDocumentSortEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }
}
