/*
 * Holds one note record as plain public fields. Every value, including times, flags and the sort
 * order, is kept as a String, and the class has no behavior, so callers parse or compare these
 * texts themselves.
 */
package cn.fenvemex.entity;

public class NoteItem {
	public String add_time;
	public String content_url;
	public String end_date;
	public String file_comefrom;
	public String gid;
	public String id;
	public String is_del;
	public String note_type;
	public String notes_content;
	public String notes_sort;
	public String notes_tab;
	public String notes_title;
	public String recommand_tab;
	public String start_date;
	public String state;
	public String table_name;
	public String update_time;
	public String user_id;
	public String user_opinion;
}
