/*
 * Home-screen tool entry whose lib string is matched against FxToolsEnum values to find a fallback
 * display name, an icon and, for the More entry, an icon url. The type code decides visibility and
 * behaviour. copy4Save returns a copy without haspower and weburl.
 */
package cn.fenvemex.entity;

import android.text.TextUtils;

import cn.fenvemex.enumeration.FxToolsEnum;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.Utils;

import java.util.Arrays;
import java.util.Optional;

public class HomeLibItem {
    private String lib;
    public int sort_num;
    private String name;
    public String img_url;
    public String weburl; //跳转登录后网页
    public int type; // 1 固定展示 2 可添加展示  3 可删除 ; for的不需要保存状态 4 固定展示，只是跳转到对应版本的应用市场去升级

    private String haspower; //是否显示“申请展示”

    //"更多" 项
    private static HomeLibItem more = new HomeLibItem();
    static {
        // getMore returns this one shared instance, so changes made through it are seen by every
        // caller.
        more.lib = "more";
    }

    /**
     * Area 0 shows only type 2; any other area shows types 2, 3 and 4, so type 1 never shows here.
     */
    public boolean isVisible(int area) {
        if (area == 0) {
            return type == 2;
        }else {
            return (type == 2 || type == 3 || type == 4);
        }
    }

    public boolean isAdded() {
        return type == 2;
    }

    public boolean needUpgradeApp() {
        return type == 4;
    }

    public boolean isFixed() {
        return type == 1;
    }

    public boolean hasPower() {
        return "1".equals(haspower);
    }

    /**
     * Falls back from name to the matching enum's string resource, then to an empty string when
     * lib matches no enum.
     */
    public String getShowName() {
        if (EmptyUtils.isNotEmpty(this.name)) {
            return this.name;
        }
        FxToolsEnum fxToolsEnum = getFxToolsEnum();
        if (fxToolsEnum != null) {
            return Utils.getString(fxToolsEnum.textResId);
        }
        return "";
    }

    public FxToolsEnum getFxToolsEnum() {
        // Scans every FxToolsEnum value, comparing its lib.value with this lib; returns null when
        // none matches.
        Optional<FxToolsEnum> any = Arrays.stream(FxToolsEnum.values()).filter(v -> TextUtils.equals(v.lib.value,this.lib)).findAny();
        if (any.isPresent()) {
            return any.get();
        }else {
            return null;
        }
    }

    public int getIcon(FxToolsEnum.IconType iconType) {
        FxToolsEnum fxToolsEnum = getFxToolsEnum();
        // Returns 0 when no enum matches or iconType is null.
        return fxToolsEnum != null && iconType != null ? fxToolsEnum.getIcon(iconType) : 0;
    }

    public String getIconUrl(FxToolsEnum.IconType iconType) {
        // Only the More entry takes a built-in icon url; every other entry uses img_url, even if
        // it is null.
        if (getFxToolsEnum() == FxToolsEnum.MORE) {
            return FxToolsEnum.MORE.getIconUrl(iconType);
        }else {
            return img_url;
        }
    }

    public static HomeLibItem getMore() {
        return more;
    }

    public HomeLibItem copy() {
        HomeLibItem item = new HomeLibItem();
        item.lib = lib;
        item.name = name;
        item.sort_num = sort_num;
        item.img_url = img_url;
        item.weburl = weburl;
        item.haspower = haspower;
        item.type = type;

        return item;
    }

    public HomeLibItem copy4Save() {
        HomeLibItem item = copy();
        item.haspower = null;
        item.weburl = null;

        return item;
    }
}
