/*
 * Reads this search type's keys into filters. sort_id and publish become id/name filters, while
 * author, isbn, congshu and the sdate_b/sdate_e pair become text filters. The two dates are kept
 * exactly as stored, with no check on their order or format.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书解析筛选参数
 */
public class BookListParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseArrField(content, checkedFilters, "sort_id", SearchFilterFieldEnum.tuShuLeiBie);
        parseTextField(content, checkedFilters,"author", SearchFilterFieldEnum.zuoZhe);
        parseTextField(content, checkedFilters,"isbn", SearchFilterFieldEnum.isbn);
        parseTextField(content, checkedFilters,"congshu", SearchFilterFieldEnum.congShu);
        parseArrField(content, checkedFilters,"publish", SearchFilterFieldEnum.chuBanShe);
        parseTextField(content, checkedFilters,"sdate_b", SearchFilterFieldEnum.chuBanDateStart);
        parseTextField(content, checkedFilters,"sdate_e", SearchFilterFieldEnum.chuBanDateEnd);
        return checkedFilters;
    }

}
