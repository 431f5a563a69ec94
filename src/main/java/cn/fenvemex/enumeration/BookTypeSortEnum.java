/*
 * Maps book sort labels to sort parameters, with getTexts listing the labels in declaration order
 * and valueTextOf resolving a chosen label, or throwing NoSuchElementException when none matches.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 专著类型排序
 *
 */
public enum BookTypeSortEnum {
    /**
     * Related sends an empty value, while the two date entries differ only in the sign before
     * publish_date.
     */
    Related("相关性", ""),
    TimeDown("出版时间↓", "-publish_date"),
    TimeUp("出版时间↑", "+publish_date");

    public final String text;
    public final String value;

    BookTypeSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(BookTypeSortEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    public static BookTypeSortEnum valueTextOf(String text) {
        return Arrays.stream(BookTypeSortEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }

}
