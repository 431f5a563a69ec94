/*
 * Supplies parseOther for the local-regulations search with the same nine key-to-field pairs, in
 * the same order, as CountryLawParser. fwzh and the fdate and sdate start/end keys are read as
 * text fields, then the four _id keys as array fields. The returned list follows this call order.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  地方法规Parser
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.LocalRegulationsParser
 */
public class LocalRegulationsParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseTextField(rootObj, filterList, "fwzh", SearchFilterFieldEnum.wenHao);
        // fdate_b and fdate_e are the two ends of one date range, but each becomes its own filter.
        parseTextField(rootObj, filterList, "fdate_b", SearchFilterFieldEnum.gongBuDateStart);
        parseTextField(rootObj, filterList, "fdate_e", SearchFilterFieldEnum.gongBuDateEnd);

        parseTextField(rootObj, filterList, "sdate_b", SearchFilterFieldEnum.shiShiDateStart);
        parseTextField(rootObj, filterList, "sdate_e", SearchFilterFieldEnum.shiShiDateEnd);

        parseArrField(rootObj, filterList, "xiaoli_id", SearchFilterFieldEnum.xiaoLiDengJi);
        parseArrField(rootObj, filterList, "sort_id", SearchFilterFieldEnum.zhuTiFenLei);
        parseArrField(rootObj, filterList, "fdep_id", SearchFilterFieldEnum.dingZhiJiGuan); // 公布（定制）机关
        parseArrField(rootObj, filterList, "shixiao_id", SearchFilterFieldEnum.shiXiaoXing);
        return filterList;
    }
}
