// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

/**
 * Text that is never null; an empty text gives the default too.
 */
public class NullUtils {

    public static CharSequence format(CharSequence text) {
        return format(text, "");
    }

    public static CharSequence format(CharSequence text, CharSequence defaultText) {
        return text == null || text.length() == 0 ? (defaultText == null ? "" : defaultText) : text;
    }
}
