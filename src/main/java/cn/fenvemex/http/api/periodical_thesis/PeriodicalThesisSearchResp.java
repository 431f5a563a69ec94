/*
 * Models one page of search results: a total, a search type, and items that also carry a local
 * expandElement state initialised to None.
 */
package cn.fenvemex.http.api.periodical_thesis;

import com.duxl.baselib.utils.NullUtils;

import java.util.List;

public class PeriodicalThesisSearchResp {

    public int total;
    public String searchtype;
    public List<ResultItem> resultitem;

    public static class ResultItem {
        public String complete_title;
        public String title;
        public String author;
        public String keyword_cn;
        public String zhaiyao;// 摘要
        public String qihao_id;
        public String attr;
        public String gid;// 全文gid
        public ExpandElement expandElement = ExpandElement.None;

        public enum ExpandElement {
            None,
            Summary,
            Keyword
        }

        /**
         * Each ';' or full-width '；' and any whitespace after it becomes two ideographic spaces,
         * so "a; b；c" turns into a, two U+3000, b, two U+3000, c.
         */
        public String getFormatKeyword() {
            return NullUtils.format(keyword_cn).toString().replaceAll("[;；]\\s*", "\u3000\u3000");
        }
    }
}
