/*
 * Adds this search type's keys after the shared filters. gjbh, date_b, fdate_e and ffile become
 * text filters. libid, sort_id, shixiao_id and fdep_id become id/name filters, in that order.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律文书解析高级筛选条件
 */
public class LawDocumentsParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseTextField(content, checkedFilters,  "gjbh", SearchFilterFieldEnum.wenShuBianHao);
        // The range start is read from date_b and its end from fdate_e, so both keys must match
        // what was saved for the range to come back.
        parseTextField(content, checkedFilters,  "date_b", SearchFilterFieldEnum.gongBuDateStart);
        parseTextField(content, checkedFilters,  "fdate_e", SearchFilterFieldEnum.gongBuDateEnd);
        parseTextField(content, checkedFilters,  "ffile", SearchFilterFieldEnum.gongBuWenJian);
        parseArrField(content, checkedFilters, "libid", SearchFilterFieldEnum.faLvWenShuYangShi);
        parseArrField(content, checkedFilters, "sort_id", SearchFilterFieldEnum.wenShuLeiBie);
        parseArrField(content, checkedFilters, "shixiao_id", SearchFilterFieldEnum.shiXiaoXing);
        parseArrField(content, checkedFilters, "fdep_id", SearchFilterFieldEnum.gongBuJiGuan);
        return checkedFilters;
    }

}
