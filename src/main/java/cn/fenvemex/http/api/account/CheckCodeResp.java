/*
 * Reply data of checkCode, holding only the codeSign string from the server.
 */
package cn.fenvemex.http.api.account;

public class CheckCodeResp {
    public String codeSign;
}
