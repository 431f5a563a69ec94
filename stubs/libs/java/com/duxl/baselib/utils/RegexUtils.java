// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import java.util.regex.Pattern;

/**
 * Whole-text regular expression checks.
 */
public class RegexUtils {

    public static class RegexConstants {
        public static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    }

    public static boolean verify(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
