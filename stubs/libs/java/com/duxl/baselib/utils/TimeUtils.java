// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in and out by SimpleDateFormat patterns.
 */
public class TimeUtils {

    public static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    /**
     * The date the text gives, or null when it does not match the pattern.
     */
    public static Date parse(String pattern, String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
