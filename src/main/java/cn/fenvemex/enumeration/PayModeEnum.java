/*
 * Payment methods, each with a label string resource, icon resource, color resource and mode code;
 * valueOfMode turns a code into its constant, defaulting to other.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

import java.util.Arrays;
import java.util.Optional;

public enum PayModeEnum {

    alipay_pay(R.string.alipay_pay, R.mipmap.ic_pay_alipay2, R.color.alpay_type, "alipay"),

    wechat_pay(R.string.wechat_pay, R.mipmap.ic_pay_wx2, R.color.chart_pay, "wechat"),

    /**
     * Holds 0 instead of an icon resource.
     */
    other(R.string.other_pay, 0, R.color.text_primary, "")


    ;

    public final int textId;
    public final int icon;
    public final int color_2;
    public final String mode;

    PayModeEnum(int textId, int icon, int color_2, String mode) {
        this.textId = textId;
        this.icon = icon;
        this.color_2 = color_2;
        this.mode = mode;
    }


    /**
     * An empty, null or unknown mode yields other, because String.equals never matches null.
     */
    public static PayModeEnum valueOfMode(String mode) {
        Optional<PayModeEnum> any = Arrays.stream(values()).filter(e -> e.mode.equals(mode)).findAny();

        if (any.isPresent()) {
            return any.get();
        } else return other;

    }

}
