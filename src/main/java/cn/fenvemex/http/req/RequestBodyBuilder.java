/*
 * Gathers parameters in an ordered map and turns them, or any object or map passed to the static
 * build, into an OkHttp body by serializing with Gson and tagging it with the UTF-8 JSON media
 * type. Instance use is addParam calls, then build; build reads the map at that moment, so a later
 * addParam only affects bodies built after it.
 */
package cn.fenvemex.http.req;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body (application/json) from key/value pairs, from an object or from a map.
 */
public class RequestBodyBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Insertion order is kept, so the JSON members come out in the order the keys were first
     * added.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public RequestBodyBuilder() {
    }

    public RequestBodyBuilder(String key, Object value) {
        addParam(key, value);
    }

    /**
     * A later value under the same key replaces the earlier one. Null values are left out of the JSON.
     */
    public RequestBodyBuilder addParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public RequestBody build() {
        return build(mParams);
    }

    /**
     * The object's fields (superclass fields included) or the map's entries become the JSON keys.
     */
    public static RequestBody build(Object obj) {
        return RequestBody.create(new Gson().toJson(obj), JSON);
    }

    /**
     * An empty JSON object: {}.
     */
    public static RequestBody empty() {
        return RequestBody.create("{}", JSON);
    }
}
