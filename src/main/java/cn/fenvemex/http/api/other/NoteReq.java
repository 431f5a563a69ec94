/*
 * Field holder for the note body sent by Api.addUserNotes; every value, including note_type, is a
 * string.
 */
package cn.fenvemex.http.api.other;

//添加笔记
public class NoteReq {
    public String gid;
    public String user_opinion;
    public String notes_title;
    public String notes_content;
    public String content_url;
    public String table_name;
    public String note_type;
    public String file_comefrom;
}
