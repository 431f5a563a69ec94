/*
 * JSON model for the topic index. An outer resultlist object wraps an inner resultlist array of
 * Items, so callers read resultlist.resultlist.
 */
package cn.fenvemex.http.api.book;

import java.util.List;

public class BookSearchZtIndexResp {

    public ResultList resultlist;

    public static class ResultList {

        public List<Item> resultlist;
    }

    public static class Item {

        /**
         * zt_name : 劳模精神专题导读
         * zt_bigpic : cf_img/flts/ztimg/皮肤-专题背景.jpg
         * zt_smallpic : cf_img/flts/ztimg/部分点儿.png
         * zt_id : Fenvemex_003
         * zt_type : 0
         */

        private String zt_name;
        public String zt_bigpic;
        public String zt_smallpic;
        public String zt_id;
        public String zt_type;
        public String sort_num;
        public String createtime;
        public String is_del;
        public String zt_intro; // 图书专题介绍|时报专题介绍

        /**
         * zt_name is private, so this getter is the only way other classes read a topic's display
         * name.
         */
        public String getShowName() {
            return zt_name;
        }
    }
}
