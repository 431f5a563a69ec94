/*
 * Reply of getImgVerify, carrying the captcha image and its key as strings.
 */
package cn.fenvemex.http.api.account;

public class VerifyResp {

    public String captchaImg;
    public String captchaKey;
}
