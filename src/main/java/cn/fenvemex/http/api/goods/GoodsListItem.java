package cn.fenvemex.http.api.goods;

import java.util.List;

/**
 * One price option. All fields are strings, including amounts.
 */
public class GoodsListItem {

    /**
     * priceId : 1
     * unit : 个月
     * name : 一个月
     * minimum : 1
     * maximum : 2
     * amount : 220.00
     * unitPrice : 220.00
     * originalPrice : 0.00
     * adjust :
     * giveDays : 0
     * giveDesc : 无
     * month : 1
     * payLibs : WX_CODE,AZFB_CODE
     * otherDesc : null
     * sortNum : 1
     */

    public String priceId;
    public String unit;
    public String name;
    public String minimum;
    public String maximum;
    /**
     * Amounts like "220.00" are text, so parse them with BigDecimal to avoid float rounding.
     */
    public String amount;
    public String unitPrice;
    public String originalPrice;
    public String adjust;
    public String giveDays;
    public String giveDesc;
    public String month;
    /**
     * Comma-separated codes, e.g. "WX_CODE,AZFB_CODE" splits into two entries.
     */
    public String payLibs;
    /**
     * May be null, as the sample shows.
     */
    public String otherDesc;
    public String sortNum;
    public String content;
    public List<Permission> permissionList;

    public static class Permission {

        public String name;
        public String img_url;
    }
}
