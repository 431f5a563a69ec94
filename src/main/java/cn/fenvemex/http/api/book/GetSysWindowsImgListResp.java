package cn.fenvemex.http.api.book;

/**
 * Every field is a String, including id and the flags.
 */
public class GetSysWindowsImgListResp {

    /**
     * id : 1
     * title : 首页开屏页面引导图
     * contentUrl : -1
     * imgType : 3
     * isDel : N
     * isUse : N
     * startDate : 20180402
     * endDate : 2018040204
     * createDate : 20180402173757
     * createUserId : 1233
     * modifyDate : 20180424141626
     * modifyUserId : 1233
     */

    public String id;
    public String title;
    public String imgUrl;
    public String contentUrl;
    public String imgType;
    public String isDel;
    public String isUse;
    /**
     * Date values can differ in length, 8 digits against 10 in the sample, so one fixed parse
     * pattern may not fit both.
     */
    public String startDate;
    public String endDate;
    public String createDate;
    public String createUserId;
    public String modifyDate;
    public String modifyUserId;
}
