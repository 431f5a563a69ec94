package cn.fenvemex.http.api.book;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * Adds book filters to the shared search fields. Year and dates are strings too, and they are sent
 * as given.
 */
public class BookSearchReq extends CommonSearchReq {

    public String author;//				作者
    public String isbn;//				ISBN号
    public String publish;//			出版社
    public String author_char;//		图书作者 首字母
    public String year;//				出版年份
    public String congshu;//				丛书
    public String sdate_b;//开始时间
    public String sdate_e;//结束时间
    public String flts_zt;//	类型,（-1全部）
}
