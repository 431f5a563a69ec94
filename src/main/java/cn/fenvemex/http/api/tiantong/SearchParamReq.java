/*
 * Serves as the request body for the full-text list call, with every filter left null or zero
 * until set.
 */
package cn.fenvemex.http.api.tiantong;

public class SearchParamReq {

    /**
     * key : sdfsfsfasfsaadsfa世界如此艰难 春水尚，且东
     * originId: "2fdeb61f-0e67-47a3-9e77-6f1f89cefb4f",
     * lib: "2",
     * ttmdh: "BB2018",
     * origin: "清理中",
     * sort: "",
     * isadvsearch: "1"
     */

    public int pageNo;
    /**
     * pageNo starts at 0 unless set, while pageSize defaults to 20.
     */
    public int pageSize = 20;
    public String key;
    public String originId;
    public String lib;
    public String ttmdh;
    public String ttmname;
    public String origin;
    public String sort;
    public String isadvsearch;
    public String title;
    public String stitle;
    public String caseinfo;
    public String practicalpoints;
    public String courtconsider;
    public String caseindex;
}
