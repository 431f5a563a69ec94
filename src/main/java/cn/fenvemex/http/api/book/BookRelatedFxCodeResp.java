package cn.fenvemex.http.api.book;

import cn.fenvemex.http.resp.IdValue;

import com.duxl.baselib.utils.NullUtils;

import java.util.List;

/**
 * The list key is spelled resulList, and it must match the JSON as written.
 */
public class BookRelatedFxCodeResp {

    public List<Item> resulList;

    public static class Item {

        public String keyword_id;
        public String dh_parent;
        public String fenvemex_code;
        public String keyword;
        public String keyword_id_parent;
        public String keyword_description;
        public String keyword_path;
        public String dh;

        /**
         * The id is keyword_id, and the label is fenvemex_code and keyword joined by one space, e.g.
         * "A1" and "X" give "A1 X".
         */
        public IdValue asIdValue() {
            return new IdValue(keyword_id, NullUtils.format(fenvemex_code) + " " + NullUtils.format(keyword));
        }
    }
}
