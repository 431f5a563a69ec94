// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

/**
 * Masks personal data for display.
 */
public class DesensitizationUtils {

    /**
     * The phone number with the four digits after the first three replaced by mask, e.g.
     * 138****5678.
     */
    public static String formatMobile(String mobile, String mask) {
        if (mobile == null || mobile.length() < 7) return mobile;
        StringBuilder sb = new StringBuilder(mobile.substring(0, 3));
        for (int i = 0; i < 4; i++) sb.append(mask);
        return sb.append(mobile.substring(7)).toString();
    }
}
