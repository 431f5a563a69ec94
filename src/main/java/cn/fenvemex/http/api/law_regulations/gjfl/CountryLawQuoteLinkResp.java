/*
 * Wraps the citation-link response, whose linklist field arrives as a JSON string rather than a
 * nested object. getList parses that string with Gson into LinkListObject and returns its items.
 */
package cn.fenvemex.http.api.law_regulations.gjfl;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.gson.Gson;

import java.util.List;

public class CountryLawQuoteLinkResp {
    /**
     * {"linklist":[{"gid":"845cca4e-5873-43a7-a668-029610f13b97"}, ...]}
     */
    private String linklist;

    /**
     * Returns null in three cases: when linklist is empty, when parsing throws (the exception is
     * only printed), and when the parsed JSON has no linklist key. Callers must therefore
     * null-check the result.
     */
    public List<LinkListObject.LinkListItem> getList() {
        if (EmptyUtils.isNotEmpty(linklist)) {
            try {
                Gson gson = new Gson();
                LinkListObject linkListObject = gson.fromJson(linklist, LinkListObject.class);
                return linkListObject.linklist;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class LinkListObject {
        private List<LinkListItem> linklist;

        public static class LinkListItem {
            public String gid;
            public String tubiaourl;
            public String tiao;
            public String fulltext_html;
            public String count_html;
        }
    }
}
