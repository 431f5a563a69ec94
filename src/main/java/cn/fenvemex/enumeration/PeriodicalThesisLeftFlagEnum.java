/*
 * Field keys for journal-paper side filters; toString returns the key, so QK prints as
 * "flqk_qk_id" while name() and valueOf still use "QK".
 */
package cn.fenvemex.enumeration;

import java.io.Serializable;

public enum PeriodicalThesisLeftFlagEnum implements Serializable {

    QK("flqk_qk_id"),
    WENJIAN("flqk_wenjian_sort"),
    NIANFEN("flqk_nianfen"),
    AUTHOR("flqk_author"),
    KEYWORD("flqk_keyword");

    public final String value;

    PeriodicalThesisLeftFlagEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString(){
        return value;
    }

}
