/*
 * One page of rule search results: searchtype, total count and result items.
 */
package cn.fenvemex.http.api.adjudge_rule;

import cn.fenvemex.http.resp.KeyValue;

import java.util.List;

public class AdjudgeRuleSearchResp {

    public String searchtype;
    public List<ResultItem> resultitem;
    public int total;


    /**
     * One hit. The *_id lists hold key-value pairs per category and may contain several entries,
     * al_pingji is a list of plain strings, and the remaining fields are single strings.
     */
    public static class ResultItem {
        public String gid;
        public String al_title;
        public String alyz_title;
        public String alyz_intro;
        public String alyz_content;

        public String zs_date;
        public String keyword;

        public String keywordpath;
        public List<KeyValue> comefrom_id;
        public List<KeyValue> result_id;
        public List<KeyValue> sort_id;
        public List<KeyValue> slcx_id;
        public List<KeyValue> zsfy_id;
        public List<String> al_pingji;

        public String fypl;
    }

}
