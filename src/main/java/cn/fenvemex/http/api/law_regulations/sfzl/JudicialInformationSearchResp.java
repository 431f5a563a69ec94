/*
 * Models a page of judicial-material search hits. Each ResultItem converts itself into the row
 * type defined inside JudicialInformationActivity, carrying only gid, title and the summary.
 */
package cn.fenvemex.http.api.law_regulations.sfzl;

import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.JudicialInformationActivity;

import java.util.List;

// 司法资料的搜索结果
public class JudicialInformationSearchResp {
    /**
     * 总数量
     */
    public int total;
    // 返回条目大小
    public int pagesize;
    // 搜索方式类型
    public String searchtype;
    // 返回的数据，条目数量为pagesize
    public List<ResultItem> resultitem;

    public static class ResultItem {
        /**
         * 数据编号，用于搜索每个司法资料的具体内容
         */
        public String gid;
        /**
         * 名称
         */
        public String title;

        /**
         * 数据摘要
         */
        public String attr;
        /**
         * 完整司法资料名
         */
        public String complete_title;

        /**
         * Copies just three fields into a new child. complete_title is not carried over, so the
         * row receives the short title, and null fields are passed through unchanged.
         */
        public JudicialInformationActivity.JudicialInformationItem.Child asAdapterItem() {
            JudicialInformationActivity.JudicialInformationItem.Child child = new JudicialInformationActivity.JudicialInformationItem.Child();
            child.gid = gid;
            child.text = title;
            child.content = attr;
            return child;
        }
    }
}
