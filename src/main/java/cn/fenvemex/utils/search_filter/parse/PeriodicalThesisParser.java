/*
 * Turns the type-specific keys of a saved search into filters. zuozhe_name, zuozhe_dw, key_word
 * and qk_qh become text filters, and libid, qk_id, sort_id and year become id/name arrays.
 * zuozhe_name fills the same zuoZhe field as in LawViewpointParser.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊论文解析高级筛选条件
 */
public class PeriodicalThesisParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseTextField(content,checkedFilters, "zuozhe_name", SearchFilterFieldEnum.zuoZhe);
        parseTextField(content, checkedFilters, "zuozhe_dw", SearchFilterFieldEnum.zuoZheDanWei);
        // key_word is a separate text filter, distinct from the shared keyword key that the base
        // parse reads.
        parseTextField(content, checkedFilters, "key_word", SearchFilterFieldEnum.guanJianCi);
        parseTextField(content, checkedFilters, "qk_qh", SearchFilterFieldEnum.qiHao);
        parseArrField(content, checkedFilters, "libid", SearchFilterFieldEnum.qiKan);
        parseArrField(content, checkedFilters, "qk_id", SearchFilterFieldEnum.qiKanName);
        parseArrField(content, checkedFilters, "sort_id", SearchFilterFieldEnum.xueKeFenLei);
        parseArrField(content, checkedFilters,  "year", SearchFilterFieldEnum.qiKanNianFen);
        return checkedFilters;
    }

}
