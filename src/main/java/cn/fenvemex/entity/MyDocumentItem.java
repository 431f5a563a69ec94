/*
 * Plain record of one saved document: ids, title, creation time, content and source.
 */
package cn.fenvemex.entity;

public class MyDocumentItem {
    public String id;
    public String gid;
    public String flws_title;
    public String create_time;
    public String flws_context;
    public String come_from;
}
