package cn.fenvemex.http.api.outline;

import cn.fenvemex.http.resp.IdValue;

import com.duxl.baselib.utils.NullUtils;

import java.util.List;

public class GetKeywordSearchResultResp {

    public int total;
    public List<Item> resulthtml;

    public static class Item {

        public String keyword_id;
        public String keyword;
        public String FirstkeywordId;
        public String fenvemex_code;
        public String keyword_description;
        public String img;
        public String dh;

        /**
         * Pairs keyword_id with the label "fenvemex_code keyword". Both parts go through
         * NullUtils.format, and the space is always present.
         */
        public IdValue asIdValue(){
            return new IdValue(keyword_id,NullUtils.format(fenvemex_code)+" "+NullUtils.format(keyword));
        }
    }
}
