/*
 * One saved retrieval record, with its title, search library, URL, JSON query and result count as
 * strings, plus a list of Label entries attached to the record.
 */
package cn.fenvemex.entity;

import cn.fenvemex.enumeration.LibEnum;

import java.util.List;

public class RetrievalItem {
    public String id;
    public String source;
    public String search_record_title;
    public String add_time;
    public String search_lib;
    public String search_url;
    public String search_json;
    public String search_resultnum;
    public String search_time;
    public String search_json_custom;
    public List<Label> label;

    public static class Label {
        public String id;
        public String search_record_id;
        public String search_record_label;
        public String create_time;
        public String is_del;
    }

    /**
     * Converts the search_lib string into a LibEnum through LibEnum.valueLibOf; what an unknown
     * value yields depends on that method.
     */
    public LibEnum getLib() {
        return LibEnum.valueLibOf(search_lib);
    }
}
