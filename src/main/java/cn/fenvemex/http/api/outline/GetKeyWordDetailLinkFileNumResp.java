/*
 * Carries linked-file counts for a keyword: an IdName list plus left-side entries giving each
 * lib's count as a string, its parent lib and a style key.
 */
package cn.fenvemex.http.api.outline;

import cn.fenvemex.http.resp.IdName;

import java.util.List;

public class GetKeyWordDetailLinkFileNumResp {

    public List<IdName> resulthtml;
    public List<LeftListItem> leftlist;

    public static class LeftListItem {
        /**
         * 类型
         */
        public String lib;

        /**
         * 数量
         */
        public String total;
        /**
         * 上级类型
         */
        public String parentlib;

        /**
         * 样式类型
         */
        public String css;

        public String libname;
    }
}
