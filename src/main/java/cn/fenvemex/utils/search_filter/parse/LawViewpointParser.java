/*
 * Reads this search type's keys. zuozhe_name, zhubian and the bcdate/ecdate pair become text
 * filters, while libid, sort_id, flsy_recommend and chuban_year become id/name filters. bcdate and
 * ecdate fill the same date fields that BookListParser fills from sdate_b and sdate_e.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律观点解析高级筛选条件
 */
public class LawViewpointParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseTextField(content, checkedFilters, "zuozhe_name", SearchFilterFieldEnum.zuoZhe);
        parseTextField(content, checkedFilters,  "zhubian", SearchFilterFieldEnum.zhuBian);
        parseTextField(content, checkedFilters,  "bcdate", SearchFilterFieldEnum.chuBanDateStart);
        parseTextField(content, checkedFilters,  "ecdate", SearchFilterFieldEnum.chuBanDateEnd);
        parseArrField(content, checkedFilters, "libid", SearchFilterFieldEnum.guanDianLeiXing);
        parseArrField(content, checkedFilters, "sort_id", SearchFilterFieldEnum.faXueFenLei);
        parseArrField(content, checkedFilters, "flsy_recommend", SearchFilterFieldEnum.laiYuan);
        parseArrField(content, checkedFilters, "chuban_year", SearchFilterFieldEnum.nianFen);
        return checkedFilters;
    }

}
