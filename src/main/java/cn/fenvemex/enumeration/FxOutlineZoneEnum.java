/*
 * Pairs each outline section's string resource with the raw library key it searches, such as flws
 * for law; rmfyalk uses its own name as its key.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

/**
 * 法信纲领
 *
 */
public enum FxOutlineZoneEnum {
    law(R.string.law, "flws"),
    adjudge_rule(R.string.adjudge_rule, "alyz"),
    viewpoint(R.string.viewpoint, "flsy"),
    journal(R.string.journal, "flqk"),
    books(R.string.books, "flts_neirong"),
    rmfyalk(R.string.rmfyalk, "rmfyalk");

    public final int textId;
    public final String lib;

    FxOutlineZoneEnum(int textId, String lib) {
        this.textId = textId;
        this.lib = lib;
    }
}
