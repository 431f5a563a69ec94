/*
 * Turns this search type's saved fields into CheckedFilter entries. Plain arrays and text keys go
 * through the base helpers. district, time and money need their own loops. District entries are
 * sorted into three levels by index. Time and money entries are grouped into start, end and none
 * bounds and then turned into filters.
 */
package cn.fenvemex.utils.search_filter.parse;

import android.text.TextUtils;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.DataMapUtil;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政处罚解析高级筛选条件
 */
public class AdministrativePenaltiesParser extends BaseSearchFilterParser {

    @Override
    protected List<CheckedFilter> parseOther(JsonObject content) {
        List<CheckedFilter> checkedFilters = new ArrayList<>();
        parseArrField(content, checkedFilters, "subjects", SearchFilterFieldEnum.zhuTiFenLei);
        parseArrField(content, checkedFilters, "categoryCodes", SearchFilterFieldEnum.xingZhengChuFaDeZhongLei);
        parseArrField(content, checkedFilters,"counterpartType", SearchFilterFieldEnum.xingZhengChuFaDuiXiang);
        parseArrField(content, checkedFilters,"adminOrgCodes", SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan);
        try {
            // Each district entry's index chooses its level: "0", "1" and "2" map to the _Shen,
            // _Shi and _Qu fields. An entry with any other index, or none, is dropped.
            if (content.has("district")) {
                JsonArray jsonArray = content.getAsJsonArray("district");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject object = jsonArray.get(i).getAsJsonObject();
                    String id = getString(object, "id");
                    String name = getString(object, "name");
                    String index = getString(object, "index");
                    if (TextUtils.equals("0", index)) {
                        checkedFilters.add(new CheckedFilter(id, name, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen));
                    } else if (TextUtils.equals("1", index)) {
                        checkedFilters.add(new CheckedFilter(id, name, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi));
                    } else if (TextUtils.equals("2", index)) {
                        checkedFilters.add(new CheckedFilter(id, name, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parseArrField(content, checkedFilters,"districtLevelCodes", SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie);
        // time and money share this try, so an exception while reading time also skips money.
        try {
            if (content.has("time")) {
                JsonArray timeArray = content.getAsJsonArray("time");
                // Only the last entry of each kind (start, end, none) is kept. df holds the type
                // of the last entry overall, not of the entry that set a given bound.
                String startId = null, endId = null, noneId = null, df = null;
                for (int i = 0; i < timeArray.size(); i++) {
                    JsonObject object = timeArray.get(i).getAsJsonObject();
                    String id = getString(object, "id");
                    getString(object, "name");
                    String data = getString(object, "data");
                    df = getString(object, "type");
                    if ("start".equals(data)) {
                        startId = id;
                    } else if ("end".equals(data)) {
                        endId = id;
                    } else if ("none".equals(data)) {
                        noneId = id;
                    }
                }
                // With a yyyy type the start year becomes an open range. For example, start 2019
                // gives id "2019-*", and its text comes from DataMapUtil.convertDateForShow. Any
                // other type keeps the raw id as a start-date filter.
                if (EmptyUtils.isNotEmpty(startId)) {
                    if ("yyyy".equals(df)) {
                        checkedFilters.add(new CheckedFilter(startId + "-*", DataMapUtil.convertDateForShow(startId + "-*"), SearchFilterFieldEnum.xingZhengChuFaDate));
                    }else {
                        checkedFilters.add(new CheckedFilter(startId, startId, SearchFilterFieldEnum.xingZhengChuFaDateStart));
                    }

                }
                // The end bound mirrors this with a leading wildcard, e.g. end 2021 gives "*-2021"
                // under the general date field.
                if (EmptyUtils.isNotEmpty(endId)) {
                    if ("yyyy".equals(df)) {
                        checkedFilters.add(new CheckedFilter("*-" + endId, DataMapUtil.convertDateForShow("*-" + endId), SearchFilterFieldEnum.xingZhengChuFaDate));
                    } else {
                        checkedFilters.add(new CheckedFilter(endId, endId, SearchFilterFieldEnum.xingZhengChuFaDateEnd));

                    }

                }
                // A none entry is added unchanged under the general date field, whatever df is.
                if (EmptyUtils.isNotEmpty(noneId)) {
                    checkedFilters.add(new CheckedFilter(noneId, noneId, SearchFilterFieldEnum.xingZhengChuFaDate));
                }
            }

            if (content.has("money")) {
                JsonArray jsonArray = content.getAsJsonArray("money");
                // Unlike time, money keeps each bound's name and uses it as the filter text.
                String startId = null, endId = null, noneId = null;
                String startName = null, endName = null, noneName = null;
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject object = jsonArray.get(i).getAsJsonObject();
                    String id = getString(object, "id");
                    String name = getString(object, "name");
                    String data = getString(object, "data");
                    if ("start".equals(data)) {
                        startId = id;
                        startName = name;
                    } else if ("end".equals(data)) {
                        endId = id;
                        endName = name;
                    } else if ("none".equals(data)) {
                        noneId = id;
                        noneName = name;
                    }
                }
                // When a bound's id equals its name, it stays a separate start amount. Otherwise
                // the id is widened to an open range: start id 100 with any name other than "100"
                // gives id "100-*" under faMoZongJinE.
                if (EmptyUtils.isNotEmpty(startId)) {
                    if (TextUtils.equals(startId, startName)) {
                        checkedFilters.add(new CheckedFilter(startId, startName, SearchFilterFieldEnum.faMoZongJinEStart));
                    } else {
                        checkedFilters.add(new CheckedFilter(startId + "-*", startName, SearchFilterFieldEnum.faMoZongJinE));
                    }

                }
                // End bounds follow the same rule with the wildcard in front, e.g. end id 500 with
                // a different name gives "*-500".
                if (EmptyUtils.isNotEmpty(endId)) {
                    if (TextUtils.equals(endId, endName)) {
                        checkedFilters.add(new CheckedFilter(endId, endName, SearchFilterFieldEnum.faMoZongJinEEnd));
                    } else {
                        checkedFilters.add(new CheckedFilter("*-" + endId, endName, SearchFilterFieldEnum.faMoZongJinE));
                    }

                }
                // A none bound is added with its own id and name under faMoZongJinE.
                if (EmptyUtils.isNotEmpty(noneId)) {
                    checkedFilters.add(new CheckedFilter(noneId, noneName, SearchFilterFieldEnum.faMoZongJinE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These four text keys come last, after the custom blocks, so they are still read even
        // when time or money fails.
        parseTextField(content, checkedFilters, "counterpart", SearchFilterFieldEnum.dangShiRenMingChen);
        parseTextField(content, checkedFilters, "socCode", SearchFilterFieldEnum.tongYiSheHuiXinYongDaiMa);
        parseTextField(content, checkedFilters, "penaltyBasis", SearchFilterFieldEnum.xingZhengChuFaYiJu);
        parseTextField(content, checkedFilters, "caseNo", SearchFilterFieldEnum.xingZhengChuFaWenHao);
        return checkedFilters;
    }

}
