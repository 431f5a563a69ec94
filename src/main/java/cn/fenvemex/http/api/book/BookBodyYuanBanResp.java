/*
 * JSON model for an original-layout page: whether it has an image, and its relative path.
 */
package cn.fenvemex.http.api.book;

public class BookBodyYuanBanResp {

    /**
     * haveimg : false
     * imgurl : cf_net_data/cf_img/flts/fltsyuanban/13399024_yuanban.png
     */

    public boolean haveimg;
    public String imgurl;
}
