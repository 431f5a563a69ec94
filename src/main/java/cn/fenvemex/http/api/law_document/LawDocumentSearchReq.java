/*
 * Search parameters for legal documents. They add document number, validity, issuing department,
 * keyword and a start and end date to the common search fields.
 */
package cn.fenvemex.http.api.law_document;

import cn.fenvemex.http.req.CommonSearchReq;

/**
 * LawDocumentSearchReq
 */
public class LawDocumentSearchReq extends CommonSearchReq {
    public String ffile;                //文书号
    public String shixiao_id;           //实效性
    public String fdep_id;              //发文部门id
    public String gjbh;                 //关键字
    public String date_b;               //开始日期
    public String fdate_e;              //结束日期
}
