package cn.fenvemex.http.api.info;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * InfoSearchReq
 */
public class InfoSearchReq extends CommonSearchReq {
    /**
     * 消息类型
     */
    public String type;
}
