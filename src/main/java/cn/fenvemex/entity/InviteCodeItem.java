/*
 * Plain record of an invite code with its libs and use date.
 */
package cn.fenvemex.entity;

public class InviteCodeItem {
    public String id;
    public String invite_code;
    public String libs;
    public String use_date;
}
