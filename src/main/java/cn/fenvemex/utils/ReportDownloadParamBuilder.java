/*
 * The constructor groups the checked filters into a map keyed by the name() of each filter's field
 * and appends one small {id, name, desc} map per filter; toString serializes the result with Gson.
 * Example: two filters on the same field give one key holding a two-item list.
 */
package cn.fenvemex.utils;

import cn.fenvemex.entity.CheckedFilter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The checked filters as the JSON parameter of the report-download page: one key per filter field
 * (the field's name), its value a list of {id, name, desc}.
 */
public class ReportDownloadParamBuilder {

    private final Map<String, List<Map<String, String>>> mParam = new LinkedHashMap<>();

    public ReportDownloadParamBuilder(List<CheckedFilter> checkedFilters) {
        if (checkedFilters != null) {
            for (CheckedFilter filter : checkedFilters) {
                // Null filters and filters without a field are skipped, since both the key and
                // desc come from the field.
                if (filter == null || filter.filed == null) continue;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", filter.id);
                item.put("name", filter.text);
                item.put("desc", filter.filed.desc);
                mParam.computeIfAbsent(filter.filed.name(), k -> new ArrayList<>()).add(item);
            }
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(mParam);
    }
}
