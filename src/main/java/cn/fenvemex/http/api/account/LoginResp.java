/*
 * Serializable login reply shared by every login and bind-with-mobile endpoint.
 */
package cn.fenvemex.http.api.account;

import java.io.Serializable;

public class LoginResp implements Serializable {

    public String token;
    public String name;
    public String loginType;
    public boolean isExist;
    public boolean utype;
}
