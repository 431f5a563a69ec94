/*
 * Plain data holder for account fields: realName, mobilelogin, userName and uid.
 */
package cn.fenvemex.entity;

public class AccountEntity {
    public String realName;
    public String mobilelogin;
    public String userName;
    public String uid;
}
