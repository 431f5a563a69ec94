/*
 * Rule search request: it inherits the shared search fields and adds filter ids and text fields,
 * all strings, which stay null unless set.
 */
package cn.fenvemex.http.api.adjudge_rule;

import cn.fenvemex.http.req.CommonSearchReq;

public class AdjudgeRuleSearchReq extends CommonSearchReq {

    public String organ_id;
    public String casesort_id;
    public String slcx_id;
    public String xingfa_id;
    public String result_id;
    public String comefrom_id;
    public String dangshr;
    public String addpc;
    public String badfactor_id;
}
