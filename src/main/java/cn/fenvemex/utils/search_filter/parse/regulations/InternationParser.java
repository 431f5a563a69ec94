/*
 * Supplies parseOther for the international-treaty search, reading three array keys, fdep_id,
 * zhonglei_id and sort_id, into treaty filter fields. The same fdep_id and sort_id keys map to
 * different fields in the other regulation parsers, so the key-to-field pairing is specific to
 * this parser.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  国际条约Parser
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.InternationParser
 */
public class InternationParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseArrField(rootObj, filterList, "fdep_id", SearchFilterFieldEnum.diYueFang);
        parseArrField(rootObj, filterList, "zhonglei_id", SearchFilterFieldEnum.tiaoYueLeiBie);
        parseArrField(rootObj, filterList, "sort_id", SearchFilterFieldEnum.tiaoYueLingYu);
        return filterList;
    }
}
