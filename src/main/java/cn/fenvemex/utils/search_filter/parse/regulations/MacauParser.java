/*
 * Supplies parseOther for the Macau law search, reading only the fcourt_id key as an array field
 * into fenLei_am, unlike the Hong Kong and Taiwan parsers, which read sort_id.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  澳门法律Parser
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.MacauParser
 */
public class MacauParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseArrField(rootObj, filterList, "fcourt_id", SearchFilterFieldEnum.fenLei_am);
        return filterList;
    }
}
