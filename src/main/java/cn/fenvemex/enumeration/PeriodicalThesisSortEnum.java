/*
 * Two sort options for journal papers, each value listing two comma-separated signed keys,
 * nianfen.nianfen_sub then qihao, both in one shared direction.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum PeriodicalThesisSortEnum {

    TimeDown("期刊年份↓", "-nianfen.nianfen_sub,-qihao"),
    TimeUp("期刊年份↑", "+nianfen.nianfen_sub,+qihao");

    public final String text;

    public final String value;

    PeriodicalThesisSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }


    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }

    /**
     * Though the parameter is named value, it is matched against text; no match throws
     * NoSuchElementException.
     */
    public static PeriodicalThesisSortEnum valueTextOf(String value) {

        return Arrays.stream(values()).filter(e -> TextUtils.equals(value, e.text)).findFirst().get();
    }
}
