/*
 * One page of local regulation search results with total count, page size and search keyword. Each
 * result item can turn itself into the child row used by the local regulations list screen.
 */
package cn.fenvemex.http.api.law_regulations.dffl;

import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsActivity;

import java.util.List;

/**
 * LocalRegulationsZyflSearchResp
 */
public class LocalRegulationsZyflSearchResp {

    public int total;
    public String searchtype;
    public int pagesize;
    public List<ResultItem> resultitem;

    public static class ResultItem {
        public String gid;
        public String title;
        public String complete_title;
        public String attr;
        public String shixiao;

        /**
         * Copies gid, title as text, shixiao and attr as content into a new child row.
         * complete_title is not carried over, so the row shows the short title.
         */
        public LocalRegulationsActivity.LocalRegulationsItem.Child asAdapterItem() {
            LocalRegulationsActivity.LocalRegulationsItem.Child child = new LocalRegulationsActivity.LocalRegulationsItem.Child();
            child.gid = gid;
            child.text = title;
            child.shixiao = shixiao;
            child.content = attr;
            return child;
        }
    }
}
