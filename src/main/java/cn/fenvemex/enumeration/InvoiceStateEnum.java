/*
 * Pairs the invoice-record filter tabs with the state code sent for each, with ALL using an empty
 * code.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import cn.fenvemex.R;

import java.util.Arrays;
import java.util.Optional;

/**
 * 我的 - 发票记录状态
 */
public enum InvoiceStateEnum {
    ALL(R.string.all, ""),
    INVOICING(R.string.invoicing, "0"),
    MAILED(R.string.mailed, "1"),
    INVOICE(R.string.invoiced, "2");

    public final int textId;
    public final String state;

    InvoiceStateEnum(int textId, String state) {
        this.textId = textId;
        this.state = state;
    }

    /**
     * Matches by state code, not by label: "" gives ALL, "1" gives MAILED, and null or an unknown
     * code such as "9" falls back to INVOICING rather than throwing.
     */
    public static InvoiceStateEnum valueOfState(String text) {
        Optional<InvoiceStateEnum> optional = Arrays.stream(InvoiceStateEnum.values())
                .filter(e -> TextUtils.equals(e.state, text))
                .findAny();

        if (optional.isPresent()) {
            return optional.get();
        }

        return InvoiceStateEnum.INVOICING;
    }
}
