package cn.fenvemex.http.api.law_regulations.dffl;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * LocalRegulationsZyflSearchReq
 */
public class LocalRegulationsZyflSearchReq extends CommonSearchReq {
    public String fdep_id;//发文部门
    public String shixiao_id;//时效性
    public String sdate_b;//生效日期-开始
    public String sdate_e;//生效日期-结束
    /**
     * xiaoli_id and fedpid both describe legal rank: one holds its id, the other its value.
     */
    public String xiaoli_id;//效力位阶-id
    public String fedpid;//效力位阶-值
    public String fwzh;//文号
    public String fdate_b;//发布日期-开始
    public String fdate_e;//发布日期-结束

}
