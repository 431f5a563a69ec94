/*
 * Feedback body sent by Api.feedback.
 */
package cn.fenvemex.http.api.other;

//意见反馈
public class SuggestionsReq {

    public String userTel, userName, userEmail, errorDesc, errorType, errorPrintscreen,
            gid, //章节gid
            articlelib;//文章库

    /**
     * Final and initialized here, so every instance reports android as its origin.
     */
    public final String originType = "android";
}
