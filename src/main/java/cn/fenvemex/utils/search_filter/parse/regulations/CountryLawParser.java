/*
 * Maps the JSON keys of a saved national-law search to filter fields for parseOther, returning
 * them as a list in call order. The fwzh key and the _b/_e halves of the fdate and sdate ranges
 * are read as text fields, and the four _id keys are read as array fields.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  中华人民共和国法律Parser
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.CountryLawParser
 */
public class CountryLawParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseTextField(rootObj, filterList, "fwzh", SearchFilterFieldEnum.wenHao);
        // Each date range arrives as a _b start key and an _e end key, read as two separate
        // filters.
        parseTextField(rootObj, filterList, "fdate_b", SearchFilterFieldEnum.gongBuDateStart);
        parseTextField(rootObj, filterList, "fdate_e", SearchFilterFieldEnum.gongBuDateEnd);

        parseTextField(rootObj, filterList, "sdate_b", SearchFilterFieldEnum.shiShiDateStart);
        parseTextField(rootObj, filterList, "sdate_e", SearchFilterFieldEnum.shiShiDateEnd);

        parseArrField(rootObj, filterList, "xiaoli_id", SearchFilterFieldEnum.xiaoLiDengJi);
        parseArrField(rootObj, filterList, "sort_id", SearchFilterFieldEnum.zhuTiFenLei);
        parseArrField(rootObj, filterList, "fdep_id", SearchFilterFieldEnum.dingZhiJiGuan);
        parseArrField(rootObj, filterList, "shixiao_id", SearchFilterFieldEnum.shiXiaoXing);
        return filterList;
    }
}
