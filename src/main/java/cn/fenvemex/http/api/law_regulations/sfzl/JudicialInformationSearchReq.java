/*
 * Adds judicial-materials filters to CommonSearchReq, all strings: a publication-date begin/end
 * pair and an issuing-body id.
 */
package cn.fenvemex.http.api.law_regulations.sfzl;

import cn.fenvemex.http.req.CommonSearchReq;

public class JudicialInformationSearchReq extends CommonSearchReq {
    /**
     * 公布日期开始
     */
    public String fdate_b;
    /**
     * 公布日期结束
     */
    public String fdate_e;

    /**
     * 制定机关
     */
    public String fdep_id;
}
