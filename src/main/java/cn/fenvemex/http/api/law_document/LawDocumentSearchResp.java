/*
 * One page of legal document search results: the total hit count and the matched items, each with
 * an id, short and full titles and attribute text.
 */
package cn.fenvemex.http.api.law_document;

import java.util.List;

/**
 * LawDocumentSearchResp
 */
public class LawDocumentSearchResp {
    public int total;
    public List<ResultItem> resultitem;

    public static class ResultItem{
        public String gid;
        public String title;
        public String complete_title;
        public String attr;
    }
}
