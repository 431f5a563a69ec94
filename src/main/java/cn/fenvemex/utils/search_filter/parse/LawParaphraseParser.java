/*
 * Reads the libid, sort_id, fdep_id and shixiao_id arrays of a saved search, turning each element
 * into an id/name filter in that order. It adds no text fields beyond the shared ones.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 法条释义解析高级筛选条件
 */
public class LawParaphraseParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseArrField(content, checkedFilters, "libid", SearchFilterFieldEnum.faTiaoShiYi);
        parseArrField(content, checkedFilters, "sort_id", SearchFilterFieldEnum.zhuTiFenLei);
        parseArrField(content, checkedFilters, "fdep_id", SearchFilterFieldEnum.dingZhiJiGuan);
        parseArrField(content, checkedFilters,"shixiao_id", SearchFilterFieldEnum.shiXiaoXing);
        return checkedFilters;
    }

}
