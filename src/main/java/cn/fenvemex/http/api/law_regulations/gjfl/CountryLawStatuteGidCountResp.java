package cn.fenvemex.http.api.law_regulations.gjfl;

/**
 * 国家法律法规，法条GID获取法条关联资源数量
 */
public class CountryLawStatuteGidCountResp {
}
