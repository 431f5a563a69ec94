/*
 * One search history entry holding keyword, library, URL, time and result count as strings.
 */
package cn.fenvemex.entity;

public class SearchHistoryItem {
    public String search_resultnum;
    public String search_url;
    public String keyword;
    public String search_time;
    public String source;
    public String id;
    public String search_lib;
}
