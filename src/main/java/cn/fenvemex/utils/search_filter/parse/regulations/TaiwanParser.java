/*
 * Supplies parseOther for the Taiwan law search with a single mapping, the sort_id key read as an
 * array field into leiBie_tw, so no other key of the saved JSON reaches the returned list.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  台湾法律Parser
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.TaiwanParser
 */
public class TaiwanParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseArrField(rootObj, filterList, "sort_id", SearchFilterFieldEnum.leiBie_tw);
        return filterList;
    }
}
