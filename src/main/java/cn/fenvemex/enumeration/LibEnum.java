/*
 * Lists the library categories, each pairing a short code in value with a Chinese display label in
 * text, and offers lookups in both directions: getTexts gives the labels in declaration order,
 * valueTextOf finds a constant by label and valueLibOf finds one by code, and both return null
 * when nothing matches.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public enum LibEnum {

    zyfl("zyfl", "国家法律"),

    dffl("dffl", "地方法规"),

    lf("lf", "立法资料"),

    sf("sf", "司法资料"),

    xgk("xgk", "香港"),

    amk("amk", "澳门"),

    twk("twk", "台湾"),

    gjty("gjty", "国际法"),

    alyz("alyz", "裁判规则"),

    flsy("flsy", "法律观点"),

    /**
     * The stored code is "flqk", so valueLibOf("flqk") returns qklw and valueLibOf("qklw") returns
     * null.
     */
    qklw("flqk", "期刊论文"),

    flws("flws", "法律文书"),

    flts("flts", "法律图书"),

    flts_mulu("flts_mulu", "法律图书-保存筛选条件时需要用这个"),

    ftsy("ftsy", "法条释义"),

    xzcf("xzcf", "行政处罚"),

    ttm("ttm", "天同码"),

    xfzq("xfzq", "刑罚专库"),

    mfd("mfd", "民法典"),

    znwd("znwd", "智能问答"),

    fxm("fxm", "法信码"),

    fxdg("fxdg", "法信大纲"),

    msf("msf", "民诉法专库"),

    xsf("xsf", "刑诉法专库"),

    more("more", "更多"),
    ;


    public final String value;

    public final String text;


    LibEnum(String value, String text) {
        this.value = value;
        this.text = text;
    }


    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }


    public static LibEnum valueTextOf(String text) {
        Optional<LibEnum> first = Arrays.stream(values()).filter(e -> TextUtils.equals(text, e.text)).findFirst();

        if (first.isPresent()) {
            return first.get();
        } else return null;
    }


    /**
     * Matches on value only; because every value is non-null, TextUtils.equals lets a null
     * argument match no entry, giving null.
     */
    public static LibEnum valueLibOf(String value) {
        Optional<LibEnum> first = Arrays.stream(values()).filter(e -> TextUtils.equals(value, e.value)).findFirst();

        if (first.isPresent()) {
            return first.get();
        } else return null;
    }

}
