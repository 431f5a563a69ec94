/*
 * One page of clause interpretation results: total count, matched items and the keyword the server
 * searched with.
 */
package cn.fenvemex.http.api.law_paraphrase;

import java.util.List;

/**
 * LawParaphraseSearchResp
 */
public class LawParaphraseSearchResp {
    public int total;
    public List<ResultItem> resultitem;
    public String searchtype;//搜索关键字

    public static class ResultItem {
        public String gid;
        public String title;
        public String complete_title;
        public String shixiao;              // 有效性
        /**
         * Each item carries two lists of clause type strings.
         */
        public List<String> flsytypelist;
        public List<String> flsytypelists;

    }
}
