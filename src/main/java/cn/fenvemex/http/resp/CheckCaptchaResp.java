/*
 * Plain reply model whose one public field Gson fills from the JSON reply.
 */
package cn.fenvemex.http.resp;

/**
 * Reply of user/checkCaptcha. ck is sent back with the SMS or email code in the next request.
 */
public class CheckCaptchaResp {
    public String ck;
}
