/*
 * Adds national-law filters to CommonSearchReq, all held as strings: begin/end pairs for
 * implementation and publication dates, a document number, and ids for validity level, timeliness
 * and issuing body.
 */
package cn.fenvemex.http.api.law_regulations.gjfl;

import cn.fenvemex.http.req.CommonSearchReq;

public class CountryLawSearchReq extends CommonSearchReq {
    /**
     * 实施日期开始
     */
    public String sdate_b;
    /**
     * 实施日期结束
     */
    public String sdate_e;
    /**
     * 公布日期开始
     */
    public String fdate_b;
    /**
     * 公布日期结束
     */
    public String fdate_e;
    /**
     * 文号
     */
    public String fwzh;
    /**
     * 效力等级
     */
    public String xiaoli_id;
    /**
     * 时效性
     */
    public String shixiao_id;
    /**
     * 制定机关
     */
    public String fdep_id;
}
