/*
 * JSON model for a book's text table of contents: a total and a flat list of entries. Each entry's
 * title_level shows its nesting depth.
 */
package cn.fenvemex.http.api.book;

import java.util.List;

public class BookMuLuWenBenResp {

    /**
     * total : 21
     * fltsmuluinfo : [{"gid":"APS_cf_13399092_mulu0","title":"一、择业篇","title_level":0},{"gid":"APS_cf_13399092_mulu1","title":"1.拒绝签订劳动合同双倍工资","title_level":1}]
     */

    public int total;
    public List<MuLuItem> fltsmuluinfo;

    public static class MuLuItem {
        /**
         * gid : APS_cf_13399092_mulu0
         * title : 一、择业篇
         * title_level : 0
         */

        public String gid;
        public String title;
        /**
         * In the sample, 0 marks a top-level heading such as "一、择业篇", and 1 marks an entry beneath
         * it.
         */
        public int title_level;
    }
}
