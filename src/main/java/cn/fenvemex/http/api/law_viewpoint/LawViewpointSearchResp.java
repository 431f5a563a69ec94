/*
 * Search reply shape: the total count and page size, a search type string, and resultitem entries
 * that each carry an id, titles, a type attribute and KeyValue sort entries.
 */
package cn.fenvemex.http.api.law_viewpoint;

import cn.fenvemex.http.resp.KeyValue;

import java.util.List;

public class LawViewpointSearchResp {

    public int total, pagesize;//搜索结果总数量  每页显示数量
    public String searchtype;//搜索类型

    public List<ResultItem> resultitem;

    public static class ResultItem {
        public String gid;
        public String title, complete_title;
        public String attr;//类型
        public String keywordpath;
        public String zhubian;
        public String chuban_time;
        public String dwzz_name;

        public List<KeyValue> sort_id;
        public String xgft;
    }
}
