/*
 * Supplies parseOther for the Hong Kong law search; the only key read is sort_id, taken as an
 * array field into fenLei_hk, so no other key of the saved JSON reaches the returned list.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  香港法律Parser
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.HongkongParser
 */
public class HongkongParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseArrField(rootObj, filterList, "sort_id", SearchFilterFieldEnum.fenLei_hk);
        return filterList;
    }
}
