// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Decimal arithmetic helpers.
 */
public class ArithmeticUtils {

    /**
     * The number the text gives; 0 for empty or malformed text.
     */
    public static BigDecimal newBigDecimal(String text) {
        try {
            return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The number as text with at most maxFraction and at least minFraction decimals, rounded by
     * roundingMode, with or without thousands grouping.
     */
    public static String convertNum(BigDecimal value, int maxFraction, int minFraction, boolean grouping, RoundingMode roundingMode) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(maxFraction);
        format.setMinimumFractionDigits(minFraction);
        format.setGroupingUsed(grouping);
        if (grouping) format.setGroupingSize(3);
        format.setRoundingMode(roundingMode);
        return format.format(value == null ? BigDecimal.ZERO : value);
    }
}
