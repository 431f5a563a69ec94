/*
 * Decodes the JSON string of a saved search back into a SearchParam that holds checked filters and
 * an advanced-search flag. parse reads the shared keyword, keytitle, keycontent and isadvsearch
 * keys. It then calls the subclass's parseOther for type-specific keys and appends those results
 * after the shared ones. Subclasses read their fields through parseTextField, parseArrField and
 * getString, which pass over missing keys.
 */
package cn.fenvemex.utils.search_filter.parse;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 解析高级筛选条件
 */
public abstract class BaseSearchFilterParser {

    /**
     * A null or empty content returns a SearchParam with its default values. Malformed JSON makes
     * Gson throw here, and this method does not catch it.
     */
    public BaseAdvanceSearchActivity.SearchParam parse(String content) {
        BaseAdvanceSearchActivity.SearchParam  param = new BaseAdvanceSearchActivity.SearchParam ();
        if (EmptyUtils.isNotEmpty(content)) {
            // Stored content may carry "&quot;" in place of quotes. It must be restored before
            // parsing, and this is the only entity replaced.
            content = content.replace("&quot;", "\"");
            JsonObject object = new Gson().fromJson(content, JsonObject.class);
            parseTextField(object, param.checkedFilters, "keyword", SearchFilterFieldEnum.keywords);
            parseTextField(object, param.checkedFilters, "keytitle", SearchFilterFieldEnum.title);
            parseTextField(object, param.checkedFilters, "keycontent", SearchFilterFieldEnum.fullText);

            // The search counts as advanced only when the value reads as "1".
            // SearchRecordCustomBuilder writes the number 1, which getString turns into "1".
            param.isAdvance = "1".equals(getString(object, "isadvsearch"));
            // The subclass's filters are added after the three shared text filters, so shared
            // fields always come first in the list.
            List<CheckedFilter> checkedFilters = parseOther(object);
            if (EmptyUtils.isNotEmpty(checkedFilters)) {
                param.checkedFilters.addAll(checkedFilters);
            }
        }
        return param;
    }

    /**
     * 字符串类型字段
     */
    protected void parseTextField(JsonObject object, List<CheckedFilter> checkedFilters, String key, SearchFilterFieldEnum fieldEnum) {
        // A text key becomes one filter with a null id and the value as its text. Missing keys,
        // empty strings and values getString cannot read are skipped.
        if (object.has(key)) {
            String value = getString(object, key);
            if (EmptyUtils.isNotEmpty(value)) {
                checkedFilters.add(new CheckedFilter(null, value, fieldEnum));
            }
        }
    }

    /**
     * 可选字段
     */
    protected void parseArrField(JsonObject object, List<CheckedFilter> checkedFilters, String key, SearchFilterFieldEnum fieldEnum) {
        // Each array element must be an object with id and name. If an element is not, the
        // exception ends the loop, but the filters already added stay in the list.
        try {
            if (object.has(key)) {
                JsonArray array = object.getAsJsonArray(key);
                for (int i = 0; i < array.size(); i++) {
                    JsonObject obj = array.get(i).getAsJsonObject();

                    String id = getString(obj, "id");
                    String name = getString(obj, "name");

                    checkedFilters.add(new CheckedFilter(id, name, fieldEnum));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a missing key or for a value getAsString cannot convert, such as an object,
     * an array or a JSON null.
     */
    protected String getString(JsonObject object, String key) {
        String value = null;
        try {
            if (object.has(key)) {
                value = object.get(key).getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 解析额外字段
     */
    protected abstract List<CheckedFilter> parseOther(JsonObject object);

}
