/*
 * JSON model for the original-page table of contents: a total, the page range minPage to maxPage,
 * a pagecha value, and entries that each give their start page.
 */
package cn.fenvemex.http.api.book;

import java.util.List;

public class BookMuLuYuanBanResp {

    /**
     * total : 9
     * fltsyuanbanmuluinfo : [{"gid":"APS_cf_999226_yuanban_page_min","title":"封面","page_num_begin":0},{"gid":"APS_cf_999226_yuanban_page_min","title":"009","page_num_begin":9}]
     * minPage : 0
     * maxPage : 97
     * pagecha : 89
     */

    public int total;
    public int minPage;
    public int maxPage;
    public int pagecha;
    public List<MuLuItem> fltsyuanbanmuluinfo;

    public static class MuLuItem {
        /**
         * gid : APS_cf_999226_yuanban_page_min
         * title : 封面
         * page_num_begin : 0
         */

        public String gid;
        public String title;
        /**
         * The sample pairs the cover with 0, which there equals minPage, and title 009 with 9.
         */
        public int page_num_begin;
    }
}
