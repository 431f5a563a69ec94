package cn.fenvemex.http.api.goods;

import com.google.gson.annotations.SerializedName;

/**
 * Prepay parameters returned by orderWxPay.
 */
public class WxOrderResp {

    /**
     * appid : YOUR_WX_APP_ID
     * partnerid : YOUR_PARTNER_ID
     * prepayid : YOUR_PREPAY_ID
     * package : Sign=WXpay
     * noncestr : YOUR_NONCE_STR
     * timestamp : 1548655392801
     * sign : YOUR_SIGN
     * signtype :
     */

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a Java keyword, so the field uses another name and the annotation maps it to
     * the JSON key.
     */
    @SerializedName("package")
    public String package2;
    public String noncestr;
    /**
     * Kept as a String so the long millisecond value is not truncated or reformatted.
     */
    public String timestamp;
    public String sign;
    public String signtype;
}
