/*
 * Adds the ordering filter id to the common search fields.
 */
package cn.fenvemex.http.api.law_regulations.gat;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * HongkongMacauTaiwanSearchReq
 */
public class HongkongMacauTaiwanSearchReq extends CommonSearchReq {
    public String fcourt_id;//时序
}
