/*
 * Collects saved-search parameters into a key/value map and turns it into JSON with Gson. The
 * constructors seed the map from the first keyword, title and full-text filters plus an
 * advanced-search flag. Callers can then chain append calls to add more fields. Null values are
 * dropped, so a key missing from the JSON means no value was given.
 */
package cn.fenvemex.utils.search_filter;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.resp.IdName;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 筛选保存记录自定义内容
 */
public class SearchRecordCustomBuilder {

    /**
     * Insertion order is not kept, since this is a HashMap, so the JSON key order can vary.
     */
    private Map<String, Object> param;

    /**
     * Only the first filter of each text field is stored and any later ones are ignored.
     * isadvsearch is written as 1 or 0 only when the list is non-empty, so a null or empty list
     * leaves the map empty.
     */
    public SearchRecordCustomBuilder(List<CheckedFilter> checkedFilters, boolean isAdvance, String keywordKey, String titleKey, String fulltextKey) {
        param = new HashMap<>();
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            List<CheckedFilter> filters = CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.keywords);
            if (EmptyUtils.isNotEmpty(filters)) {
                append(keywordKey, filters.get(0).text);
            }

            filters = CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.title);
            if (EmptyUtils.isNotEmpty(filters)) {
                append(titleKey, filters.get(0).text);
            }

            filters = CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fullText);
            if (EmptyUtils.isNotEmpty(filters)) {
                append(fulltextKey, filters.get(0).text);
            }

            append("isadvsearch", isAdvance ? 1 : 0);
        }
    }

    /**
     * These default keys, together with isadvsearch, are the ones BaseSearchFilterParser.parse
     * reads back.
     */
    public SearchRecordCustomBuilder(List<CheckedFilter> checkedFilters, boolean isAdvance) {
        this(checkedFilters, isAdvance, "keyword", "keytitle", "keycontent");
    }

    /**
     * A null value is skipped, and a repeated key overwrites the earlier value.
     */
    public SearchRecordCustomBuilder append(String key, Object value) {
        if (value != null) {
            param.put(key, value);
        }
        return this;
    }

    /**
     * Stores the text of the first filter only. A null or empty list adds nothing, because the
     * null value is dropped by append.
     */
    public SearchRecordCustomBuilder appendFirstText(String key, List<CheckedFilter> checkedFilters) {
        String value = null;
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            value = checkedFilters.get(0).text;
        }
        return append(key, value);
    }

    /**
     * Every filter becomes an IdName built from its id and text, and Gson writes the list as a
     * JSON array. An empty list leaves the key out.
     */
    public SearchRecordCustomBuilder append(String key, List<CheckedFilter> checkedFilters) {
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            List<IdName> idNames = checkedFilters.stream()
                    .map(checkedFilter -> new IdName(checkedFilter.id, checkedFilter.text))
                    .collect(Collectors.toList());
            return append(key, idNames);
        }
        return this;
    }

    @Override
    public String toString() {
        // An empty map gives an empty string rather than "{}".
        if (!isEmpty()) {
            return new Gson().toJson(param);
        }
        return "";
    }

    public boolean isEmpty() {
        return EmptyUtils.isEmpty(param);
    }
}
