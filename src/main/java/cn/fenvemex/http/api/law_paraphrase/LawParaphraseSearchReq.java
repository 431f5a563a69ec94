/*
 * Interpretation search parameters, adding validity and legal rank ids to the common search
 * fields.
 */
package cn.fenvemex.http.api.law_paraphrase;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * LawParaphraseSearchReq
 */
public class LawParaphraseSearchReq extends CommonSearchReq {
    public String shixiao_id;           //实效性
    public String fdep_id;              //法律位阶id


}
