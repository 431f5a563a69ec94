/*
 * Plain record of one notice: id, times, sort, title and content.
 */
package cn.fenvemex.entity;

public class InfoEntity {
    public String id;
    public String add_time;
    public String update_time;
    public String inform_sort;
    public String inform_content;
    public String inform_title;
}
