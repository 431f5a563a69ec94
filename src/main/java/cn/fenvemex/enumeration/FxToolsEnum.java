/*
 * Describes each tool tile of the home screen and guide page: the library it searches, its label,
 * a remote icon file name and five local icon resources that IconType selects. Callers take a
 * local icon from getIcon or a server icon from getIconUrl. The institution flag marks tools shown
 * for institution users, and defaultShow marks tools shown on the home page by default, which
 * getDefaultShow filters on.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

import com.duxl.baselib.utils.TimeUtils;
import com.duxl.baselib.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public enum FxToolsEnum {
    /**
     * FLGD and QKLW use one resource for both home icons and one for both guide icons, and they
     * are the only entries besides MORE that set defaultShow.
     */
    FLGD(LibEnum.flsy, R.string.tools_flgd, "icon_flgd@2x.png",
            R.mipmap.fx_tools_flgd, R.mipmap.fx_tools_flgd,
            R.mipmap.fx_tools_flgd_guide, R.mipmap.fx_tools_flgd_guide,
            R.mipmap.fx_tools_flgd_guide_checked,
            false, true),
    QKLW(LibEnum.qklw, R.string.tools_qklw, "icon_qklw@2x.png",
            R.mipmap.fx_tools_qklw, R.mipmap.fx_tools_qklw,
            R.mipmap.fx_tools_qklw_guide, R.mipmap.fx_tools_qklw_guide,
            R.mipmap.fx_tools_qklw_guide_checked,
            false, true),
    /**
     * From FTSY to XZCFK every entry has separate institution and personal icons, with the guide
     * icons crossed: the institution guide slot holds the guide2 image and the personal slot the
     * plain guide image; all of them set institution to true.
     */
    FTSY(LibEnum.ftsy, R.string.tools_ftsy, "icon3@2x.png",
            R.mipmap.fx_tools_ftsy, R.mipmap.fx_tools_ftsy2,
            R.mipmap.fx_tools_ftsy_guide2, R.mipmap.fx_tools_ftsy_guide,
            R.mipmap.fx_tools_ftsy_guide_checked,
            true, false),
    FLTS(LibEnum.flts, R.string.tools_flts, "icon_flts.png",
            R.mipmap.fx_tools_flts, R.mipmap.fx_tools_flts2,
            R.mipmap.fx_tools_flts_guide2, R.mipmap.fx_tools_flts_guide,
            R.mipmap.fx_tools_flts_guide_checked,
            true, false),
    FLWS(LibEnum.flws, R.string.tools_flws, "icon_flws.png",
            R.mipmap.fx_tools_flws, R.mipmap.fx_tools_flws2,
            R.mipmap.fx_tools_flws_guide2, R.mipmap.fx_tools_flws_guide,
            R.mipmap.fx_tools_flws_guide_checked,
            true, false),
    MFDZK(LibEnum.mfd, R.string.tools_mfdzk, "icon_mfd.png",
            R.mipmap.fx_tools_mfdzk, R.mipmap.fx_tools_mfdzk2,
            R.mipmap.fx_tools_mfdzk_guide2, R.mipmap.fx_tools_mfdzk_guide,
            R.mipmap.fx_tools_mfdzk_guide_checked,
            true, false),
    XFZK(LibEnum.xfzq, R.string.tools_xfzk, "icon_xfzk.png",
            R.mipmap.fx_tools_xfzk, R.mipmap.fx_tools_xfzk2,
            R.mipmap.fx_tools_xfzk_guide2, R.mipmap.fx_tools_xfzk_guide,
            R.mipmap.fx_tools_xfzk_guide_checked,
            true, false),
    TTMZK(LibEnum.ttm, R.string.tools_ttmzk, "icon_ttmzk.png",
            R.mipmap.fx_tools_ttmzk, R.mipmap.fx_tools_ttmzk2,
            R.mipmap.fx_tools_ttmzk_guide2, R.mipmap.fx_tools_ttmzk_guide,
            R.mipmap.fx_tools_ttmzk_guide_checked,
            true, false),
    ZNWD(LibEnum.znwd, R.string.tools_znwd, "icon9@2x.png",
            R.mipmap.fx_tools_znwd, R.mipmap.fx_tools_znwd2,
            R.mipmap.fx_tools_znwd_guide2, R.mipmap.fx_tools_znwd_guide,
            R.mipmap.fx_tools_znwd_guide_checked,
            true, false),
    XZCFK(LibEnum.xzcf, R.string.tools_xzcfk, "icon_xzcf.png",
            R.mipmap.fx_tools_xzcfk, R.mipmap.fx_tools_xzcfk2,
            R.mipmap.fx_tools_xzcfk_guide2, R.mipmap.fx_tools_xzcfk_guide,
            R.mipmap.fx_tools_xzcfk_guide_checked,
            true, false),
    /**
     * MSF and XSF reuse their two home icons for the guide slots and the plain home icon as the
     * checked icon, and set both flags to false.
     */
    MSF(LibEnum.msf, R.string.tools_msf, "icon_msfzk.png",
            R.mipmap.fx_tools_msf, R.mipmap.fx_tools_msf2,
            R.mipmap.fx_tools_msf, R.mipmap.fx_tools_msf2,
            R.mipmap.fx_tools_msf, false, false),
    XSF(LibEnum.xsf, R.string.tools_xsf, "icon_xsfzk.png",
            R.mipmap.fx_tools_xsf, R.mipmap.fx_tools_xsf2,
            R.mipmap.fx_tools_xsf, R.mipmap.fx_tools_xsf2,
            R.mipmap.fx_tools_xsf, false, false),
    /**
     * MORE uses one image for every icon slot; its defaultShow is true, but getDefaultShow
     * excludes it by identity.
     */
    MORE(LibEnum.more, R.string.tools_more, "icon-more@2x.png",
            R.mipmap.fx_tools_more, R.mipmap.fx_tools_more,
            R.mipmap.fx_tools_more, R.mipmap.fx_tools_more,
            R.mipmap.fx_tools_more, false, true);

    public final LibEnum lib;
    public final int textResId;
    public final String iconUrl;
    public final int iconHomeInstitution;
    public final int iconHomePersonal;
    public final int iconGuideInstitution;
    public final int iconGuidePersonal;
    public final int iconGuideChecked;
    public final boolean institution;
    public final boolean defaultShow;

    /**
     * @param lib 搜索范围
     * @param textResId 名称
     * @param iconUrl 图标的url
     * @param iconHomeInstitution 机构首页图标资源地址
     * @param iconHomePersonal 个人首页图标资源地址
     * @param iconGuideInstitution 机构引导页图标资源地址
     * @param iconGuidePersonal 个人引导页图标资源地址
     * @param iconGuideChecked 引导页图标选中资源地址
     * @param institution 机构是否显示
     * @param defaultShow 首页是否默认显示
     */
    FxToolsEnum(LibEnum lib, int textResId, String iconUrl,
                int iconHomeInstitution, int iconHomePersonal,
                int iconGuideInstitution, int iconGuidePersonal,
                int iconGuideChecked,
                boolean institution, boolean defaultShow) {
        this.lib = lib;
        this.textResId = textResId;
        this.iconUrl = iconUrl;
        this.iconHomeInstitution = iconHomeInstitution;
        this.iconHomePersonal = iconHomePersonal;
        this.iconGuideInstitution = iconGuideInstitution;
        this.iconGuidePersonal = iconGuidePersonal;
        this.iconGuideChecked = iconGuideChecked;
        this.institution = institution;
        this.defaultShow = defaultShow;
    }

    /**
     * Returns the resource id stored for the given slot; all five IconType values have a case, so
     * the initial 0 stays only for a value without one, and a null type throws
     * NullPointerException at the switch.
     */
    public int getIcon(IconType type) {
        int result = 0;
        switch (type) {
            case HOME_INSTITUTION:
                result = iconHomeInstitution;
                break;
            case HOME_PERSONAL:
                result = iconHomePersonal;
                break;
            case GUIDE_INSTITUTION:
                result = iconGuideInstitution;
                break;
            case GUIDE_PERSONAL:
                result = iconGuidePersonal;
                break;
            case GUIDE_CHECKED:
                result = iconGuideChecked;
                break;
        }
        return result;
    }

    /**
     * 图标的url，每隔十分钟变一次
     *
     * @param type type
     * @return 图标的url
     */
    public String getIconUrl(IconType type) {
        // Truncates the epoch milliseconds to a multiple of 600000 (ten minutes); for example
        // 1,250,000 becomes 1,200,000. Every call within one window therefore yields the same t
        // value, and the URL changes only when the next window starts.
        CharSequence time = TimeUtils.format("yyyyMMddHHmmss",
                System.currentTimeMillis() / (1000 * 60 * 10) * (1000 * 60 * 10));
        // Concatenates the configured base URL, the static/images_app/ path, this entry's file
        // name and the rounded time as the t query parameter; no separator is added, so the base
        // URL must end with a slash.
        return Utils.getApp().getGlobalHttpConfig().getBaseUrl()
                + "static/images_app/"
                + iconUrl + "?t=" + time;
    }


    /**
     * Keeps the entries whose defaultShow is true in declaration order and drops MORE even though
     * its flag is set; with the current table the result is [FLGD, QKLW].
     */
    public static List<FxToolsEnum> getDefaultShow() {
        Predicate<FxToolsEnum> predicate = fte -> fte.defaultShow && fte != FxToolsEnum.MORE;
        return Arrays.stream(FxToolsEnum.values())
                .filter(predicate)
                .collect(Collectors.toList());
    }

    /**
     * Selects which of the five icon resources getIcon returns; desc only labels the slot.
     */
    public enum IconType {

        HOME_INSTITUTION("机构首页图标"),
        HOME_PERSONAL("个人首页图标"),
        GUIDE_INSTITUTION("机构引导页图标"),
        GUIDE_PERSONAL("个人引导页图标"),
        GUIDE_CHECKED("引导页图标选中");

        public final String desc;

        IconType(String desc) {
            this.desc = desc;
        }
    }


}
