/*
 * Serializable record of one note's ids, type, source, title, content, opinion, url, state and
 * timestamps, with every field kept as a string, including isDel.
 */
package cn.fenvemex.entity;

import java.io.Serializable;

public class NoteDetailItem implements Serializable {
    public String id;
    public String tableName;
    public String userId;
    public String noteType;
    public String fileComefrom;
    public String notesTitle;
    public String notesContent;
    public String userOpinion;
    public String contentUrl;
    public String gid;
    public String state;
    public String addTime;
    public String updateTime;
    public String isDel;
}
