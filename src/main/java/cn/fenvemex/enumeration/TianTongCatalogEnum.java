/*
 * Ties each catalog category to a mipmap icon resource, a four-digit id and a label, and valueOfId
 * resolves an id string into its constant.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

import java.util.Arrays;
import java.util.Optional;

/**
 * 天同目录枚举类
 */
public enum TianTongCatalogEnum {

    /**
     * Ids of the first eight constants start with "01" and those of the last eight with "02".
     */
    fw(R.mipmap.ttm_icon_fw, "0101", "房屋"),
    td(R.mipmap.ttm_icon_td, "0102", "土地"),
    gc(R.mipmap.ttm_icon_gc, "0103", "工程"),
    xf(R.mipmap.ttm_icon_xf, "0104", "消费"),
    jt(R.mipmap.ttm_icon_jt, "0105", "家庭"),
    qq(R.mipmap.ttm_icon_qq, "0106", "侵权"),
    rg(R.mipmap.ttm_icon_rg, "0107", "人格"),
    jiaotong(R.mipmap.ttm_icon_jiaotong, "0108", "交通"),

    htzz(R.mipmap.ttm_icon_htzz, "0201", "合同总则"),
    htfz(R.mipmap.ttm_icon_htfz, "0202", "合同分则"),
    db(R.mipmap.ttm_icon_db, "0203", "担保"),
    jd(R.mipmap.ttm_icon_jd, "0204", "借贷"),
    gs(R.mipmap.ttm_icon_gs, "0205", "公司"),
    jr(R.mipmap.ttm_icon_jr, "0206", "金融"),
    zx(R.mipmap.ttm_icon_zx, "0207", "执行"),
    cx(R.mipmap.ttm_icon_cx, "0208", "程序");

    /**
     * 图标
     */
    public final int icon;
    /**
     * id
     */
    public final String id;
    /**
     * desc
     */
    public final String desc;

    TianTongCatalogEnum(int icon, String id, String desc) {
        this.icon = icon;
        this.id = id;
        this.desc = desc;
    }


    /**
     * Never throws: an unknown id, or a null one because equals(null) is false, yields fw (房屋), so
     * callers always receive a usable constant.
     */
    public static TianTongCatalogEnum valueOfId(String id) {
        Optional<TianTongCatalogEnum> optional = Arrays.stream(TianTongCatalogEnum.values()).filter(ttce -> ttce.id.equals(id)).findFirst();
        if (optional.isPresent()) {
            return optional.get();
        }
        return fw;
    }

}
