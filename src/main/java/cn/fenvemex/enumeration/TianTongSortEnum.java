/*
 * Defines three sort orders (case source, judgment time, relevance), each with a display text and
 * a value code; getTexts fills a chooser in declaration order and valueTextOf maps the choice
 * back.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 天同排序枚举类
 */
public enum TianTongSortEnum {

    ally("案例来源", "1"),
    tpsj("裁判时间", "2"),
    xgx("相关性", "3");

    /**
     * desc
     */
    public final String text;
    /**
     * value
     */
    public final String value;

    TianTongSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(TianTongSortEnum.values()).map(ttse -> ttse.text).collect(Collectors.toList());
    }

    /**
     * Throws NoSuchElementException for text not among the three.
     */
    public static TianTongSortEnum valueTextOf(String text) {
        return Arrays.stream(TianTongSortEnum.values()).filter(ttse -> TextUtils.equals(text, ttse.text)).findFirst().get();
    }

}
