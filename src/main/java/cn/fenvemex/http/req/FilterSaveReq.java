/*
 * Builds the saved-search body. The title and custom builders become strings via toString, the
 * library becomes its value, and the search request object is turned into JSON with the named keys
 * stripped.
 */
package cn.fenvemex.http.req;

import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Body of common/addSearchRecord: a saved search. The keys match the fields of RetrievalItem, which
 * the saved-search list returns.
 */
public class FilterSaveReq {
    public String search_record_title;
    public String search_lib;
    /**
     * The request object of the search as a JSON string.
     */
    public String search_json;
    /**
     * The custom builder's JSON string, parsed back by BaseSearchFilterParser.
     */
    public String search_json_custom;

    /**
     * Keys named in removeKeys are left out of search_json.
     */
    public FilterSaveReq(SearchRecordTitleBuilder title, LibEnum lib, Object reqParam, SearchRecordCustomBuilder custom, String... removeKeys) {
        this.search_record_title = title == null ? null : title.toString();
        this.search_lib = lib == null ? null : lib.value;
        Gson gson = new Gson();
        // Going through a JsonElement tree lets keys be removed before serializing; for a null
        // reqParam Gson yields JsonNull, which skips the removal and serializes as "null".
        JsonElement json = gson.toJsonTree(reqParam);
        if (json.isJsonObject()) {
            // remove ignores keys the object lacks, so unknown names in removeKeys do nothing.
            for (String key : removeKeys) {
                json.getAsJsonObject().remove(key);
            }
        }
        this.search_json = gson.toJson(json);
        this.search_json_custom = custom == null ? null : custom.toString();
    }
}
