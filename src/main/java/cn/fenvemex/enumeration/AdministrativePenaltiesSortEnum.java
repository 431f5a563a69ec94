/*
 * Links the two penalty-date sort labels to a string flag; getTexts lists the labels and
 * valueTextOf resolves a chosen label, throwing NoSuchElementException for any other text.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 行政处罚排序
 *
 */
public enum AdministrativePenaltiesSortEnum {
    /**
     * The value is a boolean written as a string: "false" for the descending label and "true" for
     * the ascending one.
     */
    TimeDown("处罚日期↓", "false"),
    TimeUp("处罚日期↑", "true");

    public final String text;
    public final String value;

    AdministrativePenaltiesSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(AdministrativePenaltiesSortEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    public static AdministrativePenaltiesSortEnum valueTextOf(String text) {
        return Arrays.stream(AdministrativePenaltiesSortEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }

}
