/*
 * Treaty search parameters, adding source and type ids to the common fields.
 */
package cn.fenvemex.http.api.law_regulations.gjf;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * InternationalitySearchReq
 */
public class InternationalitySearchReq extends CommonSearchReq {
    public String fdep_id;//按法源
    public String zhonglei_id;//种类
}
