/*
 * Maps five book-category labels to two-digit ids, resolving a label back to its constant through
 * valueOfState.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Optional;

public enum BookTypeEnum {
    minShi("民事", "01"),
    shangShi("商事", "02"),
    xingShi("刑事", "03"),
    xingZheng("行政", "04"),
    other("其它", "05");

    public final String text;
    public final String id;

    BookTypeEnum(String text, String id) {
        this.text = text;
        this.id = id;
    }

    /**
     * Looks up by label rather than id; the labels are distinct, so at most one matches, and null
     * or unknown text falls back to minShi instead of throwing.
     */
    public static BookTypeEnum valueOfState(String text) {
        Optional<BookTypeEnum> bookTypeEnumOptional = Arrays.stream(BookTypeEnum.values())
                .filter(e -> TextUtils.equals(e.text, text))
                .findAny();
        if (bookTypeEnumOptional.isPresent()) {
            return bookTypeEnumOptional.get();
        }
        return BookTypeEnum.minShi;
    }

}
