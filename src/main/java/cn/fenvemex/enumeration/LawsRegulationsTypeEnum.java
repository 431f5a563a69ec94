/*
 * Lists regulation categories by string resource, with ALL last; the labels are resolved through a
 * Context, so getTexts and valueTextOf both depend on the current locale.
 */
package cn.fenvemex.enumeration;

import android.content.Context;
import android.text.TextUtils;

import cn.fenvemex.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum LawsRegulationsTypeEnum {
    COUNTRY(R.string.country_law),
    LOCAL(R.string.local_regulations),
    LEGISLATIVE(R.string.legislative_information),
    JUDICIAL(R.string.judicial_information),
    HK(R.string.hongkong_gegulations),
    MACAU(R.string.macau_gegulations),
    TW(R.string.taiwan_gegulations),
    INTERNATIONAL(R.string.internationality2),
    ALL(R.string.all);

    public final int textResId;

    LawsRegulationsTypeEnum(int textResId) {
        this.textResId = textResId;
    }

    /**
     * Resolves each resource with getString in declaration order, so each list index matches the
     * constant's ordinal().
     */
    public static List<String> getTexts(Context context) {
        return Arrays.stream(LawsRegulationsTypeEnum.values())
                .map(e -> context.getString(e.textResId))
                .collect(Collectors.toList());
    }

    /**
     * Compares the text against getText of each resource, so the text must come from the same
     * locale as getTexts; a mismatch makes get() throw NoSuchElementException.
     */
    public static LawsRegulationsTypeEnum valueTextOf(Context context, String text) {
        return Arrays.stream(LawsRegulationsTypeEnum.values())
                .filter(e -> TextUtils.equals(text, context.getText(e.textResId)))
                .findFirst()
                .get();
    }
}
