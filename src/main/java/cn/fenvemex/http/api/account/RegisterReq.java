/*
 * Body for register; comefrom starts as "android", so every request sends it unless a caller
 * overwrites it.
 */
package cn.fenvemex.http.api.account;

public class RegisterReq {

    public String userName ;
    public String userPassword ;
    public String userWwPassword ;
    public String realName ;
    public String email ;
    public String mobile ;
    public String mobileCode ;
    public String verifyCode ;


    public String comefrom = "android";
}
