/*
 * Browse history record; getLib converts the raw lib string to a LibEnum through
 * LibEnum.valueLibOf.
 */
package cn.fenvemex.entity;

import cn.fenvemex.enumeration.LibEnum;

public class BrowseHistoryItem {
    public String submitdate;
    public String id;
    public String title;
    public String gid;
    public String lib;

    public LibEnum getLib() {
        return LibEnum.valueLibOf(lib);
    }
}
