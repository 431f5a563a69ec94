/*
 * Maps three sort labels to single-field descending sort strings; getTexts gives the labels for
 * display and valueTextOf maps a chosen label back, throwing NoSuchElementException on unmatched
 * text.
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
public enum BookZhuanShenSortEnum {
    Composite("综合", "-create_date"),
    /**
     * The value names a nested field with a dot, author_char.author_char_sub, and like the other
     * two it carries a leading minus.
     */
    Author("作者", "-author_char.author_char_sub"),
    PublishDate("出版时间", "-publish_date");

    public final String text;
    public final String value;

    BookZhuanShenSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(BookZhuanShenSortEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    public static BookZhuanShenSortEnum valueTextOf(String text) {
        return Arrays.stream(BookZhuanShenSortEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }

}
