/*
 * Holds the same two publish-date sort options, label in text and signed key in value, with a
 * label list for pickers and a label-to-constant lookup.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum MoreLegislativeInformationSortEnum {

    PublicTimeDown("公布日期↓", "-fdate"),
    PublicTimeUp("公布日期↑", "+fdate");

    public final String text;

    public final String value;

    MoreLegislativeInformationSortEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }


    public static List<String> getTexts() {
        return Arrays.stream(values()).map(e -> e.text).collect(Collectors.toList());
    }

    /**
     * Any label not declared here, including null, throws NoSuchElementException.
     */
    public static MoreLegislativeInformationSortEnum valueTextOf(String text) {

        return Arrays.stream(values()).filter(e -> TextUtils.equals(text, e.text)).findFirst().get();
    }
}
