/*
 * Plain record of one collected item: its url, title, time, gid and lib.
 */
package cn.fenvemex.entity;

public class CollectItem {
    public String id;
    public String collection_url;
    public String collection_title;
    public String collection_time;
    public String collection_gid;
    public String collection_lib;
}
