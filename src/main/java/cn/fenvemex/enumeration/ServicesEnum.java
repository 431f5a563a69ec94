/*
 * Lists service entries, each holding a label string resource, an icon resource and a flag that
 * separates institution features from the rest; there is no lookup method, so values() returns
 * them in declaration order.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

public enum ServicesEnum {
    /**
     * Nine entries set the flag false (FXDG, LAJS, flfg, cpgz, FLGD, QKLW, GBAL, FXAPP and FXXCx),
     * and the other twelve set it true.
     */
    FXDG(R.string.tryout_fxdg, R.mipmap.icon_tryout_fadg, false),
    LAJS(R.string.tryout_lajs, R.mipmap.ic_tryout_lajs, false),
    flfg(R.string.tryout_flfg, R.mipmap.ic_tryout_flfg, false),
    cpgz(R.string.tryout_cpgz, R.mipmap.ic_tryout_cpgz, false),
    FTSY(R.string.tryout_ftsy, R.mipmap.ic_tryout_ftsy, true),
    FLGD(R.string.tryout_flgd, R.mipmap.ic_tryout_flgd, false),
    QKLW(R.string.tryout_qklw, R.mipmap.ic_tryout_qklw, false),
    GBAL(R.string.tryout_gbal, R.mipmap.ic_tryout_gbal, false),
    FLTS(R.string.tryout_flts, R.mipmap.ic_tryout_flts, true),
    WLWS(R.string.tryout_wlws, R.mipmap.ic_tryout_wlws, true),
    MFD(R.string.tryout_mfd, R.mipmap.ic_tryout_mfd, true),
    XFZK(R.string.tryout_xfzk, R.mipmap.ic_tryout_xfzk, true),
    TTMZK(R.string.tryout_ttmzk, R.mipmap.ic_tryout_ttmzk, true),
    HSSF(R.string.tryout_hssf, R.mipmap.ic_tryout_hssf, true),
    XZCF(R.string.tryout_xzcf, R.mipmap.ic_tryout_xzcf, true),
    HTFB(R.string.tryout_htfb, R.mipmap.ic_tryout_htfb, true),
    ZSCQ(R.string.tryout_zscq, R.mipmap.ic_tryout_zscq, true),
    TAZT(R.string.tryout_tazt, R.mipmap.ic_tryout_tazt, true),
    ZNWD(R.string.tryout_znwd, R.mipmap.ic_tryout_znwd, true),
    FXAPP(R.string.tryout_fxapp, R.mipmap.ic_tryout_fxapp, false),
    FXXCx(R.string.tryout_fxxcx, R.mipmap.ic_tryout_fxxcx, false);


    /**
     * Resource ids from R; renaming or removing a referenced string or mipmap resource stops this
     * enum from compiling.
     */
    public final int textResId;
    public final int iconResId;

    /**
     * 是否是机构功能
     */
    public final boolean institution;

    /**
     * All fields are final and set only here, so each constant's resources and flag stay fixed.
     */
    ServicesEnum(int textResId, int iconResId, boolean institution) {
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.institution = institution;
    }
}
