/*
 * One permission entry for a library, with its name, URLs, start and end times and sort number as
 * strings.
 */
package cn.fenvemex.entity;

public class UserPowerItem {
    public String lib;
    public String end_time;
    public String sort_num;
    public String start_time;
    public String name;
    public String content_url;
    public String url;
    public String _show;
}
