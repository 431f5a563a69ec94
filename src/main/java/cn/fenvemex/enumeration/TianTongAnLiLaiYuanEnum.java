/*
 * Lists case-source publications, each with a dotted code and a display title; getTexts yields the
 * titles in declaration order, and valueTextOf maps a chosen title back to its constant.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 天同条目-案例来源枚举类
 */
public enum TianTongAnLiLaiYuanEnum {

    AA("1.1", "最高人民法院指导性案例"),
    AB("1.2", "最高人民法院公报"),
    AC("1.3", "最高人民法院巡回法庭案例"),
    AD("2.1", "民事审判指导与参考"),
    AE("2.2", "商事审判指导"),
    AF("2.3", "立案指导工作"),
    AG("2.4", "审判监督指导"),
    AH("2.5", "执行工作指导"),
    /**
     * Codes are not unique: the ten constants from AI to AR share "2.6", and AT and AU share
     * "2.8", so a code alone cannot identify a constant.
     */
    AI("2.6", "最高人民法院商事指导案例系列"),
    AJ("2.6", "最高人民法院商事指导案例 - 合同卷"),
    AK("2.6", "最高人民法院商事指导案例 - 借款担保卷"),
    AL("2.6", "最高人民法院商事指导案例 - 公司卷"),
    AM("2.6", "最高人民法院商事指导案例 - 金融卷"),
    AN("2.6", "最高人民法院商事指导案例 - 第五卷"),
    AO("2.6", "最高人民法院商事指导案例 - 合同与借贷担保卷"),
    AP("2.6", "最高人民法院商事指导案例 - 公司与金融卷"),
    AQ("2.6", "最高人民法院商事指导案例 - 合同与借贷担保"),
    AR("2.6", "最高人民法院商事指导案例 - 公司与金融"),
    AS("2.7", "商事审判指导案例"),
    AT("2.8", "最高人民法院商事审判裁判规范与案例指导系列"),
    AU("2.8", "最高人民法院商事审判裁判规范与案例指导 - 全国法院再审典型案例评注"),
    AV("2.9", "司法研究与指导"),
    AW("3.1", "人民法院案例选 · 季版"),
    AX("3.2", "人民法院案例选 · 月版"),
    AY("3.3", "中国审判案例要览"),
    AZ("3.4", "人民司法 · 案例版"),
    BA("3.5", "人民法院报 · 案例指导"),
    BB("3.6", "江苏高院公报"),
    BC("3.7", "天津高院公报"),
    BD("3.8", "浙江高院案例指导"),
    BE("4.1", "中国裁判文书网最高院案例"),
    BF("4.2", "中国裁判文书网基层院案例");

    /**
     * 值
     */
    public final String value;
    /**
     * desc
     */
    public final String text;

    TianTongAnLiLaiYuanEnum(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public static List<String> getTexts() {
        return Arrays.stream(TianTongAnLiLaiYuanEnum.values()).map(ttallye -> ttallye.text).collect(Collectors.toList());
    }

    /**
     * Matching is on the title, which differs for every constant, so the first hit is the only
     * hit; an unknown or null title throws NoSuchElementException.
     */
    public static TianTongAnLiLaiYuanEnum valueTextOf(String text) {
        return Arrays.stream(TianTongAnLiLaiYuanEnum.values()).filter(ttallye -> TextUtils.equals(text, ttallye.text)).findFirst().get();
    }

}
