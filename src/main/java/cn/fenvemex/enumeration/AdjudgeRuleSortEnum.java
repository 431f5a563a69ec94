/*
 * Pairs each sort label with a comma-separated field list; getTexts returns the labels in
 * declaration order, so a picker's first entry is TimeDown, and valueTextOf maps the chosen label
 * back.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 裁判规则排序
 *
 */
public enum AdjudgeRuleSortEnum {
    /**
     * TimeDown and TimeUp both keep -sort_num first and differ only in the sign before the two
     * date fields, matching their arrows.
     */
    TimeDown("裁判时间↓", "-sort_num,-zs_date,-tj_date"),
    TimeUp("裁判时间↑", "-sort_num,+zs_date,+tj_date"),
    Recommend("推荐度", "-sort_num,-al_pingji,-zs_date,-tj_date");

    public final String text;
    public final String value;

    AdjudgeRuleSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(AdjudgeRuleSortEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    public static AdjudgeRuleSortEnum valueTextOf(String text) {
        return Arrays.stream(AdjudgeRuleSortEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }

}
