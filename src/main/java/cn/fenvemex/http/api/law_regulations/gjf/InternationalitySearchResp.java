/*
 * One page of international treaty search results. Each item maps itself onto the child row type
 * that the treaty list screen displays.
 */
package cn.fenvemex.http.api.law_regulations.gjf;

import cn.fenvemex.view.activity.home.regulations.sub.internationality.InternationalityActivity;

import java.util.List;

/**
 * InternationalitySearchResp
 */
public class InternationalitySearchResp {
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
         * Copies gid, title as text and attr as content into a new child row; complete_title is
         * not used.
         */
        public InternationalityActivity.InternationalityItem.Child asAdapterItem() {
            InternationalityActivity.InternationalityItem.Child child = new InternationalityActivity.InternationalityItem.Child();
            child.gid = gid;
            child.text = title;
            child.content = attr;
            return child;
        }
    }
}
