/*
 * Supplies parseOther for the legal-interpretation search: fdep_id is read as an array field, and
 * the fdate_b start and fdate_e end of the publish range as two separate text fields. The mapping
 * matches LegislativeInfoParser key for key, so a change to one may need to be made in the other
 * as well.
 */
package cn.fenvemex.utils.search_filter.parse.regulations;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  法律解释
 * 类全称： cn.fenvemex.utils.search_filter.parse.regulations.JudicialInfoParser
 */
public class JudicialInfoParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        parseArrField(rootObj, filterList, "fdep_id", SearchFilterFieldEnum.gongBuJiGuan);
        parseTextField(rootObj, filterList, "fdate_b", SearchFilterFieldEnum.gongBuDateStart);
        parseTextField(rootObj, filterList, "fdate_e", SearchFilterFieldEnum.gongBuDateEnd);
        return filterList;
    }
}
