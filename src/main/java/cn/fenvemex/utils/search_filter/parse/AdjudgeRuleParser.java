/*
 * Adds this search type's extra fields to the filters that BaseSearchFilterParser.parse has
 * already read. The order of the calls sets the order of the result list. Most keys are id/name
 * arrays, dangshr is plain text, and addpc is an object used as a flag.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁判规则解析高级筛选条件
 */
public class AdjudgeRuleParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseArrField(content, checkedFilters, "badfactor_id", SearchFilterFieldEnum.buLiYinShu);
        parseArrField(content, checkedFilters, "comefrom_id", SearchFilterFieldEnum.laiYuan);
        parseArrField(content, checkedFilters, "casesort_id", SearchFilterFieldEnum.anJianLeiBie);
        try {
            // addpc must be an object whose value is "01" for the fixed 附带民事赔偿 filter to be added
            // with a null id. Any other value adds nothing. A non-object addpc throws, which is
            // caught here so the fields after it are still read.
            if (content.has("addpc") && "01".equals(getString(content.getAsJsonObject("addpc"), "value"))) {
                checkedFilters.add(new CheckedFilter(null, "附带民事赔偿", SearchFilterFieldEnum.fuDaiMinShiPeiChang));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parseArrField(content, checkedFilters, "organ_id", SearchFilterFieldEnum.gongSuJiGuan);
        parseTextField(content, checkedFilters,"dangshr", SearchFilterFieldEnum.dangShiRen);
        parseArrField(content, checkedFilters, "libid", SearchFilterFieldEnum.caiPanGuiZe);
        parseArrField(content, checkedFilters,"sort_id", SearchFilterFieldEnum.anYou);
        parseArrField(content, checkedFilters,"slcx_id", SearchFilterFieldEnum.shenLiChenXu);
        parseArrField(content, checkedFilters,"result_id", SearchFilterFieldEnum.caiPanJieGuo);
        parseArrField(content, checkedFilters,"xingfa_id", SearchFilterFieldEnum.xingFa);
        return checkedFilters;
    }

}
