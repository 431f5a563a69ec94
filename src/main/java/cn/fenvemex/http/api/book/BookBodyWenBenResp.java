/*
 * JSON model for text content: a list of items, each holding an HTML fragment.
 */
package cn.fenvemex.http.api.book;

import java.util.List;

public class BookBodyWenBenResp {

    /**
     * fulltext : <h4><p>第一款&nbsp; <span class="selectkeyword">拒绝签订</span>劳动合同双倍工资</p></h4>
     */

    public List<Item> fltscontentinfo;

    public static class Item {
        public String fulltext;
    }
}
