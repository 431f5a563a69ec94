package cn.fenvemex.http.api.law_viewpoint;

import cn.fenvemex.http.req.CommonSearchReq;

//（今日法论） 法规
public class LawViewpointSearchReq extends CommonSearchReq {

    /**
     * bcdate and ecdate bound a year range, while chuban_year holds a single year.
     */
    public String fdep_id;//类别大类
    public String zuozhe_name;//作者名称
    public String shixiao_id;//类别小类
    public String chuban_year;//年份
    public String zhubian;//主编
    public String bcdate;//开始年份
    public String ecdate;//结束年份
    
	//分类说明
    public String flsy_recommend;
}
