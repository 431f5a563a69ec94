/*
 * Maps the seven law-category menu labels of the statute search to two-digit codes; getTexts lists
 * the labels in declaration order, which is not code order, and valueTextOf maps a label back.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 法条搜索中的菜单类型
 *
 */
public enum FxCodeSearchEnum {
    xfjxgf("宪法及相关法", "06"),
    xf("刑罚", "02"),
    mfsf("民法商法", "01"),
    xzf("行政法", "03"),
    jjf("经济法", "04"),
    shf("社会法", "05"),
    cxf("程序法", "07")
  ;

    public final String text;
    public final String value;

    FxCodeSearchEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(FxCodeSearchEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    /**
     * Uses an exact TextUtils.equals match, so any text outside the seven labels makes get() throw
     * NoSuchElementException.
     */
    public static FxCodeSearchEnum valueTextOf(String text) {
        return Arrays.stream(FxCodeSearchEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }
}
