/*
 * Models one page of files linked to a keyword: the overall total and the items on this page.
 */
package cn.fenvemex.http.api.outline;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetKeyWordDetailLinkFileListResp {

    public int total;
    public List<Item> list;

    public static class Item {

        public String id;
        public String type;

        public String keywordinfo;
        public String css;
        /**
         * Gson reads this from either the camel-case key or its all-lowercase alternate.
         */
        @SerializedName(value = "fltsNeiRongTitle", alternate = {"fltsneirongtitle"})
        public String fltsNeiRongTitle;
        public String title;
        public String intro;
        public String stroreingkey;
        public String url;
        public String urlparams;

        /**
         * Both spellings of the book name key are accepted; if a reply holds both, Gson keeps the
         * one it reads last.
         */
        @SerializedName(value = "bookName", alternate = {"BooKName"})
        public String bookName;
    }


}
