/*
 * Maps each feedback problem category to a display text and a code string; getTexts lists the
 * texts in declaration order for a picker, and valueTextOf turns a chosen text back into its
 * constant.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 问题反馈-问题类型枚举类
 */
public enum SuggestionsTypeEnum {

    search("搜索类", "0"),
    account("账户类", "1"),
    Suggest("建议类", "2"),
    Other("其它", "3");

    /**
     * desc
     */
    public final String text;
    /**
     * value
     */
    public final String value;

    SuggestionsTypeEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(SuggestionsTypeEnum.values()).map(ste -> ste.text).collect(Collectors.toList());
    }

    /**
     * Throws NoSuchElementException when no text matches, including for null.
     */
    public static SuggestionsTypeEnum valueTextOf(String text) {
        return Arrays.stream(SuggestionsTypeEnum.values()).filter(ste -> TextUtils.equals(text, ste.text)).findFirst().get();
    }
}
