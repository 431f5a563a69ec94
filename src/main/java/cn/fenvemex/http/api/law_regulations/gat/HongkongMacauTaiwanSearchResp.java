/*
 * One page of Hong Kong, Macau and Taiwan law results. Each item converts itself into a child row
 * for the list screen that shows them.
 */
package cn.fenvemex.http.api.law_regulations.gat;

import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;

import java.util.List;

/**
 * HongkongMacauTaiwanSearchResp
 */
public class HongkongMacauTaiwanSearchResp {
    public int total;
    public String searchtype;
    public int pagesize;
    public List<ResultItem> resultitem;

    public static class ResultItem {
        public String gid;
        public String title;
        public String complete_title;
        public String attr;

        /**
         * Copies gid, title as text and attr as content into a new child row. Unlike the local
         * regulations row, it sets no validity and drops complete_title.
         */
        public HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child asAdapterItem() {
            HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child child = new HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem.Child();
            child.gid = gid;
            child.text = title;
            child.content = attr;
            return child;
        }
    }
}
