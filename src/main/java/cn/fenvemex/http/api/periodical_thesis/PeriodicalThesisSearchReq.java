/*
 * Extends CommonSearchReq with this search's own filters, including a flag held as the string
 * value of a PeriodicalThesisLeftFlagEnum.
 */
package cn.fenvemex.http.api.periodical_thesis;

import cn.fenvemex.enumeration.PeriodicalThesisLeftFlagEnum;
import cn.fenvemex.http.req.CommonSearchReq;

import java.io.Serializable;

public class PeriodicalThesisSearchReq extends CommonSearchReq implements Serializable {
    public String flag;
    public String key_word;//内容描述——关键词
    public String zuozhe_name;//作者——作者名字
    public String zuozhe_dw; //作者——工作单位
    public String qk_qh; //期号
    public String year;
    public String qk_id;

    /**
     * Stores only the enum's value string; a null argument throws NullPointerException.
     */
    public void setFlag(PeriodicalThesisLeftFlagEnum flagEnum) {
        this.flag = flagEnum.value;
    }
}
