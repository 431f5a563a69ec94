/*
 * Turns a saved search-filter JSON string into a SearchParam for the 天同码 search screen. parse
 * decodes the string with Gson and maps the key, title and stitle keys. It then sets the advance
 * flag and appends whatever parseOther returns, so checkedFilters holds those three text fields
 * first and the case-specific fields after them. parseOther pairs each remaining JSON key with its
 * SearchFilterFieldEnum through the base class's parseTextField and parseArrField helpers.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 天同码
 * 类全称：cn.fenvemex.utils.search_filter.parse.TianTongMaParser
 */
public class TianTongMaParser extends BaseSearchFilterParser {

    @Override
    public BaseAdvanceSearchActivity.SearchParam parse(String searchFilters) {
        // A null or empty input skips all parsing, and this object is returned as constructed,
        // with isAdvance left at its default.
        BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
        if (EmptyUtils.isNotEmpty(searchFilters)) {
            // The filter string can arrive with quotes escaped as &quot;, which Gson cannot parse;
            // they are turned back into plain quotes first.
            String filters = searchFilters.replace("&quot;", "\"");
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
            JsonObject rootObj = new Gson().fromJson(filters, JsonObject.class);
            parseTextField(rootObj, searchParam.checkedFilters, "key", SearchFilterFieldEnum.keywords);
            parseTextField(rootObj, searchParam.checkedFilters, "title", SearchFilterFieldEnum.title);
            parseTextField(rootObj, searchParam.checkedFilters, "stitle", SearchFilterFieldEnum.fullText);
            String isadvsearch = getString(rootObj, "isadvsearch");
            // Only the exact string "1" turns on advanced mode; any other value, including null,
            // leaves it false.
            searchParam.isAdvance = "1".equals(isadvsearch);

            List<CheckedFilter> filterList = parseOther(rootObj);
            if (EmptyUtils.isNotEmpty(filterList)) {
                searchParam.checkedFilters.addAll(filterList);
            }
        }
        return searchParam;
    }

    @Override
    protected List<CheckedFilter> parseOther(JsonObject rootObj) {
        List<CheckedFilter> filterList = new ArrayList<>();
        // ally is the one key read as an array field here; the keys below are read as single text
        // fields.
        parseArrField(rootObj, filterList, "ally", SearchFilterFieldEnum.anLiLaiYuan);

        parseTextField(rootObj, filterList, "lib", SearchFilterFieldEnum.biaoQian);
        parseTextField(rootObj, filterList, "caseinfo", SearchFilterFieldEnum.anQingJianJie);
        parseTextField(rootObj, filterList, "practicalpoints", SearchFilterFieldEnum.wuShiYaoDian);
        parseTextField(rootObj, filterList, "courtconsider", SearchFilterFieldEnum.faYuanRenWei);
        parseTextField(rootObj, filterList, "caseindex", SearchFilterFieldEnum.anLiSuoYin);
        parseTextField(rootObj, filterList, "ttmname", SearchFilterFieldEnum.tianTongMaMuLu);

        return filterList;
    }
}
