/*
 * JSON model for one page of book search results: a total, a page size, searchtype, and two
 * ResultItem lists. searchtype tells whether the hits are catalogue (0) or content (1) matches. In
 * the sample, searchtype 1 puts its hits in resultneirong and leaves resultmulu empty.
 */
package cn.fenvemex.http.api.book;

import cn.fenvemex.http.resp.KeyValue;

import java.util.List;

public class BookSearchResp {

    /**
     * total : 121
     * pagesize : 1
     * searchtype : 1
     * resultmulu : []
     * resultneirong : [{"book_id":"13399086","book_title":"律海导航——法律职业进入手册","publish_dh":[{"id":"00101","value":"法律知识\u3001政策宣传和法律法规"}],"publish_date":"20100801","tushu_miaoshu":"　　《律海导航——法律职业进入手册》由中国政法大学出版社于2010.8出版。","fengmian_pic_path":"cf_net_data/cf_img/fltsbook_img/13399086.gif","state":"出版","read_power":"2","page_all_num":"88","int_sort_num":64,"read_num_count":8,"isfavorite":false,"txt_pic":"0"}]
     */

    public int total;
    public int pagesize;
    /**
     * 搜索数据类型
     * <br/>
     * 0 目录数据
     * <br/>
     * 1 内容数据
     */
    public String searchtype;

    public List<ResultItem> resultmulu;
    public List<ResultItem> resultneirong;

    /**
     * ResultItem is also what BookDetailResp.FileInfo.asAdapterItem builds, so detail lists and
     * search lists share one item type.
     */
    public static class ResultItem {

        public String book_id;
        public String book_title;
        public String book_author;
        public String fengmian_pic_path;
        public String publish_date;
        public String tushu_miaoshu;
        /**
         * These are category id/value pairs, as in BookDetailResp.
         */
        public List<KeyValue> publish_dh;
        public String state;
        /**
         * 0：无权限，1：部分咨询，2：默认全套，
         */
        public String read_power;
        public String txt_pic;
    }
}
